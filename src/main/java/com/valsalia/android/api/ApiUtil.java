/*
 * Wraps ApiClient calls with the UI and storage work around them. getPics loads the picture feed
 * into a fragment's adapter, prepending on refresh and appending on load-more, while tracking max
 * and since ids and a page counter. login stores the returned login and then refreshes the
 * account's services through updateMyServices, which goes through myServiceList and saves the list
 * via ServiceShared. Failures are reported as toasts.
 */
package com.valsalia.android.api;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.valsalia.android.R;
import com.valsalia.android.activity.FgPic;
import com.valsalia.android.helper.ContextHelper;
import com.valsalia.android.helper.LoginShared;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.LoginInfo;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.Service;

import java.util.ArrayList;
import java.util.List;

import org.cnodejs.android.md.ui.widget.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiUtil {
    /**
     * REFRESH and LOADMORE are the two type values getPics acts on.
     */
    public static int REFRESH = 1;
    public static int LOADMORE = 2;
    public static String TYPE_QQ = "qq";
    // pic
    public static void getPics(final FgPic fgPic, final int type) {
        String maxId = null;
        String sinceId = null;
        // Load-more sends only maxId and refresh only sinceId, leaving the other null so the query
        // omits it; load-more is also dropped before any request when the adapter reports it
        // cannot load more.
        if(type == LOADMORE){
            maxId = fgPic.maxId;
            if (!fgPic.adapter.canLoadMore())
                return;
        }else{
            sinceId = fgPic.sinceId;
        }
        ApiClient.service.getPics(sinceId, maxId, new Callback<Result<List<Article>>>() {
            @Override
            public void success(Result<List<Article>> listResult, Response response) {
                if (type == ApiUtil.REFRESH) {
                    List<Article> list = listResult.getData();
                    if (list.size() > 0) {
                        ContextHelper.bindMaxIdSinceId_Refresh(response, fgPic);
                        // New items go to the front and the whole list is redrawn; the page
                        // counter restarts at 1.
                        fgPic.adapter.articleList.addAll(0, list);
                        fgPic.adapter.notifyDataSetChanged();
                        fgPic.refreshLayout.setRefreshing(false);
                        fgPic.currentPage = 1;
                    } else {
                        ToastUtils.with(fgPic.getActivity()).show(R.string.have_no_more_data);
                        fgPic.refreshLayout.setRefreshing(false);
                    }
                } else if (type == ApiUtil.LOADMORE) {
                    List<Article> list = listResult.getData();
                    if (list.size() > 0) {
                        ContextHelper.bindMaxIdSinceId_More(response, fgPic);
                        fgPic.adapter.articleList.addAll(list);
                        fgPic.refreshLayout.setRefreshing(false);
                        // Insertion starts at the old size: 20 items plus 10 new give a size of
                        // 30, so rows 20 through 29 are announced.
                        fgPic.adapter.notifyItemRangeInserted(fgPic.adapter.articleList.size() - list.size(), list.size());
                        fgPic.currentPage++;
                    } else {
                        // With nothing returned, the article list and ids stay as they were.
                        ToastUtils.with(fgPic.getContext()).show(R.string.have_no_more_data);
                        fgPic.refreshLayout.setRefreshing(false);
                        fgPic.adapter.notifyItemChanged(fgPic.adapter.getItemCount() - 1);//更新脚布局
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 404 gets its own message; a missing response, as after a network error, falls
                // to the generic one.
                if (error.getResponse() != null && error.getResponse().getStatus() == 404) {
                    ToastUtils.with(fgPic.getContext()).show(R.string.article_not_found);
                } else {
                    ToastUtils.with(fgPic.getContext()).show(R.string.data_load_failed);
                }
                // For both types, the refresh indicator is stopped on every outcome, success or
                // failure.
                fgPic.refreshLayout.setRefreshing(false);
            }
        });
    }


    // 我的服务列表
    public static void myServiceList(final Context context, final Service.Callback<List<Service>> callback) {
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        ApiClient.service.getMyServiceList(new Callback<Result<List<Service>>>() {
            @Override
            public void success(Result<List<Service>> listResult, Response response) {
                // The result is copied into a new list before being handed on, so the caller does
                // not get the parsed response's own list.
                List<Service> list = new ArrayList<>();
                list.addAll(listResult.getData());
                callback.success(list);
            }

            @Override
            public void failure(RetrofitError error) {
                // The toast is shown here, so callers' failure handlers need not show another.
                ToastUtils.with(context).show(R.string.network_failed);
                callback.failure();
            }
        });
    }

    /**
     * Fetches the now-current account's services and stores them for it, as LaunchActivity does at
     * start. Called whenever the account changes.
     */
    public static void updateMyServices(Context context) {
        // The application context is captured so the pending request does not keep the calling
        // activity alive.
        final Context appContext = context.getApplicationContext();
        myServiceList(appContext, new Service.Callback<List<Service>>() {
            @Override
            public void success(List<Service> serviceList) {
                ServiceShared.setMyServices(appContext, serviceList);
            }

            // Nothing is stored on failure; myServiceList has already shown the network toast.
            @Override
            public void failure() {
            }
        });
    }

    // 登陆
    public static void login(final Activity mActivity, String token, String type, final LoginInfo.Callback callback) {
        ApiClient.service.login(null, null, token, type, new Callback<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo, Response response) {
                // The login is saved before the service refresh and the caller's callback, so both
                // run with the new account stored.
                LoginShared.login(mActivity, loginInfo);
                updateMyServices(mActivity);
                callback.success(loginInfo);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only shows a toast, with the error body appended when one exists; the
                // callback is not called.
                ToastUtils.with(mActivity).show(mActivity.getString(R.string.login_failed) + (error.getBody() == null ? "" : error.getBody().toString()));
            }
        });
    }
}
