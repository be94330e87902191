/*
 * Read-only pair of an offset and a length, exposed through two getters.
 */
package unnamed;

public final class Range {
    
    public final int getOffset() {
        return this.offset;
    }

    public final int getLength() {
        return this.length;
    }

    private int offset;
    private int length;
}
