/*
 * Main screen: a FragmentTabHost whose tabs are FgIndex, FgPic and FgUser. When
 * DataHelper.isShenHeVersion is true, it has only FgPic and FgUser. The picture and user fragments
 * put themselves into the public fgPic and fgUser fields when their views are created. This lets
 * the activity send back presses to fgPic.backProcess and activity results to fgUser. A back press
 * reaches MainActivityHelper.back, and then the default behavior, only if the earlier handler did
 * not use it up.
 */
package com.valsalia.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.helper.DataHelper;
import com.valsalia.android.helper.LogHelper;
import com.valsalia.android.helper.MainActivityHelper;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class IndexActivity extends BaseActivity{

    public long firstBackPressedTime = 0;

    //Tab
    private LayoutInflater layoutInflater;
    @Bind(android.R.id.tabhost)
    public FragmentTabHost mTabHost;

    //首页
    public FgIndex fgIndex;

    //各 tab 的页面、图标、标题
    private Class fragmentArray[];
    private int mImageViewArray[] = {
            R.drawable.nav_home,
            R.drawable.nav_pic,
            R.drawable.nav_user,
    };
    private ArrayList<String> mTextViewArray;

    //精选
    public FgPic fgPic;

    //个人中心
    public FgUser fgUser;



    @Override
    public void onCreate(Bundle savedInstanceState) {


        // On KitKat only (API 19 and 20) the status bar is made translucent. From Lollipop on, the
        // layout is drawn behind the status bar instead. Both happen before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        // Binding has to follow setContentView, and initView depends on the bound mTabHost.
        ButterKnife.bind(this);
        initView();
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.sync();
    }

    /**
     * 页面加载，page初始化
     */
    private void initView() {

        //inflater 填充项
        layoutInflater = LayoutInflater.from(this);
        //tabhost初始化，使用了Fg中的getSupportFragmentManager()而不用getFragmentManager()
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // fragmentArray, mImageViewArray and mTextViewArray must keep the same length and order,
        // since the loop below indexes all three with the same i.
        if(DataHelper.isShenHeVersion(this)){
            fragmentArray= new Class[] { FgPic.class,FgUser.class };
            mImageViewArray =  new int[]{
                    R.drawable.nav_pic,
                    R.drawable.nav_user,
            };
            mTextViewArray = new ArrayList<>(Arrays.asList(getString(R.string.tab_pic), "我"));
        }else {
            fragmentArray= new Class[] { FgIndex.class,FgPic.class,FgUser.class };
            mImageViewArray =  new int[]{
                    R.drawable.nav_home,
                    R.drawable.nav_pic,
                    R.drawable.nav_user,
            };
            mTextViewArray = new ArrayList<>(Arrays.asList("首页", getString(R.string.tab_pic), "我"));
        }

        for (int i = 0; i < fragmentArray.length; i++) {

            //tab初始化标题，内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray.get(i)).setIndicator(this.getTabItemView(i));
            // Each tab's tag is its title. For example, in the two-tab case i = 1 gives the tag
            // "我", the user icon and FgUser.
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

        }
    }

    public FgIndex getFgIndex() {
        return fgIndex;
    }

    /**
     * 获取定制布局，为tab布置对应图片，标题
     *
     * @param index
     * @return TabView
     */
    private View getTabItemView(int index) {

        //居然在tab用了自己填充的
        View view = layoutInflater.inflate(R.layout.item_index_tab, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);

        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);

        textView.setText(mTextViewArray.get(index));

        return view;
    }

    @Override
    public void onBackPressed() {
        // fgPic stays null until the picture tab's view has been created. backProcess returning
        // true means the full-screen pager was closed, and the press stops here.
        if(fgPic == null || !fgPic.backProcess()){
            if (!MainActivityHelper.back(this)) {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogHelper.debug("onActivityResult of IndexActivity " + String.valueOf(requestCode) + "," + String.valueOf(resultCode));

        // Results go only to fgUser, and only once its view has been created.
        if(fgUser!=null){
            fgUser.onActivityResult(requestCode, resultCode, data);
        }


    }

}
