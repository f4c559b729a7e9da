/*
 * Plays several roles, chosen by the constructor's kind. Kind 3 handles the init request result
 * for InitManager, kind 2 reports tracking failures, kind 4 exposes targeting info and data
 * restrictions, kind 1 holds a PrefsChangeListener, and kind 0 is the shared singleton, whose data
 * is a key-to-CacheEntry map locked on state. The meaning of state and data depends on kind, so
 * each method casts them and works only for the kinds that set them up. syncConsentFromPrefs reads
 * consent preferences by key and stores the parsed GPP section IDs in data.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.dispatch3.PrefsChangeListener;
import app.util.AdResponseData;

import common.CacheEntry;
import common.Callback;
import common.Logger;

import io.bidmachine.protobuf.AdNetwork;
import io.bidmachine.protobuf.InitResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.DataRestrictions;
import model.TargetingInfo;

import prefs.ByteDecoder;

import tracking.TrackingListener;

import wrap.TypedDelegate;

public final class InitCallbackHandler implements Callback, InitializationParams {

    /**
     * Preference keys for IAB GDPR, TCF, US privacy and GPP consent values; syncConsentFromPrefs
     * has a branch for exactly these names.
     */
    public static final String[] consentKeys = {
            "IABConsent_SubjectToGDPR",
            "IABTCF_gdprApplies",
            "IABConsent_ConsentString",
            "IABTCF_TCString",
            "IABUSPrivacy_String",
            "IABGPP_HDR_GppString",
            "IABGPP_GppSID"
    };

    /**
     * Depends on kind: the session ID at request time (3), the response list (2), a
     * TargetingInfoImpl (4), a PrefsChangeListener (1), or otherwise a plain lock object.
     */
    public final Object state;
    /**
     * Depends on kind and may change: the InitManager (3), the tracking listener (2), a
     * DataRestrictionsImpl (4), the CacheEntry map from the int constructor, or the GPP section ID
     * list written by syncConsentFromPrefs.
     */
    public Object data;
    // Selects which of the behaviours below this instance performs.
    public final int kind;

    /**
     * Volatile, so the unlocked read in getInstance sees a fully built object.
     */
    public static volatile InitCallbackHandler instance;

    /**
     * Creates a kind 0 instance on first use; the second null check inside the lock stops two
     * racing threads from each creating one.
     */
    public static InitCallbackHandler getInstance() {
        InitCallbackHandler result = instance;
        if (result == null) {
            synchronized (InitCallbackHandler.class) {
                result = instance;
                if (result == null) {
                    instance = result = new InitCallbackHandler(0);
                }
            }
        }
        return result;
    }

    public InitCallbackHandler(TargetingParams targetingParams, DataRestrictionsImpl restrictions) {
        kind = 4;
        this.state = new TargetingInfoImpl(targetingParams);
        this.data = restrictions;
    }

    public InitCallbackHandler(InitManager initializer, String sessionId) {
        kind = 3;
        this.data = initializer;
        this.state = sessionId;
    }

    public InitCallbackHandler(ArrayList responses, TrackingListener networkAdapter) {
        kind = 2;
        this.state = responses;
        this.data = networkAdapter;
    }

    /**
     * Kind 1 gets a listener that refers back to this instance, and its data stays null; any other
     * kind gets a lock object and the empty map that removeEntry works on.
     */
    public InitCallbackHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                state = new PrefsChangeListener(this, 1);
                break;
            default:
                state = new Object();
                data = new HashMap<>();
                break;
        }
    }

    /**
     * A null or empty key, or one not among consentKeys, changes nothing.
     */
    public void syncConsentFromPrefs(SharedPreferences prefs, String key) {
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "IABConsent_SubjectToGDPR":
                    String subjectToGdpr = ByteDecoder.getString(prefs, key);
                    if (subjectToGdpr != null) {
                        subjectToGdpr.equals("1");
                    }
                    break;
                default:
                    break;
                case "IABTCF_gdprApplies":
                    ByteDecoder.getInt(prefs, key, -1);
                    break;
                case "IABConsent_ConsentString":
                    ByteDecoder.getString(prefs, key);
                    break;
                case "IABTCF_TCString":
                    ByteDecoder.getString(prefs, key);
                    break;
                case "IABUSPrivacy_String":
                    ByteDecoder.getString(prefs, key);
                    break;
                case "IABGPP_HDR_GppString":
                    ByteDecoder.getString(prefs, key);
                    break;
                case "IABGPP_GppSID":
                    // Splits on underscores and keeps only the numeric parts, so "2_6_x_" gives
                    // [2, 6]. A missing or empty value sets data to null, and so does "_", which
                    // splits into no parts.
                    String raw = ByteDecoder.getString(prefs, key);
                    if (TextUtils.isEmpty(raw)) {
                        data = null;
                    } else {
                        try {
                            String[] parts = raw.split("_");
                            if (parts.length == 0) {
                                data = null;
                            } else {
                                // data gets the list even if every part is dropped, so "x" yields
                                // an empty list, not null.
                                ArrayList<Integer> list = new ArrayList<>();
                                data = list;
                                for (String p : parts) {
                                    Integer value;
                                    if (!TextUtils.isEmpty(p)) {
                                        try {
                                            value = Integer.parseInt(p);
                                        } catch (Throwable e) {
                                            value = null;
                                        }
                                    } else {
                                        value = null;
                                    }
                                    if (value != null) {
                                        list.add(value);
                                    }
                                }
                            }
                        } catch (Throwable error) {
                            Logger.error(error);
                            data = null;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only works on an instance whose data is the CacheEntry map, such as the singleton; the
     * removal is done while holding the state lock.
     */
    public void removeEntry(String key) {
        synchronized (state) {
            ((HashMap<String, CacheEntry>) data).remove(key);
        }
    }

    @Override
    public boolean isTestMode() {
        return BidMachineSdk.getInstance().testMode;
    }

    @Override
    public TargetingInfo getTargetingInfo() {
        // Only a kind 4 instance holds these types, so on any other kind this cast and the one in
        // getDataRestrictions throw.
        return (TargetingInfoImpl) state;
    }

    @Override
    public DataRestrictions getDataRestrictions() {
        return (DataRestrictionsImpl) data;
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            default:
                // Every kind except 2 takes this path, which needs the kind 3 layout: value is an
                // InitResponse, state holds the session ID captured when InitManager built this
                // handler, and data holds that InitManager.
                InitResponse response = (InitResponse) value;
                String sessionIdAtRequest = (String) state;
                InitManager initializer = (InitManager) data;
                // Clears InitManager's pending request and detaches its callback before the result
                // is handled.
                initializer.releaseSession();
                // A null response skips both caching and applying.
                if (response != null) {
                    Context context = initializer.context;
                    try {
                        // Stores the response as Base64 together with its request-time session ID;
                        // runWithCachedInit reads both keys back. A failed write is ignored, so
                        // the live response is still applied.
                        String base64 = Base64.encodeToString(response.toByteArray(), 0);
                        SharedPreferences prefs = com.moloco.sdk.internal.publisher.G_2.a(context);
                        ByteDecoder.putString(prefs, "initData", base64);
                        prefs = com.moloco.sdk.internal.publisher.G_2.a(context);
                        ByteDecoder.putString(prefs, "init_data_session_id", sessionIdAtRequest);
                    } catch (Exception ignore) {}

                    TypedDelegate component = initializer.component;
                    // The current session ID is read at delivery time, while sessionIdAtRequest
                    // was fixed when this handler was created, so both are passed on.
                    String currentSessionId = SessionManager.get().getSessionId();
                    BidMachineSdk target = (BidMachineSdk) component.target;
                    target.applyInitResponse(currentSessionId, response, sessionIdAtRequest);

                    // Extras and ad networks are applied only when the SDK holds a context; a null
                    // network list is skipped.
                    if (target.context != null) {
                        Context appContext = target.context;
                        ExtraParamsManager.get().setExtras(appContext, response.getExtras());
                        List<AdNetwork> networks = response.getAdNetworksList();
                        if (networks != null) {
                            for (AdNetwork network : networks) {
                                NetworkRegistry.registerInitNetwork(appContext, network);
                            }
                        }
                    }
                }
                break;
            case 2:
                String message = (String) value;
                break;
        }
    }

    @Override
    public void onFailure(Object t) {
        switch (kind) {
            default:
                // On init failure, the last cached response, if one can be parsed, is handed to a
                // DelegateExecutable for the same component.
                AdResponseData error = (AdResponseData) t;
                InitManager initializer = (InitManager) data;
                TypedDelegate component = initializer.component;
                initializer.runWithCachedInit(
                        new DelegateExecutable(
                                component,
                                1
                        )
                );
                break;
            case 2:
                // A null error is replaced with a generic message, so the dispatch always receives
                // an AdResponseData.
                if (t == null) {
                    t = AdResponseData.fromMessage("Failed to track URL");
                }
                TrackingListener proxy = (TrackingListener) data;
                // Reports the Error action for the response list held in state, through the
                // tracking listener held in data.
                TrackingDispatcher.dispatchError(
                        (ArrayList) state,
                        proxy,
                        TrackEventType.Error.getActionValue(),
                        (AdResponseData) t
                );
                break;
        }
    }
}
