package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Kind 1 requests one runtime permission; its result tells whether it was granted. */
public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public final void launch(Activity activity, int requestCode, String permission) {
        activity.requestPermissions(new String[] {permission}, requestCode);
    }

    /** An empty result is a request that was cancelled, which grants nothing. */
    public final Boolean parseResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
