package com.valsalia.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.model.Article;
import com.valsalia.android.view.ArticleListView;
import com.valsalia.android.view.IndexMainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, under Robolectric (its host here): the stand-in API server, the
 * setting that points the app at it (the JVM's HTTP proxy), then the launcher activity that the
 * manifest names, which fetches my services and opens the main screen; prints what that screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Launcher: " + launcher.getSimpleName());
            Robolectric.buildActivity(launcher, launch).setup();

            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            System.out.println("Opened: " + next[0].getComponent().getShortClassName());

            IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next[0]).setup().get();
            // Robolectric's TabHost keeps the tabs itself: visit each, then come back to the first.
            StringBuilder line = new StringBuilder("Tabs:");
            for (int i = 0; ; i++) {
                index.mTabHost.setCurrentTab(i);
                if (index.mTabHost.getCurrentTabTag() == null) {
                    break;
                }
                View indicator = shadowOf(shadowOf(index.mTabHost).getCurrentTabSpec()).getIndicatorAsView();
                line.append(" ").append(((TextView) indicator.findViewById(R.id.textview)).getText());
            }
            index.mTabHost.setCurrentTab(0);
            System.out.println(line);

            IndexMainView main = index.fgIndex.indexMainView;
            PagerAdapter pages = main.pagerArticleList.getAdapter();
            line = new StringBuilder("Home tabs:");
            for (int i = 0; i < pages.getCount(); i++) {
                line.append(" ").append(pages.getPageTitle(i));
            }
            System.out.println(line);

            ArticleListView first = main.listViews.get(0);
            waitFor(() -> !first.articleList.isEmpty());
            System.out.println("Articles of " + first.getService().getNickname() + ":");
            for (Article article : first.articleList) {
                System.out.println("  " + article.getTitle() + "  (" + article.getReplyCount() + "评论)");
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in 15 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
