/*
 * A Toolbar that, outside the layout editor, gives its navigation button a
 * NavigationFinishClickListener built from its own context during construction.
 */
package com.valsalia.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import org.cnodejs.android.md.ui.listener.NavigationFinishClickListener;

public class ToolbarView extends Toolbar {
    public ToolbarView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Context mContext;

    public void init(Context context) {
        if (!isInEditMode()) {
            mContext = context;
            // The cast requires the toolbar to be created with an Activity context. In edit mode
            // this step is skipped, so mContext stays null there.
            setNavigationOnClickListener(new NavigationFinishClickListener((Activity) context));
        }
    }
}
