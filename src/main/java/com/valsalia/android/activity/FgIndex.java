/*
 * Inflates fg_index, binds its IndexMainView, and stores itself in the hosting IndexActivity's
 * fgIndex field during onCreateView. The host can then call refreshHandy, which forwards to the
 * entry of indexMainView.listViews at currentPosition. The host must be an IndexActivity, and
 * refreshHandy needs onCreateView to have run first.
 */
package com.valsalia.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valsalia.android.R;
import com.valsalia.android.view.IndexMainView;

public class FgIndex extends Fragment {

    @Bind(R.id.index_main_view)
    public IndexMainView indexMainView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_index, container, false);
        ButterKnife.bind(this, view);
        ((IndexActivity) getActivity()).fgIndex = this;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void refreshHandy() {
        indexMainView.listViews.get(indexMainView.currentPosition).refreshHandy();
    }
}
