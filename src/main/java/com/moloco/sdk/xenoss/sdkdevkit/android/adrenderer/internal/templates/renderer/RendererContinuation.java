/*
 * A continuation frame for a suspending call on the wrapped flow object: it keeps the resumed
 * result and re-enters that call with itself as the frame.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackPolicy;

public final class RendererContinuation extends Je.c_2 {
    public final K.f_2 $this_unsafeFlow;
    public K.f_2 L$0;
    public MediaPlaybackPolicy L$1;
    public Object result;
    public int label;

    public RendererContinuation(K.f_2 flow, He.d_2 continuation) {
        super(continuation);
        this.$this_unsafeFlow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Low bits of label are kept and the sign bit is added; for example, label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.$this_unsafeFlow.a(null, this);
    }
}
