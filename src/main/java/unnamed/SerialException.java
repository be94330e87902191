/*
 * Unchecked exception that SerialReader throws when serialized data does not match the expected
 * type tags.
 */
package unnamed;

public final class SerialException extends RuntimeException {
    public SerialException(String msg) {
        super(msg);
    }
}
