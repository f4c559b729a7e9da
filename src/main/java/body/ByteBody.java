/*
 * Body variant whose subclasses hold the whole content as a byte array.
 */
package body;

public abstract class ByteBody extends Body {
    public abstract byte[] getBytes();
}
