// Stand-in for the org.cnodejs helper library's ShipUtils, which no registry serves: hands a
// link to the system's browser.
package org.cnodejs.android.md.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class ShipUtils {

    private ShipUtils() {
    }

    /**
     * Opens url with ACTION_VIEW; a context that is not an Activity needs a new task for it.
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开链接的浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
