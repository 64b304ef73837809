/*
 * One click listener class that serves three targets, chosen by kind: 0 is a spinner dropdown, 1
 * is a dropdown text view, and any other value is a SearchView. Kind 0 selects the tapped position
 * in the spinner, forwards a click if the spinner has a listener, and dismisses the dropdown. Kind
 * 1 updates the text view's text, forwards the click to its listener, and dismisses the popup.
 * Other kinds pass the position to m on the SearchView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

/** Item click listener whose behaviour is selected by {@link #kind}. */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                SpinnerDropdown dropdown = (SpinnerDropdown) target;
                AdapterView spinner = dropdown.spinner;
                spinner.setSelection(position);
                // performItemClick is only called when a listener exists, and it receives the
                // adapter's id for the tapped position.
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, position, dropdown.adapter.getItemId(position));
                }
                dropdown.dismiss();
                return;
            }
            case 1: {
                DropdownTextView textView = (DropdownTextView) target;
                ListPopup popup = textView.popup;
                // A negative position means no item was given. In that case the popup's selected
                // item is used while the popup is showing, and null otherwise; for example,
                // position -1 with the popup hidden passes null.
                textView.updateText(position < 0
                        ? !popup.popupWindow.isShowing() ? null : popup.listView.getSelectedItem()
                        : textView.getAdapter().getItem(position));
                AdapterView.OnItemClickListener onItemClickListener = textView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Use the popup's current selection when no item was given.
                    if (view == null || position < 0) {
                        if (!popup.popupWindow.isShowing()) {
                            view = null;
                        } else {
                            view = popup.listView.getSelectedView();
                        }
                        // With the popup hidden, the forwarded click gets view null, position -1
                        // and id Long.MIN_VALUE.
                        position = !popup.popupWindow.isShowing() ? -1 : popup.listView.getSelectedItemPosition();
                        if (!popup.popupWindow.isShowing()) {
                            id = Long.MIN_VALUE;
                        } else {
                            id = popup.listView.getSelectedItemId();
                        }
                    }
                    onItemClickListener.onItemClick(popup.listView, view, position, id);
                }
                popup.dismiss();
                return;
            }
            default:
                ((SearchView) target).m(position);
                return;
        }
    }
}
