/*
 * Mutable holder for one menu panel's state, with public fields and no behaviour. The flags start
 * false and the references start null until other code sets them.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/** Holds the state of a menu panel. */
public final class PanelState {

    public int featureId;

    public int background;

    public int gravity;

    public int windowAnimations;

    public PanelMenuView menuView;

    public View shownPanelView;

    public View decorView;

    public MenuModel menu;

    public PanelListPresenter menuPresenter;

    public PanelActionPresenter actionMenuPresenter;

    public boolean isPrepared;

    public boolean isHandled;

    public boolean isOpen;

    public boolean refreshMenuContent;

    public boolean isExpanded;

    public Bundle frozenActionViewState;
}
