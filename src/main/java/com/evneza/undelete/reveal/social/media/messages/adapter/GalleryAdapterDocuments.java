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

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the saved documents by name. Tapping one opens the file in an app for its type.
 */
public class GalleryAdapterDocuments extends RecyclerView.Adapter<GalleryAdapterDocuments.MyViewHolder> {

    public ArrayList<File> dataList = new ArrayList<>();
    Activity activity;

    public GalleryAdapterDocuments(Activity activity, ArrayList<File> dataList) {
        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call.
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public GalleryAdapterDocuments.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_document, parent, false);
        return new GalleryAdapterDocuments.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryAdapterDocuments.MyViewHolder holder, int position) {
        final File object = dataList.get(position);
        holder.title.setText(object.getName());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFile(object);
            }
        });
    }

    /**
     * Opens the file through the manifest's FileProvider, as PictureViewActivity shares a
     * picture. The provider gives the MIME type from the file's extension. A file outside the
     * provider's paths, or no app to view it, is caught and logged.
     */
    public void openFile(File file) {
        try {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.evneza.undelete.reveal.social.media.messages.myfileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, activity.getContentResolver().getType(contentUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("openFile", "Document Exceptions--------------- " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        }
    }

}
