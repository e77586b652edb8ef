/*
 * Feeds a RecyclerView with Telegram message rows and lets the user block or unblock senders from
 * each row. The constructor takes the caller's block list, block map and message list, and opens
 * the Telegram message and block-user databases. onBindViewHolder marks each message as blocked or
 * not by checking the block list, then sets the text, icon letter, picture and click handlers.
 * Blocking or unblocking goes through a confirm dialog, writes the block database, reloads both
 * block collections in place and rebinds every row. A row click saves click state to shared
 * preferences, clears the home badge and opens the chat screen for that sender.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity.ChatActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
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

import static com.evneza.undelete.reveal.social.media.messages.AppUtils.KY_TELEGRAM_COUNTER;
import static com.evneza.undelete.reveal.social.media.messages.AppUtils.KY_TELEGRAM_FLAG_CLICK;
import static com.evneza.undelete.reveal.social.media.messages.AppUtils.KY_TELEGRAM_TIME_CLICKED;

public class MessagesAdapterTelegram extends RecyclerView.Adapter<MessagesAdapterTelegram.MyViewHolder> {

    public  Context mContext;
    public  List<Message> messages;

    public  boolean reverseAllAnimations = false;

    /**
     * Static, so every instance of this adapter shares one value; -1 means no row is current, and
     * removeData resets it to that.
     */
    public static int currentSelectedIndex = -1;
    /**
     * Keys are adapter positions of selected rows; an absent key reads as not selected, so bound
     * rows default to not activated.
     */
    public  SparseBooleanArray selectedItems;

    public  SparseBooleanArray animationItemsIndex;

    public  DatabaseHandlerTelegram db;
    /**
     * Maps a sender name to the value sent as the "table" extra; filled in the constructor and
     * read again from the database on each row click, so new senders are found without rebuilding
     * the adapter.
     */
    HashMap<String ,String > data_tables_users=new HashMap<>();

    /**
     * Holds the same list the caller passed in, so clearing and refilling it in refreshBlockedData
     * also changes the caller's list.
     */
    public ArrayList<String> blockedList=new ArrayList<>();
    HashMap<String,BlockUsersObjectTelegram> blockedHash=new HashMap<>();
    DatabaseHandlerBlockUsersTelegram dbBlockUser;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

     // constructor
    public MessagesAdapterTelegram(Context mContext,ArrayList<String> blockedList,HashMap<String,BlockUsersObjectTelegram> blockedHash, List<Message> messages) {
        // Both block collections are kept by reference, not copied, so the caller sees every later
        // reload.
        this.mContext = mContext;
        this.blockedList=blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db=new DatabaseHandlerTelegram(mContext);
        data_tables_users =db.getUserDataDetailsTelegram();
        dbBlockUser=new DatabaseHandlerBlockUsersTelegram(mContext);
        this.blockedHash=blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Reloads both block collections from the block database and then rebinds every row, so each
     * row's icon follows the stored state. Both collections are cleared before the query, so a
     * name removed from the database also leaves the list and the map. For example, after blocking
     * one of three stored users, the reload gives four names and each row is bound again.
     */
    public void refreshBlockedData(){
        try{
            blockedHash.clear();
            List<BlockUsersObjectTelegram> list_blocked = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if(list_blocked.size() > 0){
                for (int i=0;i<list_blocked.size();i++){
                    blockedList.add(list_blocked.get(i).getUserName());
                    blockedHash.put(list_blocked.get(i).getUserName(),list_blocked.get(i) );
                }
            }
            // A full rebind is needed because one sender can appear in more than one row.
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_telegram, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Block state is worked out here on each bind and written into the message, and the block
        // button's listener below reads that flag to pick the dialog's direction.
        final Message message = messages.get(position);

        // displaying text view data
        holder.message.setText(message.getMessage());

        // An empty block list takes the else branch without a contains call, so every row is shown
        // as unblocked.
        if(blockedList.size() > 0){
            if(blockedList.contains(message.getFrom())){
                message.setBlock(true);
                holder.ivStatus.setBackgroundResource(R.drawable.block);
            }else {
                message.setBlock(false);
                holder.ivStatus.setBackgroundResource(R.drawable.unblock);
            }
        }else {
            message.setBlock(false);
            holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        }

        Log.e("rrrrrr","message 1 ========="+message);
        Log.e("rrrrrr","message 2 ========="+message.getFullTimeStamp());
        Log.e("rrrrrr","message 3 ========="+message.getFullTimeStamp().length());
        Log.e("rrrrrr","message 4 ========="+(message.getFullTimeStamp().length()-3));

        // Drops the last three characters of the full timestamp; for a 19-character value the
        // first 16 are shown.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0,message.getFullTimeStamp().length()-3));

        Log.e("tinyuuu","data_tables_users.size()========="+data_tables_users.size());

            holder.from.setText(message.getFrom());

        try {
            // Shows the first character of the sender name, or the second when the first is a
            // space, so " Ann" shows "A". A name of a single space makes substring(1, 2) throw,
            // and the catch then sets empty text. An empty name sets nothing here.
            if (message.getFrom().length() > 0) {
                String firstLetter = message.getFrom().substring(0, 1);
                if (firstLetter.equals(" ")) {
                    String secondLetter = message.getFrom().substring(1, 2);
                    holder.iconText.setText(secondLetter);
                } else {
                    holder.iconText.setText(firstLetter);
                }
            }
        }
        catch (Exception e)
        {
            holder.iconText.setText("");
        }

        // Activated state follows selectedItems, so a recycled view shows the selection of the
        // position it now holds.
        holder.itemView.setActivated(selectedItems.get(position, false));

        // Handle unread message state
        applyReadStatus(holder, message);

        // Applying profile picture imageview
        applyProfilePicture(holder, message);

        // applying click event listener
        applyClickEvents(holder, position);

        // The listener holds this message object, so a later block or unblock updates the same
        // model this row was bound from.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(message.isBlock()){
                    showDialog(true,holder,blockedHash.get(message.getFrom()),message.getFrom(),message);
                }else{
                    showDialog(false,holder,blockedHash.get(message.getFrom()),message.getFrom(),message);
                }
            }
        });

    }
    AlertDialog.Builder builder;
    /**
     * When block is true the sender is currently blocked, so the dialog offers to unblock. The
     * dialog cannot be cancelled, so it closes only through its two buttons, and only the positive
     * button changes the block database.
     */
    public void showDialog(boolean block,MyViewHolder holder,BlockUsersObjectTelegram object,String UserName,Message message_){
        // A new builder is made on each call, so the field only ever holds the builder of the
        // latest dialog.
        builder = new  AlertDialog.Builder(mContext,android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String msg,title,blocUnblock;
        if(block){
            msg="Are you sure you want to unblock "+UserName+" ?";
            title="UNBLOCK";
            blocUnblock="UNBLOCK";
        }else{
            msg="Are you sure you want to block "+UserName+" ?";
            title="BLOCK";
            blocUnblock="BLOCK";
        }
        builder.setMessage(msg).setCancelable(false)
                .setPositiveButton(blocUnblock, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // block is effectively final, so this listener reads the value passed to
                        // showDialog, and the action runs after the dialog is dismissed.
                        if(block){
                            unblockUSER(UserName,holder,message_);
                        }else{
                            blockUSER(UserName,holder,message_);
                        }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(title);
        alert.show();
    }

    public void blockUSER(String UserName,MyViewHolder holder,Message message){
        // The stored object holds the user name and the time from Utils.getCurrentDataAndTime().
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectTelegram(UserName,Utils.getCurrentDataAndTime()));
        // The model and icon are set at once, before refreshBlockedData rebinds every row from the
        // reloaded list.
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        Toast.makeText(mContext,UserName+" blocked Successfully",Toast.LENGTH_SHORT).show();
        // The static fragment reference is checked for null because the fragment may not exist;
        // when present it reloads its own data so it matches the new block state.
        if(AllMessageFragment.reference != null){
            AllMessageFragment.reference.refreshData();
        }
    }

    public void unblockUSER(String UserName,MyViewHolder holder,Message message){
        // Removes by name, so every stored row for that user is affected, whatever the block
        // database's delete does for duplicates.
        dbBlockUser.deleteBlockUsersObjectByName(UserName);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();
        Toast.makeText(mContext,UserName+" unblocked Successfully",Toast.LENGTH_SHORT).show();
        if(AllMessageFragment.reference != null){
            AllMessageFragment.reference.refreshData();
        }
    }

    /**
     * Sets the same open-chat action on the icon, the message area and the whole row. Each
     * listener uses the position captured at bind time to read the sender from messages. The icon
     * and message-area listeners also ask the home screen to show an interstitial ad, and the
     * whole-row listener does not.
     */
    private void applyClickEvents(final MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Saves the click flag, the click time as hours, minutes and seconds, and a
                    // zero counter in one commit, which writes to disk synchronously before the
                    // badge is removed.
                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(KY_TELEGRAM_FLAG_CLICK, true);
                    edit.putString(KY_TELEGRAM_TIME_CLICKED, timeStamp);
                    edit.putInt(KY_TELEGRAM_COUNTER, 0);
                    edit.commit();

                    // The badge is removed only while the home screen's static reference is set,
                    // and any exception in this block is caught and ignored so the chat still
                    // opens.
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("telegram");

                    }
                }catch (Exception e)
                {

                }


                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }


                Intent intent = new Intent(mContext, ChatActivityTelegram.class);

                // Reloads the sender-to-table map so senders added since the adapter was built can
                // be found.
                data_tables_users =db.getUserDataDetailsTelegram();
                String   userNameForDb;

                // Both branches read the map the same way, so a sender with no entry gives null
                // for userNameForDb.
                if (data_tables_users .containsKey(messages.get(position).getFrom()))
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());

                }else
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb"," 111 TITLE------------------ "+ messages.get(position).getFrom());
                Log.e("bbbbbb"," 111 userNameForDb---------- "+ userNameForDb);

                // The chat screen gets the table value under "table" and the raw sender name under
                // "user".
                intent.putExtra("table",userNameForDb);
                intent.putExtra("user",messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(KY_TELEGRAM_FLAG_CLICK, true);
                    edit.putString(KY_TELEGRAM_TIME_CLICKED, timeStamp);
                    edit.putInt(KY_TELEGRAM_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("telegram");

                    }
                }catch (Exception e)
                {

                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityTelegram.class);

                data_tables_users =db.getUserDataDetailsTelegram();
                String   userNameForDb;

                if (data_tables_users .containsKey(messages.get(position).getFrom()))
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());

                }else
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb"," 222 TITLE------------------ "+ messages.get(position).getFrom());
                Log.e("bbbbbb"," 222 userNameForDb---------- "+ userNameForDb);

                intent.putExtra("table",userNameForDb);
                intent.putExtra("user",messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });
        // Covers the rest of the row outside the icon and message areas; it saves the same
        // preference values and starts the same chat screen, with no ad call.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String timeStamp = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(KY_TELEGRAM_FLAG_CLICK, true);
                    edit.putString(KY_TELEGRAM_TIME_CLICKED, timeStamp);
                    edit.putInt(KY_TELEGRAM_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("telegram");
                    }
                }catch (Exception e)
                {

                }

                Intent intent = new Intent(mContext, ChatActivityTelegram.class);

                data_tables_users =db.getUserDataDetailsTelegram();
                String   userNameForDb;

                if (data_tables_users .containsKey(messages.get(position).getFrom()))
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());

                }else
                {
                    userNameForDb = data_tables_users .get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb"," 222 TITLE------------------ "+ messages.get(position).getFrom());
                Log.e("bbbbbb"," 222 userNameForDb---------- "+ userNameForDb);


                intent.putExtra("table",userNameForDb);
                intent.putExtra("user",messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });
    }

    /**
     * A non-empty picture string is loaded with Glide into a circle, and a missing one shows a
     * tinted circle with the sender's letter on top.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {


        if (!TextUtils.isEmpty(message.getPicture())) {
            // The request loads a half-size thumbnail first, crops to the center, makes the image
            // round and caches both source and transformed images on disk.
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still sets the image or error on
                        // the target itself; a failure is only logged.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("stikk","onLoadFailed-----------| " + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())

                    .into(holder.imgProfile);

            // The tint is cleared because a recycled view may still carry the tint from a row that
            // had no picture.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);

        } else {

            holder.imgProfile.setImageResource(R.drawable.bg_circle);

            // With no picture the circle is tinted with a fixed color and the letter view is shown
            // again, since a previous binding may have hidden it.
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Clears the reverse flag and every per-position animation mark, so no row is treated as
     * animating.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }



    @Override
    public long getItemId(int position) {
        // Returns the message's own id, so each row's id follows its message rather than its
        // position.
        return messages.get(position).getId();
    }

    /**
     * Unread messages get a bold sender name in one color and read ones a normal weight in
     * another; both are set each time because views are recycled.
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
     * Toggle the selection state of an item.
     *
     * @param position Position of the item to toggle the selection state
     */

    public void toggleSelection(int position) {

        // Every call records its position as current, even when it deselects. The first call on a
        // position adds it to both arrays and the second removes it from both. For example,
        // toggling 3 twice leaves getSelectedItemCount at 0 and currentSelectedIndex at 3.
        currentSelectedIndex = position;
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
            animationItemsIndex.delete(position);
        } else {
            selectedItems.put(position, true);
            animationItemsIndex.put(position, true);
        }
        // Only this row is rebound, so its activated state updates without redrawing the rest.
        notifyItemChanged(position);
    }

    /**
     * Sets the reverse flag and empties the selection, then rebinds every row so all of them lose
     * their activated state. animationItemsIndex is left as it is.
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
     * SparseBooleanArray keeps its keys in ascending order, so positions come back sorted, for
     * example [1, 4, 7].
     */
    public List<Integer> getSelectedItems() {
        List<Integer> itemsPos = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            itemsPos.add(selectedItems.keyAt(i));
        }
        return itemsPos;
    }

    /**
     * Removes the message and clears the current index, with no notify call, so the caller must
     * notify the adapter of the removal.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }
    /**
     * Changes the sender and timestamp of the message at this position in place, and then rebinds
     * the whole list. This row's block state and icon letter are worked out again from the new
     * sender.
     */
    public void ChangeAtPosition(int position, String From,String Timestamp) {

        Message messages_tem= messages.get(position);

        messages_tem.setFrom(From);
        messages_tem.setTimestamp(Timestamp);

        System.out.println("node  Changed values position======/ "+position);
        System.out.println("node  Changed values From==========/ "+From);
        System.out.println("node  Changed values timeStamp=====/ "+Timestamp);
        notifyItemChanged(position);
        notifyDataSetChanged();


    }
    //getMatchedPosition

    public int getMatchedPosition(String from)
    {

        // Returns the position of the first message whose sender equals from, or -1 when none
        // matches or the list is empty. A message with a null sender makes equals throw.
        for (Message message: messages) {

            if (message.getFrom().equals(from)){
                return  messages.indexOf(message);
            }
        }

        return -1;
    }

    //getDatafromPosition
    public Message getDatafromPosition(int position)
    {
        // An empty list gives null. On a non-empty list a position out of range throws
        // IndexOutOfBoundsException from List.get.
        if (messages.size() != 0) {
            return messages.get(position);
        }
        else
        {
            return null;
        }
    }

    /**
     * MyViewHolder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp,MESSAGE_ORIGIN;
        public ImageView  imgProfile;
        public RelativeLayout messageContainer, iconContainer, mainView;
        public ImageView ivStatus;
        public RelativeLayout blockLayout;

        /**
         * Finds each child view once, so binding does not search the row's views again; it also
         * registers this holder for long clicks on the whole row.
         */
        public MyViewHolder(View view) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            from = view.findViewById(R.id.from);
            message = view.findViewById(R.id.txt_secondary);
            iconText = view.findViewById(R.id.icon_text);
            timestamp = view.findViewById(R.id.timestamp);
            imgProfile =  view.findViewById(R.id.icon_profile);
            ivStatus = view.findViewById(R.id.ivStatus);
            messageContainer = view.findViewById(R.id.messageContainer);
            iconContainer = view.findViewById(R.id.icon_container);
            MESSAGE_ORIGIN=view.findViewById(R.id.MESSAGE_ORIGIN);

            blockLayout = view.findViewById(R.id.blockLayout);

            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {

            // Returning true consumes the long press, so no click follows it; the only visible
            // effect is the haptic feedback.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }

    }
    /**
     * Declares four position-based callbacks for an icon click, an important-icon click, a row
     * click and a row long click.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

}
