/*
 * A three-argument composable callback that renders one VastAdState2 case. It first settles the
 * change mask, then either skips or opens a keyed branch: loading and empty draw nothing, an error
 * passes its cause to Pf.l.h, and ready builds or reuses a ReadyAdContent from the eight captured
 * values and hands it to z0_2.a. The captured values are read only in the ready branch.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import C.M_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import L.v_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdEmpty;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdLoading;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdReady;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdState2;

import ff.X_2;

import io.bidmachine.z0_2;

public final class AdContentRenderer implements Function3<Object, Object, Object, Object> {
    public final B9.a_2 $adOptions;
    public final Re.e_2 $contentBuilder;
    public final int $flags;
    public final MraidController $mraidController;
    public final Re.a_2 $onDismiss;
    public final Re.a_2 $onReady;
    public final ComposeWebViewBuilder $sessionState;
    public final X_2 $stateFlow;

    public AdContentRenderer(int flags, B9.a_2 adOptions, Re.a_2 onDismiss, Re.a_2 onReady, Re.e_2 contentBuilder, MraidController mraidController, ComposeWebViewBuilder composeWebViewBuilder, X_2 stateSource) {
        this.$flags = flags;
        this.$adOptions = adOptions;
        this.$onDismiss = onDismiss;
        this.$onReady = onReady;
        this.$contentBuilder = contentBuilder;
        this.$mraidController = mraidController;
        this.$sessionState = composeWebViewBuilder;
        this.$stateFlow = stateSource;
    }

    @Override // Function3
    public final Object invoke(Object adStateArg, Object composerArg, Object changedArg) {
        VastAdState2 adState = (VastAdState2) adStateArg;
        v_2 composer = (v_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When bits 2 and 4 (mask 6) are clear, they are filled here: 4 if composer.e(adState)
        // returns true, else 2. For example, changed 0 becomes 4 or 2.
        if ((changed & 6) == 0) {
            changed |= composer.e(adState) ? 4 : 2;
        }
        int dirty = changed;
        // The body runs unless dirty & 19 equals 18 and composer.w() returns true. For example,
        // dirty 18 with w() true goes to K() below, while dirty 20 gives 20 & 19 = 16 and always
        // runs the body.
        if ((dirty & 19) != 18 || !composer.w()) {
            if (adState instanceof VastAdLoading) {
                // Every Q call in these branches is matched by one p(false), and the ready
                // branch's two Q calls by two; a new branch needs the same pairing.
                composer.Q(1828522999);
                composer.p(false);
            } else if (adState instanceof VastAdEmpty) {
                composer.Q(1828585495);
                composer.p(false);
            } else if (adState instanceof VastAdError) {
                composer.Q(-1880673267);
                // The error branch uses only the cause; the captured values play no part here.
                Pf.l.h(((VastAdError) adState).cause, null, null, M_2.a(W.h_2.b), composer, 3504);
                composer.p(false);
            } else if (adState instanceof VastAdReady) {
                composer.Q(-1880663763);
                composer.Q(-1880662328);
                // Non-short-circuit | calls the check on all eight inputs every time, even after
                // one returns true; switching to || would skip the later calls.
                boolean inputsChanged = composer.e(this.$sessionState) | composer.e(this.$mraidController) | composer.c(this.$flags) | composer.e(this.$stateFlow) | composer.e(this.$contentBuilder) | composer.e(this.$onDismiss) | composer.e(this.$onReady) | composer.e(this.$adOptions);
                Object cached = composer.y();
                // A new ReadyAdContent is built when any input check returns true or y returns the
                // L.i_2.a marker, and it is passed to b0. Otherwise the object y returned is cast
                // and reused.
                if (inputsChanged || cached == L.i_2.a) {
                    ReadyAdContent readyAdContent = new ReadyAdContent(this.$flags, this.$adOptions, this.$onDismiss, this.$onReady, this.$contentBuilder, this.$mraidController, this.$sessionState, this.$stateFlow);
                    composer.b0(readyAdContent);
                    cached = readyAdContent;
                }
                Re.e_2 content = (Re.e_2) cached;
                composer.p(false);
                z0_2.a(content, null, null, composer, 0, 6);
                composer.p(false);
            } else {
                // A null state adds nothing, while an unknown non-null state closes its group and
                // then throws NoWhenBranchMatchedException.
                if (adState != null) {
                    composer.Q(-1880678788);
                    composer.p(false);
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                composer.Q(1829836035);
                composer.p(false);
            }
        } else {
            // Reached only in the skip case from the mask test above.
            composer.K();
        }
        return Unit.INSTANCE;
    }
}
