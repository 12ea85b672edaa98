/*
 * Drives the 首页 tab of the main screen against the server: the first service's article list,
 * loading older pages through the footer, refreshes that ask only for articles newer than a since
 * id, the article cache read back on reselect and on relaunch, and exiting on a double back press.
 * The helpers wait on the main looper until a list shows the server's answer and find attached
 * rows by their first title. They also filter the recorded requests down to API calls, so each
 * test can compare the exact sequence it caused.
 */
package com.valsalia.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsalia.android.activity.ArticleActivity;
import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.ServiceActivity;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.ArticleListView;
import com.valsalia.android.view.IndexMainView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    private static final String ARTICLES = "GET /api/v1/services/1/articles";

    /** The first service's article list, once its latest answer is shown. */
    private static ArticleListView shownList(IndexActivity index, int rows) {
        // The looper is idled before and after the wait so that posted adapter updates are
        // applied. The count check expects one footer item after the rows, so 20 rows give 21
        // items.
        shadowOf(getMainLooper()).idle();
        ArticleListView list = index.fgIndex.indexMainView.listViews.get(0);
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0 && !list.refreshLayout.isRefreshing());
        shadowOf(getMainLooper()).idle();
        assertEquals(rows + 1, list.recyclerView.getAdapter().getItemCount()); // and the footer
        return list;
    }

    private static View serviceTab(IndexActivity index, int i) {
        // The service tabs sit inside the first child of the tab strip, so index i picks the i-th
        // service's tab.
        return ((ViewGroup) index.fgIndex.indexMainView.tabs.getChildAt(0)).getChildAt(i);
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, so callers scroll a row into
     * view first. A title that is not found fails the test.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title_first);
            if (t != null && t.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View footer(RecyclerView list) {
        // The footer is the adapter's last position, and findViewHolderForAdapterPosition finds it
        // only once it has been laid out.
        return list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    private static void assertShown(View row, int id, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, row.findViewById(id).getVisibility());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns the requests recorded from index from onward that contain /api/ in their path, so a
     * test can check just the API calls made since a given point.
     */
    private List<String> apiRequests(int from) {
        List<String> api = new ArrayList<>();
        for (String r : server.requests.subList(from, server.requests.size())) {
            if (r.contains("/api/")) api.add(r);
        }
        return api;
    }

    @Test
    public void homeTabLoadsTheFirstServiceAndScrollingToTheEndAppendsOlderOnes() {
        IndexActivity index = launch();
        for (String tag : new String[] {"首页", "精选", "我"}) {
            assertEquals(tag, text(shadowOf(shadowOf(index.mTabHost).getSpecByTag(tag)).getIndicatorAsView(), R.id.textview));
        }
        assertEquals("科技", ((TextView) serviceTab(index, 0)).getText().toString());
        assertEquals("体育", ((TextView) serviceTab(index, 2)).getText().toString());

        // The first answer brings twenty rows, and the row layout depends on the number of
        // pictures. A three-picture row shows the thumb strip and puts its texts in the *2 views.
        // A one-picture row shows the single thumb and uses the *1 views.
        RecyclerView list = shownList(index, 20).recyclerView;
        assertTrue(server.requests.contains(ARTICLES));
        View three = row(list, "本周科技要闻回顾"), one = row(list, "在线教育平台推出免费公开课");
        assertShown(three, R.id.main_item_layout_thumbs, true);
        assertShown(three, R.id.main_item_img_thumb, false);
        assertShown(three, R.id.title_second2, true);
        assertEquals("科技前沿 3评论", text(three, R.id.txt_service2) + " " + text(three, R.id.txt_reply2));
        assertShown(one, R.id.main_item_layout_thumbs, false);
        assertShown(one, R.id.main_item_img_thumb, true);
        assertEquals("科技前沿 1评论", text(one, R.id.txt_service1) + " " + text(one, R.id.txt_reply1));
        // A 400 px scroll brings the row without pictures into the attached children, where both
        // of its thumb views are hidden.
        list.scrollBy(0, 400);
        shadowOf(getMainLooper()).idle();
        View none = row(list, "网络安全周开幕，专家提醒警惕钓鱼链接");
        assertShown(none, R.id.main_item_layout_thumbs, false);
        assertShown(none, R.id.main_item_img_thumb, false);
        assertShown(none, R.id.title_second1, true);

        list.scrollBy(0, 100000);
        // Measuring and laying out by hand makes the scrolled-to footer get bound, so its loading
        // icon can be checked before the older page arrives.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom()); // the next frame
        View footer = footer(list);
        assertShown(footer, R.id.item_load_more_icon_loading, true);
        // 26 items are the first 20 rows, 5 older rows from the max_id=11 page, and the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        shadowOf(getMainLooper()).idle();
        assertTrue(server.requests.contains(ARTICLES + "?max_id=11"));
        row(list, "智能手表新增血氧监测功能");

        // A refresh while the next older page is asked ends that load, so it can be asked again.
        server.held = ARTICLES + "?max_id=1";
        list.scrollBy(0, 100000);
        waitFor(() -> server.requests.contains(server.held));
        // Tapping the service tab that is already selected starts a refresh; the list still holds
        // 25 rows afterwards.
        tap(serviceTab(index, 0));
        shownList(index, 25);
        server.held = null;
        // Scrolling back up and then to the end again triggers a new older-page load. This one
        // gets an empty answer: a single no-more-data toast, and the footer switches from the
        // loading icon to the finished icon.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(server.requests.contains(ARTICLES + "?max_id=1"));
        assertEquals(app().getString(R.string.have_no_more_data), ShadowToast.getTextOfLatestToast());
        footer = footer(list);
        assertShown(footer, R.id.item_load_more_icon_loading, false);
        assertShown(footer, R.id.item_load_more_icon_finish, true);

        // Tapping a row opens ArticleActivity with that article's id in the articleId extra.
        tap(row(list, "国产折叠屏手机发布，售价首次降到五千元以内").findViewById(R.id.main_item_layout));
        Intent article = shadowOf(app()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("articleId"));
        tap(index.findViewById(R.id.btn_service));
        assertEquals(ServiceActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshAfterNothingNewStillAsksSinceTheNewestAndFailuresToast() {
        IndexActivity index = launch();
        // Two refreshes with nothing new between them both ask since_id=42, so an empty answer
        // leaves the since id as it was. apiRequests(1) skips the first recorded request.
        ArticleListView list = shownList(index, 20);
        tap(serviceTab(index, 0));
        shownList(index, 20);
        tap(serviceTab(index, 0));
        shownList(index, 20);
        assertEquals(List.of(ARTICLES, ARTICLES + "?since_id=42", ARTICLES + "?since_id=42"), apiRequests(1));

        // With the server stopped, a refresh shows the data_load_failed toast and stops the
        // refresh spinner. A load from the end of the list shows the same toast and leaves the
        // footer on the finished icon.
        server.stop();
        tap(serviceTab(index, 0));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app().getString(R.string.data_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(list.refreshLayout.isRefreshing());
        list.recyclerView.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(app().getString(R.string.data_load_failed), ShadowToast.getTextOfLatestToast());
        View footer = footer(list.recyclerView);
        assertShown(footer, R.id.item_load_more_icon_finish, true);
    }

    @Test
    public void cachedArticlesAndIdsAreReadBackOnReselectAndOnTheNextLaunch() {
        IndexActivity index = launch();
        shownList(index, 20);
        // Switching to the second service and back asks only since_id=42 for the first service, so
        // its cached rows are shown again without a full reload.
        tap(serviceTab(index, 1));
        waitFor(() -> server.requests.contains("GET /api/v1/services/2/articles"));
        tap(serviceTab(index, 0));
        shownList(index, 20);
        assertEquals(List.of(ARTICLES, "GET /api/v1/services/2/articles", ARTICLES + "?since_id=42"), apiRequests(1));

        // With one new article on service 1, the relaunch asks only since_id=42. The answer is
        // placed above the 20 cached rows, giving 21, and the update banner shows a count of 1
        // until 4 s of looper time have passed.
        server.addArticle("1", "刚刚发布的新闻", 0);
        int before = server.requests.size();
        IndexActivity again = launch();
        ArticleListView list = shownList(again, 21);
        assertEquals(List.of("GET /api/v1/services/my", ARTICLES + "?since_id=42"), apiRequests(before));
        assertEquals("刚刚发布的新闻", text(list.recyclerView.getChildAt(0), R.id.title_first));
        row(list.recyclerView, "本周科技要闻回顾");
        IndexMainView main = again.fgIndex.indexMainView;
        assertEquals(View.VISIBLE, main.txtUpdateCount.getVisibility());
        assertTrue(main.txtUpdateCount.getText().toString()
                .endsWith(app().getString(R.string.articles_update_tip, 1)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, main.txtUpdateCount.getVisibility());

        list.recyclerView.scrollBy(0, 100000);
        waitFor(() -> server.requests.contains(ARTICLES + "?max_id=11"));

        // Without stored ids, they come from the newest and the oldest cached article.
        Service tech = ServiceShared.getMyServices(app()).get(0);
        // With both stored ids cleared, the next launch asks since_id=43, the id of the article
        // added above, and max_id=11 for the older page.
        ServiceShared.setServiceSinceId(app(), tech, null);
        ServiceShared.setServiceMaxId(app(), tech, null);
        int third = server.requests.size();
        ArticleListView cached = shownList(launch(), 21);
        assertEquals(List.of("GET /api/v1/services/my", ARTICLES + "?since_id=43"), apiRequests(third));
        cached.recyclerView.scrollBy(0, 100000);
        waitFor(() -> apiRequests(third).contains(ARTICLES + "?max_id=11"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndALaterPressOnlyToastsAgain() throws InterruptedException {
        IndexActivity index = launch();
        index.onBackPressed();
        assertEquals(app().getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        // The helper reads the wall clock, which Robolectric's looper clock does not move.
        Thread.sleep(2100);
        // Once the two-second window has passed, this press only shows the toast again; the next
        // press within the window finishes the activity.
        index.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }
}
