// Stand-in for Umeng's share SDK's UMImage, which no registry serves: an image to share, given
// by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The image's URL, null when none was given. */
    public String getUrl() {
        return url;
    }
}
