/*
 * Binds a list of Message objects to RecyclerView rows, showing the sender, message text, a
 * trimmed timestamp, an avatar and a block or unblock icon. Blocked state comes from a sender-name
 * list and a name-keyed map, and refreshBlockedData refills both from the block-user database
 * after each block or unblock confirmed in a dialog. Tapping a row records the click in default
 * shared preferences, clears the home badge and opens ChatActivityWhatsApp with the sender and a
 * table name looked up in the message database. Selection is held in sparse arrays keyed by
 * adapter position, and the index of the last toggled row is kept in a static field.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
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

public class MessagesAdapterWhatsApp extends RecyclerView.Adapter<MessagesAdapterWhatsApp.MyViewHolder> {
    /**
     * Static, so every adapter instance shares this value; -1 means no row is current, and it is
     * set again by toggleSelection and removeData.
     */
    public static int currentSelectedIndex = -1;
    AlertDialog.Builder builder;
    /**
     * Maps a sender name to the value sent to the chat screen as the "table" extra; it is loaded
     * in the constructor and reloaded on every row click.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    public boolean reverseAllAnimations = false;
    /**
     * Names of blocked senders, used by onBindViewHolder to pick the block icon;
     * refreshBlockedData clears and refills it in place.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Block records keyed by sender name, handed to showDialog; it is rebuilt together with
     * blockedList so the two hold the same names.
     */
    HashMap<String, BlockUsersObjectWhatsApp> blockedHash = new HashMap<>();
    public Context mContext;
    public List<Message> messages;
    /**
     * Positions currently selected; getSelectedItems and getSelectedItemCount read it, and
     * onBindViewHolder uses it to set each row's activated state.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Tracks the same positions as selectedItems, but clearSelections leaves it alone and only
     * resetAnimationIndex empties it.
     */
    public SparseBooleanArray animationItemsIndex;
    public DatabaseHandlerWhatsApp db;
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;
    SharedPreferences prefs;
    /**
     * One editor shared by all three click handlers; each handler commits its own batch of writes.
     */
    SharedPreferences.Editor edit;

    /**
     * Holds the row views found in message_list_row_whatsapp so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public ImageView imgProfile, ivStatus;
        public RelativeLayout messageContainer, iconContainer, mainView, blockLayout;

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

        /**
         * Long press only gives haptic feedback; returning true consumes the event, so the row's
         * click listener does not also fire for it.
         */
        @Override
        public boolean onLongClick(View view) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }

    /**
     * Stores the given block list and map by reference, so the clear-and-refill in
     * refreshBlockedData changes the caller's collections as well. The user-table map is read from
     * the database once here.
     */
    public MessagesAdapterWhatsApp(Context mContext, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectWhatsApp> blockedHash, List<Message> messages) {
        this.mContext = mContext;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerWhatsApp(mContext);
        data_tables_users = db.getUserDataDetailsWhatsApp();
        dbBlockUser = new DatabaseHandlerBlockUsersWhatsApp(mContext);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Rebuilds blockedList and blockedHash from every stored block record, then redraws all rows
     * so each icon matches the new list. Any exception is swallowed without a redraw, and that can
     * leave both collections cleared but not refilled.
     */
    public void refreshBlockedData() {
        try {
            blockedHash.clear();

            List<BlockUsersObjectWhatsApp> blockList = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();

            // With no stored records both collections stay empty, and every row is then bound as
            // unblocked.
            if (blockList.size() > 0) {
                for (int i = 0; i < blockList.size(); i++) {
                    blockedList.add(blockList.get(i).getUserName());
                    blockedHash.put(blockList.get(i).getUserName(), blockList.get(i));
                }
            }

            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_row_whatsapp, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Rebinds every view of the row, including click listeners, because holders are recycled
     * between positions.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Message message = messages.get(position);

        holder.message.setText(message.getMessage());

        // Writes the block flag back onto the Message itself. The block-layout click handler below
        // reads that flag to decide which dialog to show.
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

        // Drops the last three characters of the full timestamp; a value of length 10, for
        // example, displays its first 7 characters. A timestamp shorter than three characters
        // makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));
        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());

        holder.from.setText(message.getFrom());
        // Displaying the user profile name first letter
        String _text = null;
        try {
            // The avatar letter is the sender's first character; if that is a space and the name
            // is longer, the second character is used instead, so " Ann" shows "A". An empty name
            // leaves the previous text of the recycled view in place.
            if (message.getFrom().length() > 0) {
                _text = message.getFrom().substring(0, 1);
                if (_text.equals(" ") && message.getFrom().length() > 1) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(_text);
                }
            }

            Log.e("frfrfrfrfrfrf", "from========= "
                    + message.getFrom() + " ============text========== "
                    + _text + " ===============position========== " + position);
        } catch (Exception e) {

            // Fallback when the lookup above throws: it takes the second character of the sender
            // name.
            _text = message.getFrom().substring(1, 2);
            holder.iconText.setText(_text);

            Log.e("frfrfrfrfrfrf", "CATCH BLOCK from========= "
                    + message.getFrom() + " ============text========== "
                    + _text + " ===============position========== " + position);
        }

        // Restores the selection highlight for this position, since a recycled holder may still be
        // activated from another row.
        holder.itemView.setActivated(selectedItems.get(position, false));
        applyReadStatus(holder, message);
        applyProfilePicture(holder, message);
        applyClickEvents(holder, position, message);

        // The dialog gets the record from blockedHash, which is null for a sender who is not
        // blocked. The confirm action depends only on the isBlocked argument, not on that record.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (message.isBlock())
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                else
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);

            }
        });

    }

    /**
     * Builds a confirmation dialog whose text, title and positive button change with isBlocked.
     * The dialog cannot be cancelled from outside, so it closes only through one of its two
     * buttons.
     */
    public void showDialog(boolean isBlocked, final MyViewHolder holder, BlockUsersObjectWhatsApp blockUsersObject, final String UserName, final Message message_) {

        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);

        String message = "";
        String postive = "";
        String title = "";
        // Copied into a final local so the anonymous click listener below can read it.
        final boolean block = isBlocked;

        if (isBlocked) {
            message = "Are you sure you want to unblock " + UserName + " ?";
            postive = "UNBLOCK";
            title = "UNBLOCK";
        } else {
            message = "Are you sure you want to block " + UserName + " ?";
            postive = "BLOCK";
            title = "BLOCK";
        }


        builder.setMessage(message).setCancelable(false).setPositiveButton(postive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // Already blocked means the positive button unblocks; otherwise it blocks.
                if (block)
                    unblockUSER(UserName, holder, message_);
                else
                    blockUSER(UserName, holder, message_);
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
     * Saves a block record with the current date and time, then updates the flag and icon at once
     * so the row changes before the full refresh. refreshBlockedData then reloads the name list
     * and redraws every row, and the all-messages fragment is refreshed if it exists.
     */
    public void blockUSER(final String Name, final MyViewHolder holder, Message message) {
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectWhatsApp(Name, Utils.getCurrentDataAndTime()));

        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        Toast.makeText(mContext, Name + " blocked Successfully", Toast.LENGTH_SHORT).show();

        if (AllMessageFragment.reference != null)
            AllMessageFragment.reference.refreshData();

    }


    /**
     * Does the reverse of blockUSER: it deletes the record by name, clears the flag and icon, and
     * refreshes the same views.
     */
    public void unblockUSER(final String Name, final MyViewHolder holder, Message message) {
        dbBlockUser.deleteBlockUsersObjectByName(Name);

        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();
        Toast.makeText(mContext, Name + " unblocked Successfully", Toast.LENGTH_SHORT).show();

        if (AllMessageFragment.reference != null)
            AllMessageFragment.reference.refreshData();

    }

    /**
     * Puts nearly the same open-chat handler on three views: the icon, the message body and the
     * whole row. Only the first two also ask HomeActivity to show an interstitial ad. Each handler
     * uses the position captured when the row was bound, so it relies on the adapter being
     * notified of any removal before the next click.
     */
    private void applyClickEvents(MyViewHolder holder, final int position, final Message message) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // Saves the click time as hours, minutes and seconds only, for example
                    // "14:05:09", together with a click flag and a counter reset to 0. commit
                    // writes these values synchronously before the chat screen starts.
                    String formattedDate = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_WHATSAPP_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WHATSAPP_TIME_CLICKED, formattedDate);
                    edit.putInt(AppUtils.KY_WHATSAPP_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null)
                        HomeActivity.reference.removeBadge_("whatsapp");
                } catch (Exception e) {
                }

                if (HomeActivity.reference != null)
                    HomeActivity.reference.displayInterstialAds();


                // start the chat activity for this sender
                Intent a = new Intent(mContext, ChatActivityWhatsApp.class);
                // Reloads the sender-to-table map on each click so mappings stored after the
                // adapter was built are included. Both branches read the same key, so a sender
                // with no mapping sends null as the table extra.
                data_tables_users = db.getUserDataDetailsWhatsApp();

                String userNameForDb = "";

                //Set data base userName
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }



                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen receives two extras: "table" from the map and "user" holding the
                // raw sender name.
                a.putExtra("table", userNameForDb);

                a.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(a);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Same preference writes and badge removal as the icon handler.
                    String formattedDate = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_WHATSAPP_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WHATSAPP_TIME_CLICKED, formattedDate);
                    edit.putInt(AppUtils.KY_WHATSAPP_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null)
                        HomeActivity.reference.removeBadge_("whatsapp");
                } catch (Exception e) {
                }

                if (HomeActivity.reference != null)
                    HomeActivity.reference.displayInterstialAds();


                // start the chat activity for this sender
                Intent a = new Intent(mContext, ChatActivityWhatsApp.class);
                // Same fresh lookup as in the icon handler; an unknown sender again yields null.
                data_tables_users = db.getUserDataDetailsWhatsApp();

                String userNameForDb = "";

                //Set data base userName
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }



                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);

                a.putExtra("table", userNameForDb);

                a.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(a);
            }
        });

        // Handles clicks on the rest of the row. It records the click and removes the badge like
        // the other two handlers but shows no interstitial ad.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    String formattedDate = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                    edit.putBoolean(AppUtils.KY_WHATSAPP_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_WHATSAPP_TIME_CLICKED, formattedDate);
                    edit.putInt(AppUtils.KY_WHATSAPP_COUNTER, 0);
                    edit.commit();

                    if (HomeActivity.reference != null)
                        HomeActivity.reference.removeBadge_("whatsapp");
                } catch (Exception e) {
                }

                // start the chat activity for this sender
                Intent a = new Intent(mContext, ChatActivityWhatsApp.class);
                // Same per-click reload and lookup as the other two handlers.
                data_tables_users = db.getUserDataDetailsWhatsApp();

                String userNameForDb = "";

                //Set data base userName
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {

                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }



                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);

                a.putExtra("table", userNameForDb);

                a.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(a);
            }
        });
    }

    /**
     * A non-empty picture URL is loaded by Glide as a center-cropped circle, and the initial
     * letter is hidden. Otherwise a plain circle tinted #4267b2 is shown with the letter visible.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {

        if (!TextUtils.isEmpty(message.getPicture())) {
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide go on with its normal
                        // handling; the listener only logs the failure message.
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
            // Clears the tint left on a recycled view by the no-picture branch, so the loaded
            // photo keeps its own colours.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Empties the animation index and turns off the reverse flag that clearSelections sets.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    /**
     * Uses the message's own id as the item id rather than its list position.
     */
    @Override
    public long getItemId(int position) {
        /*the getId method gets an ID of a data entry */
        return messages.get(position).getId();
    }

    /**
     * Unread senders are shown in bold with the "from" colour, and read ones in normal weight with
     * the "subject" colour.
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
     * Flips selection for one position in both sparse arrays and redraws only that row. Toggling
     * position 3 twice, for example, selects it and then removes it, yet currentSelectedIndex
     * stays 3 after both calls.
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
     * Empties only selectedItems and redraws every row; animationItemsIndex keeps its entries
     * until resetAnimationIndex is called.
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
     * SparseBooleanArray keeps its keys sorted, so the positions come back in ascending order.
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
     * Removes the item without notifying the RecyclerView, so the caller must send the matching
     * notify call. It also sets currentSelectedIndex back to -1.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }


    /**
     * Changes the sender and timestamp of the existing Message in place, then redraws that row
     * and, through notifyDataSetChanged, every other row too.
     */
    public void ChangeAtPosition(int position, String From, String timeStamp) {
        Message message = messages.get(position);
        message.setFrom(From);
        message.setTimestamp(timeStamp);
        System.out.println("node  Changed values position======/ " + position);
        System.out.println("node  Changed values From==========/ " + From);
        System.out.println("node  Changed values timeStamp=====/ " + timeStamp);

        notifyItemChanged(position);
        notifyDataSetChanged();
    }


    /**
     * Returns the position of the first message whose sender equals the given name, or -1 when
     * none matches.
     */
    public int getMatchedPosition(final String from) {
        for (Message message : messages) {
            if (message.getFrom().equals(from)) {
                return messages.indexOf(message);
            }
        }
        return -1;
    }

    /**
     * Returns null only for an empty list; a position outside a non-empty list still throws.
     */
    public Message getDatafromPosition(final int position) {
        if (messages.size() != 0) {
            return messages.get(position);
        } else {
            return null;
        }
    }

    /**
     * Callbacks for icon, important-icon, row and long-press events, each given the adapter
     * position of the row.
     */
    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }
}
