/*
 * Feeds a list of Article objects to a RecyclerView and appends one footer row when the list is
 * not empty. getItemCount and getItemViewType agree that the footer is the last position.
 * onCreateViewHolder picks a holder by type, and onBindViewHolder calls that holder's update.
 * Article rows pick one of three layouts from the article's thumbnail count, and a tap opens the
 * article with the adapter's Service. The footer shows a loading or finished icon from the
 * adapter's loading flag, which setLoading changes and canLoadMore reads.
 */
package com.valsalia.android.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valsalia.android.R;
import com.valsalia.android.activity.ArticleActivity;
import com.valsalia.android.helper.ContextHelper;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Service;

import java.util.List;

/**
 * The adapter keeps the caller's list instead of copying it. Changes the caller makes show up on
 * the next layout pass or notify call.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder>
{
    /**
     * These view-type ids are only compared inside this adapter, so any two distinct values work.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private Activity activity;
    private LayoutInflater inflater;
    private List<Article> articleList;
    /**
     * This is read at bind time by the footer and by canLoadMore. It starts false, so the footer
     * first shows the finished icon.
     */
    private boolean loading = false;
    public Service mService;

    public ArticleListAdapter(Activity activity, @NonNull List<Article> articleList, Service service)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.articleList = articleList;
        mService = service;
    }

    /**
     * Only the flag is stored here. The footer icon changes the next time the footer row is bound,
     * so the caller must notify that position to see it.
     */
    public void setLoading(boolean loading)
    {
        this.loading = loading;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With 3 articles getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // normal. With an empty list no position is a footer.
        if (articleList.size() < 1 || position != getItemCount() - 1)
        {
            return TYPE_NORMAL;
        }
        else
        {
            return TYPE_LOAD_MORE;
        }
    }

    /**
     * Loading more is refused while a load is in progress and when the list is empty. With an
     * empty list no footer exists to start a load.
     */
    public boolean canLoadMore()
    {
        return articleList.size() >= 1 && !loading;
    }

    @Override
    public int getItemCount()
    {
        // The extra 1 is the footer row. An empty list yields 0 rows, with no footer.
        return articleList.size() >= 1 ? articleList.size() + 1 : articleList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ViewHolder holder;
        switch (viewType)
        {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                // Any type other than TYPE_LOAD_MORE builds an article row.
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_article, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Each holder type overrides update, so the right binding runs without any type check
        // here.
        holder.update(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        protected ViewHolder(View itemView)
        {
            super(itemView);
        }

        /**
         * This does nothing by default. Both subclasses override it.
         */
        protected void update(int position)
        {

        }
    }

    public class NormalViewHolder extends ViewHolder
    {
        /**
         * This is the article last bound to this row, used by the click handler. It is null until
         * the first update.
         */
        private Article article;
        @Bind(R.id.main_item_layout) protected LinearLayout layMain;
        @Bind(R.id.main_item_layout_thumbs) protected TableLayout layThumbs;
        @Bind(R.id.title_first) protected TextView txtTitle;
        @Bind(R.id.txt_service1) protected TextView txtService1;
        @Bind(R.id.txt_service2) protected TextView txtService2;
        @Bind(R.id.txt_reply1) protected TextView txtReply1;
        @Bind(R.id.txt_reply2) protected TextView txtReply2;
        @Bind(R.id.main_item_img_thumb0) protected SimpleDraweeView imgArticleThumb0;
        @Bind(R.id.main_item_img_thumb1) protected SimpleDraweeView imgArticleThumb1;
        @Bind(R.id.main_item_img_thumb2) protected SimpleDraweeView imgArticleThumb2;
        @Bind(R.id.main_item_img_thumb) protected SimpleDraweeView imgArticleThumb;
        @Bind(R.id.title_second1) protected LinearLayout layTitleSecond1;
        @Bind(R.id.title_second2) protected LinearLayout layTitleSecond2;

        public NormalViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

            /** reset ImageView's layoutParams */
            ViewGroup.LayoutParams layoutParams = imgArticleThumb.getLayoutParams();
            // The single thumbnail's width is set once per holder. For example, with a 1080 px
            // screen and ContextHelper.dp(28, ...) returning 84, the width is (1080 - 84) / 3 =
            // 332 px. The width is not recomputed on rotation for an existing holder.
            int screenWidth = imgArticleThumb.getContext().getResources().getDisplayMetrics().widthPixels;
            layoutParams.width = (screenWidth - ContextHelper.dp(28, imgArticleThumb.getContext())) / 3;
            imgArticleThumb.setLayoutParams(layoutParams);
        }

        @OnClick(R.id.main_item_layout)
        protected void onBtnItemClick()
        {
            // This opens whichever article was bound most recently, because recycled holders
            // overwrite the article field in update.
            ArticleActivity.open(activity, article, mService);
        }

        @Override
        protected void update(int position)
        {
            // The article is saved so a later tap opens the row's current article, not the one
            // shown when the holder was created.
            article = articleList.get(position);
            txtTitle.setText(article.getTitle());
            // The service name and reply count go into both title-area variants. Only one of
            // layTitleSecond1 or layTitleSecond2 is visible, depending on the branch below.
            txtService1.setText(article.getService().getName());
            txtService2.setText(article.getService().getName());
            txtReply1.setText(String.valueOf(article.getReplyCount()) + "评论");
            txtReply2.setText(String.valueOf(article.getReplyCount()) + "评论");
            // hasThumbThree is tested before hasThumbOnlyOne, so an article matching both uses the
            // three-image grid. Every branch sets all four visibilities, which clears leftovers
            // from a recycled row's previous article.
            if (article.hasThumbThree())
            {
                layThumbs.setVisibility(View.VISIBLE);
                imgArticleThumb.setVisibility(View.GONE);
                layTitleSecond2.setVisibility(View.VISIBLE);
                layTitleSecond1.setVisibility(View.GONE);
                imgArticleThumb0.setImageURI(Uri.parse(article.getThumb0()));
                imgArticleThumb1.setImageURI(Uri.parse(article.getThumb1()));
                imgArticleThumb2.setImageURI(Uri.parse(article.getThumb2()));
            }
            else if (article.hasThumbOnlyOne())
            {
                layThumbs.setVisibility(View.GONE);
                imgArticleThumb.setVisibility(View.VISIBLE);
                layTitleSecond2.setVisibility(View.GONE);
                layTitleSecond1.setVisibility(View.VISIBLE);
                // The single-image layout reuses thumb0, the same URL the grid puts in its first
                // cell.
                imgArticleThumb.setImageURI(Uri.parse(article.getThumb0()));
            }
            else
            {
                layThumbs.setVisibility(View.GONE);
                imgArticleThumb.setVisibility(View.GONE);
                layTitleSecond2.setVisibility(View.GONE);
                layTitleSecond1.setVisibility(View.VISIBLE);
            }
        }
    }

    public class LoadMoreViewHolder extends ViewHolder
    {
        @Bind(R.id.item_load_more_icon_loading) protected View iconLoading;
        @Bind(R.id.item_load_more_icon_finish) protected View iconFinish;

        protected LoadMoreViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void update(int position)
        {
            // The two icons are always opposite. If loading is true the spinner shows and the
            // finish icon is hidden, and if false the reverse.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

}
