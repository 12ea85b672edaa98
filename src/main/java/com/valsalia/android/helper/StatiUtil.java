/*
 * Sends usage events to MobclickAgent in three forms. The event method sends a bare event id.
 * Refresh and load-more send the id with a map of the service's nickname and id. Article views
 * send the id with a map holding the article id.
 */
package com.valsalia.android.helper;

import android.content.Context;

import com.valsalia.android.model.Service;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatiUtil {

    //用户使用情况
    public static final String SERVICES_SEE = "services_list_see_count";
    public static final String ARTICLES_LOADMORE = "articles_loadmore";
    public static final String ARTICLES_REFRESH = "articles_refresh";
    public static final String ARTICLE_SEE = "article_see";

    public static void event(Context mContext,String eventId){
        MobclickAgent.onEvent(mContext, eventId);
    }

    //加载更多
    public static void eventLoadMore(Context mContext ,Service mService){
        // A fresh map per call; its "nickname" and "id" entries are the attributes recorded with
        // the event.
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname",mService.getNickname());
        map.put("id",mService.getId());
        MobclickAgent.onEvent(mContext, ARTICLES_LOADMORE,map);
    }

    //刷新
    public static void eventRefresh(Context mContext , Service mService){

        HashMap<String, String> map = new HashMap<>();
        map.put("nickname",mService.getNickname());
        map.put("id",mService.getId());
        MobclickAgent.onEvent(mContext, ARTICLES_REFRESH,map);
    }
    //列表访问
    public static void eventServices(Context context){
        // Goes through event, so no attribute map is sent for the services-list view.
        event(context, SERVICES_SEE);
    }

    //文章阅读
    public static void eventArticle(Context mContext ,String articleId){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", articleId);
        MobclickAgent.onEvent(mContext, ARTICLE_SEE, map);
    }
}
