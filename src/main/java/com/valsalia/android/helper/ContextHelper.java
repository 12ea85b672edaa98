/*
 * Static helpers shared by screens: convert dp to pixels, read the max-id and since-id paging
 * headers from a Retrofit response and store them on a list view or picture screen, and inspect
 * the active network. The bind methods call getMaxId and getSinceId and write the results straight
 * into public fields of the view, so the view's later requests read the cursors from there.
 * Refresh and load-more keep opposite ends: refresh always replaces sinceId but sets maxId only
 * once, and load-more always replaces maxId but sets sinceId only once.
 */
package com.valsalia.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.valsalia.android.activity.FgPic;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.ArticleListView;

import java.util.List;

import retrofit.client.Header;
import retrofit.client.Response;

public class ContextHelper {

    /**
     * Direction codes for a list load; nothing in ContextHelper reads them.
     */
    public static Integer DIR_REFRESH = 1;
    public static Integer DIR_MORE = 2;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp(int dpSize, Context context) {
        // density is the pixel-per-dp scale, and the product is truncated by the cast, so 3 dp at
        // density 1.5 gives 4.5 and returns 4, not 5.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpSize * density);
    }

    public static String getMaxId(Response response) {
        List<Header> headerList = response.getHeaders();
        for (Header header : headerList) {

            // Header names are lowercased before comparing, so Max-Id or MAX-ID also match; the
            // first matching header wins, and null comes back when none matches.
            if (header.getName() != null && header.getName().toLowerCase().equals("max-id")) {

                return header.getValue();
            }
        }
        return null;

    }

    public static String getSinceId(Response response) {
        List<Header> headerList = response.getHeaders();
        for (Header header : headerList) {

            // Same case-insensitive scan as getMaxId, for the since-id header.
            if (header.getName() != null && header.getName().toLowerCase().equals("since-id")) {
                return header.getValue();
            }
        }
        return null;
    }

    public static void bindMaxIdSinceId_Refresh(Response response, ArticleListView view, Service service) {
        // maxId is taken only while it is still null, so later refreshes keep the older end of the
        // list that load-more pages from.
        if (view.maxId == null) {
            view.maxId = ContextHelper.getMaxId(response);
            ServiceShared.setServiceMaxId(view.getContext(), service, view.maxId);
            LogHelper.debug("MaxIdSinceId-r-maxid", view.maxId);
        }
        // sinceId is replaced on each refresh, with null if the header is absent, and saved per
        // service through ServiceShared so it outlives the view.
        view.sinceId = ContextHelper.getSinceId(response);
        ServiceShared.setServiceSinceId(view.getContext(), service, view.sinceId);
        LogHelper.debug("MaxIdSinceId-r-sinceid", view.sinceId);
    }


    /**
     * Load-more moves maxId to the new page's value; sinceId is filled only if no refresh has set
     * it yet.
     */
    public static void bindMaxIdSinceId_More(Response response, ArticleListView view) {
        view.maxId = ContextHelper.getMaxId(response);
        LogHelper.debug("MaxIdSinceId-m-maxid", view.maxId);
        if (view.sinceId == null) {
            view.sinceId = ContextHelper.getSinceId(response);
            LogHelper.debug("MaxIdSinceId-m-sinceid", view.sinceId);
        }
    }

    /**
     * Same rules as the ArticleListView overload, but the cursors stay only in the FgPic fields
     * and are not saved through ServiceShared.
     */
    public static void bindMaxIdSinceId_Refresh(Response response, FgPic view) {
        if (view.maxId == null) {
            view.maxId = ContextHelper.getMaxId(response);
            LogHelper.debug("MaxIdSinceId-r-maxid", view.maxId);
        }
        view.sinceId = ContextHelper.getSinceId(response);
        LogHelper.debug("MaxIdSinceId-r-sinceid", view.sinceId);
    }


    public static void bindMaxIdSinceId_More(Response response, FgPic view) {
        view.maxId = ContextHelper.getMaxId(response);
        LogHelper.debug("MaxIdSinceId-m-maxid", view.maxId);
        if (view.sinceId == null) {
            view.sinceId = ContextHelper.getSinceId(response);
            LogHelper.debug("MaxIdSinceId-m-sinceid", view.sinceId);
        }
    }

    /**
     * Ignores the context and the network and returns true on every call.
     */
    public static boolean isFastNetwork(Context context) {
        return true;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which counts as not Wi-Fi.
        if (activeInfo != null
                && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean is2G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Only the subtype is compared, against EDGE, GPRS and CDMA; the connection type is not
        // checked here.
        if (activeNetInfo != null
                && (activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                || activeNetInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || activeNetInfo
                .getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)) {
            return true;
        }
        return false;
    }

    public static boolean is3G(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Any active mobile connection returns true whatever its subtype, so a connection that
        // is2G accepts also passes here.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }
}
