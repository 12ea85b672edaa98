/*
 * Gives a FancyButton a badge by passing every BGABadgeable call to one ButtonBadgeViewHelper.
 * Each constructor creates that helper with the badge placed at the top right. The button and the
 * helper meet only in onDraw, where the helper paints on the same canvas after the button has
 * drawn itself.
 */
package com.valsalia.android.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import cn.bingoogolapple.badgeview.BGABadgeViewHelper
import cn.bingoogolapple.badgeview.BGABadgeable
import cn.bingoogolapple.badgeview.BGADragDismissDelegate

import com.valsalia.android.helper.ButtonBadgeViewHelper

import mehdi.sakout.fancybuttons.FancyButton

class FancyButtonWithBadge : FancyButton, BGABadgeable {
    private val mBadgeViewHelper: ButtonBadgeViewHelper

    constructor(context: Context) : super(context) {

        mBadgeViewHelper = ButtonBadgeViewHelper(this, context, null, BGABadgeViewHelper.BadgeGravity.RightTop)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        mBadgeViewHelper = ButtonBadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightTop)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs after super.onDraw, so the badge is painted over the button's own background,
        // text and icon rather than under them.
        mBadgeViewHelper.drawBadge(canvas)
    }

    override fun showCirclePointBadge() {
        mBadgeViewHelper.showCirclePointBadge()
    }

    override fun showTextBadge(s: String) {
        mBadgeViewHelper.showTextBadge(s)
    }

    override fun hiddenBadge() {
        mBadgeViewHelper.hiddenBadge()
    }

    override fun showDrawableBadge(bitmap: Bitmap) {
        mBadgeViewHelper.showDrawable(bitmap)
    }

    override fun callSuperOnTouchEvent(motionEvent: MotionEvent): Boolean {

        // Returns false without passing the event on to FancyButton's own onTouchEvent.
        return false
    }

    override fun setDragDismissDelegage(bgaDragDismissDelegate: BGADragDismissDelegate) {
        mBadgeViewHelper.setDragDismissDelegage(bgaDragDismissDelegate)
    }

    override fun isShowBadge(): Boolean = mBadgeViewHelper.isShowBadge()

    override fun getBadgeViewHelper(): BGABadgeViewHelper = mBadgeViewHelper
}
