/*
 * Shows blocked Telegram users in a RecyclerView and lets the user remove them one at a time.
 * Binding a row fills in the name, time and avatar, and attaches a click handler that opens a
 * confirmation dialog. Confirming deletes the row from the SQLite store by id, then removes the
 * object from the list and refreshes the view. Once the list is empty, the activity's static
 * reference is told to show its empty state. The constructor keeps the caller's list itself, so
 * removals here shrink that same list.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger;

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

public class BlockUserAdapterTelegram extends RecyclerView.Adapter<BlockUserAdapterTelegram.MyViewHolder> {
    Activity activity;
    /**
     * Backs both getItemCount and binding; removePosition removes entries from it in place.
     */
    private List<BlockUsersObjectTelegram> blockList;
    /**
     * Replaced with a new builder each time showDialog runs.
     */
    AlertDialog.Builder builder;
    /**
     * One handler per adapter, created in the constructor and reused for every deletion.
     */
    DatabaseHandlerBlockUsersTelegram dbBlockUser;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView title;
        RelativeLayout BlockLayout;
        ImageView ivProfile;
        RelativeLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            // The time text goes into the view whose id is year.
            this.time = (TextView) view.findViewById(R.id.year);
            this.BlockLayout = (RelativeLayout) view.findViewById(R.id.BlockLayout);
            this.ivProfile = (ImageView) view.findViewById(R.id.ivProfile);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        }
    }

    public BlockUserAdapterTelegram(Activity activity, List<BlockUsersObjectTelegram> list) {
        this.blockList = list;
        this.activity = activity;
        this.dbBlockUser = new DatabaseHandlerBlockUsersTelegram(this.activity);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_block_user, viewGroup, false));
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final BlockUsersObjectTelegram blockUsers = this.blockList.get(position);
        myViewHolder.title.setText(blockUsers.getUserName());
        myViewHolder.time.setText(blockUsers.getTime());
        // Rows are recycled, so the default icon is set explicitly; otherwise a previous row's
        // bitmap would stay visible.
        if (blockUsers.getProfile() != null) {
            myViewHolder.ivProfile.setImageBitmap(blockUsers.getProfile());
        } else {
            myViewHolder.ivProfile.setImageResource(R.drawable.ic_user);
        }
        // The listener captures this row's object and bind-time position, and always passes true,
        // so the dialog shows the unblock wording.
        myViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BlockUserAdapterTelegram.this.showDialog(true, blockUsers, blockUsers.getUserName(), position);
            }
        });
    }

    /**
     * Builds and shows a modal dialog. The message names the user, while the title shows the
     * button label.
     */
    public void showDialog(final boolean block, final BlockUsersObjectTelegram blockUsers, String userName, final int position) {
        String buttonText;
        this.builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message;
        if (block) {
            message = "Are you sure you want to unblock " + userName + " ?";
            buttonText = "UNBLOCK";
            // From here on userName holds the label, e.g. "UNBLOCK", which becomes the dialog
            // title below; the message already kept the real name.
            userName = buttonText;
        } else {
            message = "Are you sure you want to block " + userName + " ?";
            userName = "BLOCK";
            buttonText = userName;
        }
        // Both branches unblock; the adapter has no block action of its own.
        this.builder.setMessage(message).setCancelable(false).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (block) {
                    BlockUserAdapterTelegram.this.unblockUSER(blockUsers, position);
                } else {
                    BlockUserAdapterTelegram.this.unblockUSER(blockUsers, position);
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = this.builder.create();
        dialog.setTitle(userName);
        dialog.show();
    }

    /**
     * The database row is deleted by id before the list entry is removed. The toast and the
     * empty-state check then run in removePosition.
     */
    public void unblockUSER(BlockUsersObjectTelegram blockUsers, int position) {
        this.dbBlockUser.deleteBlockUsersObject(blockUsers);
        removePosition(blockUsers, position);
    }

    public int getItemCount() {
        return this.blockList.size();
    }

    public void removePosition(BlockUsersObjectTelegram blockUsers, int position) {
        // Removal is by object equality, not by index. notifyDataSetChanged then rebinds every
        // row, so each listener gets a fresh position.
        this.blockList.remove(blockUsers);
        notifyDataSetChanged();
        Toast.makeText(this.activity, blockUsers.getUserName() + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        // The static activity reference may be null, and the empty-state call is skipped then.
        if (this.blockList.size() == 0 && BlockUserActivityTelegram.reference != null) {
            BlockUserActivityTelegram.reference.noDataSet();
        }
    }
}
