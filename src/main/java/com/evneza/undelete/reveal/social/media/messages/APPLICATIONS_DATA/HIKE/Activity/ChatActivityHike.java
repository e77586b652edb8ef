/*
 * Shows one stored Hike conversation as a chat thread, lets the user delete it, and runs a small
 * banner ad slot served by either Facebook or AdMob. onCreate reads the "user" and "table" intent
 * extras, wires the ChatView with text and timestamp view holders and an InputPanelHike, then
 * calls setResetData to load the table's rows from DatabaseHandlerHike. Other classes can reach
 * the live instance through the static reference, for example to push a new message through
 * addMessage, which only accepts messages from the sender being shown. displayAds walks four
 * priority settings and passes the first one that is not "disable" to displayCustomizableBanners.
 * That method resets a fallback flag shared by the Facebook and AdMob loaders, so a failure in one
 * network can hand over to the other only once per call.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUsersObjectHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderHike;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderHike;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelHike;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityHike extends AppCompatActivity {

    /**
     * Holds the running instance. onCreate sets it and onDestroy clears it, but only if it still
     * points to this instance, so a newer screen opened before the old one is destroyed keeps its
     * reference.
     */
    public static ChatActivityHike reference;
    /**
     * Opened in onCreate. It supplies the message rows for setResetData and carries out both kinds
     * of deletion.
     */
    public DatabaseHandlerHike db;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    /**
     * From is the "user" extra. It is used as the toolbar title, as the sender of every message
     * built here, and as the filter in addMessage. userNameForDb is the "table" extra and names
     * the table that holds the rows.
     */
    public String userNameForDb, From;
    /**
     * Taken from the "backTo" extra. When it equals "all_messages", onBackPressed returns to the
     * all-messages view. Any other value, null included, returns to the Hike view.
     */
    String backTo;
    public RelativeLayout MainLayout;
    public Toolbar toolbar;
    public Menu mainMenu;
    public ImageView UPScroll;
    public ChatView chatView;
    /**
     * These lists are static, so every instance shares them. onlyUrlData is replaced with Utils'
     * current list on each onCreate.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
    /**
     * sharedpreferences and prefs both read the default shared preferences, so their two editors
     * write to the same store. This pair holds the rating and ad counters; prefs holds the
     * interstitial counter and the ad unit ids.
     */
    public SharedPreferences sharedpreferences;
    SharedPreferences prefs;
    public int CurrentRateCount, CurrentAdsCount;
    public SharedPreferences.Editor editor;
    SharedPreferences.Editor edit;
    public BlockUsersObjectHike currentBlockObject;
    boolean statusBlock = false;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    RemoveAds objectRemoveAds;
    /**
     * Makes sure mAdView is added to the Facebook container only on the first successful load.
     */
    private boolean isAdViewAdded;
    /**
     * One-shot guard for the Facebook and AdMob hand-over. displayCustomizableBanners clears it,
     * and the first failure callback sets it before switching networks.
     */
    private boolean isBannerFallbackUsed;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    RelativeLayout parentAdsContainer;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    CardView AdsCard;
    UnifiedNativeAdView adView;
    AlertDialog.Builder builder;
    RelativeLayout parentView;

    /**
     * Everything the chat needs is set up here before any rows are loaded. This covers the
     * toolbar, the databases, the preference editors, the ad container and the view builders.
     * setResetData runs last because it adds messages to chatView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);
        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);
        reference = this;
        MainLayout = findViewById(R.id.mainLayout);
        db = new DatabaseHandlerHike(this);
        dbBlockUser = new DatabaseHandlerBlockUsersHike(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(ChatActivityHike.this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(ChatActivityHike.this);
        // A true status means ads are removed, so the whole ad container is hidden. The container
        // is also hidden when there is no network.
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();

        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (!statusInAppPurchase) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    // The two ad layouts are looked up only on the branch where ads may appear. On
                    // the other branches these fields stay null.
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                } catch (Exception e) {

                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }


        // onlyUrlDataStrings is static. Each onCreate clears it and refills it with the image
        // URLs of the current list.
        onlyUrlData = Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        for (JSONDataItems obj : onlyUrlData) {
            onlyUrlDataStrings.add(obj.getImageUrl());
        }

        try {
            backTo = getIntent().getStringExtra("backTo");
        } catch (Exception e) {

        }

        // From may be null if the extra is missing. In that case the toolbar title is empty, and
        // addMessage compares senders against null.
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);
        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = findViewById(R.id.up);
        // getSupportActionBar returns the toolbar just set, so these calls enable the up arrow on
        // it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Each visit to this screen raises the stored ad counter by one; a stored 4 becomes 5.
        // commit writes it synchronously before the rating counter is read.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();
        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // The rating counter gets the same increment, starting from 0 when the key is absent.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();
        chatView = findViewById(R.id.chatview);
        // TextContent gets two builders, one inflating the left bubble layout and one the right.
        // ChatView decides which of the two a message uses.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderHike(ChatActivityHike.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderHike(ChatActivityHike.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });
        // Timestamp rows have a single builder with their own layout.
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderHike(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);

        // The input panel is linked to chatView in both directions: it gets the view, and the view
        // gets the panel.
        InputPanelHike inputPanel = new InputPanelHike(this, this);
        inputPanel.setChatView(chatView);
        chatView.setInputPanel(inputPanel);

        // Must follow the builder registration, or the added messages would have no view holder to
        // render them.
        setResetData();
        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.scrollToTop();
            }
        });

        // The interstitial counter starts from the parsed default string resource when the key is
        // unset, so an unset key stores that default plus one. A parse failure or other exception
        // skips the update entirely.
        try {
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }
    }

    /**
     * Routes the toolbar up arrow through onBackPressed, so it goes to the same HomeActivity
     * destination as the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AdMob view and the Facebook native banner are destroyed here.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // The static reference is cleared only when it still names this instance, so a newer
        // instance is not unhooked.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_others, menu);
        // Kept so the menu can be reached later.
        mainMenu = menu;
        return true;
    }

    /**
     * Only the delete item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.delete:
                OpenDialogWithDeleteOptions();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a long snackbar on parentView with a fixed blue background. The inner text view is
     * found through the support design snackbar_text id so its text can be set to white.
     */
    public void showSnackbar(String msg){
        Snackbar message = Snackbar.make(parentView,
                msg, Snackbar.LENGTH_LONG);
        View sbView = message.getView();
        sbView.setBackgroundColor(Color.parseColor("#125688"));
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        message.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before deleting the whole conversation. CANCEL only closes the dialog.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivityHike.this, R.style.MyAlertDialogStyleRadioList);

        // Set the alert dialog message
        builder.setMessage("Are you sure you want delete this conversation ?");

        // Add Yes Button to dialog box
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Toast.makeText(ChatActivityHike.this, "Please wait", Toast.LENGTH_LONG).show();
                        // dropTableHike removes this conversation using the table name and sender.
                        // On success, HomeActivity is started with needRefresh set to true and
                        // this screen finishes. On failure the status is only logged and the user
                        // stays here.
                        boolean status = db.dropTableHike(userNameForDb, From);
                        if (status) {
                            Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                            Intent intent = new Intent(ChatActivityHike.this, HomeActivity.class);
                            intent.putExtra("needRefresh", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ChatActivityHike.this.finish();
                        } else {
                            Log.e("rrrrrrrr", "status #---------------- " + status);
                        }
                    }
                });
        // Add No Button to dialog box
        builder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Duration selects how much to delete. 1 keeps only one day of rows in the table, and 3 drops
     * the conversation. Any other value does nothing.
     */
    public void DeleteMessage(int Duration) {
        Log.e("delete", "1================/ " + Duration);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (Duration) {
            case 1:
                // This branch does not reload the chat view; it only trims the stored rows.
                db.onlyKeepOneDayDataHike(userNameForDb);
                break;

            case 3:
                // After a successful drop, the Hike list is refreshed and HomeActivity is started,
                // but only when a HikeFragment is live. This screen finishes either way. A failed
                // drop only logs.
                boolean status = db.dropTableHike(userNameForDb, From);
                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);
                    if (HikeFragment.reference != null) {
                        HikeFragment.reference.refreshData();
                        Intent intent = new Intent(ChatActivityHike.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    ChatActivityHike.this.finish();
                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);
                }
                break;
        }
    }

    /**
     * Finishes any live HomeActivity, then starts a new one with a "from" extra. The extra is
     * "ALL_MESSAGES" when backTo equals "all_messages" and "HIKE" otherwise, including a null
     * backTo. Then this screen finishes.
     */
    @Override
    public void onBackPressed() {

        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The null check comes first, because backTo is null whenever the extra was not passed.
        if (backTo != null && backTo.equals("all_messages")) {
            intent.putExtra("from", "ALL_MESSAGES");

        } else {
            intent.putExtra("from", "HIKE");

        }

        startActivity(intent);
        ChatActivityHike.this.finish();

    }


    /**
     * Rebuilds the thread from the table's rows. With n rows it adds one timestamp item before the
     * first row, one text item per row, and then a second copy of the last row with the final flag
     * set to true. Three rows give 1 + 3 + 1 = 5 items, and one row gives 3 items. An empty table
     * adds nothing but still scrolls.
     */
    public void setResetData() {
        ArrayList<UserChatModel> data = (ArrayList<UserChatModel>) db.getUserTextMessagesHike(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + data.size() + "tableName======/ " + userNameForDb);
        int total = data.size();
        int i = 0;
        for (UserChatModel user : data) {
            i++;

            // The first row's full timestamp becomes the heading item, so it shows the date of the
            // oldest row returned.
            if (i == 1) {
                Message firstMessage = new Message(0, From, null, "", new TimestampContent(user.getFullTimeStamp()), false, false);
                chatView.add(firstMessage);
            }
            Log.e("hashh", "text*--------/ " + user.getText());
            Log.e("hashh", "time*--------/ " + user.getTimestamp());
            Log.e("hashh", "icon*--------/ " + user.getIcon());

            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(user.getFullTimeStamp()));

            Log.e("hashh", "#################################################---- " + i);

            Message message = new Message(0, From, user.getIcon(), user.getTimestamp(), new TextContent(user.getText()), false, false);
            chatView.add(message);

            // Checked after the ordinary item. With a single row, both this test and the first-row
            // test are true.
            if (i == total) {
                Message lastMessage = new Message(0, From, user.getIcon(), user.getTimestamp(), new TextContent(user.getText()), false, true);
                chatView.add(lastMessage);
            }
        }
        chatView.enableAutoScroll(true);
        // Auto-scroll is turned on again and the view jumps to the bottom, so the newest rows are
        // in view once loading ends.
        chatView.scrollToBottom();

    }

    /**
     * Adds a pushed message only when its sender equals From. Messages for other conversations are
     * ignored. mForceToBottom is set first so the view moves to the new item.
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
     * Tries the four small banner priority settings in order and uses the first that is not
     * "disable". For example, priority 1 "disable" and priority 2 "fan" give
     * displayCustomizableBanners("fan"). When all four are "disable" no ad is requested. Any
     * exception is swallowed, and with ads removed the container is hidden.
     */
    public void displayAds() {
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2);
                    } else {
                        String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3);
                        } else {
                            String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!AdPriorityString4.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString4);
                            }
                        }
                    }
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the advertiser name, social context, sponsored label and call-to-action text into the
     * inflated unit. The call-to-action button becomes INVISIBLE, keeping its space, when the ad
     * has none. Only that button is registered as clickable, and the icon view is passed as the ad
     * icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        // Setting the Text.
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(nativeBannerAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeBannerAd.getAdSocialContext());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeBannerAd.getSponsoredTranslation());


        // Downloading and setting the ad icon.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    /**
     * Shows the Facebook layout, hides the Google one and destroys any earlier banner before
     * building a new one. The ad unit id comes from prefs, with the string resource as the
     * default. The result arrives in the listener below.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) (getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false));
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        mNativeBannerAd = new NativeBannerAd(ChatActivityHike.this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            // Records the failure with Flurry. It then switches to AdMob only if no hand-over has
            // happened since the last displayCustomizableBanners call.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to the Google banner
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // A Facebook failure hands over to AdMob. AdMob's failure listener hands back to
                // Facebook, but only one hand-over is made per displayCustomizableBanners call.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- "+adError.getErrorMessage());
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignores callbacks from an ad that is no longer the current one, for instance
                    // after a newer request replaced mNativeBannerAd.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();
                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices icon is created only once and placed first in its
                        // container.
                        mAdChoicesView = new AdChoicesView(ChatActivityHike.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityHike.this);
                    // Returns false, so touches are never consumed and still reach the ad's own
                    // click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getId();
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google layout and requests one unified native ad. The unit id comes from prefs key
     * "admob_small_banner_id", with the banner string resource as the default.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(

                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // On load, a fresh ad_unified_admob_small view is filled in and
                            // replaces whatever fl_adplaceholder held. It is stored in the adView
                            // field so onDestroy can destroy it. Errors while inflating are
                            // swallowed.
                            FrameLayout frameLayout =
                                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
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
                // Fall back to the Facebook banner
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // The mirror of the Facebook error path. It switches to Facebook only if the one
                // allowed hand-over is still unused. For example, a "fan" call whose Facebook load
                // fails moves to AdMob, and if AdMob then fails too, nothing more is tried.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The asset views are registered first so that the getters below return them. The icon is
        // set to GONE when missing, giving up its space, while a missing advertiser is set to
        // INVISIBLE, keeping its space. setNativeAd comes last, after every asset has been filled.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Each call clears the fallback flag, which allows a single network hand-over for this
     * request. Nothing happens unless the server status for small banners is on and the network is
     * available. "fan" goes to Facebook, while "admob" and any other value go to AdMob.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        isBannerFallbackUsed = false;

        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }

                } else if (AdPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {

                    }
                } else {
                    // Unknown priority values fall through to AdMob, the same path as "admob".
                    try {
                        displayGoogleBannerAds();

                    } catch (Exception e) {

                    }
                }
            }
        }
    }
}
