/*
 * Opens one service's screen and builds it. The animated opener stores the service as JSON under
 * DataHelper.TAG_SERVICE and shares the tapped logo with the header's logo. The other opener
 * passes the service to IntentHelper.gotoIntent with no shared element. onCreate rebuilds the
 * service with Service.Companion.fromJSON, titles the toolbar with its nickname, gives it to the
 * header and then to the article list, which starts loading at once.
 */
package com.valsalia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import com.valsalia.android.R;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.IntentHelper;
import com.valsalia.android.model.Service;
import com.valsalia.android.view.ArticleListView;
import com.valsalia.android.view.ServiceListHeaderView;
import com.valsalia.android.view.ToolbarView;

/**
 * One service's screen: its header (name, description, logo) over its article list.
 */
public class ServiceDetailActivity extends BaseActivity {

    /**
     * The logo moves into the header's logo, which carries the same transition name.
     */
    public static void openWithTransitionAnimation(Activity activity, Service service, ImageView imgLogo) {
        Intent intent = new Intent(activity, ServiceDetailActivity.class);
        intent.putExtra(DataHelper.TAG_SERVICE, service.toJSON());
        // The shared element is paired by the name ServiceListHeaderView.NAME_IMG_LOGO, so the
        // logo moves only if the header's logo carries that transition name.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, imgLogo, ServiceListHeaderView.NAME_IMG_LOGO);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    public static void openWithTransitionAnimation(Activity activity, Service service) {
        IntentHelper.gotoIntent(activity, ServiceDetailActivity.class, service);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);

        Service service = Service.Companion.fromJSON(this);
        ((ToolbarView) findViewById(R.id.toolbar)).setTitle(service.getNickname());
        ((ServiceListHeaderView) findViewById(R.id.service_header)).setService(service);

        ArticleListView articleListView = (ArticleListView) findViewById(R.id.article_list_view);
        // init gives the list its service before refreshHandy starts the first load.
        articleListView.init(service);
        articleListView.refreshHandy();
    }
}
