/*
 * Shows one article and its replies in a RecyclerView: position 0 is a header row with title,
 * service logo, date and rendered web content, and each later position is one reply.
 * onBindViewHolder picks the row type and hands each holder its index through update, shifting
 * reply indexes down by one. The vote button sends an async vote request through ApiClient; the
 * callback records the current user's id on the reply and refreshes the button only if the holder
 * still shows that reply. The reply button calls back to the host through OnAtClickListener with
 * the author's login name.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsalia.android.R;
import com.valsalia.android.activity.ServiceDetailActivity;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.helper.ContextHelper;
import com.valsalia.android.helper.LogHelper;
import com.valsalia.android.helper.LoginHelper;
import com.valsalia.android.helper.LoginShared;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Reply;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.HxttWebView;
import com.squareup.picasso.Picasso;

import org.cnodejs.android.md.ui.widget.ToastUtils;
import org.cnodejs.android.md.util.FormatUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REPLY = 1;
    private LayoutInflater inflater;
    private Activity activity;
    private Article article;
    private OnAtClickListener onAtClickListener;
    /**
     * Set the first time the header row is bound; until then it is null and scrollHeight cannot be
     * used.
     */
    private HeaderViewHolder header_holder;
    /**
     * Makes the header fill itself only once per article; setArticle clears it so a new article is
     * drawn again.
     */
    private boolean isHeaderShow = false;
    /**
     * Service used for the logo click when no article has been set yet.
     */
    private Service mService;

    public ArticleAdapter(Service service, Activity activity, @NonNull OnAtClickListener onAtClickListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.onAtClickListener = onAtClickListener;
        mService = service;
    }

    /**
     * Height of the header's top block as last measured, so it is only meaningful after that block
     * has been laid out.
     */
    public int scrollHeight() {
        return header_holder.lyTop.getMeasuredHeight();
    }

    public void setArticle(Article article) {
        this.article = article;
        isHeaderShow = false;
    }

    @Override
    public int getItemCount() {
        // One header plus one row per reply: 3 replies give 4 items, and a null article gives 0
        // rows.
        return article == null ? 0 : (article.replyListCount() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        return article != null && position != 0 ?
                TYPE_REPLY : TYPE_HEADER;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_article_content,
                        parent, false));
                break;
            default:
                holder = new ReplyViewHolder(inflater.inflate(R.layout.item_article_reply,
                        parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reply rows take position - 1, so adapter position 3 shows reply index 2.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                header_holder = (HeaderViewHolder) holder;
                holder.update(position);
                break;
            default:
                holder.update(position - 1);
                break;
        }
    }

    public void showAccessTokenErrorDialog() {
        new MaterialDialog.Builder(activity)
                .content(R.string.access_token_error_tip)
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * Position and reply are copied before the request because the holder may be recycled for
     * another row before the response arrives.
     */
    private void upTopicAsyncTask(ReplyViewHolder holder) {

        final int position = holder.position;
        final Reply reply = holder.reply;
        ApiClient.service.upArticle(holder.reply.getId(), new Callback<Void>() {
            @Override
            public void success(Void nothing, Response response) {
                LogHelper.debug("up article success");
                // The vote is added to the captured reply's up list, not the holder's, so it is
                // still there when that reply is bound again later.
                String userId = LoginShared.getId(activity);
                // Records the vote once on the captured reply object, so it also shows when the row
                // is rebound later.
                if (!reply.getUpList().contains(userId)) {
                    reply.getUpList().add(
                            userId);
                }
                // only refresh the button if the holder still shows the same reply
                if (position == holder.position) {
                    holder.btnUp.setText(String.valueOf(holder.reply.getUpSize()));
                    holder.btnUp.setCompoundDrawablesWithIntrinsicBounds(
                            holder.reply.getUpList().contains(userId) ?
                                    R.drawable.ic_thumb_up_theme_24dp :
                                    R.drawable.ic_thumb_up_grey600_24dp,
                            0, 0, 0);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 403 response is treated as an access token problem; any other failure,
                // including one with no response at all, shows a network toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
                    showAccessTokenErrorDialog();
                } else {
                    ToastUtils.with(activity).show(R.string.network_failed);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        protected void update(int position) {
            // OVERRIDE
        }
    }

    public class HeaderViewHolder extends ViewHolder {

        @Bind(R.id.txtLoginName)
        protected TextView txtLoginName;
        @Bind(R.id.imgAvatar)
        protected ImageView imgAvatar;
        @Bind(R.id.txtCreateTime)
        protected TextView txtCreateTime;
        @Bind(R.id.webContent)
        protected HxttWebView webContent;
        @Bind(R.id.lyTop)
        protected LinearLayout lyTop;
        @Bind(R.id.txtTitle)
        protected TextView txtTitle;

        @Bind(R.id.lyNoReply)
        protected ViewGroup lyNoReply;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imgAvatar)
        protected void onServiceLogoClick() {
            // Falls back to the constructor's service while no article is set.
            ServiceDetailActivity.openWithTransitionAnimation(activity, article != null ? article.getService() : mService, imgAvatar);
        }

        @Override
        public void update(int position) {
            // Skipping the refill after the first bind keeps the web content from being loaded
            // again each time the header scrolls back into view.
            if (!isHeaderShow) {
                txtTitle.setText(article.getTitle());
                Picasso.with(activity)
                        .load(article.getService().getLogo())
                        .placeholder(R.drawable.image_placeholder)
                        .into(imgAvatar);
                txtLoginName.setText(article.getService().getName());
                txtCreateTime.setText(activity.getString(R.string.post_at_$) +
                        FormatUtils.getRecentlyTimeText(article.getPubAt()));
                // The article supplies content chosen by whether the network is fast, and this
                // holder is passed along to the web view.
                webContent.loadRenderedContent(article.getHandleContent(ContextHelper.isFastNetwork(itemView.getContext())), this);
                onLoadCompleted();
                isHeaderShow = true;
            }
        }

        public void onLoadCompleted() {
            // The no-reply panel is visible only when the article has zero replies.
            lyNoReply.setVisibility(article.replyListCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public class ReplyViewHolder extends ViewHolder {

        @Bind(R.id.txtLoginName)
        protected TextView txtLoginName;
        @Bind(R.id.imgAvatar)
        protected ImageView imgAvatar;
        @Bind(R.id.txtReplyIndex)
        protected TextView txtReplyIndex;
        @Bind(R.id.iconDeepLine)
        protected View iconDeepLine;
        @Bind(R.id.iconShadowGap)
        protected View iconShadowGap;
        @Bind(R.id.txtCreateTime)
        protected TextView txtCreateTime;
        @Bind(R.id.btnUp)
        protected TextView btnUp;
        @Bind(R.id.txtReplyContent)
        protected TextView txtReplyContent;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private Reply reply;
        /**
         * Stays -1 until the first update, so a vote callback can never match a holder that has
         * not been bound yet.
         */
        private int position = -1;

        public void scrollToReply() {
            txtReplyContent.scrollBy(0, 0);
        }

        @Override
        public void update(int position) {
            this.position = position;
            reply = article.replyOfIndex(position);
            Picasso.with(activity)
                    .load(reply.getAuthor().getAvatarUrl())
                    .placeholder(R.drawable.image_placeholder)
                    .into(imgAvatar);

            txtLoginName.setText(reply.getAuthor().getLoginName());
            // Shows the reply as a one-based number with a suffix, so index 0 reads as 1.
            txtReplyIndex.setText((this.position + 1) + "楼");
            txtCreateTime.setText(FormatUtils.getRecentlyTimeText(reply.getCreateAt()));
            btnUp.setText(String.valueOf(reply.getUpSize()));
            btnUp.setCompoundDrawablesWithIntrinsicBounds(
                    reply.getUpList().contains(LoginShared.getId(activity)) ?
                            R.drawable.ic_thumb_up_theme_24dp :
                            R.drawable.ic_thumb_up_grey600_24dp,
                    0, 0, 0);

            // Only the last reply hides the connector line and shows the shadow gap; with 3
            // replies that is index 2.
            iconDeepLine.setVisibility(position == (article.replyListCount() - 1) ? View.GONE : View.VISIBLE);
            iconShadowGap.setVisibility(position == (article.replyListCount() - 1) ? View.VISIBLE : View.GONE);

            txtReplyContent.setText(reply.getContent());
        }

        @OnClick(R.id.btnUp)
        protected void onBtnUpsClick() {
            // The vote is sent only when the login check returns false.
            if (!LoginHelper.loginCheckUnLoginWithInstruct(activity)) {
                upTopicAsyncTask(this);
            }
        }

        @OnClick(R.id.imgAvatar)
        protected void onBtnAvatarClick() {
        }

        @OnClick(R.id.article_item_reply_btn_at)
        protected void onBtnAtClick() {
            // The same login check guards the reply button; when it returns true nothing is passed
            // to the host.
            if (LoginHelper.loginCheckUnLoginWithInstruct(activity)) return;
            onAtClickListener.onAt(this.reply.getAuthor().getLoginName());
        }
    }

    /**
     * Implemented by the host to receive the login name of the reply author whose reply button was
     * tapped.
     */
    public interface OnAtClickListener {

        public void onAt(String loginName);
    }
}
