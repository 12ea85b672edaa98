/*
 * Lists services in a RecyclerView, one row per service. Each row shows the nickname and logo,
 * plus a subscribe or unsubscribe button matching the service's subscribed flag. Binding stores
 * the Service on the holder before refreshView draws from it. Button taps call the API through
 * Retrofit callbacks. On success they update the service's flag, add or remove it in
 * ServiceShared's stored list, and redraw the row. Tapping anywhere else on the row opens the
 * service detail screen.
 */
package com.valsalia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.activity.ServiceDetailActivity;
import com.valsalia.android.api.ApiClient;
import com.valsalia.android.helper.ServiceShared;
import com.valsalia.android.model.Service;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.cnodejs.android.md.ui.widget.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every row uses the same layout, so viewType is ignored.
 */
public class ServiceListAdapter  extends RecyclerView.Adapter<ServiceListAdapter.NormalTextViewHolder>
{

    /**
     * Callers fill this list directly and must notify the adapter themselves.
     */
    public List<Service> serviceList = new ArrayList<Service>();
    public final Context mContext;
    private final LayoutInflater mLayoutInflater;

    public ServiceListAdapter(Context context)
    {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.activity_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position)
    {
        // mService must be set before refreshView, because refreshView reads the logo and
        // subscribed flag from it.
        holder.mTextView.setText(serviceList.get(position).getNickname());
        holder.mService = serviceList.get(position);
        holder.refreshView();
    }

    @Override
    public int getItemCount()
    {
        return serviceList == null ? 0 : serviceList.size();
    }

    /**
     * Static, so it holds no adapter reference. A click acts on the mService bound when it was
     * tapped.
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder
    {
        public Service mService;
        @Bind(R.id.service_list_title)
        TextView mTextView;
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.btn_subscribe)
        Button btnSubscribe;
        @Bind(R.id.btn_unsubscribe)
        Button btnUnSubscribe;

        NormalTextViewHolder(final View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // This listener covers the whole row. The two buttons have their own listeners and
            // take their own taps.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                    // The row's context is cast to Activity, so the inflater's context must be an
                    // Activity or the tap fails with a ClassCastException.
                    ServiceDetailActivity.openWithTransitionAnimation((Activity) view.getContext(), mService);
                }
            });
        }

        @OnClick(R.id.btn_subscribe)
        protected void onSubscribeClick()
        {
            // The row may show another service by the time the server answers.
            final Service service = mService;
            // The request uses the id of the service captured above. The callback updates that
            // same captured object.
            ApiClient.service.subscribeService(mService.getId(), new Callback<Void>()
            {

                @Override
                public void success(Void aVoid, Response response)
                {
                    ToastUtils.with(itemView.getContext()).show(R.string.subscribed_success);
                    // The flag is set on the Service object itself, so the list entry sharing that
                    // object also shows as subscribed when rebound.
                    service.setSubscribed(true);
                    ServiceShared.addMyService(itemView.getContext(), service);
                    // refreshView redraws from the row's current mService, which may differ from
                    // the captured service if the row was recycled.
                    refreshView();
                }

                @Override
                public void failure(RetrofitError error)
                {
                    ToastUtils.with(itemView.getContext()).show(R.string.data_load_failed);
                }
            });
        }

        @OnClick(R.id.btn_unsubscribe)
        protected void onUnSubscribeClick()
        {
            final Service service = mService;
            ApiClient.service.unSubscribeService(mService.getId(), new Callback<Void>()
            {

                @Override
                public void success(Void aVoid, Response response)
                {
                    // On success only the flag, the stored list and the buttons change. No toast
                    // is shown, unlike a successful subscribe.
                    service.setSubscribed(false);
                    ServiceShared.removeMyService(itemView.getContext(), service);
                    refreshView();
                }

                @Override
                public void failure(RetrofitError error)
                {
                    ToastUtils.with(itemView.getContext()).show(R.string.data_load_failed);
                }
            });
        }


        /**
         * The logo is reloaded on every call, including after a subscribe or unsubscribe. Exactly
         * one of the two buttons ends up visible.
         */
        public void refreshView()
        {
            Picasso.with(imageView.getContext())
                    .load(mService.getLogo())
                    .into(imageView);
            if (mService.getSubscribed())
            {
                btnSubscribe.setVisibility(View.GONE);
                btnUnSubscribe.setVisibility(View.VISIBLE);
            }
            else
            {
                btnSubscribe.setVisibility(View.VISIBLE);
                btnUnSubscribe.setVisibility(View.GONE);
            }
        }
    }
}
