/*
 * Lists blocked users in a RecyclerView and lets the user remove one. Each row shows a
 * BlockUsersObjectImo's name, time and profile bitmap. Tapping a row opens a confirmation dialog
 * through showDialog, whose positive button calls unblockUSER. That deletes the database row by id
 * through DatabaseHandlerBlockUsersImo and then drops the object from the list. The list passed to
 * the constructor is held directly rather than copied, so removals here are seen by any other
 * holder of it.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger;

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

public class BlockUserAdapterImo extends RecyclerView.Adapter<BlockUserAdapterImo.MyViewHolder> {

    /**
     * Its order sets the row positions and its size is the item count.
     */
    private List<BlockUsersObjectImo> blockList;
    Activity activity;
    /**
     * Created once per adapter and used here only to delete a row when a user is unblocked.
     */
    DatabaseHandlerBlockUsersImo dbBlockUser;
    /**
     * Reassigned on every showDialog call, so only the latest builder is kept.
     */
    AlertDialog.Builder builder;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, time;
        RelativeLayout mainLayout,BlockLayout;
        ImageView ivProfile;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            // The time text goes into the view with id year.
            time = view.findViewById(R.id.year);
            BlockLayout=view.findViewById(R.id.BlockLayout);
            ivProfile=view.findViewById(R.id.ivProfile);
            mainLayout=view.findViewById(R.id.mainLayout);

        }
    }


    public BlockUserAdapterImo(Activity activity, List<BlockUsersObjectImo> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        // The helper is only constructed here; the list is not reloaded from the database.
        dbBlockUser = new DatabaseHandlerBlockUsersImo(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The click listener captures this object, so removal goes by the object and not only by
        // the bound position.
        final BlockUsersObjectImo object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());

        // A null profile shows the default user icon, as a new row does.
        if (object.getProfile() != null) {
            holder.ivProfile.setImageBitmap(object.getProfile());
        } else {
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true, so the dialog uses the unblock wording.
                showDialog(true, object, object.getUserName(), position);

            }
        });
    }


    /**
     * block picks the wording: true gives the unblock texts, false the block texts. name is used
     * only in the message.
     */
    public void showDialog(final boolean block, final BlockUsersObjectImo object, String name, final int position) {
        String title = "";
        String message;
        String buttonYes;
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        if (block) {
            message = "Are you sure you want to unblock " + name + " ?";
            title = "UNBLOCK";
            buttonYes = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + name + " ?";
            title = "BLOCK";
            buttonYes = "BLOCK";
        }
        // With setCancelable(false), the back key and taps outside do not close the dialog; only
        // its two buttons do.
        builder.setMessage(message).setCancelable(false).setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, final int id) {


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
        // The title is set on the created dialog rather than on the builder.
        alert.setTitle(title);
        alert.show();
    }


    public void unblockUSER(BlockUsersObjectImo object, int position) {
        // Deletion matches on id, so the object needs the id read from the database; if no row has
        // that id, nothing is deleted.
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object, position);
    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }

    public void removePosition(BlockUsersObjectImo object, int position) {
        // List.remove(Object) drops the first element equal to object.
        blockList.remove(object);
        // Rebinds every row, which also gives the remaining rows click listeners with their new
        // positions.
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() + " "+"unblocked Successfully", Toast.LENGTH_SHORT).show();
        // Once the last row is gone, noDataSet is called on the activity's static reference, if it
        // is set.
        if (blockList.size() == 0)
        {
            if(BlockUserActivityImo.reference!=null) {
                BlockUserActivityImo.reference.noDataSet();
            }
        }
    }

}
