/*
 * Shows one stored conversation as a chat screen and manages a small native ad banner above or
 * below it. onCreate reads the sender name and table name from the launching intent, registers
 * view builders, fills the chat through setResetData, and increments three counters in the default
 * shared preferences. A static reference lets other code push new messages in through addMessage,
 * which accepts only messages from the sender that was opened. Ads start from displayAds, which
 * passes the first enabled priority to displayCustomizableBanners; the Facebook and Google loaders
 * each fall back to the other at most once, guarded by isBannerFallbackUsed.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderInstagram;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderInstagram;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelInstagram;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityInstagram extends AppCompatActivity {
    /**
     * This pair and prefs/edit below both point at the same default shared preferences; the rating
     * and ads counters go through this pair, and the ad unit ids and interstitial counter go
     * through the other.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;
    public DatabaseHandlerInstagram db;
    public Toolbar toolbar;
    public ChatView chatView;
    /**
     * From is the toolbar title, the sender on every Message built in setResetData, and the value
     * addMessage matches against; userNameForDb names the table that is read, trimmed or dropped.
     */
    public String From, userNameForDb;
    /**
     * Only the exact value "all_messages" changes where back navigation lands; null or any other
     * value takes the default tab.
     */
    String backTo;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed.
     */
    public static ChatActivityInstagram reference;
    public ImageView UPScroll;
    RelativeLayout parentView;
    /**
     * Both counters are read, incremented by one and committed once per onCreate; this activity
     * does not read them again afterwards.
     */
    public int CurrentRateCount;
    public int CurrentAdsCount;
    public Menu mainMenu;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    public RelativeLayout MainLayout;
    AlertDialog.Builder builder;
    boolean statusBlock = false;
    DatabaseHandlerBlockUsersInstagram dbBlockUser;
    public BlockUsersObjectInstagram currentBlockObject;

    /**
     * Static, so the lists are shared by every instance and survive the activity;
     * onlyUrlDataStrings holds the image URL of each item in onlyUrlData, in the same order.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
    RemoveAds objectRemoveAds;

    RelativeLayout parentAdsContainer;
    CardView AdsCard;
    UnifiedNativeAdView adView;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mAdChoicesContainer;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Keeps the inflated Facebook banner layout from being added to its container more than once
     * across loads.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false by displayCustomizableBanners and set to true by the first failure handler
     * that switches networks.
     */
    private boolean isBannerFallbackUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);
        parentView = (RelativeLayout) findViewById(R.id.parentView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        reference = this;
        MainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        db = new DatabaseHandlerInstagram(this);
        dbBlockUser = new DatabaseHandlerBlockUsersInstagram(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(ChatActivityInstagram.this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(this);
        // A completed purchase hides the whole ad container here and again in displayAds.
        boolean premiumPurchaseStatus = objectRemoveAds.isStatusInAppPurchase();

        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        // The two network layouts are looked up only when nothing was purchased and a network is
        // available; in every other case the ad container is hidden. No ad request starts in
        // onCreate.
        if (!premiumPurchaseStatus) {
            {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    try {
                        googleAdsLayout = findViewById(R.id.googleAdsLayout);
                        facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                    } catch (Exception e) {
                    }
                } else {
                    parentAdsContainer.setVisibility(View.GONE);
                }
            }
        } else
            parentAdsContainer.setVisibility(View.GONE);

        // Refills the static string list on every creation, clearing it first.
        onlyUrlData = Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        // Each item contributes its image URL, so both static lists end up the same length.
        for (JSONDataItems jsonDataItems : onlyUrlData)
            onlyUrlDataStrings.add(jsonDataItems.getImageUrl());

        try {
            // A missing extra leaves backTo null, which onBackPressed checks before comparing.
            backTo = getIntent().getStringExtra("backTo");
        } catch (Exception e) {
        }
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);

        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = (ImageView) findViewById(R.id.up);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing key starts at 0. For example, a stored value of 4 becomes 5 and is written
        // back with commit, which writes synchronously before the next line runs.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();


        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // Same read, increment and commit pattern as the ads counter, so the first open ever
        // stores 1.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        chatView = (ChatView) findViewById(R.id.chatview);
        // Text content gets two builders, the first inflating the left-side item layout and the
        // second the right-side one; timestamps get a single builder.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderInstagram(ChatActivityInstagram.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderInstagram(ChatActivityInstagram.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });

        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderInstagram(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);
        // The panel and the chat view are linked in both directions, first the panel to the view
        // and then the view to the panel.
        InputPanelInstagram inputPanel = new InputPanelInstagram(this, this);
        inputPanel.setChatView(chatView);

        chatView.setInputPanel(inputPanel);

        // Runs after both builders are registered, so every TextContent and TimestampContent
        // message it adds has a builder.
        setResetData();

        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.scrollToTop();
            }
        });

        // ** INTERSTIAL CODE ******************
        try {
            // When the key is absent, the default is a string resource parsed as an int. A
            // non-numeric value throws, and the empty catch then skips the increment and the write
            // entirely.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Releases the Google native ad view and the Facebook native banner if they were shown.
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
        // The guard keeps an older instance being destroyed from clearing a reference that a newer
        // instance already replaced.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_others, menu);
        // Kept so other code can reach the inflated menu items later.
        mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the delete item is handled here; every other item goes to the superclass.
        if (id == R.id.delete) {
            OpenDialogWithDeleteOptions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a long snackbar anchored on parentView with a fixed background colour and white text;
     * the text view is found by the design library's snackbar_text id.
     */
    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(parentView, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.parseColor("#125688"));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for confirmation before dropping the whole conversation table.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivityInstagram.this, R.style.MyAlertDialogStyleRadioList);

        builder.setMessage("Are you sure you want delete this conversation ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Toast.makeText(ChatActivityInstagram.this, "Please wait", Toast.LENGTH_LONG).show();
                // On success the home screen is started with needRefresh set and this activity
                // finishes. On failure only a log line is written, the dialog is already closed
                // and the chat stays open.
                boolean status = db.dropTableInstagram(userNameForDb, From);
                if (status) {
                    Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                    Intent intent = new Intent(ChatActivityInstagram.this, HomeActivity.class);
                    intent.putExtra("needRefresh", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else
                    Log.e("rrrrrrrr", "status #---------------- " + status);
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Option 1 hands the table name to the database's one-day trim call and leaves the screen as
     * it is. Option 3 drops the table for this table and sender. Any other value, for example 2,
     * does nothing beyond logging.
     */
    public void DeleteMessage(int option) {
        Log.e("delete", "1================/ " + option);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);
        switch (option) {
            case 1:
                db.onlyKeepOneDayDataInstagram(userNameForDb);
                break;
            case 3:
                boolean status = db.dropTableInstagram(userNameForDb, From);
                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);
                    // After a successful drop the activity always finishes, but the fragment is
                    // refreshed and the home screen started only when the fragment's static
                    // reference exists.
                    if (InstagramFragment.reference != null) {
                        InstagramFragment.reference.refreshData();
                        Intent intent = new Intent(ChatActivityInstagram.this, HomeActivity.class);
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
        // Finishes any existing home screen before starting a new one, so the new one does not
        // stack on top of an old instance.
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }
        Intent intent = new Intent(ChatActivityInstagram.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // backTo is null-checked before equals. "all_messages" maps to the ALL_MESSAGES tab extra,
        // and null or anything else maps to the other tab value.
        if (backTo != null && backTo.equals("all_messages"))
            intent.putExtra("from", "ALL_MESSAGES");
        else
            intent.putExtra("from", "INSTAGRAM");

        startActivity(intent);
        finish();
    }

    /**
     * For n fetched rows this adds one timestamp built from the first row's full timestamp, then
     * the n text messages, then one more copy of the last row with the final flag true. Three rows
     * give 1 + 3 + 1 = 5 entries. An empty result adds nothing and only scrolls.
     */
    public void setResetData() {
        ArrayList<UserChatModel> fetchedData = (ArrayList<UserChatModel>) db.getUserTextMessagesInstagram(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetchedData.size() + "tableName======/ " + userNameForDb);
        int count = 0;
        int sizeData = fetchedData.size();
        for (UserChatModel modelTemp : fetchedData) {
            count++;
            if (count == 1)
                chatView.add(new Message(0l, From, null, "", new TimestampContent(modelTemp.getFullTimeStamp()), false, false));

            Log.e("hashh", "text*--------/ " + modelTemp.getText());
            Log.e("hashh", "time*--------/ " + modelTemp.getTimestamp());
            Log.e("hashh", "icon*--------/ " + modelTemp.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(modelTemp.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + count);
            chatView.add(new Message(0l, From, modelTemp.getIcon(), modelTemp.getTimestamp(), new TextContent(modelTemp.getText()), false, false));
            if (count == sizeData)
                chatView.add(new Message(0l, From, modelTemp.getIcon(), modelTemp.getTimestamp(), new TextContent(modelTemp.getText()), false, true));
        }
        // Auto-scroll is switched on again before the explicit scroll to the bottom, so the newest
        // row is visible after loading.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();
    }

    /**
     * Messages whose sender differs from From are ignored without notice. A matching one sets
     * mForceToBottom before it is added, so the list jumps to it.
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
     * Tries priorities 1 to 4 in order and passes the first value that is not "disable" on. For
     * example, priority 1 "disable" and priority 2 "fan" load Facebook. If all four are disabled,
     * nothing loads and the container stays visible. Any exception is swallowed.
     */
    public void displayAds() {
        try {
            boolean AdsRemoveStatus = objectRemoveAds.isStatusInAppPurchase();
            if (!AdsRemoveStatus) {
                String AdsPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdsPriorityString);
                if (!AdsPriorityString.equals("disable"))
                    displayCustomizableBanners(AdsPriorityString);
                else {
                    AdsPriorityString = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!AdsPriorityString.equals("disable"))
                        displayCustomizableBanners(AdsPriorityString);
                    else {
                        AdsPriorityString = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!AdsPriorityString.equals("disable"))
                            displayCustomizableBanners(AdsPriorityString);
                        else {
                            AdsPriorityString = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!AdsPriorityString.equals("disable"))
                                displayCustomizableBanners(AdsPriorityString);
                        }
                    }
                }
            } else
                parentAdsContainer.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }


    /**
     * Binds the advertiser name, social context, sponsored label and call-to-action text to the
     * unit layout. The button is hidden but keeps its space when the ad has no call to action.
     * Only the button is registered as clickable, with the icon view passed as the media view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context mContext) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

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
     * Shows the Facebook container and hides the Google one, then requests a fresh native banner.
     * A load error falls back to the Google banner. Only one fallback is made per display
     * attempt, so two failing networks do not keep alternating requests.
     */
    public void displayFacebookBannerAds() {
        // The two network layouts are swapped before loading, so the Google area is hidden even if
        // this load later fails.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // The previous banner is destroyed before a new one replaces the field, so only the latest
        // request stays live.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // The placement id comes from preferences, with a string resource as the default when the
        // key is absent.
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
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore ads that are not the current request
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Clears any earlier view registration before inflateAd registers the layout
                    // again for this ad.
                    mNativeBannerAd.unregisterView();


                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityInstagram.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }


                    inflateAd(mNativeBannerAd, mAdView, ChatActivityInstagram.this);


                    // The listener returns false, so touches are never consumed and still reach
                    // the ad's own handling.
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

        // Loading is asynchronous and fills the banner only through onAdLoaded; failures arrive in
        // onError.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Shows the Google area, hides the Facebook one and builds a native ad loader whose unit id
     * comes from preferences, with a string resource as the default.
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
                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Each successful load inflates a fresh view and replaces whatever the
                            // placeholder held; the field keeps the latest view so onDestroy can
                            // release it.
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

        // Video assets start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // The mirror of the Facebook error path: the first failure in a display attempt
                // switches to Facebook, and a second failure stops there.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        // Returns at once; the loaded ad or the failure arrives later in the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The headline, body and call to action are always set. A missing icon is removed from the
     * layout, while a missing advertiser stays invisible but keeps its space. setNativeAd comes
     * last, after every asset view is registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Register the asset views with the UnifiedNativeAdView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser may be missing, so check before displaying them.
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
     * Clearing the fallback flag gives each call one switch between networks. Nothing loads unless
     * the server status allows it and a network is available. "fan" loads Facebook, while "admob"
     * or any other value loads Google. For example, "fan" that fails tries Google once, and if
     * Google also fails, the flag stops any further switching.
     */
    public void displayCustomizableBanners(String whichAds) {
        isBannerFallbackUsed = false;
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (whichAds.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + whichAds);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }

                } else if (whichAds.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + whichAds);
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
