/*
 * Serves as a per-value callback with two uses, fixed by which constructor ran: kind 0 forwards an
 * InMobiNative and the flag to Uc_2.a, and kind 1 appends one byte to a StringBuilder in escaped
 * text form.
 */
package app.ads2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Uc_2;

import kotlin.Unit;

import encoding.ByteEscaping;

import kotlin.jvm.functions.Function1;

public final class ParamAppender implements Function1<Object, Object> {
    public final int kind;
    public final Object target;
    public final boolean plusSpaces;

    /**
     * Sets kind 0, so target is a Uc_2 and invoke must receive InMobiNative values.
     */
    public ParamAppender(boolean plusSpaces, Uc_2 owner) {
        this.kind = 0;
        this.plusSpaces = plusSpaces;
        this.target = owner;
    }

    /**
     * Sets kind 1, so invoke must receive boxed Byte values, appends to this builder and returns
     * Unit.
     */
    public ParamAppender(StringBuilder builder, boolean plusSpaces) {
        this.kind = 1;
        this.target = builder;
        this.plusSpaces = plusSpaces;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return Uc_2.a(this.plusSpaces, (Uc_2) this.target, (InMobiNative) value);
            default:
                // Literal bytes are kept, a space may become '+', anything else is escaped.
                byte byteValue = ((Byte) value).byteValue();
                boolean contains = ByteEscaping.literalBytes.contains(Byte.valueOf(byteValue));
                StringBuilder sb = (StringBuilder) this.target;
                if (contains || ByteEscaping.extraLiteralBytes.contains(Byte.valueOf(byteValue))) {
                    sb.append((char) byteValue);
                } else if (!this.plusSpaces || byteValue != (byte) 32) {
                    sb.append(ByteEscaping.escape(byteValue));
                } else {
                    sb.append('+');
                }
                return Unit.INSTANCE;
        }
    }
}
