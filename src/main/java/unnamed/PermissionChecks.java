/*
 * Checks a permission through the context. The result is PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package unnamed;

import android.content.Context;

public abstract class PermissionChecks {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
