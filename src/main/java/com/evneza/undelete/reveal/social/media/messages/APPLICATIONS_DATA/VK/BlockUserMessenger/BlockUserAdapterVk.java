/*
 * Lists blocked VK users in a RecyclerView and lets the user unblock one through a confirmation
 * dialog. Each row shows a name, a time and either a profile bitmap or a default icon, and tapping
 * the row opens showDialog. The dialog's positive button deletes the user's row from SQLite
 * through DatabaseHandlerBlockUsersVk and then removes the object from the in-memory list. The
 * adapter keeps the caller's list reference, so removals also change the caller's list. When the
 * last entry goes, the adapter tells the activity through a static reference so it can show its
 * empty state.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger;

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

public class BlockUserAdapterVk extends RecyclerView.Adapter<BlockUserAdapterVk.MyViewHolder> {

    /**
     * This is the backing list for every row, so getItemCount and onBindViewHolder both read it
     * directly.
     */
    private List<BlockUsersObjectVk> blockList;
    DatabaseHandlerBlockUsersVk dbBlockUser;
    Activity activity;
    /**
     * A new builder is made on every showDialog call, so this field only holds the builder for the
     * latest dialog.
     */
    AlertDialog.Builder builder;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        RelativeLayout BlockLayout;
        ImageView ivProfile;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.year);
            BlockLayout = (RelativeLayout) view.findViewById(R.id.BlockLayout);
            ivProfile = (ImageView) view.findViewById(R.id.ivProfile);
            mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);

        }
    }


    /**
     * The activity is the context for the database helper and also for the dialogs and toasts
     * shown later.
     */
    public BlockUserAdapterVk(Activity c, List<BlockUsersObjectVk> blockList) {
        this.blockList = blockList;
        activity = c;
        dbBlockUser = new DatabaseHandlerBlockUsersVk(activity);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BlockUsersObjectVk object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());

        // A null bitmap shows the default user icon, as a new row does.
        if (object.getProfile() != null) {
            holder.ivProfile.setImageBitmap(object.getProfile());
        } else {
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        }

        // The listener captures this row's object, so removal later finds the entry by object
        // rather than by the captured position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true makes the dialog read as an unblock prompt.
                showDialog(true, object, object.getUserName(), position);

            }
        });

    }


    /**
     * The block flag only picks the wording: true gives an "UNBLOCK" title and button. In both
     * branches the positive button ends in unblockUSER.
     */
    public void showDialog(final boolean block, final BlockUsersObjectVk object, String name, final int position) {

        String message = "";
        String title = "";
        String button = "";
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        if (block) {
            message = "Are you sure you want to unblock " + name + " ?";
            title = "UNBLOCK";
            button = "UNBLOCK";

        } else {
            message = "Are you sure you want to block " + name + " ?";
            title = "BLOCK";
            button = "BLOCK";
        }


        // setCancelable(false) stops the back key and outside taps from closing the dialog, so
        // only the two buttons can close it.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        if (block) {
                            unblockUSER(object, position);
                        } else {
                            unblockUSER(object, position);
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    /**
     * The database row is deleted before the list entry. The row is matched on getID(), so the
     * object needs the ID that getAllBlockUsersObjects sets.
     */
    public void unblockUSER(final BlockUsersObjectVk object, final int pos) {
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, pos);
    }


    @Override
    public int getItemCount() {
        return blockList.size();
    }


    public void removePosition(BlockUsersObjectVk blockUsersObject, int position) {
        // List.remove(Object) drops the first entry equal to the object.
        blockList.remove(blockUsersObject);
        // A full refresh rebinds every remaining row, so click listeners pick up the new
        // positions.
        notifyDataSetChanged();

        Toast.makeText(activity, blockUsersObject.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();

        // If the static reference is null, the empty-state call is skipped, even when the list is
        // now empty.
        if (blockList.size() == 0 && BlockUserActivityVk.reference != null) {
            BlockUserActivityVk.reference.noDataSet();

        }

    }
}
