/*
 * Subclasses the badge library's BGABadgeViewHelper with no changes, passing all four constructor
 * arguments straight through.
 */
package com.valsalia.android.helper;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.bingoogolapple.badgeview.BGABadgeable;

/**
 * The badge library's helper, under the name FancyButtonWithBadge uses.
 */
public class ButtonBadgeViewHelper extends BGABadgeViewHelper {

    public ButtonBadgeViewHelper(BGABadgeable badgeable, Context context, AttributeSet attrs, BadgeGravity badgeGravity) {
        super(badgeable, context, attrs, badgeGravity);
    }
}
