/*
 * Shows article images one at a time, slides between them on horizontal swipes and fades the whole
 * switcher in and out. A caller sets articleList, currentPosition and currentImg, uses this view
 * as a touch listener and calls showImageSwitcher and updateImageSwitcherView. onTouch then either
 * moves currentPosition and reloads the image, or hides the switcher on a tap. Picasso loads each
 * image into an ImageSwitcherPicasso target, which hands the bitmap to the switcher so that its in
 * and out animations play.
 */
package com.valsalia.android.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AnimationUtils
import android.widget.ImageSwitcher
import android.widget.Toast

import com.valsalia.android.R
import com.valsalia.android.model.Article
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class HxttImageSwitcher : ImageSwitcher, View.OnTouchListener {

    private var mContext: Context? = null

    var articleList: List<Article>? = null
    var currentPosition: Int = 0
    private var downX: Float = 0f
    var currentImg: Drawable? = null
    // Picasso keeps only a weak reference to its target, so the pending one is held here.
    private var imageTarget: Target? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context) {
        mContext = context
    }

    // Swiping right shows the previous image, swiping left the next one; a tap hides the switcher.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->

                downX = event.x
            MotionEvent.ACTION_UP -> {
                val lastX = event.x
                // For example, with a slop of 16 px, a down at x=100 and an up at x=130 give 30 >
                // 16 and step back one image. An up at x=110 gives only 10, so it counts as a tap
                // and hides the switcher.
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                // Only the x positions of the down and up events are compared, so vertical
                // movement is ignored and an x moved by no more than the touch slop counts as a
                // tap.
                if (lastX - downX > slop) {

                    if (currentPosition > 0) {
                        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_in)
                        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_out)
                        currentPosition--
                        updateImageSwitcherView()
                    } else {
                        Toast.makeText(mContext, "已经是第一张", Toast.LENGTH_SHORT).show()
                    }
                } else if (downX - lastX > slop) {

                    // At the last index, size - 1, the position stays where it is and a toast is
                    // shown. An empty list also lands here, because 0 < -1 is false.
                    if (currentPosition < articleList!!.size - 1) {
                        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_in)
                        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_out)
                        currentPosition++
                        updateImageSwitcherView()
                    } else {
                        Toast.makeText(mContext, "到了最后一张", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    hideImageSwitcher()
                }
            }
        }
        // Every event is consumed; returning true on ACTION_DOWN is what lets the ACTION_UP of the
        // same gesture reach this listener.
        return true
    }

    fun updateImageSwitcherView() {
        val mImageSwitcherPicasso = ImageSwitcherPicasso(mContext!!, this)
        imageTarget = mImageSwitcherPicasso
        // currentImg goes to Picasso as both the placeholder and the error drawable. The target
        // ignores both of the callbacks that receive them, so the switcher keeps showing its
        // current image during loading and after a failure.
        Picasso.with(this.mContext)
                .load(articleList!![currentPosition].getBigThumb())
                .placeholder(currentImg)               // optional---预加载图像
                .error(currentImg)                  // optional
                .into(mImageSwitcherPicasso)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    fun hideImageSwitcher() {
        // animate() exists only from API 12, so older devices hide at once with no fade.
        // INVISIBLE, unlike GONE, keeps the view's layout space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.INVISIBLE
                }
            })
        } else {
            visibility = View.INVISIBLE
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    fun showImageSwitcher() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // Clearing the swipe animations lets an image set while opening appear without
            // sliding. Alpha is reset to 0 so that the fade always starts from fully transparent.
            inAnimation = null
            outAnimation = null
            visibility = View.VISIBLE
            alpha = 0f
            // A new listener is needed because the view reuses its animator, which would otherwise
            // still carry the hide listener and make the view invisible again when this fade-in
            // ends.
            animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
        } else {
            visibility = View.VISIBLE
        }
    }

    inner class ImageSwitcherPicasso(private val mContext: Context, private val mImageSwitcher: ImageSwitcher) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
            // The bitmap is wrapped with the view's resources to get the right density, and
            // setImageDrawable plays the switcher's current in and out animations.
            mImageSwitcher.setImageDrawable(BitmapDrawable(mContext.resources, bitmap))
        }

        override fun onBitmapFailed(drawable: Drawable) {
        }

        override fun onPrepareLoad(drawable: Drawable) {}
    }
}
