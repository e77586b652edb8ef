/*
 * Shows one stored WeChat conversation in a chat view and lets the user delete it, with an
 * optional small banner ad below it. onCreate reads the contact name ("user") and table name
 * ("table") from the launching intent, bumps several counters in the default shared preferences,
 * registers view builders on the ChatView, and then setResetData loads every stored row for that
 * table into it. The static reference field gives other code access to the live instance, for
 * example to call addMessage or DeleteMessage. Back navigation and successful deletion both leave
 * by starting HomeActivity with FLAG_ACTIVITY_NEW_TASK and finishing. For ads, displayAds picks
 * the first enabled priority string, displayCustomizableBanners routes it to a Facebook or Google
 * loader, and a failure in either loader falls back to the other at most once, guarded by
 * isBannerFallbackUsed.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderWeChat;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderWeChat;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelWeChat;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * onlyUrlData, onlyUrlDataStrings and reference are static, so they are shared by every instance
 * of this activity. reference always points at the most recently created instance, and onDestroy
 * clears it only if it still points at the instance being destroyed.
 */
public class ChatActivityWeChat extends AppCompatActivity{
    public Menu mainMenu;
    boolean statusBlock = false;

    public Toolbar toolbar;
    public RelativeLayout MainLayout;
    public ChatView chatView;
    /**
     * Table name taken from the "table" extra. Every database call in this class (load, one-day
     * trim, drop) is keyed on it.
     */
    public String userNameForDb;
    public DatabaseHandlerWeChat db;
    public BlockUsersObjectWeChat currentBlockObject;
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();

    public ImageView UPScroll;
    public static ChatActivityWeChat reference;

    CardView AdsCard;

    RelativeLayout googleAdsLayout , facebookAdsLayout;
    String backTo;
    /**
     * Contact name from the "user" extra. It is the toolbar title, the sender of every Message
     * built here, and the filter addMessage applies.
     */
    public String From;
    AlertDialog.Builder builder;
    DatabaseHandlerBlockUsersWeChat dbBlockUser;
    /**
     * Both counters are read from preferences, incremented once per onCreate and written back, so
     * they count how many times this screen has been created.
     */
    public int CurrentAdsCount;
    public int CurrentRateCount;
    public SharedPreferences.Editor editor;
    /**
     * edit and editor are two separate editors on the same default preferences, because prefs and
     * sharedpreferences are both the default instance. Each commit writes only the changes made
     * through its own editor.
     */
    SharedPreferences.Editor edit;

    RelativeLayout parentView;
    public SharedPreferences sharedpreferences;
    SharedPreferences prefs;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);

        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);

        // Set before any other setup so the static handle is available as soon as the activity
        // exists.
        reference = this;

        MainLayout = findViewById(R.id.mainLayout);

        db = new DatabaseHandlerWeChat(this);
        dbBlockUser = new DatabaseHandlerBlockUsersWeChat(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();


        objectRemoveAds = new RemoveAds(this);
        // The purchase flag is read through a static accessor right after RemoveAds is constructed
        // with this context.
        boolean statusPurchased = RemoveAds.isStatusInAppPurchase();

        parentAdsContainer = findViewById(R.id.parentAdsContainer);

        // The ad container is hidden when the user has purchased or there is no network.
        // googleAdsLayout and facebookAdsLayout are looked up only in the unpurchased, online
        // branch. The display*BannerAds methods toggle these layouts, so they expect that branch
        // to have run.
        if (!statusPurchased) {
            if (NetworkUtil.isNetworkAvailable(this)) {

                try {

                    googleAdsLayout = (RelativeLayout)findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout)findViewById(R.id.facebookAdsLayout);
                } catch (Exception ex) {

                }

            } else {

                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {

            parentAdsContainer.setVisibility(View.GONE);
        }

        // onlyUrlData is replaced on each creation, and the static string list is cleared here
        // first, so it holds only the image URLs of the current creation.
        onlyUrlData = Utils.getJSONDataItemsList();
        // The static list is cleared before the loop refills it. Without the clear, each new
        // creation would append a duplicate set of URLs to the strings from earlier instances.
        onlyUrlDataStrings.clear();

        for (JSONDataItems items : onlyUrlData) {
            onlyUrlDataStrings.add(items.getImageUrl());
        }

        try {
            // backTo is null when the extra is absent. onBackPressed checks for null before
            // comparing it.
            backTo = getIntent().getStringExtra("backTo");

        } catch (Exception ex) {

        }

        From = getIntent().getStringExtra("user");

        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);


        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = findViewById(R.id.up);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Example: if "current_ads_count" is stored as 4, it becomes 5 and is committed
        // immediately.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount = CurrentAdsCount + 1;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();

        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // The same read-increment-commit pattern is used for "current_rating_count". A missing key
        // starts from 0, so the first creation stores 1.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount = CurrentRateCount + 1;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        chatView = findViewById(R.id.chatview);

        // TextContent gets a pair of builders, one inflating message_item_text_left and one
        // inflating message_item_text_right. TimestampContent gets a single builder. Which builder
        // is used for a given message is decided inside ChatView.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderWeChat(ChatActivityWeChat.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderWeChat(ChatActivityWeChat.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderWeChat(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);

        // The panel is linked to the chat view before the chat view takes the panel, so both ends
        // of the link exist when setInputPanel runs.
        InputPanelWeChat inputPanel = new InputPanelWeChat(this,this);

        inputPanel.setChatView(chatView);

        chatView.setInputPanel(inputPanel);

        // This runs after the builders are registered, because it adds TextContent and
        // TimestampContent messages that need a builder for their type.
        setResetData();


        // The up arrow jumps to the first message. setResetData leaves the list scrolled to the
        // bottom.
        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chatView.scrollToTop();
            }
        });


        try {
            // If the key is missing, the default comes from the interstial_count_default string
            // resource parsed as an int. Example: stored 2 becomes 3. Any exception, such as a
            // non-numeric resource, is swallowed and the counter is left unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));

            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            currentCounter = currentCounter + 1;

            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);

            edit.commit();

            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception ex) {

        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so it gets the same HomeActivity
        // restart and "from" extra as the system back button.
        onBackPressed();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Google native view and the Facebook banner, if either was created. The
        // Facebook field is also nulled so a later callback cannot reach a destroyed ad.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // The reference is cleared only if it still points here. A newer instance that has already
        // replaced it keeps its own reference.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_others, menu);
        mainMenu = menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Only the delete item is handled here. Every other id, including the toolbar home button,
        // goes to the superclass.
        switch (item.getItemId()) {
            case R.id.delete:
                OpenDialogWithDeleteOptions();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public void showSnackbar(String msg) {
        // The snackbar is anchored on parentView and restyled after creation: dark blue
        // background, white text.
        Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();

        sbView.setBackgroundColor(Color.parseColor("#125688"));

        // snackbar_text is the id of the message TextView inside the support design library's
        // snackbar layout.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);

        textView.setTextColor(Color.parseColor("#FFFFFF"));

        snackbar.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before dropping the whole conversation table. The NO path only closes
     * the dialog.
     */
    public void OpenDialogWithDeleteOptions() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                ChatActivityWeChat.this, R.style.MyAlertDialogStyleRadioList);

        alertDialogBuilder.setMessage("Are you sure you want delete this conversation ?");

        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                        Toast.makeText(ChatActivityWeChat.this, "Please wait", Toast.LENGTH_LONG).show();

                        // The drop runs synchronously inside the click handler, after the "Please
                        // wait" toast is queued. If it returns true, HomeActivity starts with
                        // needRefresh=true and this activity finishes. If it returns false, the
                        // failure is only logged and the user stays on the chat.
                        boolean status = db.dropTableWeChat(userNameForDb, From);

                        if (status) {

                            Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);

                            Intent intent = new Intent(ChatActivityWeChat.this, HomeActivity.class);

                            intent.putExtra("needRefresh", true);

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(intent);

                            finish();


                        } else {

                            Log.e("rrrrrrrr", "status #---------------- " + status);

                        }
                    }
                });


        alertDialogBuilder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });

        alertDialogBuilder.show();
    }

    /**
     * Option 1 calls onlyKeepOneDayDataWeChat for this table and stays on screen without reloading
     * the list. Option 3 drops the table. Any other value does nothing.
     */
    public void DeleteMessage(int option) {

        Log.e("delete", "1================/ " + option);

        Log.e("delete", "2================/ " + userNameForDb);

        Log.e("delete", "3================/ " + From);

        switch (option) {

            case 1:


                // The list already on screen is not reloaded after the trim, so it keeps showing
                // the older messages until the screen is recreated.
                db.onlyKeepOneDayDataWeChat(userNameForDb);

                break;


            case 3:
                boolean status = db.dropTableWeChat(userNameForDb, From);

                if (status) {

                    Log.e("rrrrrrrr", "status *---------------- " + status);

                    // HomeActivity is started only when a WeChatFragment instance is registered,
                    // after its data is refreshed. finish runs either way once the drop succeeds.
                    if (WeChatFragment.reference != null) {
                        WeChatFragment.reference.refreshData();

                        Intent intent = new Intent(ChatActivityWeChat.this, HomeActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                    }

                    finish();

                } else {

                    Log.e("rrrrrrrr", "status #---------------- " + status);

                }
                break;
        }
    }


    @Override
    public void onBackPressed() {

        // Any existing HomeActivity is finished first, so back always lands on a freshly started
        // HomeActivity rather than an older copy.
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }

        Intent intent = new Intent(ChatActivityWeChat.this, HomeActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // "from" is ALL_MESSAGES only when backTo equals "all_messages". A null or any other
        // backTo value gives WECHAT.
        if (backTo != null && backTo.equals("all_messages")) {

            intent.putExtra("from", "ALL_MESSAGES");

        } else {

            intent.putExtra("from", "WECHAT");

        }




        startActivity(intent);
        finish();
    }


    /**
     * Builds the list from all stored rows, adding to whatever the chat view already holds. With a
     * 1-based index, the first row also produces a timestamp header. Example with three rows: the
     * timestamp header, rows 1, 2 and 3, then row 3 again with the last constructor flag set to
     * true, for five adds in total. With one row: header, the row, and its flagged copy. With no
     * rows nothing is added.
     */
    public void  setResetData(){

        // The cast requires getUserTextMessagesWeChat to return an ArrayList instance.
        ArrayList<UserChatModel> userPrivateModelTemp = (ArrayList<UserChatModel>) db.getUserTextMessagesWeChat(userNameForDb);

        Log.e("hashh", "fetched Data lenght--------/ " + userPrivateModelTemp.size()+ "tableName======/ "+userNameForDb);

        int totalMessages = userPrivateModelTemp.size();

        int index = 0;
        for (UserChatModel message : userPrivateModelTemp) {

            index++;



            if (index == 1) {

                Message timeStampMessage;

                // The header message has a null icon and an empty time string. Its content is the
                // first row's full timestamp.
                timeStampMessage = new Message(0, From, null, "", new TimestampContent(message.getFullTimeStamp()), false, false);

                chatView.add(timeStampMessage);

            }

            Log.e("hashh", "text*--------/ " + message.getText());
            Log.e("hashh", "time*--------/ " + message.getTimestamp());
            Log.e("hashh", "icon*--------/ " + message.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(message.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + index);

            Message newMessage = new Message(0, From, message.getIcon(), message.getTimestamp(), new TextContent(message.getText()), false, false);

            chatView.add(newMessage);

            if ((index == totalMessages)) {


                // The same last row is added a second time. It differs from newMessage only in its
                // final boolean argument.
                Message recentMessage = new Message(0, From, message.getIcon(), message.getTimestamp(), new TextContent(message.getText()), false, true);

                chatView.add(recentMessage);

            }

        }

        // Auto-scroll is re-enabled and the view is moved to the newest message after all adds.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();

    }

    /**
     * Adds a single message at runtime only when its sender equals this screen's contact name.
     * mForceToBottom is set first so the new message ends up in view.
     */
    public void addMessage(Message newMessage){

        chatView.enableAutoScroll(true);

        if(chatView != null && newMessage.getFrom().equals(From)) {
            chatView.mForceToBottom = true;
            chatView.add(newMessage);
        }
    }




    //---------------------------------------------------Display Banner Ads----------------------------------------------------------------

    public void displayAds() {

        try {

            boolean statusPurchased = RemoveAds.isStatusInAppPurchase();

            if (!statusPurchased) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(ChatActivityWeChat.this);


                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {

                    displayCustomizableBanners(AdPriorityString);

                } else {

                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(ChatActivityWeChat.this);


                    if (!AdPriorityString.equals("disable")) {

                        displayCustomizableBanners(AdPriorityString);

                    } else {

                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(ChatActivityWeChat.this);


                        if (!AdPriorityString.equals("disable")) {

                            displayCustomizableBanners(AdPriorityString);

                        } else {

                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(ChatActivityWeChat.this);


                            if (!AdPriorityString.equals("disable")) {

                                displayCustomizableBanners(AdPriorityString);

                            }
                        }
                    }
                }

            } else {

                parentAdsContainer.setVisibility(View.GONE);

            }
        } catch (Exception ex) {

        }
    }

    private RelativeLayout mAdChoicesContainer;

    /**
     * The AdChoicesView for this unit.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * The NativeBannerAd for this unit.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;

    /**
     * The RelativeLayout holding this unit.
     */
    private RelativeLayout mNativeBannerAdContainer;

    /**
     * mAdView is re-inflated on every Facebook request. isAdViewAdded is set on the first
     * successful load and never reset, so addView on the container runs at most once per activity
     * instance. mAdChoicesView is likewise created only once.
     */
    private LinearLayout mAdView;
    private boolean isAdViewAdded;

    /**
     * Fills the inflated banner layout from the ad. The call-to-action button becomes INVISIBLE
     * when the ad has none. The whole view is registered with the icon view as the media slot, but
     * only the button is passed as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {


        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the visible layout to Facebook, destroys any earlier banner, inflates a new unit
     * layout and starts an asynchronous load. The result arrives in the listener: onAdLoaded shows
     * it, and onError may hand over to Google.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);


        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        // The placement id comes from preferences under AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
        // with the string resource of the same name as the default.
        String currentPlacementID = prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE));

        mNativeBannerAd = new NativeBannerAd(this, currentPlacementID);

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("typeAd", "========facebook " + "adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook " + "errorMessage----------- " + adError.getErrorMessage());

                try {

                    FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- " + adError.getErrorMessage());

                    // Falls back to the Google loader once per displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        ChatActivityWeChat.this.displayGoogleBannerAds();
                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // Callbacks from an ad other than the current mNativeBannerAd, such as one
                    // destroyed by a later request, are ignored by this identity check.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore ads other than the current one
                        return;
                    }
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Any earlier registration is removed before inflateAd registers the view
                    // again.
                    mNativeBannerAd.unregisterView();

                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityWeChat.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityWeChat.this);
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                int id = view.getId();
                            }
                            return false;
                        }
                    });

                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // MediaCacheFlag.ALL asks the SDK to cache all media assets before onAdLoaded fires.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the visible layout to Google and builds an AdLoader for a unified native ad. The
     * unit id comes from the "admob_small_banner_id" preference, with the KEY_ADMOB_BANNER
     * resource as the default.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);



        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(ChatActivityWeChat.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {


                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // A fresh view is inflated for every loaded ad and kept in the adView
                            // field, so onDestroy releases the latest one.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);

                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder first leaves exactly one ad view in it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);

                        } catch (Exception ex) {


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

        // Only failures are handled by this listener. Successful loads arrive in the
        // onUnifiedNativeAdLoaded callback registered above.
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        Log.e("GOOGLETest", "adId" + "----- " + "onAdFailedToLoad" + "---" + "errorCode" + "-----| " + errorCode);

                        // Falls back to the Facebook unit once per displayCustomizableBanners call.
                        if (!isBannerFallbackUsed) {
                            isBannerFallbackUsed = true;
                            ChatActivityWeChat.this.displayFacebookBannerAds();
                        }
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Each asset view must be registered on the UnifiedNativeAdView before it is filled.
     * setNativeAd comes last so the SDK links the ad to the populated views. A missing icon
     * collapses its view (GONE); a missing advertiser keeps its space (INVISIBLE).
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();


        // The video callback only defers to the default behaviour at the end of playback.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {

            adView.getIconView().setVisibility(View.GONE);

        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

            adView.getIconView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.getAdvertiser() == null) {

            adView.getAdvertiserView().setVisibility(View.INVISIBLE);

        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

            adView.getAdvertiserView().setVisibility(View.VISIBLE);

        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Holds the most recent Google native ad view. It is replaced on each load and destroyed in
     * onDestroy.
     */
    UnifiedNativeAdView adView;
    /**
     * Reset to false by every displayCustomizableBanners call. The first failure from either
     * network sets it and switches to the other network. A failure of that second attempt sees
     * true and stops. Example: Facebook errors, Google is tried, Google fails, and no further
     * request is made.
     */
    private boolean isBannerFallbackUsed;

    /**
     * Loads a banner only when the server-side small-banner status is true and a network is
     * available. "fan" selects Facebook; "admob" or any other string selects Google. Exceptions
     * thrown while starting either loader are caught here.
     */
    public void displayCustomizableBanners(String typeAd) {

        isBannerFallbackUsed = false;
        boolean statusSmallBanner = AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityWeChat.this);

        if ( statusSmallBanner && NetworkUtil.isNetworkAvailable(this)) {

            if (typeAd.equals("fan")) {

                Log.e("typeAd", "========typeAd " + "  FACEBOOK-------------- " + typeAd);

                try {
                    displayFacebookBannerAds();
                } catch (Exception e) {
                    Log.e("typeAd", "========" + "facebookAdsExceptions------------- " + e.getMessage());

                }
            } else if(typeAd.equals("admob")) {
                Log.e("typeAd", "========" + "typeAd " + "  GOOGLE---------------- " + typeAd);
                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {
                }

            }else{

                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {
                }
            }
        }
    }
}
