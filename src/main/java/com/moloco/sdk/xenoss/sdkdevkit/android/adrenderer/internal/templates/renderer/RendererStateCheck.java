/*
 * A suspending predicate over a Pair of a Boolean and a nullable RendererError. create stores the
 * pair on a new instance, and invoke runs that instance's invokeSuspend at once. Unlike the
 * Unit-returning blocks, invoke returns the body's Boolean.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import kotlin.Pair;
import kotlin.Unit;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError;

public final class RendererStateCheck extends Je.j_2 implements Re.g_2 {
    /**
     * Holds the Pair given to create; invokeSuspend reads it, so it is only set on instances made
     * by create.
     */
    public Object state;

    public RendererStateCheck(int arity, He.d_2 continuation) {
        super(arity, continuation);
    }

    @Override // Re.g_2
    public final Object invoke(Object pairArg, Object continuation) {
        return ((RendererStateCheck) create((Pair) pairArg, (He.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final He.d_2 create(Object value, He.d_2 continuation) {
        RendererStateCheck rendererStateCheck = new RendererStateCheck(2, continuation);
        rendererStateCheck.state = value;
        return rendererStateCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pf.l.W(result);
        Pair pair = (Pair) this.state;
        // Unboxing throws if the first element is null; for example, (false, null) gives false
        // while (false, someError) gives true.
        boolean flag = (Boolean) pair.getFirst();
        RendererError error = (RendererError) pair.getSecond();
        // Done once the flag is set or an error is present.
        return Boolean.valueOf(flag || error != null);
    }
}
