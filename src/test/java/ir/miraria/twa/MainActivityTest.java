/*
 * Drives MainActivity through Robolectric's ActivityController and checks what a user would meet:
 * an edge-to-edge window, a WebView loading the app URL with JavaScript, DOM storage and one
 * document-start marker script, inset padding, back navigation, lifecycle observer dispatch, the
 * error and retry flow, the VPN warning and the notification permission prompt. Work posted to the
 * main looper runs only when a test idles it, so checks that follow such work idle first.
 */
package ir.miraria.twa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.LifecycleHost;
import unnamed.LifecycleListener;
import unnamed.ScrimColors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test instance gets a fresh controller and activity; the activity exists but is not
     * created until a test calls setup() or create().
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    final MainActivity activity = controller.get();

    @Test
    public void drawsEdgeToEdgeAndLoadsWebAppWithScriptsStorageAndMarker() {
        controller.setup();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(ScrimColors.lightScrim, activity.getWindow().getNavigationBarColor());
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Masking keeps other visibility bits out of the check while still requiring both the
        // layout-fullscreen and light-status-bar flags.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
        String url = activity.getString(R.string.app_url);
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        // The glue records each script keyed by its text, with its origin rules as the value, so
        // exactly one marker script limited to the app URL must have been added.
        Map<String, String[]> scripts = SupportLibReflectionUtil.documentStartScripts.get(activity.webView);
        assertEquals(1, scripts.size());
        assertTrue(scripts.keySet().iterator().next().contains("window.__MIRARIA_ANDROID_APP__ = true"));
        assertArrayEquals(new String[] {url}, scripts.values().iterator().next());
    }

    @Test
    public void systemBarInsetsPadContainer() {
        controller.setup();
        View container = activity.findViewById(R.id.container);
        // Uneven sides (1, 24, 3, 48) make any swapped side show up as a padding mismatch.
        container.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 24, 3, 48)).build());
        assertEquals(List.of(1, 24, 3, 48), List.of(container.getPaddingLeft(), container.getPaddingTop(),
                container.getPaddingRight(), container.getPaddingBottom()));
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        controller.setup();
        // Two entries let the first back step return to the app URL and keep the activity; with no
        // history left, the second back finishes it.
        shadowOf(activity.webView).pushEntryToHistory(activity.getString(R.string.app_url));
        shadowOf(activity.webView).pushEntryToHistory("https://miraria.ir/page");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleObserversFollowEachStepAndMayRemoveThemselves() {
        List<String> events = new ArrayList<>();
        controller.create();
        // The observer is added after create(), so the expected list holds no replayed create
        // event.
        activity.lifecycleRegistry.addObserver(new LifecycleListener() {
            public void onCreate(LifecycleHost source) { events.add("create"); }
            public void onStart(LifecycleHost source) { events.add("start"); }
            public void onResume(LifecycleHost source) { events.add("resume"); }
            public void onPause(LifecycleHost source) { events.add("pause"); }
            public void onStop(LifecycleHost source) { events.add("stop"); }
            // Removing itself during dispatch checks that the removal neither breaks the rest of
            // the dispatch nor leaves the observer registered.
            public void onDestroy(LifecycleHost source) {
                events.add("destroy");
                activity.lifecycleRegistry.removeObserver(this);
            }
        });
        controller.start().resume().pause().stop().destroy();
        assertEquals(List.of("start", "resume", "pause", "stop", "destroy"), events);
        // The permission controller removes itself on destroy too.
        assertTrue(activity.lifecycleRegistry.observers.isEmpty());
    }

    /**
     * Every method of the proxy answers mainFrame, so only boolean queries such as
     * isForMainFrame() are meaningful on it.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void mainFrameErrorShowsRetryWhichReloadsAndHidesOnSuccess() {
        controller.setup();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A subframe error followed by a finished page must leave the error view hidden.
        client.onReceivedError(activity.webView, request(false), null);
        client.onPageFinished(activity.webView, "https://miraria.ir/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.errorView.getVisibility());

        client.onReceivedError(activity.webView, request(true), null);
        client.onPageFinished(activity.webView, "https://miraria.ir/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.errorView.getVisibility());
        // Loading about:blank first means the app URL seen after the click can only come from the
        // retry.
        activity.webView.loadUrl("about:blank");

        activity.retryButton.performClick();
        // While the retry loads, the button is disabled and shows the retrying label.
        assertFalse(activity.retryButton.isEnabled());
        assertEquals(activity.getString(R.string.retry_button_retrying), activity.retryButton.getText().toString());
        assertEquals(activity.getString(R.string.app_url), shadowOf(activity.webView).getLastLoadedUrl());

        // A finish with no error in between hides the error view and restores the button.
        client.onPageFinished(activity.webView, "https://miraria.ir/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.errorView.getVisibility());
        assertTrue(activity.retryButton.isEnabled());
        assertEquals(activity.getString(R.string.retry_button), activity.retryButton.getText().toString());
    }

    @Test
    public void vpnWarningFollowsTheNetworkAndGoesOnStop() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network reports VPN transport before setup, so the warning is already showing
        // inside the container once setup returns.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        controller.setup();
        View bar = activity.vpnWarningSnackbarController.snackbar.view;
        assertSame(activity.findViewById(R.id.container), bar.getParent());

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Each registered callback gets the Wi-Fi change as the system would send it; the callback
        // only posts the refresh, hence the idle before checking that the bar left its parent.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar.getParent());

        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        // With VPN back, a stop and restart show a new bar; the final stop must remove it and
        // unregister every network callback.
        controller.pause().stop();
        controller.restart().start();
        bar = activity.vpnWarningSnackbarController.snackbar.view;
        controller.stop();
        assertNull(bar.getParent());
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void notificationPermissionAskedOnceAfterTenResumedSeconds() {
        controller.create().start().resume();
        // Resumed time adds up across the pause: 4 s, then 30 s paused that must not count, then
        // 5999 ms still short of ten seconds; one more millisecond makes 10 s and brings the
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5999));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // A result of -1 is PERMISSION_DENIED; after it, more resumed time must bring no second
        // request, so the last request stays the same object.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedNotificationPermissionIsNotAskedFor() {
        // With the permission already granted, 30 s of resumed time must pass without any request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
