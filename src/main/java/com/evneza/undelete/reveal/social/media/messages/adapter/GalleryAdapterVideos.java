package com.evneza.undelete.reveal.social.media.messages.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.model.Video;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the saved videos in a grid of their thumbnails. Tapping one opens the file in a video
 * player.
 */
public class GalleryAdapterVideos extends RecyclerView.Adapter<GalleryAdapterVideos.MyViewHolder> {

    public ArrayList<Video> dataList = new ArrayList<>();
    Activity activity;

    public GalleryAdapterVideos(Activity activity, ArrayList<Video> dataList) {
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public GalleryAdapterVideos.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_video, parent, false);
        return new GalleryAdapterVideos.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapterVideos.MyViewHolder holder, int position) {
        final Video object = dataList.get(position);
        // The thumbnail is null for a file ThumbnailUtils could not decode, which leaves the cell
        // empty.
        holder.ivThumb.setImageBitmap(object.getThumb());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(object.getPath());
            }
        });
    }

    /**
     * Opens the file through the manifest's FileProvider, as PictureViewActivity shares a
     * picture. A file outside the provider's paths, or no app to view it, is caught and logged.
     */
    public void openFile(String path) {
        try {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.evneza.undelete.reveal.social.media.messages.myfileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("openFile", "Video Exceptions--------------- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        ImageView ivThumb;

        public MyViewHolder(View view) {
            super(view);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
            ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
        }
    }

}
