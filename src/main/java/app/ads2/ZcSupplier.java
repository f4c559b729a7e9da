/*
 * Feeds a stored Zc_2 to one of four static functions in different classes, picked by kind: Aj for
 * 0, Lc_2 for 1, V5_2 for 2 and g3 for any other value. invoke returns that function's result as
 * an Object.
 */
package app.ads2;

import com.inmobi.media.Aj;
import com.inmobi.media.Lc_2;
import com.inmobi.media.V5_2;
import com.inmobi.media.Zc_2;
import com.inmobi.media.g3;

import kotlin.jvm.functions.Function0;

public final class ZcSupplier implements Function0<Object> {
    public final int kind;
    public final Zc_2 source;

    public ZcSupplier(Zc_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Aj.a(this.source);
            case 1:
                return Lc_2.a(this.source);
            case 2:
                return V5_2.a(this.source);
            default:
                return g3.a(this.source);
        }
    }
}
