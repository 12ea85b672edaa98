/*
 * Gson-mapped record of one service and of which sub-services it covers. An instance is passed
 * between activities as JSON: toJSON writes it, and fromJSON reads it back from the launching
 * intent's extra stored under DataHelper.TAG_SERVICE. Equality and hashing use only id, while
 * lookups by name use nickname. The subServices list names other services by ename, and the entry
 * "all" matches every service.
 */
package com.valsalia.android.model

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsalia.android.helper.DataHelper
import java.util.ArrayList

class Service {

    @SerializedName("name")
    var name: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("ename")
    var ename: String? = null
    @SerializedName("logo")
    var logo: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("aid")
    var aid: String? = null
    @SerializedName("subscribed")
    var subscribed: Boolean? = false
    @SerializedName("createdAt")
    var createdAt: String? = null
    @SerializedName("subServices")
    var subServices: ArrayList<String>? = null
    @SerializedName("desc")
    var desc: String? = null
    @SerializedName("index")
    var index: String? = null

    /**
     * True only when the list exists and holds at least one entry.
     */
    fun hasSubServices(): Boolean {
        return this.subServices != null && this.subServices!!.size > 0
    }

    /**
     * True when desc is null or empty; a desc of only spaces is not blank.
     */
    fun descBlank(): Boolean {
        return !(this.desc != null && this.desc!!.length > 0)
    }

    interface Callback<T> {
        fun success(serviceList: List<Service>)
        fun failure()
    }

    // The same service is the one with the same id; ServiceShared finds stored services by it.
    override fun equals(other: Any?): Boolean = other is Service && other.id == id

    /**
     * Matches equals: any services with the same id hash alike, and every service without an id
     * hashes to 0.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0

    fun toJSON(): String {
        return Gson().toJson(this)
    }

    /**
     * Checks the "all" wildcard first, so ["all"] matches any s; otherwise s.ename must appear in
     * subServices, e.g. ["news"] matches an ename of "news" only.
     */
    fun hasSubService(s: Service): Boolean {
        var b: Boolean = false
        if (subServices != null && subServices!!.indexOf("all") >= 0) {
            b = true
        } else {
            if (subServices != null && subServices!!.indexOf(s.ename) >= 0) {
                b = true
            }
        }
        return b
    }

    companion object {

        fun fromJSON(context: Activity): Service {
            return Gson().fromJson(context.intent.getStringExtra(DataHelper.TAG_SERVICE), Service::class.java)
        }

        /**
         * Linear scan returning the first service whose nickname equals name, or null for an empty
         * list or no match.
         */
        fun findService(serviceList: List<Service>, name: CharSequence): Service? {

            for (service in serviceList) {
                if (service.nickname == name) {
                    return service
                }
            }
            return null
        }

    }
}
