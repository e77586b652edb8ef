/*
 * Binds a list of received chat messages to RecyclerView rows, showing for each row the sender,
 * text, trimmed time, read state, avatar and a block or unblock icon. Block state comes from
 * blockedList and blockedHash. After every block or unblock these are rebuilt from
 * DatabaseHandlerBlockUsersMessenger, so each rebind reflects the stored list, and
 * AllMessageFragment is told to reload through its static reference. Tapping the avatar, the
 * message area or the row zeroes the unread counter in shared preferences, removes the home badge
 * and opens ChatActivityMessenger with the sender and a table name looked up in
 * DatabaseHandlerMessenger. Selection is tracked by adapter position in two SparseBooleanArrays,
 * which callers drive through toggleSelection, clearSelections and resetAnimationIndex.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Activity.ChatActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUsersObjectMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.GlideApp;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.CircleTransform;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessagesAdapterMessenger extends RecyclerView.Adapter<MessagesAdapterMessenger.MyViewHolder> {

    /**
     * Static, so the last toggled position is shared by every instance of this adapter; -1 means
     * no current position, and removeData puts it back to -1.
     */
    public static int currentSelectedIndex = -1;
    public Context mContext;
    public List<Message> messages;
    /**
     * Selected positions keyed by adapter position; a position present here makes its row draw as
     * activated when bound.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Kept alongside selectedItems, but clearSelections leaves it untouched so rows can still tell
     * which ones were selected until resetAnimationIndex empties it.
     */
    public SparseBooleanArray animationItemsIndex;

    public DatabaseHandlerMessenger db;


    AlertDialog.Builder builder;
    DatabaseHandlerBlockUsersMessenger dbBlockUser;

    /**
     * Maps a sender name to the table name sent as the table extra to ChatActivityMessenger; read
     * once in the constructor and read again on every tap so tables created since then are found.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();

    public boolean reverseAllAnimations = false;

    /**
     * Names of blocked senders that onBindViewHolder tests against. The constructor keeps the
     * caller's list object itself, so refreshBlockedData clears and refills that same list and the
     * caller sees the changes.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Blocked records keyed by sender name, looked up when a row's block button is tapped.
     */
    HashMap<String, BlockUsersObjectMessenger> blockedHash = new HashMap<>();

    /**
     * Default shared preferences plus one editor that all three tap handlers reuse to record the
     * click flag, time and counter.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Stores the caller's blocked list and map by reference and opens both database handlers.
     * Building the adapter therefore performs one database read for the user-table map.
     */
    public MessagesAdapterMessenger(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectMessenger> blockedHash, List<Message> messages) {
        this.mContext = mContext;

        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();

        db = new DatabaseHandlerMessenger(mContext);
        data_tables_users = db.getUserDataDetailsMessenger();


        dbBlockUser = new DatabaseHandlerBlockUsersMessenger(mContext);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }


    /**
     * Each row is inflated without attaching it to parent, because RecyclerView attaches the row
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_messenger, parent, false);

        return new MyViewHolder(itemView);

    }


    /**
     * Fills a recycled holder completely. Every visual state is set on both branches so that
     * nothing from the previously bound row leaks through.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final so the block button listener below acts on this row's own message object.
        final Message message = messages.get(position);


        // displaying text view data

        Log.e("facebookMessage", "@------------| " + message.getMessage()  );


        holder.message.setText(message.getMessage());

        // Both the message's block flag and the icon are set in every branch, because a recycled
        // holder may still show the previous row's icon. The flag set here is what the block
        // button's listener reads to choose the dialog.
        if (this.blockedList.size() > 0) {
            if (this.blockedList.contains(message.getFrom())) {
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


        Log.e("rrrrrr", "message 1 =========" + message);
        Log.e("rrrrrr", "message 2 =========" + message.getFullTimeStamp());
        Log.e("rrrrrr", "message 3 =========" + message.getFullTimeStamp().length());
        Log.e("rrrrrr", "message 4 =========" + (message.getFullTimeStamp().length() - 3));

        // Drops the last three characters of the full timestamp, so a value such as 10:15:30 is
        // shown as 10:15.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));


        Log.e("tinyuuu", "data_tables_users.size()========="+data_tables_users.size());


        holder.from.setText(message.getFrom());

        // displaying the first letter of From in icon text
        try {
            // A sender that starts with a space uses its second character instead. A sender of a
            // single space makes substring(1, 2) throw, and a null sender makes length() throw;
            // both end in the catch, which clears the letter. An empty sender leaves the letter as
            // it was.
            if (message.getFrom().length() > 0) {
                String firstChar = message.getFrom().substring(0, 1);
                if (firstChar.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(firstChar);
                }
            }
        } catch (Exception e) {
            holder.iconText.setText("");
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // handle profile image
        applyProfilePicture(holder, message);

        // apply click events
        applyClickEvents(holder, position);

        // Chooses the dialog direction from the flag set above: a blocked sender is offered
        // unblock and any other sender block. The holder and message are captured so the confirm
        // action can change this row's icon at once.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.isBlock()) {
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                } else {
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }

            }
        });

    }


    /**
     * Builds a confirmation dialog that cannot be cancelled by tapping outside it. Its text,
     * button and title say UNBLOCK when block is true and BLOCK otherwise. Only the positive
     * button acts, calling unblockUSER or blockUSER, while CANCEL just dismisses. The builder
     * field is replaced on each call.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectMessenger blockUsersObject, final String UserName, final Message message) {

        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String MSG = "", ButtonText = "", TITLE = "";
        if (block) {
            MSG = "Are you sure you want to unblock " + UserName + " ?";
            ButtonText = "UNBLOCK";
            TITLE = "UNBLOCK";
        } else {
            MSG = "Are you sure you want to block " + UserName + " ?";
            ButtonText = "BLOCK";
            TITLE = "BLOCK";
        }

        //Setting message manually and performing action on button click
        builder.setMessage(MSG)
                .setCancelable(false)
                .setPositiveButton(ButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                        if (block) {
                            unblockUSER(UserName, holder, message);
                        } else {
                            blockUSER(UserName, holder, message);
                        }


                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(TITLE);
        alert.show();
    }

    /**
     * Stores a new record for the sender with the current date and time and updates this row's
     * icon immediately. It then rebuilds the blocked collections from the database, rebinds the
     * list, and asks AllMessageFragment to reload when its static reference is set.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message) {

        BlockUsersObjectMessenger blockUsersObject = new BlockUsersObjectMessenger(UserName, Utils.getCurrentDataAndTime());
        dbBlockUser.addBlockUsersObject(blockUsersObject);
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);

        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of blockUSER: deletes the sender's records by name, marks the row unblocked, then
     * reloads the blocked collections and the fragment.
     */
    public void unblockUSER(String UserName, MyViewHolder holder, Message message) {

        dbBlockUser.deleteBlockUsersObjectByName(UserName);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);

        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, UserName + " unblocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds blockedHash and blockedList from every record in the block database, then calls
     * notifyDataSetChanged so each visible row rechecks its block icon. Any exception is
     * swallowed, which leaves the collections with whatever had been filled so far.
     */
    public void refreshBlockedData() {

        try {
            blockedHash.clear();
            //get all blocked object from the database
            List<BlockUsersObjectMessenger> blockUsersObject = dbBlockUser.getAllBlockUsersObjects();

            blockedList.clear();
            if (blockUsersObject.size() > 0) {

                for (int ii = 0; ii < blockUsersObject.size(); ii++) {
                    blockedList.add(blockUsersObject.get(ii).getUserName());
                    blockedHash.put(blockUsersObject.get(ii).getUserName(), blockUsersObject.get(ii));
                }
            }

            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Attaches three tap handlers, for the avatar, the message area and the whole row. Each opens
     * the chat for the message at the position captured when the row was bound. The avatar and
     * message handlers also ask HomeActivity to show an interstitial ad; the row handler does not.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Records the click by setting the flag, storing the time as HH:mm:ss (for
                    // example 14:05:09) and zeroing the counter. commit writes synchronously
                    // before the badge is removed. Any failure here is ignored, so the chat still
                    // opens.
                    String clickedTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_MESSENGER_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_MESSENGER_TIME_CLICKED, clickedTime);
                    edit.putInt(AppUtils.KY_MESSENGER_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("messenger");
                    }
                } catch (Exception e) {
                }


                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityMessenger.class);

                // Reloads the table map on each tap. When the sender has no entry, HashMap.get
                // returns null and the table extra is null.
                data_tables_users = db.getUserDataDetailsMessenger();

                String userNameForDb = "";

                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }


                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);
                // ChatActivityMessenger receives the table name under the key table and the sender
                // name under the key user.
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });

        // Repeats the avatar handler's steps, including the ad, for taps on the message text area.
        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String clickedTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_MESSENGER_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_MESSENGER_TIME_CLICKED, clickedTime);
                    edit.putInt(AppUtils.KY_MESSENGER_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("messenger");
                    }
                } catch (Exception e) {
                }

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityMessenger.class);

                data_tables_users = db.getUserDataDetailsMessenger();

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


        // Handles taps on the rest of the row. It repeats the preference update and the chat
        // launch but shows no ad.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String clickedTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_MESSENGER_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_MESSENGER_TIME_CLICKED, clickedTime);
                    edit.putInt(AppUtils.KY_MESSENGER_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("messenger");
                    }
                } catch (Exception e) {
                }

                Intent intent = new Intent(mContext, ChatActivityMessenger.class);

                data_tables_users = db.getUserDataDetailsMessenger();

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
     * Loads the sender's picture when one is set; otherwise it draws a tinted circle with the
     * sender's initial over it.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        if (!TextUtils.isEmpty(message.getPicture())) {


            // Glide first loads a half-size thumbnail, then center-crops the image, makes it
            // circular and caches both the source and the result on disk. Both listener callbacks
            // return false, so Glide still delivers the image or the error to the target itself;
            // the failure callback only logs.
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f).centerCrop().transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);

            // Clears the tint and hides the initial, because a recycled row may carry both from a
            // row that had no picture.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {

            // With no picture, the circle background is tinted and the initial is shown over it.
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Ends the reverse-animation phase that clearSelections starts and forgets every remembered
     * animated position.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    /**
     * The row id is the message's own id.
     */
    @Override
    public long getItemId(int position) {
        return messages.get(position).getId();
    }

    /**
     * Unread messages show the sender in bold with the from color, and read ones in normal weight
     * with the subject color. Both branches set the weight and the color, so a recycled row never
     * keeps the other state.
     */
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
     * Flips the selection of pos in both arrays, remembers pos as the current index and redraws
     * only that row. Toggling the same position twice leaves it unselected.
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
     * Empties the selection, flags every row to reverse its animation and rebinds all rows.
     * animationItemsIndex is left for resetAnimationIndex to clear.
     */
    public void clearSelections() {
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts only positions currently selected, since toggleSelection deletes keys rather than
     * storing false.
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Copies the selected positions out of the sparse array in ascending key order, for example
     * [1, 4] after toggling 4 and then 1.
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
     * Removes the message and resets the current index. It issues no notify call, so the caller
     * must tell the RecyclerView about the removal.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Overwrites the sender and timestamp of the message at position in place, then refreshes; the
     * full notifyDataSetChanged that follows also covers the single-item notify.
     */
    public void ChangeAtPosition(int position, String from, String timestamp) {
        Message ms = messages.get(position);
        ms.setFrom(from);
        ms.setTimestamp(timestamp);

        System.out.println("node " + " Changed values position======/ " + position);
        System.out.println("node " + " Changed values From==========/ " + from);
        System.out.println("node " + " Changed values timeStamp=====/ " + timestamp);


        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first message whose sender equals from, or -1 when no message
     * matches.
     */
    public int getMatchedPosition(String from) {
        for (Message m : messages) {
            if (m.getFrom().equals(from)) {
                return messages.indexOf(m);
            }
        }
        return -1;
    }

    /**
     * Returns null only for an empty list; on a non-empty list an out-of-range position throws
     * from List.get.
     */
    public Message getDatafromPosition(int position) {

        if (messages.size() != 0) {
            return messages.get(position);
        }

        return null;

    }


    /**
     * Declares callbacks, each given an adapter position, for icon taps, important-icon taps, row
     * taps and long presses.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

    /**
     * Looks up the row's views once per inflated row and handles long presses on the whole row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public TextView from, subject, message, timestamp, iconText,MESSAGE_ORIGIN;
        public RelativeLayout iconContainer, messageContainer;
        public ImageView imgProfile, ivStatus;
        public RelativeLayout mainView,blockLayout;

        public MyViewHolder(View view) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            from = view.findViewById(R.id.from);
            message = view.findViewById(R.id.txt_secondary);
            iconText = view.findViewById(R.id.icon_text);
            timestamp = view.findViewById(R.id.timestamp);
            imgProfile = view.findViewById(R.id.icon_profile);
            messageContainer = view.findViewById(R.id.messageContainer);
            ivStatus = view.findViewById(R.id.ivStatus);
            iconContainer = view.findViewById(R.id.icon_container);
            MESSAGE_ORIGIN = view.findViewById(R.id.MESSAGE_ORIGIN);
            blockLayout = view.findViewById(R.id.blockLayout);

            view.setOnLongClickListener(this);
        }

        /**
         * Plays the long-press haptic and returns true, so the long press counts as handled.
         */
        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }
}
