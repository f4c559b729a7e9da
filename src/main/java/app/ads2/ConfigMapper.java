/*
 * Adapts Ah to a Kotlin Function1: invoke casts its argument according to kind and hands it, with
 * the stored Ah, to one overload of Ah.a.
 */
package app.ads2;

import com.inmobi.media.Ah;
import com.inmobi.media.nh;
import com.inmobi.media.vh;

import kotlin.jvm.functions.Function1;

public final class ConfigMapper implements Function1<Object, Object> {
    public final int kind;
    public final Ah source;

    public ConfigMapper(Ah source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return Ah.a(this.source, (nh) value);
            // Any kind but 0 casts to vh, so passing an nh here throws ClassCastException.
            default:
                return Ah.a(this.source, (vh) value);
        }
    }
}
