package com.evneza.undelete.reveal.social.media.messages.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.model.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the saved stickers in a grid.
 */
public class GalleryAdapterStickers extends RecyclerView.Adapter<GalleryAdapterStickers.MyViewHolder> {

    public ArrayList<Image> dataList = new ArrayList<>();
    Activity activity;

    public GalleryAdapterStickers(Activity activity, ArrayList<Image> dataList) {
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public GalleryAdapterStickers.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_sticker, parent, false);
        return new GalleryAdapterStickers.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapterStickers.MyViewHolder holder, int position) {
        final Image object = dataList.get(position);
        Glide.with(activity).load(new File(object.getPath())).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }

}
