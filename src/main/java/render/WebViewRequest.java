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
    public WebViewRequest(PreferenceDao session, String name, ChannelHandler layout, String markup, String baseUrl, String closeLabel, Theme theme, ElementBehavior behavior, Map extras, AbstractMap tags, m_2 webViewFactory, ArrayList events, AsyncListCallback scale, ArrayList trackers) {
        this.session = session;
        this.layout = layout;
        this.markup = markup;
        this.baseUrl = baseUrl;
        this.theme = theme;
        this.behavior = behavior;
        this.extras = extras;
        this.tags = tags;
        this.webView = webViewFactory;
        this.events = events;
        this.scale = scale;
        this.trackers = trackers;
        // Locale.ENGLISH keeps lowering independent of the device locale; a null name throws here.
        this.normalizedName = name.toLowerCase(Locale.ENGLISH);
        // Falls back to markup when closeLabel is null; if both are null, closeLabel stays null.
        this.closeLabel = closeLabel != null ? closeLabel : markup;
    }

    /**
     * Flag bits in flags: 4 discards channelHandler, and 16 leaves the close label null instead of
     * "close". Each call gets fresh empty extras and tags maps; markup and the other references
     * are null.
     */
    public WebViewRequest(PreferenceDao session, String name, ChannelHandler channelHandler, Theme theme, ElementBehavior behavior, int flags) {
        this(session, name, (flags & 4) != 0 ? null : channelHandler, (String) null, (String) null, (flags & 16) == 0 ? "close" : null, theme, behavior, new HashMap(), new EnumMap(VisibilityEvent.class), (m_2) null, (ArrayList) null, (AsyncListCallback) null, (ArrayList) null);
    }
}
