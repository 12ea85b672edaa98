/*
 * Generic wrapper whose data field holds the payload, null until set or parsed.
 */
package com.valsalia.android.model

class Result<T> {
    var data: T? = null
}
