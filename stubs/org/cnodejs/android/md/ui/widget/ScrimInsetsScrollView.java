// Stand-in for the org.cnodejs helper library's ScrimInsetsScrollView, which no registry serves:
// the scroll view a navigation panel is built on; it draws nothing over the system insets.
package org.cnodejs.android.md.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrimInsetsScrollView extends ScrollView {

    public ScrimInsetsScrollView(Context context) {
        super(context);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
