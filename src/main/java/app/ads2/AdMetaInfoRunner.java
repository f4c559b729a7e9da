/*
 * Defers one of two static a2_2 calls as a Runnable, so it can be posted to a thread or handler
 * later; kind, fixed at construction, picks the call, and the stored source and info go along
 * unchanged.
 */
package app.ads2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.a2_2;

public final class AdMetaInfoRunner implements Runnable {
    public final int kind;
    public final a2_2 source;
    public final AdMetaInfo info;

    public AdMetaInfoRunner(a2_2 source, AdMetaInfo adMetaInfo, int kind) {
        this.kind = kind;
        this.source = source;
        this.info = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                a2_2.b(this.source, this.info);
                return;
            default:
                a2_2.a(this.source, this.info);
                return;
        }
    }
}
