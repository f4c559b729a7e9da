package render;

import app.bridge.ChannelHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class WebViewRequest {

    public final PreferenceDao session;

    public final String normalizedName;

    public final ChannelHandler layout;

    public final String markup;

    public final String baseUrl;

    public final String closeLabel;

    public final Theme theme;

    public final ElementBehavior behavior;

    public final Map extras;

    public final AbstractMap tags;

    public final m_2 webView;

    public final ArrayList events;

    public final AsyncListCallback scale;

    public final ArrayList trackers;

    /**
     * Stores most arguments as passed; only the name and the close label are derived.
     */
    public WebViewRequest(PreferenceDao session, String name, ChannelHandler layout, String str, String baseUrl, String str2, Theme theme, ElementBehavior behavior, Map extras, AbstractMap tags, m_2 webViewFactory, ArrayList arrayList, AsyncListCallback scale, ArrayList arrayList2) {
        this.session = session;
        this.layout = layout;
        this.markup = str;
        this.baseUrl = baseUrl;
        this.theme = theme;
        this.behavior = behavior;
        this.extras = extras;
        this.tags = tags;
        this.webView = webViewFactory;
        this.events = arrayList;
        this.scale = scale;
        this.trackers = arrayList2;
        // Locale.ENGLISH keeps lowering independent of the device locale; a null name throws here.
        Locale locale = Locale.ENGLISH;
        String lowercase = name.toLowerCase(locale);
        this.normalizedName = lowercase;
        // Falls back to markup when str2 is null; if both are null, closeLabel stays null.
        this.closeLabel = str2 != null ? str2 : str;
    }

    /**
     * Flag bits in i: 4 discards channelHandler, and 16 leaves the close label null instead of
     * "close". Each call gets fresh empty extras and tags maps; markup and the other references
     * are null.
     */
    public WebViewRequest(PreferenceDao firebaseDao, String placementKey, ChannelHandler channelHandler, Theme theme, ElementBehavior viewResolver, int i) {
        this(firebaseDao, placementKey, (i & 4) != 0 ? null : channelHandler, (String) null, (String) null, (i & 16) == 0 ? "close" : null, theme, viewResolver, new HashMap(), new EnumMap(VisibilityEvent.class), (m_2) null, (ArrayList) null, (AsyncListCallback) null, (ArrayList) null);
    }
}
