/*
 * Hosts the web app inside a WebView. onCreate sets up edge-to-edge system bars, inflates the
 * layout, configures the WebView, injects the document-start marker script where the WebView
 * supports it, and loads the app URL. The same method builds the retry button listener, the back
 * callback and the VPN warning controller, all of which work on the webView, errorView and
 * retryButton fields. onStart and onStop register and unregister the controller's network
 * callback, so it is only registered while the activity is started. onDestroy removes
 * hideRetryRunnable from mainHandler.
 */
package ir.miraria.twa;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import unnamed.ActivityClickListener;
import unnamed.ActivityRunnable;
import unnamed.AppWebViewClient;
import unnamed.BackCallback;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.BoundaryCasts;
import unnamed.EdgeToEdgeHandler;
import unnamed.EdgeToEdgeLegacy;
import unnamed.EdgeToEdgeO;
import unnamed.EdgeToEdgeQ;
import unnamed.InsetsCompat;
import unnamed.MultiCallback;
import unnamed.PermissionChecks;
import unnamed.ProviderFactoryHolder;
import unnamed.ResourcesPredicate;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScrimColors;
import unnamed.TransientBar;
import unnamed.VpnWarningSnackbarController;
import unnamed.WebViewFeatures;
import unnamed.WebViewProviderWrapper;
import unnamed.WebViewProviders;

/**
 * Host activity that renders the web app inside an Android WebView.
 */
public final class MainActivity extends BaseActivity {

    /**
     * Script injected at document start so the web app knows it runs inside the Android app.
     * <br>
     * It is only injected into frames whose origin matches the allowed origin rules.
     */
    private static final String INJECT_ANDROID_APP_MARKER_SCRIPT =
            "\n            window.__MIRARIA_ANDROID_APP__ = true;\n        ";

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread no matter which
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ActivityRunnable hideRetryRunnable = new ActivityRunnable(5, this);
    public final ResultLauncher activityResultLauncher;

    public WebView webView;
    public View errorView;
    public MaterialButton retryButton;
    public VpnWarningSnackbarController vpnWarningSnackbarController;
    public boolean callbacksRegistered;
    public boolean pendingRetry;

    public MainActivity() {
        // Registration happens in the constructor, before onCreate. Each call takes a fresh number
        // from nextRequestCode, so keys differ: for example, activity_rq#0 and then activity_rq#1.
        activityResultLauncher = resultRegistry.register(
                "activity_rq#" + nextRequestCode.getAndIncrement(), this, new ResultContract(1), new MultiCallback(23));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draw under status/navigation bars with transparent system bars.
        ResourcesPredicate darkMode = ResourcesPredicate.darkMode;
        BarStyle statusBarStyle = new BarStyle(Color.TRANSPARENT, Color.TRANSPARENT, darkMode);
        BarStyle navigationBarStyle = new BarStyle(ScrimColors.lightScrim, ScrimColors.darkScrim, darkMode);
        View decorView = getWindow().getDecorView();
        // Both flags come from the same darkMode predicate on the same resources, so the status
        // bar and the navigation bar always get the same dark or light decision.
        boolean statusBarDark = darkMode.invoke(decorView.getResources());
        boolean navigationBarDark = darkMode.invoke(decorView.getResources());
        int sdk = Build.VERSION.SDK_INT;
        // Picks the implementation by API level. SDK 29 and up gets EdgeToEdgeQ, 26 to 28 gets
        // EdgeToEdgeO, and anything lower gets EdgeToEdgeLegacy. For example, SDK 27 takes the O
        // branch.
        EdgeToEdgeHandler edgeToEdge = sdk >= 29 ? new EdgeToEdgeQ() : sdk >= 26 ? new EdgeToEdgeO() : new EdgeToEdgeLegacy();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarDark, navigationBarDark);
        // Runs after the window setup above. The findViewById lookups below rely on this layout,
        // and they return null if an id is missing from it.
        setContentView(R.layout.activity_main);

        // Listen for window insets on the root container.
        View container = findViewById(R.id.container);
        InsetsCompat.setInsetsListener(container, new MultiCallback(22));

        webView = findViewById(R.id.web_view);
        errorView = findViewById(R.id.error_view);
        retryButton = findViewById(R.id.retry_button);

        String appUrl = getString(R.string.app_url);

        webView.setWebViewClient(new AppWebViewClient(this));
        // JavaScript and DOM storage are enabled before loadUrl, so the very first page load
        // already has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Use the document-start marker script so the web app knows it is inside the Android app
        // before any page scripts run.
        if (WebViewFeatures.isSupported("DOCUMENT_START_SCRIPT")) {
            // The origin rule set has exactly one entry, the app URL string itself.
            Set<String> originMatcherSet = Collections.singleton(appUrl);
            // Once the feature check has passed, this flag being unavailable throws, and onCreate
            // fails instead of going on without the script.
            if (!WebViewFeatures.startScriptFeature.isAvailable()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            WebViewProviderWrapper providerWrapper;
            // When the cache feature is available, one wrapper is kept per WebView in a
            // WeakHashMap keyed by the view, so later lookups reuse it and the entry can go once
            // the view is collected. Without the feature, a new wrapper is built on each pass.
            if (WebViewFeatures.providerCacheFeature.isAvailable()) {
                WeakHashMap<WebView, WebViewProviderWrapper> providerCache = WebViewProviders.providerCache;
                providerWrapper = providerCache.get(webView);
                if (providerWrapper == null) {
                    WebViewProviderBoundaryInterface provider = ProviderFactoryHolder.factory.createWebView(webView);
                    providerWrapper = new WebViewProviderWrapper(provider);
                    providerCache.put(webView, providerWrapper);
                }
            } else {
                WebViewProviderBoundaryInterface provider = ProviderFactoryHolder.factory.createWebView(webView);
                providerWrapper = new WebViewProviderWrapper(provider);
            }
            // The provider call takes a String[], and toArray with an empty array allocates one of
            // the right size, here length 1.
            String[] allowedOriginRules = originMatcherSet.toArray(new String[0]);
            ScriptHandlerBoundaryInterface scriptHandler = BoundaryCasts.cast(
                    ScriptHandlerBoundaryInterface.class,
                    providerWrapper.provider.addDocumentStartJavaScript(INJECT_ANDROID_APP_MARKER_SCRIPT, allowedOriginRules));
        }

        retryButton.setOnClickListener(new ActivityClickListener(this, 0, appUrl));

        webView.loadUrl(appUrl);

        // Built after the WebView exists and before onStart, which reads this field without a null
        // check.
        vpnWarningSnackbarController = new VpnWarningSnackbarController(this, webView);

        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));

        // The controller follows this activity's lifecycle, and asks only where the permission is
        // needed and not yet granted.
        new NotificationPermissionController(this).pending = Build.VERSION.SDK_INT >= 33
                && PermissionChecks.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onDestroy() {
        // The runnable is removed before super.onDestroy, so a pending post of it cannot run once
        // the activity is destroyed.
        mainHandler.removeCallbacks(hideRetryRunnable);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        VpnWarningSnackbarController controller = vpnWarningSnackbarController;
        // The registered flag keeps registration single: the callback is only registered if it is
        // not already, so repeated starts don't register it twice.
        if (!controller.registered) {
            controller.connectivityManager.registerDefaultNetworkCallback(controller.networkCallback);
            controller.registered = true;
        }
        // refresh runs on every start, even when the callback was already registered.
        controller.refresh();
    }

    @Override
    public final void onStop() {
        VpnWarningSnackbarController controller = vpnWarningSnackbarController;
        // Unregisters only when registered, which keeps the pair balanced with onStart across
        // repeated start and stop cycles.
        if (controller.registered) {
            controller.connectivityManager.unregisterNetworkCallback(controller.networkCallback);
            controller.registered = false;
        }
        // Dismiss a visible warning before the activity stops.
        TransientBar snackbar = controller.snackbar;
        if (snackbar != null) {
            snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
        }
        // The field is cleared even when it was already null, so the next start begins with no
        // snackbar reference.
        controller.snackbar = null;
        super.onStop();
    }

    /**
     * Switches the retry button between its idle and loading appearance.
     */
    public final void setRetryLoading(boolean loading) {
        // Disabling the button while loading keeps a second retry from being started during one
        // already in progress.
        retryButton.setEnabled(!loading);
        retryButton.setText(getString(loading ? R.string.retry_button_retrying : R.string.retry_button));
        retryButton.setIconResource(loading ? R.drawable.reload_spinning_loading : R.drawable.reload_rotate);

        if (loading) {
            Drawable icon = retryButton.getIcon();
            // Only an animatable icon is started. A static drawable is left as is, and the idle
            // state never starts an animation here.
            if (icon instanceof Animatable) {
                ((Animatable) icon).start();
            }
        }
    }

}
