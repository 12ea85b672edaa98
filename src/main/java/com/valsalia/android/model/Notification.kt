/*
 * Holds unread and read message lists, each null when its JSON key is absent.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName

class Notification {
    @SerializedName("hasnot_read_messages")
    var hasNotReadMessageList: List<Message>? = null

    @SerializedName("has_read_messages")
    var hasReadMessageList: List<Message>? = null
}
