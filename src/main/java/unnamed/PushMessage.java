package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A push message as FCM delivers it; its notification part is parsed when first needed. */
public final class PushMessage {
    public final Bundle data;
    public NotificationPayload notification;

    public PushMessage(Bundle data) {
        this.data = data;
    }

    /** The sender's own entries, without FCM's gcm.* and google.* keys. */
    public final Map<String, String> getData() {
        HashMap<String, String> entries = new HashMap<>();
        for (String key : data.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                entries.put(key, data.getString(key));
            }
        }
        return entries;
    }
}
