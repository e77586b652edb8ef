/*
 * Shows WeChat conversations in a RecyclerView list, one row per Message, with sender, text,
 * shortened time stamp, avatar or initial, and a block or unblock status icon. The block list and
 * block map passed in by the caller are kept in step with the block-user database: each block or
 * unblock writes the database, then refreshBlockedData reloads both collections and redraws every
 * row. Binding sets each message's block flag from the list, and that flag later decides which
 * dialog a block tap opens. A row tap clears the WeChat badge state in shared preferences, looks
 * up the sender's table name in the WeChat database and opens the chat screen. Selection state
 * lives in sparse arrays keyed by adapter position, so callers must keep positions in step when
 * they change the list.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity.ChatActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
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

/**
 * Adapter whose rows are Message objects; the same list object given to the constructor is read
 * and changed in place.
 */
public class MessagesAdapterWeChat extends RecyclerView.Adapter<MessagesAdapterWeChat.MyViewHolder> {
    /**
     * Static, so every instance shares one value; -1 means no row is selected, and it is set by
     * toggleSelection and reset by removeData.
     */
    public static int currentSelectedIndex = -1;
    public Context mContext;
    public List<Message> messages;
    /**
     * Adapter positions of selected rows; a position is present only while it is selected.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Positions marked for a selection animation; clearSelections leaves these marks in place, and
     * only resetAnimationIndex clears them.
     */
    public SparseBooleanArray animationItemsIndex;
    public boolean reverseAllAnimations = false;

    public DatabaseHandlerWeChat db;
    /**
     * Maps a sender name to the value sent as the "table" extra when a chat opens; loaded once
     * here and reloaded on every row tap.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();

    DatabaseHandlerBlockUsersWeChat dbBlockUser;
    //for blocking wechat users
    public ArrayList<String> blockedList = new ArrayList<>();
    //for blocking wechat users
    HashMap<String, BlockUsersObjectWeChat> blockedHash = new HashMap<>();
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    AlertDialog.Builder builder;

    /**
     * The block list and block map are stored by reference, so refreshBlockedData clears and
     * refills the caller's own collections.
     */
    public MessagesAdapterWeChat(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectWeChat> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerWeChat(mContext);
        data_tables_users = db.getUserDataDetailsWeChat();
        //BLOCK
        dbBlockUser = new DatabaseHandlerBlockUsersWeChat(mContext);
        this.blockedHash = blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }   //constructor ended

    /**
     * Rebuilds both block collections from the database: each stored user adds its name to the
     * list and maps that name to its record, then all rows rebind so their icons match. Any
     * exception is caught and ignored.
     */
    public void refreshBlockedData() {
        try {
            blockedHash.clear();
            List<BlockUsersObjectWeChat> blockedUsers = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            // An empty database leaves both collections empty, which onBindViewHolder reads as "no
            // one blocked".
            if (blockedUsers.size() > 0) {
                for (int i = 0; i < blockedUsers.size(); i++) {
                    blockedList.add(blockedUsers.get(i).getUserName());
                    blockedHash.put(blockedUsers.get(i).getUserName(), blockedUsers.get(i));
                }
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same WeChat layout; viewType is not read.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row_wechat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The message's block flag is written again on each bind, so the block tap handler below
        // always reads the state from the latest bind.
        final Message message = messages.get(position);
        holder.message.setText(message.getMessage());
        // A sender counts as blocked only when its exact name is in blockedList; an empty list
        // marks every row unblocked.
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

        Log.e("rrrrrr", "message 1 =========" + message);
        Log.e("rrrrrr", "message 2 =========" + message.getFullTimeStamp());
        Log.e("rrrrrr", "message 3 =========" + message.getFullTimeStamp().length());
        Log.e("rrrrrr", "message 4 =========" + (message.getFullTimeStamp().length() - 3));

        // Drops the last three characters of the full time stamp; for example, a stamp 11
        // characters long shows its first 8. The stamp needs at least three characters, or
        // substring throws.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));
        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());


        holder.from.setText(message.getFrom());

        try {
            // The avatar letter is the sender's first character, or the second when the first is a
            // space, so " Bob" shows "B". A sender that is a single space makes substring(1, 2)
            // throw, and the catch then sets an empty letter.
            if (message.getFrom().length() > 0) {
                String first_alphabet = message.getFrom().substring(0, 1);

                if (first_alphabet.equals(" ")) {
                    String second_alphabet = message.getFrom().substring(1, 2);
                    holder.iconText.setText(second_alphabet);
                } else {
                    holder.iconText.setText(first_alphabet);
                }
            }
        } catch (Exception ex) {
            holder.iconText.setText("");
        }


        // An activated row shows as selected; the state comes from selectedItems so it survives
        // view recycling.
        holder.itemView.setActivated(selectedItems.get(position, false));

        applyReadStatus(holder, message);

        // The profile picture is applied after the letter is set, because a loaded picture hides
        // the letter view.
        applyProfilePicture(holder, message);
        applyClickEvents(holder, position);
        //blocking users code
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag set earlier in this bind picks the dialog: true offers unblock, false
                // offers block.
                if (message.isBlock()) {
                    //unblock user
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                } else {
                    //block user
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }
            }
        });//block End
    }

    //blocking user code
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectWeChat usersObject, final String UserName, final Message message_) {
        // The boolean is true when the user is already blocked, so true builds the unblock wording
        // and the confirm action calls unblockUSER.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message, title, buttonText;
        if (block) {
            message = "Are you sure you want to unblock " + UserName + " ?";
            title = "UNBLOCK";
            buttonText = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + UserName + " ?";
            title = "BLOCK";
            buttonText = "BLOCK";
        }


        // The dialog cannot be dismissed by tapping outside it; only the confirm or CANCEL button
        // closes it.
        builder.setMessage(message).setCancelable(false).setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (block) {
                    //unblock this user
                    unblockUSER(UserName, holder, message_);
                } else {
                    //block this user
                    blockUSER(UserName, holder, message_);
                }
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.show();
    }

    //Method for blocking a users
    public void blockUSER(String UserName, MyViewHolder holder, Message message_) {
        // Stores the user name with the current date and time as a new block record before the
        // local state changes.
        BlockUsersObjectWeChat objectsBlock = new BlockUsersObjectWeChat(UserName, Utils.getCurrentDataAndTime());
        dbBlockUser.addBlockUsersObject(objectsBlock);
        message_.setBlock(true);

        holder.ivStatus.setBackgroundResource(R.drawable.block);
        // Reloads the block collections from the database and redraws all rows, so every row from
        // this sender switches icon, not only the tapped one.
        refreshBlockedData();
        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();
        // The message list fragment is refreshed only when its static reference is set, so
        // blocking can happen while that screen is not alive.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
    }

    //Method for unblocking a users
    public void unblockUSER(String UserName, MyViewHolder holder, Message message_) {
        // Block records are removed by user name, so every record for that name goes.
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
     * Sets the same chat-opening action on the avatar, the message area and the whole row. The
     * first two also show an interstitial ad through HomeActivity; the whole-row handler does not.
     * Each listener uses the position captured at bind time.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Marks WeChat as viewed: the click flag becomes true, the click time is
                    // stored as HH:mm:ss and the unread counter goes to 0. commit writes at once,
                    // before the badge is removed.
                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_WECHAT_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WECHAT_TIME_CLICKED, timeStamp);
                    edit.putInt(AppUtils.KY_WECHAT_COUNTER, 0);
                    edit.commit();
                    //removing badge icon
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("wechat");
                    }
                } catch (Exception e) {
                }

                //open ads whenever a button click
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }


                Intent intent = new Intent(mContext, ChatActivityWeChat.class);

                String userNameForDb;
                // The sender-to-table map is reloaded on each tap so that tables added after the
                // adapter was built can be found.
                data_tables_users = db.getUserDataDetailsWeChat();
                // Both branches read the same map entry; a sender missing from the map gives null,
                // and null is then sent as the "table" extra.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen receives the table value and the sender name under the keys
                // "table" and "user".
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });
        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same preference reset as the avatar handler, so the message area and the
                    // avatar leave the same badge state.
                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_WECHAT_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WECHAT_TIME_CLICKED, timeStamp);
                    edit.putInt(AppUtils.KY_WECHAT_COUNTER, 0);
                    edit.commit();
                    //removing badge icon
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("wechat");
                    }
                } catch (Exception e) {
                }

                //open ads whenever a button click
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityWeChat.class);

                String userNameForDb;
                data_tables_users = db.getUserDataDetailsWeChat();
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
                    // Same preference and badge reset as the other two handlers, but no ad is
                    // shown before the chat opens.
                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_WECHAT_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WECHAT_TIME_CLICKED, timeStamp);
                    edit.putInt(AppUtils.KY_WECHAT_COUNTER, 0);
                    edit.commit();
                    //removing badge icon
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("wechat");
                    }
                } catch (Exception e) {
                }

                Intent intent = new Intent(mContext, ChatActivityWeChat.class);

                String userNameForDb;
                data_tables_users = db.getUserDataDetailsWeChat();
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
     * A non-empty picture path is loaded through Glide as a circle-cropped image with a half-size
     * thumbnail and full disk caching; otherwise a tinted circle shows behind the initial letter.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        if (!TextUtils.isEmpty(message.getPicture())) {
            // Both listener callbacks return false, so Glide still sets the image or error on the
            // target itself; a failure is only logged.
            GlideApp.with(mContext).load(message.getPicture()).thumbnail(0.5f).centerCrop().transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("stikk", "onLoadFailed-----------| " + (e != null ? e.getMessage() : null));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).transition(DrawableTransitionOptions.withCrossFade()).into(holder.imgProfile);
            // The tint is cleared because a recycled view may still have the tint from a row that
            // had no picture.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off the reverse-all flag that clearSelections sets and drops every animation mark.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the message id, so two messages with the same id share an item id.
        return messages.get(position).getId();
    }


    private void applyReadStatus(MyViewHolder holder, Message message) {
        // Read senders show in normal type with the subject colour; unread senders show in bold
        // with the from colour.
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
     * Flips the selection at pos and keeps the animation mark in step with it, then redraws only
     * that row; it also records pos as the current index even when the row is deselected.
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
     * Clears every selection and sets reverseAllAnimations so bound rows can animate back;
     * animation marks stay until resetAnimationIndex.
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
     * SparseBooleanArray keeps its keys in ascending order, so selected positions come back
     * smallest first.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Removes the message from the shared list and resets the static selected index; no change is
     * sent to RecyclerView here, and selection keys above this position are not shifted.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


    /**
     * Updates sender and time stamp of the message at index i in place, then notifies both that
     * item and the whole data set.
     */
    public void ChangeAtPosition(int i, String from, String time) {
        messages.get(i).setFrom(from);
        messages.get(i).setTimestamp(time);
        System.out.println("node  Changed values position======/ " + i);
        System.out.println("node  Changed values From==========/ " + from);
        System.out.println("node  Changed values timeStamp=====/ " + time);
        notifyItemChanged(i);
        notifyDataSetChanged();
    }


    /**
     * Returns the index of the first message whose sender equals userName exactly, or -1 when none
     * matches.
     */
    public int getMatchedPosition(String userName) {
        for (Message message : messages) {

            if (message.getFrom().equals(userName))
                return messages.indexOf(message);
        }
        return -1;
    }

    /**
     * Holds the row's views, looked up once per inflated view; long presses are handled here,
     * while taps are set per bind in applyClickEvents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public RelativeLayout iconContainer, messageContainer, mainView;
        public ImageView imgProfile;
        public ImageView ivStatus;
        public RelativeLayout blockLayout;

        public MyViewHolder(View view) {
            super(view);
            mainView = (RelativeLayout) view.findViewById(R.id.mainView);
            from = (TextView) view.findViewById(R.id.from);
            message = (TextView) view.findViewById(R.id.txt_secondary);
            iconText = (TextView) view.findViewById(R.id.icon_text);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            imgProfile = (ImageView) view.findViewById(R.id.icon_profile);
            ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
            messageContainer = (RelativeLayout) view.findViewById(R.id.messageContainer);
            iconContainer = (RelativeLayout) view.findViewById(R.id.icon_container);
            MESSAGE_ORIGIN = (TextView) view.findViewById(R.id.MESSAGE_ORIGIN);
            blockLayout = (RelativeLayout) view.findViewById(R.id.blockLayout);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    /**
     * Returns null only for an empty list; otherwise the position must be in range, or List.get
     * throws.
     */
    public Message getDatafromPosition(int position) {
        if (messages.size() != 0) {
            return messages.get(position);
        } else {
            return null;
        }
    }

    /**
     * Row callbacks keyed by adapter position, covering icon, important-icon, row and long-press
     * events.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

}
