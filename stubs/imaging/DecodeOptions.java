// Stands in for the image loader's request options: context, config, size, scale, inexact size, RGB_565, premultiplied.
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

public class DecodeOptions {
    public final Context a;
    public final Bitmap.Config b;
    public final j4.f_2 c;
    /** Scale, as an unboxed enum: 1 fill, 2 fit. */
    public final int d;
    public final boolean e;
    public final boolean f;
    public final boolean g;

    public DecodeOptions(Context a, Bitmap.Config b, j4.f_2 c, int d, boolean e, boolean f, boolean g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
