/*
 * Maps kinds 0 to 13 onto fourteen distinct no-argument km methods and every other value onto
 * km.h, returning the chosen method's result through Function0. The cases do not follow the method
 * letters, so kind 0 gives km.e and kind 10 gives km.a; check the table before assigning a kind.
 */
package app.ads2;

import com.inmobi.media.km;

import kotlin.jvm.functions.Function0;

public final class ProductSupplier implements Function0<Object> {
    public final int kind;
    public final km source;

    public ProductSupplier(km source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return km.e(this.source);
            case 1:
                return km.b(this.source);
            case 2:
                return km.j(this.source);
            case 3:
                return km.n(this.source);
            case 4:
                return km.c(this.source);
            case 5:
                return km.k(this.source);
            case 6:
                return km.o(this.source);
            case 7:
                return km.l(this.source);
            case 8:
                return km.m(this.source);
            case 9:
                return km.i(this.source);
            case 10:
                return km.a(this.source);
            case 11:
                return km.f(this.source);
            case 12:
                return km.d(this.source);
            case 13:
                return km.g(this.source);
            // Kind 14 and any unmatched value reach km.h.
            default:
                return km.h(this.source);
        }
    }
}
