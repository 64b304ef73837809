/*
 * Holds a notification's fields until build() copies them onto a platform Notification.Builder.
 * The builder takes the channel only from API 26. A style, when one is set, becomes a BigTextStyle
 * carrying its text.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/** Collects a notification's parts and builds it on its channel. */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Holds the small icon until build(). */
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public ExpandedTextStyle style;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public final void setStyle(ExpandedTextStyle style) {
        this.style = style;
    }

    public final void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public final Notification build() {
        // Channels don't exist below API 26, so the channel id is dropped there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // The small icon is read from the icon field of the held notification. Every other value
        // is copied from this builder's own fields.
        builder.setSmallIcon(notification.icon).setColor(color).setContentTitle(contentTitle)
                .setContentText(contentText).setContentIntent(contentIntent).setAutoCancel(autoCancel)
                .setPriority(priority);
        // Without a style, the notification shows only its content text when expanded.
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        return builder.build();
    }

    /** Caps a text at 5120 characters, which keeps a notification within binder limits. */
    public static CharSequence limitLength(CharSequence text) {
        // Example: a 6000-character text becomes its first 5120 characters. Null and shorter texts
        // are returned unchanged.
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
