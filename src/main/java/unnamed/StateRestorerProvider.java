/*
 * Saved-state provider whose saveState output depends on kind. Kind 2 comes from the registry
 * constructor: it keeps a LinkedHashSet of class names and registers itself under the restarter
 * key. Kinds 0 and 1 wrap a MainActivity. Kind 1 settles fragment states and stores the fragment
 * manager's saved state. Kind 0 calls getDelegate and returns an empty bundle.
 */
package unnamed;

import android.os.Bundle;

import ir.miraria.twa.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Saved-state provider whose behaviour is selected by {@link #kind}: kinds 0 and 1 save activity
 * state, kind 2 records classes that need to be recreated on restore.
 */
public final class StateRestorerProvider implements StateProvider {
    public final int kind;
    public final Object source;

    public StateRestorerProvider(StateRegistry savedStateRegistry) {
        this.kind = 2;
        this.source = new LinkedHashSet<>();
        // Registration happens in the constructor, so the provider is registered as soon as it
        // exists.
        savedStateRegistry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                ((MainActivity) this.source).getDelegate();
                return bundle;
            }
            case 1: {
                Bundle outState = new Bundle();
                BaseActivity activity = (MainActivity) this.source;
                CallbackHost fragment = activity.fragments;
                // markFragmentStates is repeated until it returns false; the loop body is empty.
                while (BaseActivity.markFragmentStates(((FragmentHost) fragment.host).fragmentManager)) {}
                activity.fragmentLifecycle.handleEvent(LifecycleEvent.ON_STOP);
                FragmentManagerState state = ((FragmentHost) fragment.host).fragmentManager.saveAllState();
                // The fragments key is only written when the manager returns state, so the bundle
                // can be empty.
                if (state != null) {
                    outState.putParcelable("android:support:fragments", state);
                }
                return outState;
            }
            default: {
                Bundle bundle = new Bundle();
                // Copying the set into an ArrayList keeps insertion order: classes added as A and
                // then B are saved as [A, B].
                bundle.putStringArrayList(
                        "classes_to_restore",
                        new ArrayList<>((LinkedHashSet) this.source)
                );
                return bundle;
            }
        }
    }

    public StateRestorerProvider(MainActivity activity, int kind) {
        this.kind = kind;
        this.source = activity;
    }
}
