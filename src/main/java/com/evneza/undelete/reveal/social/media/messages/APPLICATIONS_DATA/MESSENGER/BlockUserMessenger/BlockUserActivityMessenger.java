/*
 * Shows the user names kept in a block-user database as a list, taking each entry's picture from
 * the first stored message of the matching user in the messenger database, and surrounds that
 * screen with advertising. onCreate builds the list and shows either it or an empty-state layout.
 * It then starts a native banner, adds one to a stored interstitial counter, preloads an AdMob
 * interstitial and starts IronSource in the background. Banner and interstitial choice each walk
 * four priority strings. The IronSource ready callback compares the local counter with a server
 * counter to decide whether an interstitial is shown, and pressing back asks two fragments to
 * refresh.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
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

/**
 * The activity is its own IronSource InterstitialListener, so initIronSource can register this
 * instance and the ready, load and show callbacks at the bottom of the class arrive here.
 */
public class BlockUserActivityMessenger extends AppCompatActivity implements InterstitialListener {

    public static final String TITLE = "Blocked Users";
    /**
     * This is set in every onCreate and cleared when that instance is destroyed.
     */
    public static BlockUserActivityMessenger reference;
    public Toolbar mToolbar;

    CardView AdsCard;
    /**
     * Created from prefs in onCreate and reused for every counter write, so all writes go through
     * the same editor.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    private RecyclerView recyclerView;
    /**
     * Supplies the blocked entries read in onCreate; it is closed again in onDestroy.
     */
    DatabaseHandlerBlockUsersMessenger dbBlockUser;
    private BlockUserAdapterMessenger mAdapter;

    RelativeLayout noDataLayout, recyclerLayout;
    /**
     * Used in onCreate to turn user names into user ids and to read each user's messages for a
     * picture; closed in onDestroy.
     */
    public DatabaseHandlerMessenger db;

    /**
     * Passed to IronSource as the user id when no advertiser id can be read; see onPostExecute
     * below.
     */
    private final String FALLBACK_USER_ID ="userId";

    /**
     * Maps a user name to a user id. onCreate replaces this empty map with the database result,
     * and lookups use each blocked entry's getUserName value as the key.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();


    // remove Ads
    RemoveAds objectRemoveAds;
    /**
     * Google interstitial. Every path that shows it calls requestNewInterstitial right after,
     * which swaps in a new instance that starts loading the next ad.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Holds the most recently inflated Google native view so onDestroy can destroy it.
     */
    UnifiedNativeAdView adView;

    // ads Type
    RelativeLayout parentAdsContainer, facebookAdsLayout, googleAdsLayout;
    /*Facebook Ad*/
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * The Facebook banner views below are looked up or inflated again on each
     * displayFacebookBannerAds call; mAdView is only attached to the container inside onAdLoaded.
     */
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;

    /**
     * Facebook interstitial; each show attempt overwrites it with a new instance, and onDestroy
     * destroys whichever one is current.
     */
    private InterstitialAd interstitialAd;
    /**
     * Becomes true the first time a loaded banner layout is added to its container, so later loads
     * do not call addView again on the same container.
     */
    private boolean isAdViewAdded;
    private boolean isBannerFallbackUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before any findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        reference = this;

        Log.e("BlockingBase", "MESSENGER BLOCK  -------------------------------- ");

        //Set an Apps Toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);

        // getSupportActionBar only returns the toolbar once setSupportActionBar has run, so these
        // three calls must stay after it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);
        // Both layouts start hidden; the size check further down makes exactly one of them
        // visible.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersMessenger(this);
        db = new DatabaseHandlerMessenger(this);

        // The name-to-id map is loaded before the loop because each blocked entry is looked up in
        // it by name.
        this.data_tables_users = this.db.getUserDataDetailsMessenger();
        Log.d("Reading: ", "Reading all contacts..");

        List<BlockUsersObjectMessenger> blockUsersList = dbBlockUser.getAllBlockUsersObjects();

        // The loop changes each entry's picture in place, and the adapter is later given this same
        // list, so it shows the updated pictures.
        for (BlockUsersObjectMessenger objects : blockUsersList) {
            String log = "Id: " + objects.getID() + " ,Name: " + objects.getUserName() + " ,Phone: " + objects.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);

            // For a known name, the picture is the icon of message index 0 of that user's
            // messages; if the user has no messages, the entry keeps whatever picture it already
            // had. An unknown name gets the bundled ic_user drawable. For example, a name mapped
            // to id "7" with three messages takes the icon of the first of those three.
            if (this.data_tables_users.containsKey(objects.getUserName())) {
                String userId = this.data_tables_users.get(objects.getUserName());
                // The raw cast needs getUserTextMessagesMessenger to return an ArrayList; the null
                // and size check below covers the empty case.
                ArrayList<UserChatModel> dataMessege_model = (ArrayList) this.db.getUserTextMessagesMessenger(userId);

                if ((dataMessege_model != null) && (dataMessege_model.size() > 0)) {
                    UserChatModel messege_model = dataMessege_model.get(0);
                    objects.setProfile(messege_model.getIcon());
                }

            } else {

                objects.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }
        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());

        // setting No Data Layout OR RecyclerView
        if (blockUsersList.size() > 0) {
            // With at least one entry the list is shown and the adapter is created. With zero
            // entries only noDataLayout is shown and mAdapter stays null.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            // The adapter receives the activity itself rather than the application context, so it
            // can call back into this screen.
            mAdapter = new BlockUserAdapterMessenger(BlockUserActivityMessenger.this, blockUsersList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // check In App Purchases
        objectRemoveAds = new RemoveAds(BlockUserActivityMessenger.this);
        // When isStatusInAppPurchase returns true, no banner is requested and the whole ad
        // container is hidden.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (!status) {
            // Banners are only tried with a network connection. Any exception from the layout
            // lookups or displayAds is swallowed, so ad trouble never stops the list from showing.
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityMessenger.this)) {
                try {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    displayAds();
                } catch (Exception e) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        // Interstial Ads Counter
        try {
            // The default comes from a string resource parsed as an int; if parsing fails, the
            // catch below leaves the stored value untouched. Each onCreate adds one. For example,
            // a stored 2 becomes 3. onInterstitialAdReady compares this value with the server
            // counter.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is already stored before the
            // IronSource callback reads it.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }


        // Preloads the Google interstitial so that showGoogleInterstialScreen and
        // displayGoogleInterstialImmediate find a loaded ad later.
        requestNewInterstitial();
        // init IRon Sources SDK
        try {
            IntegrationHelper.validateIntegration(BlockUserActivityMessenger.this);
            // startIronSourceInitTask returns at once; the actual IronSource init runs later on
            // the main thread, once the advertiser id has been fetched.
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        }catch (Exception e){}

    }

    /**
     * Switches the screen to the empty-state layout. It does nothing unless all three views were
     * already looked up, which onCreate does.
     */
    public void noDataSet() {
        if ((recyclerLayout != null) && (recyclerView != null) && (noDataLayout != null)) {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        try {
            // Asks IronSource to load another interstitial before leaving; when one becomes ready,
            // onInterstitialAdReady runs its counter check again.
            IronSource.loadInterstitial();
        }catch (Exception e){}

        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // refresh messenger Tab
        if (AllMessageFragment.reference != null) {
            // The fragments are refreshed before super.onBackPressed, so their lists are reloaded
            // by the time the user returns to them. Each one is skipped when its static reference
            // is null.
            AllMessageFragment.reference.refreshData();
        }
        if (MessengerFragment.reference != null) {
            MessengerFragment.reference.refreshData();
        }
        super.onBackPressed();
    }

    // Ads Category

    public void displayAds() {
        try {
            // Checked again here because this public method does not depend on the check already
            // made in onCreate.
            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityMessenger.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityMessenger.this);
                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2);
                    } else {
                        String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityMessenger.this);
                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3);
                        } else {
                            String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityMessenger.this);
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

    // Facebook Ads Banner
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The views are looked up inside the passed layout, not the activity, so they belong to
        // the freshly inflated banner unit.
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the banner's size does not change.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable; the icon view is passed
        // separately so the SDK can fill it with the ad icon.
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    /**
     * Any earlier native banner is destroyed before a new one replaces it. A load error hands over
     * to displayGoogleBannerAds, and a Google failure hands back here, but only the first of these
     * hand-overs is made, so repeated failures do not alternate between the two networks.
     */
    public void displayFacebookBannerAds() {
        // The Facebook area is made visible and the Google area hidden before the request, so only
        // one ad area shows while the ad loads.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Instantiate a NativeBannerAd object.
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        // attachToRoot is false, so the unit is not shown yet; onAdLoaded adds it to the container
        // only after an ad has actually arrived.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // The placement id is read from preferences, with a string resource as the default when
        // the key is absent.
        mNativeBannerAd = new NativeBannerAd(BlockUserActivityMessenger.this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE,getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));


        // Set a listener to get notified when the ad was loaded.
        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Ad failed to load.
                try {
                    // The failure is reported to Flurry with the SDK error message before the
                    // one-time switch to Google.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---" +
                            "Error Message--- " + adError.getErrorMessage());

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
                    // Race condition, load() called again before last ad was displayed.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad)
                        return;

                    // The container gets the inflated unit only on the first successful load,
                    // guarded by isAdViewAdded.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityMessenger.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Render the Native Banner Ad
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityMessenger.this);

                    // The listener returns false, so touches are never consumed and still reach
                    // the ad's own click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }

                            return false;
                        }
                    });
                }catch (Exception e){}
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


    // Google Ad

    public void displayGoogleBannerAds() {
        // Mirrors the Facebook method: the Google area is shown and the Facebook area hidden
        // before the request is sent.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id comes from the "admob_small_banner_id" preference, falling back to a
        // string resource.
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityMessenger.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Each loaded ad inflates a new view, replaces everything in the
                            // placeholder with it and updates adView, so onDestroy only destroys
                            // the latest one.
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);


                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }catch (Exception e){}
                    }
                });

        // Video ads start muted; the options are attached to the builder before build is called.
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
                // A failed Google load switches once to Facebook; later failures of either network
                // leave the ad area empty.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                //facebook code
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Each asset view must be registered with the ad view before setNativeAd, which is therefore
     * called last, so the SDK can track those views. A missing icon sets its view to GONE and
     * frees the space, while a missing advertiser only sets INVISIBLE and keeps it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();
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
        adView.setNativeAd(nativeAd);
    }


    /**
     * Does nothing unless the server flag for small banners is on and a network is present. "fan"
     * selects Facebook; "admob" and every other value select Google. Only the Facebook branch logs
     * a caught exception.
     */
    public void displayCustomizableBanners(String adPriorityType) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityMessenger.this)) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityMessenger.this)) {

                if (adPriorityType.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adPriorityType);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (adPriorityType.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adPriorityType);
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


    /**
     * Uses the same four-step priority walk as displayAds, but with the interstitial priority
     * strings. With all four set to "disable" nothing happens. Unlike displayAds, nothing here
     * catches exceptions.
     */
    public void displayInterstialAds() {
        if (!RemoveAds.isStatusInAppPurchase()) {
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityMessenger.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                String AdPriorityString2 = AdsUtils.getAdsPriority2Interstial(BlockUserActivityMessenger.this);
                if (!AdPriorityString2.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString2);
                } else {
                    String AdPriorityString3 = AdsUtils.getAdsPriority3Interstial(BlockUserActivityMessenger.this);
                    if (!AdPriorityString3.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString3);
                    } else {
                        String AdPriorityString4 = AdsUtils.getAdsPriority4Interstial(BlockUserActivityMessenger.this);
                        if (!AdPriorityString4.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString4);
                        }
                    }
                }
            }
        }
    }


    /**
     * "fan" uses Facebook only when Utils.checkFacebookPackage returns true and otherwise uses
     * Google; "admob" and any other value use Google. The network check here is the only one on
     * this path.
     */
    public void displayCustomizableInterstial(String adPriorityType) {
        if (NetworkUtil.isNetworkAvailable(BlockUserActivityMessenger.this)) {
            if (adPriorityType.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + adPriorityType);
                try {
                    if (Utils.checkFacebookPackage(BlockUserActivityMessenger.this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }

            } else if (adPriorityType.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + adPriorityType);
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
     * A loaded Google ad is shown only when isStatusInAppPurchase is false, and a new one is
     * requested right after. If the ad exists but is not loaded yet, Facebook is tried at once. If
     * it is null, only a log line is written.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    boolean status = RemoveAds.isStatusInAppPurchase();
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + status);

                    if (!status) {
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


    public void showFacebookInterstialScreen() {
        try {
            // Shows nothing unless the stored KEY_INTERSTIAL_ALLOW flag is true; it defaults to
            // false when the key is absent.
            boolean isShowAd = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);

            if (isShowAd) {
                interstitialAd = new InterstitialAd(BlockUserActivityMessenger.this, prefs.getString("facebook_interstial_id",getString(R.string.KEY_FB_INTERSTIAL)));
                // Set a listener to get notified on changes or when the user interact with the ad.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            // Show the ad
                            interstitialAd.show();
                        } else {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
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
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {
        }
    }

    // Google Interstial Ads Loading
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BlockUserActivityMessenger.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", this.getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Google Interstial Ads Immediate Execute
    public void displayGoogleInterstialImmediate() {
        if ((mInterstitialAd != null) && (mInterstitialAd.isLoaded())) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    // initialize FB Intersital Ads
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(BlockUserActivityMessenger.this, prefs.getString("facebook_interstial_id",getString(R.string.KEY_FB_INTERSTIAL)));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                // Ad failed to load.
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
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
        interstitialAd.loadAd();
    }

    // IronSource
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(BlockUserActivityMessenger.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {

                // A null or empty advertiser id is replaced by FALLBACK_USER_ID, so IronSource
                // always receives a non-empty user id.
                if (TextUtils.isEmpty(advertisingId)) {
                    advertisingId = FALLBACK_USER_ID;
                }
                Log.e("Banner","id-----------------------| " +advertisingId);
                initIronSource(getString(R.string.APP_KEY), advertisingId);
            }
        }.execute();
        IntegrationHelper.validateIntegration(this);
    }

    private void initIronSource(String appKey, String userId) {

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // The listener and user id are set before init and loadInterstitial, so the ready callback
        // for this load reaches this activity.
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // Starts the first load; when an ad is ready, onInterstitialAdReady decides whether to
        // show it.
        IronSource.loadInterstitial();
    }

    /*Display IronSource Interstial*/
    @Override
    public void onInterstitialAdReady() {

        Log.e("errror", "onInterstitialAdReady");
        // check InAppPurchase Status
        if (!RemoveAds.isStatusInAppPurchase()) {
            boolean isShowInterstialContoller = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (isShowInterstialContoller) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                // Get User LOCAL Counter
                int currentCounterLOCAL = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounterLOCAL);

                // Get User SERVER Counter
                int currentCounterSERVER = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + currentCounterSERVER);

                // With the server count missing (default 0), each onCreate makes the local count
                // at least 1, so the branch below resets it and no ad is shown.
                if (currentCounterLOCAL == currentCounterSERVER) {
                    // The counter is reset before the ad is shown, so a later ready callback has
                    // to count up to the server value again.
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                    // check Ironsource Interstial Ready
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }
                } else if (currentCounterLOCAL > currentCounterSERVER) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
            }
        }
    }

    /**
     * The remaining IronSource callbacks do at most write a log line; none of them retries or
     * falls back to another network.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.e("errror", "onInterstitialAdLoadFailed " + error);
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
    public void onInterstitialAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * Pause and resume are passed on to IronSource so the SDK follows the activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The Google native view and any Facebook ad objects are destroyed here when present.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Both database handlers opened in onCreate are closed here.
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
        // The static field is cleared only if it still points to this instance, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (reference == this) {
            reference = null;
        }
    }

}
