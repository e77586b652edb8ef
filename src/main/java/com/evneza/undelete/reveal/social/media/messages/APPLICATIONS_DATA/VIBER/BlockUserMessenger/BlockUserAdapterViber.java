/*
 * Shows the stored blocked Viber users as rows in a RecyclerView and removes a user after the user
 * confirms in a dialog. onBindViewHolder fills each row and wires a tap to showDialog. The
 * dialog's positive button calls unblockUSER, which deletes the database row through
 * DatabaseHandlerBlockUsersViber and then calls removePosition. removePosition drops the entry
 * from the list, redraws the rows, shows a toast and tells the activity when nothing is left. The
 * adapter keeps the caller's own list object, so each removal also changes the caller's list.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger;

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

public class BlockUserAdapterViber extends RecyclerView.Adapter<BlockUserAdapterViber.MyViewHolder> {

    /**
     * This is the list passed to the constructor, not a copy, so every removal here is visible to
     * whoever created the adapter.
     */
    private List<BlockUsersObjectViber> blockList;
    Activity activity;

    /**
     * A new builder is made on every showDialog call, so this field only ever holds the most
     * recent dialog's builder.
     */
    AlertDialog.Builder builder;
    /**
     * One helper per adapter, created in the constructor with the activity as its context.
     */
    DatabaseHandlerBlockUsersViber dbBlockUser;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        RelativeLayout BlockLayout;
        ImageView ivProfile;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            // The time text is shown in the view with id R.id.year.
            time = view.findViewById(R.id.year);
            BlockLayout = view.findViewById(R.id.BlockLayout);
            ivProfile = view.findViewById(R.id.ivProfile);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }


    public BlockUserAdapterViber(Activity activity, List<BlockUsersObjectViber> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        dbBlockUser = new DatabaseHandlerBlockUsersViber(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BlockUsersObjectViber object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());
        // The else branch matters because RecyclerView reuses holders, and without it a row with
        // no bitmap would keep the previous row's picture.
        if (object.getProfile()!=null) {
            holder.ivProfile.setImageBitmap(object.getProfile());
        } else {
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        }

        // The listener captures the object and position at bind time, and the object is what
        // identifies the entry when it is removed later.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBlock is always true here, so the dialog always uses the unblock wording.
                showDialog(true, object, object.getUserName(), position);
            }
        });


    }

    public void showDialog(final boolean isBlock, final BlockUsersObjectViber object, String userName, final int position) {
        // The block wording is the default, and a true isBlock replaces all three strings with the
        // unblock wording.
        String positve = "BLOCK", message = "Are you sure you want to block " + userName + " ?", title = "BLOCK";
        if (isBlock) {
            positve = "UNBLOCK";
            message = "Are you sure you want to unblock " + userName + " ?";
            title = "UNBLOCK";
        }
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        // Because the dialog is not cancelable, only the two buttons close it.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positve, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();

                        if (isBlock) {
                            unblockUSER(object, position);
                        } else {
                            unblockUSER(object, position);
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // The title is set on the built dialog rather than on the builder.
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public void unblockUSER(BlockUsersObjectViber object, int position) {

        // The row is deleted by the object's id, so the object must carry the id read from the
        // database, as getAllBlockUsersObjects sets it. Otherwise no row matches and only the
        // entry in the list is removed.
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectViber object, int position) {
        // The entry is removed by object, not by index, so the position argument does not choose
        // which entry goes.
        blockList.remove(object);
        // The whole list is redrawn, so every visible row is rebound with its current position.
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        // The activity is only told once the last entry has been removed, and a null static
        // reference is skipped.
        if (blockList.size() == 0) {
            if (BlockUserActivityViber.reference != null) {
                BlockUserActivityViber.reference.noDataSet();
            }
        }

    }
}
