/*
 * Sizes a placeholder view to full width and to the status bar height from ThemeUtils on KitKat
 * and later, where the status bar is translucent. On older versions the view collapses to zero
 * height.
 */
package com.valsalia.android.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.cnodejs.android.md.ui.widget.ThemeUtils;

public class StatusBarHelper {

    public static void adaptStatusBar(Context context,View statusBar){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ThemeUtils.getStatusBarHeight(context));
            statusBar.setLayoutParams(lp);// 透明状态栏

        }else{
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            statusBar.setLayoutParams(lp);
        }

    }
}
