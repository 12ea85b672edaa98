// Stand-in for the org.cnodejs helper library's ThemeUtils, which no registry serves: reads the
// system's status bar height.
package org.cnodejs.android.md.ui.widget;

import android.content.Context;
import android.content.res.Resources;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** The system dimen status_bar_height in pixels, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
