package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/** darkMode answers whether the resources' configuration is in night mode. */
public final class ResourcesPredicate {
    public static final ResourcesPredicate darkMode = new ResourcesPredicate();

    public final boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
