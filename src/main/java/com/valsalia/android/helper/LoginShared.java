/*
 * Keeps the logged-in account in one SharedWrapper store named by TAG. login writes all four keys
 * from a LoginInfo, update rewrites only the name and avatar from a User so the token and id stay,
 * and logout clears the whole store. Each getter returns null when its key was never written or
 * after logout, which is how ApiRequestInterceptor tells that no token should be sent.
 */
package com.valsalia.android.helper;

import android.content.Context;

import com.valsalia.android.model.LoginInfo;
import com.valsalia.android.model.User;

import org.cnodejs.android.md.storage.SharedWrapper;

/**
 * The logged-in account (token, name, avatar, id), kept through SharedWrapper across restarts.
 */
public final class LoginShared {

    /**
     * TAG names the store, so every method here reads and writes the same one.
     */
    private static final String TAG = "LoginShared";

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_LOGIN_NAME = "login_name";
    private static final String KEY_AVATAR_URL = "avatar_url";
    private static final String KEY_ID = "id";

    private LoginShared() {

    }

    public static void login(Context context, LoginInfo loginInfo) {
        SharedWrapper shared = SharedWrapper.with(context, TAG);
        shared.setObject(KEY_ACCESS_TOKEN, loginInfo.getAccessToken());
        shared.setObject(KEY_LOGIN_NAME, loginInfo.getLoginName());
        shared.setObject(KEY_AVATAR_URL, loginInfo.getAvatarUrl());
        shared.setObject(KEY_ID, loginInfo.getId());
    }

    public static void update(Context context, User user) {
        SharedWrapper shared = SharedWrapper.with(context, TAG);
        shared.setObject(KEY_LOGIN_NAME, user.getLoginName());
        shared.setObject(KEY_AVATAR_URL, user.getAvatarUrl());
    }

    /**
     * clear drops every key in this store, not just the token.
     */
    public static void logout(Context context) {
        SharedWrapper.with(context, TAG).clear();
    }

    public static String getAccessToken(Context context) {
        return SharedWrapper.with(context, TAG).getString(KEY_ACCESS_TOKEN, null);
    }

    public static String getLoginName(Context context) {
        return SharedWrapper.with(context, TAG).getString(KEY_LOGIN_NAME, null);
    }

    public static String getAvatarUrl(Context context) {
        return SharedWrapper.with(context, TAG).getString(KEY_AVATAR_URL, null);
    }

    public static String getId(Context context) {
        return SharedWrapper.with(context, TAG).getString(KEY_ID, null);
    }
}
