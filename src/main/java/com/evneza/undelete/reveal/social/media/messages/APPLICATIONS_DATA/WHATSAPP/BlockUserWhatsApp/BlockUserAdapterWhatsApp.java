/*
 * Shows blocked WhatsApp users in a RecyclerView and lets the user unblock them. Each row shows a
 * name, a time and a profile bitmap, or a default icon when there is no bitmap. Tapping a row
 * opens a confirmation dialog. Confirming it deletes the user's row from
 * DatabaseHandlerBlockUsersWhatsApp by id, removes the object from the shared list, refreshes the
 * rows and shows a toast. When the last entry is removed, the adapter calls
 * BlockUserActivityWhatsApp.reference.noDataSet() so that screen can show its empty state.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp;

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

public class BlockUserAdapterWhatsApp extends RecyclerView.Adapter<BlockUserAdapterWhatsApp.MyViewHolder> {

    /**
     * The caller's list is kept as is, not copied, so removals here also shrink the list the
     * caller holds.
     */
    private List<BlockUsersObjectWhatsApp> blockList;
    Activity activity;
    /**
     * One database helper is created per adapter and used for every unblock.
     */
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;
    /**
     * A new builder replaces this one each time showDialog runs.
     */
    AlertDialog.Builder builder;

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets their
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title, time;
        RelativeLayout mainLayout, BlockLayout;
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


    public BlockUserAdapterWhatsApp(Activity activity, List<BlockUsersObjectWhatsApp> blockList) {
        this.blockList = blockList;
        this.activity = activity;
        dbBlockUser=new DatabaseHandlerBlockUsersWhatsApp(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_block_user, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Both object and position are final so the click listener below can capture the values
        // from this bind.
        final BlockUsersObjectWhatsApp object = blockList.get(position);
        holder.title.setText(object.getUserName());
        holder.time.setText(object.getTime());

        // A null profile shows the default user icon, as a new row does.
        if (object.getProfile()!=null)
        holder.ivProfile.setImageBitmap(object.getProfile());
        else
        holder.ivProfile.setImageResource(R.drawable.ic_user);


                // A row click always passes true, so the dialog always reads UNBLOCK.
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showDialog(true,object,object.getUserName(),position);

                    }
                });

    }

    /**
     * The block flag only chooses the title, message and positive button text. For example,
     * block=true with name "Sam" gives "Are you sure you want to unblock Sam ?".
     */
    public void showDialog(final boolean block, final BlockUsersObjectWhatsApp object, String name, final int position)
    {

        String title="";
        String msg="";
        String negbtn="CANCEL";
        String posbtn="";
        builder=new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);


        if (block)
        {
            msg="Are you sure you want to unblock "+name+" ?";
            title="UNBLOCK";
            posbtn="UNBLOCK";

        }

        else
        {
            msg="Are you sure you want to block "+name+" ?";
            title="BLOCK";
            posbtn="BLOCK";
        }



        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the two buttons do.
        builder.setMessage(msg)
                .setCancelable(false)

                .setPositiveButton(posbtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                        if (block){

                            unblockUSER(object, position);
                        }
                        else
                        {

                            unblockUSER(object, position);
                        }

                    }
                })
                .setNegativeButton(negbtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });

        // The title is set on the created dialog rather than on the builder.
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();


    }


    /**
     * The database row is deleted first, then the list entry and the views are updated.
     */
    public void unblockUSER(BlockUsersObjectWhatsApp objectWhatsApp,int position)
    {


        // The row is matched on its id column, so the object needs the id it was given when read
        // by getAllBlockUsersObjects.
        dbBlockUser.deleteBlockUsersObject(objectWhatsApp);

        removePosition(objectWhatsApp,position);


    }








    @Override
    public int getItemCount() {
        return blockList.size();
    }


    public void removePosition(BlockUsersObjectWhatsApp objectWhatsApp,int position) {


        // List.remove(Object) removes the first element equal to the object. If no element
        // matches, the list stays the same but the toast below still appears.
        blockList.remove(objectWhatsApp);
        // Every visible row is rebound, so the positions captured in the click listeners are
        // refreshed.
        notifyDataSetChanged();
        Toast.makeText(activity, objectWhatsApp.getUserName()+" unblocked Successfully", Toast.LENGTH_SHORT).show();


        // The null check covers the case where no activity has set the static reference.
        if (blockList.size()==0 && BlockUserActivityWhatsApp.reference!=null)
        {
           BlockUserActivityWhatsApp.reference.noDataSet();
        }
    }





}
