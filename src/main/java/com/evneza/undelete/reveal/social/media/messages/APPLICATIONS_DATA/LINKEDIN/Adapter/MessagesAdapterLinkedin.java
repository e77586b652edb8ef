/*
 * Binds a list of Message rows into a RecyclerView, showing each sender, message text, a shortened
 * timestamp, a bold or normal sender font by read state, and either a circular profile picture
 * loaded through Glide or the sender's initial. Block state comes from blockedList, which
 * refreshBlockedData rebuilds together with blockedHash from the block-user database. Each bind
 * marks its Message as blocked or not from that list, and the row's block area opens a confirm
 * dialog that ends in blockUSER or unblockUSER. Tapping a row writes click flags to the default
 * SharedPreferences, clears the home badge and opens ChatActivityLinkedin with the sender and its
 * table name from data_tables_users. Selection state is kept by adapter position in two
 * SparseBooleanArrays driven by toggleSelection and clearSelections.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity.ChatActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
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

public class MessagesAdapterLinkedin extends RecyclerView.Adapter<MessagesAdapterLinkedin.MyViewHolder> {
    public Context mContext;
    /**
     * Keyed by adapter position, with true meaning selected. Entries are added or removed only by
     * toggleSelection and emptied by clearSelections.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Mirrors selectedItems in toggleSelection but is emptied only by resetAnimationIndex, so
     * clearSelections leaves its entries in place.
     */
    public SparseBooleanArray animationItemsIndex;
    public List<Message> messages;
    /**
     * Maps a sender name to the table name passed on to the chat screen. It is loaded in the
     * constructor and reloaded on every row click.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    AlertDialog.Builder builder;
    /**
     * Static, so one value is shared by every instance of this adapter. toggleSelection sets it to
     * the toggled position and removeData puts it back to -1.
     */
    public static int currentSelectedIndex = -1;
    public DatabaseHandlerLinkedin db;
    /**
     * Set true by clearSelections and false by resetAnimationIndex.
     */
    public boolean reverseAllAnimations = false;
    /**
     * The constructor replaces this list with the caller's object, and refreshBlockedData clears
     * and refills it in place, so the caller's list changes too.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Sender name to block record, kept in step with blockedList by refreshBlockedData. Like the
     * list, it is the caller's map object.
     */
    HashMap<String,BlockUsersObjectLinkedin> blockedHash = new HashMap<>();
    DatabaseHandlerBlockUsersLinkedin dbBlockUser;
    SharedPreferences prefs;
    /**
     * One Editor is made in the constructor and reused by every click handler, each of which
     * commits its own three values.
     */
    SharedPreferences.Editor edit;

    /**
     * Caches one row's child views so binding does not repeat findViewById. The long-press
     * listener only plays haptic feedback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public RelativeLayout mainView;
        public TextView from;
        public TextView subject;
        public TextView message;
        public TextView iconText;
        public TextView timestamp;
        public ImageView imgProfile;
        public ImageView ivStatus;
        public RelativeLayout messageContainer;
        public RelativeLayout iconContainer;
        public TextView MESSAGE_ORIGIN;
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
            // Returning true marks the long press as handled, so the same press is not also
            // delivered as a click on this view.
            return true;
        }
    }


    /**
     * Loads the sender-to-table map once up front and opens the block-user database. The blocked
     * list and map are kept by reference, so refreshBlockedData mutates the caller's collections.
     */
    public MessagesAdapterLinkedin(Context mContext, ArrayList<String> blockedList,HashMap<String,BlockUsersObjectLinkedin> blockedHash,List<Message> messageModels) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messageModels;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerLinkedin(mContext);
        data_tables_users = db.getUserDataDetailsLinkedin();

        dbBlockUser = new DatabaseHandlerBlockUsersLinkedin(mContext);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();

    }

    /**
     * Rebuilds the block collections from the database. Clearing first means a name deleted from
     * the database disappears here. A name stored twice appears twice in the list but once in the
     * map, which keeps the last record. If the database read throws, the map is already empty and
     * no rebind happens.
     */
    public void refreshBlockedData(){
        try {
            blockedHash.clear();
            List<BlockUsersObjectLinkedin> blockedAllList = dbBlockUser.getAllBlockUsersObjects();

            blockedList.clear();
            if (blockedAllList.size() > 0) {
                for (int i = 0; i < blockedAllList.size(); i++) {
                    blockedList.add(blockedAllList.get(i).getUserName());
                    blockedHash.put(blockedAllList.get(i).getUserName(),blockedAllList.get(i));
                }
            }

            // Rebinds every row so each one re-checks its sender against the new list and redraws
            // its block icon.
            notifyDataSetChanged();
        }catch (Exception ex){}
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_linkedin, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Message message = messages.get(position);
        // displaying text view data
        holder.message.setText(message.getMessage());

        // The block flag is recomputed on each bind from blockedList, overwriting whatever the
        // Message held, so the list decides. An empty list takes the same path as a sender not
        // found.
        if (blockedList.size()>0){
            if(blockedList.contains(message.getFrom())){
                message.setBlock(true);
                holder.ivStatus.setBackgroundResource(R.drawable.block);
            }else{
                message.setBlock(false);
                holder.ivStatus.setBackgroundResource(R.drawable.unblock);
            }
        }else{
            message.setBlock(false);
            holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        }


        Log.e("rrrrrr", "message 1 =========" + message);
        Log.e("rrrrrr", "message 2 =========" + message.getFullTimeStamp());
        Log.e("rrrrrr", "message 3 =========" + message.getFullTimeStamp().length());
        Log.e("rrrrrr", "message 4 =========" + (message.getFullTimeStamp().length()-3));

        // Drops the last three characters of the full timestamp, so a stamp such as 10:45:30 shows
        // as 10:45. A stamp shorter than three characters makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0,message.getFullTimeStamp().length()-3));

        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());

        holder.from.setText(message.getFrom());
        try {
            // Uses the first character of the sender as the icon letter. If that is a space and
            // more characters follow, the second is used instead, so " Ana" gives "A". For an
            // empty sender no text is set, and a recycled row keeps its old letter.
            if (message.getFrom().length() > 0) {
                String iconTxt = message.getFrom().substring(0, 1);
                if (iconTxt.equals(" ") && message.getFrom().length() > 1) {
                    iconTxt = message.getFrom().substring(1, 2);
                    holder.iconText.setText(iconTxt);
                } else {
                    holder.iconText.setText(iconTxt);
                }
            }
        }catch (Exception ex){
            String iconTxt = message.getFrom().substring(1, 2);
            holder.iconText.setText(iconTxt);
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // display profile image
        applyProfilePicture(holder, message);

        // apply click events
        applyClickEvents(holder, position);
        // The dialog mode follows the block flag set earlier in this bind. A blocked sender gets
        // the unblock dialog, any other gets the block dialog.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if(message.isBlock()){
                    showDialog(true,holder,blockedHash.get(message.getFrom()),message.getFrom(),message);
                }else{
                    showDialog(false,holder,blockedHash.get(message.getFrom()),message.getFrom(),message);
                }
            }
        });





    }


    /**
     * Builds the title, text and button labels from block, where true means the user is now
     * blocked and is offered unblocking. The dialog is not cancelable, so only its two buttons
     * close it. The positive button dismisses it before running unblockUSER or blockUSER.
     */
    public void showDialog(boolean block,final MyViewHolder holder, BlockUsersObjectLinkedin blockUsersObject, final String UserName, Message message) {
        String title = "";
        String message_ = "";
        String btnTxtPositive = "";
        String btnTxtNegative = "";

        // Uses the platform's light no-action-bar dialog theme rather than the app theme.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        if(block) {
            title = "UNBLOCK";
            message_ = "Are you sure you want to unblock " + UserName + " ?";
            btnTxtPositive = "UNBLOCK";
            btnTxtNegative = "CANCEL";
        }else{
            title = "BLOCK";
            message_ = "Are you sure you want to block " + UserName + " ?";
            btnTxtPositive = "BLOCK";
            btnTxtNegative = "CANCEL";
        }

        builder.setMessage(message_).setCancelable(
                false).setPositiveButton(btnTxtPositive,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        int id) {
                        dialog.dismiss();
                        if(block){
                            unblockUSER(UserName,holder,message);
                        }else{
                            blockUSER(UserName,holder,message);
                        }
                    }
                }).setNegativeButton(btnTxtNegative,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);

        alert.show();
    }

    /**
     * Stores a new block record stamped with the current date and time, and sets this row's icon
     * at once. It then reloads the block collections and rebinds every row, and asks the message
     * fragment to refresh if one exists.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message) {

        dbBlockUser.addBlockUsersObject(new BlockUsersObjectLinkedin(UserName, Utils.getCurrentDataAndTime()));
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();

        // The fragment's static reference is null when no such fragment is alive, so the refresh
        // is skipped then.
        if (AllMessageFragment.reference != null) AllMessageFragment.reference.refreshData();
        Toast.makeText(mContext,UserName+ " blocked Successfully",Toast.LENGTH_SHORT).show();
    }

    /**
     * Deletes the block record by name, then does the same row, rebind and fragment updates as
     * blockUSER, ending with a confirmation toast.
     */
    public void unblockUSER(String UserName, MyViewHolder holder, Message message) {

        dbBlockUser.deleteBlockUsersObjectByName(UserName);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();

        if (AllMessageFragment.reference != null) AllMessageFragment.reference.refreshData();
        Toast.makeText(mContext,UserName+ " unblocked Successfully",Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the same open-chat action on three views of the row: icon, message area and whole row.
     * Only the icon and message-area handlers also ask HomeActivity to show an interstitial ad.
     * Each handler uses the position captured when the row was bound.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Formats the current time in 24-hour form, for example 14:05:09, to record
                    // when the list was last opened from a row.
                    DateFormat format = new SimpleDateFormat("HH:mm:ss");
                    String strTime = format.format(System.currentTimeMillis());

                    // Sets the clicked flag, saves that time and resets the counter to 0. commit
                    // writes synchronously before the badge is removed.
                    edit.putBoolean(AppUtils.KY_LINKEDIN_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_LINKEDIN_TIME_CLICKED, strTime);
                    edit.putInt(AppUtils.KY_LINKEDIN_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("linkedin");
                    }
                }catch (Exception ex){}
                if (HomeActivity.reference != null)  HomeActivity.reference.displayInterstialAds();

                Intent intent = new Intent(mContext, ChatActivityLinkedin.class);
                // Reloads the map on each click so senders whose tables were added after
                // construction are found. A sender with no entry gives a null table value.
                data_tables_users = db.getUserDataDetailsLinkedin();
                String userNameForDb;
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);
                // Passes the table name and sender name under the keys "table" and "user".
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);


            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    DateFormat format = new SimpleDateFormat("HH:mm:ss");
                    String strTime = format.format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_LINKEDIN_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_LINKEDIN_TIME_CLICKED, strTime);
                    edit.putInt(AppUtils.KY_LINKEDIN_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("linkedin");
                    }
                }catch (Exception ex){}

                if (HomeActivity.reference != null)
                    HomeActivity.reference.displayInterstialAds();

                Intent intent = new Intent(mContext, ChatActivityLinkedin.class);
                data_tables_users = db.getUserDataDetailsLinkedin();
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

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DateFormat format = new SimpleDateFormat("HH:mm:ss");
                    String strTime = format.format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_LINKEDIN_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_LINKEDIN_TIME_CLICKED, strTime);
                    edit.putInt(AppUtils.KY_LINKEDIN_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("linkedin");
                    }
                }catch (Exception ex){}

                Intent intent = new Intent(mContext, ChatActivityLinkedin.class);
                data_tables_users = db.getUserDataDetailsLinkedin();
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
     * A non-empty picture value is loaded with Glide as a half-size thumbnail first,
     * center-cropped, made round by CircleTransform, cached on disk and cross-faded in. The letter
     * is then hidden. With no picture, a tinted circle background and the initial letter are shown
     * instead.
     */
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
                            // Only logs the failure.
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable into the
                            // ImageView itself.
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);
            // Clears the tint a recycled row may carry from the no-picture branch, which would
            // otherwise color the photo.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            // Tints the plain circle with a fixed blue so the white-on-color initial is readable.
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Empties animationItemsIndex and clears the reverse flag; clearSelections does neither of the
     * first.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Uses the message's own id. RecyclerView reads this only when stable ids are enabled.
        return messages.get(position).getId();
    }

    /**
     * Unread messages get a bold sender name in the from color; read ones get normal weight in the
     * subject color.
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
     * Flips selection of one position in both arrays, records it as the current index and rebinds
     * only that row, so its activated state updates.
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
     * Empties only selectedItems and sets the reverse flag, then rebinds all rows so every row
     * drops its activated look.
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
     * Returns the selected positions in ascending order, since SparseBooleanArray keeps its keys
     * sorted. Selecting 5 and then 2 gives [2, 5].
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
     * Removes the message from the list without any notify call, so the RecyclerView learns of the
     * removal only from the caller. Selection arrays keep their old position keys.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Callback set keyed by adapter position for icon, important-marker, row and long-press
     * events.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

    /**
     * Both the single-item and the full notifications are sent.
     */
    public void ChangeAtPosition(int position, String from, String timeStamp) {
        Message msg = messages.get(position);
        msg.setFrom(from);
        msg.setTimestamp(timeStamp);


        System.out.println("node  Changed values position======/ " + position);
        System.out.println("node  Changed values From==========/ " + from);
        System.out.println("node  Changed values timeStamp=====/ " + timeStamp);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the index of the first message whose sender equals from, or -1 if
     * none does. For senders [A, B, A], asking for A gives 0. A message with a null sender makes
     * equals throw.
     */
    public int getMatchedPosition(String from) {
        int match_at_pos = -1;
        for (Message message : messages) {
            if (message.getFrom().equals(from)) {
                match_at_pos = messages.indexOf(message);
                break;
            }
        }
        return match_at_pos;
    }

    /**
     * Returns null only for an empty list. Otherwise the position must be in range, or get throws.
     */
    public Message getDatafromPosition(int position) {
        Message message = null;
        if (messages.size() != 0) {
            message = messages.get(position);
        }
        return message;
    }
}
