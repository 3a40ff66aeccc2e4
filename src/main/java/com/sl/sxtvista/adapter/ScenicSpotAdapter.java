/*
 * Binds scenic spots to rows that show a poster loaded by Glide, the title and the tags. A tap
 * opens the spot's url under its title, in WebViewVrActivity when the open type is VR and in
 * WebViewBaiduActivity for any other type. The list is kept as given, so whoever owns it must
 * notify the adapter after changing it.
 */
package com.sl.sxtvista.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lz.wllz.common.vo.ScenicSpot;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.common.vo.OpenTypeEnum;
import com.sl.sxtvista.activity.WebViewBaiduActivity;
import com.sl.sxtvista.activity.WebViewVrActivity;

import java.util.List;

/**
 * Scenic spots with poster, title and tags; a tap opens the spot's page by its open type.
 */
public class ScenicSpotAdapter extends RecyclerView.Adapter<ScenicSpotAdapter.ViewHolder> {
    private final Context context;
    private final List<ScenicSpot> list;

    public ScenicSpotAdapter(Context context, List<ScenicSpot> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scenic_spot, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScenicSpot spot = list.get(position);
        // The same drawable shows while the poster loads and when the load fails, so a recycled
        // row does not keep the previous spot's poster.
        Glide.with(context).load(spot.getPoster()).placeholder(R.drawable.icon_jiejingylt).error(R.drawable.icon_jiejingylt).into(holder.ivPoster);
        holder.tvTitle.setText(spot.getTitle());
        holder.tvTags.setText(spot.getTags());
        holder.itemView.setOnClickListener(v -> {
            // Any open type other than VR, null included, takes the plain web page route.
            if (spot.getOpenType() == OpenTypeEnum.VR) {
                WebViewVrActivity.start(context, spot.getUrl(), spot.getTitle());
            } else {
                WebViewBaiduActivity.startWithUrl(context, spot.getUrl(), spot.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must be given a non-null list.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPoster;
        final TextView tvTitle;
        final TextView tvTags;

        ViewHolder(View itemView) {
            super(itemView);
            ivPoster = itemView.findViewById(R.id.ivPoster);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTags = itemView.findViewById(R.id.tvTags);
        }
    }
}
