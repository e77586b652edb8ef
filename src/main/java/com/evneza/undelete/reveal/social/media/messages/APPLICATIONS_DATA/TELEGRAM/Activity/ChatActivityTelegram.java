/*
 * Shows one saved Telegram conversation, read from a local database table named by the launching
 * intent, lets the user delete it, and fills a small native banner ad from Facebook or AdMob.
 * onCreate reads the "user" and "table" extras, bumps several preference counters, registers view
 * builders for text and timestamp messages, and then setResetData loads the stored rows into the
 * chat view. Later messages reach the screen through addMessage, via the static reference to the
 * live instance. displayAds picks a network from four priority settings, and each network's
 * failure callback hands over to the other at most once per attempt. Going back or deleting the
 * conversation starts HomeActivity again with a new-task flag.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderTelegram;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderTelegram;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelTelegram;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityTelegram extends AppCompatActivity {
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;

    public Toolbar toolbar;
    /**
     * Points at the live instance so code outside the activity can reach it. It is set in onCreate
     * and cleared in onDestroy only while it still points at this instance, so destroying an older
     * instance never clears a newer one's value.
     */
    public static ChatActivityTelegram reference;

    public RelativeLayout MainLayout;
    public ImageView UPScroll;

    /**
     * Replaced in onCreate with the list from Utils.getJSONDataItemsList(); it is static, so every
     * instance shares it.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    /**
     * Image URLs taken from onlyUrlData, rebuilt in onCreate in the same order as that list.
     */
    public static ArrayList<String> onlyUrlDataStrings=new ArrayList<>();
    public Menu mainMenu;
    public DatabaseHandlerTelegram db;
    DatabaseHandlerBlockUsersTelegram dbBlockUser;
    public BlockUsersObjectTelegram currentBlockObject;
    CardView AdsCard;


    /**
     * The stored "current_ads_count" plus one, as saved by onCreate.
     */
    public int CurrentAdsCount;
    /**
     * The stored "current_rating_count" plus one, as saved by onCreate.
     */
    public int CurrentRateCount;
    public String From;
    public ChatView chatView;
    /**
     * A second handle on the same default preferences as sharedpreferences/editor; this pair is
     * used for the interstitial counter and the ad unit ids.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    RemoveAds objectRemoveAds;
    /**
     * googleAdsLayout and facebookAdsLayout are assigned only when no purchase is recorded and the
     * network was up in onCreate; otherwise they stay null, and the ad methods that use them run
     * inside try blocks.
     */
    RelativeLayout parentAdsContainer,googleAdsLayout,facebookAdsLayout;
    /**
     * Database table name from the "table" extra, passed to every DatabaseHandlerTelegram call
     * here.
     */
    public String userNameForDb;
    boolean statusBlock=false;
    /**
     * Decides which "from" value onBackPressed hands to HomeActivity; null when the extra is
     * absent.
     */
    String backTo;
    RelativeLayout parentView;
    AlertDialog.Builder builder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_viber);

        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);
        reference=this;
        MainLayout =  findViewById(R.id.mainLayout);
        db =new DatabaseHandlerTelegram(this);
        dbBlockUser=new DatabaseHandlerBlockUsersTelegram(this);

        // sharedpreferences/editor and prefs/edit both open the default preferences, so their
        // values are shared.
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        objectRemoveAds=new RemoveAds(this);
        boolean statusInAppPurchase = objectRemoveAds.isStatusInAppPurchase();


        parentAdsContainer= findViewById(R.id.parentAdsContainer);
        // Ads are hidden when the in-app purchase is recorded or when there is no network at
        // startup; only the online, unpurchased case keeps the container and looks up both network
        // layouts.
        if(!statusInAppPurchase) {
            boolean isConnected=NetworkUtil.isNetworkAvailable(ChatActivityTelegram.this);
            if(isConnected){
                try {
                    googleAdsLayout= findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                } catch (Exception e) {}
            }else{
                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        // Reassigning the static list here means every new chat screen replaces what an earlier
        // one stored.
        onlyUrlData = Utils.getJSONDataItemsList();
        // Image URLs are copied into a static list, which is cleared first so it only holds the
        // current entries.
        onlyUrlDataStrings.clear();
        for (JSONDataItems obj : onlyUrlData) {
            onlyUrlDataStrings.add(obj.getImageUrl());
        }

        try{
            backTo = getIntent().getStringExtra("backTo");
        }catch ( Exception e){

        }


        // Name of the conversation partner; used as the toolbar title, as the sender on every
        // loaded message, and as the filter in addMessage.
        From = getIntent().getStringExtra("user");

        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");

        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);

        toolbar.setTitle(From);

        setSupportActionBar(toolbar);
        UPScroll =  findViewById(R.id.up);

        ChatActivityTelegram.this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        ChatActivityTelegram.this.getSupportActionBar().setHomeButtonEnabled(true);
        ChatActivityTelegram.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Counter of chat screens opened: a stored 4 becomes 5 and is committed at once, since
        // commit writes synchronously.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount = CurrentAdsCount + 1;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();
       Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));


        // Same increment for the rating counter, stored under its own key; a missing value starts
        // at 0, so the first visit saves 1.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount = CurrentRateCount + 1;
        android.util.Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);


        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();


        chatView = (ChatView) findViewById(R.id.chatview);
        // Text content gets two builders, one inflating a left-aligned and one a right-aligned
        // item layout; timestamps get a single builder. These must be registered before
        // setResetData adds any message of those content types.
        chatView.registerMessageViewBuilder(TextContent.class,new BuilderManager.ViewBuilder(){
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup view) {
                return new TextViewHolderTelegram(ChatActivityTelegram.this,getLayoutInflater().inflate(R.layout.message_item_text_left,view,false));
            }
        },new BuilderManager.ViewBuilder(){
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup view) {
                return new TextViewHolderTelegram(ChatActivityTelegram.this,getLayoutInflater().inflate(R.layout.message_item_text_right,view,false));
            }
        });
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup view) {
                return new TimestampViewHolderTelegram(getLayoutInflater().inflate(R.layout.message_item_timestamp,view,false));
            }
        });
        chatView.enableAutoScroll(true);

        // The panel is linked to the chat view in both directions: the panel receives the view,
        // and the view receives the panel.
        InputPanelTelegram inputPanel=new InputPanelTelegram(this,this);
        inputPanel.setChatView(chatView);
        chatView.setInputPanel(inputPanel);

        // Fills the chat from the database; it runs after chatView and its builders are set up
        // because it adds TextContent and TimestampContent messages.
        setResetData();

        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.scrollToTop();
            }
        });


        try {
            // The default comes from a string resource parsed as an int; if parsing fails, the
            // catch below leaves the stored counter untouched. With a stored value of 2, the
            // counter becomes 3.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL,
                    Integer.parseInt(getString(R.string.interstial_count_default)));

            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        }catch ( Exception e){

        }
    }

    /**
     * Sends the toolbar's up arrow through onBackPressed, so both leave the screen the same way.
     */
    @Override public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Releases the AdMob view and the Facebook banner, then drops the static reference if it still
     * points here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The only item handled in onOptionsItemSelected is the delete action; other items go to
        // the superclass.
        menuInflater.inflate(R.menu.menu_chat_others, menu);
        this.mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.delete) {
            OpenDialogWithDeleteOptions();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a long snackbar on parentView with a fixed blue background and white text; parentView
     * must already be set by onCreate.
     */
    public void showSnackbar(String message){
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);

// Changing background and message text colors
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#125688"));

        TextView textView =  sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Asks for confirmation before dropping the whole conversation table. On YES the table is
     * dropped with dropTableTelegram(userNameForDb, From); if that succeeds, HomeActivity starts
     * with "needRefresh" true and this screen finishes. If it fails, the failure is only logged
     * and the screen stays open.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivityTelegram.this, R.style.MyAlertDialogStyleRadioList);

        builder.setMessage("Are you sure you want delete this conversation ?");


        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Toast.makeText(ChatActivityTelegram.this,"Please wait",Toast.LENGTH_LONG).show();
                        boolean status=db.dropTableTelegram(userNameForDb,From);
                        if (status){
                            Log.e("qqqqqqqqqqqqqq","status *---------------- "+status);

                            Intent intent=new Intent(ChatActivityTelegram.this,HomeActivity.class);
                            intent.putExtra("needRefresh",true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        }else {
                            Log.e("rrrrrrrr","status #---------------- "+status);
                        }
                    }
                });

        builder.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Option 1 trims the table to one day of data, and option 3 drops it; every other value,
     * including 2, does nothing. The chat view is not reloaded in either case.
     */
    public void DeleteMessage(int option) {

        Log.e("delete", "1================/ " + option);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);
        switch (option) {

            case 1:

                db.onlyKeepOneDayDataTelegram(userNameForDb);
                break;
            /*
             * delete the whole conversation
             * */
            case 3:

                // After a successful drop this screen always finishes, but TelegramFragment is
                // refreshed and HomeActivity started only when a fragment instance exists.
                boolean status=db.dropTableTelegram(userNameForDb,From);
                if (status){
                    Log.e("rrrrrrrr","status *---------------- "+status);
                    if (TelegramFragment.reference!=null){
                        TelegramFragment.reference.refreshData();
                        Intent intent=new Intent(ChatActivityTelegram.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                    finish();

                }else {
                    Log.e("rrrrrrrr","status #---------------- "+status);
                }


                break;

        }
    }
    /**
     * Finishes any running HomeActivity, then starts a fresh one instead of returning to it.
     * "from" is "ALL_MESSAGES" only when backTo equals "all_messages"; a null or any other backTo
     * gives "TELEGRAM".
     */
    @Override
    public void onBackPressed() {
        if (HomeActivity.reference!=null){
            HomeActivity.reference.finish();
        }

        Intent back=new Intent(ChatActivityTelegram.this,HomeActivity.class);
        back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (backTo!=null && backTo.equals("all_messages")){
            back.putExtra("from","ALL_MESSAGES");
        }else {
            back.putExtra("from","TELEGRAM");
        }
        startActivity(back);
        finish();
    }


    /**
     * Rebuilds the chat from the table rows. A timestamp item built from the first row's full
     * timestamp comes first, then one text message per row, and the last row is added a second
     * time with the final flag set to true. Three rows give five items: timestamp, r1, r2, r3, r3
     * with true; one row gives timestamp, r1, r1 with true. An empty table adds nothing and only
     * scrolls.
     */
    public void setResetData() {

        ArrayList<UserChatModel> fetchedData = (ArrayList<UserChatModel>) db.getUserTextMessagesTelegram(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetchedData.size() + "tableName======/ " + userNameForDb);
        // i counts rows from 1, so i == 1 picks the first row and i == int_size the last.
        int int_size = fetchedData.size();
        int i=0;
        for (UserChatModel userModel : fetchedData) {
            i=i+1;
            if (i==1){
                chatView.add(new Message(0, From, null, "", new TimestampContent(userModel.getFullTimeStamp()), false,false));

            }
            Log.e("hashh", "text*--------/ " + userModel.getText());
            Log.e("hashh", "time*--------/ " + userModel.getTimestamp());
            Log.e("hashh", "icon*--------/ " + userModel.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(userModel.getFullTimeStamp()));

            Log.e("hashh", "#################################################---- "+i);

            // Each message gets id 0 and From as sender, whatever the stored row contains.
            chatView.add(new Message(0, From, userModel.getIcon(), userModel.getTimestamp(), new TextContent(userModel.getText()),  false,false));

            if (i==int_size){
                chatView.add(new Message(0, From, userModel.getIcon(), userModel.getTimestamp(), new TextContent(userModel.getText()),  false,true));

            }
        }
        // Scrolls to the newest message once all items have been added.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();
    }

    /**
     * Shows an incoming message only when its sender equals this screen's From, so messages for
     * other chats are dropped. mForceToBottom makes the view jump to the new item.
     */
    public void addMessage(Message message) {
        chatView.enableAutoScroll(true);
        if (chatView != null) {
            if (message.getFrom().equals(From)) {
                chatView.mForceToBottom = true;
                chatView.add(message);
            }
        }

    }

    /**
     * Latest AdMob view, kept so onDestroy can destroy it.
     */
    UnifiedNativeAdView adView;

    /**
     * Tries the four small-banner priority settings in order and shows the first one not set to
     * "disable". For example, priority 1 "disable" and priority 2 "admob" lead to
     * displayCustomizableBanners("admob"). If all four are "disable", no ad is requested and the
     * container stays as it is. Any exception is swallowed.
     */
    public void displayAds() {
        try {
            boolean statusInAppPurchase = objectRemoveAds.isStatusInAppPurchase();
            if (!statusInAppPurchase) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else if (!(AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(this)).equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else if (!(AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(this)).equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else if (!(AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(this)).equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }



    //-------------------------------------------------Facebook Ads Layout--------------------------------------------------------------------------------//
    private boolean isAdViewAdded;
    /**
     * Cleared at the start of each displayCustomizableBanners call and set when one network's
     * failure hands over to the other. If Facebook fails, AdMob is tried; if AdMob then also
     * fails, the flag stops another round.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The current Facebook banner. It is destroyed before a new one is requested and in onDestroy,
     * and onAdLoaded ignores callbacks from any other ad object.
     */
    @Nullable private NativeBannerAd mNativeBannerAd;
    @Nullable private AdChoicesView mAdChoicesView;
    /**
     * Inflated Facebook ad unit layout; it is attached to the container only once, guarded by
     * isAdViewAdded.
     */
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer,mNativeBannerAdContainer;

    /**
     * Copies the advertiser name, social context, sponsored label and call-to-action text into the
     * unit layout. The button becomes INVISIBLE, keeping its space, when the ad has no call to
     * action. Only that button is registered as clickable, and the icon view is passed to the SDK
     * to render the icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View view, Context context) {
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = view.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(view, nativeAdIconView, clickableViews);
    }
    /**
     * Shows the Facebook slot and hides the AdMob one, then requests a native banner. The unit
     * layout is inflated without attaching (attachToRoot false) and is added to the container only
     * once the ad loads. The placement id comes from preferences, with a string resource as the
     * default.
     */
    public void displayFacebookBannerAds(){
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroy the last ad
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        // Container that receives mAdView once the ad has loaded.
        mNativeBannerAdContainer =  findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // Request an ad
        mNativeBannerAd = new NativeBannerAd(this,
                prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));

        // Set a listener to get notified on changes or when the user interact with the ad.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the failure and reports it as an analytics event before trying the
                // fallback.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try{
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());

                    // A Facebook load error falls back to AdMob, and an AdMob load failure falls
                    // back to Facebook, once per displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                }catch (Exception e){}
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {

                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // A newer request may have replaced mNativeBannerAd, or onDestroy may have
                    // nulled it, so a late callback must not render into the view.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {

                        // Ignore callbacks for an ad other than the current one
                        return;
                    }
                    // Add the Ad view into the ad container.
                    if (!isAdViewAdded) {
                        // Adding the same view to a parent twice would throw, hence the flag.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister this view before rendering another ad
                    mNativeBannerAd.unregisterView();


                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices icon is built once and inserted at index 0 of its
                        // container.
                        mAdChoicesView = new AdChoicesView(ChatActivityTelegram.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Rendering happens after unregisterView, so the SDK tracks only this ad on
                    // mAdView.
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityTelegram.this);


                    // Returns false so the touch is never consumed and the SDK still handles
                    // clicks; the ACTION_DOWN branch only reads the view id.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {


                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();


                            }
                            return false;
                        }
                    });
                }catch ( Exception e){

                }

            }

            @Override
            public void onAdClicked(Ad ad) {



            }

            @Override
            public void onLoggingImpression(Ad ad) {




            }

        });

        // Initiate a request to load an ad.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    //--------------------------------------------------Google Ads Layout-------------------------------------------------------------------------------//
    public void displayGoogleBannerAds() {
        // Shows the AdMob slot and hides the Facebook one, then loads a unified native ad. The ad
        // unit id comes from the "admob_small_banner_id" preference, with a string resource as the
        // default.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + this.prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(ChatActivityTelegram.this, this.prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Each loaded ad is inflated into a new view; removeAllViews clears the
                    // placeholder first, so only the newest ad is shown.
                    FrameLayout frameLayout =  findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                }
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed AdMob load hands over to Facebook, unless a fallback already happened
                // in this round.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the headline, body, call-to-action, icon and advertiser views, fills them, and calls
     * setNativeAd last, once every asset view is set. A missing icon is GONE and frees its space,
     * while a missing advertiser is INVISIBLE and keeps it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and advertiser aren't guaranteed to be in every UnifiedNativeAd, so
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts a new ad attempt: it clears the fallback flag, then continues only if the server
     * status allows small banners and the network is up. "fan" selects Facebook, "admob" selects
     * AdMob, and any other string also uses AdMob; "xyz", for example, ends in
     * displayGoogleBannerAds. Exceptions from either network are caught here.
     */
    public void displayCustomizableBanners(String type){
        isBannerFallbackUsed = false;
        if (AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityTelegram.this)){
            boolean isConnected=NetworkUtil.isNetworkAvailable(ChatActivityTelegram.this);
            if(isConnected){

                if (type.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);

                    try{
                        displayFacebookBannerAds();
                    }catch ( Exception e){
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());

                    }
                } else if (type.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + type);
                    try{
                        displayGoogleBannerAds();
                    }catch ( Exception e){

                    }
                } else {
                    try{
                        displayGoogleBannerAds();
                    }catch ( Exception e){


                    }
                }

            }
        }


    }


}
