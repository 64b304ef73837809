/*
 * Helpers for tasks and for the FCM token. One builds a task that has already failed; the other
 * stores a fetched token in private preferences and writes a log line.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public abstract class CommonUtils {
    public static TaskImpl failedTask(Exception exception) {
        TaskImpl task = new TaskImpl();
        // The task is complete as soon as it is returned, with a null result and the given
        // exception.
        task.complete(null, exception);
        return task;
    }

    /** has_token keeps MirariaApplication from scheduling the token job again. */
    public static void saveFcmToken(Context context, String token, String message) {
        context.getSharedPreferences("miraria_fcm", Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putBoolean("has_token", true)
                .apply();
        Log.i("MirariaFCM", message);
    }
}
