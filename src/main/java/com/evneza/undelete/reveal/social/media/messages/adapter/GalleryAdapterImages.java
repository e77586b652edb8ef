package com.evneza.undelete.reveal.social.media.messages.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.activity.PictureViewActivity;
import com.evneza.undelete.reveal.social.media.messages.model.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the saved images in a grid. Tapping one opens PictureViewActivity at that picture, with
 * the paths of every listed image.
 */
public class GalleryAdapterImages extends RecyclerView.Adapter<GalleryAdapterImages.MyViewHolder> {

    public ArrayList<Image> dataList = new ArrayList<>();
    Activity activity;

    public GalleryAdapterImages(Activity activity, ArrayList<Image> dataList) {
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public GalleryAdapterImages.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryAdapterImages.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapterImages.MyViewHolder holder, final int position) {
        final Image object = dataList.get(position);
        Glide.with(activity).load(new File(object.getPath())).into(holder.ivImage);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> paths = new ArrayList<>();
                for (Image image : dataList) {
                    paths.add(image.getPath());
                }
                Intent intent = new Intent(activity, PictureViewActivity.class);
                intent.putStringArrayListExtra("dataList", paths);
                intent.putExtra("currentPosition", position);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }

}
