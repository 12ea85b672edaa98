// Stand-in for the org.cnodejs helper library's ToastUtils, which no registry serves: short
// toasts for a context.
package org.cnodejs.android.md.ui.widget;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils with(Context context) {
        return new ToastUtils(context);
    }

    public void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
