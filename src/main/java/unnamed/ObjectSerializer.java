/*
 * Writes objects into the inherited byte buffer as a tagged binary stream, advancing count past
 * every byte written. writeObject handles boxed primitives, strings, dates and arrays of these,
 * writing a one-byte type tag and then the payload. Null, Persistable, Vector and Hashtable values
 * go to the subclass's writeCustom. writeCollection encodes Vector and Hashtable as a 4-byte size
 * followed by each element through writeObject, so nested values carry their own tags. Each branch
 * calls ensureCapacity with the number of bytes it is about to write before it touches buffer.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ObjectSerializer extends ByteBuffer {

	/**
	 * Receives null and Persistable, Vector and Hashtable values from writeObject; writeCollection
	 * is available for the two collection types.
	 */
	protected abstract void writeCustom(Object obj);

	/**
	 * Persistable input writes nothing here; any type other than Persistable, Vector or Hashtable
	 * throws SerialException.
	 */
	protected final void writeCollection(Object obj) {
		if (obj instanceof Persistable) {
		} else if (obj instanceof Vector) {
			ensureCapacity(4);
			Vector vec = (Vector) obj;
			ImageSprite.writeInt(this.buffer, this.count, vec.size());
			this.count += 4;
			for (int i = 0; i < vec.size(); i++) {
				writeObject(vec.elementAt(i));
			}
		} else if (obj instanceof Hashtable) {
			ensureCapacity(4);
			Hashtable ht = (Hashtable) obj;
			ImageSprite.writeInt(this.buffer, this.count, ht.size());
			this.count += 4;
			// Keys and values alternate in the order the Hashtable enumerates them, so two equal
			// tables may produce different byte orders.
			for (Enumeration keys = ht.keys(); keys.hasMoreElements();) {
				Object key = keys.nextElement();
				writeObject(key);
				writeObject(ht.get(key));
			}
		} else {
			throw new SerialException("Bad object type");
		}
	}

	public final void writeObject(Object obj) {
		// The three types excluded here, together with null, are exactly what writeCustom
		// receives.
		if ((obj != null) && (!(obj instanceof Persistable)) && (!(obj instanceof Vector))
				&& (!(obj instanceof Hashtable))) {
			if ((obj instanceof Boolean)) {
				// Tag 1 plus one boolean byte: two bytes are reserved and two consumed.
				ensureCapacity(2);
				this.buffer[(this.count++)] = 1;
				ImageSprite.writeBoolean(this.buffer, this.count, ((Boolean) obj).booleanValue());

				this.count += 1;
			} else if ((obj instanceof Byte)) {
				ensureCapacity(2);
				this.buffer[(this.count++)] = 2;
				this.buffer[(this.count++)] = ((Byte) obj).byteValue();
			} else if ((obj instanceof Short)) {
				ensureCapacity(3);
				this.buffer[(this.count++)] = 4;
				ImageSprite.writeShort(this.buffer, this.count, ((Short) obj).shortValue());

				this.count += 2;
			} else if ((obj instanceof Integer)) {
				ensureCapacity(5);
				this.buffer[(this.count++)] = 5;
				ImageSprite.writeInt(this.buffer, this.count, ((Integer) obj).intValue());

				this.count += 4;
			} else if ((obj instanceof Long)) {
				// Long and Date both take the tag plus 8 payload bytes.
				ensureCapacity(9);
				this.buffer[(this.count++)] = 6;
				ImageSprite.writeLong(this.buffer, this.count, ((Long) obj).longValue());

				this.count += 8;
			} else if ((obj instanceof String)) {
				String str = (String) obj;
				if (str != null) {
					// Shift binds looser than addition, so this reserves 1 + (length + 1) * 2
					// bytes. "abc" reserves 9, the tag plus 8 for the string, and count then
					// advances 8 after the tag.
					ensureCapacity(1 + (str.length() + 1 << 1));
					this.buffer[(this.count++)] = 7;
					ImageSprite.writeString(this.buffer, this.count, str);

					this.count += str.length() + 1 << 1;
				} else {
					ensureCapacity(3);
					this.buffer[(this.count++)] = 7;
					ImageSprite.writeShort(this.buffer, this.count, (short) -1);

					this.count += 2;
				}
			} else if ((obj instanceof Date)) {
				Date date = (Date) obj;
				ensureCapacity(9);
				this.buffer[(this.count++)] = 8;
				ImageSprite.writeDate(this.buffer, this.count, date);

				this.count += 8;
			} else if ((obj instanceof boolean[])) {
				boolean[] arr = (boolean[]) obj;
				if (arr != null) {
					ensureCapacity(5 + arr.length);
					this.buffer[(this.count++)] = 12;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeBoolean(this.buffer, this.count++, arr[i]);
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 12;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof byte[])) {
				byte[] arr = (byte[]) obj;
				if (arr != null) {
					ensureCapacity(5 + arr.length);
					this.buffer[(this.count++)] = 13;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					System.arraycopy(arr, 0, this.buffer, this.count, arr.length);
					this.count += arr.length;
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 13;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof short[])) {
				short[] arr = (short[]) obj;
				if (arr != null) {
					ensureCapacity(5 + (arr.length << 1));
					this.buffer[(this.count++)] = 15;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeShort(this.buffer, this.count, arr[i]);

						this.count += 2;
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 15;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof char[])) {
				char[] arr = (char[]) obj;
				if (arr != null) {
					ensureCapacity(5 + (arr.length << 1));
					this.buffer[(this.count++)] = 14;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeChar(this.buffer, this.count, arr[i]);

						this.count += 2;
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 14;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof int[])) {
				int[] arr = (int[]) obj;
				if (arr != null) {
					ensureCapacity(5 + (arr.length << 2));
					this.buffer[(this.count++)] = 16;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeInt(this.buffer, this.count, arr[i]);

						this.count += 4;
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 16;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof long[])) {
				long[] arr = (long[]) obj;
				if (arr != null) {
					ensureCapacity(5 + (arr.length << 3));
					this.buffer[(this.count++)] = 17;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeLong(this.buffer, this.count, arr[i]);

						this.count += 8;
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 17;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof String[])) {
				String[] arr = (String[]) obj;
				// Only the tag and count are reserved up front; each string element reserves its
				// own space because string lengths vary.
				ensureCapacity(5);
				this.buffer[(this.count++)] = 18;
				if (arr != null) {
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						String str = arr[i];
						// A null element is written as the short -1 in place of a string.
						if (str == null) {
							ensureCapacity(2);
							ImageSprite.writeShort(this.buffer, this.count, (short) -1);

							this.count += 2;
						} else {
							ensureCapacity(str.length() + 1 << 1);
							ImageSprite.writeString(this.buffer, this.count, str);

							this.count += str.length() + 1 << 1;
						}
					}
				} else {
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof Date[])) {
				Date[] arr = (Date[]) obj;
				if (arr != null) {
					ensureCapacity(5 + (arr.length << 3));
					this.buffer[(this.count++)] = 19;
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						ImageSprite.writeDate(this.buffer, this.count, arr[i]);

						this.count += 8;
					}
				} else {
					ensureCapacity(5);
					this.buffer[(this.count++)] = 19;
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else if ((obj instanceof Object[])) {
				Object[] arr = (Object[]) obj;
				ensureCapacity(5);
				this.buffer[(this.count++)] = 20;
				if (arr != null) {
					ImageSprite.writeInt(this.buffer, this.count, arr.length);

					this.count += 4;
					for (int i = 0; i < arr.length; i++) {
						// Each element goes back through writeObject, so it carries its own tag
						// and may be a Vector or Hashtable handled by writeCustom.
						writeObject(arr[i]);
					}
				} else {
					ImageSprite.writeInt(this.buffer, this.count, -1);

					this.count += 4;
				}
			} else {
				// Any other type, such as a boxed Character or Float, stops serialization with the
				// class name in the message.
				throw new SerialException("Object of type " + obj.getClass() + " can not be serialized");
			}
		} else {
			writeCustom(obj);
		}
	}
}
