/*
 * Offers two U_2 getters through Function0: kind 0 returns U_2.c of the stored source and any
 * other kind returns U_2.b.
 */
package app.ads2;

import com.inmobi.media.U_2;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0<Object> {
    public final int kind;
    public final U_2 source;

    public ValueSupplier(U_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return U_2.c(this.source);
            default:
                return U_2.b(this.source);
        }
    }
}
