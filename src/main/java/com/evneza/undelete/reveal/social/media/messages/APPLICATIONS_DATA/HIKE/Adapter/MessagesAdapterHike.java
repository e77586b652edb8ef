/*
 * Shows a list of Message rows in a RecyclerView with sender, text, trimmed timestamp, a letter or
 * circular photo, and a block/unblock icon. Block state comes from the list and map the caller
 * passes in, shared by reference. refreshBlockedData rebuilds them from the block-user database
 * after blockUSER or unblockUSER, which run from the confirm dialog built by showDialog. Row taps
 * reset the click preferences, clear the home badge and open ChatActivityHike with the sender and
 * a table name taken from the user-details map. Selection state sits in sparse arrays keyed by
 * adapter position.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Activity.ChatActivityHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUsersObjectHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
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

public class MessagesAdapterHike extends RecyclerView.Adapter<MessagesAdapterHike.MyViewHolder> {
    public Context mContext;
    public List<Message> messages;
    /**
     * Mirrors selectedItems in toggleSelection, but clearSelections leaves it alone and only
     * resetAnimationIndex empties it.
     */
    public SparseBooleanArray animationItemsIndex;
    public boolean reverseAllAnimations = false;
    /**
     * Keys are adapter positions at the time of toggling; onBindViewHolder reads them to set each
     * row's activated state.
     */
    public SparseBooleanArray selectedItems;
    public DatabaseHandlerHike db;
    /**
     * Maps a sender name to its table name; loaded in the constructor and reloaded on every row
     * click so senders added later are found.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    DatabaseHandlerBlockUsersHike dbBlockUser;
    /**
     * Static, so it is shared by every instance of this adapter; -1 means no row, set by
     * toggleSelection and reset by removeData.
     */
    public static int currentSelectedIndex = -1;
    AlertDialog.Builder builder;
    /**
     * The caller's own list object; refreshBlockedData clears and refills this same instance, so
     * the caller sees the new contents.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Sender name to block record, filled alongside blockedList so a row can hand its record to
     * showDialog.
     */
    HashMap<String, BlockUsersObjectHike> blockedHash = new HashMap<>();

    SharedPreferences prefs;
    /**
     * One editor created in the constructor and reused by all three click handlers, each of which
     * commits its own writes.
     */
    SharedPreferences.Editor edit;

    /**
     * Keeps the caller's collections by reference, opens both database handlers and reads the
     * user-detail map once before any row is bound.
     */
    public MessagesAdapterHike(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectHike> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerHike(mContext);
        data_tables_users = db.getUserDataDetailsHike();
        dbBlockUser = new DatabaseHandlerBlockUsersHike(mContext);
        this.blockedHash = blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Both collections are cleared and rebuilt from the stored records, e.g. records "A" and "B"
     * give list [A, B] and map keys A and B; a repeated name gives two list entries but one map
     * entry. notifyDataSetChanged then rebinds every row, and binding re-derives each block icon.
     * Any exception is caught and ignored, so a failure after the clears leaves both empty and the
     * list not redrawn.
     */
    public void refreshBlockedData() {
        try {
            blockedHash.clear();
            List<BlockUsersObjectHike> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if (blockUsersList.size() > 0) {
                for (int i = 0; i < blockUsersList.size(); i++) {
                    blockedList.add(blockUsersList.get(i).getUserName());
                    blockedHash.put(blockUsersList.get(i).getUserName(), blockUsersList.get(i));
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches it
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_hike, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Message message = messages.get(position);

        // The block flag on the Message is overwritten below on every bind, so it always follows
        // blockedList rather than any earlier value.
        holder.message.setText(message.getMessage());
        // Block state depends only on whether the sender name is in blockedList; an empty list
        // sends every row to the unblocked icon.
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
        // The last three characters are dropped, e.g. "10:15:42" has length 8, substring(0, 5)
        // gives "10:15"; a value shorter than three characters makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));
        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());
        holder.from.setText(message.getFrom());
        // displaying the first letter of From in icon text
        try {
            // A leading space is skipped, e.g. " Ab" shows "A". A sender of just " " makes
            // substring(1, 2) throw, and the catch then shows an empty string; a null sender also
            // lands in the catch. An empty sender sets nothing, so a recycled row keeps the
            // previous row's letter.
            if (message.getFrom().length() > 0) {
                String firstChar = message.getFrom().substring(0, 1);
                if (firstChar.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(firstChar);
                }
            }
        } catch (Exception ex) {
            String firstChar = message.getFrom() != null && message.getFrom().length() > 1 ? message.getFrom().substring(1, 2) : "";
            holder.iconText.setText(firstChar);
        }
        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // display profile image
        applyProfilePicture(holder, message);

        // Listeners are attached again on every bind because holders are recycled; each one
        // captures this bind's position, holder and message.
        applyClickEvents(holder, position);
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag passed is the row's current state, so true makes showDialog offer to
                // unblock and false to block.
                if (message.isBlock()) {
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                } else {
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only its two buttons close it;
     * the positive button dismisses first, then runs unblockUSER or blockUSER with the same holder
     * and message.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectHike blockObject, final String UserName, final Message message_) {
        // The builder field is replaced on each call, so it only ever holds the most recent
        // dialog's builder.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String message = "";
        String title = "";
        String positive = "";
        if (block) {
            message = "Are you sure you want to unblock " + UserName + " ?";
            title = "UNBLOCK";
            positive = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + UserName + " ?";
            title = "BLOCK";
            positive = "BLOCK";
        }
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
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
                        dialog.dismiss();//Dismiss the Dialog
                    }
                });
        final AlertDialog alert = builder.create();
        //change title
        alert.setTitle(title);
        alert.show();
    }

    /**
     * Saves a record stamped with the current date and time, flips this row's icon right away,
     * then reloads blocked data from the database and rebinds all rows. The all-messages fragment
     * is refreshed too when its static reference is set, so that list agrees.
     */
    public void blockUSER(String Name, MyViewHolder holder, Message message) {
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectHike(Name, Utils.getCurrentDataAndTime()));
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, Name + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of blockUSER: deletes every stored record for the name, shows the unblocked icon,
     * reloads and rebinds, then refreshes the all-messages fragment if present.
     */
    public void unblockUSER(String Name, MyViewHolder holder, Message message) {
        dbBlockUser.deleteBlockUsersObjectByName(Name);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, Name + " unblocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the row click events
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Only time of day is kept, e.g. a click at 14:05:09 stores "14:05:09" with no
                    // date.
                    String timeClicked = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_HIKE_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_HIKE_TIME_CLICKED, timeClicked);
                    edit.putInt(AppUtils.KY_HIKE_COUNTER, 0);
                    // commit writes synchronously, so the stored values are in place before the
                    // badge is removed and the chat screen starts.
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("hike");
                    }
                } catch (Exception ex) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityHike.class);
                String userNameForTable;
                // Both branches read the map, so a sender missing from it puts a null "table"
                // extra on the intent.
                data_tables_users = db.getUserDataDetailsHike();
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForTable);
                // The chat screen gets the table name and the sender under the keys "table" and
                // "user".
                intent.putExtra("table", userNameForTable);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });
        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String timeClicked = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_HIKE_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_HIKE_TIME_CLICKED, timeClicked);
                    edit.putInt(AppUtils.KY_HIKE_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("hike");
                    }
                } catch (Exception ex) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent intent = new Intent(mContext, ChatActivityHike.class);
                String userNameForTable;
                data_tables_users = db.getUserDataDetailsHike();
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForTable);
                intent.putExtra("table", userNameForTable);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String timeClicked = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_HIKE_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_HIKE_TIME_CLICKED, timeClicked);
                    edit.putInt(AppUtils.KY_HIKE_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("hike");
                    }
                } catch (Exception ex) {
                }

                Intent intent = new Intent(mContext, ChatActivityHike.class);
                String userNameForTable;
                data_tables_users = db.getUserDataDetailsHike();
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForTable = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForTable);
                intent.putExtra("table", userNameForTable);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Loads the profile image
     */
    private void applyProfilePicture(final MyViewHolder holder, final Message message) {
        // With a picture address, Glide loads a half-size thumbnail first, crops to a circle,
        // caches original and transformed images on disk, and hides the letter. Without one, a
        // circle tinted #4267b2 is shown with the letter on top.
        if (!TextUtils.isEmpty(message.getPicture())) {
            GlideApp.with(mContext)
                    .load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still handles the error or sets
                        // the drawable itself; the listener only logs.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);
            // Cleared because a recycled holder may still carry the tint from a row that had no
            // picture.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart to clearSelections, which sets the reverse flag; this clears the flag and every
     * stored animation position.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getId();
    }

    /**
     * Change the font style and color of the sender depending on its read status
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
     * Flips both sparse arrays at pos, records pos in the static index and redraws only that row;
     * toggling position 3 twice selects and then deselects it.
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
     * Empties selectedItems and sets the reverse flag, then rebinds every row so none stays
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
     * SparseBooleanArray keeps keys sorted, so positions come back ascending, e.g. toggling 5 then
     * 2 returns [2, 5].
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
     * viewholder class where all the views are binded
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public ImageView imgProfile, ivStatus;
        public RelativeLayout messageContainer, iconContainer, mainView;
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

    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

    /**
     * Sends no change notification, so the caller must notify the RecyclerView after removing a
     * row.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Changes the sender and timestamp of the stored Message in place, then notifies both that
     * item and the whole set, which rebinds every row.
     */
    public void ChangeAtPosition(int index, String name, String timeStamp) {
        Message message = messages.get(index);
        message.setFrom(name);
        message.setTimestamp(timeStamp);
        System.out.println("node  Changed values position======/" + " " + index);
        System.out.println("node  Changed values From==========/" + " " + name);
        System.out.println("node  Changed values timeStamp=====/" + " " + timeStamp);
        notifyItemChanged(index);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first message whose sender equals fromID, or -1 when none matches;
     * a message with a null sender makes equals throw.
     */
    public int getMatchedPosition(String fromID) {
        for (Message model : messages) {
            if (model.getFrom().equals(fromID)) {
                return messages.indexOf(model);
            }
        }
        return -1;
    }

    /**
     * Null only when the list is empty; an index out of range on a non-empty list still throws.
     */
    public Message getDatafromPosition(int index) {
        if (messages.size() != 0) {
            return messages.get(index);
        }
        return null;
    }
}
