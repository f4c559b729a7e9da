/*
 * Wraps a deferred i2_2 call that takes the stored source and ad meta info; run() chooses i2_2.b
 * for kind 0 and i2_2.a for any other kind, including negative values.
 */
package app.ads2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i2_2;

public final class AdMetaReporter implements Runnable {
    public final int kind;
    public final i2_2 source;
    public final AdMetaInfo info;

    public AdMetaReporter(i2_2 source, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.source = source;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                i2_2.b(this.source, this.info);
                return;
            default:
                i2_2.a(this.source, this.info);
                return;
        }
    }
}
