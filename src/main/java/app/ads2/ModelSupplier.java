/*
 * Exposes three no-argument m1_2 methods as a Kotlin Function0, choosing by kind; invoke returns
 * whatever the chosen method returns.
 */
package app.ads2;

import com.inmobi.media.m1_2;

import kotlin.jvm.functions.Function0;

public final class ModelSupplier implements Function0<Object> {
    public final int kind;
    public final m1_2 source;

    public ModelSupplier(m1_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return m1_2.d(this.source);
            case 1:
                return m1_2.e(this.source);
            // Kind 2 and any other unmatched value call m1_2.a.
            default:
                return m1_2.a(this.source);
        }
    }
}
