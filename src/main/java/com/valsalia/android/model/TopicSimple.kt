/*
 * Short topic summary: title, id, author and last-reply time, read from last_reply_at.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class TopicSimple {

    var title: String? = null
    var id: String? = null
    @SerializedName("last_reply_at")
    var lastReplyAt: DateTime? = null
    var author: Author? = null

}
