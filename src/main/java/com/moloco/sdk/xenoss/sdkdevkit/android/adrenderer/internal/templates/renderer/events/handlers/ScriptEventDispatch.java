/*
 * A coroutine block that forwards a JSON string to the send method of a ScriptEventSink's target.
 * invoke makes a fresh copy through create, runs its body once and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ScriptEventDispatch extends Je.j_2 implements Re.g_2 {
    public final ScriptEventSink $handler;
    public final String $json;

    public ScriptEventDispatch(ScriptEventSink scriptEventSink, String json, He.d_2 continuation) {
        super(2, continuation);
        this.$handler = scriptEventSink;
        this.$json = json;
    }

    @Override // Re.g_2
    public final Object invoke(Object scope, Object continuation) {
        ScriptEventDispatch dispatch = (ScriptEventDispatch) create((CoroutineScope) scope, (He.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        dispatch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final He.d_2 create(Object value, He.d_2 continuation) {
        return new ScriptEventDispatch(this.$handler, this.$json, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pf.l.W(result);
        // The string is sent as given, with no parsing or checks here; any exception from send
        // propagates out of invokeSuspend.
        this.$handler.target.send(this.$json);
        return Unit.INSTANCE;
    }
}
