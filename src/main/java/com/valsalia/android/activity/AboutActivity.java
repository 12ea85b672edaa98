/*
 * Fills the about layout's two text views: the app name from DataHelper, and a version label made
 * of a string resource prefix followed by the build's version name.
 */
package com.valsalia.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valsalia.android.BuildConfig;
import com.valsalia.android.R;
import com.valsalia.android.helper.DataHelper;

/**
 * A plain about screen: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.about_app_name)).setText(DataHelper.appName(this));
        ((TextView) findViewById(R.id.about_version)).setText(
                getString(R.string.current_version_head) + BuildConfig.VERSION_NAME);
    }
}
