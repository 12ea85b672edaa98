/*
 * Data model for one message, filled by Gson from JSON: read flag, type, and the author, topic and
 * reply it refers to, with plain accessors for the private references.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName

class Message {
    enum class Type {
        reply,
        at
    }

    var id: String? = null
    @SerializedName("has_read")
    var isRead: Boolean = false
    /**
     * Reads as reply whenever no type was set or parsed.
     */
    var type: Type? = null
        get() = field ?: Type.reply
    private var author: Author? = null
    private var topic: TopicSimple? = null
    private var reply: Reply? = null

    fun getAuthor(): Author? {
        return author
    }

    fun setAuthor(author: Author?) {
        this.author = author
    }

    fun getTopic(): TopicSimple? {
        return topic
    }

    fun setTopic(topic: TopicSimple?) {
        this.topic = topic
    }

    fun getReply(): Reply? {
        return reply
    }

    fun setReply(reply: Reply?) {
        this.reply = reply
    }
}
