/*
 * A navigation drawer panel that shows either the logged-in user's avatar and name or a login
 * prompt, and opens other screens from its menu entries. The constructors inflate the layout and
 * bind the fields. The host then calls setActivity and setmShareAPI so that mActivity, mContext
 * and mShareAPI refer to the hosting activity before clicks or the QQ login run.
 * updateUserInfoViews switches between the logged-out and logged-in header, and logout, QQ login
 * and the user fetch all end by calling it. Menu clicks go through one handler that picks its
 * action from the clicked view's id.
 */
package com.valsalia.android.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.valsalia.android.BuildConfig;
import com.valsalia.android.R;
import com.valsalia.android.activity.AboutActivity;
import com.valsalia.android.activity.ServiceActivity;
import com.valsalia.android.activity.SettingActivity;
import com.valsalia.android.activity.StarListActivity;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.api.ApiUtil;
import com.valsalia.android.api.CallbackAdapter;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.IntentHelper;
import com.valsalia.android.helper.LoginHelper;
import com.valsalia.android.helper.LoginShared;
import com.valsalia.android.model.LoginInfo;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.User;
import com.squareup.picasso.Picasso;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Map;

import org.cnodejs.android.md.ui.activity.LicenseActivity;
import org.cnodejs.android.md.ui.widget.ScrimInsetsScrollView;
import org.cnodejs.android.md.util.ShipUtils;

import retrofit.client.Response;

public class IndexDrawerView extends ScrimInsetsScrollView {
    /**
     * Set only by setActivity; the QQ login uses it as the activity for authorization and for the
     * login request.
     */
    private Activity mActivity;
    /**
     * Starts as the view's own context in init and is replaced by the activity in setActivity, so
     * dialogs, toasts and screens started afterwards use the activity.
     */
    private Context mContext;
    @Bind(R.id.main_nav_img_avatar)
    public
    ImageView imgAvatar;
    @Bind(R.id.main_nav_tv_login_name)
    public
    TextView tvLoginName;
    @Bind(R.id.main_nav_btn_logout)
    public
    View btnLogout;
    @Bind(R.id.main_nav_badger_update)
    public
    TextView txtUpdate;
    @Bind(R.id.main_nav_layout_info)
    public
    LinearLayout layLoginInfo;
    @Bind(R.id.main_nav_tv_badger_notification)
    public
    TextView tvBadgerNotification;
    @Bind(R.id.main_nav_btn_about)
    public
    TextView textAbout;

    @Bind(R.id.login_type_select_panel)
    public
    LinearLayout layLoginType;
    public boolean enableThemeDark;
    /**
     * Supplied by the host through setmShareAPI; onBtnQQLoginClick uses it for both the
     * authorization and the profile request.
     */
    private UMShareAPI mShareAPI;

    public IndexDrawerView(Context context) {
        super(context);
        init(context);
    }

    public IndexDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates view_main_user into this view and binds the annotated fields before any of them is
     * touched; reversing these two steps would leave the fields null. The version line is the
     * current_version_head text followed by BuildConfig.VERSION_NAME, so with version name 1.2 the
     * line ends in 1.2.
     */
    public void init(Context context) {
        inflate(context, R.layout.view_main_user, this);
        ButterKnife.bind(this);

        mContext = getContext();
        txtUpdate.setText(mContext.getText(R.string.current_version_head)
                + BuildConfig.VERSION_NAME);

        // When DataHelper.isShenHeVersion is true the about entry is hidden, while its click
        // binding stays in place.
        if (DataHelper.isShenHeVersion(getContext())) {
            textAbout.setVisibility(GONE);
        }
    }

    /**
     * Points both mActivity and mContext at the host, so every later use of mContext, including
     * updateUserInfoViews and the menu handler, starts from the activity.
     */
    public void setActivity(Activity indexActivity) {
        this.mActivity = indexActivity;
        this.mContext = indexActivity;
    }

    /**
     * Chooses the header state from LoginHelper.loginCheckUnLogin. When it returns true, the
     * avatar shows the placeholder image, the name line shows the click_avatar_to_login text, and
     * the login panel replaces the info area and logout button. Otherwise the stored avatar URL
     * and login name from LoginShared are shown, with the info area and logout button visible.
     * Both branches set all three visibilities, so repeated calls never leave a mix of states.
     */
    public void updateUserInfoViews() {
        Context context = mContext;
        if (LoginHelper.loginCheckUnLogin(context)) {

            Picasso.with(context).
                    load(R.drawable.image_placeholder).
                    placeholder(R.drawable.image_placeholder).into(imgAvatar);
            tvLoginName.setText(R.string.click_avatar_to_login);
            btnLogout.setVisibility(GONE);
            layLoginType.setVisibility(VISIBLE);
            layLoginInfo.setVisibility(GONE);

        } else {

            Picasso.with(context).
                    load(LoginShared.getAvatarUrl(context)).
                    placeholder(R.drawable.image_placeholder).into(imgAvatar);
            tvLoginName.setText(LoginShared.getLoginName(context));
            btnLogout.setVisibility(VISIBLE);
            layLoginType.setVisibility(GONE);
            layLoginInfo.setVisibility(VISIBLE);

        }
    }

    @OnClick({R.id.main_nav_btn_services, R.id.main_nav_btn_heart, R.id.main_nav_btn_notification
            , R.id.main_nav_btn_update, R.id.main_nav_btn_feedback,R.id.main_nav_btn_setting, R.id.main_nav_btn_about
            , R.id.about_btn_open_source_license,R.id.website
    })
    public void onNavigationItemOtherClick(View view) {
        Context context = mContext;

        switch (view.getId()) {
            case R.id.about_btn_open_source_license:
                IntentHelper.gotoIntent(context, LicenseActivity.class);
                break;
            case R.id.main_nav_btn_services:
                IntentHelper.gotoIntent(context, ServiceActivity.class);
                break;

            case R.id.main_nav_btn_heart:
                IntentHelper.gotoIntent(context, StarListActivity.class,"收藏");
                break;
            case R.id.main_nav_btn_notification:

                // Shows the short toast only when loginCheckUnLoginWithInstruct returns false;
                // when it returns true nothing more happens here.
                if (!LoginHelper.loginCheckUnLoginWithInstruct(context)) {

                    Toast.makeText(mContext, "没有消息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.main_nav_btn_update:
                // The listener is registered before forceUpdate so the result of this check
                // reaches it. Each status code named in the comments maps to the update dialog or
                // a short toast, and any other code is ignored.
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                                break;
                            case 1: // has no update
                                Toast.makeText(mContext, "没有更新", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 2: // none wifi
                                Toast.makeText(mContext, "当前没有WIFI连接， 只在WIFI下更新", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 3: // time out
                                Toast.makeText(mContext, "检查更新超时", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }
                    }
                });



                // Starts the check whose result arrives at the listener set just above.
                UmengUpdateAgent.forceUpdate(mContext);

                break;
            case R.id.website:
                // Opens the URL stored in open_source_url_content in a browser, using the view's
                // own context rather than mContext.
                ShipUtils.openInBrowser(getContext(), getContext().getString(R.string.open_source_url_content));
                break;
            case R.id.main_nav_btn_feedback:
                // A new feedback agent is built on each click from the current context and opens
                // its own feedback screen.
                FeedbackAgent agent = new FeedbackAgent(context);
                agent.startFeedbackActivity();
                break;
            case R.id.main_nav_btn_setting:
                IntentHelper.gotoIntent(context, SettingActivity.class);
                break;
            case R.id.main_nav_btn_about:
                IntentHelper.gotoIntent(context, AboutActivity.class);
                break;
            default:
                IntentHelper.gotoIntent(context, AboutActivity.class);
                break;
        }
    }

    /**
     * Asks for confirmation first: only the positive button logs out, and the negative button just
     * closes the dialog.
     */
    @OnClick(R.id.main_nav_btn_logout)
    public void onBtnLogoutClick() {
        new MaterialDialog.Builder(mContext)
                .content(R.string.logout_tip)
                .positiveText(R.string.logout).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                // The stored login is cleared before the refresh so updateUserInfoViews takes its
                // logged-out branch, and the notification badge text is emptied along with it.
                LoginShared.logout(mContext);
                ApiUtil.updateMyServices(mContext);
                tvBadgerNotification.setText(null);
                updateUserInfoViews();
            }
        })
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.main_nav_layout_info)
    public void onBtnInfoClick() {
        if (LoginHelper.loginCheckUnLogin(mContext)) {
            IntentHelper.login(mContext);
        }
    }

    @OnClick(R.id.login_type_select_panel)
    public void onBtnLoginClick() {
        IntentHelper.login(mContext);
    }

    /**
     * Two-step QQ login: doOauthVerify authorizes, and on completion getPlatformInfo fetches the
     * profile. The profile map is merged into the authorization map, serialized to JSON with Gson
     * and sent to ApiUtil.login as TYPE_QQ, and a successful login refreshes the header. An error
     * or cancel at either step ends the flow without a message. setActivity and setmShareAPI must
     * be called first.
     */
    public void onBtnQQLoginClick() {
        mShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, final Map<String, String> dataAuth) {
                mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                        // putAll copies the profile entries over the authorization ones, so a key
                        // present in both keeps the profile's value.
                        dataAuth.putAll(data);
                        Gson gson = new Gson();
                        String authJSON = gson.toJson(dataAuth);
                        ApiUtil.login(mActivity, authJSON, ApiUtil.TYPE_QQ, new LoginInfo.Callback() {
                            @Override
                            public void success(LoginInfo loginInfo) {
                                updateUserInfoViews();
                            }
                        });

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });


    }

    /**
     * Runs only when loginCheckUnLogin returns false. It fetches the user by the stored login
     * name, saves the returned data with LoginShared.update, then redraws the header so a new
     * avatar or name shows. The given activity is the context for both reading and writing the
     * stored login.
     */
    public void getUserAsyncTask(final Activity activity) {

        if (!LoginHelper.loginCheckUnLogin(activity)) {
            ApiClient.service.getUser(LoginShared.getLoginName(activity), new CallbackAdapter<Result<User>>() {
                @Override
                public void success(Result<User> userResult, Response response) {
                    LoginShared.update(activity, userResult.getData());
                    updateUserInfoViews();


                }
            });
        }

    }

    /**
     * Must be called before onBtnQQLoginClick.
     */
    public void setmShareAPI(UMShareAPI mShareAPI) {
        this.mShareAPI = mShareAPI;
    }
}
