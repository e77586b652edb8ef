/*
 * Lists blocked WeChat users in a RecyclerView, one row per user showing the name, the time and
 * either the stored profile bitmap or a default icon. Tapping a row opens a confirmation dialog.
 * Confirming deletes the user's row from DatabaseHandlerBlockUsersWeChat by ID, removes the entry
 * from the list, redraws every row and shows a toast. When the list becomes empty, the adapter
 * tells the screen held in BlockUserActivityWeChat.reference to show its no-data state. The list
 * given to the constructor is stored as is, so removals also change the caller's list.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger;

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

public class BlockUserAdapterWeChat extends RecyclerView.Adapter<BlockUserAdapterWeChat.MyViewHolder> {

    /**
     * Backing data for every row; items are removed from it in place, and getItemCount reads its
     * size.
     */
    private List<BlockUsersObjectWeChat> blockList;
    Activity activity;
    /**
     * One helper per adapter, built with the activity as its context.
     */
    DatabaseHandlerBlockUsersWeChat dbBlockUser;

    /**
     * Rebuilt on each showDialog call, so it never carries settings from an earlier dialog.
     */
    AlertDialog.Builder builder;

    /**
     * Holds the views of one item_block_user row; the time is shown in the view whose id is year.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        RelativeLayout BlockLayout;
        ImageView ivProfile;
        RelativeLayout mainLayout;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.year);
            BlockLayout = view.findViewById(R.id.BlockLayout);

            ivProfile = view.findViewById(R.id.ivProfile);
            mainLayout = view.findViewById(R.id.mainLayout);

        }
    }


    public BlockUserAdapterWeChat(Activity activity, List<BlockUsersObjectWeChat> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        dbBlockUser = new DatabaseHandlerBlockUsersWeChat(this.activity);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BlockUsersObjectWeChat object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());
        // Setting the default icon when there is no bitmap stops a recycled row from keeping
        // another user's picture.
        if (object.getProfile() != null)
            holder.ivProfile.setImageBitmap(object.getProfile());
        else
            holder.ivProfile.setImageResource(R.drawable.ic_user);

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener passes true, so this dialog uses the unblock wording.
                showDialog(true, object, object.getUserName(), position);
            }
        });

    }

    public void showDialog(final boolean block, final BlockUsersObjectWeChat object, String userName, final int position) {
        // The block flag picks the text: true gives the title and button "UNBLOCK" and the message
        // "Are you sure you want to unblock " + userName + " ?".
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String msg, title, button;
        if (block) {
            msg = "Are you sure you want to unblock " + userName + " ?";
            title = "UNBLOCK";
            button = "UNBLOCK";
        } else {
            msg = "Are you sure you want to block " + userName + " ?";
            title = "BLOCK";
            button = "BLOCK";
        }


        // Not cancelable, so back presses and outside touches do nothing; only the two buttons
        // close the dialog.
        builder.setMessage(msg).setCancelable(false)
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
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });


        // The title is set on the built dialog rather than on the builder, just before it is
        // shown.
        AlertDialog alert = builder.create();
        alert.setTitle(title);

        alert.show();

    }

    /**
     * The database row is matched by the object's ID, so the object must hold the ID read back
     * from the database; the list entry is removed after the delete.
     */
    public void unblockUSER(BlockUsersObjectWeChat object, int position) {
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);

    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectWeChat object, int position) {
        // Removes by object equality, not by index.
        blockList.remove(object);
        // Rebinding every row also refreshes the position each click listener captured.
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();

        // The static screen reference may be unset, so it is null-checked before the empty state
        // is shown.
        if (blockList.size() == 0) {
            if (BlockUserActivityWeChat.reference != null)
                BlockUserActivityWeChat.reference.noDataSet();
        }
    }
}
