package unnamed;

import android.webkit.WebView;

import java.util.WeakHashMap;

public abstract class WebViewProviders {
    /** Weakly keyed, so a wrapper goes with its WebView. */
    public static final WeakHashMap<WebView, WebViewProviderWrapper> providerCache = new WeakHashMap<>();
}
