/*
 * Shows the blocked users stored by DatabaseHandlerBlockUsersHike as a list, or an empty-state
 * layout when there are none. Each blocked user gets a profile icon: the icon of the first message
 * in its chat table from DatabaseHandlerHike, or a default drawable when its name has no table.
 * Around the list it runs ad logic. A small native banner is picked from a four-step priority
 * chain and may fall back to the other network once. A Google interstitial is preloaded in
 * onCreate. IronSource is initialised from a background task, and its ready callback compares a
 * local screen-open counter with a server count in shared preferences to decide whether to show an
 * interstitial. onBackPressed refreshes two fragments before leaving, and onDestroy releases the
 * ads, closes both databases and clears the static reference.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class BlockUserActivityHike extends AppCompatActivity implements InterstitialListener {
   /**
    * The two containers are switched so that after onCreate only one is visible: recyclerLayout
    * when there are blocked users, noDataLayout otherwise.
    */
   RelativeLayout noDataLayout,recyclerLayout;
    /**
     * Used as the IronSource user id when the advertiser id fetched in startIronSourceInitTask
     * comes back null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";
    SharedPreferences prefs;
    private RecyclerView recyclerView;
    private BlockUserAdapterHike mAdapter;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    public DatabaseHandlerHike db;

    RemoveAds objectRemoveAds;
    public static final String TITLE = "Blocked Users";
    public Toolbar mToolbar;
    /**
     * Static handle to the most recently created instance. onDestroy clears it only if it still
     * points to this instance, so destroying an older screen does not wipe the handle of a newer
     * one.
     */
    public static BlockUserActivityHike reference;
    /**
     * One editor is shared by every counter write, and each write is followed by commit(), so the
     * value is stored synchronously before the next read of prefs.
     */
    SharedPreferences.Editor edit;

    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    /**
     * Guards adding mAdView to the banner container. Android throws if a view that already has a
     * parent is added again, so a repeated Facebook load must not add it twice.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook and Google banner failure handlers, so at most one cross-network
     * retry happens per screen. If Facebook fails it calls Google and sets the flag, so a later
     * Google failure stops there instead of calling Facebook again, and the reverse holds too.
     */
    private boolean isBannerFallbackUsed;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * The inflated Google native ad view, kept in a field so onDestroy can destroy it.
     */
    UnifiedNativeAdView adView;
    /**
     * Facebook interstitial; a new one is created on each show attempt, replacing the previous
     * object.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google interstitial; requestNewInterstitial replaces it with a freshly loading instance
     * after every show.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    CardView AdsCard;
     /**
      * Maps a Hike user name to the id of that user's message table; filled in onCreate and used
      * to find each blocked user's chat.
      */
     HashMap<String, String> data_tables_users = new HashMap<>();

    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        reference = this;
        Log.e("BlockingBase", "HIKE BLOCK  -------------------------------- ");

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noDataLayout=findViewById(R.id.noDataLayout);
        recyclerLayout=findViewById(R.id.recyclerLayout);
        // Both containers start hidden, and one of them is only made visible once the size of the
        // blocked list is known.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(BlockUserActivityHike.this);
        edit = prefs.edit();
        recyclerView = findViewById(R.id.recycler_view);

        dbBlockUser = new DatabaseHandlerBlockUsersHike(this);
        db = new DatabaseHandlerHike(this);

        // The name-to-table map must be loaded before the loop below, which looks up each blocked
        // user's name in it.
        data_tables_users = db.getUserDataDetailsHike();


        Log.d("Reading: ", "Reading all contacts..");
        List<BlockUsersObjectHike> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        for (BlockUsersObjectHike cnBlockUsers : blockUsersList) {
            String log = "Id: " + cnBlockUsers.getID() + " ,Name: " + cnBlockUsers.getUserName()
                    + " ,Phone: " + cnBlockUsers.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);
            // When the name has a table, the icon of message index 0 is used. Example: a user
            // mapped to table "t3" with five messages gets messages[0]'s icon. If that table has
            // no messages, setProfile is not called at all, so the item keeps whatever profile it
            // already had.
            if (data_tables_users.containsKey(cnBlockUsers.getUserName())) {
                String databaseTableId = data_tables_users.get(cnBlockUsers.getUserName());
                // The cast requires getUserTextMessagesHike to return an ArrayList at runtime; any
                // other List type throws ClassCastException here.
                ArrayList<UserChatModel> textMessges = (ArrayList<UserChatModel>) db.getUserTextMessagesHike(databaseTableId);
                if (textMessges != null && textMessges.size() > 0) {
                    cnBlockUsers.setProfile(textMessges.get(0).getIcon());
                }
            } else
                cnBlockUsers.setProfile(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.ic_user));
        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // A non-empty list shows the RecyclerView with a vertical LinearLayoutManager; an empty
        // list shows only the no-data layout and no adapter is set.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The adapter receives this activity along with the list.
            mAdapter = new BlockUserAdapterHike(this,blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


        } else {

            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            noDataLayout.setVisibility(View.VISIBLE);

        }
        objectRemoveAds = new RemoveAds(BlockUserActivityHike.this);
        // When the purchase flag is set, the whole ad container is hidden and no banner logic
        // runs. Otherwise banners are attempted only while a network is available.
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
         parentAdsContainer = findViewById(R.id.parentAdsContainer);

        if (status) {
            // record already purchased
            parentAdsContainer.setVisibility(View.GONE);

        } else {
            //proceed to inapp purchase
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityHike.this)) {
                try {
                    // These two layouts must be looked up before displayAds, because both banner
                    // display methods toggle their visibility and dereference them without null
                    // checks.
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                    displayAds();
                } catch (Exception e) {

                }
            } else
                parentAdsContainer.setVisibility(View.GONE);

        }


        try {
            // Counts how many times this screen has been opened. A missing key starts from the
            // integer in R.string.interstial_count_default. Example: stored 2 becomes 3. commit()
            // writes it synchronously so onInterstitialAdReady reads the new value. If the default
            // string is not a number, parseInt throws and the counter is left unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception e) {

        }
        // Preloads the Google interstitial so that a later showGoogleInterstialScreen or
        // displayGoogleInterstialImmediate can find it already loaded.
        requestNewInterstitial();

        // Any exception during IronSource setup is swallowed, which leaves the IronSource
        // interstitial path inactive for this screen without affecting the list.
        try {
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception e) {

        }

    }
    /**
     * Switches the screen to the empty state. The null check covers calls made before onCreate has
     * looked up the views, when these fields are still null.
     */
    public void noDataSet()
    {
        if(recyclerLayout!=null && recyclerView!=null && noDataLayout!=null)
        {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Starts an IronSource interstitial load, then leaves through onBackPressed so the toolbar Up
     * button refreshes the fragments exactly as the back button does. Returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        try {
            IronSource.loadInterstitial();
        } catch (Exception e) {
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        // Each fragment is refreshed only if its static reference is non-null; both calls run
        // before super.onBackPressed finishes the activity.
        if (AllMessageFragment.reference != null)
            AllMessageFragment.reference.refreshData();
        if (HikeFragment.reference != null)
            HikeFragment.reference.refreshData();

        super.onBackPressed();

    }


    /**
     * Walks banner priorities 1 to 4 and passes the first value that is not "disable" to
     * displayCustomizableBanners. Example: priority 1 "disable" and priority 2 "admob" shows
     * AdMob, and priorities 3 and 4 are never read. If all four are "disable", no banner is
     * requested. The chosen value is final: if displayCustomizableBanners then shows nothing,
     * lower priorities are not tried.
     */
    public void displayAds() {


        try {
            // The purchase flag is checked again here because displayAds is public and can be
            // reached without going through the check in onCreate.
            boolean iaPurchaseStatus = RemoveAds.isStatusInAppPurchase();

            if (!iaPurchaseStatus) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityHike.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityHike.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityHike.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityHike.this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }

                    }
                }


            } else {
                // record already purchased

                parentAdsContainer.setVisibility(View.GONE);

            }

        } catch (Exception e) {
        }


    }

    /**
     * Fills the Facebook native banner layout from the ad's metadata. The call-to-action button is
     * set INVISIBLE rather than GONE when the ad has none, so the layout keeps its space. Only the
     * button is registered as clickable, and the icon view is handed over for the SDK to draw the
     * ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        final TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        final TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        final AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        final Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the Facebook container and starts loading a new native banner, destroying any previous
     * one first. The layout is inflated with attachToRoot false, so it only enters the screen in
     * onAdLoaded. The placement id comes from prefs, defaulting to the string resource.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Create a NativeBannerAd instance
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView =
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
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
                    // The failure is reported to Flurry with the SDK's error message before any
                    // fallback is tried.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // If the Facebook banner fails, the Google banner is tried instead, only once.
                    if (!isBannerFallbackUsed) {
                        // The flag is set before calling Google, so if that load also fails its
                        // handler sees the flag and does not call back here.
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception e) {

                }

                // Ad failed to load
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


                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityHike.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityHike.this);

                    // The listener always returns false, so it never consumes the touch and the
                    // SDK's own click handling still receives the event.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {

                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google container and loads a unified native ad with muted video. The ad unit id is
     * read from prefs key "admob_small_banner_id", defaulting to R.string.KEY_ADMOB_BANNER.
     * Success replaces the placeholder's contents with a newly inflated view. Failure falls back
     * to the Facebook banner once, through isBannerFallbackUsed.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                try {

                    FrameLayout frameLayout =
                            findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError",
                            "111111111111----------------adView   | ");
                    // Each loaded ad gets a newly inflated view. The previous one is not
                    // destroyed; the field simply switches to the new view, and onDestroy destroys
                    // the latest.
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError",
                            "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Removing all children first keeps exactly one ad view in the placeholder
                    // when ads load more than once.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                } catch (Exception e) {

                }


            }
        });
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
                // If the Google banner fails, the Facebook banner is tried instead, only once.
                if (!isBannerFallbackUsed) {
                    // Setting the flag before the call ends the fallback chain if the Facebook
                    // banner then fails too.
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Registers each asset view with the UnifiedNativeAdView, then fills it. A missing icon is set
     * GONE, which collapses its space, while a missing advertiser is set INVISIBLE, which keeps
     * it. setNativeAd is called last, once every asset view holds its content.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        // The callback only forwards onVideoEnd to the superclass and adds no behaviour of its
        // own.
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

        // The headline is guaranteed to be in every UnifiedNativeAd.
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
     * Requests nothing unless the server-side banner status is true and a network is available.
     * "fan" selects Facebook, while "admob" and every other value select Google, so an unknown
     * priority string still produces a Google banner.
     */
    public void displayCustomizableBanners(String AdName) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityHike.this)) {

            if (NetworkUtil.isNetworkAvailable(BlockUserActivityHike.this)) {
                if (AdName.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdName);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception ex) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());
                    }
                }
                else if (AdName.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdName);
                    try {

                        displayGoogleBannerAds();

                    } catch (Exception e) {
                    }
                }
                else {
                    try {

                        displayGoogleBannerAds();

                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Same four-step priority chain as displayAds, but for interstitials. It is reached from
     * onInterstitialAdReady when IronSource has no interstitial ready, and it does nothing once
     * the purchase flag is set.
     */
    public void displayInterstialAds() {
        boolean status = RemoveAds.isStatusInAppPurchase();
        if (!status) {
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityHike.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(BlockUserActivityHike.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(BlockUserActivityHike.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(BlockUserActivityHike.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }
                }
            }
        }
    }

    /**
     * Offline, nothing is shown. "fan" uses Facebook only when Utils.checkFacebookPackage returns
     * true and falls to Google otherwise. Any other value uses Google.
     */
    public void displayCustomizableInterstial(String AdName) {
        if (NetworkUtil.isNetworkAvailable(BlockUserActivityHike.this)) {
            if (AdName.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdName);
                try {
                    boolean isFacebookAppInstalled = Utils.checkFacebookPackage(BlockUserActivityHike.this);
                    if (isFacebookAppInstalled) {
                        showFacebookInterstialScreen();
                    }
                    else
                        showGoogleInterstialScreen();



                } catch (Exception ex) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());
                }
            } else if (AdName.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdName);
                try {

                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            } else {
                try {

                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows the preloaded Google interstitial if it has loaded and no purchase is recorded, then
     * immediately starts loading a replacement. If it has not loaded yet, a Facebook interstitial
     * is tried instead. If it was never created, only a log line is written.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                    if (!RemoveAds.isStatusInAppPurchase()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                } else {
                    displayFacebookInterstialImmediate();
                }

            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");

            }


        } catch (Exception e) {

        }
    }

    /**
     * Does nothing unless KEY_INTERSTIAL_ALLOW is true, and that key defaults to false. Otherwise
     * it creates a new Facebook interstitial that shows as soon as it loads, and on error hands
     * over to the already loaded Google interstitial if there is one.
     */
    public void showFacebookInterstialScreen() {

        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // This reads the field rather than the callback's ad, so if a later call
                        // has replaced interstitialAd, the check and the show apply to that newer
                        // object.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                        } else {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });

                // Only video media is pre-cached for this load.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Creates a new Google interstitial on every call and starts loading it, so any earlier object
     * in the field, loaded or not, is dropped. The ad unit id comes from prefs key
     * "admob_interstial_id", defaulting to the string resource.
     */
    private void requestNewInterstitial() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BlockUserActivityHike.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * A no-op when the Google interstitial is missing or still loading. This is where the
     * Facebook-to-Google fallback ends, because nothing here calls back into Facebook.
     */
    public void displayGoogleInterstialImmediate() {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                requestNewInterstitial();
            }
        }
    }

    /**
     * Loads a Facebook interstitial with no cache flags and shows it on load. On error it falls to
     * displayGoogleInterstialImmediate. Since that method never calls back here, the
     * Google-to-Facebook-to-Google sequence stops after one round.
     */
    public void displayFacebookInterstialImmediate() {

        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()) {

                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    /**
     * The AsyncTask gets the advertiser id on a worker thread, and onPostExecute runs on the main
     * thread to initialise IronSource with it. validateIntegration below runs immediately, before
     * the background fetch has finished.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Fetch the advertiser id off the main thread.
                return IronSource.getAdvertiserId(BlockUserActivityHike.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String id = advertiserId;

                // A null or empty advertiser id is replaced by FALLBACK_USER_ID, so init always
                // receives a non-empty user id.
                if (TextUtils.isEmpty(id)) {
                    id = FALLBACK_USER_ID;
                }
                Log.e("Banner", "id-----------------------| " + id);

                // Set The Advertiser id as the userId in IronSource, and initialize the SDK.

                initIronSource(getString(R.string.APP_KEY), id);
            }
        }.execute();
    /* This method will call integration helper,
    the integration helper will check the quality of your application integration*/
        IntegrationHelper.validateIntegration(this);
    }

    /**
     * The listener and user id are set before init so that IronSource reports interstitial events
     * to this activity's callbacks. loadInterstitial runs after init, and when it succeeds
     * onInterstitialAdReady below decides whether anything is shown.
     */
    private void initIronSource(String appKey, String id) {

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(id);

        // Init IronSource SDK
        IronSource.init(this, appKey);

        // Init IronSource SDK with the listed ad units
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    /**
     * Shows an interstitial only on the screen open whose local counter equals the server count.
     * Example: server count 3, so local values 1 and 2 show nothing. At 3 the counter resets to 0
     * and either the IronSource ad or the network priority chain is shown. A local value above the
     * server count, such as 5, also resets to 0 but shows nothing. Nothing happens when ads are
     * purchased or KEY_INTERSTIAL_ALLOW is false.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");
        boolean status = RemoveAds.isStatusInAppPurchase();
        if (!status) {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));

                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));
                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                    // IronSource is checked again because it may no longer have an ad ready. If it
                    // has none, the Facebook/AdMob priority chain is used instead.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }
                } else {
                    if (currentCounter > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                        edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                        edit.commit();
                    }
                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
            }
        }

    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.e("errror", "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.e("errror", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.e("errror", "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.e("errror", "onInterstitialAdShowSucceeded");

    }

    @Override
    protected void onPause() {
        super.onPause();

        // IronSource needs the activity lifecycle callbacks onPause() and onResume()
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // IronSource needs the activity lifecycle callbacks onPause() and onResume()
        IronSource.onResume(this);
    }

    /**
     * Releases both ad networks' objects and closes both database handlers. The static reference
     * is cleared only when it still points to this instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
        if (reference == this) {
            reference = null;
        }
    }
}
