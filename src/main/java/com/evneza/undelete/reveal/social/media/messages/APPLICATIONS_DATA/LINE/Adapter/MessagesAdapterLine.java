/*
 * Binds a list of Message rows into a RecyclerView, showing for each the sender, text, a shortened
 * timestamp, a circular picture or initial, the read state and a block/unblock toggle. Block state
 * comes from blockedList, which refreshBlockedData rebuilds from the block-user database after
 * each block or unblock confirmed in showDialog. Each bind copies that state onto the Message, so
 * the toggle's click knows which dialog to offer. Tapping a row stores a click flag, the time and
 * a zeroed counter in default SharedPreferences, asks HomeActivity to drop its badge, then opens
 * ChatActivityLine with the sender and a table name looked up through DatabaseHandlerLine.
 * Selection lives in two SparseBooleanArrays keyed by adapter position, plus a static last-toggled
 * index shared by every instance.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity.ChatActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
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

public class MessagesAdapterLine extends RecyclerView.Adapter<MessagesAdapterLine.MyViewHolder> {

    /**
     * Rebuilt on every showDialog call; it is kept only so the dialog can be created after its
     * buttons are set.
     */
    AlertDialog.Builder builder;
    /**
     * Maps a sender name (Message.getFrom) to the value passed as the "table" extra. It is loaded
     * once in the constructor and reloaded on every row click, so senders added after construction
     * are still found.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    public List<Message> messages;
    public DatabaseHandlerLine db;
    public boolean reverseAllAnimations = false;
    public Context mContext;
    /**
     * Static, so one value is shared across all adapter instances; -1 means no current selection
     * and is restored by removeData.
     */
    public static int currentSelectedIndex = -1;
    /**
     * Positions the user has selected; onBindViewHolder reads it to set each row's activated
     * state.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Tracks the same positions as selectedItems but is cleared only by resetAnimationIndex, not
     * by clearSelections.
     */
    public SparseBooleanArray animationItemsIndex;
    /**
     * Names of blocked senders; onBindViewHolder tests membership with contains, which compares by
     * equals.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    DatabaseHandlerBlockUsersLine dbBlockUser;
    /**
     * Maps each blocked sender name to its stored block record; showDialog receives the entry but
     * does not read it.
     */
    HashMap<String, BlockUsersObjectLine> blockedHash = new HashMap<>();
    SharedPreferences prefs;
    /**
     * A single editor is reused by every row click and committed each time.
     */
    SharedPreferences.Editor edit;

    /**
     * blockedlst and blockedHash are kept by reference, not copied, so refreshBlockedData clears
     * and refills the caller's own collections.
     */
    public MessagesAdapterLine(Context context, ArrayList<String> blockedlst, HashMap<String, BlockUsersObjectLine> blockedHash, List<Message> data) {
        this.mContext = context;
        this.blockedList = blockedlst;
        this.messages = data;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerLine(mContext);
        data_tables_users = db.getUserDataDetailsLine();
        dbBlockUser = new DatabaseHandlerBlockUsersLine(mContext);
        this.blockedHash = blockedHash;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();

    }

    /**
     * Reloads the block list from the database and rebinds every row so each toggle icon matches
     * the stored state. Both collections are cleared first so removed users drop out. Any
     * exception is swallowed and leaves whatever the collections held at that point.
     */
    public void refreshBlockedData() {

        try {
            blockedHash.clear();
            List<BlockUsersObjectLine> blockedUsers = dbBlockUser.getAllBlockUsersObjects();

            /*get all blocked users in arraylist*/
            blockedList.clear();
            if (blockedUsers.size() > 0) {
                for (int i = 0; i < blockedUsers.size(); i++) {
                    blockedList.add(blockedUsers.get(i).getUserName());
                    blockedHash.put(blockedUsers.get(i).getUserName(), blockedUsers.get(i));
                }
            }
            // Rebinding makes onBindViewHolder recompute message.setBlock for every visible row
            // from the new list.
            MessagesAdapterLine.this.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_line, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Message message = messages.get(position);
        holder.message.setText(message.getMessage());

        // Rewrites the Message's block flag on every bind, so the flag always follows blockedList
        // rather than any earlier value. Both branches that find no match show the unblock icon,
        // because a recycled holder may still carry the block icon.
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


        // Drops the last three characters of the full timestamp, for example "10:15:30" becomes
        // "10:15". The string must have at least three characters, otherwise substring throws.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, (message.getFullTimeStamp().length() - 3)));


        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());

        holder.from.setText(message.getFrom());

        // displaying the first letter of From in icon text
        try {
            // If the name starts with a space, the second character is shown instead. A sender of
            // exactly " ", or a null sender, throws here and the catch blanks the icon text.
            if (message.getFrom().length() > 0) {
                String firstLetter = message.getFrom().substring(0, 1);
                if (firstLetter.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(firstLetter);
                }
            }
        } catch (Exception e) {
            holder.iconText.setText("");
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // display profile image
        applyProfilePicture(holder, message);

        // apply click events
        applyClickEvents(holder, position);


        // The listener captures this bind's Message. message.isBlock() was set just above, so true
        // opens the unblock dialog and false the block dialog.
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
     * block is true when the user is currently blocked; the dialog then offers to unblock.
     * blockUSer is not read here.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectLine blockUSer, final String UserName, final Message message) {
        // Builds a non-cancelable confirmation dialog whose wording and positive action depend on
        // block. The dialog can only be closed through one of its two buttons.
        String message_1 = "", title = "", pos_title = "";

        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        if (block) {
            message_1 = "Are you sure you want to unblock " + UserName + " ?";
            title = "UNBLOCK";
            pos_title = "UNBLOCK";
        } else {
            message_1 = "Are you sure you want to block " + UserName + " ?";
            title = "BLOCK";
            pos_title = "BLOCK";
        }
        builder.setMessage(message_1).setCancelable(false).setPositiveButton(pos_title, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // true means the user is currently blocked, so confirming removes the block;
                // otherwise it adds one.
                if (block) {
                    unblockUSER(UserName, holder, message);
                } else {
                    blockUSER(UserName, holder, message);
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

    /**
     * Writes a block record with the current date and time, then updates the tapped row at once.
     * refreshBlockedData then reloads the lists from the database and rebinds, and the
     * all-messages fragment is refreshed through its static reference only if it exists.
     */
    public void blockUSER(String userName, MyViewHolder holder, Message message) {
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectLine(userName, Utils.getCurrentDataAndTime()));
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, userName + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirror of blockUSER: deletes every stored record with that name, flips the row to unblocked
     * and refreshes the same views. The database write comes before refreshBlockedData so the
     * reload sees the change.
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
     * Wires three tap targets in the row to the same flow: record the click in preferences, clear
     * the home badge, then open the chat screen for the sender at the bound position. The icon and
     * message areas also ask HomeActivity to show an interstitial ad; the whole-row view does not.
     * The position is the one captured at bind time.
     */
    private void applyClickEvents(final MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String CurrentTime = sdf.format(System.currentTimeMillis());
                    // commit writes synchronously, so the flag, the HH:mm:ss time and the reset
                    // counter are stored before the new activity starts. Any failure here is
                    // ignored and navigation still proceeds.
                    edit.putBoolean(AppUtils.KY_LINE_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_LINE_TIME_CLICKED, CurrentTime);
                    edit.putInt(AppUtils.KY_LINE_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("line");
                    }
                } catch (Exception nn) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent listIntent = new Intent(mContext, ChatActivityLine.class);
                // Reloaded on each tap so senders stored after the adapter was built still
                // resolve.
                data_tables_users = db.getUserDataDetailsLine();

                /* look up the table name for the username */
                String userNameForDb = "";
                // Both branches call HashMap.get, so an unknown sender yields null and the "table"
                // extra is then null.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen receives the table name under "table" and the sender's display
                // name under "user".
                listIntent.putExtra("table", userNameForDb);
                listIntent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(listIntent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String CurrentTime = sdf.format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_LINE_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_LINE_TIME_CLICKED, CurrentTime);
                    edit.putInt(AppUtils.KY_LINE_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("line");
                    }
                } catch (Exception nn) {
                }

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                Intent listIntent = new Intent(mContext, ChatActivityLine.class);
                data_tables_users = db.getUserDataDetailsLine();

                /* look up the table name for the username */
                String userNameForDb = "";
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);

                listIntent.putExtra("table", userNameForDb);
                listIntent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(listIntent);
            }
        });

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String CurrentTime = sdf.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_LINE_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_LINE_TIME_CLICKED, CurrentTime);
                        edit.putInt(AppUtils.KY_LINE_COUNTER, 0);
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("line");
                        }
                    } catch (Exception nn) {
                    }
                // Unlike the two listeners above, this one does not request an interstitial ad
                // before opening the chat.
                Intent listIntent = new Intent(mContext, ChatActivityLine.class);
                data_tables_users = db.getUserDataDetailsLine();

                /* look up the table name for the username */
                String userNameForDb = "";
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);

                listIntent.putExtra("table", userNameForDb);
                listIntent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(listIntent);
            }
        });
    }

    /**
     * Shows the profile image in the imageview
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {


        // A non-empty picture is loaded as a half-size thumbnail first, then center-cropped, made
        // circular, cached at every disk level and cross-faded in.
        if (!TextUtils.isEmpty(message.getPicture())) {

            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                            // Returning false lets Glide carry on with its normal failure
                            // handling; the listener only logs.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);

            // Clears the tint set by the else branch, because a recycled holder may have shown a
            // tinted placeholder before.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            // With no picture, a tinted circle stands in and the sender's initial from
            // onBindViewHolder is shown on top of it.
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the animation markers and the reverse flag that clearSelections sets, ready for a
     * fresh round of selection.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses this value only when stable ids are enabled; it then identifies the
        // row by the Message id instead of its position.
        return messages.get(position).getId();
    }

    /**
     * Unread messages get a bold sender name in the R.color.from color; read ones get normal
     * weight in R.color.subject.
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
     * Toggles one position in both sparse arrays and records it as the current index.
     * notifyItemChanged rebinds only that row, which re-reads selectedItems to set its activated
     * state.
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
     * Clears the selection and rebinds all rows so none stay activated. It sets
     * reverseAllAnimations but leaves animationItemsIndex untouched until resetAnimationIndex is
     * called.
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
     * SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order; for
     * example, after toggling 5 then 2 the result is [2, 5].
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
     * Only removes from the backing list and resets the static index; it sends no notify call, and
     * selectedItems keeps its old positions. The caller must notify the adapter itself.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Resolves the row's views once per inflated row. onBindViewHolder and applyClickEvents then
     * fill them and attach listeners on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public ImageView  ivStatus, imgProfile;
        public RelativeLayout mainView;
        public RelativeLayout messageContainer, iconContainer, blockLayout;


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
     * Returns the index of the first message whose sender equals from, or -1 if none matches. For
     * example, with senders [A, B, A], "A" gives 0 and "C" gives -1. A message with a null sender
     * throws when it is reached.
     */
    public int getMatchedPosition(String from) {
        for (Message message : messages) {
            if (message.getFrom().equals(from)) {
                return messages.indexOf(message);
            }
        }
        return -1;

    }

    /**
     * Updates the sender and timestamp of the Message object in place, so any other holder of the
     * same list sees the change. The pos must be a valid index.
     */
    public void ChangeAtPosition(int pos, String fromnew, String timeStamp) {


        Message message = messages.get(pos);

        message.setFrom(fromnew);

        message.setTimestamp(timeStamp);

        System.out.println("node  Changed values position======/ " + pos);
        System.out.println("node  Changed values From==========/ " + fromnew);
        System.out.println("node  Changed values timeStamp=====/ " + timeStamp);

        this.notifyItemChanged(pos);
        // Rebinds every row, which also covers the single-row notify just before it.
        this.notifyDataSetChanged();

    }

    /**
     * Returns null only when the list is empty; a non-empty list with an out-of-range pos still
     * throws from List.get.
     */
    public Message getDatafromPosition(int pos) {
        Message message = null;
        if (messages.size() != 0) {
            message = messages.get(pos);
        } else {
            return null;
        }

        return message;

    }

    /**
     * Callbacks keyed by adapter position for icon taps, the important marker, row taps and long
     * presses.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }
}
