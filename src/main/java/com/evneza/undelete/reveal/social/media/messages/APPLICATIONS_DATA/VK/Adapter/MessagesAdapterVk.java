/*
 * Shows one row per VK conversation from a list of Message objects, with the sender, last text, a
 * shortened timestamp, a profile picture or initial, and a block icon. Block state comes from
 * blockedList and blockedHash, which refreshBlockedData reloads from the block-users database. The
 * block area opens a confirmation dialog that calls blockUSER or unblockUSER; these write to that
 * database, reload the lists and ask AllMessageFragment to refresh. A tap on the row saves a click
 * flag, time and zeroed counter to shared preferences, looks up the sender's table name in the map
 * from DatabaseHandlerVk, and opens ChatActivityVk. Selection is tracked per adapter position in
 * two SparseBooleanArrays and a static index.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity.ChatActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.GlideApp;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.CircleTransform;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessagesAdapterVk extends RecyclerView.Adapter<MessagesAdapterVk.MyViewHolder> {
    /**
     * Static, so every instance of this adapter shares it; -1 means no current selection.
     * toggleSelection sets it and removeData resets it.
     */
    public static int currentSelectedIndex = -1;
    AlertDialog.Builder builder;
    /**
     * Maps a sender name, as returned by Message.getFrom, to the table name sent to the chat
     * screen. It is loaded in the constructor and reloaded on every click.
     */
    HashMap<String, String> data_tables_users = new HashMap<String, String>();
    public Context mContext;
    public List<Message> messages;
    public boolean reverseAllAnimations = false;
    /**
     * Keys are adapter positions, not message ids. onBindViewHolder reads this to set each row's
     * activated state.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Filled in step with selectedItems by toggleSelection, but cleared only by
     * resetAnimationIndex, not by clearSelections.
     */
    public SparseBooleanArray animationItemsIndex;
    public DatabaseHandlerVk db;
    DatabaseHandlerBlockUsersVk dbBlockUser;
    /**
     * Sender names that are blocked. onBindViewHolder checks each row's sender against this list.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Maps a blocked name to its stored object. The constructor replaces this initial map with the
     * caller's map.
     */
    HashMap<String, BlockUsersObjectVk> blockedHash = new HashMap<String, BlockUsersObjectVk>();
    SharedPreferences prefs;
    /**
     * One editor, reused by every click handler. Each handler commits its own changes.
     */
    SharedPreferences.Editor edit;


    /**
     * Holds the views of one message_list_row_vk row. A long press only gives haptic feedback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp,MESSAGE_ORIGIN;
        public RelativeLayout iconContainer, messageContainer,mainView,blockLayout;
        public ImageView imgProfile,ivStatus;

        public MyViewHolder(View view) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            from = view.findViewById(R.id.from);
            message = view.findViewById(R.id.txt_secondary);
            iconText = view.findViewById(R.id.icon_text);
            timestamp = view.findViewById(R.id.timestamp);

            imgProfile = view.findViewById(R.id.icon_profile);
            ivStatus = view.findViewById(R.id.ivStatus);


            messageContainer = view.findViewById(R.id.messageContainer);
            iconContainer = view.findViewById(R.id.icon_container);
            MESSAGE_ORIGIN = view.findViewById(R.id.MESSAGE_ORIGIN);
            blockLayout = view.findViewById(R.id.blockLayout);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Returning true marks the long press as handled.
            return true;
        }
    }


    /**
     * Rebuilds both blocked collections from the database and redraws all rows, so
     * onBindViewHolder recomputes each block icon. Because the constructor keeps the caller's list
     * and map, the caller's collections are refilled too. Any exception is swallowed, and then no
     * redraw is requested.
     */
    public void refreshBlockedData() {

        try {
            blockedHash.clear();
            List<BlockUsersObjectVk> blockUsersObjectList = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if (blockUsersObjectList.size() > 0) {
                for (int ijk = 0; ijk < blockUsersObjectList.size(); ijk++) {
                    blockedList.add(blockUsersObjectList.get(ijk).getUserName());

                    blockedHash.put(blockUsersObjectList.get(ijk).getUserName(), blockUsersObjectList.get(ijk));
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }


    /**
     * Opens both database helpers and loads the sender-to-table map once. It keeps the given
     * messages list, blocked list and blocked map by reference, so later changes here, such as
     * removeData or refreshBlockedData, are seen by the caller.
     */
    public MessagesAdapterVk(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectVk> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerVk(mContext);
        data_tables_users = db.getUserDataDetailsVk();
        dbBlockUser = new DatabaseHandlerBlockUsersVk(mContext);
        this.blockedHash = blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_vk, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Message message = messages.get(position);


        holder.message.setText(message.getMessage());


        // Block state is worked out again on every bind and written onto the Message, so the
        // block-area listener below reads the current value. An empty blocked list marks the row
        // as unblocked.
        if (blockedList.size() > 0) {
            if (blockedList.contains(message.getFrom())) {
                message.setBlock(true);
                holder.ivStatus.setBackgroundResource(R.drawable.block);
            } else {
                message.setBlock(false);
                holder.ivStatus.setBackgroundResource(R.drawable.unblock);
            }
        } else {
            message.setBlock(false);
            holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        }

            Log.e("rrrrrr","message 1 ========="+message);
        Log.e("rrrrrr","message 2 ========="+message.getFullTimeStamp());
        Log.e("rrrrrr","message 3 ========="+message.getFullTimeStamp().length());
        Log.e("rrrrrr","message 4 ========="+(message.getFullTimeStamp().length()-3));
        // Drops the last three characters of the full timestamp. For example, "10:15:42" becomes
        // "10:15". A string shorter than three characters makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0,message.getFullTimeStamp().length()-3));
        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());


        holder.from.setText(message.getFrom());
        try {
            // The avatar letter is the first character of the sender name, or the second character
            // if the first is a space. For example, " Anna" gives "A", while a name that is a
            // single space keeps " ".
            if (message.getFrom().length() > 0) {
                String tempstr = message.getFrom().substring(0, 1);
                if (tempstr.equals(" ")) {
                    String temp = message.getFrom().length() > 1 ? message.getFrom().substring(1, 2) : tempstr;
                    holder.iconText.setText(temp);
                } else {
                    holder.iconText.setText(tempstr);
                }
            }

        } catch (Exception e) {
            String temp = message.getFrom().substring(1, 2);
            holder.iconText.setText(temp);
        }


        // Activated rows can show a selected background. The value comes from selectedItems for
        // this position.
        holder.itemView.setActivated(selectedItems.get(position, false));
        applyReadStatus(holder, message);
        applyProfilePicture(holder, message);
        applyClickEvents(holder, position);


        // The listener captures this row's message and holder. isBlock, set above, decides whether
        // the dialog offers UNBLOCK or BLOCK.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message.isBlock()) {
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(),message);

                } else {
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(),message);
                }
            }
        });
    }

    /**
     * block true means the user is blocked now, so the dialog offers to unblock.
     * setCancelable(false) keeps it from closing on back or an outside tap, so it ends only
     * through one of its two buttons. Only the positive button changes anything.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectVk blockUsersObjectVk, final String UserName, final Message message_) {

        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);


        String str = "";
        String btn = "";
        String title = "";

        if (block) {
            title = "UNBLOCK";
            btn = "UNBLOCK";
            str = "Are you sure you want to unblock " + UserName + " ?";
        } else {
            title = "BLOCK";
            btn = "BLOCK";
            str = "Are you sure you want to block " + UserName + " ?";
        }

        // Setting Dialog Message
        builder.setMessage(str)
                .setCancelable(false)
                .setPositiveButton(btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is closed before the database work and the redraw start.
                        dialog.dismiss();


                        if (block) {

                            unblockUSER(UserName, holder, message_);

                        } else {

                            blockUSER(UserName, holder, message_);
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing

                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();


        // Setting Dialog Title
        alertDialog.setTitle(title);


        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Stores the name with the current date and time from Utils, then flags the message and swaps
     * the icon right away. It then reloads the blocked lists, which redraws every row. It also
     * refreshes AllMessageFragment through its static reference if one exists.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message_) {


        BlockUsersObjectVk blockUsersObject = new BlockUsersObjectVk(UserName,
                Utils.getCurrentDataAndTime());
        dbBlockUser.addBlockUsersObject(blockUsersObject);
        message_.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
    }

    /**
     * Mirrors blockUSER, but deletes the stored entry by name. That row's icon is updated before
     * the full reload.
     */
    public void unblockUSER(String UserName, MyViewHolder holder, Message message_) {
        dbBlockUser.deleteBlockUsersObjectByName(UserName);
        message_.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();
        Toast.makeText(mContext, UserName + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
    }
    /**
     * Handles the row click event
     * */
    private void applyClickEvents(MyViewHolder holder, final int position) {

        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // DateFormat.format accepts the Long from currentTimeMillis as a Number of
                    // milliseconds. Only the time of day, as HH:mm:ss, is kept.
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                    String date = dateFormat.format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_VK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_VK_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_VK_COUNTER, 0);
                    // commit writes to disk synchronously before the chat opens.
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("vk");
                    }
                } catch (Exception e) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityVk.class);
                // The map is reloaded so that tables saved after the adapter was built are found.
                data_tables_users = db.getUserDataDetailsVk();
                String userNameForDb = "";
                // Both branches do the same lookup. For a sender with no entry, HashMap.get gives
                // null, so the "table" extra is null.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen gets the table name and the sender name as extras.
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same preference and badge steps as the icon handler.
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                    String date = dateFormat.format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_VK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_VK_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_VK_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("vk");
                    }
                } catch (Exception e) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityVk.class);
                // The map is reloaded here too, for the same reason as in the icon handler.
                data_tables_users = db.getUserDataDetailsVk();
                String userNameForDb = "";
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });


        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same preference and badge steps, but this handler requests no ad before
                    // opening the chat.
                    DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                    String date = dateFormat.format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_VK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_VK_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_VK_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("vk");
                    }
                } catch (Exception e) {
                }
                Intent intent = new Intent(mContext, ChatActivityVk.class);
                data_tables_users = db.getUserDataDetailsVk();
                String userNameForDb = "";
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Shows the profile picture as a circle instead of icon text when one is available,
     * otherwise shows the icon text over a tinted circle.
     * */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        if (!TextUtils.isEmpty(message.getPicture())) {
            GlideApp
                    .with(mContext)
                    .load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("stikk", "onLoadFailed-----------| " + (e != null ? e.getMessage() : null));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);
            // Clears any tint left on a recycled row by the else branch, so the photo is not
            // tinted blue.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            // With no picture, a plain circle is tinted with a fixed color and the initial letter
            // shows on top of it.
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears the animation flags. This is also the only place that empties animationItemsIndex.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Uses the message id as the item id. RecyclerView uses it only when stable ids are turned
        // on.
        return messages.get(position).getId();
    }

    /**
     * sets the read/unread status
     *
     * */
    private void applyReadStatus(MyViewHolder holder, Message message) {
            if (message.isRead()) {
                holder.from.setTypeface(null, Typeface.NORMAL);
                holder.from.setTextColor(ContextCompat.getColor(mContext, R.color.subject));

            } else {
                holder.from.setTypeface(null, Typeface.BOLD);
                holder.from.setTextColor(ContextCompat.getColor(mContext, R.color.from));
            }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Flips both flags for pos and records pos as current, then rebinds only that row so its
     * activated state updates. For example, toggling position 3 twice leaves it unselected, but
     * currentSelectedIndex stays 3.
     */
    public void toggleSelection(int pos) {
        currentSelectedIndex = pos;
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
            animationItemsIndex.delete(pos);
        } else {
            selectedItems.put(pos, true);
            animationItemsIndex.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    /**
     * Sets reverseAllAnimations and empties selectedItems, then redraws all rows so none stay
     * activated.
     */
    public void clearSelections() {
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so positions come back in ascending order. For
     * example, selecting 5 and then 2 returns [2, 5].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Removes the message from the list this adapter shares with the caller, and clears the
     * current index. No notify call is made here, so the caller must tell RecyclerView about the
     * removal.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Callbacks a host can implement for icon, important-icon, row and long-press events, each
     * given an adapter position.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }


    /**
     * Changes the sender and timestamp of the message in place, logs the values, and then redraws
     * both that row and the full list.
     */
    public void ChangeAtPosition(int pos, String from, String ts) {
        Message msg = messages.get(pos);
        msg.setFrom(from);
        msg.setTimestamp(ts);
        System.out.println("node  Changed values position======/ " + pos);
        System.out.println("node  Changed values From==========/ " + from);
        System.out.println("node  Changed values timeStamp=====/ " + ts);
        notifyItemChanged(pos);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first message whose sender equals the given name exactly, or -1 if
     * none does. For example, senders [A, B, A] with "A" give 0. A message with a null sender
     * makes equals throw.
     */
    public int getMatchedPosition(String sendername) {


        for (Message msg : messages) {
            String SenderName = msg.getFrom();

            if (SenderName.equals(sendername)) {
                return messages.indexOf(msg);
            }
        }

        return -1;

    }

    /**
     * Returns null only for an empty list. Otherwise get(pos) throws for a position outside 0 to
     * size minus 1.
     */
    public Message getDatafromPosition(int pos) {
        Message msg = null;
        if (messages.size() != 0) {
            msg = messages.get(pos);
        }

        return msg;

    }

}
