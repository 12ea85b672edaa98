// Stand-in for the org.cnodejs helper library's LicenseActivity, which no registry serves: a
// screen, built in code, listing the open-source libraries the app uses and their licences.
package org.cnodejs.android.md.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class LicenseActivity extends AppCompatActivity {

    private static final String APACHE_2 = "Apache License 2.0";

    /** Name, author and licence of each library. */
    private static final String[][] LIBRARIES = {
            {"Android Support Library", "The Android Open Source Project", APACHE_2},
            {"Retrofit", "Square, Inc.", APACHE_2},
            {"Picasso", "Square, Inc.", APACHE_2},
            {"Fresco", "Facebook, Inc.", "BSD License"},
            {"ButterKnife", "Jake Wharton", APACHE_2},
            {"material-dialogs", "Aidan Follestad", APACHE_2},
            {"PagerSlidingTabStrip", "Andreas Stuetz, jpardogo", APACHE_2},
            {"BGABadgeView", "bingoogolapple", APACHE_2},
            {"NineOldAndroids", "Jake Wharton", APACHE_2},
            {"Joda-Time", "Joda.org", APACHE_2},
            {"Gson", "Google Inc.", APACHE_2},
            {"Kotlin", "JetBrains s.r.o.", APACHE_2},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开源许可");

        int padding = dp(16);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(padding, padding / 2, padding, padding / 2);
        for (String[] library : LIBRARIES) {
            TextView name = new TextView(this);
            name.setText(library[0]);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setPadding(0, padding / 2, 0, 0);
            list.addView(name);

            TextView detail = new TextView(this);
            detail.setText(library[1] + "\n" + library[2]);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            detail.setPadding(0, 0, 0, padding / 2);
            list.addView(detail);
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
