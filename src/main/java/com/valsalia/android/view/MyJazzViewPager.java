/*
 * Provides a ViewPager where the page being revealed grows from half size while held in place
 * beneath the current page, giving a stacked transition. updateAdapter installs an adapter that
 * builds one PicImageView per Article and records it by position in a map. On each scroll
 * callback, onPageScrolled looks up the current and next pages in that map, loads the current
 * page's picture and hands both pages to animateStack. Only pages the adapter has already
 * instantiated take part.
 */
package com.valsalia.android.view;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valsalia.android.R;
import com.valsalia.android.model.Article;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MyJazzViewPager extends ViewPager {
    private static final String TAG = "MyJazzyViewPager";
    private static final float SCALE_MAX = 0.5f;

    private float mScale;
    private float mTrans;
    /**
     * Keyed by adapter position. Entries are added in instantiateItem and never removed here, so a
     * position that is built again replaces its earlier view.
     */
    private HashMap<Integer, PicImageView> mChildrenViews = new LinkedHashMap<Integer, PicImageView>();
    private PicImageView mLeft;
    private PicImageView mRight;

    public MyJazzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Treats offsets under 0.0001 as zero, so a page at rest gets exactly the minimum scale.
        float effectOffset = isSmall(positionOffset) ? 0 : positionOffset;
        mLeft = findViewFromObject(position);
        if (mLeft != null) {
            // Pictures are requested only here, not when a page is built.
            mLeft.loadImg(mLeft.mArticle);
        }
        // This is null when the current page is the last one, or when the next page has not been
        // instantiated yet.
        mRight = findViewFromObject(position + 1);
        animateStack(mLeft, mRight, effectOffset, positionOffsetPixels);
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void setObjectForPosition(PicImageView pivImage, int position) {
        mChildrenViews.put(position, pivImage);
    }

    public PicImageView findViewFromObject(int position) {
        return mChildrenViews.get(position);
    }

    private boolean isSmall(float positionOffset) {
        return Math.abs(positionOffset) < 0.0001;
    }

    protected void animateStack(PicImageView left, PicImageView right, float effectOffset, int positionOffsetPixels) {
        if (right != null) {
            // Scale the next page up from half size while sliding it in from behind
            {
                // Grows linearly with the offset: 0 gives 0.5, 0.5 gives 0.75, and an offset near
                // 1 gives almost 1.
                mScale = SCALE_MAX * effectOffset + SCALE_MAX;
                // ViewPager lays the next page one width plus margin to the right. This shift
                // pulls it back by that much, less the pixels already scrolled, so it stays under
                // the current page; for example, width 1000, margin 0 and 300 px scrolled give
                // -700.
                mTrans = -getWidth() - getPageMargin() + positionOffsetPixels;
            }
            ViewHelper.setScaleX(right, mScale);
            ViewHelper.setScaleY(right, mScale);
            ViewHelper.setTranslationX(right, mTrans);
        }
        if (left != null) {
            // Raising the current page keeps it drawn over the next page, which has been moved
            // beneath it.
            left.bringToFront();
        }
    }

    /**
     * Each call installs a new adapter. articleList is held rather than copied, so getCount
     * follows its current size.
     */
    public void updateAdapter(final List<Article> articleList){
        setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PicImageView imageView = new PicImageView(getContext(), articleList.get(position));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards a page tap to the pager's own click handling, so a listener set
                        // on the pager receives it.
                        performClick();
                    }
                });
                container.addView(imageView);
                // Registers the page so that scroll callbacks can find it by position.
                setObjectForPosition(imageView, position);
                return imageView;
            }

            @Override
            public int getCount() {
                return articleList.size();
            }
        });
    }

    public class PicImageView extends FrameLayout {
        @Bind(R.id.txtTitle)
        protected TextView txtTitle;
        @Bind(R.id.pic)
        SimpleDraweeView pic;
        public Article mArticle;

        public PicImageView(Context context) {
            super(context);
        }



        public void loadImg(Article article) {
            pic.setImageURI(Uri.parse(article.getBigThumb()));
        }

        /**
         * Only this constructor inflates the layout and binds txtTitle and pic. The other
         * constructors leave both fields null, so loadImg needs a view built here.
         */
        public PicImageView(Context context, Article article) {
            super(context);
            inflate(context, R.layout.item_pic_view, this);
            ButterKnife.bind(this);
            mArticle = article;
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GenericDraweeHierarchy hierarchy =
                    new GenericDraweeHierarchyBuilder(getResources())
                            .setFadeDuration(300)
                            .setProgressBarImage(new ProgressBarDrawable())
                            .build();
            pic.setHierarchy(hierarchy);

            txtTitle.setText(mArticle.getTitle());
        }

        public PicImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }
}
