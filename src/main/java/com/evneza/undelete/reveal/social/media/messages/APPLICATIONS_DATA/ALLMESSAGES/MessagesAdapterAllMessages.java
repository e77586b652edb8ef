package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.ALLMESSAGES;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity.ChatActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity.ChatActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity.ChatActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity.ChatActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity.ChatActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Activity.ChatActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUsersObjectMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity.ChatActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity.ChatActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity.ChatActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity.ChatActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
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
 * Lists one row per conversation of every app, with the app's name, block and unblock, and
 * navigation to that app's chat screen. It works like MessagesAdapterMessenger; every per-app
 * step is chosen by the message's app type, as AllMessageFragment sets it.
 */
public class MessagesAdapterAllMessages extends RecyclerView.Adapter<MessagesAdapterAllMessages.MyViewHolder> {

    /**
     * Static, so the value is shared by every instance of this adapter; -1 means no selection.
     */
    public static int currentSelectedIndex = -1;
    public Context mContext;
    public List<Message> messages;
    public SparseBooleanArray selectedItems;
    public SparseBooleanArray animationItemsIndex;

    public boolean reverseAllAnimations = false;

    AlertDialog.Builder builder;

    /**
     * One row per app type: the app type, the name shown in MESSAGE_ORIGIN, the AppUtils click
     * flag, click time and counter keys, and the id of the app's badge in HomeActivity.
     * "KAKOATALK" is spelt as AllMessageFragment sets it.
     */
    static final String[][] APP_DETAILS = {
            {"WHATSAPP", "WhatsApp", AppUtils.KY_WHATSAPP_FLAG_CLICK, AppUtils.KY_WHATSAPP_TIME_CLICKED, AppUtils.KY_WHATSAPP_COUNTER, "whatsapp"},
            {"MESSENGER", "Messenger", AppUtils.KY_MESSENGER_FLAG_CLICK, AppUtils.KY_MESSENGER_TIME_CLICKED, AppUtils.KY_MESSENGER_COUNTER, "messenger"},
            {"VIBER", "Viber", AppUtils.KY_VIBER_FLAG_CLICK, AppUtils.KY_VIBER_TIME_CLICKED, AppUtils.KY_VIBER_COUNTER, "viber"},
            {"TELEGRAM", "Telegram", AppUtils.KY_TELEGRAM_FLAG_CLICK, AppUtils.KY_TELEGRAM_TIME_CLICKED, AppUtils.KY_TELEGRAM_COUNTER, "telegram"},
            {"KAKOATALK", "Kakao Talk", AppUtils.KY_KAKAO_TALK_FLAG_CLICK, AppUtils.KY_KAKAO_TALK_TIME_CLICKED, AppUtils.KY_KAKAO_TALK_COUNTER, "kakaotalk"},
            {"INSTAGRAM", "Instagram", AppUtils.KY_INSTAGRAM_FLAG_CLICK, AppUtils.KY_INSTAGRAM_TIME_CLICKED, AppUtils.KY_INSTAGRAM_COUNTER, "instagram"},
            {"LINE", "Line", AppUtils.KY_LINE_FLAG_CLICK, AppUtils.KY_LINE_TIME_CLICKED, AppUtils.KY_LINE_COUNTER, "line"},
            {"HIKE", "Hike", AppUtils.KY_HIKE_FLAG_CLICK, AppUtils.KY_HIKE_TIME_CLICKED, AppUtils.KY_HIKE_COUNTER, "hike"},
            {"VK", "VK", AppUtils.KY_VK_FLAG_CLICK, AppUtils.KY_VK_TIME_CLICKED, AppUtils.KY_VK_COUNTER, "vk"},
            {"WECHAT", "WeChat", AppUtils.KY_WECHAT_FLAG_CLICK, AppUtils.KY_WECHAT_TIME_CLICKED, AppUtils.KY_WECHAT_COUNTER, "wechat"},
            {"LINKEDIN", "LinkedIn", AppUtils.KY_LINKEDIN_FLAG_CLICK, AppUtils.KY_LINKEDIN_TIME_CLICKED, AppUtils.KY_LINKEDIN_COUNTER, "linkedin"},
            {"IMO", "Imo", AppUtils.KY_IMO_FLAG_CLICK, AppUtils.KY_IMO_TIME_CLICKED, AppUtils.KY_IMO_COUNTER, "imo"}
    };

    /**
     * Maps an app type to that app's blocked names. The lists are the instances passed to the
     * constructor.
     */
    HashMap<String, ArrayList<String>> blockedLists = new HashMap<>();

    HashMap<String, BlockUsersObjectWhatsApp> blockedHashWHATSAPP;
    HashMap<String, BlockUsersObjectMessenger> blockedHashMESSENGER;
    HashMap<String, BlockUsersObjectViber> blockedHashVIBER;
    HashMap<String, BlockUsersObjectTelegram> blockedHashTELEGRAM;
    HashMap<String, BlockUsersObjectWeChat> blockedHashWECHAT;
    HashMap<String, BlockUsersObjectVk> blockedHashVK;
    HashMap<String, BlockUsersObjectLinkedin> blockedHashLINKEDIN;
    HashMap<String, BlockUsersObjectImo> blockedHashIMO;
    HashMap<String, BlockUsersObjectKakaoTalk> blockedHashKAKAOTALK;
    HashMap<String, BlockUsersObjectLine> blockedHashLINE;
    HashMap<String, BlockUsersObjectHike> blockedHashHIKE;
    HashMap<String, BlockUsersObjectInstagram> blockedHashINSTAGRAM;

    DatabaseHandlerBlockUsersWhatsApp dbBlockUserWHATSAPP;
    DatabaseHandlerBlockUsersMessenger dbBlockUserMESSENGER;
    DatabaseHandlerBlockUsersViber dbBlockUserVIBER;
    DatabaseHandlerBlockUsersTelegram dbBlockUserTELEGRAM;
    DatabaseHandlerBlockUsersWeChat dbBlockUserWECHAT;
    DatabaseHandlerBlockUsersVk dbBlockUserVK;
    DatabaseHandlerBlockUsersLinkedin dbBlockUserLINKEDIN;
    DatabaseHandlerBlockUsersImo dbBlockUserIMO;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUserKAKAOTALK;
    DatabaseHandlerBlockUsersLine dbBlockUserLINE;
    DatabaseHandlerBlockUsersHike dbBlockUserHIKE;
    DatabaseHandlerBlockUsersInstagram dbBlockUserINSTAGRAM;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    public MessagesAdapterAllMessages(Context mContext,
                                      ArrayList<String> blockedListWHATSAPP, HashMap<String, BlockUsersObjectWhatsApp> blockedHashWHATSAPP,
                                      ArrayList<String> blockedListMESSENGER, HashMap<String, BlockUsersObjectMessenger> blockedHashMESSENGER,
                                      ArrayList<String> blockedListVIBER, HashMap<String, BlockUsersObjectViber> blockedHashVIBER,
                                      ArrayList<String> blockedListTELEGRAM, HashMap<String, BlockUsersObjectTelegram> blockedHashTELEGRAM,
                                      ArrayList<String> blockedListWECHAT, HashMap<String, BlockUsersObjectWeChat> blockedHashWECHAT,
                                      ArrayList<String> blockedListVK, HashMap<String, BlockUsersObjectVk> blockedHashVK,
                                      ArrayList<String> blockedListLINKEDIN, HashMap<String, BlockUsersObjectLinkedin> blockedHashLINKEDIN,
                                      ArrayList<String> blockedListIMO, HashMap<String, BlockUsersObjectImo> blockedHashIMO,
                                      ArrayList<String> blockedListKAKAOTALK, HashMap<String, BlockUsersObjectKakaoTalk> blockedHashKAKAOTALK,
                                      ArrayList<String> blockedListLINE, HashMap<String, BlockUsersObjectLine> blockedHashLINE,
                                      ArrayList<String> blockedListHIKE, HashMap<String, BlockUsersObjectHike> blockedHashHIKE,
                                      ArrayList<String> blockedListINSTAGRAM, HashMap<String, BlockUsersObjectInstagram> blockedHashINSTAGRAM,
                                      List<Message> messages) {
        this.mContext = mContext;

        this.messages = messages;
        selectedItems = new SparseBooleanArray();
        animationItemsIndex = new SparseBooleanArray();

        blockedLists.put("WHATSAPP", blockedListWHATSAPP);
        blockedLists.put("MESSENGER", blockedListMESSENGER);
        blockedLists.put("VIBER", blockedListVIBER);
        blockedLists.put("TELEGRAM", blockedListTELEGRAM);
        blockedLists.put("WECHAT", blockedListWECHAT);
        blockedLists.put("VK", blockedListVK);
        blockedLists.put("LINKEDIN", blockedListLINKEDIN);
        blockedLists.put("IMO", blockedListIMO);
        blockedLists.put("KAKOATALK", blockedListKAKAOTALK);
        blockedLists.put("LINE", blockedListLINE);
        blockedLists.put("HIKE", blockedListHIKE);
        blockedLists.put("INSTAGRAM", blockedListINSTAGRAM);

        this.blockedHashWHATSAPP = blockedHashWHATSAPP;
        this.blockedHashMESSENGER = blockedHashMESSENGER;
        this.blockedHashVIBER = blockedHashVIBER;
        this.blockedHashTELEGRAM = blockedHashTELEGRAM;
        this.blockedHashWECHAT = blockedHashWECHAT;
        this.blockedHashVK = blockedHashVK;
        this.blockedHashLINKEDIN = blockedHashLINKEDIN;
        this.blockedHashIMO = blockedHashIMO;
        this.blockedHashKAKAOTALK = blockedHashKAKAOTALK;
        this.blockedHashLINE = blockedHashLINE;
        this.blockedHashHIKE = blockedHashHIKE;
        this.blockedHashINSTAGRAM = blockedHashINSTAGRAM;

        dbBlockUserWHATSAPP = new DatabaseHandlerBlockUsersWhatsApp(mContext);
        dbBlockUserMESSENGER = new DatabaseHandlerBlockUsersMessenger(mContext);
        dbBlockUserVIBER = new DatabaseHandlerBlockUsersViber(mContext);
        dbBlockUserTELEGRAM = new DatabaseHandlerBlockUsersTelegram(mContext);
        dbBlockUserWECHAT = new DatabaseHandlerBlockUsersWeChat(mContext);
        dbBlockUserVK = new DatabaseHandlerBlockUsersVk(mContext);
        dbBlockUserLINKEDIN = new DatabaseHandlerBlockUsersLinkedin(mContext);
        dbBlockUserIMO = new DatabaseHandlerBlockUsersImo(mContext);
        dbBlockUserKAKAOTALK = new DatabaseHandlerBlockUsersKakaoTalk(mContext);
        dbBlockUserLINE = new DatabaseHandlerBlockUsersLine(mContext);
        dbBlockUserHIKE = new DatabaseHandlerBlockUsersHike(mContext);
        dbBlockUserINSTAGRAM = new DatabaseHandlerBlockUsersInstagram(mContext);

        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        edit = prefs.edit();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_row_all, parent, false);

        return new MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Message message = messages.get(position);

        holder.message.setText(message.getMessage());
        holder.MESSAGE_ORIGIN.setText(getAppDetails(message.getAppType())[1]);

        // Block state is worked out again on every bind from the list of the message's own app,
        // because rows are recycled and the icon has to be set both ways.
        ArrayList<String> blockedList = blockedLists.get(message.getAppType());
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

        // Shows the full timestamp minus its last three characters, so "10:42:07" would show as
        // "10:42".
        holder.timestamp.setText(message.getFullTimeStamp().substring(0, message.getFullTimeStamp().length() - 3));

        holder.from.setText(message.getFrom());

        // displaying the first letter of From in icon text
        try {
            if (message.getFrom().length() > 0) {
                String firstChar = message.getFrom().substring(0, 1);
                // A sender name that starts with a space uses its second character.
                if (firstChar.equals(" ")) {
                    holder.iconText.setText(message.getFrom().substring(1, 2));
                } else {
                    holder.iconText.setText(firstChar);
                }
            }
        } catch (Exception e) {
            String firstChar = message.getFrom().substring(0, 1);
            holder.iconText.setText(firstChar);
        }

        // change the row state to activated
        holder.itemView.setActivated(selectedItems.get(position, false));

        // change the font style depending on message read status
        applyReadStatus(holder, message);

        // handle profile image
        applyProfilePicture(holder, message);

        // apply click events
        applyClickEvents(holder, position);

        holder.blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked sender gets the unblock prompt, and any other sender the block prompt.
                showDialog(message.isBlock(), holder, message.getFrom(), message);
            }
        });

    }

    /**
     * Returns the APP_DETAILS row of this app type.
     */
    private String[] getAppDetails(String appType) {
        for (String[] appDetails : APP_DETAILS) {
            if (appDetails[0].equals(appType)) {
                return appDetails;
            }
        }
        return null;
    }


    /**
     * When block is true the sender is currently blocked and the positive button unblocks them.
     * The dialog cannot be cancelled, so only its two buttons close it.
     */
    public void showDialog(final boolean block, final MyViewHolder holder, final String UserName, final Message message) {

        builder = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        String MSG = "", ButtonText = "", TITLE = "";
        if (block) {
            MSG = "Are you sure you want to unblock " + UserName + " ?";
            ButtonText = "UNBLOCK";
            TITLE = "UNBLOCK";
        } else {
            MSG = "Are you sure you want to block " + UserName + " ?";
            ButtonText = "BLOCK";
            TITLE = "BLOCK";
        }

        //Setting message manually and performing action on button click
        builder.setMessage(MSG)
                .setCancelable(false)
                .setPositiveButton(ButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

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
                        //  Action for 'NO' Button
                        dialog.dismiss();
                    }
                });
        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle(TITLE);
        alert.show();
    }

    /**
     * Saves a new block entry, stamped with the current date and time, in the block database of
     * the message's app and updates this row at once. It then reloads that app's lists and asks
     * the fragment to refresh.
     */
    public void blockUSER(String UserName, MyViewHolder holder, Message message) {

        switch (message.getAppType()) {
            case "WHATSAPP":
                dbBlockUserWHATSAPP.addBlockUsersObject(new BlockUsersObjectWhatsApp(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "MESSENGER":
                dbBlockUserMESSENGER.addBlockUsersObject(new BlockUsersObjectMessenger(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "VIBER":
                dbBlockUserVIBER.addBlockUsersObject(new BlockUsersObjectViber(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "TELEGRAM":
                dbBlockUserTELEGRAM.addBlockUsersObject(new BlockUsersObjectTelegram(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "KAKOATALK":
                dbBlockUserKAKAOTALK.addBlockUsersObject(new BlockUsersObjectKakaoTalk(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "INSTAGRAM":
                dbBlockUserINSTAGRAM.addBlockUsersObject(new BlockUsersObjectInstagram(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "LINE":
                dbBlockUserLINE.addBlockUsersObject(new BlockUsersObjectLine(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "HIKE":
                dbBlockUserHIKE.addBlockUsersObject(new BlockUsersObjectHike(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "VK":
                dbBlockUserVK.addBlockUsersObject(new BlockUsersObjectVk(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "WECHAT":
                dbBlockUserWECHAT.addBlockUsersObject(new BlockUsersObjectWeChat(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "LINKEDIN":
                dbBlockUserLINKEDIN.addBlockUsersObject(new BlockUsersObjectLinkedin(UserName, Utils.getCurrentDataAndTime()));
                break;
            case "IMO":
                dbBlockUserIMO.addBlockUsersObject(new BlockUsersObjectImo(UserName, Utils.getCurrentDataAndTime()));
                break;
        }
        message.setBlock(true);
        holder.ivStatus.setBackgroundResource(R.drawable.block);

        refreshBlockedData(message.getAppType());
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

        Toast.makeText(mContext, UserName + " blocked Successfully", Toast.LENGTH_SHORT).show();
    }

    public void unblockUSER(String UserName, MyViewHolder holder, Message message) {

        switch (message.getAppType()) {
            case "WHATSAPP":
                dbBlockUserWHATSAPP.deleteBlockUsersObjectByName(UserName);
                break;
            case "MESSENGER":
                dbBlockUserMESSENGER.deleteBlockUsersObjectByName(UserName);
                break;
            case "VIBER":
                dbBlockUserVIBER.deleteBlockUsersObjectByName(UserName);
                break;
            case "TELEGRAM":
                dbBlockUserTELEGRAM.deleteBlockUsersObjectByName(UserName);
                break;
            case "KAKOATALK":
                dbBlockUserKAKAOTALK.deleteBlockUsersObjectByName(UserName);
                break;
            case "INSTAGRAM":
                dbBlockUserINSTAGRAM.deleteBlockUsersObjectByName(UserName);
                break;
            case "LINE":
                dbBlockUserLINE.deleteBlockUsersObjectByName(UserName);
                break;
            case "HIKE":
                dbBlockUserHIKE.deleteBlockUsersObjectByName(UserName);
                break;
            case "VK":
                dbBlockUserVK.deleteBlockUsersObjectByName(UserName);
                break;
            case "WECHAT":
                dbBlockUserWECHAT.deleteBlockUsersObjectByName(UserName);
                break;
            case "LINKEDIN":
                dbBlockUserLINKEDIN.deleteBlockUsersObjectByName(UserName);
                break;
            case "IMO":
                dbBlockUserIMO.deleteBlockUsersObjectByName(UserName);
                break;
        }
        message.setBlock(false);
        holder.ivStatus.setBackgroundResource(R.drawable.unblock);

        refreshBlockedData(message.getAppType());
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        Toast.makeText(mContext, UserName + " unblocked Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the blocked list and map of one app from its block database. Both are the same
     * instances passed to the constructor, so the caller sees the change. The app's own tab shows
     * the same senders, so it is reloaded too. Any exception is swallowed and leaves the lists as
     * far as they got.
     */
    public void refreshBlockedData(String appType) {

        try {
            ArrayList<String> blockedList = blockedLists.get(appType);
            blockedList.clear();
            switch (appType) {
                case "WHATSAPP":
                    blockedHashWHATSAPP.clear();
                    for (BlockUsersObjectWhatsApp blockUsersObject : dbBlockUserWHATSAPP.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashWHATSAPP.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (WhatsappFragment.reference != null) WhatsappFragment.reference.refreshData();
                    break;
                case "MESSENGER":
                    blockedHashMESSENGER.clear();
                    for (BlockUsersObjectMessenger blockUsersObject : dbBlockUserMESSENGER.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashMESSENGER.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (MessengerFragment.reference != null) MessengerFragment.reference.refreshData();
                    break;
                case "VIBER":
                    blockedHashVIBER.clear();
                    for (BlockUsersObjectViber blockUsersObject : dbBlockUserVIBER.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashVIBER.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (ViberFragment.reference != null) ViberFragment.reference.refreshData();
                    break;
                case "TELEGRAM":
                    blockedHashTELEGRAM.clear();
                    for (BlockUsersObjectTelegram blockUsersObject : dbBlockUserTELEGRAM.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashTELEGRAM.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (TelegramFragment.reference != null) TelegramFragment.reference.refreshData();
                    break;
                case "KAKOATALK":
                    blockedHashKAKAOTALK.clear();
                    for (BlockUsersObjectKakaoTalk blockUsersObject : dbBlockUserKAKAOTALK.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashKAKAOTALK.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (KakaoTalkFragment.reference != null) KakaoTalkFragment.reference.refreshData();
                    break;
                case "INSTAGRAM":
                    blockedHashINSTAGRAM.clear();
                    for (BlockUsersObjectInstagram blockUsersObject : dbBlockUserINSTAGRAM.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashINSTAGRAM.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (InstagramFragment.reference != null) InstagramFragment.reference.refreshData();
                    break;
                case "LINE":
                    blockedHashLINE.clear();
                    for (BlockUsersObjectLine blockUsersObject : dbBlockUserLINE.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashLINE.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (LineFragment.reference != null) LineFragment.reference.refreshData();
                    break;
                case "HIKE":
                    blockedHashHIKE.clear();
                    for (BlockUsersObjectHike blockUsersObject : dbBlockUserHIKE.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashHIKE.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (HikeFragment.reference != null) HikeFragment.reference.refreshData();
                    break;
                case "VK":
                    blockedHashVK.clear();
                    for (BlockUsersObjectVk blockUsersObject : dbBlockUserVK.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashVK.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (VkFragment.reference != null) VkFragment.reference.refreshData();
                    break;
                case "WECHAT":
                    blockedHashWECHAT.clear();
                    for (BlockUsersObjectWeChat blockUsersObject : dbBlockUserWECHAT.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashWECHAT.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (WeChatFragment.reference != null) WeChatFragment.reference.refreshData();
                    break;
                case "LINKEDIN":
                    blockedHashLINKEDIN.clear();
                    for (BlockUsersObjectLinkedin blockUsersObject : dbBlockUserLINKEDIN.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashLINKEDIN.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (LinkedinFragment.reference != null) LinkedinFragment.reference.refreshData();
                    break;
                case "IMO":
                    blockedHashIMO.clear();
                    for (BlockUsersObjectImo blockUsersObject : dbBlockUserIMO.getAllBlockUsersObjects()) {
                        blockedList.add(blockUsersObject.getUserName());
                        blockedHashIMO.put(blockUsersObject.getUserName(), blockUsersObject);
                    }
                    if (ImoFragment.reference != null) ImoFragment.reference.refreshData();
                    break;
            }

            // Every row is rebound, because several rows can share the blocked sender and each
            // needs its icon updated.
            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * All three click targets open the chat of the row's app. Only the icon and message
     * containers also trigger the interstitial ad. The position is the one captured when the row
     * was bound.
     */
    private void applyClickEvents(MyViewHolder holder, final int position) {
        holder.iconContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChat(position, true);
            }
        });

        holder.messageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChat(position, true);
            }
        });

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChat(position, false);
            }
        });
    }

    /**
     * Marks the click, stores the time, resets the counter and clears the badge of the row's app,
     * then opens that app's chat screen with "backTo" set, so its back button returns to the
     * all-messages tab.
     */
    private void openChat(int position, boolean showAds) {
        Message message = messages.get(position);
        String[] appDetails = getAppDetails(message.getAppType());

        try {
            // Stores the time as a 24-hour local time, for example "14:05:09".
            String clickedTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
            edit.putBoolean(appDetails[2], true);
            edit.putString(appDetails[3], clickedTime);
            edit.putInt(appDetails[4], 0);
            // commit() writes synchronously, so the values are saved before the chat activity
            // starts.
            edit.commit();

            if (HomeActivity.reference != null) {
                HomeActivity.reference.removeBadge_(appDetails[5]);
            }
        } catch (Exception e) {
        }

        if (showAds && HomeActivity.reference != null) {
            HomeActivity.reference.displayInterstialAds();
        }

        Intent intent = getChatIntent(message.getAppType(), message.getFrom());
        intent.putExtra("user", message.getFrom());
        intent.putExtra("backTo", "all_messages");
        mContext.startActivity(intent);
    }

    /**
     * Returns an intent for the chat screen of this app type, with the "table" extra read from
     * that app's sender-to-table map. The extra is null when the sender has no entry in the map.
     */
    private Intent getChatIntent(String appType, String from) {
        Intent intent = null;
        String userNameForDb = null;
        switch (appType) {
            case "WHATSAPP":
                intent = new Intent(mContext, ChatActivityWhatsApp.class);
                userNameForDb = new DatabaseHandlerWhatsApp(mContext).getUserDataDetailsWhatsApp().get(from);
                break;
            case "MESSENGER":
                intent = new Intent(mContext, ChatActivityMessenger.class);
                userNameForDb = new DatabaseHandlerMessenger(mContext).getUserDataDetailsMessenger().get(from);
                break;
            case "VIBER":
                intent = new Intent(mContext, ChatActivityViber.class);
                userNameForDb = new DatabaseHandlerViber(mContext).getUserDataDetailsViber().get(from);
                break;
            case "TELEGRAM":
                intent = new Intent(mContext, ChatActivityTelegram.class);
                userNameForDb = new DatabaseHandlerTelegram(mContext).getUserDataDetailsTelegram().get(from);
                break;
            case "KAKOATALK":
                intent = new Intent(mContext, ChatActivityKakaoTalk.class);
                userNameForDb = new DatabaseHandlerKakaoTalk(mContext).getUserDataDetailsKakaoTalk().get(from);
                break;
            case "INSTAGRAM":
                intent = new Intent(mContext, ChatActivityInstagram.class);
                userNameForDb = new DatabaseHandlerInstagram(mContext).getUserDataDetailsInstagram().get(from);
                break;
            case "LINE":
                intent = new Intent(mContext, ChatActivityLine.class);
                userNameForDb = new DatabaseHandlerLine(mContext).getUserDataDetailsLine().get(from);
                break;
            case "HIKE":
                intent = new Intent(mContext, ChatActivityHike.class);
                userNameForDb = new DatabaseHandlerHike(mContext).getUserDataDetailsHike().get(from);
                break;
            case "VK":
                intent = new Intent(mContext, ChatActivityVk.class);
                userNameForDb = new DatabaseHandlerVk(mContext).getUserDataDetailsVk().get(from);
                break;
            case "WECHAT":
                intent = new Intent(mContext, ChatActivityWeChat.class);
                userNameForDb = new DatabaseHandlerWeChat(mContext).getUserDataDetailsWeChat().get(from);
                break;
            case "LINKEDIN":
                intent = new Intent(mContext, ChatActivityLinkedin.class);
                userNameForDb = new DatabaseHandlerLinkedin(mContext).getUserDataDetailsLinkedin().get(from);
                break;
            case "IMO":
                intent = new Intent(mContext, ChatActivityImo.class);
                userNameForDb = new DatabaseHandlerImo(mContext).getUserDataDetailsImo().get(from);
                break;
        }

        Log.e("bbbbbb", " ALL TITLE------------------ " + from);
        Log.e("bbbbbb", " ALL userNameForDb---------- " + userNameForDb);
        intent.putExtra("table", userNameForDb);
        return intent;
    }

    /**
     * With a picture, Glide draws it into a circle and the colour filter is cleared. Without one,
     * the tinted circle and the letter are shown. Rows are recycled, so each branch resets what
     * the other sets.
     */
    private void applyProfilePicture(MyViewHolder holder, Message message) {
        if (!TextUtils.isEmpty(message.getPicture())) {

            GlideApp.with(mContext).load(message.getPicture())
                    .thumbnail(0.5f).centerCrop().transform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            Log.e("stikk", "onLoadFailed-----------| " + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imgProfile);

            holder.imgProfile.setColorFilter(null);
            holder.iconText.setVisibility(View.GONE);
        } else {

            holder.imgProfile.setImageResource(R.drawable.bg_circle);
            holder.imgProfile.setColorFilter(Color.parseColor("#4267b2"));
            holder.iconText.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Clears the animation flags and stops reversing them. Call it after the reversed animations
     * have played.
     */
    public void resetAnimationIndex() {
        reverseAllAnimations = false;
        animationItemsIndex.clear();
    }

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
     * The positions come back in ascending order, because SparseBooleanArray keeps its keys
     * sorted.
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
     * Nothing is notified here; the caller has to tell the RecyclerView about the removal.
     */
    public void removeData(int position) {
        messages.remove(position);
        resetCurrentIndex();
    }

    private void resetCurrentIndex() {
        currentSelectedIndex = -1;
    }

    /**
     * Holds the row views. The long-click listener is set on the whole row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public TextView from, message, timestamp, iconText, MESSAGE_ORIGIN;
        public RelativeLayout iconContainer, messageContainer;
        public ImageView imgProfile, ivStatus;
        public RelativeLayout mainView, blockLayout;

        public MyViewHolder(View view) {
            super(view);
            mainView = view.findViewById(R.id.mainView);
            from = view.findViewById(R.id.from);
            message = view.findViewById(R.id.txt_secondary);
            iconText = view.findViewById(R.id.icon_text);
            timestamp = view.findViewById(R.id.timestamp);
            imgProfile = view.findViewById(R.id.icon_profile);
            messageContainer = view.findViewById(R.id.messageContainer);
            ivStatus = view.findViewById(R.id.ivStatus);
            iconContainer = view.findViewById(R.id.icon_container);
            MESSAGE_ORIGIN = view.findViewById(R.id.MESSAGE_ORIGIN);
            blockLayout = view.findViewById(R.id.blockLayout);

            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so no click fires after it.
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }
}
