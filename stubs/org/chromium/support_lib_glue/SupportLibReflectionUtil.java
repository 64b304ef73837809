// Stand-in for the installed WebView's support-library glue, which comes with a WebView APK and
// none runs here. Its factory lists the features that the app checks; each WebView's provider keeps
// the document-start scripts added to it, with their origin rules, where a run can read them.
package org.chromium.support_lib_glue;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.util.Features;

public final class SupportLibReflectionUtil {
    /** Each WebView's document-start scripts, each with its allowed origin rules. */
    public static final Map<WebView, Map<String, String[]>> documentStartScripts = new WeakHashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        return (factory, method, args) -> switch (method.getName()) {
            case "getSupportedFeatures" -> new String[] {Features.DOCUMENT_START_SCRIPT, "CACHE_PROVIDER"};
            case "createWebView" -> provider((WebView) args[0]);
            default -> null;
        };
    }

    static InvocationHandler provider(WebView webView) {
        return (provider, method, args) -> {
            if (!method.getName().equals("addDocumentStartJavaScript")) {
                return null;
            }
            Map<String, String[]> scripts = documentStartScripts.computeIfAbsent(webView, view -> new LinkedHashMap<>());
            scripts.put((String) args[0], (String[]) args[1]);
            // The script handler's one method is remove().
            return (InvocationHandler) (handler, remove, none) -> {
                scripts.remove(args[0]);
                return null;
            };
        };
    }
}
