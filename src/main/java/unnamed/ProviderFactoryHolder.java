package unnamed;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * The installed WebView's provider factory, reached through its support-library glue. Where the
 * glue can't be loaded there is no factory, and no feature is available.
 */
public final class ProviderFactoryHolder {
    public static final ProviderFactoryHolder factory = new ProviderFactoryHolder(loadGlue());

    public final WebViewProviderFactoryBoundaryInterface glue;
    public final String[] features;

    public ProviderFactoryHolder(InvocationHandler handler) {
        glue = BoundaryCasts.cast(WebViewProviderFactoryBoundaryInterface.class, handler);
        features = glue == null ? new String[0] : glue.getSupportedFeatures();
    }

    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return BoundaryCasts.cast(WebViewProviderBoundaryInterface.class, glue.createWebView(webView));
    }

    /** The glue ships in the WebView APK, so it is looked up through the WebView's class loader. */
    public static InvocationHandler loadGlue() {
        try {
            ClassLoader loader = Build.VERSION.SDK_INT >= 28 ? WebView.getWebViewClassLoader() : null;
            Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false,
                    loader != null ? loader : ProviderFactoryHolder.class.getClassLoader());
            return (InvocationHandler) glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
