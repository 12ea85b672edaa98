/*
 * Shows articles as rows of thumbnail plus title, all using one layout, from a list the caller
 * fills directly. Each holder remembers the position it last showed. A tap on its image passes
 * that position and the drawable currently displayed to the OnAtClickListener given to the
 * constructor. Thumbnails load through Picasso with a placeholder until the image arrives.
 */
package com.valsalia.android.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalia.android.R;
import com.valsalia.android.model.Article;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter declares no view types, so every row is a HeaderViewHolder built from item_pic_item.
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

    /**
     * This list is public and starts empty. Callers add to it and must call a notify method
     * themselves, because nothing here notifies.
     */
    public List<Article> articleList = new ArrayList<Article>();
    private Activity activity;
    private LayoutInflater inflater;
    private HeaderViewHolder header_holder;
    private OnAtClickListener onAtClickListener;

    public PicAdapter(Activity activity, @NonNull OnAtClickListener onAtClickListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.onAtClickListener = onAtClickListener;
    }

    /**
     * This does nothing. canLoadMore therefore ignores any loading state and depends only on the
     * list size.
     */
    public void setLoading(boolean loading) {
    }

    public boolean canLoadMore() {
        return articleList.size() >= 1;
    }

    @Override
    public int getItemCount() {
        // The null check keeps the count at 0 if a caller sets the public list to null. update
        // also guards against that case.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(inflater.inflate(R.layout.item_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.update(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

        protected void update(int position) {

        }
    }

    public class HeaderViewHolder extends ViewHolder {
        @Bind(R.id.imgAvatar)
        protected ImageView imgAvatar;
        @Bind(R.id.txtTitle)
        protected TextView txtTitle;

        /**
         * This position is saved so a click can report which row was tapped. It is set before the
         * guard below, so even an out-of-range row records its position.
         */
        public int mPosition;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position) {
            mPosition = position;
            // This guard skips binding when the list is null, empty or shorter than the position.
            // The row then keeps whatever image and title it last showed.
            if (articleList == null || articleList.size() == 0 || position >= articleList.size())
                return;

            // load thumbnail
            Picasso.with(activity)
                    .load(articleList.get(position).getThumb0())
                    .placeholder(R.drawable.image_placeholder)
                    .into(imgAvatar);

            txtTitle.setText(articleList.get(position).getTitle());

        }


        @OnClick(R.id.imgAvatar)
        protected void onBtnImgClick() {
            // The drawable passed on is whatever the image shows right now. Before Picasso
            // finishes it may be the placeholder, and on a row that was never bound it may be
            // empty.
            onAtClickListener.onAt(mPosition, imgAvatar.getDrawable());
        }


        public void onLoadCompleted() {
        }
    }


    /**
     * The listener receives the tapped position and the image shown in that row.
     */
    public interface OnAtClickListener {
        void onAt(int position, Drawable drawable);
    }
}
