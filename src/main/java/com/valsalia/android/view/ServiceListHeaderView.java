/*
 * Shows one Service as a header: its nickname, its description when one is present, and its logo
 * fetched by Picasso. Each constructor inflates and binds the layout through initView, and
 * setService then fills the views. Logo taps reach onBtnLogoClick through the generated binder.
 */
package com.valsalia.android.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.model.Service;
import com.squareup.picasso.Picasso;

public class ServiceListHeaderView extends LinearLayout {
    @Bind(R.id.service_name)
    protected TextView txtName;
    @Bind(R.id.service_desc)
    protected TextView txtDesc;
    @Bind(R.id.service_logo)
    protected ImageView imgLogo;
    public static final String NAME_IMG_LOGO = "imgLogo";
    private boolean loading = false;
    public Service mService;
    public Context mContext;

    public ServiceListHeaderView(Context context) {
        super(context);
        initView(context);
    }


    public ServiceListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        FrameLayout.inflate(context, R.layout.activity_service_header, this);
        // In the layout editor, binding is skipped, so the bound fields and mContext stay null
        // there.
        if (!isInEditMode()) {
            mContext = context;
            ButterKnife.bind(this);
            // Gives the logo a fixed transition name so a shared-element transition can match it.
            ViewCompat.setTransitionName(imgLogo, NAME_IMG_LOGO);
        }
    }

    public void setService(Service service) {
        mService = service;
        txtName.setText(mService.getNickname());
        if (mService.descBlank()) {
            // GONE is used rather than INVISIBLE, so a blank description takes no room.
            txtDesc.setVisibility(GONE);
        } else {
            txtDesc.setVisibility(VISIBLE);
            txtDesc.setText(mService.getDesc());
        }

        String logoUrl = mService.getLogo();
        // A null or empty URL skips loading and leaves the logo view as it was.
        if (!TextUtils.isEmpty(logoUrl)) {
            Picasso.with(mContext)
                    .load(logoUrl)
                    .placeholder(R.drawable.image_placeholder)
                    .into(imgLogo);
        }
    }

    @OnClick(R.id.service_logo)
    protected void onBtnLogoClick() {
        if (loading) {
            return;
        }
    }
}
