package unnamed;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.chromium.support_lib_boundary.util.Features;

/** A WebView feature, available when the WebView's provider lists it among its features. */
public final class WebViewFeatures {
    public static final WebViewFeatures startScriptFeature = new WebViewFeatures(Features.DOCUMENT_START_SCRIPT);
    /** Whether one provider may serve a WebView for its whole life. */
    public static final WebViewFeatures providerCacheFeature = new WebViewFeatures("CACHE_PROVIDER");

    public final String featureName;

    public WebViewFeatures(String featureName) {
        this.featureName = featureName;
    }

    /** The app names the document-start script feature without the provider's version suffix. */
    public static boolean isSupported(String name) {
        return name.equals("DOCUMENT_START_SCRIPT") && startScriptFeature.isAvailable();
    }

    public final boolean isAvailable() {
        return BoundaryInterfaceReflectionUtil.containsFeature(
                ProviderFactoryHolder.factory.features, featureName);
    }
}
