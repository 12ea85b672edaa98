// Stand-in for the org.cnodejs helper library's HandlerUtils, which no registry serves: posts
// work to the main thread after a delay.
package org.cnodejs.android.md.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    private HandlerUtils() {
    }

    /**
     * Runs the task on the main looper after delayMillis; false when it could not be queued.
     */
    public static boolean postDelayed(Runnable task, long delayMillis) {
        return new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
