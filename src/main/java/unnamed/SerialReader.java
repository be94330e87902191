/*
 * Decodes a tagged binary stream held in a byte array, moving a shared position cursor past each
 * value as it is read. readObject consumes a one-byte type tag and dispatches on it. Scalars are
 * decoded through ImageSprite helpers. For arrays the cursor steps back, and a typed helper
 * re-checks the tag with expectType. Tags 10 and 11 go to subclass hooks for handle lookups and
 * shared objects. readInto fills an existing Vector or Hashtable from a count followed by that
 * many tagged objects. Values must be read in the order they were written.
 */
package unnamed;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public abstract class SerialReader {
    public final Object readObject() {
        // The tag byte is consumed here, so each case starts at the first payload byte.
        switch(this.data[this.position++]) {
            case 1:
                return this.data[this.position++] == 0?Boolean.FALSE:Boolean.TRUE;
            case 2:
                return new Byte(this.data[this.position++]);
            case 3:
                Character character = new Character(ImageSprite.readChar(this.data, this.position));
                this.position += 2;
                return character;
            case 4:
                Short shortValue = new Short(ImageSprite.readShort(this.data, this.position));
                this.position += 2;
                return shortValue;
            case 5:
                Integer intValue = new Integer(ImageSprite.readInt(this.data, this.position));
                this.position += 4;
                return intValue;
            case 6:
                Long longValue = new Long(ImageSprite.readLong(this.data, this.position));
                this.position += 8;
                return longValue;
            case 7:
                String str = ImageSprite.readString(this.data, this.position);
                // Addition binds tighter than the shift, so this advances by (1 + length) * 2, a
                // two-byte header plus two bytes per char; for "abc" that is 8 bytes.
                this.position += 1 + str.length() << 1;
                return str;
            case 8:
                Date date = ImageSprite.readDate(this.data, this.position);
                this.position += 8;
                return date;
            case 10:
                int handle = ImageSprite.readInt(this.data, this.position);
                this.position += 4;
                return this.getObjectByHandle(handle);
            case 11:
                return this.readSharedObject();
            case 12:
                // Stepping back lets the array helper read and verify the same tag byte through
                // expectType.
                --this.position;
                return this.readBooleanArray();
            case 13:
                --this.position;
                byte[] bytes = null;
                this.expectType(13);
                int length = ImageSprite.readInt(this.data, this.position);
                this.position += 4;
                // A negative length stands for a null array, and no payload bytes follow it.
                if(length < 0) {
                    bytes = null;
                } else {
                    bytes = new byte[length];
                    System.arraycopy(this.data, this.position, bytes, 0, length);
                    this.position += length;
                }

                return bytes;
            case 14:
                --this.position;
                return this.readCharArray();
            case 15:
                --this.position;
                return this.readShortArray();
            case 16:
                --this.position;
                return this.readIntArray();
            case 17:
                --this.position;
                return this.readLongArray();
            case 18:
                --this.position;
                return this.readStringArray();
            case 19:
                --this.position;
                return this.readDateArray();
            case 20:
                --this.position;
                return this.readObjectArray();
            default:
                // The message names the tag that was just consumed, found at position - 1.
                throw new SerialException("Unexpected field type: " + DataTypeNames.TYPE_NAMES[this.data[this.position - 1]]);
        }
    }

    /**
     * Persistable objects are left as they are here; a Vector or Hashtable is filled from a 4-byte
     * count followed by that many entries.
     */
    protected final void readInto(Object o) {
        if(!(o instanceof Persistable)) {
            int size;
            int count;
            if(o instanceof Vector) {
                Vector vector = (Vector)o;
                size = ImageSprite.readInt(this.data, this.position);
                this.position += 4;
                count = size;

                while(true) {
                    // The loop runs exactly size times; a count of 0 or a negative count adds
                    // nothing.
                    --count;
                    if(count < 0) {
                        return;
                    }

                    vector.addElement(this.readObject());
                }
            }

            if(o instanceof Hashtable) {
                Hashtable table = (Hashtable)o;
                size = ImageSprite.readInt(this.data, this.position);
                this.position += 4;
                count = size;

                while(true) {
                    --count;
                    if(count < 0) {
                        return;
                    }

                    // Each entry is stored as its key followed by its value, and both are read in
                    // that order.
                    table.put(this.readObject(), this.readObject());
                }
            }

            // Any other non-Persistable type stops decoding here.
            throw new SerialException("Bad object type");
        }

    }

    private boolean[] readBooleanArray() {
        this.expectType(12);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            boolean[] values = new boolean[length];
            // A local cursor is used in the loop and written back to position once every element
            // has been read.
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                // Any non-zero byte decodes as true.
                values[i] = this.data[pos++] != 0;
            }

            this.position = pos;
            return values;
        }
    }

    private char[] readCharArray() {
        this.expectType(14);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            char[] values = new char[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                values[i] = ImageSprite.readChar(this.data, pos);
                pos += 2;
            }

            this.position = pos;
            return values;
        }
    }

    private short[] readShortArray() {
        this.expectType(15);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            short[] values = new short[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                values[i] = ImageSprite.readShort(this.data, pos);
                pos += 2;
            }

            this.position = pos;
            return values;
        }
    }

    private int[] readIntArray() {
        this.expectType(16);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            int[] values = new int[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                values[i] = ImageSprite.readInt(this.data, pos);
                pos += 4;
            }

            this.position = pos;
            return values;
        }
    }

    private long[] readLongArray() {
        this.expectType(17);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            long[] values = new long[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                values[i] = ImageSprite.readLong(this.data, pos);
                pos += 8;
            }

            this.position = pos;
            return values;
        }
    }

    private String[] readStringArray() {
        this.expectType(18);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            String[] values = new String[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                String value = ImageSprite.readString(this.data, pos);
                // Each element takes a two-byte header, plus two bytes per char when it is not
                // null; for example "ab" followed by null takes 6 + 2 = 8 bytes.
                pos += 2;
                values[i] = value;
                if(value != null) {
                    pos += value.length() << 1;
                }
            }

            this.position = pos;
            return values;
        }
    }

    private Date[] readDateArray() {
        this.expectType(19);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            Date[] values = new Date[length];
            int pos = this.position;

            for(int i = 0; i < length; ++i) {
                values[i] = ImageSprite.readDate(this.data, pos);
                pos += 8;
            }

            this.position = pos;
            return values;
        }
    }

    private Object[] readObjectArray() {
        this.expectType(20);
        int length = ImageSprite.readInt(this.data, this.position);
        this.position += 4;
        if(length < 0) {
            return null;
        } else {
            Object[] values = new Object[length];

            // Elements carry their own tags and are read through readObject, so they can be nested
            // arrays or handles.
            for(int i = 0; i < length; ++i) {
                values[i] = this.readObject();
            }

            return values;
        }
    }

    /**
     * Resolves tag 10, which is followed by a 4-byte handle that has already been consumed when
     * this runs.
     */
    protected abstract Object getObjectByHandle(int handle);

    /**
     * Resolves tag 11; the subclass reads whatever follows the tag, starting at the current
     * position.
     */
    protected abstract Object readSharedObject();

    /**
     * The tag byte is consumed even when it does not match, just before the exception is thrown.
     */
    private void expectType(int type) {
        if(this.data[this.position++] != type) {
            throw new SerialException("Expected field type " + DataTypeNames.TYPE_NAMES[type] + ", actual type " + DataTypeNames.TYPE_NAMES[this.data[this.position - 1]]);
        }
    }

    protected SerialReader(byte[] data) {
        this.data = data;
    }

    /**
     * data and position are protected so that subclass hooks read from the same buffer and cursor.
     */
    protected byte[] data;
    protected int position;
}
