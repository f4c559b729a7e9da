/*
 * Turns one of eight static Uc_2 methods into a Function1 over an InMobiNative: kind, set once in
 * the constructor, selects the method, and its result is returned unchanged. The argument is cast
 * before the call, so a value of another type fails with ClassCastException.
 */
package app.ads2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Uc_2;

import kotlin.jvm.functions.Function1;

public final class InMobiNativeDispatcher implements Function1<Object, Object> {
    public final int kind;
    public final Uc_2 source;

    public InMobiNativeDispatcher(Uc_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object inMobiNative) {
        switch (this.kind) {
            case 0:
                return Uc_2.e(this.source, (InMobiNative) inMobiNative);
            case 1:
                return Uc_2.d(this.source, (InMobiNative) inMobiNative);
            case 2:
                return Uc_2.c(this.source, (InMobiNative) inMobiNative);
            case 3:
                return Uc_2.f(this.source, (InMobiNative) inMobiNative);
            case 4:
                return Uc_2.g(this.source, (InMobiNative) inMobiNative);
            case 5:
                return Uc_2.h(this.source, (InMobiNative) inMobiNative);
            case 6:
                return Uc_2.b(this.source, (InMobiNative) inMobiNative);
            // Kind 7 and any out-of-range kind call Uc_2.a.
            default:
                return Uc_2.a(this.source, (InMobiNative) inMobiNative);
        }
    }
}
