/*
 * Wraps three mappers over a stored m1_2 as a Function1: kinds 0 and 1 both accept a W_2 but send
 * it to i1_2.a and k1_2.a respectively, while any other kind expects an i6_2 and calls m1_2.a.
 */
package app.ads2;

import com.inmobi.media.W_2;
import com.inmobi.media.i1_2;
import com.inmobi.media.i6_2;
import com.inmobi.media.k1_2;
import com.inmobi.media.m1_2;

import kotlin.jvm.functions.Function1;

public final class ResponseMapper implements Function1<Object, Object> {
    public final int kind;
    public final m1_2 source;

    public ResponseMapper(m1_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return i1_2.a(this.source, (W_2) value);
            case 1:
                return k1_2.a(this.source, (W_2) value);
            default:
                return m1_2.a(this.source, (i6_2) value);
        }
    }
}
