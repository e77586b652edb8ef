/*
 * Backs a RecyclerView list of Instagram conversation rows, one Message per row, showing the
 * sender, the text, a trimmed timestamp, an initial or circular profile picture and a block
 * toggle. Block state comes from the blockedList and blockedHash the caller supplies. Binding
 * marks each Message blocked or not. Confirming the block dialog writes to the block-user
 * database, and refreshBlockedData then reloads both collections and rebinds the list. Tapping a
 * row saves click data to the default shared preferences, clears the home badge and opens
 * ChatActivityInstagram with the sender name and a value looked up in the Instagram user-details
 * map. Selected positions live in SparseBooleanArrays, while the static currentSelectedIndex
 * tracks the last toggled position.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity.ChatActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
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

public class MessagesAdapterInstagram extends RecyclerView.Adapter<MessagesAdapterInstagram.MyViewHolder> {

    /**
     * Static, so it is shared by every adapter instance; -1 means no position. toggleSelection
     * sets it and removeData resets it.
     */
    public static int currentSelectedIndex = -1;
    public List<Message> messages;
    /**
     * Maps a sender name to the value sent to ChatActivityInstagram as the "table" extra.
     */
    HashMap<String, String> data_tables_users = new HashMap<String, String>();
    public Context mContext;
    /**
     * Positions currently selected; only true values are stored, because toggleSelection deletes a
     * key rather than storing false.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Mirrors selectedItems on toggle, but clearSelections leaves it alone; only
     * resetAnimationIndex empties it.
     */
    public SparseBooleanArray animationItemsIndex;
    public boolean reverseAllAnimations = false;
    public DatabaseHandlerInstagram db;
    DatabaseHandlerBlockUsersInstagram dbBlockUser;
    /**
     * Names of blocked senders, checked by onBindViewHolder; blockedHash holds the same names
     * keyed to their database objects.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    HashMap<String, BlockUsersObjectInstagram> blockedHash = new HashMap<>();

    /**
     * One editor serves all three row click handlers, and each handler commits its own three
     * values.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * blockedList and blockedHash are kept by reference, so refreshBlockedData clears and refills
     * the caller's own collections too.
     */
    public MessagesAdapterInstagram(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectInstagram> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerInstagram(mContext);
        // Read once here; each click handler reads it again, so a row opened later sees mappings
        // added after construction.
        data_tables_users = db.getUserDataDetailsInstagram();
        this.dbBlockUser = new DatabaseHandlerBlockUsersInstagram(mContext);
        this.blockedHash = blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Rebuilds blockedList and blockedHash from the stored block records, then rebinds all rows so
     * each block icon follows the database. Called after each block or unblock; any exception is
     * swallowed.
     */
    public void refreshBlockedData() {

        try {

            // blockedHash is cleared before the read. If the database call throws, it stays
            // empty and no notify is issued.
            blockedHash.clear();

            List<BlockUsersObjectInstagram> blockedUserList = this.dbBlockUser.getAllBlockUsersObjects();
            // blockedList is cleared only after the read succeeds, so a failed read leaves its old
            // names in place.
            blockedList.clear();

            if (blockedUserList.size() > 0) {
                for (int i = 0; i < blockedUserList.size(); i++) {
                    blockedList.add(blockedUserList.get(i).getUserName());
                    // A duplicate user name keeps one hash entry, the last record, but is added to
                    // blockedList twice.
                    blockedHash.put(blockedUserList.get(i).getUserName(), blockedUserList.get(i));
                }
            }

            notifyDataSetChanged();

        } catch (Exception e) {

        }
    }

    /**
     * View lookups happen once per inflated row, not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp;
        public ImageView imgProfile;
        public ImageView ivStatus;
        public RelativeLayout iconContainer, messageContainer, mainView, blockLayout;
        public TextView MESSAGE_ORIGIN;

        public MyViewHolder(View view) {
            super(view);
            from = (TextView) view.findViewById(R.id.from);
            message = (TextView) view.findViewById(R.id.txt_secondary);
            iconText = (TextView) view.findViewById(R.id.icon_text);
            timestamp = (TextView) view.findViewById(R.id.timestamp);
            imgProfile = (ImageView) view.findViewById(R.id.icon_profile);
            ivStatus = (ImageView) view.findViewById(R.id.ivStatus);
            messageContainer = (RelativeLayout) view.findViewById(R.id.messageContainer);
            iconContainer = (RelativeLayout) view.findViewById(R.id.icon_container);
            mainView = (RelativeLayout) view.findViewById(R.id.mainView);
            MESSAGE_ORIGIN = (TextView) view.findViewById(R.id.MESSAGE_ORIGIN);
            blockLayout = (RelativeLayout) view.findViewById(R.id.blockLayout);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {

            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    /**
     * Replaced by each showDialog call.
     */
    AlertDialog.Builder builder;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params with attachToRoot false, because
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_instagram, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Message message = messages.get(position);
        holder.message.setText(message.getMessage());

        // Binding writes the block flag into the Message itself, and the block button's handler
        // later reads that flag to choose between the BLOCK and UNBLOCK dialogs.
        if(blockedList.size()>0){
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
        Log.e("rrrrrr", "message 4 =========" + (message.getFullTimeStamp().length() - 3));

        // Drops the last three characters of the full timestamp, for example "10:15:30" becomes
        // "10:15"; a value shorter than three characters makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));
        Log.e("devlog", "data_tables_users.size()=========" + data_tables_users.size());
        holder.from.setText(message.getFrom());

        // Displaying the first character of user name, skipping a leading space
        try {


            // Example: " anna" shows "a" and "bob" shows "b". A name that is just " " throws on
            // substring(1, 2), and the catch blanks the icon. An empty name sets nothing.
            if (message.getFrom().length() > 0) {
                String text = message.getFrom().substring(0, 1);
                if (text.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(text);
                }
            }

        } catch (Exception e) {
            holder.iconText.setText("");
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // applyProfilePicture runs after the initial is set and decides whether iconText is shown
        // at all.
        applyReadStatus(holder, message);
        applyProfilePicture(holder, message);
        applyClickEvents(holder, position);

        // message and holder are captured as final, so the click acts on this bind's Message.
        // blockedHash's entry for the sender is null when no block record was loaded for that
        // name.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(message.isBlock()){
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }else{
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }


            }
        });
    }

    /**
     * When block is true, the user is currently blocked and the dialog offers UNBLOCK. When it is
     * false, the dialog offers BLOCK.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, final BlockUsersObjectInstagram BUO, final String UserName, final Message message_) {
        String Title = "";
        String message = "";
        String positiveButton = "";
        String negativeButton = "CANCEL";


        // setCancelable(false) below means back presses and outside taps do not dismiss the
        // dialog; only the two buttons do.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        if (block) {
            Title = "UNBLOCK";
            positiveButton = "UNBLOCK";
            message = "Are you sure you want to unblock " + UserName + " ?";
        } else {
            Title = "BLOCK";
            positiveButton = "BLOCK";
            message = "Are you sure you want to block " + UserName + " ?";


        }

        builder.setMessage(message).setCancelable(false).setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // block still holds the state from when the dialog was opened, so confirming
                // UNBLOCK deletes the record and confirming BLOCK inserts one.
                if (block) {
                    unblockUSER(UserName, holder, message_);

                } else {
                    blockUSER(UserName, holder, message_);
                }
            }
        }).setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        // The title is set on the built dialog rather than on the builder.
        alert.setTitle(Title);
        alert.show();
    }

    /**
     * Stores a block record stamped with Utils.getCurrentDataAndTime() and updates this row at
     * once. refreshBlockedData then reloads the collections from the database; the insert must
     * come first or the reload would miss the new name. Last, the all-messages fragment, if one is
     * registered, reloads its own data.
     */
    public void blockUSER(String name, MyViewHolder holder, Message message) {
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectInstagram(name, Utils.getCurrentDataAndTime()));

        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);

        //refresing data from blockList
        refreshBlockedData();

        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

        Toast.makeText(mContext, name + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors blockUSER. The record is deleted by name before the reload, so the name drops out of
     * blockedList and the rows rebind with the unblock icon.
     */
    public void unblockUSER(String name, MyViewHolder holder, Message message) {
        dbBlockUser.deleteBlockUsersObjectByName(name);

        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);

        //refresing data from blockList
        refreshBlockedData();

        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }


        Toast.makeText(mContext, name + " unblocked Successfully", Toast.LENGTH_SHORT).show();
    }


    /**
     * Handles icon, background and message container click events
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        // All three listeners share the same steps. Each saves the click flag, the current
        // HH:mm:ss time and a zero counter under the Instagram keys with a synchronous commit,
        // removes the home badge, then opens ChatActivityInstagram. Only the icon and message
        // container also trigger the interstitial ad. position is the value passed in when the row
        // was bound.
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A failure while saving preferences or removing the badge is swallowed, so the
                // chat still opens.
                try {

                    String date = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_INSTAGRAM_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_INSTAGRAM_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_INSTAGRAM_COUNTER, 0);
                    edit.commit();

                    if(HomeActivity.reference!=null){
                        HomeActivity.reference.removeBadge_("instagram");
                    }

                } catch (Exception ex) {

                }

                if(HomeActivity.reference!=null){
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityInstagram.class);

                // Reloaded so mappings added since construction are found; an unknown sender
                // yields null for the "table" extra.
                data_tables_users = db.getUserDataDetailsInstagram();
                String userNameForDb;

                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());

                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // ChatActivityInstagram receives "table" with the mapped value and "user" with the
                // sender name.
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(intent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    String date = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_INSTAGRAM_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_INSTAGRAM_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_INSTAGRAM_COUNTER, 0);
                    edit.commit();

                    if(HomeActivity.reference!=null){
                        HomeActivity.reference.removeBadge_("instagram");
                    }

                } catch (Exception ex) {

                }

                if(HomeActivity.reference!=null){
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityInstagram.class);

                data_tables_users = db.getUserDataDetailsInstagram();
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

        // Same steps as the two handlers above, minus the interstitial ad.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    String date = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_INSTAGRAM_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_INSTAGRAM_TIME_CLICKED, date);
                    edit.putInt(AppUtils.KY_INSTAGRAM_COUNTER, 0);
                    edit.commit();

                    if(HomeActivity.reference!=null){
                        HomeActivity.reference.removeBadge_("instagram");
                    }

                } catch (Exception ex) {

                }

                Intent intent = new Intent(mContext, ChatActivityInstagram.class);

                data_tables_users = db.getUserDataDetailsInstagram();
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
     * Loads profile image into icon imageview
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        // TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
        if (!TextUtils.isEmpty(message.getPicture())) {
            // Shows a half-size thumbnail first, center-crops the image and makes it round with
            // CircleTransform. DiskCacheStrategy.ALL keeps both the source and the transformed
            // data on disk.
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks lets Glide carry on with its
                            // normal handling of the target.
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

            // Clears any tint a recycled holder carries from the placeholder branch and hides the
            // initial behind the photo.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            // Without a picture the row shows a tinted circle with the sender's initial on top.
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    // Resets the flip animation state
    public void resetAnimationIndex() {
        // Undoes what clearSelections leaves behind: it clears reverseAllAnimations and the
        // animation positions.
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this only when stable ids are enabled via setHasStableIds(true).
        return messages.get(position).getId();
    }

    /**
     * Shows unread message as bold text
     */
    private void applyReadStatus(MyViewHolder holder, Message message) {
        // Unread senders show bold in the from color; read ones show normal weight in the subject
        // color.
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

    public void toggleSelection(int pos) {
        // Toggling the same position twice returns both arrays to their earlier state; only that
        // row is rebound.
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

    public void clearSelections() {
        // Flags all animations to reverse and empties selectedItems, but animationItemsIndex stays
        // until resetAnimationIndex is called.
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        // SparseBooleanArray keeps keys in ascending order, so selections made at 5 and then 2
        // come back as [2, 5].
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void removeData(int position) {
        // No notify is issued here, so the caller must tell the RecyclerView about the removal.
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Updates the message in place and rebinds the whole list. position must be a valid index.
     */
    public void ChangeAtPosition(int position, String UserName, String timestamp) {
        Message mes = messages.get(position);
        mes.setFrom(UserName);
        mes.setTimestamp(timestamp);
        System.out.println("node  Changed values position======/ " + position);
        System.out.println("node  Changed values From==========/ " + UserName);
        System.out.println("node  Changed values timeStamp=====/ " + timestamp);
        // The full rebind that follows refreshes every row, not just this one.
        this.notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first message whose sender equals userName, so senders [a, b, a]
     * with "a" give 0; -1 when none match.
     */
    public int getMatchedPosition(String userName) {
        for (Message m : messages) {
            if (m.getFrom().equals(userName)) {
                return messages.indexOf(m);
            }
        }

        return -1;
    }

    public Message getDatafromPosition(int position) {
        // An empty list yields null; on a non-empty list an out-of-range position still throws.
        if (messages.size() != 0) {
            return messages.get(position);
        } else {
            return null;
        }
    }

    /**
     * Callbacks keyed by adapter position for icon, important-icon, row and long-press events.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }
}
