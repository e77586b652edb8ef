/*
 * Shows the user's blocked contacts in a list, and also fills a banner slot and manages
 * full-screen ads. onCreate reads every blocked-user row, gives each one a profile icon taken from
 * the first stored message of the matching user (or a placeholder image), and shows either the
 * list or an empty-state layout. If no purchase is recorded and the network is up, displayAds
 * walks four priority strings to choose a native banner from the Facebook or Google ads SDK. The
 * first failure of either network switches once to the other. onCreate also increments a stored
 * interstitial counter and preloads a Google interstitial, which displayInterstialAds can show
 * later. On back navigation the activity refreshes two fragments through their static references,
 * and onDestroy releases ads and both database handlers.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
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
 * Almost all state is per instance; the one static field, reference, gives other classes access to
 * the most recently created instance while it is alive.
 */
@SuppressWarnings("unchecked")
public class BlockUserActivityVk extends AppCompatActivity {

    public static final String TITLE = "Blocked Users";
    /**
     * Assigned in onCreate and cleared in onDestroy only when it still points to the instance
     * being destroyed, so an older instance that is torn down late does not wipe out a newer one.
     */
    public static BlockUserActivityVk reference;
    public Toolbar mToolbar;

    /**
     * Opened in onCreate, used both to map user names to identifiers and to fetch message lists
     * for icons, and closed in onDestroy.
     */
    public DatabaseHandlerVk db;
    /**
     * Source of the blocked-user rows shown in the list; closed in onDestroy.
     */
    DatabaseHandlerBlockUsersVk dbBlockUser;
    /**
     * Editor created once from prefs in onCreate and reused for the interstitial counter write.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    RelativeLayout recyclerLayout, noDataLayout;
    /**
     * Maps a user name to the identifier passed to getUserTextMessagesVk; onCreate replaces this
     * empty map with the database result.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();

    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    private RecyclerView recyclerView;
    private BlockUserAdapterVk mAdapter;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;

    CardView AdsCard;

    RelativeLayout facebookAdsLayout, googleAdsLayout;
    UnifiedNativeAdView adView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Makes sure mAdView is added to the banner container at most once per activity, because
     * addView on a view that already has a parent throws IllegalStateException.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner paths so that only one cross-network retry happens. Example: Facebook
     * fails, the flag becomes true and Google is tried; if Google then fails, the flag is already
     * set and nothing further loads, so the two networks cannot bounce forever.
     */
    private boolean isBannerFallbackUsed;
    private LinearLayout mAdView;
    // interstial ads
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup would
        // return null.
        setContentView(R.layout.layout_block_user);

        reference = this;

        Log.e("BlockingBase", "VK BLOCK  --------------------------------" + " ");
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = findViewById(R.id.noDataLayout);
        recyclerLayout = findViewById(R.id.recyclerLayout);

        // Both layouts start hidden so neither appears before the blocked list has been read and
        // the outcome is decided.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        recyclerView = findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersVk(this);
        db = new DatabaseHandlerVk(this);

        // Reading the whole name-to-identifier map once turns each per-user check below into a
        // hash lookup instead of a database query.
        data_tables_users = db.getUserDataDetailsVk();

        Log.d("Reading: ", "Reading all contacts..");

        List<BlockUsersObjectVk> blockUsersList = dbBlockUser.getAllBlockUsersObjects();

        for (BlockUsersObjectVk cn : blockUsersList) {

            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);
            // There are three outcomes per row. A known name with messages gets the icon of its
            // first message. A known name with no messages keeps whatever profile the row object
            // already holds. An unknown name gets the placeholder drawable, which is decoded again
            // for each such row.
            if (data_tables_users.containsKey(cn.getUserName())) {

                String iden = data_tables_users.get(cn.getUserName());
                // The returned list is cast to ArrayList; the null and size checks that follow
                // cover an absent or empty history.
                ArrayList<UserChatModel> messages = (ArrayList<UserChatModel>) db.getUserTextMessagesVk(iden);
                if (messages != null && messages.size() > 0) {
                    UserChatModel input = messages.get(0);
                    cn.setProfile(input.getIcon());
                }


            } else {
                cn.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());

        // Example: 3 blocked rows gives the list with an adapter; 0 rows gives only the
        // empty-state layout, with no adapter attached.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            // The adapter receives the same row objects whose profiles were just filled in, so the
            // icons appear without a second lookup.
            mAdapter = new BlockUserAdapterVk(BlockUserActivityVk.this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {

            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        }

        objectRemoveAds = new RemoveAds(this);
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        // Banners are requested only when no purchase is recorded and the network is available; in
        // either other case the whole ad container is hidden so no empty slot is left on screen.
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityVk.this)) {

                try {
                    // These two layouts are looked up only on this path. The banner methods toggle
                    // them, so those methods assume this step has already run.
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);

                    displayAds();

                } catch (Exception e) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        // Increment the local interstitial counter
        try {
            // When nothing is stored yet, the default comes from a string resource parsed as an
            // int. A non-numeric resource makes parseInt throw, the catch swallows it, and the
            // counter is left as it was. Example: stored 4 becomes 5.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is on disk before the activity
            // continues.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }

        // The Google interstitial is preloaded whatever the purchase status;
        // showGoogleInterstialScreen checks the status again before anything is shown.
        requestNewInterstitial();

    }

    /**
     * Switches the screen to its empty state. It is public and checks for null so that a call
     * arriving before onCreate has found the views does nothing.
     */
    public void noDataSet() {
        if (recyclerLayout != null && recyclerView != null && noDataLayout != null) {

            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Each fragment reloads its data through its static reference before this screen closes; a
        // null reference means that fragment is not alive and is skipped.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

        if (VkFragment.reference != null) {
            VkFragment.reference.refreshData();
        }

        // The parent call comes last, so the refreshes run while this activity is still in the
        // foreground.
        super.onBackPressed();
    }

    /**
     * Tries priority strings 1 to 4 in order and passes the first one that is not "disable" on to
     * displayCustomizableBanners. Example: priority 1 is "disable" and priority 2 is "fan", so the
     * Facebook banner is chosen. If all four are "disable", no request is made and the container
     * stays visible but empty.
     */
    public void displayAds() {

        try {
            // The purchase status is read again here because this public method can be reached
            // apart from the check in onCreate.
            boolean is_paid = RemoveAds.isStatusInAppPurchase();

            if (!is_paid) {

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
     * Binds the title, social context, sponsored label and call to action from the loaded banner
     * into the inflated unit, then registers the unit with the SDK. The icon view is passed
     * separately so the SDK can fill it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the unit's layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is passed as clickable, so taps elsewhere on the unit are
        // not sent to the ad.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the Facebook layout, hides the Google one, and starts an asynchronous native banner
     * load. The unit is attached to the screen only once onAdLoaded runs.
     */
    public void displayFacebookBannerAds() {


        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // The previous banner is destroyed first, so a second call, such as the fallback from the
        // Google path, does not leave an older ad still loaded.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // Inflated with attachToRoot false, so a load that fails leaves the container empty
        // instead of showing a blank unit.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from prefs under the AdsUtils key, with a string resource as the
        // default when nothing is stored.
        mNativeBannerAd = new NativeBannerAd(BlockUserActivityVk.this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                // Fall back to the Google banner
                try {
                    // A Facebook failure falls back to Google. A Google failure in turn falls back
                    // to Facebook, but only the first of these retries is made.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // First failure only: the flag is set before the Google banner is requested,
                    // so a later Google failure finds the flag set and does not call back into
                    // this method.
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
                    // Ignore callbacks for an ad that is no longer the current one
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

                    // Add the AdChoicesView
                    if (mAdChoicesView == null) {

                        mAdChoicesView = new AdChoicesView(BlockUserActivityVk.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityVk.this);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    int id = view.getId();

                                    break;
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

        // load facebook native banner
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Shows the Google layout, hides the Facebook one, and builds a native ad loader whose unit id
     * comes from prefs under "admob_small_banner_id", falling back to a string resource.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + (prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER))));
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityVk.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                try {
                    // Each loaded ad inflates a fresh view. removeAllViews keeps exactly one ad in
                    // the placeholder, and the adView field keeps the latest view for onDestroy.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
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

        // Video creatives start muted.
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
                // Mirrors the Facebook error path: the shared flag allows one switch to Facebook
                // and stops any further switching.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers each asset view with the ad view before text is written, because getHeadlineView
     * and the other getters return only what was registered. setNativeAd comes last, after all
     * assets are bound.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Bind the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser are optional; hide their views when missing.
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
     * Does nothing unless the server flag for small banners is on and the network is available.
     * "fan" picks Facebook; "admob" and any other value pick Google. Example: "xyz" loads the
     * Google banner.
     */
    public void displayCustomizableBanners(String typeAd) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {

                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        displayFacebookBannerAds();

                    } catch (Exception facebookAdsException) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsException.getMessage());
                    }

                } else if (typeAd.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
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
     * Same four-step priority walk as displayAds, but for full-screen ads, and with no surrounding
     * try block.
     */
    public void displayInterstialAds() {

        boolean is_paid = RemoveAds.isStatusInAppPurchase();

        if (!is_paid) {

            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {

                AdPriorityString = AdsUtils.getAdsPriority2Interstial(this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {

                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {

                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }
                }
            }
        }


    }

    /**
     * "fan" uses Facebook only when Utils.checkFacebookPackage returns true and otherwise uses
     * Google. Unlike the banner path, there is no server status check here, only a network check.
     */
    public void displayCustomizableInterstial(String typeAd) {

        if (NetworkUtil.isNetworkAvailable(this)) {

            if (typeAd.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {
                    if (Utils.checkFacebookPackage(this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }

                } catch (Exception facebookAdsException) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsException.getMessage());
                }

            } else if (typeAd.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + typeAd);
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
     * Shows the preloaded Google interstitial only when it has finished loading and no purchase is
     * recorded. When it has not loaded yet, a Facebook interstitial is requested instead; when
     * mInterstitialAd is null, nothing is shown.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {

                if (mInterstitialAd.isLoaded()) {

                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                    boolean paymentStatus = RemoveAds.isStatusInAppPurchase();
                    if (!paymentStatus) {

                        mInterstitialAd.show();
                        // Requests a new ad as soon as one is shown, so a later call finds a fresh
                        // load in progress or finished.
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

            // The allow flag defaults to false, so nothing loads here until that preference has
            // been stored as true.
            boolean status = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (status) {

                // A new ad object is created on each call; its listener shows it as soon as it
                // loads, so this call both loads and displays.
                interstitialAd = new com.facebook.ads.InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Ad error callback
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded; show it if ready
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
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
                // CacheFlag.VIDEO asks the SDK to cache video assets before onAdLoaded is
                // reported.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

            }

        } catch (Exception e) {

        }
    }

    /**
     * Creates a new Google interstitial object on each call, because the code requests a fresh ad
     * after every show. The unit id comes from prefs under "admob_interstial_id", defaulting to a
     * resource. Loading is asynchronous, so isLoaded stays false until it completes.
     */
    private void requestNewInterstitial() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Fallback show with no purchase check: it displays only an ad that has already loaded, then
     * requests the next one.
     */
    public void displayGoogleInterstialImmediate() {

        if (mInterstitialAd != null) {

            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
                requestNewInterstitial();

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The identity check stops an older instance's teardown from clearing a newer instance's
        // reference.
        if (reference == this) {
            reference = null;
        }

        // Releases the latest Google native view, the Facebook banner and the Facebook
        // interstitial, where each exists.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Closes both database handlers opened in onCreate.
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
    }

    /**
     * Requested when the Google interstitial is not ready. Unlike showFacebookInterstialScreen, it
     * skips the allow flag and loads with no cache flags. Like that method, it shows the ad on
     * load and falls back to Google on error.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded; show it if ready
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
}
