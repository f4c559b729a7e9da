/*
 * Presents five Yc_2 methods as one Function0 type; kind picks the method and invoke returns its
 * result. Kinds 0 to 3 map to c, e, b and a, while kind 4 and any unlisted value reach Yc_2.d.
 */
package app.ads2;

import com.inmobi.media.Yc_2;

import kotlin.jvm.functions.Function0;

public final class SupplierDispatcher implements Function0<Object> {
    public final int kind;
    public final Yc_2 source;

    public SupplierDispatcher(Yc_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Yc_2.c(this.source);
            case 1:
                return Yc_2.e(this.source);
            case 2:
                return Yc_2.b(this.source);
            case 3:
                return Yc_2.a(this.source);
            default:
                return Yc_2.d(this.source);
        }
    }
}
