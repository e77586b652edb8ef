/*
 * Binds a list of Message rows into a RecyclerView, showing each sender with an initial or a round
 * profile picture, the message text, a shortened timestamp and a block or unblock icon. Block
 * state is stored in a block-user database and mirrored into the list and map handed to the
 * constructor; refreshBlockedData clears and refills those same objects, so the caller sees the
 * same contents. Tapping the block icon opens a confirmation dialog that writes to that database,
 * reloads the mirror and asks the all-messages fragment to refresh. Tapping a row records the
 * click in default shared preferences and opens ChatActivityImo with the sender and its table name
 * from DatabaseHandlerImo. Selection state is kept in sparse arrays keyed by adapter position.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Adapter;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity.ChatActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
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
 * Every listener captures the position or message of the bind that created it, so any change to
 * messages needs a notify call for later taps to reach the right row.
 */
public class MessagesAdapterImo extends RecyclerView.Adapter<MessagesAdapterImo.MyViewHolder> {
    /**
     * Static, so it is shared by every adapter instance; toggleSelection sets it to the toggled
     * position and removeData resets it to -1, meaning nothing is selected.
     */
    public static int currentSelectedIndex = -1;
    HashMap<String, String> data_tables_users = new HashMap<>();
    public List<Message> messages;
    public Context mContext;
    /**
     * Sender names of blocked users; onBindViewHolder tests membership here to pick the icon. The
     * constructor replaces this default with the caller's list.
     */
    public ArrayList<String> blockedList = new ArrayList<>();
    /**
     * Selected positions; only true values are stored, so size() equals the selection count.
     */
    public SparseBooleanArray selectedItems;
    /**
     * Positions toggled on for animation; clearSelections leaves it untouched, and only
     * resetAnimationIndex or toggling a position off removes entries.
     */
    public SparseBooleanArray animationItemsIndex;
    public DatabaseHandlerImo db;
    /**
     * Set true by clearSelections and false by resetAnimationIndex.
     */
    public boolean reverseAllAnimations = false;
    AlertDialog.Builder builder;
    /**
     * Maps a blocked sender name to its stored record; the block-icon listener passes the entry
     * for the tapped sender, which is null when that sender is not blocked.
     */
    HashMap<String, BlockUsersObjectImo> blockedHash = new HashMap<>();
    DatabaseHandlerBlockUsersImo dbBlockUser;
    SharedPreferences prefs;
    /**
     * Created once and shared by all three row click listeners, each of which commits
     * synchronously.
     */
    SharedPreferences.Editor edit;


    /**
     * The list and map are kept by reference, not copied, so refreshBlockedData changes the
     * caller's objects too. The user-to-table map read here is read again on every row tap.
     */
    public MessagesAdapterImo(Context context, ArrayList<String> blockedList, HashMap<String, BlockUsersObjectImo> blockedHash, List<Message> messages) {

        mContext = context;
        this.blockedList = blockedList;
        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();
        db = new DatabaseHandlerImo(context);
        // user name to table name mapping
        data_tables_users = db.getUserDataDetailsImo();
        dbBlockUser = new DatabaseHandlerBlockUsersImo(context);
        this.blockedHash = blockedHash;

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }

    /**
     * Rebuilds blockedList and blockedHash from the block-user database and redraws every row. If
     * reading fails, the exception is swallowed after blockedHash has been cleared, while
     * blockedList keeps its old contents.
     */
    public void refreshBlockedData() {
        try {
            blockedHash.clear();
            // Reading all blocked users
            List<BlockUsersObjectImo> blockedArray = dbBlockUser.getAllBlockUsersObjects();
            blockedList.clear();
            if (blockedArray.size() > 0) {
                for (int i = 0; i < blockedArray.size(); i++) {
                    this.blockedList.add(blockedArray.get(i).getUserName());
                    // A duplicate user name gives one map entry, holding the last record read, but
                    // two list entries.
                    this.blockedHash.put(blockedArray.get(i).getUserName(), blockedArray.get(i));
                }
            }

            // Needed because each bound row took its block flag and icon at bind time.
            notifyDataSetChanged();

        } catch (Exception ew) {

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_imo, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The block flag is recomputed on each bind from blockedList, overwriting any value the
        // Message held before.
        final Message message = messages.get(position);
        holder.message.setText(message.getMessage());
        // An empty list gives the same result as a sender not found in it: unblocked.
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

        // Drops the last three characters, e.g. "12:30:45" (length 8) keeps the first 5 and shows
        // "12:30"; a timestamp shorter than three characters makes substring throw.
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));


        Log.e("tinyuuu", "data_tables_users.size()=========" + data_tables_users.size());
        holder.from.setText(message.getFrom());

        // first character of the sender name, skipping a leading space
        try {
            // For " Ann" the initial shown is "A"; a name that is a single space shows the space;
            // an empty name sets nothing, leaving whatever text the recycled holder had.
            if (message.getFrom().length() > 0) {
                String firstChar = message.getFrom().substring(0, 1);

                if (firstChar.equals(" ") && message.getFrom().length() > 1) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(firstChar);
                }

            }
        } catch (Exception e) {
            String secondChar = message.getFrom().substring(1, 2);
            holder.iconText.setText(secondChar);
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // display profile image
        applyProfilePicture(holder, message);

        // apply click events
        applyClickEvents(holder, position);
        // Uses the message captured in this bind, whose block flag decides whether the dialog
        // offers block or unblock.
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
     * block true means the sender is already blocked, so the dialog offers unblock. The dialog
     * cannot be dismissed by tapping outside, only through its buttons.
     */
    public void showDialog(boolean block, final MyViewHolder holder, BlockUsersObjectImo blocked, String UserName, Message message) {

        // A new builder on each call; the title is set on the created dialog rather than on the
        // builder.
        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String messageText = "";
        String positiveText = "";
        String title = "";
        if (block) {
            messageText = "Are you sure you want to unblock " + UserName + " ?";
            title = "UNBLOCK";
            positiveText = "UNBLOCK";
        } else {
            messageText = "Are you sure you want to block " + UserName + " ?";
            title = "BLOCK";
            positiveText = "BLOCK";
        }
        builder.setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is dismissed before the change is applied, since applying it
                        // redraws the rows and may rebind this holder.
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
                        //  Action for 'NO' Button.
                        dialog.dismiss();


                    }
                });

        AlertDialog alert = builder.create();
        alert.setTitle(title);


        //Show the dialog box
        alert.show();
    }

    /**
     * Stores the user with the current date and time, updates this row's icon at once, then
     * reloads the mirror and redraws all rows; the fragment refresh runs only while the fragment's
     * static reference is set.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message) {
        dbBlockUser.addBlockUsersObject(new BlockUsersObjectImo(UserName, Utils.getCurrentDataAndTime()));
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);
        refreshBlockedData();
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();

    }


    /**
     * Mirrors blockUSER: removes the stored record by name, updates this row's icon, reloads the
     * mirror and refreshes the fragment.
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
     * Attaches the same open-chat action to three views of the row: the icon, the message area and
     * the whole row. The icon and message-area listeners also show an interstitial ad through
     * HomeActivity; the whole-row listener does not.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    // Records the tap time as hours, minutes and seconds, e.g. 14:05:09, sets the
                    // click flag and zeroes the counter; commit writes before the badge is
                    // removed, and any failure here is swallowed so the chat still opens.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = simpleDateFormat.format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_IMO_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_IMO_TIME_CLICKED, time);
                    edit.putInt(AppUtils.KY_IMO_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("imo");
                    }
                } catch (Exception e) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityImo.class);
                // Reloaded on each tap, so senders stored after binding are found; both branches
                // call get, so a sender with no entry sends a null table extra.
                data_tables_users = db.getUserDataDetailsImo();
                String userNameForDb = "";
                if (data_tables_users.containsKey(messages.get(position).getFrom())) {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                } else {
                    userNameForDb = data_tables_users.get(messages.get(position).getFrom());
                }
                Log.e("bbbbbb", " 111 TITLE------------------ " + messages.get(position).getFrom());
                Log.e("bbbbbb", " 111 userNameForDb---------- " + userNameForDb);

                // The chat screen reads the table name under "table" and the sender under "user".
                intent.putExtra("table", userNameForDb);
                intent.putExtra("user", messages.get(position).getFrom());
                mContext.startActivity(intent);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = simpleDateFormat.format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_IMO_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_IMO_TIME_CLICKED, time);
                    edit.putInt(AppUtils.KY_IMO_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("imo");
                    }
                } catch (Exception e) {
                }
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.displayInterstialAds();
                }
                Intent intent = new Intent(mContext, ChatActivityImo.class);
                // Same lookup as the icon listener, with the same null result for a sender that
                // has no entry.
                data_tables_users = db.getUserDataDetailsImo();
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
        holder.mainView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = simpleDateFormat.format(System.currentTimeMillis());
                    edit.putBoolean(AppUtils.KY_IMO_FLAG_CLICK, true);
                    edit.putString(AppUtils.KY_IMO_TIME_CLICKED, time);
                    edit.putInt(AppUtils.KY_IMO_COUNTER, 0);
                    edit.commit();
                    if (HomeActivity.reference != null) {
                        HomeActivity.reference.removeBadge_("imo");
                    }
                } catch (Exception e) {
                }


                // Same steps as the other two listeners, except that no ad is shown.
                Intent intent = new Intent(mContext, ChatActivityImo.class);
                data_tables_users = db.getUserDataDetailsImo();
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
     * A non-empty picture URL loads through Glide as a centre-cropped circle, shown first as a
     * half-size thumbnail, cached on disk in every form and faded in; otherwise a tinted circle
     * with the sender's initial is shown.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        if (!TextUtils.isEmpty(message.getPicture())) {

            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f)
                    .centerCrop().transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                    // Returning false lets Glide carry on with its normal failure handling; the
                    // listener only logs.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the image on the view itself.
                    return false;
                }
            })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);
            // Clears the tint a recycled holder may carry from the fallback branch, so the photo
            // shows in its own colours.
            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {
            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both the reverse flag and the animation index; clearSelections leaves the index in
     * place, so call this once the reverse animation is done.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

    @Override
    public long getItemId(int position) {
        // Used by RecyclerView only when stable ids are enabled.
        return messages.get(position).getId();
    }

    private void applyReadStatus(MyViewHolder holder, Message message) {
        // Read rows show the sender in normal weight and the subject colour; unread rows are bold
        // in the from colour.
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
     * Toggles one position in both arrays: the first call for 3 adds it, a second call removes it.
     * Only that row is rebound.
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

    public void clearSelections() {
        // Clears the selection and rebinds every row so each activated state resets;
        // animationItemsIndex is kept for the reverse animation.
        reverseAllAnimations = true;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * SparseBooleanArray keeps its keys in ascending order, so selecting 5 then 2 returns [2, 5].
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
     * Removes the item without notifying RecyclerView, so the caller must notify; later items
     * shift down by one position.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    public interface MessageAdapterListener {
        void onIconClicked(int position);

        void onIconImportantClicked(int position);

        void onMessageRowClicked(int position);

        void onRowLongClicked(int position);
    }

    public void ChangeAtPosition(int position, String from, String timetamp) {

        // Changes sender and timestamp in place on the shared Message. The item notify rebinds
        // this row and the full notify rebinds every row.
        Message msg = messages.get(position);
        msg.setFrom(from);
        msg.setTimestamp(timetamp);

        System.out.println("node  Changed values position======/ " + position);
        System.out.println("node  Changed values From==========/ " + from);
        System.out.println("node  Changed values timeStamp=====/ " + timetamp);

        this.notifyItemChanged(position);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the first message whose sender equals senderName, or -1 if none does.
     */
    public int getMatchedPosition(String senderName) {

        // A null sender on any earlier item makes equals throw; indexOf returns the first element
        // equal to item.
        for (Message item : messages) {
            if (item.getFrom().equals(senderName)) {
                return messages.indexOf(item);
            }
        }
        return -1;
    }

    public Message getDatafromPosition(int position) {
        // Returns null only for an empty list; an out-of-range position on a non-empty list still
        // throws.
        if (messages.size() != 0) {
            return messages.get(position);
        } else {
            return null;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView from, subject, message, iconText, timestamp, MESSAGE_ORIGIN;
        public RelativeLayout mainView, iconContainer, messageContainer, blockLayout;
        public ImageView imgProfile, ivStatus;

        /**
         * Finds each row view once per holder; the long-click listener covers the whole row.
         */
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
            // Returning true consumes the long press, so no click follows it; here it only gives
            // haptic feedback.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }
}
