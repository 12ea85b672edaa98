package com.valsalia.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The home screen's tab strip: the served PagerSlidingTabStrip, which already holds what
 * IndexMainView calls.
 */
public class IndexPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public IndexPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public IndexPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
