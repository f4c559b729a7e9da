/*
 * A no-argument callback that reads the current Boolean from an r0_2 state source and invokes the
 * wrapped action when it is true, returning Unit either way.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import ff.X_2;
import ff.r0_2;

// Runs the action only while the state flow holds true.
public final class ConditionalInvoker implements Re.a_2 {
    /**
     * Selects a switch branch. All four branches, including default for any other value, perform
     * the same check, so no value changes the outcome.
     */
    public final int variant;
    public final X_2 state;
    public final Re.a_2 action;

    public ConditionalInvoker(X_2 stateSource, Re.a_2 action, int variant) {
        this.variant = variant;
        this.state = stateSource;
        this.action = action;
    }

    @Override // Re.a_2
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Re.a_2 action = this.action;
        X_2 stateSource = this.state;
        switch (this.variant) {
            case 0:
                // The source must be an r0_2 holding a Boolean, or the casts throw
                // ClassCastException. The value is read on each call, so the result follows the
                // state at call time, not at construction.
                if (((Boolean) ((r0_2) stateSource).getValue()).booleanValue()) {
                    // The action's return value is dropped.
                    action.invoke();
                }
                return unit;
            case 1:
                if (((Boolean) ((r0_2) stateSource).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
            case 2:
                if (((Boolean) ((r0_2) stateSource).getValue()).booleanValue()) {
                    action.invoke();
                }
                return unit;
            default:
                {
                    if (((Boolean) ((r0_2) stateSource).getValue()).booleanValue()) {
                        action.invoke();
                    }
                    return unit;
                }
        }
    }
}
