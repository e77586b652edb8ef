/*
 * Adapter for a RecyclerView that shows one row per Viber message. Each row holds the sender, the
 * text, a timestamp with its last three characters cut off, a round photo or an initial letter,
 * bold styling when unread, and a block or unblock icon. Block state comes from blockedList, which
 * the caller shares; the block dialog writes to the block-users database, reloads that list and
 * asks AllMessageFragment to refresh. Row taps look the sender up in a sender-to-table map from
 * DatabaseHandlerViber and start ChatActivityViber with "table" and "user" extras. Selection is
 * kept in SparseBooleanArrays keyed by adapter position.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity.ChatActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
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

public class MessagesAdapterViber extends RecyclerView.Adapter<MessagesAdapterViber.MyViewHolder> {


    /**
     * Holds the caller's list object itself, so removeData and ChangeAtPosition change the list
     * the caller sees as well.
     */
    public List<Message> messages;
    public Context mContext;
    /**
     * Maps a position to true for each selected row; a missing key means not selected.
     * onBindViewHolder reads it to set the row's activated state.
     */
    public SparseBooleanArray selectedItems;

    /**
     * Set to true by clearSelections and back to false by resetAnimationIndex.
     */
    public boolean reverseAllAnimations = false;
    // array used to perform multiple animation at once
    public SparseBooleanArray animationItemsIndex;
    /**
     * Static, so one value is shared by every adapter instance. -1 means no current row;
     * toggleSelection sets it and removeData resets it.
     */
    static public int currentSelectedIndex = -1;
    public DatabaseHandlerViber db;
    /**
     * The constructor swaps this default for the caller's list, so refreshBlockedData clears and
     * refills the caller's list too. onBindViewHolder checks each sender against it with contains.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    DatabaseHandlerBlockUsersViber dbBlockUser;
    /**
     * Maps a blocked user name to its stored record; like blockedList, it is the caller's map and
     * not a copy.
     */
    HashMap<String, BlockUsersObjectViber> blockedHash = new HashMap<>();
    AlertDialog.Builder builder;
    /**
     * Maps a sender name to the table name passed to ChatActivityViber. It is loaded in the
     * constructor and reloaded on every row tap.
     */
    HashMap<String, String> data_tables_users = new HashMap<String, String>();

    /**
     * The default shared preferences; the editor below is created once and reused on every icon
     * tap.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Opens both database handlers and reads the sender-to-table map right away, so building the
     * adapter already does a database read.
     */
    public MessagesAdapterViber(Context mContext,ArrayList<String> blockedList, HashMap<String, BlockUsersObjectViber> blockedHash, List<Message> messages) {
        this.mContext = mContext;


        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerViber(mContext);
        data_tables_users = db.getUserDataDetailsViber();

        dbBlockUser = new DatabaseHandlerBlockUsersViber(mContext);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();

    }

    /**
     * Rebuilds blockedList and blockedHash from the block-users table, then rebinds every row so
     * each block icon is checked again. Any exception is caught and ignored; if it comes after the
     * clears, both collections stay empty and no redraw is requested.
     */
    public void refreshBlockedData() {
        try {
            blockedHash.clear();
            List<BlockUsersObjectViber> blockedUsers = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if (blockedUsers.size() > 0) {
                for (int x = 0; x < blockedUsers.size(); x++) {
                    blockedList.add(blockedUsers.get(x).getUserName());
                    // If two records share a name, the list gets both entries and the map keeps
                    // the later one.
                    blockedHash.put(blockedUsers.get(x).getUserName(), blockedUsers.get(x));

                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public MessagesAdapterViber.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // and RecyclerView attaches it later itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_viber, parent, false);

        return new MessagesAdapterViber.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Message message = messages.get(position);

        holder.message.setText(message.getMessage());


          ///check in blocked list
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
        // A null timestamp throws here from the length call, before the trim below.
        Log.e("rrrrrr","message 3 ========="+message.getFullTimeStamp().length());
        Log.e("rrrrrr","message 4 ========="+(message.getFullTimeStamp().length()-3)   );

        // Drops the last three characters, for example "12:30:45" becomes "12:30". The timestamp
        // must be at least three characters long or substring throws.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, (message.getFullTimeStamp().length() - 3)));

        Log.e("tinyuuu","data_tables_users.size()========="+data_tables_users.size());
        // displaying text view data
        holder.from.setText(message.getFrom());

        // The initial is the first character, or the second one when the name starts with a space:
        // "Bob" gives "B", " Anna" gives "A", and a lone " " stays " ".
        try {
            if (message.getFrom().length() > 0) {
                String firstAlphabet = (message.getFrom()).substring(0, 1);


                if (firstAlphabet.equals(" ") && message.getFrom().length() > 1) {
                    String firstAlphabet2 = (message.getFrom()).substring(1,2);
                    holder.iconText.setText(firstAlphabet2);
                } else {
                    holder.iconText.setText(firstAlphabet);
                }
            }
        } catch (Exception e) {
            String firstAlphabet = (message.getFrom()).substring(1, 2);
            holder.iconText.setText(firstAlphabet);
        }

        // Rows missing from selectedItems count as not activated.
        holder.itemView.setActivated(selectedItems.get(position, false));
        applyReadStatus(holder, message);
        // Comes after the initial is set; when a picture exists it hides iconText, otherwise it
        // makes the letter visible.
        applyProfilePicture(holder, message);
        // The listeners keep this bind's position and call messages.get(position) when tapped, so
        // the lookup is right only while the list hasn't changed since the last bind.
        applyClickEvents(holder, position);

        // Picks the dialog mode from the block flag set earlier in this bind: a blocked sender
        // gets the unblock dialog.
        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * SHOW Block OPTION DIALOG
                 */
                if (message.isBlock()) {
                    showDialog(true, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                } else {
                    showDialog(false, holder, blockedHash.get(message.getFrom()), message.getFrom(), message);
                }

            }
        });


    }


    /**
     * block being true means the user is blocked right now, so the dialog offers unblocking.
     * setCancelable(false) means only the two buttons close it.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, BlockUsersObjectViber obj, final String UserName, final Message message_) {


        // A new builder is made and stored in the field on every call, replacing the last one.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String messageDialog = "";
        String titleDialog = "";
        String positiveButton = "";
        if (block) {
            messageDialog = "Are you sure you want to unblock " + UserName + " ?";
            positiveButton = "UNBLOCK";
            titleDialog = "UNBLOCK";
        } else {
            messageDialog = "Are you sure you want to block " + UserName + " ?";
            positiveButton = "BLOCK";
            titleDialog = "BLOCK";
        }
        builder.setMessage(messageDialog)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                        // Runs after dismissal, using the mode captured when the dialog was
                        // opened.
                        if (block) {
                            unblockUSER(UserName, holder, message_);
                        } else {
                            blockUSER(UserName, holder, message_);

                        }


                    }

                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        // The title goes on the built dialog and not on the builder.
        alert.setTitle(titleDialog);
        alert.show();
    }


    /**
     * Saves a record with the current date and time, then updates the message and icon at once.
     * refreshBlockedData then reloads the lists from the table and rebinds every row, and the
     * fragment, if it has a live static reference, reloads its own data.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message) {
        BlockUsersObjectViber bobj = new BlockUsersObjectViber(UserName, Utils.getCurrentDataAndTime());
        dbBlockUser.addBlockUsersObject(bobj);
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

    }

    /**
     * Mirrors blockUSER: deletes by name, flips the row at once, reloads and rebinds, then
     * refreshes the fragment if it is there.
     */
    public void unblockUSER(String UserName, MyViewHolder holder, Message message) {
        dbBlockUser.deleteBlockUsersObjectByName(UserName);
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);
        refreshBlockedData();

        Toast.makeText(mContext, UserName + " unblocked Successfully", Toast.LENGTH_SHORT).show();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

    }


    /**
     * Sets three tap targets that all open the chat screen. Only the icon tap also updates
     * preferences and clears the badge, the icon and message taps show an interstitial ad, and the
     * plain row tap does neither.
     */
    private void applyClickEvents(final MyViewHolder holder, final int position) {

        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Saves the tap time as "HH:mm:ss", for example "14:05:09", together with a
                    // true click flag and a counter of 0; commit writes synchronously.
                    SimpleDateFormat sdfForClickUpdate = new SimpleDateFormat("HH:mm:ss");
                    String currentTimeForClickUpdate = sdfForClickUpdate.format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_VIBER_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_VIBER_TIME_CLICKED, currentTimeForClickUpdate);
                    edit.putInt(AppUtils.KY_VIBER_COUNTER, 0);
                    edit.commit();

                    // The badge is removed inside the try, so a preference error also skips it;
                    // the ad call below still runs.
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("viber");
                    }
                } catch (Exception e) {

                }

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }

                /**
                 * Launching each Messages OnClick detail pages
                 */


                Intent i = new Intent(mContext, ChatActivityViber.class);

                // Read again on each tap, so senders stored after the adapter was built can still
                // be found.
                data_tables_users = db.getUserDataDetailsViber();
                String userNameForDb = "";
                // Both branches read the same key; for a sender missing from the map, get returns
                // null and the "table" extra is null.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);
                i.putExtra("table", userNameForDb);
                i.putExtra("user", messages.get(position).getFrom());


                mContext.startActivity(i);
            }
        });


        // The message area shows the ad and opens the chat but leaves the preferences and badge
        // alone.
        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                /**
                 * Launching each Messages OnClick detail pages
                 */


                Intent i = new Intent(mContext, ChatActivityViber.class);

                data_tables_users = db.getUserDataDetailsViber();
                String userNameForDb = "";
                // Same lookup as the icon tap: a missing sender gives a null table name.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);
                i.putExtra("table", userNameForDb);
                i.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(i);
            }
        });

        // A tap anywhere else on the row only opens the chat, with no ad and no preference update.
        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                /**
                 * Launching each Messages OnClick detail pages
                 */


                Intent i = new Intent(mContext, ChatActivityViber.class);

                data_tables_users = db.getUserDataDetailsViber();
                String userNameForDb = "";
                // Same lookup again, so an unknown sender also gives a null "table" extra here.
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }

                Log.e("bbbbbb", " 222 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 222 userNameForDb---------- " + userNameForDb);
                i.putExtra("table", userNameForDb);
                i.putExtra("user", messages.get(position).getFrom());

                mContext.startActivity(i);


            }
        });


    }

    /**
     * Load contact profile picture using Glide library
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        // A non-empty picture is loaded with a half-size thumbnail, a center crop, a circle
        // transform, full disk caching and a cross-fade. Otherwise a circle drawable tinted
        // #4267b2 is shown behind the initial letter.
        if (!TextUtils.isEmpty(message.getPicture())) {
            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop()
                    .transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {

                // Returning false in both callbacks lets Glide go on with its own handling of the
                // result.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).transition(DrawableTransitionOptions.withCrossFade())

                    .into(holder.imgProfile);
            // Clears any tint left by a recycled row that last showed the tinted placeholder.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the per-row animation flags and the reverse flag; it is the only place here that
     * empties animationItemsIndex.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Uses the message's own id as the item id for that position.
        return messages.get(position).getId();
    }

    /**
     * There are two types of messages read and un-read. Un-read ones will be
     * formated using bold fonts
     */
    private void applyReadStatus(MyViewHolder holder, Message message) {
        // Read rows get normal weight in the subject color and unread rows get bold in the from
        // color; both branches set both values, so recycled rows keep no old style.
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
     * Flips one position in both arrays together and rebinds only that row. currentSelectedIndex
     * is set even when the row is being deselected.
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
     * Empties selectedItems but keeps animationItemsIndex, sets the reverse flag, then rebinds
     * every row so none stays activated.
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
     * SparseBooleanArray keeps its keys in ascending order, so selecting 5 and then 2 returns [2,
     * 5].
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
     * Holds the row's views, which are looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public ImageView imgProfile, ivStatus;
        public RelativeLayout messageContainer, iconContainer, blockLayout;
        public RelativeLayout mainView;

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

        /**
         * Returning true consumes the long press, so it only gives haptic feedback and no tap
         * follows on the row view.
         */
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
     * Removes from the shared list and clears currentSelectedIndex. No notify call is made here,
     * so the RecyclerView sees the change only when it is notified elsewhere.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Changes the sender and timestamp of the message at pos in place; pos must be a valid index.
     * The full notifyDataSetChanged afterwards rebinds every row, not just the single item.
     */
    public void ChangeAtPosition(int pos,String From, String TimeStamp) {
        Message mn;
        mn = messages.get(pos);
        mn.setFrom(From);
        mn.setTimestamp(TimeStamp);

        System.out.println("node  Changed values position======/ "+pos);
        System.out.println("node  Changed values From==========/ "+From);
        System.out.println("node  Changed values timeStamp=====/ "+TimeStamp);

        notifyItemChanged(pos);

        notifyDataSetChanged();
    }

    /**
     * Linear scan with exact, case-sensitive matching: senders ["A", "B", "B"] and "B" give 1, and
     * an unknown user gives -1. A message with a null sender throws when reached.
     */
    public int getMatchedPosition(String User) {
        for (Message n : messages) {
            if (n.getFrom().equals(User)) {
             return messages.indexOf(n);

            }
        }
        return -1;
    }

    /**
     * Returns null only when the list is empty; on a non-empty list an index out of range still
     * throws.
     */
    public Message getDatafromPosition(int pos) {
        if(messages.size()!=0) {
            return messages.get(pos);
        }else return null;

    }

}
