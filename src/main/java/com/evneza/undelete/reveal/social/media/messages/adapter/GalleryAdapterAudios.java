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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.model.AudioModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the saved audios with their names and sizes. Tapping one opens the file in an audio
 * player.
 */
public class GalleryAdapterAudios extends RecyclerView.Adapter<GalleryAdapterAudios.MyViewHolder> {

    public ArrayList<AudioModel> dataList = new ArrayList<>();
    Activity activity;

    public GalleryAdapterAudios(Activity activity, ArrayList<AudioModel> dataList) {
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public GalleryAdapterAudios.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_audio, parent, false);
        return new GalleryAdapterAudios.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapterAudios.MyViewHolder holder, int position) {
        final AudioModel object = dataList.get(position);
        holder.title.setText(object.getName());
        // The size is stored as plain double text in megabytes, such as "0.5"; it is shown with
        // two decimals.
        holder.size.setText(String.format("%.2f MB", Double.parseDouble(object.getSizeInMb())));

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(object.getPath());
            }
        });
    }

    /**
     * Opens the file through the manifest's FileProvider, as PictureViewActivity shares a
     * picture. A file outside the provider's paths, or no app to play it, is caught and logged.
     */
    public void openFile(String path) {
        try {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.evneza.undelete.reveal.social.media.messages.myfileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "audio/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("openFile", "Audio Exceptions--------------- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, size;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            size = (TextView) view.findViewById(R.id.size);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        }
    }

}
