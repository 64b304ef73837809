/*
 * Holds the boundary-interface provider for one WebView, the value kept per WebView in
 * WebViewProviders.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** A WebView's provider from the glue. */
public final class WebViewProviderWrapper {
    public final WebViewProviderBoundaryInterface provider;

    public WebViewProviderWrapper(WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }
}
