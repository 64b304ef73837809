package unnamed;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.util.Features;

/** A WebView feature, available when the WebView's provider lists it among its features. */
public final class WebViewFeatures {
    public static final WebViewFeatures startScriptFeature =
            new WebViewFeatures("DOCUMENT_START_SCRIPT", Features.DOCUMENT_START_SCRIPT);
    /** Whether one provider may serve a WebView for its whole life. */
    public static final WebViewFeatures providerCacheFeature =
            new WebViewFeatures("CACHE_PROVIDER", "CACHE_PROVIDER");

    /** The name the app asks for, and the one the provider lists. */
    public final String name;
    public final String providerName;

    public WebViewFeatures(String name, String providerName) {
        this.name = name;
        this.providerName = providerName;
    }

    public static boolean isSupported(String name) {
        for (WebViewFeatures feature : new WebViewFeatures[] {startScriptFeature, providerCacheFeature}) {
            if (feature.name.equals(name)) {
                return feature.isAvailable();
            }
        }
        return false;
    }

    public final boolean isAvailable() {
        return BoundaryInterfaceReflectionUtil.containsFeature(
                ProviderFactoryHolder.factory.features, providerName);
    }
}
