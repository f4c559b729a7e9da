/*
 * Runs SDK initialization requests and falls back to a cached response when one fails. The
 * constructor registers a SessionStartObserver, so each session start calls startInit. startInit
 * replaces any pending InitRequest and posts the new one to a background executor, and the shared
 * InitCallbackHandler receives the result. lock guards session, and releaseSession detaches the
 * old request's callback so that request no longer holds the handler.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import common.ExecutorHelper;

import io.bidmachine.protobuf.InitResponse;

import java.util.Queue;

import prefs.ByteDecoder;

import wrap.TypedDelegate;

public final class InitManager {

    public final Object lock = new Object();
    public final Context context;
    public final String sdkKey;
    public final TypedDelegate component;
    public final InitCallbackHandler initCallback;
    public InitRequest session = null;

    public InitManager(Context context, String sdkKey, TypedDelegate component) {
        SessionManager sessionManager = SessionManager.get();
        this.context = context;
        this.sdkKey = sdkKey;
        this.component = component;
        // The handler keeps the session ID that is current at construction; onSuccess stores that
        // ID next to every cached response.
        this.initCallback = new InitCallbackHandler(this, sessionManager.getSessionId());
        sessionManager.addObserver(new SessionStartObserver(this));
    }

    public void startInit() {
        synchronized (lock) {
            // Drops any pending request before creating the new one, all under lock so two starts
            // cannot interleave.
            releaseSession();
            String sdkKey = this.sdkKey;
            Queue<String> initUrlQueue = UrlProvider.getInitUrlQueue();
            Context context = this.context;
            session = new InitRequest(context, sdkKey, initUrlQueue);
            session.callback = initCallback;
            session.tracker.eventStart(TrackEventType.InitLoading, null);
            ExecutorHelper.post(new InitRequestTask(session));
        }
    }

    public void runWithCachedInit(Executable executable) {
        InitResponse response = null;
        String sessionId = "";
        Context context = this.context;
        SharedPreferences prefs = com.moloco.sdk.internal.publisher.G_2.a(context);
        // If the stored entry is missing or cannot be parsed, decoding throws, the key is removed,
        // and the executable is never run.
        String value = prefs.getString("initData", null);
        try {
            response = InitResponse.parseFrom(Base64.decode(value, 0));
        } catch (Exception e) {
            ByteDecoder.removeKey(prefs, "initData");
        }

        String id = ByteDecoder.getString(com.moloco.sdk.internal.publisher.G_2.a(context), "init_data_session_id");
        if (id == null) {
            id = sessionId;
        }
        if (response != null) {
            executable.execute(new CachedInitData(response, id));
        }
    }

    public void releaseSession() {
        synchronized (lock) {
            if (session != null) {
                session.callback = null;
                session = null;
            }
        }
    }
}
