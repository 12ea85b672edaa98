/*
 * Decides whether a user is logged in by looking for a stored access token, prompts for login
 * through a dialog, and drives one shared progress dialog. setProgressing must run before
 * setProgressSuccess or setProgressFail, since those use the stored dialog; only success also
 * shows a toast.
 */
package com.valsalia.android.helper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsalia.android.R;

import org.cnodejs.android.md.ui.widget.ToastUtils;

public class LoginHelper {
    /**
     * One dialog is shared by all callers. It is reused while calls pass the context it was built
     * with, and built again for another one.
     */
    private static MaterialDialog progressDialog;
    public static boolean loginCheckUnLoginWithInstruct(Context activity) {

        // A null or empty token both count as logged out.
        boolean needLogin = TextUtils.isEmpty(LoginShared.getAccessToken(activity));
        if (needLogin) {
            showNeedLoginDialog(activity);
        }
        return needLogin;
    }

    public static boolean loginCheckUnLogin(Context context){
        return TextUtils.isEmpty(LoginShared.getAccessToken(context));
    }

    public static void showNeedLoginDialog(final Context activity) {
        new MaterialDialog.Builder(activity)
                .content(R.string.need_login_tip)
                .positiveText(R.string.login)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // IntentHelper.login casts this context to FragmentActivity, so the dialog
                        // must be shown from one.
                        IntentHelper.login(activity);
                    }

                })
                .negativeText(R.string.cancel)
                .show();
    }

    public static void setProgressing(final Context activity) {
        // The context is compared by reference, so a call from a different activity builds a new
        // dialog on that activity.
        if (progressDialog == null || progressDialog.getBuilder().getContext() != activity) {
            // The dialog cannot be cancelled by the user, so it stays up until setProgressSuccess
            // or setProgressFail dismisses it.
            progressDialog = new MaterialDialog.Builder(activity)
                    .content(R.string.posting)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        progressDialog.show();
    }

    public static void setProgressSuccess(Activity activity) {
        // The toast appears only if the dialog was still showing, so a repeated call shows
        // nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            ToastUtils.with(activity.getApplicationContext()).show(R.string.login_success);
        }
    }

    public static void setProgressFail(Activity activity) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
