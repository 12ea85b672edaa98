/*
 * Implements press-back-twice-to-exit for IndexActivity, using a timestamp kept on the activity
 * itself.
 */
package com.valsalia.android.helper;

import com.valsalia.android.R;
import com.valsalia.android.activity.IndexActivity;

import org.cnodejs.android.md.ui.widget.ToastUtils;

public class MainActivityHelper {
    //  再按一次退出

    public static boolean back(IndexActivity indexActivity) {
        long secondBackPressedTime = System.currentTimeMillis();
        // More than 2000 ms since the recorded press shows the hint, records this press and
        // returns true; presses at 0 and 1500 ms make the second return false, while 0 and 2500 ms
        // return true again.
        if (secondBackPressedTime - indexActivity.firstBackPressedTime > 2000) {
            ToastUtils.with(indexActivity).show(R.string.press_back_again_to_exit);
            indexActivity.firstBackPressedTime = secondBackPressedTime;
            return true;
        }
        return false;
    }
}
