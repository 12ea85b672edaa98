/*
 * Gson model for a signed-in user: name, avatar, id and the access token; Callback receives it
 * once login succeeds.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName

class LoginInfo {

    // 名称
    @SerializedName("username")
    var loginName: String? = null

    // 头像地址
    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    var id: String? = null

    // 登陆用的 token
    @SerializedName("access_token")
    var accessToken: String? = null

    interface Callback {
        fun success(loginInfo: LoginInfo)
    }
}
