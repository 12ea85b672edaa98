/*
 * Tests subscribing to services from the catalogue, the service detail screen and the
 * starred-articles list. The subscription tests log in and wait until the account's services are
 * stored. They then tap a row's subscribe or unsubscribe button and check the server request, the
 * swapped buttons and the stored id list. The starred tests first star articles through ApiClient,
 * then page through them and refresh while a page request is outstanding.
 */
package com.valsalia.android;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalia.android.activity.ArticleActivity;
import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.ServiceActivity;
import com.valsalia.android.activity.ServiceDetailActivity;
import com.valsalia.android.activity.StarListActivity;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.api.CallbackAdapter;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.StarListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.client.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTestCase {

    /** The texts of the rows' views with this id, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        // Idling first lets pending adapter updates bind the rows. Rows without a view of that id
        // are skipped, and only rows attached to the RecyclerView are seen.
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static View row(RecyclerView list, int id, String text) {
        // Picks the child at the text's position among the collected texts, so the row must be
        // attached and show that text.
        return list.getChildAt(texts(list, id).indexOf(text));
    }

    /**
     * Returns the stored service ids in order, so a new subscription shows up at the end.
     */
    private static List<String> myServices() {
        List<String> ids = new ArrayList<>();
        for (Service service : ServiceShared.getMyServices(app())) {
            ids.add(service.getId());
        }
        return ids;
    }

    private static <T extends android.app.Activity> T openFromMeTab(IndexActivity index, int rowId,
                                                                    Class<T> screen) {
        // Switching to the 我 tab and idling makes its rows exist before the row is looked up.
        index.mTabHost.setCurrentTabByTag("我");
        shadowOf(getMainLooper()).idle();
        tap(index.findViewById(rowId));
        return next(screen);
    }

    @Test
    public void subscribeThenUnsubscribeTellsTheServerSwapsTheButtonStoresMyServicesAndEmptiesHome() {
        IndexActivity index = launch();
        logIn("editor", "secret456");
        waitFor(() -> myServices().equals(List.of("1", "2", "3"))); // the account's own, fetched
        ServiceActivity catalogue =
                openFromMeTab(index, R.id.main_nav_btn_services, ServiceActivity.class);
        RecyclerView services = (RecyclerView) catalogue.findViewById(R.id.recycler_view);
        ListView groups = (ListView) catalogue.findViewById(R.id.listView);
        waitFor(() -> services.getAdapter().getItemCount() > 0);
        // The catalogue opens with two groups and the first one checked. Group 1 lists exactly 科技,
        // 财经 and 体育, and group 0 is selected again so that 旅行 can be found.
        assertEquals(2, groups.getCount());
        assertEquals(0, groups.getCheckedItemPosition());
        assertTrue(texts(services, R.id.service_list_title).contains("旅行"));

        groups.performItemClick(groups.getChildAt(1), 1, 1);
        assertEquals(List.of("科技", "财经", "体育"), texts(services, R.id.service_list_title));
        groups.performItemClick(groups.getChildAt(0), 0, 0);

        View travel = row(services, R.id.service_list_title, "旅行");
        View subscribe = travel.findViewById(R.id.btn_subscribe);
        View unsubscribe = travel.findViewById(R.id.btn_unsubscribe);
        assertEquals(View.GONE, unsubscribe.getVisibility());
        // Subscribing to 旅行 posts to services/5, swaps the buttons, shows the success toast and
        // appends 5 to the stored list; unsubscribing sends DELETE and removes 5 again.
        tap(subscribe);
        waitFor(() -> unsubscribe.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, subscribe.getVisibility());
        assertEquals(app().getString(R.string.subscribed_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("POST /api/v1/services/5"));
        assertEquals(List.of("1", "2", "3", "5"), myServices());

        tap(unsubscribe);
        waitFor(() -> subscribe.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.contains("DELETE /api/v1/services/5"));
        assertEquals(List.of("1", "2", "3"), myServices());

        // Unsubscribing the three remaining services leaves the stored list empty, after which the
        // home pager has no pages.
        for (String name : List.of("科技", "财经", "体育")) {
            View left = row(services, R.id.service_list_title, name).findViewById(R.id.btn_unsubscribe);
            tap(left);
            waitFor(() -> left.getVisibility() == View.GONE);
        }
        assertEquals(List.of(), myServices());
        index.mTabHost.setCurrentTabByTag("首页"); // with no service left, home has no pages
        shadowOf(getMainLooper()).idle();
        assertEquals(0, index.fgIndex.indexMainView.pagerArticleList.getAdapter().getCount());
    }

    @Test
    public void theServerAnswerChangesTheTappedServiceAfterItsRowShowsAnother() {
        IndexActivity index = launch();
        logIn("editor", "secret456");
        waitFor(() -> myServices().equals(List.of("1", "2", "3")));
        tap(index.findViewById(R.id.btn_service));
        RecyclerView services = (RecyclerView) next(ServiceActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> services.getAdapter().getItemCount() > 0);
        View travel = row(services, R.id.service_list_title, "旅行");
        int travelAt = services.getChildAdapterPosition(travel);
        int techAt = services.getChildAdapterPosition(row(services, R.id.service_list_title, "科技"));
        // The holder is kept so it can be rebound to another position while the request for the
        // tapped service is still outstanding.
        RecyclerView.ViewHolder holder = services.getChildViewHolder(travel);

        // Each tap's row is rebound to the other service before the server's answer is handled.
        holder.itemView.findViewById(R.id.btn_subscribe).performClick();
        services.getAdapter().bindViewHolder(holder, techAt);
        // The subscribe tap came from 旅行, so 5 is stored even though the row now shows 科技.
        waitFor(() -> myServices().contains("5"));
        holder.itemView.findViewById(R.id.btn_unsubscribe).performClick();
        services.getAdapter().bindViewHolder(holder, travelAt);
        // The unsubscribe tap came from 科技, so 1 is removed even though the row shows 旅行 again,
        // leaving 2, 3 and 5. Each answer acts on the service the row showed when it was tapped.
        waitFor(() -> !myServices().contains("1"));
        assertEquals(List.of("2", "3", "5"), myServices());
    }

    @Test
    public void aCatalogueRowAndTheArticleLogoOpenTheServiceDetailWithItsArticles() {
        IndexActivity index = launch();
        tap(index.findViewById(R.id.btn_service));
        ServiceActivity catalogue = next(ServiceActivity.class);
        RecyclerView services = (RecyclerView) catalogue.findViewById(R.id.recycler_view);
        waitFor(() -> services.getAdapter().getItemCount() > 0);
        // The 读书 row opens its detail screen. The description is hidden, and the articles come
        // from services/4/articles in the order shown.
        tap(row(services, R.id.service_list_title, "读书"));

        ServiceDetailActivity detail = next(ServiceDetailActivity.class);
        assertEquals("读书", ((TextView) detail.findViewById(R.id.service_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.service_desc).getVisibility());
        RecyclerView articles = (RecyclerView) detail.findViewById(R.id.main_recycler_view2);
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        assertTrue(server.requests.contains("GET /api/v1/services/4/articles"));
        assertEquals(List.of("读诗的人越来越多了吗", "老书店的第二个春天", "一本关于城市记忆的散文集"),
                texts(articles, R.id.title_first));

        tap(articles.getChildAt(0).findViewById(R.id.main_item_layout));
        ArticleActivity article = next(ArticleActivity.class);
        assertEquals("a27", article.getIntent().getStringExtra("articleId"));
        // The test waits for the article screen's service logo before tapping it; tapping it opens
        // the same service's detail screen again.
        waitFor(() -> article.findViewById(R.id.imgAvatar) != null);
        tap(article.findViewById(R.id.imgAvatar));
        detail = next(ServiceDetailActivity.class);
        assertEquals("读书", ((TextView) detail.findViewById(R.id.service_name)).getText().toString());
    }

    @Test
    public void theStarredListShowsTheStarsTwentyAPageAndOpensAnArticle() {
        logIn("reader", "secret123");
        AtomicInteger starred = new AtomicInteger();
        // Each star waits for its success callback before the next one is sent, so a1 to a19 are
        // starred in that order, and a19 ends up at the top of the list.
        for (int i = 1; i <= 19; i++) {
            ApiClient.service.starArticle("a" + i, new CallbackAdapter<Void>() {
                @Override
                public void success(Void nothing, Response response) {
                    starred.incrementAndGet();
                }
            });
            int want = i;
            waitFor(() -> starred.get() == want);
        }
        StarListActivity stars =
                openFromMeTab(launch(), R.id.main_nav_btn_heart, StarListActivity.class);
        assertEquals("收藏", ((Toolbar) stars.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = (RecyclerView) stars.findViewById(R.id.main_recycler_view2);
        // 21 items are a page of twenty rows plus one more item; page 2 adds one row, making 22.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(server.requests.contains("GET /api/v1/articles/stars?page=1"));
        assertEquals("手机应用权限管理将出新规", texts(list, R.id.title_first).get(0));
        tap(list.getChildAt(0).findViewById(R.id.main_item_layout));
        assertEquals("a19", next(ArticleActivity.class).getIntent().getStringExtra("articleId"));

        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertTrue(server.requests.contains("GET /api/v1/articles/stars?page=2"));
        // With page 3 held, the end-of-list scroll asks for it while the last title shown is still
        // the last row from page 2.
        server.held = "GET /api/v1/articles/stars?page=3";
        list.scrollBy(0, 100000);
        List<String> titles = texts(list, R.id.title_first);
        assertEquals("新能源汽车销量连续三个月增长", titles.get(titles.size() - 1));

        // A refresh while page 3 is asked ends that load; page 2 can be asked again.
        waitFor(() -> server.requests.contains(server.held));
        ((StarListView) stars.findViewById(R.id.star_list_view)).onRefresh();
        // After the refresh the list is back to 21 items. Scrolling up and down again asks for
        // page 2 a second time, so two page=2 requests are counted.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        server.held = null;
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> server.requests.stream().filter(r -> r.endsWith("stars?page=2")).count() == 2);
    }

    @Test
    public void theStarredListLoggedOutIsRefusedWithAToast() {
        StarListActivity stars =
                openFromMeTab(launch(), R.id.main_nav_btn_heart, StarListActivity.class);
        // Without a login, page 1 is still asked for, the failure shows the data_load_failed
        // toast, and the list stays at zero items.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.data_load_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.contains("GET /api/v1/articles/stars?page=1"));
        RecyclerView list = (RecyclerView) stars.findViewById(R.id.main_recycler_view2);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
