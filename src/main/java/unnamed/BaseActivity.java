/*
 * Moves its lifecycle registry up through created, started and resumed after each platform step
 * runs. It moves the registry back down before the platform's teardown runs, so observers and the
 * back dispatcher always see the activity's current state. Permission results go to the result
 * registry by request code. Back presses go to the dispatcher first, and reach the platform only
 * when no callback takes them.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity base that keeps a lifecycle for its observers, and hands permission results and back
 * presses to what was registered for them.
 */
public class BaseActivity extends Activity implements LifecycleHost {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ResultRegistry resultRegistry = new ResultRegistry();
    public final AtomicInteger nextRequestCode = new AtomicInteger();
    public final BackDispatcher backDispatcher = new BackDispatcher();

    public final BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(LifecycleState.RESUMED);
    }

    @Override
    public void onPause() {
        // Going down, the state changes before the platform call. Going up, in onStart and
        // onResume, it changes after the call.
        lifecycleRegistry.moveTo(LifecycleState.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleRegistry.moveTo(LifecycleState.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleState.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only a press that no started host's callback took reaches the platform's default
        // handling, which finishes the activity.
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permissions array is not passed on, because the contract reads only the grant
        // results.
        resultRegistry.dispatchResult(requestCode, grantResults);
    }
}
