package com.valsalia.android.activity;

import android.os.Bundle;

import com.valsalia.android.R;
import com.valsalia.android.view.ToolbarView;

/**
 * The starred articles: a toolbar with the title that IntentHelper.gotoIntent passed, over a
 * StarListView, which loads itself.
 */
public class StarListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_list);
        ((ToolbarView) findViewById(R.id.toolbar)).setTitle(getIntent().getStringExtra("title"));
    }
}
