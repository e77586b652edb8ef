/*
 * Binds KakaoTalk conversation rows (sender, last message text, trimmed time, avatar or initial,
 * read style, block icon) to a RecyclerView and handles taps and block/unblock. Block state lives
 * in the block-user database and is mirrored into a name list and a name-to-record map shared with
 * the caller; refreshBlockedData reloads both, and every bind re-derives each message's block flag
 * from the list. A tap on the row saves click prefs, clears the home badge and opens the chat
 * screen with the sender's table name from the user-details map. Selection state is kept by
 * position in sparse arrays for multi-select.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity.ChatActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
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

public class MessagesAdapterKakaoTalk extends RecyclerView.Adapter<MessagesAdapterKakaoTalk.MyViewHolder> {
    /**
     * Context used to inflate nothing here but to build databases, dialogs, toasts, Glide requests
     * and the chat Intent.
     */
    public Context mContext;
    /**
     * The list passed in by the caller is held by reference, so removeData and ChangeAtPosition
     * change the caller's list too.
     */
    public List<Message> messages;

    public DatabaseHandlerKakaoTalk db;
    /**
     * Maps a sender name to the name handed to the chat screen as its "table" extra; filled in the
     * constructor and reloaded on every click.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    /**
     * Positions of selected rows; a position is either present with true or absent, never stored
     * as false.
     */
    public SparseBooleanArray selectedItems;

    // array used for default animation
    public SparseBooleanArray animationItemsIndex;
    /**
     * Set by clearSelections and cleared by resetAnimationIndex; nothing in this class reads it.
     */
    public boolean reverseAllAnimations = false;

    /**
     * Static, so one value is shared by every instance of this adapter; -1 means no row is
     * current.
     */
    public static int currentSelectedIndex = -1;
    /**
     * Names of blocked senders; onBindViewHolder checks membership here to pick the block or
     * unblock icon.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Blocked-user records keyed by user name, kept in step with blockedList by
     * refreshBlockedData.
     */
    HashMap<String, BlockUsersObjectKakaoTalk> blockedHash = new HashMap<>();
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUser;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Rebuilt on every showDialog call, so the field only holds the most recent dialog's builder.
     */
    AlertDialog.Builder builder;


    /**
     * The blocked list and map are stored by reference, not copied, so later reloads clear and
     * refill the caller's own collections.
     */
    public MessagesAdapterKakaoTalk(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectKakaoTalk> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;

        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerKakaoTalk(mContext);
        // Loaded once here so binds have it; the click handlers load it again so a chat opened
        // later sees current data.
        data_tables_users = db.getUserDataDetailsKakaoTalk();
        dbBlockUser = new DatabaseHandlerBlockUsersKakaoTalk(mContext);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Rebuilds both block collections from the database and rebinds all rows; if any step throws,
     * the exception is dropped and notifyDataSetChanged may be skipped, leaving the lists partly
     * filled.
     */
    public void refreshBlockedData() {
        try {
            // Both collections are cleared before refilling, so a name removed from the database
            // also leaves the list and the map.
            blockedHash.clear();
            List<BlockUsersObjectKakaoTalk> allBlockedUsers = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if (allBlockedUsers.size() > 0) {
                for (int i = 0; i < allBlockedUsers.size(); i++) {
                    blockedList.add(allBlockedUsers.get(i).getUserName());
                    blockedHash.put(allBlockedUsers.get(i).getUserName(), allBlockedUsers.get(i));
                }
            }
            notifyDataSetChanged();


        } catch (Exception ignored) {

        }
    }

    /**
     * Holds the row views; the root view gets a long-click listener that only gives haptic
     * feedback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, MESSAGE_ORIGIN, subject, message, iconText, timestamp;
        public RelativeLayout iconContainer, messageContainer, blockLayout, mainView;
        public ImageView imgProfile, ivStatus;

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
        public boolean onLongClick(View v) {

            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // Returning true marks the long press as handled.
            return true;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_kakao, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding reads the message at this position and writes its block flag back, so the
        // Message objects carry the current block state between binds.
        final Message message = messages.get(position);
        holder.message.setText(message.getMessage());

        // An empty list skips the contains lookup; either way the flag and icon are set on every
        // bind because recycled holders keep the previous row's icon.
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

        // Shows the full timestamp with its last three characters dropped; for example a
        // 10-character value keeps its first 7.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));
        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());


        holder.from.setText(message.getFrom());

        try {
            // Picks the avatar letter: the first character, or the second when the first is a
            // space. A sender of exactly " " makes substring(1, 2) throw, and the catch below then
            // sets an empty letter; a null sender also lands in the catch and gets "".
            if (message.getFrom().length() > 0) {
                String initial = (message.getFrom().substring(0, 1));

                if (initial.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(initial);

                }
            }

        } catch (Exception e) {
            String initial = (message.getFrom() != null && message.getFrom().length() > 1) ? message.getFrom().substring(1, 2) : "";
            holder.iconText.setText(initial);

        }


        // Activated state draws the selected look from selectedItems, so toggled rows stay
        // highlighted after recycling.
        holder.itemView.setActivated(selectedItems.get(position, false));


        applyReadStatus(holder, message);
        applyProfilePicture(holder, message);
        applyClickEvents(holder, position);

        // The flag is read at click time, so a block or unblock done earlier on this row sends the
        // dialog down the opposite branch.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (message.isBlock()) {
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                } else {
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }


            }
        });


    }

    /**
     * block is the sender's current state: true shows an UNBLOCK prompt, false a BLOCK prompt. The
     * dialog cannot be cancelled by back or outside taps; only the two buttons close it.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectKakaoTalk blockUsersObjectKakaoTalk, final String UserName, final Message message_) {


        String msg = "";
        String Title = "";
        String buttonText = "";
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        if (block) {
            msg = "Are you sure you want to unblock " + UserName + " ?";
            buttonText = "UNBLOCK";
          Title="UNBLOCK";
        } else {
            msg = "Are you sure you want to block " + UserName + " ?";
            buttonText = "BLOCK";
            Title="BLOCK";

        }
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The positive button dismisses first, then runs the database change for
                        // the chosen action.
                        dialog.dismiss();
                        if (block) {
                            unblockUSER(UserName, holder, message_);
                        } else {
                            blockUSER(UserName, holder, message_);
                        }

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(Title);
        alert.show();
    }

    /**
     * Adds the block record, updates this row at once, then reloads the block lists so other rows
     * from the same sender rebind with the block icon, and asks the all-messages screen, when it
     * exists, to reload.
     */
    public void blockUSER(String userName, MyViewHolder holder, Message message) {
        // The record stores the name with the current date and time from Utils.
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectKakaoTalk(userName, Utils.getCurrentDataAndTime()));
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);

        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, userName + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of blockUSER: removes every record with this name, resets the row, reloads lists and
     * refreshes the all-messages screen.
     */
    public void unblockUSER(String userName, MyViewHolder holder, Message message) {
        dbBlockUser.deleteBlockUsersObjectByName(userName);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);

        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, userName + " unblocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles icon, message and row click events
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        // Icon and message-area taps do the same work: store click prefs, clear the badge, show an
        // interstitial ad when the home screen exists, then open the chat. position is the one
        // captured at bind time.
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The click time is saved as hours:minutes:seconds only, with no date.
                    String TimeNow = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_KAKAO_TALK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_KAKAO_TALK_TIME_CLICKED, TimeNow);
                    edit.putInt(AppUtils.KY_KAKAO_TALK_COUNTER, 0);
                    // commit writes synchronously, so the flag, time and zeroed counter are stored
                    // before the chat screen starts.
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("kakaotalk");
                    }
                } catch (Exception e) {
                }

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityKakaoTalk.class);
                data_tables_users = db.getUserDataDetailsKakaoTalk();
                String userNameForDb;

                // Both branches use the same lookup; a sender missing from the map gets null, so
                // the "table" extra is then null.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen gets the mapped name as "table" and the sender name as "user".
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String TimeNow = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_KAKAO_TALK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_KAKAO_TALK_TIME_CLICKED, TimeNow);
                    edit.putInt(AppUtils.KY_KAKAO_TALK_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("kakaotalk");
                    }
                } catch (Exception e) {
                }

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityKakaoTalk.class);
                data_tables_users = db.getUserDataDetailsKakaoTalk();

                String userNameForDb;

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

        // Same steps as the two handlers above except that this row-wide tap shows no interstitial
        // ad.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String TimeNow = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_KAKAO_TALK_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_KAKAO_TALK_TIME_CLICKED, TimeNow);
                    edit.putInt(AppUtils.KY_KAKAO_TALK_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("kakaotalk");
                    }
                } catch (Exception e) {
                }

                Intent intent = new Intent(mContext, ChatActivityKakaoTalk.class);
                data_tables_users = db.getUserDataDetailsKakaoTalk();
                String userNameForDb;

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
     * Loads the profile image
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        // TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
        if (!TextUtils.isEmpty(message.getPicture())) {

            // Loads the picture as a cropped circle with a half-size thumbnail first and caches
            // both source and result on disk.
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());

                            // Returning false from both callbacks lets Glide go on with its normal
                            // handling of the result; the failure callback only logs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);
            // The tint and visible letter may remain from a recycled placeholder row, so they are
            // cleared here.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            // Placeholder: a tinted circle with the sender's initial shown on top.
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears animation tracking and the reverse flag.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Supplies each row's id from the Message rather than from its position.
        return messages.get(position).getId();
    }

    /**
     * Applies read status  on message
     */
    private void applyReadStatus(MyViewHolder holder, Message message) {
        // Unread messages get a bold sender name in the "from" colour; read ones return to normal
        // weight and the "subject" colour.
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
     * Flips one row's selection and records it as current; selectedItems and animationItemsIndex
     * are added to or removed from together, and only that row rebinds.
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
     * Clears selection and rebinds all rows; animationItemsIndex is left as is until
     * resetAnimationIndex.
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
     * SparseBooleanArray keeps keys sorted, so positions come back in ascending order.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> items =
                new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Removes from the shared list and resets the current index, but sends no notify call to the
     * RecyclerView.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


    /**
     * notifyDataSetChanged rebinds every row, so the preceding single-item notify is covered by
     * it.
     */
    public void ChangeAtPosition(final int positionMatched, final String from, final String timestamp) {

        final Message message = messages.get(positionMatched);
        message.setFrom(from);
        message.setTimestamp(timestamp);
        System.out.println("node  Changed values position======/ " + positionMatched);
        System.out.println("node  Changed values From==========/ " + from);
        System.out.println("node  Changed values timeStamp=====/ " + timestamp);
        notifyItemChanged(positionMatched);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first message whose sender equals the name exactly, or -1 when none
     * does.
     */
    public int getMatchedPosition(String matchedName) {
        for (Message message : messages) {
            if (message.getFrom().equals(matchedName)) {
                return messages.indexOf(message);
            }
        }
        return -1;
    }

    /**
     * Returns null only for an empty list; for a non-empty list the position must still be in
     * range.
     */
    public Message getDatafromPosition(int pos) {
        if (messages.size() != 0) {
            return messages.get(pos);
        } else
            return null;

    }

    /**
     * Callback contract for row, icon and long-press events, each reported by adapter position.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }


}
