/*
 * Packs many unrelated deferred calls into one Runnable class: the constructor stores a kind and
 * two untyped values, and run() switches on kind, casts source and argument to the types that
 * branch needs, and makes the call. Most branches forward to a static method of an SDK class; a
 * few work inline, such as posting an audio event, reporting a show failure or hiding a view.
 * Because casts happen only in run(), a kind paired with wrongly typed values fails with
 * ClassCastException when the task executes, not when it is created.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

import adapters.ListenerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import audio.AudioComponent;
import audio.AudioEventRunnable;
import audio.AudioReleaseTask;

import callbacks.EventInvoker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.r2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Fk;
import com.inmobi.media.Z1_2;
import com.inmobi.media.Z2_2;
import com.inmobi.media.a2_2;
import com.inmobi.media.cl;
import com.inmobi.media.ik;
import com.inmobi.media.m1_2;
import com.inmobi.media.q3_2;
import com.inmobi.media.vh;
import com.inmobi.media.wh;
import com.inmobi.media.xi;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import app.dispatch3.AudioCallback;
import app.dispatch3.DispatchHolder;

import events.EventCollector;

import kotlin.jvm.functions.Function1;

import playback.SourceId;

import stats.StatsRecord;

import java.util.concurrent.CountDownLatch;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    /**
     * Untyped so one class covers every branch; each case decides the real type, for example an
     * Intent for kind 6, a Runnable for 18 and a Bitmap array for 24.
     */
    public final Object source;
    /**
     * Cast per case; only the default branch checks it for null, other branches pass a null on
     * unchecked.
     */
    public final Object argument;

    public RunnableDispatcher(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                a2_2.a((a2_2) this.source, (InMobiAudio) this.argument);
                return;
            case 1:
                // Kinds 1 to 5 all call overloads of cl.a; the cast type alone picks the overload,
                // so the argument's type must match its kind.
                cl.a((cl) this.source, (Fk) this.argument);
                return;
            case 2:
                cl.a((cl) this.source, (InMobiAdRequestStatus) this.argument);
                return;
            case 3:
                cl.a((cl) this.source, (String) this.argument);
                return;
            case 4:
                cl.a((cl) this.source, (Z1_2) this.argument);
                return;
            case 5:
                cl.a((cl) this.source, (AdMetaInfo) this.argument);
                return;
            case 6:
                // Here the source is an Intent and the argument a Context, both passed to ik.a.
                ik.a((Intent) this.source, (Context) this.argument);
                return;
            case 7:
                m1_2.a((m1_2) this.source, (xi) this.argument);
                return;
            case 8:
                m1_2.a((m1_2) this.source, (Fk) this.argument);
                return;
            case 9:
                q3_2.a((Z2_2) this.source, (q3_2) this.argument);
                return;
            case 10:
                wh.a((Function1) this.source, (vh) this.argument);
                return;
            case 11:
                xi.d((xi) this.source, (String) this.argument);
                return;
            case 12:
                DispatchHolder dispatchHolder = (DispatchHolder) this.source;
                StatsRecord statsRecord = (StatsRecord) this.argument;
                // getClass() throws NullPointerException when the holder is null, before any event
                // is sent.
                dispatchHolder.getClass();
                synchronized (statsRecord) {
                }
                // The holder's secondary slot must hold a ListenerAdapter; its host's event
                // collector sends event 1013 stamped with the time for the collector's current
                // source id.
                ListenerAdapter adapter = (ListenerAdapter) dispatchHolder.secondary;
                EventCollector collector = adapter.host.eventCollector;
                collector.sendEvent(collector.eventTimeFor((SourceId) collector.state.current), 1013, new EventInvoker(25));
                return;
            case 13:
                AudioReleaseTask audioReleaseTask = (AudioReleaseTask) this.argument;
                DispatchHolder eventHolder = ((AudioComponent) ((AudioCallback) this.source).component).eventHolder;
                // Audio events go through the holder's primary Handler; when it is null the
                // release task is dropped and nothing is posted.
                Handler handler = (Handler) eventHolder.primary;
                if (handler != null) {
                    // The release task travels inside an AudioEventRunnable of kind 9, so it runs
                    // later on the handler's looper thread rather than on the current one.
                    handler.post(new AudioEventRunnable(eventHolder, audioReleaseTask, 9));
                    return;
                }
                return;
            case 14:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.source, (Long) this.argument);
                return;
            case 15:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.source, (r2_2) this.argument);
                return;
            case 16:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) this.source,
                        (AppLovinNativeAdImpl) this.argument);
                return;
            case 17:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.source, (AppLovinAd) this.argument);
                return;
            case 18:
                // Here the source is a Runnable and the argument a CountDownLatch, both given to
                // IronSourceThreadManager.b.
                IronSourceThreadManager.b((Runnable) this.source, (CountDownLatch) this.argument);
                return;
            case 19:
                com.ironsource.sdk.controller.v_2.f((com.ironsource.sdk.controller.v_2) this.source, (String) this.argument);
                return;
            case 20:
                com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.a_2) this.source,
                        (com.mbridge.msdk.config.component.info.provider.listener.a_2) this.argument);
                return;
            case 21:
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.e_2) this.source,
                        (com.mbridge.msdk.config.component.info.provider.listener.a_2) this.argument);
                return;
            case 22:
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a(
                        (com.mbridge.msdk.config.component.info.provider.subprovider.e_2) this.source,
                        (Context) this.argument);
                return;
            case 23:
                WeiCpt.g((WeiCpt) this.source, (com.mbridge.msdk.config.component.wei.model.a_2) this.argument);
                return;
            case 24:
                // Kinds 24 and 25 both use image b_2 helpers but swap roles: 24 passes a Bitmap
                // array and an ImageView, 25 an ImageView and a shape.
                com.mbridge.msdk.config.dynamic.utils.image.b_2.b((Bitmap[]) this.source, (ImageView) this.argument);
                return;
            case 25:
                com.mbridge.msdk.video.dynview.shape.a_2 shape = (com.mbridge.msdk.video.dynview.shape.a_2) this.argument;
                com.mbridge.msdk.config.dynamic.utils.image.b_2.i((ImageView) this.source, shape);
                return;
            case 26:
                com.mbridge.msdk.setting.i_2 setting = (com.mbridge.msdk.setting.i_2) this.source;
                // The call takes the String argument first and the setting second, the reverse of
                // the field order.
                com.mbridge.msdk.setting.i_2.a((String) this.argument, setting);
                return;
            case 27:
                ((MolocoUnityShowCallback) this.source).onAdShowFailed((String) this.argument, "Ad cannot be shown as it was not loaded");
                return;
            case 28:
                MolocoAdError molocoAdError = (MolocoAdError) this.argument;
                String adUnitId = molocoAdError.getAdUnitId();
                // The failure text is the error's toString(), so its wording comes from
                // MolocoAdError.
                String message = molocoAdError.toString();
                ((MolocoUnityShowCallback) this.source).onAdShowFailed(adUnitId, message);
                return;
            default:
                ((View) this.source).setVisibility(View.GONE);
                Function0 action = (Function0) this.argument;
                // A null action is allowed: the view is still hidden and nothing else happens.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
        }
    }
}
