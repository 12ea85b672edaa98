// Stand-in for the org.cnodejs helper library's NavigationFinishClickListener, which no registry
// serves: a toolbar's navigation button that closes its screen.
package org.cnodejs.android.md.ui.listener;

import android.app.Activity;
import android.view.View;

public class NavigationFinishClickListener implements View.OnClickListener {

    private final Activity activity;

    public NavigationFinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
