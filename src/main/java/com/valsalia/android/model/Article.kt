/*
 * Holds one article as Gson maps it from JSON, with helpers that read it null-safely. Thumbnails,
 * replies and star state are each read through guards. The publish time is stored as epoch millis
 * but handed out as a Joda DateTime. The processed HTML is built lazily from content and then
 * cached. toJSON writes the whole object back, private fields included.
 */
package com.valsalia.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsalia.android.helper.DataHelper
import org.cnodejs.android.md.util.FormatUtils
import org.joda.time.DateTime

class Article {

    // 来源
    @SerializedName("service")
    var service: Service? = null

    @SerializedName("title")
    var title: String? = null

    // 原文地址
    @SerializedName("raw_url")
    var rawUrl: String? = null

    // 文章的唯一 id
    var id: String? = null

    @SerializedName("aid")
    var aid: String? = null

    // 首次建立日期
    @SerializedName("createdAt")
    var createdAt: String? = null

    // 图片地址
    var thumbs: ArrayList<String>? = null

    //发布日期
    @SerializedName("pub_at")
    private var pubAt: Long? = null

    // 内容
    @SerializedName("content")
    var content: String? = null

    // 内容的处理后的版本.
    private var handleContent: String? = null

    // 讨论数量
    @SerializedName("reply_count")
    var replyCount: Int = 0


    @SerializedName("replies")
    var replyList: List<Reply>? = null
    // 浏览数量
    @SerializedName("visit_count")
    var visitCount: Int = 0

    /**
     * Returns a blank Reply when there is no list; otherwise index must lie in 0 until
     * replyListCount().
     */
    fun replyOfIndex(index: Int): Reply {
        return if (replyList == null) Reply() else replyList!![index]

    }

    fun replyListCount(): Int {
        return if (replyList == null) 0 else replyList!!.size
    }

    /**
     * Appends in place, so the list must be a java.util.ArrayList at runtime; with no list the
     * reply is dropped.
     */
    fun insertReply(reply: Reply) {
        if (replyList != null) {
            (replyList as java.util.ArrayList<Reply>).add(reply)
        }
    }

    /**
     * Swaps the path segment, so ".../images/sthumb/a.jpg" becomes ".../images/simgs/a.jpg"; needs
     * at least one thumb.
     */
    fun getBigThumb(): String {
        return getThumb0()!!.replace("/images/sthumb/", "/images/simgs/")
    }

    fun getThumb0(): String? {
        return thumbs!!.get(0)
    }

    /**
     * Check hasThumbThree() before getThumb1 or getThumb2, as both index the list directly.
     */
    fun getThumb1(): String {
        return thumbs!!.get(1)
    }

    fun getThumb2(): String {
        return thumbs!!.get(2)
    }

    // 有图片时用第一张，否则用站点 logo
    fun getThumbForShare(): String {
        if (hasThumb()) {
            return getThumb0()!!
        }
        return DataHelper.HXTT_HOST + "/images/big_logo.png"
    }


    /**
     * Nullable star flag; isStarredOrFalse treats null as false.
     */
    private var isStarred: Boolean? = false

    fun isStarred(): Boolean? {
        return this.isStarred
    }

    fun setStarred(value: Boolean?) {
        this.isStarred = value
    }

    fun star() {
        this.isStarred = true
    }

    fun isStarredOrFalse(): Boolean {

        if (this.isStarred == null) {
            return false
        }
        return this.isStarred as Boolean
    }

    fun unstar() {
        this.isStarred = false
    }


    fun hasThumbOnlyOne(): Boolean {
        return if (thumbs != null) {
            thumbs!!.size == 1
        } else false

    }

    fun hasThumb(): Boolean {
        return if (thumbs != null) {
            thumbs!!.size >= 1
        } else false

    }

    fun hasThumbThree(): Boolean {
        return if (thumbs != null) {
            thumbs!!.size >= 3
        } else false

    }

    // 讨论数量的显示文本，没有讨论时为 null
    val replyCountDisplay: String?
        get() = if (replyCount > 0) {
            replyCount.toString()
        } else null

    /**
     * Joda reads a null millis value as the current time.
     */
    fun getPubAt(): DateTime {
        return DateTime(pubAt)
    }

    fun setPubAt(pubAt: DateTime) {
        this.pubAt = pubAt.millis
    }


    /**
     * Built once; later calls return the cached HTML whatever isFastNetwork is, until
     * setHandleContent replaces it.
     */
    fun getHandleContent(isFastNetwork: Boolean): String {
        if (handleContent == null) {
            handleContent = FormatUtils.handleArticleHtml(content, isFastNetwork)
        }
        return handleContent!!
    }

    fun setHandleContent(content: String) {
        handleContent = content
    }

    /**
     * Gson also writes private fields such as pubAt, handleContent and isStarred.
     */
    fun toJSON(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
