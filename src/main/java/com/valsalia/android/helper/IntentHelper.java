/*
 * Starts activities from any Context, optionally passing a Service as JSON or a title string as an
 * extra, and opens the login screen so that its result returns to the calling activity.
 */
package com.valsalia.android.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.valsalia.android.activity.LoginActivity;
import com.valsalia.android.model.Service;

public class IntentHelper {

    public static void gotoIntent(Context context, Class gotoClz) {
        Intent intent = new Intent(context, gotoClz);
        context.startActivity(intent);

    }

    public static void gotoIntent(Context context, Class gotoClz, Service service) {
        Intent intent = new Intent(context, gotoClz);
        // Stored as JSON under TAG_SERVICE so DataHelper.serviceFromJSON can rebuild it.
        intent.putExtra(DataHelper.TAG_SERVICE, service.toJSON());
        context.startActivity(intent);

    }

    public static void gotoIntent(Context context, Class gotoClz, String title) {
        Intent intent = new Intent(context, gotoClz);
        // Read back under the plain key title, not one of the DataHelper tags.
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    public static void login(Context mContext) {
        // The context must be a FragmentActivity or this cast throws ClassCastException; the
        // outcome comes back tagged with DataHelper.REQUEST_LOGIN.
        FragmentActivity mActivity = (FragmentActivity) mContext;
        Intent intent = new Intent(mContext, LoginActivity.class);
        mActivity.startActivityForResult(intent, DataHelper.REQUEST_LOGIN);
    }
}
