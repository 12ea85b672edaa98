/*
 * Tests what the app does at launch. A normal launch asks the server for the user's services,
 * stores them in order and lands on the 首页 tab. A launch with the server stopped shows the
 * network-failure toast and still opens the main screen.
 */
package com.valsalia.android;

import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.LaunchActivity;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    /**
     * Collects the stored service ids in their stored order, so the list assertion also checks the
     * order.
     */
    private static List<String> ids(List<Service> services) {
        List<String> ids = new ArrayList<>();
        for (Service service : services) {
            ids.add(service.getId());
        }
        return ids;
    }

    @Test
    public void launchStoresMyServicesAndOpensTheMainScreen() {
        IndexActivity index = launch();

        assertTrue(server.requests.contains("GET /api/v1/services/my"));
        assertEquals(List.of("1", "2", "3"), ids(ServiceShared.getMyServices(app())));
        assertEquals("首页", index.mTabHost.getCurrentTabTag());
    }

    @Test
    public void launchWithTheServerDownToastsAndOpensTheMainScreenAtOnce() {
        server.stop();

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());

        // Advancing the looper clock by only 2 ms is enough for IndexActivity to be started, so
        // the main screen follows the failure toast almost at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2));
        assertEquals(IndexActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }
}
