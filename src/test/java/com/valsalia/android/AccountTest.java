/*
 * Walks the account flows from the Me tab of a launched app: login, registration, the login
 * screen's refusals, logout and a declined QQ sign-in. Each test checks the drawer's name and
 * buttons, what LoginShared keeps and the request lines the server logged in server.requests. The
 * helpers share the index field that meTab sets, so loginScreen and homeServices act on the same
 * main screen.
 */
package com.valsalia.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsalia.android.activity.IndexActivity;
import com.valsalia.android.activity.LoginActivity;
import com.valsalia.android.helper.LoginShared;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.view.ArticleListView;
import com.valsalia.android.view.IndexDrawerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * Set by meTab; loginScreen and homeServices read it, so meTab must run first in each test.
     */
    private IndexActivity index;

    /** The Me tab of a freshly launched app. */
    private View meTab() {
        index = launch();
        // Idling lets the tab switch create the Me fragment's view before getView is read.
        index.mTabHost.setCurrentTabByTag("我");
        shadowOf(getMainLooper()).idle();
        return index.fgUser.getView();
    }

    private static String name(View me) {
        return ((TextView) me.findViewById(R.id.main_nav_tv_login_name)).getText().toString();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The field's error as the login screen set it when refusing input; null while none is set.
     */
    private static CharSequence error(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getError();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the logged-out Me tab's login panel and returns the login screen it opened for a result. */
    private LoginActivity loginScreen(View me) {
        tap(me.findViewById(R.id.login_type_select_panel));
        // The login screen is started for a result with request code 1024; building it from this
        // intent lets receiveResult hand its answer back to index later.
        ShadowActivity.IntentForResult started = shadowOf(index).getNextStartedActivityForResult();
        assertEquals(1024, started.requestCode);
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    }

    /** Selects the home tab again and returns the names on its service strip. */
    private List<String> homeServices() {
        index.mTabHost.setCurrentTabByTag("首页");
        shadowOf(getMainLooper()).idle();
        // The tab strip's first child holds one TextView per page, in page order.
        ViewGroup strip = (ViewGroup) index.fgIndex.indexMainView.tabs.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void logInFromTheMeTabShowsTheUserRefreshesItAndGivesHomeItsServices() {
        View me = meTab();
        assertEquals(app().getString(R.string.click_avatar_to_login), name(me));
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_type_select_panel).getVisibility());

        LoginActivity login = loginScreen(me);
        fill(login, R.id.txtUsername, "reader");
        fill(login, R.id.txtPassword, "secret123");
        tap(login.findViewById(R.id.btnLogin));
        // The server's answer is handled on the main looper, so waitFor idles it until the screen
        // finishes.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not deliver the result on its own, so the test hands RESULT_OK to index
        // as the login screen set it.
        shadowOf(index).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        assertEquals("reader", name(me));
        assertEquals(View.GONE, me.findViewById(R.id.login_type_select_panel).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.main_nav_btn_logout).getVisibility());
        waitFor(() -> server.requests.contains("GET /api/v1/user/reader"));

        waitFor(() -> ServiceShared.getMyServices(app()).size() == 3);
        // Marks where the request log stood, so the check below counts only requests made after
        // the new services were stored.
        int before = server.requests.size();
        assertEquals(List.of("科技", "读书", "旅行"), homeServices());
        ArticleListView first = index.fgIndex.indexMainView.listViews.get(0);
        // The first list must fill and service 1's articles must be fetched after the mark, which
        // shows home reloaded for the logged-in services rather than keeping the earlier pages.
        waitFor(() -> first.recyclerView.getAdapter().getItemCount() == 21);
        assertTrue(server.requests.subList(before, server.requests.size())
                .contains("GET /api/v1/services/1/articles"));
    }

    @Test
    public void registerSwitchesModeThenCreatesAUserWhoCanLogInLater() {
        LoginActivity register = loginScreen(meTab());
        View confirm = register.findViewById(R.id.txtPasswordConfirm);
        assertEquals(View.GONE, confirm.getVisibility());

        // The first tap only switches to register mode and shows the confirm field; the second tap
        // submits.
        tap(register.findViewById(R.id.btnRegister));
        assertEquals(View.VISIBLE, confirm.getVisibility());
        fill(register, R.id.txtUsername, "newbie");
        fill(register, R.id.txtPassword, "pass789");
        fill(register, R.id.txtPasswordConfirm, "pass789");
        tap(register.findViewById(R.id.btnRegister));
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("newbie", LoginShared.getLoginName(app()));

        // Logging in with the new name and password succeeds, which shows the server stored the
        // account.
        logIn("newbie", "pass789"); // returns only once the login succeeded
        assertTrue(server.requests.contains("POST /api/v1/login"));
    }

    @Test
    public void loginRefusesBlankFieldsDifferingConfirmWrongPasswordAndNoNetwork() {
        LoginActivity login = loginScreen(meTab());

        tap(login.findViewById(R.id.btnLogin));
        // The checks run in order: a blank username is flagged before the password is looked at.
        assertEquals(login.getString(R.string.username_is_blank), error(login, R.id.txtUsername));
        fill(login, R.id.txtUsername, "reader");
        tap(login.findViewById(R.id.btnLogin));
        assertEquals(login.getString(R.string.password_is_blank), error(login, R.id.txtPassword));

        tap(login.findViewById(R.id.btnRegister));
        fill(login, R.id.txtPassword, "secret123");
        fill(login, R.id.txtPasswordConfirm, "secret124");
        tap(login.findViewById(R.id.btnRegister));
        // A confirm that differs from the password is flagged with the password_confirm_is_blank
        // string, and no register request is sent.
        assertEquals(login.getString(R.string.password_confirm_is_blank), error(login, R.id.txtPasswordConfirm));
        assertFalse(server.requests.contains("POST /api/v1/register"));

        tap(login.findViewById(R.id.btnLogin)); // back to login mode
        fill(login, R.id.txtPassword, "wrong");
        fill(login, R.id.txtUsername, "reader");
        tap(login.findViewById(R.id.btnLogin));
        String wrong = login.getString(R.string.access_token_error);
        // The wrong password is refused by the server and the error lands on the username field;
        // String.valueOf turns the null error seen before the answer into text so equals can be
        // polled.
        waitFor(() -> wrong.equals(String.valueOf(error(login, R.id.txtUsername))));

        // With the server stopped the request fails: a network_failed toast, the screen stays open
        // and no token is kept.
        server.stop();
        tap(login.findViewById(R.id.btnLogin));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.network_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(LoginShared.getAccessToken(app()));
    }

    @Test
    public void logoutAsksFirstGivesHomeTheLoggedOutServicesAndNotificationsNeedALogin() {
        // Logging in before meTab means the app launches already logged in.
        logIn("reader", "secret123");
        View me = meTab();
        assertEquals("reader", name(me));
        tap(me.findViewById(R.id.main_nav_btn_notification));
        assertEquals("没有消息", ShadowToast.getTextOfLatestToast());

        tap(me.findViewById(R.id.main_nav_btn_logout));
        tap(dialog().getActionButton(DialogAction.NEGATIVE));
        assertEquals("reader", name(me));
        assertEquals("reader", LoginShared.getLoginName(app()));

        tap(me.findViewById(R.id.main_nav_btn_logout));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(app().getString(R.string.click_avatar_to_login), name(me));
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_type_select_panel).getVisibility());
        assertNull(LoginShared.getAccessToken(app()));

        // Clearing toasts first lets assertNull show that the logged-out tap raised no toast, only
        // the need_login_tip dialog.
        ShadowToast.reset();
        tap(me.findViewById(R.id.main_nav_btn_notification));
        assertEquals(app().getString(R.string.need_login_tip), dialog().getContentView().getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // After logout the stored services go back to three with other names, and home's strip
        // follows them.
        waitFor(() -> ServiceShared.getMyServices(app()).size() == 3);
        assertEquals(List.of("科技", "财经", "体育"), homeServices());
        ArticleListView first = index.fgIndex.indexMainView.listViews.get(0);
        waitFor(() -> first.recyclerView.getAdapter().getItemCount() == 21); // no answer left over
    }

    @Test
    public void qqSignInDeclinedByTheSdkLeavesTheUserLoggedOut() {
        View me = meTab();
        ((IndexDrawerView) me.findViewById(R.id.index_drawer_view)).onBtnQQLoginClick();
        // Calls the drawer's QQ handler and the fragment's loginByQQ directly, then idles so the
        // SDK's answer is handled.
        index.fgUser.loginByQQ();
        shadowOf(getMainLooper()).idle();

        // The SDK's cancel toast, while the drawer stays logged out and no login request is sent.
        assertEquals("Authorize cancel", ShadowToast.getTextOfLatestToast());
        assertEquals(app().getString(R.string.click_avatar_to_login), name(me));
        assertNull(LoginShared.getAccessToken(app()));
        assertFalse(server.requests.contains("POST /api/v1/login"));
    }
}
