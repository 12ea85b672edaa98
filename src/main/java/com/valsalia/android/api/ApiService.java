/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method's annotation gives the verb
 * and a path relative to the endpoint chosen in ApiClient, and every method returns nothing and
 * reports through its Callback argument. Most responses arrive wrapped in Result, while calls
 * taking Callback<Void> only report success or failure. The article and picture lists page by
 * since_id and max_id queries, and Retrofit leaves out a query whose argument is null.
 */
package com.valsalia.android.api;

import com.valsalia.android.model.Article;
import com.valsalia.android.model.LoginInfo;
import com.valsalia.android.model.Notification;
import com.valsalia.android.model.Result;
import com.valsalia.android.model.Service;
import com.valsalia.android.model.User;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ApiService {

    //会员服务相关----------------------------------
    @GET("/v1/services/my")
    void getMyServiceList(Callback<Result<List<Service>>> callback);

    @GET("/v1/services")
    void getServiceList(Callback<Result<List<Service>>> callback);

    /**
     * The ids value is placed into the path segment as one string, URL-encoded by Retrofit.
     */
    @POST("/v1/services/{ids}")
    void subscribeService(@Path("ids") String ids, Callback<Void> callback);// response nothing

    @DELETE("/v1/services/{ids}")
    void unSubscribeService(@Path("ids") String ids, Callback<Void> callback);

    //登陆注册相关----------------------------------
    @FormUrlEncoded
    @POST("/v1/login")
    void login(@Field("username") String username, @Field("password") String password, @Field("auth_data") String auth_data, @Field("type") String type, Callback<LoginInfo> callback);

    /**
     * Sent as a form body; the third argument goes out under the name password_confirm.
     */
    @FormUrlEncoded
    @POST("/v1/register")
    void register(@Field("username") String username, @Field("password") String password, @Field("password_confirm") String rpassword, Callback<LoginInfo> callback);

    //用户相关-------------------------------------
    @GET("/v1/user/{loginName}")
    void getUser(@Path("loginName") String loginname, Callback<Result<User>> callback);

    //主题相关-------------------------------------
    @GET("/v1/services/{id}/articles")
    void getSpecificTopicList(@Path("id") String id, @Query("since_id") String sinceid, @Query("max_id") String maxid, Callback<Result<List<Article>>> callback);

    @GET("/v1/articles/{id}")
    void getArticle(@Path("id") String id, Callback<Result<Article>> callback);

    /**
     * Form-encoded reply; the response is read as a plain string map rather than a Result.
     */
    @FormUrlEncoded
    @POST("/v1/articles/{articleId}/replies")
    void replyArticle(@Path("articleId") String articleId, @Field("content") String content, @Field("reply_id") String reply_id, Callback<Map<String, String>> callback);

    @POST("/v1/replies/{replyId}/up")
    void upArticle(@Path("replyId") String replyId, Callback<Void> callback);

    @POST("/v1/articles/{articleId}/star")
    void starArticle(@Path("articleId") String articleId, Callback<Void> callback);

    @POST("/v1/articles/{articleId}/unstar")
    void unstarArticle(@Path("articleId") String articleId, Callback<Void> callback);

    //消息相关-----------------------------------------------
    @GET("/v1/messages")
    void getMessages(Callback<Result<Notification>> callback);

    @POST("/v1/message/mark_all")
    void markAllMessageRead(Callback<Void> callback);


    /**
     * Paged by page number, unlike the id-based paging of the article and picture lists.
     */
    @GET("/v1/articles/stars")
    void getStars(@Query("page") Integer page, Callback<Result<List<Article>>> callback);

    @GET("/v1/message/count")
    void getMessageCount(Callback<Result<Integer>> callback);

    // pic
    @GET("/v1/articles/pic")
    void getPics(@Query("since_id") String sinceid, @Query("max_id") String maxid,
                 Callback<Result<List<Article>>> callback);

}
