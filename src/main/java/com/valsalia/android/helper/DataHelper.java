/*
 * Static app-wide values and small data helpers: string keys for passing models between activities
 * as JSON, HTML-to-text conversion, filtering of service lists, a two-step image load and a check
 * against a remotely configured version name. serviceFromJSON and articleFromJSON read back what a
 * caller put in the launching intent under TAG_SERVICE or TAG_ARTICLE, as IntentHelper does for
 * services.
 */
package com.valsalia.android.helper;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.valsalia.android.BuildConfig;
import com.valsalia.android.R;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Service;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
    /**
     * Request code that IntentHelper.login passes to startActivityForResult, so the login result
     * can be told apart in onActivityResult.
     */
    public static Integer REQUEST_LOGIN = 1024;
    public static String HXTT_HOST = "http://app-server.example";

    /**
     * Intent extra keys; writer and reader must use the same key for the JSON to round-trip.
     */
    public static String TAG_SERVICE = "service";
    public static String TAG_ARTICLE = "article";

    public static String appName(Context context) {
        return context.getString(R.string.app_name);
    }

    public static String articlesUpdateTip(Context context, int count) {
        // The app name is prepended to the formatted tip, with count filling the format argument
        // of articles_update_tip.
        return appName(context) + String.format(context.getString(R.string.articles_update_tip), count);
    }

    public static Service serviceFromJSON(Activity context) {
        // Gson returns null when the extra is missing, because the string handed to fromJson is
        // then null.
        return new Gson().fromJson(
                context.getIntent().getStringExtra(DataHelper.TAG_SERVICE), Service.class);
    }

    public static Article articleFromJSON(Activity context) {
        return new Gson().fromJson(
                context.getIntent().getStringExtra(DataHelper.TAG_ARTICLE), Article.class);
    }


    /**
     * Parses str as HTML and returns the plain text, with tags removed and entities resolved.
     */
    public static String htmlEscape(String str) {

        // Remove all of the \uFFFC (Object Replacement Character)
        return Html.fromHtml(str).toString().replace('\ufffc', ' ');
    }

    public static ArrayList<Service> groupedServices(List<Service> serviceList) {
        ArrayList<Service> groupedServices = new ArrayList<>();
        // Keeps only services that have sub-services, in input order; an empty input gives an
        // empty list.
        for (Service s : serviceList) {
            if (s.hasSubServices()) {
                groupedServices.add(s);
            }
        }
        return groupedServices;
    }

    public static ArrayList<Service> getSubServices(Service mService, List<Service> serviceList) {
        ArrayList<Service> subServices = new ArrayList<>();
        for (Service s : serviceList) {
            // Membership is decided by mService.hasSubService, so the result holds the entries of
            // serviceList it accepts, in their original order.
            if (mService.hasSubService(s)) {
                subServices.add(s);
            }
        }

        return subServices;
    }

    public static void loadTwoLevel(final Context activity, String url, final String burl, final ImageView imageView) {

        // The first image goes into imageView, and only after it succeeds is burl loaded into the
        // same view, replacing it; if the first load fails, nothing more is done.
        Picasso.with(activity)
                .load(url)
                .into(imageView,
                        new Callback() {
                            @Override
                            public void onSuccess() {
                                Picasso.with(activity).load(burl).into(imageView);
                            }

                            @Override
                            public void onError() {

                            }
                        }
                );
    }

    public static boolean isShenHeVersion(Context context) {
        // Reads the shenheVersion parameter from the online config and logs it before the
        // comparison.
        String vn = OnlineConfigAgent.getInstance().getConfigParams(context, "shenheVersion");
        LogHelper.debug("ShenHeVersion: " + vn);
        // Only the exact name of this version counts.
        return vn.equals(BuildConfig.VERSION_NAME);
    }
}
