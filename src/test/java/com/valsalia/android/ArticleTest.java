/*
 * Drives the article screen: each test opens an article by tapping its row in the first home list
 * of a launched app, then checks what the screen shows, what it starts and which request lines
 * reach the server. Each test that stars, replies or votes logs in first through logIn; the last
 * test stays logged out for its star.
 */
package com.valsalia.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsalia.android.activity.ArticleActivity;
import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTestCase {

    private static final String A42 = "本周科技要闻回顾"; // service 1's newest, 3 replies
    private IndexActivity index;

    /** Taps the home list's row of that title and waits until the article's replies are shown. */
    private ArticleActivity open(String title, int replies) {
        // Launches once per test; a later open goes back to the same home list and shows what the
        // server now stores.
        if (index == null) {
            index = launch();
        }
        RecyclerView list = index.fgIndex.indexMainView.listViews.get(0).recyclerView;
        // Waits until row 0 of the first service list carries this title; text gives an empty
        // string while that row is unbound.
        waitFor(() -> text(list, 0, R.id.title_first).equals(title));
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_item_layout));
        ArticleActivity article = next(ArticleActivity.class);
        RecyclerView rv = article.findViewById(R.id.article_recycler_view);
        // The adapter holds the article's header row plus one row per reply, so 3 replies means 4
        // items.
        waitFor(() -> rv.getAdapter().getItemCount() == replies + 1);
        shadowOf(getMainLooper()).idle();
        return article;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling makes the RecyclerView lay out and bind the row; it can still
        // be unbound, hence the null.
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        // An empty string for an unbound row keeps waitFor polling instead of throwing.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(ArticleActivity a, int position, int id) {
        return text((RecyclerView) a.findViewById(R.id.article_recycler_view), position, id);
    }

    private static View replyPopup(ArticleActivity a) {
        // The reply box is a separate window, not inside the activity's view tree, so its root is
        // found among the window manager's views; null once it has closed.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (root.findViewById(R.id.reply_window_edt_content) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void readShowsArticleAndNumberedRepliesOpensInBrowserAndClosesOnFling() {
        ArticleActivity a = open(A42, 3);

        // Row 0 is the article header; rows 1 to 3 are the replies, numbered from 1.
        assertEquals(A42, text(a, 0, R.id.txtTitle));
        assertEquals("科技前沿", text(a, 0, R.id.txtLoginName));
        assertTrue(text(a, 0, R.id.txtCreateTime).startsWith(a.getString(R.string.post_at_$)));
        WebView web = row(a.findViewById(R.id.article_recycler_view), 0).findViewById(R.id.webContent);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<strong>国产芯片</strong>"));
        // The no-reply notice stays hidden because the article has replies.
        assertEquals(View.GONE, row(a.findViewById(R.id.article_recycler_view), 0)
                .findViewById(R.id.lyNoReply).getVisibility());
        assertEquals("reader", text(a, 1, R.id.txtLoginName));
        assertEquals("1楼", text(a, 1, R.id.txtReplyIndex));
        assertEquals("1", text(a, 1, R.id.btnUp));
        assertEquals("总结得很全面，每周都来看。", text(a, 1, R.id.txtReplyContent));
        assertEquals("3楼", text(a, 3, R.id.txtReplyIndex));
        assertEquals("0", text(a, 3, R.id.btnUp));
        // The comment button's badge shows the reply count.
        assertEquals("3", ((BGABadgeImageView) a.findViewById(R.id.btn_comment)).getBadgeViewHelper().getBadgeText());

        ((Toolbar) a.findViewById(R.id.article_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_open_in_browser, 0);
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app-server.example/article/a42", browser.getDataString());

        // A leftward swipe of 280 px over 40 ms with 10 px of vertical drift is taken as a fling
        // that closes the screen.
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        a.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 205, 0));
        a.onTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 20, 210, 0));
        assertTrue(a.isFinishing());

        // A later screen's page tells that screen's own header that it has loaded.
        View header = row(open(A42, 3).findViewById(R.id.article_recycler_view), 0);
        WebView page = header.findViewById(R.id.webContent);
        // Shows the notice by hand, so only the page's chrome client reporting 100 percent can
        // hide it again in this second screen's header.
        header.findViewById(R.id.lyNoReply).setVisibility(View.VISIBLE);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, header.findViewById(R.id.lyNoReply).getVisibility());
    }

    @Test
    public void openInBrowserWorksBeforeTheArticleHasLoaded() {
        // server.held names the article's request, so the screen acts before that article has
        // loaded and the browser link comes from the articleId extra alone.
        server.held = "GET /api/v1/articles/a42";
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(app(), ArticleActivity.class).putExtra("articleId", "a42")).setup().get();
        ((Toolbar) a.findViewById(R.id.article_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_open_in_browser, 0);
        assertEquals("http://app-server.example/article/a42",
                shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void starThenUnstarTellsTheServerAndComesBackWithTheArticle() {
        logIn("reader", "secret123");
        ArticleActivity a = open(A42, 3);
        View star = a.findViewById(R.id.btn_star);
        View unstar = a.findViewById(R.id.btn_unstar);
        assertEquals(View.INVISIBLE, unstar.getVisibility());

        // No idling after the click: the star stays visible until the server's answer is handled
        // on the looper.
        star.performClick(); // no looper run yet, so the server's answer can't have been handled
        assertEquals(View.VISIBLE, star.getVisibility());
        waitFor(() -> unstar.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, star.getVisibility());
        assertTrue(server.requests.contains("POST /api/v1/articles/a42/star"));

        // Reopening shows the server kept the star, since the unstar button comes back visible.
        ArticleActivity again = open(A42, 3);
        waitFor(() -> again.findViewById(R.id.btn_unstar).getVisibility() == View.VISIBLE);
        tap(again.findViewById(R.id.btn_unstar));
        waitFor(() -> again.findViewById(R.id.btn_star).getVisibility() == View.VISIBLE);
        assertTrue(server.requests.contains("POST /api/v1/articles/a42/unstar"));
    }

    @Test
    public void atAReplierThenSendStoresTheReplyAndAppendsIt() {
        logIn("editor", "secret456");
        ArticleActivity a = open(A42, 3);

        // The at button on reply row 1, written by reader, opens the reply popup prefilled with
        // that name.
        tap(row(a.findViewById(R.id.article_recycler_view), 1).findViewById(R.id.article_item_reply_btn_at));
        View popup = replyPopup(a);
        EditText edit = popup.findViewById(R.id.reply_window_edt_content);
        assertEquals(" @reader ", edit.getText().toString());
        edit.append("说得对");
        tap(popup.findViewById(R.id.reply_window_btn_tool_send));
        // Sending closes the popup once the server accepts the reply.
        waitFor(() -> replyPopup(a) == null);

        // The new reply is appended as row 4 with index 4, and the box is emptied.
        assertEquals("editor", text(a, 4, R.id.txtLoginName));
        assertEquals("4楼", text(a, 4, R.id.txtReplyIndex));
        assertEquals(" @reader 说得对", text(a, 4, R.id.txtReplyContent));
        assertEquals("", edit.getText().toString());
        // Reopening with four replies shows the server stored it.
        ArticleActivity again = open(A42, 4);
        assertEquals(" @reader 说得对", text(again, 4, R.id.txtReplyContent));
    }

    @Test
    public void upVoteTellsTheServerAndCountsIt() {
        logIn("editor", "secret456");
        ArticleActivity a = open(A42, 3);
        // Reply row 3 starts with 0 up-votes.
        TextView up = row(a.findViewById(R.id.article_recycler_view), 3).findViewById(R.id.btnUp);

        tap(up);
        waitFor(() -> up.getText().toString().equals("1"));
        assertEquals(R.drawable.ic_thumb_up_theme_24dp,
                shadowOf(up.getCompoundDrawables()[0]).getCreatedFromResId());
        // The reply id is not known here, so any reply's up request matches.
        assertTrue(server.requests.stream().anyMatch(r -> r.matches("POST /api/v1/replies/r\\d+/up")));
    }

    @Test
    public void shareOpensTheChooserWithTitleTextImageAndLink() {
        ArticleActivity a = open(A42, 3);

        tap(a.findViewById(R.id.btn_share));
        // The share button starts a chooser that wraps the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(A42, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the article text without HTML tags, followed by a newline and the article
        // link.
        assertTrue(body, body.contains("下周我们将关注国产芯片的最新进展。") && !body.contains("<"));
        assertTrue(body.endsWith("\nhttp://app-server.example/article/a42"));
        assertEquals("http://app-server.example/images/sthumb/a42_1.jpg",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void loggedOutStarAsksToLogInThenAnEmptyReplyIsRefused() {
        ArticleActivity a = open(A42, 3);

        // Logged out, the star button opens a dialog whose positive action starts the login screen
        // for a result, and no star request goes out.
        tap(a.findViewById(R.id.btn_star));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(server.requests.contains("POST /api/v1/articles/a42/star"));

        logIn("reader", "secret123");
        tap(a.findViewById(R.id.btn_add_reply));
        // An empty reply is refused with a toast before any reply request is sent.
        tap(replyPopup(a).findViewById(R.id.reply_window_btn_tool_send));
        assertEquals(a.getString(R.string.content_empty_error_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("POST /api/v1/articles/a42/replies"));
    }
}
