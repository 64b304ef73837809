package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A text bar over the anchor's parent: light text on a dark strip reads over any page. */
public final class AppSnackbar extends TransientBar {
    public AppSnackbar(View anchor, CharSequence text) {
        super((ViewGroup) anchor.getParent(), new TextView(anchor.getContext()));
        TextView textView = (TextView) view;
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xFF323232);
        textView.setPadding(48, 36, 48, 36);
    }
}
