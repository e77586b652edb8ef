package com.evneza.undelete.reveal.social.media.messages.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evneza.undelete.reveal.social.media.messages.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One full-screen page per picture path for PictureViewActivity's pager.
 */
public class PictureViewAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    Context context;
    ArrayList<String> dataList;
    int currentPosition;

    /**
     * currentPosition is the page the screen opens on; the activity moves the pager there.
     */
    public PictureViewAdapter(Context context, ArrayList<String> dataList, int currentPosition) {
        this.context = context;
        this.dataList = dataList;
        this.currentPosition = currentPosition;
    }

    /**
     * Inflates one page per position and returns the view itself as the page key.
     * isViewFromObject compares that key by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_picture_view, container, false);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        Glide.with(context).load(new File(dataList.get(position))).into(ivPicture);

        // The pager needs the page added to the container here. destroyItem removes it.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
