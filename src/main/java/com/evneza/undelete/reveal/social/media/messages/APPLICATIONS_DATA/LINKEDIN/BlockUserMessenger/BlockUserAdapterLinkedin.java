/*
 * Shows stored blocked users in a RecyclerView and lets the user remove one after confirming. Each
 * row is bound to one list object; tapping it opens a dialog, and confirming deletes that object's
 * row through the database helper, removes it from the in-memory list and refreshes the view. The
 * constructor keeps the caller's list reference rather than a copy, so removals shrink that list
 * too. When the list becomes empty, the activity's static reference, if set, is told to show its
 * empty state.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger;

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

public class BlockUserAdapterLinkedin extends RecyclerView.Adapter<BlockUserAdapterLinkedin.MyViewHolder> {
    Activity activity;
    DatabaseHandlerBlockUsersLinkedin dbBlockUser;
    AlertDialog.Builder builder;
    private List<BlockUsersObjectLinkedin> blockList;

    public BlockUserAdapterLinkedin(Activity activity, List<BlockUsersObjectLinkedin> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        // One helper is created per adapter and reused for every deletion made from this list.
        dbBlockUser = new DatabaseHandlerBlockUsersLinkedin(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The object and position are captured per bind, so each click listener acts on the row it
        // was bound with.
        final BlockUsersObjectLinkedin object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());
        // Rows without a bitmap get the default icon, which also replaces any picture left on a
        // recycled view.
        if (object.getProfile() != null) {
            holder.ivProfile.setImageBitmap(object.getProfile());
        } else {
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows always open the dialog with block set to true, so the prompt reads as an
                // unblock request.
                showDialog(true, object, object.getUserName(), position);
            }
        });
    }


    /**
     * block only picks the wording: true asks to unblock, false asks to block. name is used
     * only inside the message text.
     */
    public void showDialog(final boolean block, final BlockUsersObjectLinkedin object, String name, final int pos) {
        String msg, btn_text, title;
        // A fresh builder is made on each call, so text and buttons from an earlier dialog do not
        // carry over.
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        if (block) {
            msg = "Are you sure you want to unblock " +
                    name + " ?";

            btn_text = "UNBLOCK";
            title = "UNBLOCK";
        } else {
            msg = "Are you sure you want to block " +
                    name + " ?";

            btn_text = "BLOCK";
            title = "BLOCK";
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(btn_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();
                        if (block) {
                            unblockUSER(object, pos);
                        } else {
                            unblockUSER(object, pos);
                        }
                    }
                })

                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    public void unblockUSER(BlockUsersObjectLinkedin object, int position) {
        // The stored row is matched by the object's id, so the object must carry the id it was
        // loaded with; the list entry is removed afterwards.
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }


    public void removePosition(BlockUsersObjectLinkedin object, int position) {
        // Removal matches the object itself rather than the index, so the position argument does
        // not pick the entry.
        blockList.remove(object);
        // A full refresh rebinds every row, which also renews the positions captured in the click
        // listeners.
        BlockUserAdapterLinkedin.this.notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        // Only the transition to zero items triggers the activity's empty state.
        if (blockList.size() == 0) {
            if (BlockUserActivityLinkedin.reference != null) {
                BlockUserActivityLinkedin.reference.noDataSet();
            }
        }
    }


    /**
     * Holds the views looked up once per inflated row so binding does not search the layout again.
     */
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
}
