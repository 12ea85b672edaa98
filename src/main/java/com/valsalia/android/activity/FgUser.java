/*
 * Hosts the user drawer view for the user tab and connects it to the third-party login SDK.
 * onCreateView binds the drawer, stores this fragment on IndexActivity and hands the drawer the
 * activity. onActivityCreated refreshes the user info and passes a UMShareAPI instance into the
 * drawer. IndexActivity forwards activity results here. Each result goes to UMShareAPI first, and
 * after a successful login request the drawer reloads the user.
 */
package com.valsalia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.LogHelper;
import com.valsalia.android.view.IndexDrawerView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 我
 */


public class FgUser extends Fragment{

    @Bind(R.id.index_drawer_view)
    IndexDrawerView indexDrawerView;

    //第三方授权
    public UMShareAPI mShareAPI;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fg_user, null);
        ButterKnife.bind(this, view);
        ((IndexActivity)getActivity()).fgUser = this;
        // The drawer receives the activity here, before onActivityCreated calls
        // updateUserInfoViews.
        indexDrawerView.setActivity(getActivity());

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        indexDrawerView.updateUserInfoViews();

        // mShareAPI is assigned only here. onActivityResult and loginByQQ therefore rely on
        // onActivityCreated having already run.
        mShareAPI = UMShareAPI.get( getContext() );
        indexDrawerView.setmShareAPI(mShareAPI);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(getClass().toString(), "onActivityResult" + String.valueOf(requestCode) + "," + String.valueOf(resultCode));

        super.onActivityResult(requestCode, resultCode, data);

        LogHelper.debug("onActivityResult of FgUser");

        // Every result is handed to the SDK, not just login results, before the login check below.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DataHelper.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {

            indexDrawerView.updateUserInfoViews();

            indexDrawerView.getUserAsyncTask(getActivity());
        }
    }

    public void loginByQQ() {
        // The outcome of the QQ authorization is only shown as a short toast; the returned data
        // map is not kept.
        mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ,new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(getContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
