/*
 * Direction of a topic vote, up or down; null until set.
 */
package com.valsalia.android.model

class TopicUpInfo {

    var action: TopicUpInfo.Action? = null

    enum class Action {
        up,
        down
    }

}
