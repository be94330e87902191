package unnamed;

/**
 * Growable byte array used as base for the serializers; count is the number of valid bytes.
 */
public class ByteBuffer {

	protected byte[] buffer;
	
	protected int count;
	
	/**
	 * Ensures the buffer can hold the current count plus <code>amt</code> bytes. If its length is less than <code>count + amt</code>,
	 * it grows to the larger of that size and twice its current length.
	 * @param amt Amount.
	 */
	protected final void ensureCapacity(int amt) {
		int newCount;
		
		if ((newCount = count + amt) > buffer.length) {
			// Doubling keeps appends amortised: a 64-byte buffer needing 70 grows to 128, one
			// needing 200 grows to 200.
			byte[] newBuf = new byte[(newCount > (buffer.length << 1)? newCount : (buffer.length << 1))];
			System.arraycopy(buffer, 0, newBuf, 0, count);
			
			buffer = newBuf;
		}
	}
	
	/**
	 * Returns a byte array of the current buffer.
	 * @return Byte array.
	 */
	public final byte[] toByteArray() {
		byte[] array;
		
		// Returns a copy trimmed to count, so later writes do not change the returned array.
		System.arraycopy(buffer, 0, array = new byte[count], 0, count);
		
		return array;
	}
	
	/**
	 * Invoked by the constructors of classes extending ByteBuffer.
	 */
	ByteBuffer() {
		buffer = new byte[64];
	}
}
