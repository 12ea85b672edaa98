/*
 * Shows one article with its replies in a RecyclerView and lets the signed-in user reply to, star,
 * unstar and share it. open packs the article id, the article JSON and a service JSON into the
 * Intent. onCreate reads them back, renders any article it received at once and then calls
 * loadArticle, whose success callback replaces article and redraws through setContent. The article
 * field is null until the Intent or the network supplies it, so most click handlers check it
 * first. Replies are typed into a bottom PopupWindow managed by the inner ReplyHandler, which
 * posts the text and inserts the new reply locally; a horizontal fling closes the screen.
 */
package com.valsalia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valsalia.android.R;
import com.valsalia.android.adapter.ArticleAdapter;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.LoginHelper;
import com.valsalia.android.helper.LoginShared;
import com.valsalia.android.helper.StatiUtil;
import com.valsalia.android.helper.UMengUtil;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Author;
import com.valsalia.android.model.Reply;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.ToolbarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import org.cnodejs.android.md.ui.widget.RefreshLayoutUtils;
import org.cnodejs.android.md.ui.widget.ToastUtils;
import org.cnodejs.android.md.util.ShipUtils;
import org.joda.time.DateTime;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ArticleAdapter.OnAtClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Extra key for the id only; the article and service themselves travel under DataHelper's tag
     * keys.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    public Service mService;
    @Bind(R.id.btn_add_reply)
    protected FancyButton btnAddReply;
    @Bind(R.id.btn_comment)
    protected BGABadgeImageView btnComment;
    @Bind(R.id.btn_star)
    protected ImageButton btnStar;
    @Bind(R.id.btn_unstar)
    protected ImageButton btnUnStar;
    @Bind(R.id.article_refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @Bind(R.id.article_recycler_view)
    protected RecyclerView recyclerView;
    @Bind(R.id.article_toolbar)
    protected ToolbarView toolbar;
    @Bind(R.id.article_layout_root)
    protected ViewGroup layoutRoot;
    @Bind(R.id.article_layout_no_data)
    protected ViewGroup layoutNoData;
    /**
     * Taken from the Intent and used for the load, star, unstar and reply calls and the browser
     * URL, so these work even before article is loaded.
     */
    private String articleId;
    /**
     * Replaced whole by each successful load, and changed in place by star, unstar and
     * insertReply.
     */
    private Article article;
    private ArticleAdapter adapter;
    /**
     * Non-cancelable progress dialog shown while a reply is posting; only the reply callbacks
     * dismiss it.
     */
    private MaterialDialog dialog;
    private ReplyHandler replyHandler;
    /**
     * Holds the same inflated view that replyHandler is bound to, so both refer to one EditText.
     */
    private PopupWindow replyWindow;
    private GestureDetector gestureDetector;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity. article must
     * not be null, and when service is null the article's own service is serialized instead, so
     * that must be non-null in that case.
     */
    public static void open(Context context, Article article, Service service) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(EXTRA_ARTICLE_ID, article.getId());
        intent.putExtra(DataHelper.TAG_ARTICLE, article.toJSON());

        intent.putExtra(DataHelper.TAG_SERVICE,
                service != null ? service.toJSON() : article.getService().toJSON());

        context.startActivity(intent);
    }

    /**
     * ButterKnife.bind must come before any use of toolbar, recyclerView or layoutRoot, and the
     * adapter, popup and dialog must exist before setContent or the load callbacks touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);

        UMengUtil.setApiKey();

        articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
        article = DataHelper.articleFromJSON(this);
        mService = DataHelper.serviceFromJSON(this);

        gestureDetector = new GestureDetector(new SwipeGestureDetector());

        StatiUtil.eventArticle(this, articleId);

        toolbar.inflateMenu(R.menu.article);
        toolbar.setOnMenuItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleAdapter(mService, this, this);
        recyclerView.setAdapter(adapter);

        // Create reply window
        LayoutInflater inflater = LayoutInflater.from(this);
        // layoutRoot is passed only so the layout params resolve; attachToRoot is false because
        // the popup owns this view.
        View replyWindowView = inflater.inflate(R.layout.activity_reply_window, layoutRoot, false);
        replyHandler = new ReplyHandler(replyWindowView);
        replyWindow = new PopupWindow(replyWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for outside taps and the back key to dismiss it.
        replyWindow.setBackgroundDrawable(new ColorDrawable(0x01000000));
        replyWindow.setFocusable(true);
        replyWindow.setOutsideTouchable(true);
        replyWindow.setAnimationStyle(R.style.AppWidget_ReplyWindowAnim);

        dialog = new MaterialDialog.Builder(this)
                .content(R.string.posting).progress(true, 0).cancelable(false).build();

        RefreshLayoutUtils.initOnCreate(refreshLayout, this);

        // Renders the Intent's copy right away so the screen has content while the load below,
        // which runs in every case, is in flight.
        if (article != null) {
            setContent();
        }

        loadArticle();
    }

    /**
     * Returns true only for the open-in-browser item to mark it handled; any other item returns
     * false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_open_in_browser:
                ShipUtils.openInBrowser(this, DataHelper.HXTT_HOST + "/article/" + articleId);
                return true;
            default:
                return false;
        }
    }

    /**
     * Requires a non-null article: it hands it to the adapter, hides the empty-state view, stops
     * the refresh spinner and syncs the star buttons.
     */
    public void setContent() {
        adapter.setArticle(article);
        adapter.notifyDataSetChanged();
        layoutNoData.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        setStarStatus();
    }

    /**
     * With a reply count of zero no badge call is made, so the button is left as it was.
     */
    public void setReplyContent() {
        if (article.getReplyCount() > 0) {
            btnComment.showTextBadge(article.getReplyCountDisplay());
        }
    }

    /**
     * Asynchronous; both callbacks check isFinishing so that a response arriving after the user
     * leaves does not touch views. Success replaces the whole article, so local changes such as
     * inserted replies give way to the server copy. On failure a 404 picks the not-found message
     * and anything else, including an error with no response, the generic one; the old article
     * stays on screen.
     */
    public void loadArticle() {
        ApiClient.service.getArticle(articleId, new retrofit.Callback<Result<Article>>() {
            @Override
            public void success(Result<Article> result, Response response) {
                if (!isFinishing()) {
                    article = result.getData();
                    setContent();
                    setReplyContent();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isFinishing()) {
                    if (error.getResponse() != null && error.getResponse().getStatus() == 404) {
                        ToastUtils.with(ArticleActivity.this).show(R.string.article_not_found);
                    } else {
                        ToastUtils.with(ArticleActivity.this).show(R.string.data_load_failed);
                    }
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Triggered by the swipe-down gesture; the spinner is stopped by setContent on success or by
     * the failure callback.
     */
    @Override
    public void onRefresh() {
        loadArticle();
    }

    /**
     * Exactly one of the two buttons is visible at a time; INVISIBLE keeps each button's space in
     * the layout.
     */
    public void setStarStatus() {
        if (article.isStarredOrFalse()) {
            btnStar.setVisibility(View.INVISIBLE);
            btnUnStar.setVisibility(View.VISIBLE);
        } else {
            btnStar.setVisibility(View.VISIBLE);
            btnUnStar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAt(String loginName) {
        Editable editable = replyHandler.edtContent.getText();
        editable.insert(replyHandler.edtContent.getSelectionEnd(), " @" + loginName + " ");
        showReplyWindow();
    }

    /**
     * Focus is requested after the popup is shown so the EditText inside it can take it, and the
     * soft keyboard is then forced open.
     */
    public void showReplyWindow() {
        replyWindow.showAtLocation(layoutRoot, Gravity.BOTTOM, 0, 0);

        replyHandler.edtContent.requestFocus();
        InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Does nothing when no article is loaded or when the login check returns true.
     */
    @OnClick(R.id.btn_add_reply)
    protected void onBtnReplyClick() {
        if (article == null) {
            return;
        }

        if (LoginHelper.loginCheckUnLoginWithInstruct(this)) {
            return;
        }

        showReplyWindow();
    }

    /**
     * Starts from the two default SHARE_MEDIA targets and swaps in a four-target list, with the
     * WEIXIN pair in front, only when that app is installed. Nothing opens when article is null.
     * The text is the content run through htmlEscape, and the link uses the article's own id.
     */
    @OnClick(R.id.btn_share)
    protected void onBtnShareClick() {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
        };

        if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
            };
        }

        if (article != null) {
            new ShareAction(this).setDisplayList(displaylist)
                    .withTitle(article.getTitle())
                    .withText(DataHelper.htmlEscape(article.getContent()))
                    .withMedia(new UMImage(this, article.getThumbForShare()))
                    .withTargetUrl(DataHelper.HXTT_HOST + "/article/" + article.getId())
                    .open();
        }
    }

    /**
     * Same guards as replying. The local article and the buttons change only after the server
     * confirms; every failure shows the network_failed toast and leaves the star state as it was.
     */
    @OnClick(R.id.btn_star)
    protected void onBtnStarClick() {
        if (article == null) {
            return;
        }

        if (LoginHelper.loginCheckUnLoginWithInstruct(this)) {
            return;
        }

        ApiClient.service.starArticle(articleId, new retrofit.Callback<Void>() {
            @Override
            public void success(Void nothing, Response response) {
                article.star();
                setStarStatus();
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
                    ToastUtils.with(ArticleActivity.this).show(R.string.network_failed);
                } else {
                    ToastUtils.with(ArticleActivity.this).show(R.string.network_failed);
                }
            }
        });
    }

    /**
     * Mirror of onBtnStarClick using unstarArticle and article.unstar().
     */
    @OnClick(R.id.btn_unstar)
    protected void onBtnUnStarClick() {
        if (article == null) {
            return;
        }

        if (LoginHelper.loginCheckUnLoginWithInstruct(this)) {
            return;
        }

        ApiClient.service.unstarArticle(articleId, new retrofit.Callback<Void>() {
            @Override
            public void success(Void nothing, Response response) {
                article.unstar();
                setStarStatus();
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
                    ToastUtils.with(ArticleActivity.this).show(R.string.network_failed);
                } else {
                    ToastUtils.with(ArticleActivity.this).show(R.string.network_failed);
                }
            }
        });
    }

    /**
     * Jumps between two spots: the height the adapter reports plus the toolbar, or the top. If
     * that height lies below the bottom of what is visible, it scrolls down by the difference from
     * the current offset; otherwise it scrolls back to offset 0. Example: height 3000, offset 200,
     * window 1800 gives 3000 > 2000, so it scrolls by 2800; at offset 2800, 3000 < 4600, so it
     * scrolls by -2800.
     */
    @OnClick(R.id.btn_comment)
    protected void onBtnCommentClick() {
        int web_height = adapter.scrollHeight() + toolbar.getMeasuredHeight();//网页的高度
        int offset_y = recyclerView.computeVerticalScrollOffset();
        Rect outRect = new Rect();
        // The visible display frame leaves out the status bar, so app_height is the part of the
        // window that is actually visible.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int app_height = outRect.height();
        //Toolbar 高度 + 滚动高度 >  App本身高度
        if (web_height > (offset_y + app_height)) {
            recyclerView.smoothScrollBy(0, web_height - offset_y);
        } else {
            recyclerView.smoothScrollBy(0, -offset_y);
        }
    }

    /**
     * An activity receives only the touches that no view in its hierarchy consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // TouchEvent dispatcher.
        if (gestureDetector.onTouchEvent(motionEvent))
            // If the gestureDetector handles the event, a swipe has been executed and no more needs to be done.
            return true;
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Either fling direction closes the screen.
     */
    private void onLeftSwipe() {
        finish();
    }

    private void onRightSwipe() {
        finish();
    }

    /**
     * An inner (non-static) class so its handlers can reach the activity's articleId, article,
     * dialog, adapter and replyWindow.
     */
    protected class ReplyHandler {
        @Bind(R.id.reply_window_edt_content)
        protected EditText edtContent;

        protected ReplyHandler(View root) {
            ButterKnife.bind(this, root);
        }

        @OnClick(R.id.reply_window_btn_tool_send)
        protected void onBtnToolSendClick() {
            // length() counts characters, so text made only of spaces passes this check and is
            // sent.
            if (edtContent.length() == 0) {
                ToastUtils.with(ArticleActivity.this).show(R.string.content_empty_error_tip);
                return;
            }

            String content = edtContent.getText().toString();

            replyTopicAsyncTask(content);
        }

        /**
         * Shows the blocking dialog, then posts with a null third argument; both callbacks dismiss
         * the dialog before anything else.
         */
        private void replyTopicAsyncTask(final String content) {
            dialog.show();

            ApiClient.service.replyArticle(articleId
                    , content, null
                    , new retrofit.Callback<Map<String, String>>() {
                @Override
                public void success(Map<String, String> result, Response response) {
                    dialog.dismiss();

                    // 网络请求成功，并不意味着服务器端返回成功
                    // 这里做了简化处理，直接将回复插入列表
                    Reply reply = new Reply();
                    // Map.get gives null when the response has no "reply_id" key, so the reply
                    // then has a null id.
                    reply.setId(result.get("reply_id"));

                    // The author comes from the locally stored login name and avatar, not from the
                    // server response.
                    Author author = new Author();
                    author.setLoginName(LoginShared.getLoginName(ArticleActivity.this));
                    author.setAvatarUrl(LoginShared.getAvatarUrl(ArticleActivity.this));
                    reply.setAuthor(author);

                    reply.setContent(content);
                    // The creation time is the device clock at the moment the response arrives.
                    reply.setCreateAt(new DateTime());
                    reply.setUpList(new ArrayList<String>());
                    article.insertReply(reply);

                    replyWindow.dismiss();
                    // A first reply redraws the whole list; otherwise the previous last reply row
                    // is refreshed and one row inserted after it. Example: with 3 replies after
                    // insertion, row 2 is refreshed, row 3 inserted and the scroll below targets
                    // row 3.
                    if (article.replyListCount() == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemChanged(article.replyListCount() - 1);
                        adapter.notifyItemInserted(article.replyListCount());
                    }
                    recyclerView.smoothScrollToPosition(article.replyListCount());
                    // The draft is cleared only on success, so after a failure the typed text is
                    // still there to resend.
                    edtContent.setText(null);
                    ToastUtils.with(ArticleActivity.this).show(R.string.post_success);

                    //隐藏键盘 start
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    //隐藏键盘 end
                }

                @Override
                public void failure(RetrofitError error) {
                    dialog.dismiss();

                    // A 403 opens the adapter's access-token dialog; any other failure, including
                    // one with no response, shows a toast.
                    if (error.getResponse() != null && error.getResponse().getStatus() == 403) {
                        adapter.showAccessTokenErrorDialog();
                    } else {
                        ToastUtils.with(ArticleActivity.this).show(R.string.network_failed);
                    }
                }
            });
        }
    }

    /**
     * The thresholds are in raw pixels from MotionEvent coordinates, not in density-independent
     * units.
     */
    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 200;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Any exception, for example a null e1, is logged and the fling is treated as
            // unhandled.
            try {
                float diffAbs = Math.abs(e1.getY() - e2.getY());
                float diff = e1.getX() - e2.getX();

                // Too much vertical travel means this is not a horizontal swipe. Example: x from
                // 500 to 300 gives diff 200 > 120, and with a horizontal speed over 200 that is a
                // left swipe, but a vertical drift of 250 > 200 rejects it first.
                if (diffAbs > SWIPE_MAX_OFF_PATH)
                    return false;

                // Left swipe
                if (diff > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    ArticleActivity.this.onLeftSwipe();

                    // Right swipe
                } else if (-diff > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    ArticleActivity.this.onRightSwipe();

                }
            } catch (Exception e) {
                Log.e("ArticleActivity", "Error on gestures");
            }
            return false;
        }

    }

}
