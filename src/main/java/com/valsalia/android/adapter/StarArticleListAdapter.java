/*
 * Feeds a RecyclerView with article rows and, once the list reaches twenty entries, one extra
 * footer row that shows either a loading or a finished icon. getItemCount and getItemViewType
 * decide where the footer sits, onCreateViewHolder picks the holder class by view type, and
 * onBindViewHolder hands the position to the holder's own update method. The article list is kept
 * by reference, so whoever changes it must notify the adapter afterwards. The loading flag is
 * shared with the footer holder and read again on each rebind.
 */
package com.valsalia.android.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.activity.ArticleActivity;
import com.valsalia.android.helper.ContextHelper;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Service;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StarArticleListAdapter extends RecyclerView.Adapter<StarArticleListAdapter.ViewHolder> {

    private static final int TYPE_NORMAL = 0;

    private static final int TYPE_LOAD_MORE = 1;

    private LayoutInflater inflater;

    /**
     * Read by canLoadMore and by the footer holder; setLoading changes it without notifying, so
     * the footer shows the new state only after that row is rebound.
     */
    private boolean loading = false;

    private Activity activity;

    private List<Article> articleList;

    /**
     * When non-null, clicks open articles under this service instead of each article's own
     * service.
     */
    public Service mService;

    public StarArticleListAdapter(Activity activity, @NonNull List<Article> articleList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.articleList = articleList;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean canLoadMore() {
        // Twenty is the same threshold that adds the footer, so a list of fewer than twenty
        // articles never reports that more can be loaded, and a load already running blocks a
        // second one.
        return (articleList.size() >= 20 && !loading);
    }

    public int getItemCount() {
        // Example: 20 articles give 21 items with the footer at position 20; 19 articles give 19
        // items and no footer.
        return (articleList.size() >= 20) ? articleList.size() + 1 : articleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only when the footer exists; every other
        // position maps unchanged to an article index.
        return (articleList.size() >= 20 && position == getItemCount() - 1) ? TYPE_LOAD_MORE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_LOAD_MORE:
                holder = new LoadMoreViewHolder(inflater.inflate(R.layout.activity_item_load_more, parent, false));
                break;
            default:
                holder = new NormalViewHolder(inflater.inflate(R.layout.item_article, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    public class NormalViewHolder extends ViewHolder {
        @Bind(R.id.main_item_layout_thumbs)
        protected TableLayout layThumbs;
        @Bind(R.id.main_item_layout)
        protected LinearLayout layMain;
        @Bind(R.id.main_item_img_thumb)
        protected ImageView imgArticleThumb;
        @Bind(R.id.main_item_img_thumb0)
        protected ImageView imgArticleThumb0;
        @Bind(R.id.main_item_img_thumb1)
        protected ImageView imgArticleThumb1;
        @Bind(R.id.main_item_img_thumb2)
        protected ImageView imgArticleThumb2;
        @Bind(R.id.title_first)
        protected TextView txtTitle;
        @Bind(R.id.title_second1)
        protected LinearLayout layTitleSecond1;
        @Bind(R.id.title_second2)
        protected LinearLayout layTitleSecond2;
        @Bind(R.id.txt_service1)
        protected TextView txtService1;
        @Bind(R.id.txt_reply1)
        protected TextView txtReply1;
        @Bind(R.id.txt_service2)
        protected TextView txtService2;
        @Bind(R.id.txt_reply2)
        protected TextView txtReply2;

        private Article article;

        @OnClick(R.id.main_item_layout)
        protected void onBtnItemClick() {
            // article is assigned in update, so this click depends on the holder having been bound
            // at least once.
            ArticleActivity.open(activity, article, mService == null ? article.getService() : mService);
        }

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // single thumbnail takes a third of the screen width
            ViewGroup.LayoutParams layoutParams = imgArticleThumb.getLayoutParams();
            // With a 1080 px wide screen and 28 dp converting to 84 px, each single thumbnail is
            // (1080 - 84) / 3 = 332 px wide; this runs once per holder, not on every bind.
            int screenWidth = imgArticleThumb.getContext().getResources().getDisplayMetrics().widthPixels;
            layoutParams.width = (screenWidth - ContextHelper.dp(28, imgArticleThumb.getContext())) / 3;
            imgArticleThumb.setLayoutParams(layoutParams);

        }

        @Override
        protected void update(int position) {
            article = articleList.get(position);
            txtTitle.setText(article.getTitle());
            txtService1.setText(article.getService().getName());
            txtService2.setText(article.getService().getName());
            txtReply1.setText(String.valueOf(article.getReplyCount()) + "评论");
            txtReply2.setText(String.valueOf(article.getReplyCount()) + "评论");
            // Every branch sets all four visibilities because holders are recycled; skipping one
            // would leave a view in the state of the article bound before.
            if (article.hasThumbThree()) {//有三幅图
                layThumbs.setVisibility(View.VISIBLE);
                imgArticleThumb.setVisibility(View.GONE);
                layTitleSecond2.setVisibility(View.VISIBLE);
                layTitleSecond1.setVisibility(View.GONE);
                Picasso.with(imgArticleThumb0.getContext()).load(article.getThumb0()).into(imgArticleThumb0);
                Picasso.with(imgArticleThumb1.getContext()).load(article.getThumb1()).into(imgArticleThumb1);
                Picasso.with(imgArticleThumb2.getContext()).load(article.getThumb2()).into(imgArticleThumb2);
            } else if (article.hasThumbOnlyOne()) {//有一幅图
                layThumbs.setVisibility(View.GONE);
                imgArticleThumb.setVisibility(View.VISIBLE);
                layTitleSecond2.setVisibility(View.GONE);
                layTitleSecond1.setVisibility(View.VISIBLE);
                Picasso.with(imgArticleThumb.getContext()).load(article.getThumb0()).into(imgArticleThumb);
            } else {//无图
                layThumbs.setVisibility(View.GONE);
                imgArticleThumb.setVisibility(View.GONE);
                layTitleSecond2.setVisibility(View.GONE);
                layTitleSecond1.setVisibility(View.VISIBLE);
            }
        }
    }

    public class LoadMoreViewHolder extends ViewHolder {

        @Bind(R.id.item_load_more_icon_loading)
        protected View iconLoading;

        @Bind(R.id.item_load_more_icon_finish)
        protected View iconFinish;

        protected LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void update(int position) {
            // The two icons are always set opposite to each other, so exactly one is visible.
            iconLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
            iconFinish.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Base holder whose update does nothing; the adapter calls update on every bind, so subclasses
     * override it to fill their views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ViewHolder(View itemView) {
            super(itemView);
        }

        protected void update(int position) {
        }
    }
}
