/*
 * A fixed, non-interactive image widget sits beside static helpers that pack primitives, dates and
 * strings into byte arrays in big-endian order at caller-given offsets. The widget loads its image
 * through ImageCache, takes its size from that image and draws it at its stored position; every
 * input handler returns true without changing state. The helpers mostly come in write and read
 * pairs, and each reader expects the layout its writer produced. That layout is two bytes for
 * short and char, one for boolean, four for int, eight for long and date, and for strings a
 * two-byte length followed by two bytes per character.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageSprite implements Widget
{
    private int left;
    private int top;
    private int width;
    private int height;
    private boolean selected;
    private boolean focused;
    private boolean visible;
    public Image image;
    private Thread thread;
    private Thread secondaryThread;
    private Thread tertiaryThread;
    
    /**
     * Width and height are taken from the loaded image, so ImageCache.load must return an image
     * for this path or the size lookup fails.
     */
    public ImageSprite(final int x, final int y, final String imagePath) {
        this.selected = false;
        this.focused = false;
        this.visible = false;
        this.thread = null;
        this.secondaryThread = null;
        this.tertiaryThread = null;
        this.left = 0;
        this.top = 0;
        this.image = ImageCache.load(imagePath);
        this.height = this.image.getHeight();
        this.width = this.image.getWidth();
    }
    
    public final void paint(final Graphics graphics) {
        // Anchor 0 is treated as top-left, so the image's upper-left corner lands at left, top.
        graphics.drawImage(this.image, this.left, this.top, 0);
    }
    
    public final boolean handleKeyPress(final int keyCode) {
        return true;
    }
    
    public final boolean handleKeyRelease(final int keyCode) {
        return true;
    }
    
    public final boolean handleKeyHold(final int keyCode) {
        return true;
    }
    
    public final boolean pointerPressed(final int x, final int y) {
        return true;
    }
    
    public final boolean pointerReleased(final int x, final int y) {
        return true;
    }
    
    public final boolean pointerDragged(final int x, final int y) {
        return true;
    }
    
    public final void setOwner(final Panel2 owner) {
    }
    
    public final int getX() {
        return this.left;
    }
    
    public final int getY() {
        return this.top;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public final int getHeight() {
        return this.height;
    }
    
    public final void setX(final int x) {
        this.left = x;
    }
    
    public final void setY(final int y) {
        this.top = y;
    }
    
    public final void setWidth(final int width) {
        this.width = width;
    }
    
    public final boolean isSelected() {
        return false;
    }
    
    public final void setSelected(final boolean selectedValue) {
        this.selected = false;
    }
    
    public final boolean isFocused() {
        return this.focused;
    }
    
    public final void setFocused(final boolean focusedValue) {
        this.focused = focusedValue;
    }
    
    public final boolean isFocusable() {
        return false;
    }
    
    public ImageSprite() {
    }
    
    /**
     * High byte first: writing 0x1234 stores 0x12 at idx and 0x34 at idx + 1.
     */
    public static void writeShort(final byte[] buffer, final int idx, final short s) {
        buffer[idx] = (byte)(s >> 8);
        buffer[idx + 1] = (byte)s;
    }
    
    public static short readShort(final byte[] buffer, final int idx) {
        // Both bytes are masked to 0..255 before they are combined, so a negative low byte does
        // not sign-extend over the high one; the final cast restores the sign, so bytes 0xFF 0xFE
        // read back as -2.
        return (short)((buffer[idx] & 0xFF) << 8 | (buffer[idx + 1] & 0xFF));
    }
    
    public static void writeChar(final byte[] buffer, final int idx, final char c) {
        buffer[idx] = (byte)(c >> 8);
        buffer[idx + 1] = (byte)c;
    }
    
    public static char readChar(final byte[] buffer, final int idx) {
        return (char)((buffer[idx] & 0xFF) << 8 | (buffer[idx + 1] & 0xFF));
    }
    
    /**
     * Stores 1 for true and 0 for false in a single byte.
     */
    public static void writeBoolean(final byte[] buffer, final int idx, final boolean b) {
        buffer[idx] = (byte)(b ? 1 : 0);
    }
    
    public static void writeInt(final byte[] buffer, final int idx, final int i) {
        buffer[idx] = (byte)(i >> 24);
        buffer[idx + 1] = (byte)(i >> 16);
        buffer[idx + 2] = (byte)(i >> 8);
        buffer[idx + 3] = (byte)i;
    }
    
    public static int readInt(final byte[] buffer, final int idx) {
        // The first byte is left unmasked because shifting it by 24 pushes any sign extension past
        // bit 31; the other three are masked to 0..255.
        return buffer[idx] << 24 | (buffer[idx + 1] & 0xFF) << 16 | (buffer[idx + 2] & 0xFF) << 8 | (buffer[idx + 3] & 0xFF);
    }
    
    public static void writeLong(final byte[] buffer, final int idx, final long l) {
        writeInt(buffer, idx, (int)(l >> 32));
        writeInt(buffer, idx + 4, (int)l);
    }
    
    public static long readLong(final byte[] buffer, final int idx) {
        // The low word is masked with 0xFFFFFFFFL, so a low int of -1 adds 0xFFFFFFFF instead of
        // setting all upper 32 bits.
        return (long)readInt(buffer, idx) << 32 | (long)readInt(buffer, idx + 4) & 0xFFFFFFFFL;
    }
    
    public static void writeDate(final byte[] buffer, final int idx, final Date date) {
        // A null date is stored as -1.
        final long value = (date == null) ? -1L : date.getTime();
        writeLong(buffer, idx, value);
    }
    
    public static Date readDate(final byte[] buffer, final int idx) {
        final long value = readLong(buffer, idx);
        // Any negative value, not just -1, reads back as null, so times before the epoch do not
        // survive a round trip.
        return (value < 0L) ? null : new Date(value);
    }
    
    /**
     * Uses 2 + 2 * length bytes from idx, so "abc" takes 8 bytes and the caller must size the
     * buffer. A length above 32767 wraps negative in the short cast and reads back as null.
     */
    public static void writeString(final byte[] buffer, int idx, final String value) {
        if (value == null) {
            writeShort(buffer, idx, (short)(-1));
            return;
        }
        final int n = value.length();
        writeShort(buffer, idx, (short)n);
        idx += 2;
        for (int i = 0; i < n; ++i) {
            writeChar(buffer, idx, value.charAt(i));
            idx += 2;
        }
    }
    
    public static String readString(final byte[] buffer, int idx) {
        // A negative length is the null marker written by writeString; a length of zero gives an
        // empty string.
        final short n = readShort(buffer, idx);
        idx += 2;
        if (n < 0) {
            return null;
        }
        final char[] chars = new char[n];
        for (int i = 0; i < n; ++i) {
            chars[i] = readChar(buffer, idx);
            idx += 2;
        }
        return new String(chars);
    }
}
