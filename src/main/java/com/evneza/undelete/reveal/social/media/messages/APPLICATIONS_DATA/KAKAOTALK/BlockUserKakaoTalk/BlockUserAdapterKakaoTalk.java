/*
 * Shows blocked KakaoTalk users in a RecyclerView and lets the user remove one. Tapping a row
 * opens a confirmation dialog, and confirming deletes the record through
 * DatabaseHandlerBlockUsersKakaoTalk before dropping it from the in-memory list. The adapter keeps
 * the list it was given rather than a copy, so every removal is visible to whoever built that
 * list. When the last entry goes, the activity's static reference is told to show its empty state.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evneza.undelete.reveal.social.media.messages.R;

import java.util.List;

public class BlockUserAdapterKakaoTalk extends RecyclerView.Adapter<BlockUserAdapterKakaoTalk.MyViewHolder> {

    /**
     * This is the caller's own list object; removePosition changes it in place.
     */
    private List<BlockUsersObjectKakaoTalk> blockList;
    Activity activity;
    AlertDialog.Builder builder;
    /**
     * One handler per adapter, opened with the activity as context; each removal deletes through
     * it before the list changes.
     */
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUser;

    public BlockUserAdapterKakaoTalk(Activity activity, List<BlockUsersObjectKakaoTalk> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        dbBlockUser = new DatabaseHandlerBlockUsersKakaoTalk(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured final for the click listener below, and it stays current because
        // removePosition calls notifyDataSetChanged, which rebinds every visible row.
        final BlockUsersObjectKakaoTalk object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());
        // With no profile bitmap the default user icon is shown, as a new row does.
        if (object.getProfile() != null)
            holder.ivProfile.setImageBitmap(object.getProfile());
        else
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows always pass true, so the dialog opened from the list always uses the
                // unblock wording.
                showDialog(true, object, object.getUserName(), position);
            }
        });

    }

    /**
     * Builds a confirmation dialog whose wording is chosen by block; for example, true with
     * userName "user1" gives the title UNBLOCK and the message "Are you sure you want to unblock
     * user1 ?".
     */
    public void showDialog(final boolean block, final BlockUsersObjectKakaoTalk object, String userName, final int position) {

        builder = new AlertDialog.Builder(activity,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message = "";
        String title = "";
        String btnText = "";
        if (block) {
            message = "Are you sure you want to unblock " + userName + " ?";
            title = "UNBLOCK";
            btnText = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + userName + " ?";
            title = "BLOCK";
            btnText = "BLOCK";
        }

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (block) {
                            unblockUSER(object, position);
                        } else {
                            unblockUSER(object, position);
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        // The title is set on the built dialog after create(), not on the builder.
        alertDialog.setTitle(title);
        alertDialog.show();
    }


    /**
     * The database row is deleted by the object's id first, and only then is the list updated and
     * the toast shown.
     */
    public void unblockUSER(BlockUsersObjectKakaoTalk object, int position) {
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);
    }


    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectKakaoTalk object, int position) {
        // List.remove(Object) drops the first element equal to object, and notifyDataSetChanged
        // then redraws all rows so that the positions held by click listeners are fresh.
        blockList.remove(object);
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();

        // The static reference can be null, so it is checked before it is asked to switch to the
        // empty state once the list reaches zero.
        if (blockList.size() == 0 && BlockUserActivityKakaoTalk.reference != null) {
            BlockUserActivityKakaoTalk.reference.noDataSet();
        }
    }

    /**
     * Holds the views of one item_block_user row; the time text goes into the view with id year.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        ImageView ivProfile;
        RelativeLayout mainLayout, BlockLayout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.year);
            BlockLayout = (RelativeLayout) view.findViewById(R.id.BlockLayout);
            ivProfile = (ImageView) view.findViewById(R.id.ivProfile);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        }
    }
}
