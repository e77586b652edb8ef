/*
 * Shows one stored conversation in a chat view and lets the user delete it, with a small native ad
 * banner when no purchase removes ads. The "user" and "table" intent extras set From and
 * userNameForDb. setResetData reads that table's rows into chatView, and addMessage appends live
 * messages whose sender equals From. Each open raises three counters in the default preferences.
 * Ads pass from displayAds to displayCustomizableBanners to the Facebook or AdMob loader, and a
 * failed load may switch once to the other network, guarded by isBannerFallbackUsed. Deleting the
 * conversation or pressing back restarts HomeActivity and finishes this activity.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Other classes reach the open instance through the static reference. addMessage is the entry
 * point for pushing new messages into the visible chat.
 */
public class ChatActivityKakaoTalk extends AppCompatActivity {
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static ChatActivityKakaoTalk reference;
    /**
     * Static, so its contents outlive this activity. onCreate clears onlyUrlDataStrings and then
     * appends image urls to it.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    /**
     * Holds the image url of each item in onlyUrlData, in the same order, rebuilt on every
     * onCreate.
     */
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
    boolean statusBlock = false;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    public Menu mainMenu;
    public RelativeLayout MainLayout;
    AlertDialog.Builder builder;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUser;
    public DatabaseHandlerKakaoTalk db;
    RelativeLayout parentView;
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Null when the "backTo" extra is absent. Only the value "all_messages" changes where
     * onBackPressed returns to.
     */
    String backTo;
    CardView AdsCard;
    /**
     * The rating counter after this open's increment, as also written to preferences.
     */
    public int CurrentRateCount;
    public Toolbar toolbar;
    public ImageView UPScroll;
    public BlockUsersObjectKakaoTalk currentBlockObject;
    /**
     * Table name from the "table" extra. Every database read and delete for this chat uses it.
     */
    public String userNameForDb;
    /**
     * The ad counter after this open's increment.
     */
    public int CurrentAdsCount;
    /**
     * Sender name from the "user" extra. It is the toolbar title and the author of every added
     * Message, and addMessage drops messages from any other sender.
     */
    public String From;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer; @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    /**
     * Keeps mAdView from being added to its container twice. Once set, it stays true for the life
     * of the activity.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared at the start of displayCustomizableBanners and set by the first failure handler that
     * switches networks. A second failure therefore ends the chain instead of bouncing between the
     * two loaders forever.
     */
    private boolean isBannerFallbackUsed;
    private RelativeLayout mAdChoicesContainer;
    private RelativeLayout mNativeBannerAdContainer;    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * The most recent AdMob view, destroyed in onDestroy.
     */
    UnifiedNativeAdView adView;
    public ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, which returns null until the layout is set.
        setContentView(R.layout.activity_chat_viber);

        /*  Find view by IDs  */
        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);
        // Published early so other components can reach this instance while the rest of onCreate
        // runs.
        reference = this;
        MainLayout = findViewById(R.id.mainLayout);

        /*  Initializing Objects  */
        db = new DatabaseHandlerKakaoTalk(this);
        dbBlockUser = new DatabaseHandlerBlockUsersKakaoTalk(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();
        // Both preference pairs open the same default file, so values written through either
        // editor are visible through both.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(this);
        // True when the purchase is recorded. In that case the whole ad container is hidden.
        boolean status = objectRemoveAds.isStatusInAppPurchase();

        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        // The two ad layouts are looked up only when there is no purchase and the network is up.
        // Otherwise they stay null, and displayFacebookBannerAds and displayGoogleBannerAds use
        // them without a check, so those methods rely on this branch having run.
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {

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


        /* Getting only image urls   */
        onlyUrlData = Utils.getJSONDataItemsList();
        // Cleared first so that repeated opens do not pile up urls in the static list.
        onlyUrlDataStrings.clear();
        for (JSONDataItems data : onlyUrlData) {
            onlyUrlDataStrings.add(data.getImageUrl());
        }

        try {
            // Yields null rather than failing when the extra is missing, and onBackPressed checks
            // for null.
            backTo = getIntent().getStringExtra("backTo");
        } catch (Exception e) {
        }

        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);
        /*  ToolBar Setup   */
        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = findViewById(R.id.up);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* Counting screen opens for ads and rating   */
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();

        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        // Same read-add-write pattern for the rating counter, so each open of this screen adds
        // exactly one.
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        chatView = findViewById(R.id.chatview);
        // Text messages get two builders, one inflating the left-aligned item layout and one the
        // right-aligned layout. Both produce the same holder type bound to this activity.
        chatView.registerMessageViewBuilder(TextContent.class,   new BuilderManager.ViewBuilder() {
                            @Override
                            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                                return new TextViewHolderKakaoTalk(ChatActivityKakaoTalk.this, getLayoutInflater().inflate
                                        (R.layout.message_item_text_left, parent, false));
                            }
                        }, new BuilderManager.ViewBuilder() {
                            @Override
                            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                                return new TextViewHolderKakaoTalk(ChatActivityKakaoTalk.this, getLayoutInflater().inflate
                                        (R.layout.message_item_text_right, parent, false));
                            }
                        }
        );
        // Timestamps have a single layout, so only one builder is registered.
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new TimestampViewHolderKakaoTalk(getLayoutInflater().inflate
                                (R.layout.message_item_timestamp, parent, false));
                    }
                }
        );
        chatView.enableAutoScroll(true);

        // The panel and the chat view are linked both ways: the panel knows its chat view, and the
        // chat view holds the panel.
        InputPanelKakaoTalk inputPanel = new InputPanelKakaoTalk(this, this);
        inputPanel.setChatView(chatView);
        chatView.setInputPanel(inputPanel);

        // This must come after the builders are registered and after From and userNameForDb are
        // read, because it adds both content types and queries by table name.
        setResetData();

        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up button jumps to the oldest message.
                chatView.scrollToTop();
            }
        });

        try {

            // The default comes from a string resource parsed as an int. A stored 2 becomes 3. If
            // parsing throws, the catch below skips the update and the stored counter stays
            // unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter += 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception e) {
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it gets the same HomeActivity restart.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ad objects are released here. The native banner is also nulled so that a late
        // onAdLoaded sees null and returns early.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // Cleared only if no newer instance has already replaced the reference.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_others, menu);
        // Kept so other code can reach the menu after it is built.
        mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        // The delete item only opens a confirmation. All other items go to the default handling.
        if (id == R.id.delete) {
            OpenDialogWithDeleteOptions();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a long snackbar anchored to parentView, with its background and text recolored.
     */
    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(this.parentView, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#125688"));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    /**
     * On YES, the dialog drops this user's table. On success it starts HomeActivity with
     * "needRefresh" set and finishes this screen. On failure it only logs and stays open.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyleRadioList);
        builder.setMessage("Are you sure you want delete this conversation ?");
        builder.setPositiveButton("YES", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is closed before the drop, so it goes away whatever the
                        // result.
                        dialog.cancel();
                        Toast.makeText(ChatActivityKakaoTalk.this, "Please wait", Toast.LENGTH_LONG).show();
                        // The drop runs synchronously on the UI thread, after the toast has been
                        // queued.
                        boolean status = db.dropTableKakaoTalk(userNameForDb, From);
                        if (status) {
                            Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                            Intent intent = new Intent(ChatActivityKakaoTalk.this, HomeActivity.class);
                            intent.putExtra("needRefresh", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.e("rrrrrrrr", "status #---------------- " + status);
                        }
                    }
                });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Mode 1 calls onlyKeepOneDayDataKakaoTalk for this table and leaves the chat view as it is.
     * Mode 3 drops the table and leaves the screen. Any other mode, including 2, does nothing
     * apart from logging.
     */
    public void DeleteMessage(int mode) {
        Log.e("delete", "1================/ " + mode);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (mode) {
            case 1:
                db.onlyKeepOneDayDataKakaoTalk(userNameForDb);
                break;
            case 3:
                boolean status = db.dropTableKakaoTalk(userNameForDb, From);
                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);
                    // remove user and restart activity
                    if (KakaoTalkFragment.reference != null) {

                        KakaoTalkFragment.reference.refreshData();

                        Intent intent = new Intent(this, HomeActivity.class);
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

        // An existing HomeActivity is finished so the one started below replaces it instead of
        // stacking.
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The null check comes first, so a missing extra falls to the else branch instead of
        // throwing.
        if (backTo != null && backTo.equals("all_messages")) {
            intent.putExtra("from", "ALL_MESSAGES");
        } else {
            intent.putExtra("from", "KAKAO TALK");
        }

        startActivity(intent);
        finish();
    }

    /**
     * With three rows, the chat gets one timestamp (from the first row's full time), three text
     * messages, and then the third message again with the end flag set: five items in all. An
     * empty result adds nothing and only scrolls.
     */
    public void setResetData() {

        /*  Loading the stored messages of this user into the chat view  */
        List<UserChatModel> fetchedData = db.getUserTextMessagesKakaoTalk(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetchedData.size() + "tableName======/ " + userNameForDb);
        int position = 0;
        int ModelSize = fetchedData.size();
        for (UserChatModel model : fetchedData) {
            ++position;
            // The timestamp item appears only once, before the first row.
            if (position == 1) {
                chatView.add(new Message(0, From, null, "", new TimestampContent(model.getFullTimeStamp()), false, false));
            }

            Log.e("hashh", "text*--------/ " + model.getText());
            Log.e("hashh", "time*--------/ " + model.getTimestamp());
            Log.e("hashh", "icon*--------/ " + model.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(model.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + position);

            // Each Message gets id 0, sender From, the row's icon and time, and two false flags.
            chatView.add(new Message(0, From, model.getIcon(), model.getTimestamp(), new TextContent(model.getText()), false, false));

            // The last message is added once more with the end flag set.
            if (position == ModelSize) {
                // Only this repeated copy of the last row has the final flag set to true.
                chatView.add(new Message(0, From, model.getIcon(), model.getTimestamp(), new TextContent(model.getText()), false, true));
            }


        }

        chatView.enableAutoScroll(true);
        // Scrolling to the bottom leaves the newest message in view after loading.
        chatView.scrollToBottom();

    }

    /**
     * enableAutoScroll is called before the null check, so the check cannot protect that call. A
     * message whose getFrom() is null throws at the equality check.
     */
    public void addMessage(Message message) {
        chatView.enableAutoScroll(true);
        if (chatView != null) {
            // Only messages of the user shown in this chat are added.
            if (message.getFrom().equals(From)) {
                // Set before add so the newly added message scrolls into view.
                chatView.mForceToBottom = true;
                chatView.add(message);
            }
        }

    }

/**
 * Tries the four small-banner priorities in order and uses the first one not equal to "disable".
 * If priority 1 is "disable" and priority 2 is "fan", Facebook is used. If all four are "disable",
 * nothing is shown. Any exception is swallowed, which leaves the container as it was.
 */
public void displayAds() {

    try {
        if (!objectRemoveAds.isStatusInAppPurchase()) {

            String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
            Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableBanners(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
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
     * The title shows the advertiser name. The call-to-action button becomes INVISIBLE, keeping
     * its space, when the ad has none. Only the button is passed as clickable, with the icon view
     * supplied separately to registerViewForInteraction.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {


        // Create native UI using the ad metadata.
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the clickable Views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views together with the native icon view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    /**
     * The two networks fall back to each other once per displayCustomizableBanners call: a Facebook
     * error calls displayGoogleBannerAds, and a failed AdMob load calls this method. Any previous native banner is destroyed before
     * the new one replaces it. The placement id comes from preferences and falls back to the
     * string resource.
     */
    public void displayFacebookBannerAds() {

        // Only one network's layout is visible at a time.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // The old ad is destroyed before it is replaced. Callbacks from it are then ignored by the
        // identity check in onAdLoaded.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Add the Ad view into the Ad container.
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflate the Ad view.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        // Add the AdChoices icon

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id is stored in preferences, with the string resource as fallback.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // The first Facebook error switches to AdMob. A later failure there finds the
                    // flag set and stops.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the Ad Choices icon

                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityKakaoTalk.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }


                    // Inflating Native Banner Ad
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityKakaoTalk.this);
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }
                            // Returning false leaves the touch unconsumed, so the ad's own click
                            // handling still receives it.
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
     * The unit id comes from the "admob_small_banner_id" preference, with the string resource as
     * fallback. A loaded ad replaces whatever fl_adplaceholder held. A failed load switches once
     * to Facebook.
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
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Inflated with no parent, filled in, and then added after
                            // removeAllViews, so the placeholder never holds more than one ad.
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
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

                // The first AdMob failure switches to Facebook. The shared flag stops a second
                // switch.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }

        }).build();

        // Each call to this method issues a single load request.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Binds each asset view to adView, fills the headline, body and button text, and then shows or
     * hides the optional icon and advertiser.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        // The end-of-video callback only calls the parent implementation.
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

        // Icon and advertiser may be missing, so they are checked before display.
        if (nativeAd.getIcon() == null) {
            // A missing icon is GONE and frees its space. A missing advertiser below is INVISIBLE
            // and keeps its space.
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

        // Called after every asset view is set, so the SDK registers the populated views.
        adView.setNativeAd(nativeAd);


    }

    public void displayCustomizableBanners(String type){
        // Reset on each call, so every banner request may switch networks once.
        isBannerFallbackUsed = false;

        // Nothing loads unless the server-side switch is on and the network is available.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityKakaoTalk.this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (type.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);

                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }

                } else if (type.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + type);
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }

                }
            }
        }
    }
}
