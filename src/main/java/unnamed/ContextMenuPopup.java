/*
 * Popup for an action menu presenter, built in one of two ways. The overflow constructor sets kind
 * 1 and END gravity. The sub-menu constructor sets kind 0 and may move the anchor to the
 * presenter's overflow button or menu view. Both store the presenter's popup callback and pass it
 * to a popup that already exists. onDismiss clears the matching popup field on the presenter; for
 * the overflow popup it also closes the whole menu first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/** A popup for either the overflow menu or an action button's sub-menu, selected by {@link #kind}. */
public final class ContextMenuPopup extends MenuPopupController {

    public final int kind;
    public final ActionMenuController presenter;

    public ContextMenuPopup(ActionMenuController presenter, Context context, MenuModel menu, View anchor) {
        super(context, menu, anchor, /* overflowOnly= */ true, 2130903074, 0);
        this.kind = 1;
        this.presenter = presenter;
        gravity = Gravity.END;
        CallbackHost callback = (CallbackHost) (presenterCallback = presenter.popupCallback);
        MenuPopupBase popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    public ContextMenuPopup(ActionMenuController presenter, Context context, SubMenuModel subMenu, View anchor) {
        super(context, subMenu, anchor, /* overflowOnly= */ false, 2130903074, 0);
        this.kind = 0;
        this.presenter = presenter;
        // Anchor to the overflow button (or the menu view) unless the item asks otherwise.
        if ((subMenu.item.flags & 0x20) != 0x20) {
            View overflowButton = presenter.overflowButton;
            this.anchorView = overflowButton == null ? (View) presenter.menuView : overflowButton;
        }
        CallbackHost callback = (CallbackHost) (presenterCallback = presenter.popupCallback);
        MenuPopupBase popup = this.popup;
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                presenter.actionButtonPopup = null;
                super.onDismiss();
                return;
            default: {
                MenuModel menu = presenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                presenter.overflowPopup = null;
                super.onDismiss();
                return;
            }
        }
    }
}
