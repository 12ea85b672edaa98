/*
 * Tests the 精选 tab's picture grid: the first page of twenty items, appending the older page at the
 * end of the scroll, and the full-screen pager that a thumbnail opens. Back, or a tap on the page,
 * closes the pager. The grid and the pager share positions, so a picture opened from cell n shows
 * page n with the same title.
 */
package com.valsalia.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.view.MyJazzViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicFeedTest extends AppTestCase {

    /** The 精选 tab's grid, once its first page is shown. */
    private RecyclerView openPicTab(IndexActivity index) {
        index.mTabHost.setCurrentTabByTag("精选");
        shadowOf(getMainLooper()).idle();
        // Waiting for exactly 20 items and then idling again makes the first page's cells bound
        // before the tests read them.
        RecyclerView grid = index.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        shadowOf(getMainLooper()).idle();
        assertTrue(server.requests.contains("GET /api/v1/articles/pic"));
        return grid;
    }

    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
    }

    /** Opens the picture at that position and returns the pager, asserting the page shown. */
    private static MyJazzViewPager openPicture(IndexActivity index, RecyclerView grid, int position) {
        String title = title(cell(grid, position));
        tap(cell(grid, position).findViewById(R.id.imgAvatar));
        MyJazzViewPager pager = index.findViewById(R.id.vierPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, index.mTabHost.getVisibility());
        assertEquals(position, pager.getCurrentItem());
        assertEquals(title, title(shownPage(pager)));
        return pager;
    }

    /**
     * ViewPager keeps neighbouring pages as children, so the page on screen is the one whose left
     * edge equals the pager's scroll offset.
     */
    private static View shownPage(MyJazzViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void picTabFillsTheGridAndAPictureOpensFullScreenUntilBack() {
        IndexActivity index = launch();
        RecyclerView grid = openPicTab(index);
        assertEquals("本周科技要闻回顾", title(cell(grid, 0)));
        assertEquals("可降解手机壳面世", title(cell(grid, 4)));
        ImageView thumb = cell(grid, 4).findViewById(R.id.imgAvatar); // the thumb, no more the placeholder
        // Picasso sets a PicassoDrawable once the thumb has loaded, so the class name shows the
        // image has replaced the placeholder.
        waitFor(() -> thumb.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        MyJazzViewPager pager = openPicture(index, grid, 4);
        // Back while the pager is open only closes it: the tab host returns, the activity keeps
        // running, and no exit toast is shown.
        index.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, index.mTabHost.getVisibility());
        assertFalse(index.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void scrollingTheGridToTheEndAppendsTheOlderPage() {
        IndexActivity index = launch();
        RecyclerView grid = openPicTab(index);
        grid.scrollBy(0, 100000);
        // 31 items are the first 20 plus 11 from the max_id=16 page, and the first of those 11
        // lands at position 20.
        waitFor(() -> grid.getAdapter().getItemCount() == 31);
        shadowOf(getMainLooper()).idle();
        assertTrue(server.requests.contains("GET /api/v1/articles/pic?max_id=16"));
        assertEquals("新款笔记本电脑续航实测", title(cell(grid, 20)));

        MyJazzViewPager pager = openPicture(index, grid, 20);
        // A tap on the page being shown closes the pager, just as back does.
        tap(shownPage(pager));
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, index.mTabHost.getVisibility());

        // The next page, asked with max_id=1, comes back empty: it shows the no-more-data toast
        // and leaves the count at 31.
        grid.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(server.requests.contains("GET /api/v1/articles/pic?max_id=1"));
        assertEquals(app().getString(R.string.have_no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(31, grid.getAdapter().getItemCount());
    }
}
