/*
 * Keeps per-account data in a SharedWrapper store tagged with TAG plus the current login name, so
 * each login sees its own entries. It holds the user's service list and, per service id, a cache
 * of at most 30 articles with since-id and max-id cursor strings. Readers turn missing entries
 * into an empty list or null. The cursor reader falls back to deriving both cursors from the
 * cached articles.
 */
package com.valsalia.android.helper;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valsalia.android.model.Article;
import com.valsalia.android.model.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.cnodejs.android.md.storage.SharedWrapper;

public final class ServiceShared {

    private static final String KEY_SERVICE_ARTICLES = "service_articles:";

    private static final String KEY_SERVICE_SINCEID= "service_sinceid:";
    private static final String KEY_SERVICE_MAXID= "service_maxid:";
    private static final String KEY_SERVICES_MY = "services_my";

    private static final String TAG = "ServiceShared";

    private ServiceShared() {

    }

    /**
     * Each call reads the login name afresh, so writes made before and after a login change land
     * in different stores.
     */
    private static String getTag(Context context) {
        return TAG + '@' + LoginShared.getLoginName(context);
    }

    /**
     * Wipes every entry in the current account's store: the service list, cached articles and both
     * cursors.
     */
    public static void clear(Context context) {
        SharedWrapper.with(context, getTag(context)).clear();
    }

    /**
     * The returned list is sorted by ascending getIndex(), whatever order it was saved in; an
     * account with no stored list gets an empty one.
     */
    public static List<Service> getMyServices(Context context) {
        List<Service>  list = SharedWrapper.with(context, getTag(context)).getObject(KEY_SERVICES_MY, new TypeToken<List<Service>>(){}.getType());
        if (list == null) list = new ArrayList<>();
        // Sorting happens on every read, so callers of setMyServices need not pass the list in
        // order.
        Collections.sort(list, new Comparator<Service>() {
            @Override
            public int compare(Service lhs, Service rhs) {
                return lhs.getIndex().compareTo(rhs.getIndex());
            }
        });
        return list;
    }

    public static void setMyServices(Context context, List<Service> services) {
        SharedWrapper.with(context, getTag(context)).setObject(KEY_SERVICES_MY, services);
    }



    public static void setServiceArticles(Context context, Service mService, List<Article> articleList) {
        // Keeps the first min(size, 30) articles; 45 articles store indices 0 to 29, the front of
        // the list.
        List<Article> list = articleList.subList(0, articleList.size()<=30?articleList.size():30);
        LogHelper.articles_cache(String.format("Cache articles count %s-%s: %s", mService.getNickname(), mService.getId(), list.size()));
        SharedWrapper.with(context, getTag(context)).setObject( KEY_SERVICE_ARTICLES + mService.getId(),list);
    }


    public static void setServiceSinceId(Context context, Service mService,String sinceid) {
        LogHelper.articles_cache(String.format("Cache articles sinceid %s-%s: %s", mService.getNickname(), mService.getId(), sinceid));
        SharedWrapper.with(context, getTag(context)).setObject( KEY_SERVICE_SINCEID + mService.getId(),sinceid);
    }


    public static void setServiceMaxId(Context context, Service mService,String maxid) {
        LogHelper.articles_cache(String.format("Cache articles maxid %s-%s: %s", mService.getNickname(), mService.getId(), maxid));
        SharedWrapper.with(context, getTag(context)).setObject( KEY_SERVICE_MAXID + mService.getId(),maxid);
    }

    public static List<Article> getServiceArticles(Context context, Service mService) {
        // Null from the store, meaning nothing cached for this service id, becomes an empty list.
        List<Article> list = SharedWrapper.with(context, getTag(context)).getObject( KEY_SERVICE_ARTICLES + mService.getId(), new TypeToken<List<Article>>(){}.getType());
        if(list == null){
            list = new ArrayList<Article>();
        }
        LogHelper.articles_cache(String.format("Cached articles count %s-%s: %s", mService.getNickname(),  mService.getId(),list.size()));
        return list;
    }


    /**
     * Each accessor runs the full lookup, including the fallback scan, and keeps one slot of the
     * result: index 0 is maxid, index 1 is sinceid.
     */
    public static String getServiceArticlesMaxid(Context context, Service mService) {
        return getServiceArticlesMaxidSinceid(context, mService)[0];
    }

    public static String getServiceArticlesSinceid(Context context, Service mService) {
        return getServiceArticlesMaxidSinceid(context, mService)[1];
    }

    public static String[] getServiceArticlesMaxidSinceid(Context context,Service mService) {

        String sinceid = SharedWrapper.with(context, getTag(context)).getString(KEY_SERVICE_SINCEID + mService.getId(), null);
        String maxid = SharedWrapper.with(context, getTag(context)).getString(KEY_SERVICE_MAXID + mService.getId(), null);
        LogHelper.articles_cache("getServiceArticlesMaxidSinceid "+sinceid);
        // If either stored cursor is missing, both are recomputed from the cached articles,
        // discarding the one that was found. The recomputed values are not written back.
        if (sinceid == null || maxid==null ) {

            List<Article> list = getServiceArticles(context, mService);

            // The newest and the oldest aid seen so far.
            sinceid = null;
            maxid = null;
            // Scans for the numerically largest aid (sinceid) and smallest (maxid), so "9" and
            // "10" compare as numbers. Example with aids 105, 103, 110: the first seeds both to
            // 105, then 103 lowers maxid to 103, then 110 raises sinceid to 110. An empty cache
            // leaves both null. A non-numeric aid makes Long.valueOf throw NumberFormatException.
            for (Article article :list) {
                if(sinceid == null){
                    sinceid = article.getAid();
                }
                if(maxid == null){
                    maxid = article.getAid();
                }
                String id =article.getAid();
                if (Long.valueOf(id) > Long.valueOf(sinceid)) {
                    sinceid = id;
                } else if (Long.valueOf(id) < Long.valueOf(maxid)) {
                    maxid = id;
                }
            }
            LogHelper.articles_cache(String.format("get Cached maxid   %s-%s: %s", mService.getNickname(), mService.getId(), maxid));
            LogHelper.articles_cache(String.format("get Cached sinceId %s-%s: %s", mService.getNickname(), mService.getId(), sinceid));
        }
        return new String[]{maxid , sinceid};
    }

    public static void addMyService(Context context,Service mService){
        List<Service> list = getMyServices(context);
        if(!list.contains(mService)){
            list.add(0,mService);
            // Inserting at the front and then sorting places the service by its index. Because
            // Collections.sort is stable, it lands ahead of existing services with an equal index.
            Collections.sort(list, new Comparator<Service>() {
                @Override
                public int compare(Service lhs, Service rhs) {
                    return lhs.getIndex().compareTo(rhs.getIndex());
                }
            });
            SharedWrapper.with(context, getTag(context)).setObject(KEY_SERVICES_MY, list);
        }
    }

    public static void removeMyService(Context context,Service mService){
        List<Service> list = getMyServices(context);
        // Removes the first equal entry, if any, and saves the list either way.
        list.remove(mService);
        SharedWrapper.with(context, getTag(context)).setObject(KEY_SERVICES_MY, list);
    }

}
