/*
 * Gson-mapped reply with content, author, creation time in epoch milliseconds and a list of up
 * ids; getters substitute empty values for missing ones.
 */
package com.valsalia.android.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class Reply {
    var id: String? = null
    private var author: Author? = null
    var content: String? = null
    // Epoch milliseconds
    @SerializedName("create_at")
    private var createAtMillis: Long? = null
    @SerializedName("ups")
    private var upList: List<String>? = null

    fun getAuthor(): Author {
        // A missing author yields a new empty Author, not null.
        return author ?: Author()
    }

    fun setAuthor(author: Author) {
        this.author = author
    }

    fun getUpList(): ArrayList<String> {
        // A null list yields a new empty ArrayList, so upSize reads 0.
        return upList as ArrayList<String>? ?: ArrayList()
    }

    fun setUpList(upList: List<String>) {
        this.upList = upList
    }

    var createAt: DateTime
        get() = DateTime(createAtMillis)
        set(createAt) {
            this.createAtMillis = createAt.millis
        }

    val upSize: Int
        get() = getUpList().size
}
