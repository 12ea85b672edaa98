/*
 * Gson model of a user, read from the JSON fields username and avatar_url, both nullable.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName

class User {

    // 名称
    @SerializedName("username")
    var loginName: String? = null

    // 头像地址
    @SerializedName("avatar_url")
    var avatarUrl: String? = null
}
