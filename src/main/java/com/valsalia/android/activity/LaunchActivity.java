/*
 * Splash screen that starts the analytics, online-config and update agents, fetches the user's
 * service list and then opens IndexActivity. On success the callback stores the services and
 * schedules this Runnable with a delay of 1500; on failure the delay is 2. run then starts
 * IndexActivity and finishes, unless the splash is already finishing.
 */
package com.valsalia.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valsalia.android.R;
import com.valsalia.android.api.ApiUtil;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.helper.UMengUtil;
import com.valsalia.android.model.Service;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

import org.cnodejs.android.md.util.HandlerUtils;

public class LaunchActivity extends BaseActivity implements Runnable {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MobclickAgent.setDebugMode( true );
        OnlineConfigAgent.getInstance().setDebugMode(true);

        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.update(this);

        UMengUtil.setApiKey();
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        setContentView(R.layout.activity_launch);


        ApiUtil.myServiceList(this,new Service.Callback<List<Service>>(){

            @Override
            public void success(List<Service> serviceList) {
                ServiceShared.setMyServices(LaunchActivity.this,serviceList);

                HandlerUtils.postDelayed(LaunchActivity.this, 1500L);
            }

            @Override
            public void failure() {
                HandlerUtils.postDelayed(LaunchActivity.this, 2);
            }
        });
    }


    @Override
    public void run() {

        // The isFinishing check keeps a delayed run that is still pending from opening
        // IndexActivity after the splash has been closed.
        if (!isFinishing()) {
            startActivity(new Intent(LaunchActivity.this, IndexActivity.class));
            finish();
        }
    }

}
