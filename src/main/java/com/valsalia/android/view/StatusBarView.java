/*
 * A plain View painted with the main header color. Each constructor calls init, which sets that
 * background and then passes the view and its context to StatusBarHelper.adaptStatusBar.
 */
package com.valsalia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valsalia.android.R;
import com.valsalia.android.helper.StatusBarHelper;

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setBackgroundResource(R.color.main_header);
        StatusBarHelper.adaptStatusBar(getContext(), this);
    }
}
