/*
 * Serialization error for an unrecognised field, built either from a field index or from a ready
 * message.
 */
package serialization;

public class UnknownFieldException extends kotlinx.serialization.SerializationException {
    public UnknownFieldException(int index) {
        super(text.ObjectStringFormatter.joinNumber(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
