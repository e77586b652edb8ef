/*
 * Shows the saved list of blocked Hike users in a RecyclerView and lets the user remove one after
 * confirming in a dialog. Tapping a row's main layout opens showDialog. Its positive button calls
 * unblockUSER, which deletes the row by id through DatabaseHandlerBlockUsersHike and then removes
 * the same object from the list. The adapter keeps the caller's list rather than a copy, so
 * removals change that list too. When the list becomes empty, the adapter calls noDataSet on
 * BlockUserActivityHike's static reference, if one is set.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger;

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

public class BlockUserAdapterHike extends RecyclerView.Adapter<BlockUserAdapterHike.MyViewHolder> {
    /**
     * The caller's list itself. Removals made here are visible to whoever passed it in.
     */
    private List<BlockUsersObjectHike> blockList;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    Activity activity;
    /**
     * Replaced with a fresh builder on every showDialog call.
     */
    AlertDialog.Builder builder;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * title shows the user name, and time shows the stored time string in the view whose id is
         * year.
         */
        public TextView title, time;
        RelativeLayout BlockLayout, mainLayout;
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


    public BlockUserAdapterHike(Activity activity, List<BlockUsersObjectHike> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        // Each adapter opens its own helper on the activity's context. Every unblock goes through
        // this helper.
        dbBlockUser = new DatabaseHandlerBlockUsersHike(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // blockOne and position are captured when the row is bound and used later in the click
        // listener. Removal goes by object, so a position that has gone stale does not pick the
        // wrong entry.
        final BlockUsersObjectHike blockOne = blockList.get(position);
        holder.title.setText(blockOne.getUserName());
        holder.time.setText(blockOne.getTime());
        // Both branches set the image, so a recycled row never keeps an earlier user's picture
        // when this user has no bitmap.
        if (blockOne.getProfile() != null) {
            holder.ivProfile.setImageBitmap(blockOne.getProfile());
        } else {
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        }

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true words the dialog as an unblock.
                showDialog(true, blockOne, blockOne.getUserName(), position);
            }
        });
    }

    /**
     * block true words the dialog as an unblock and false as a block. The positive button uses the
     * same word as the title. The dialog cannot be cancelled, so only its two buttons close it.
     */
    public void showDialog(final boolean block, final BlockUsersObjectHike blockOne, String name, final int position) {
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message = "", title = "", positiveButton = "";
        if (block) {
            message = "Are you sure you want to unblock " + name + " ?";
            title = "UNBLOCK";
            positiveButton = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + name + " ?";
            title = "BLOCK";
            positiveButton = "BLOCK";
        }
        // setCancelable(false) stops back presses and outside taps from closing the dialog without
        // an answer.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (block) {
                            unblockUSER(blockOne, position);
                        } else {
                            unblockUSER(blockOne, position);
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The title is set on the built dialog rather than on the builder, so the words chosen
        // above still apply.
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public void unblockUSER(BlockUsersObjectHike blockOne, int position) {
        // The database row is removed first, matched by the id read from the table. The in-memory
        // list and the screen are updated after it.
        dbBlockUser.deleteBlockUsersObject(blockOne);
        removePosition(blockOne, position);
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectHike blockOne, int position) {
        // remove(Object) drops the first equal element and ignores position. notifyDataSetChanged
        // rebinds every row, so each listener captures its new position.
        blockList.remove(blockOne);
        notifyDataSetChanged();
        Toast.makeText(activity, blockOne.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        // Checked after the removal. Deleting the last entry leaves size 0 and switches the
        // activity to its empty state.
        if (blockList.size() == 0) {
            if (BlockUserActivityHike.reference != null) {
                BlockUserActivityHike.reference.noDataSet();
            }
        }
    }

}
