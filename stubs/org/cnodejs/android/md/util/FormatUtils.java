// Stand-in for the org.cnodejs helper library's FormatUtils, which no registry serves: wraps
// article HTML into a phone-sized page and turns times into short Chinese relative texts.
package org.cnodejs.android.md.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class FormatUtils {

    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;
    private static final long MONTH = 30L * DAY;

    private FormatUtils() {
    }

    /**
     * A whole HTML page for a WebView: viewport for the phone's width, images no wider than the
     * screen. Off a fast network the images are marked to load lazily, only when scrolled near.
     */
    public static String handleArticleHtml(String content, boolean isFastNetwork) {
        String body = content == null ? "" : content;
        if (!isFastNetwork) {
            body = body.replaceAll("(?i)<img\\b", "<img loading=\"lazy\"");
        }
        return "<!DOCTYPE html>\n"
                + "<html>\n<head>\n"
                + "<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">\n"
                + "<style>\n"
                + "body { margin: 0; padding: 0 8px; word-wrap: break-word; line-height: 1.6; }\n"
                + "img { max-width: 100%; height: auto; }\n"
                + "pre, table { max-width: 100%; overflow-x: auto; }\n"
                + "</style>\n"
                + "</head>\n<body>\n"
                + body
                + "\n</body>\n</html>";
    }

    /**
     * 刚刚 under a minute (and for times in the future), then N分钟前, N小时前, N天前; from 30
     * days on the date itself as yyyy-MM-dd.
     */
    public static String getRecentlyTimeText(DateTime time) {
        if (time == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - time.getMillis();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        } else if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        } else if (diff < MONTH) {
            return (diff / DAY) + "天前";
        } else {
            return DateTimeFormat.forPattern("yyyy-MM-dd").print(time);
        }
    }
}
