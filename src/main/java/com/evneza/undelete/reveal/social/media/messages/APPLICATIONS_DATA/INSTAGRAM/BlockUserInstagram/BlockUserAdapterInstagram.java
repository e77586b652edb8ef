/*
 * Shows blocked Instagram users in a RecyclerView, one row each with name, time and a profile
 * picture or a default icon. Tapping a row opens a confirmation dialog that cannot be dismissed by
 * tapping outside it. Confirming deletes that user's database row by its ID, removes the user from
 * the shared list, refreshes every row and shows a toast. When the list becomes empty, the adapter
 * asks the blocked-users screen, through its static reference, to show its no-data state.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram;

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

public class BlockUserAdapterInstagram extends RecyclerView.Adapter<BlockUserAdapterInstagram.MyViewHolder> {

    /**
     * Held by reference, so removals here also change the caller's list.
     */
    private List<BlockUsersObjectInstagram> blockList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,time;
        RelativeLayout BlockLayout,mainLayout;
        ImageView ivProfile;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.year);
            BlockLayout=(RelativeLayout)view.findViewById(R.id.BlockLayout);
            ivProfile=(ImageView)view.findViewById(R.id.ivProfile);
            mainLayout=(RelativeLayout)view.findViewById(R.id.mainLayout);

        }
    }


    Activity activity;

    public BlockUserAdapterInstagram(Activity activity, List<BlockUsersObjectInstagram> blockList) {
        this.blockList = blockList;
        this.activity=activity;
        // Each adapter opens its own helper on the activity's context; rows are deleted through it
        // by ID.
        dbBlockUser=new DatabaseHandlerBlockUsersInstagram(activity);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The click listener below captures this object and position when the row is bound, not
        // when it is clicked.
        final BlockUsersObjectInstagram object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());
        if(object.getProfile()!=null)
            holder.ivProfile.setImageBitmap(object.getProfile());
        else
            holder.ivProfile.setImageResource(R.drawable.ic_user);
        holder.mainLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true selects the unblock wording for the dialog's title, message and
                // button.
                showDialog(true,object,object.getUserName(),position);
            }
        });

    }

    DatabaseHandlerBlockUsersInstagram dbBlockUser;
    AlertDialog.Builder builder;



    public void showDialog(final boolean block, final BlockUsersObjectInstagram object, final String userName, final int position){
        // A new builder is made on each call, replacing the previous one stored in the field.
        builder = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message;
        String title;
        String button;
        if(block){

            message="Are you sure you want to unblock "+userName+" ?";
            title="UNBLOCK";
            button="UNBLOCK";
        }
        else
        {
            title="BLOCK";
            message="Are you sure you want to block "+userName+" ?";
            button="BLOCK";
        }

        // With setCancelable(false), only the UNBLOCK or CANCEL button closes the dialog.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if(block) {
                            unblockUSER(object, position);
                        }
                        else
                        {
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

    public void unblockUSER(BlockUsersObjectInstagram object, int position)
    {
        // The database row is deleted first, matched on getID(), so the object needs the ID that
        // getAllBlockUsersObjects assigns when it loads rows.
        dbBlockUser.deleteBlockUsersObject(object);
        removePosition(object,position);

    }

    @Override
    public int getItemCount() {
        return blockList.size();
    }


    public void removePosition(BlockUsersObjectInstagram object, int position) {
        // Removes the object itself rather than the index. notifyDataSetChanged then rebinds every
        // row, so each listener gets a fresh position.
        blockList.remove(object);
        notifyDataSetChanged();
        Toast.makeText(activity, object.getUserName() +" unblocked Successfully", Toast.LENGTH_SHORT).show();
        // Removing the last entry, for example going from one row to zero, switches the screen to
        // its empty state; nothing happens if the screen's reference is null.
        if(blockList.size()==0)
        {
            if(BlockUserActivityInstagram.reference!=null){
                BlockUserActivityInstagram.reference.noDataSet();
            }
        }
    }
}
