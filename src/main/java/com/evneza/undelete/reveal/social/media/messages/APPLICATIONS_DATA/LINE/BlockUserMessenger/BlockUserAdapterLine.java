/*
 * Binds a list of blocked-user records to rows showing a name, a time and a profile picture, and
 * lets the user remove entries. Tapping a row opens a confirmation dialog, and confirming deletes
 * the record through the database helper and then drops it from the list. When the list becomes
 * empty, the adapter tells the activity through its static reference, if one is set. The list
 * given to the constructor is the same object the adapter changes, so removals are visible to the
 * caller.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger;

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

public class BlockUserAdapterLine extends RecyclerView.Adapter<BlockUserAdapterLine.MyViewHolder> {
    Activity activity;
    DatabaseHandlerBlockUsersLine dbBlockUser;
    AlertDialog.Builder builder;
    private List<BlockUsersObjectLine> blockList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        RelativeLayout BlockLayout;
        RelativeLayout mainLayout;
        ImageView ivProfile;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.year);
            BlockLayout = (RelativeLayout) view.findViewById(R.id.BlockLayout);
            ivProfile = (ImageView) view.findViewById(R.id.ivProfile);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);

        }
    }

    public BlockUserAdapterLine(Activity activity, List<BlockUsersObjectLine> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        // Delete calls on this helper close the database after each row, so every unblock opens a
        // fresh connection.
        dbBlockUser = new DatabaseHandlerBlockUsersLine(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position captured here can go stale after a removal, but removal goes by object, so
        // this does not matter.
        final BlockUsersObjectLine object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());

        // Both branches set an image, so a recycled holder never keeps the previous row's bitmap;
        // a record with no profile gets the default user icon.
        if (object.getProfile() != null)
            holder.ivProfile.setImageBitmap(object.getProfile());
        else
            holder.ivProfile.setImageResource(R.drawable.ic_user);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag picks the unblock wording, for example "Are you sure you want to
                // unblock Sam ?".
                showDialog(true, object, object.getUserName(), position);
            }
        });

    }

    public void showDialog(final boolean block, final BlockUsersObjectLine object, String userName, final int position) {
        // The builder field is replaced on every call, so each dialog starts with no settings from
        // an earlier one.
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message = "";
        String title = "";
        String bttn1 = "";
        if (block) {
            message = "Are you sure you want to unblock " + userName + " ?";
            bttn1 = "UNBLOCK";
            title = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + userName + " ?";
            bttn1 = "BLOCK";
            title = "BLOCK";
        }
        // Cancelable is false, so back presses and outside taps do not close the dialog; only its
        // two buttons do.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(bttn1, new DialogInterface.OnClickListener() {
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
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();

    }

    public void unblockUSER(BlockUsersObjectLine object, int position) {
        // The row is deleted by its id, so the object needs the id that was loaded from the
        // database; a record built without one matches no row.
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectLine object, int position) {
        // The list removes by object equality, not by index, and the full refresh then rebinds
        // every row so the listeners get current positions.
        blockList.remove(object);
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        // An empty list triggers the activity's no-data state, but only while the static reference
        // is not null.
        if (blockList.size() == 0) {
            if (BlockUserActivityLine.reference != null)
                BlockUserActivityLine.reference.noDataSet();

        }
    }

}
