/*
 * Lists services vertically in a RecyclerView backed by a ServiceListAdapter that is created once
 * when the view is built. setServices swaps the adapter's contents and reports the changes as
 * range notifications.
 */
package com.valsalia.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.valsalia.android.adapter.ServiceListAdapter;
import com.valsalia.android.model.Service;

import java.util.List;

public class ServiceListView extends RecyclerView {
    public ServiceListAdapter adapter;
    public Service groupedService;
    public Context mContext;

    public ServiceListView(Context context) {
        super(context);
        initView(context);
    }


    public ServiceListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;

        setLayoutManager(new LinearLayoutManager(context));
        adapter = new ServiceListAdapter(mContext);
        setAdapter(adapter);
    }

    public void setServices(List<Service> serviceList) {
        // Old rows are removed and announced before the insert, so the adapter's count matches
        // each notice; for example, with 3 old and 5 new rows, rows 0-2 are removed and then rows
        // 0-4 are inserted.
        if (adapter.serviceList != null && adapter.serviceList.size() > 0) {
            int size = adapter.serviceList.size();
            adapter.serviceList.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }
        // The elements are copied into the adapter's list, so later changes to serviceList are not
        // shown.
        adapter.serviceList.addAll(serviceList);
        adapter.notifyItemRangeInserted(0, serviceList.size());
    }
}
