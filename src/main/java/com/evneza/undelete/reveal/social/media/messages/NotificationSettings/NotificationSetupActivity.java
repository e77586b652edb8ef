/*
 * Shows a screen that lists monitored apps with an on/off notification status for each, and runs
 * three ad SDKs around that list. onCreate builds NotificationModel rows from three parallel
 * results of AppUtils and hands them to NotificationSetupAdapter. Unless an in-app purchase
 * removed ads, it then picks a banner network by walking four priority settings, with one
 * hand-over to the other network if the first fails. It also increments a launch counter kept in
 * default SharedPreferences, preloads an AdMob interstitial and initializes IronSource. When
 * IronSource reports an interstitial ready, the counter is compared with a server value to decide
 * whether one is shown, with Facebook and AdMob interstitials as fallbacks.
 */
package com.evneza.undelete.reveal.social.media.messages.NotificationSettings;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IronSource's InterstitialListener so that initIronSource can register the activity
 * itself; the callbacks near the end of the class receive IronSource interstitial events.
 */
public class NotificationSetupActivity extends AppCompatActivity implements InterstitialListener {


    public static final String TITLE = "Notification Settings";
    /**
     * Static handle to the live screen; it is null before the first onCreate and after the
     * matching onDestroy.
     */
    public static NotificationSetupActivity reference;
    public Toolbar mToolbar;
    CardView AdsCard;
    private RecyclerView recyclerView;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    private NotificationSetupAdapter mAdapter;
    /**
     * IronSource user id used when the advertiser id lookup returns null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * Backing rows for the adapter; this same list instance is passed to NotificationSetupAdapter,
     * so the adapter sees the rows added in onCreate.
     */
    ArrayList<NotificationModel> list = new ArrayList<>();
    RelativeLayout recyclerLayout;
    SharedPreferences prefs;


    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout, facebookAdsLayout;
    private InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * One editor is reused for every counter write, and each write commits synchronously.
     */
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.evneza.undelete.reveal.social.media.messages.R.layout.layout_notification_setup);

        // Assigned on every onCreate and cleared in onDestroy if it still points to this
        // instance, so it points to the most recently created live instance.
        reference = this;


        mToolbar = (Toolbar) (findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.toolbar));
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);


        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);

        recyclerLayout.setVisibility(View.VISIBLE);

        // Preferences hold the ad unit ids, the interstitial allow flag and both interstitial
        // counters read throughout this class.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();


        recyclerView = (RecyclerView) findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersHike(this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerLayout.setVisibility(View.VISIBLE);


        list.clear();

        // Three parallel results: names fix the row order, statuses are looked up in the map by
        // name, and icons are taken by the same index as the names.
        ArrayList<String> appNames = AppUtils.getListAppsStrings(this);

        HashMap<String, Boolean> appInfoStauts = AppUtils.getListAppsWithStatusNotifications(this);
        ArrayList<Integer> appIcons = AppUtils.getListAppsIcons(NotificationSetupActivity.this);


        // Rows are built only when all three sources are non-empty and the name count equals the
        // map size; otherwise the adapter gets an empty list. For example, 5 names with a 4-entry
        // status map yield no rows at all.
        if ((appNames.size() > 0) && (appInfoStauts.size() > 0) && (appIcons.size() > 0)) {

            if (appNames.size() == appInfoStauts.size()) {


                for (int i = 0; i < appNames.size(); i++) {


                    NotificationModel mModel = new NotificationModel();
                    mModel.setAppName(appNames.get(i));
                    // Status is found by app name, not by position, so the map's iteration order
                    // does not matter.
                    mModel.setStatus(appInfoStauts.get(appNames.get(i)));
                    // Icons are matched by position, so they must come in the same order as
                    // appNames.
                    mModel.setIcon(appIcons.get(i));

                    list.add(mModel);

                }

            }


        }

        mAdapter = new NotificationSetupAdapter(NotificationSetupActivity.this, list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        objectRemoveAds = new RemoveAds(this);
        // Purchase status decides whether any banner is attempted; with no purchase but also no
        // network, the whole ad container is hidden instead.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (status == false) {
            if (NetworkUtil.isNetworkAvailable(this)) {

                // An exception while finding the layouts or choosing a banner is caught here, and
                // the list screen carries on without a banner.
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


        // Counts screen openings. It reads the stored value, or the integer parsed from the
        // interstial_count_default string when none is stored, adds one and commits.
        // onInterstitialAdReady later compares this count with the server value. If parsing the
        // default fails, the increment is skipped.
        try {
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter).commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception ex) {

        }


        // Preloads an AdMob interstitial so that showGoogleInterstialScreen and
        // displayGoogleInterstialImmediate can find one already loaded later.
        requestNewInterstitial();


        // IronSource setup: validation logs the integration status, the init task fetches the
        // advertiser id in the background before initializing, and network state tracking is
        // turned on. Failures are caught so the list screen still opens.
        try {

            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);

        } catch (Exception ex) {

        }


    }

    /**
     * Starts loading an IronSource interstitial before leaving; if it becomes ready,
     * onInterstitialAdReady decides whether to show it. Returning true tells the support library
     * that up navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        try {
            IronSource.loadInterstitial();
        } catch (Exception ex) {

        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Tries the four banner priority settings in order and passes the first value that is not
     * disable to displayCustomizableBanners. For example, priority 1 set to disable and priority 2
     * set to admob loads a Google banner. If all four are disable, no banner request is made.
     */
    public void displayAds() {
        try {

            boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();

            if (!statusInAppPurchase) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(NotificationSetupActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {

                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(NotificationSetupActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {

                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(NotificationSetupActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(NotificationSetupActivity.this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }


            } else {
                // Purchased: the container is hidden so no empty ad space remains on screen.
                parentAdsContainer.setVisibility(View.GONE);


            }


        } catch (Exception e) {

        }
    }


    // Native Banner Ads
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Current Facebook banner; replaced on each displayFacebookBannerAds call and compared in
     * onAdLoaded so results from older requests are dropped.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Inflated Facebook banner layout; attached to its container only once, as tracked by
     * isAdViewAdded.
     */
    private LinearLayout mAdView;
    /**
     * Created when the first Facebook banner loads and kept for later loads.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;

    /**
     * Fills the Facebook banner layout with the ad's texts and registers it with the SDK. Only the
     * call-to-action button is passed as clickable, and the icon view is passed so the SDK draws
     * the ad icon. It runs after unregisterView in onAdLoaded, so the view is bound to one ad at a
     * time.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Setting the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());


        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Switches the visible slot to Facebook, destroys any previous banner, inflates a fresh ad
     * unit view without attaching it and starts loading; the view is attached only in onAdLoaded.
     * The placement id is read from preferences, with a string resource as the default.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // attachToRoot is false, so the container stays empty until an ad has actually loaded.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        // The AdChoices container must be set here, before any load callback adds the AdChoices
        // view to it.
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        mNativeBannerAd = new NativeBannerAd(NotificationSetupActivity.this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, NotificationSetupActivity.this.getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {

                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());

                    // Mirror of the Google-side hand-over: the first Facebook error switches to a
                    // Google banner. Because the flag is shared, a later failure on either network
                    // stops the exchange.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        NotificationSetupActivity.this.displayGoogleBannerAds();
                    }

                } catch (Exception ex) {

                }


            }


            @Override
            public void onAdLoaded(Ad ad) {

                try {

                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore an ad that is no longer the current one
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        // The view is added once; later loads reuse the view that is already
                        // attached.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices view is built for the first ad that loaded and is inserted
                        // at index 0 of its container.
                        mAdChoicesView = new AdChoicesView(NotificationSetupActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }


                    // Set the Text.
                    inflateAd(mNativeBannerAd, mAdView, NotificationSetupActivity.this);


                    // Returning false leaves each touch unconsumed, so the ad's normal click
                    // handling still runs.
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
        // ALL asks the SDK to cache every media asset before onAdLoaded fires.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }


    /**
     * Shows the Google slot and hides the Facebook one, then builds an AdLoader for unified native
     * ads. The unit id comes from the preference admob_small_banner_id, with a string resource as
     * the default. A loaded ad is drawn into a freshly inflated view that replaces whatever
     * fl_adplaceholder held; a failed load goes to the hand-over below.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(NotificationSetupActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        try {

                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");

                            // Kept in a field so onDestroy can destroy the last Google banner that
                            // was shown.
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing first leaves exactly one ad view in the placeholder even
                            // when loads repeat.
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

                // A failed Google load hands over to Facebook, and a Facebook onError hands back
                // to Google. Only the first of these hand-overs is made.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    NotificationSetupActivity.this.displayFacebookBannerAds();
                }

            }
        }).build();


        // Sends a default request with no extra targeting.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Binds each asset view to the UnifiedNativeAdView, then fills the views from the ad;
     * setNativeAd comes only after every view is filled. A missing icon hides its view with GONE,
     * which collapses its space, while a missing advertiser uses INVISIBLE, which keeps the space.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Listen for the video lifecycle of the ad.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(com.evneza.undelete.reveal.social.media.messages.R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.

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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }


    /**
     * Requires both the server switch for small banners and a network connection; otherwise
     * nothing loads. The value fan picks Facebook, and admob or any other value picks Google, so
     * an unrecognized setting still yields a Google banner.
     */
    public void displayCustomizableBanners(String AdType) {


        boolean statusAdsFromServer = AdsUtils.getAdsStatusFromServerSmallBanner(this);

        if (statusAdsFromServer) {
            if (NetworkUtil.isNetworkAvailable(NotificationSetupActivity.this)) {

                if (AdType.equals("fan")) {

                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdType);

                    try {
                        NotificationSetupActivity.this.displayFacebookBannerAds();

                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());

                    }


                } else if (AdType.equals("admob")) {


                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdType);

                    try {
                        NotificationSetupActivity.this.displayGoogleBannerAds();
                    } catch (Exception ex) {

                    }
                } else {
                    try {

                        NotificationSetupActivity.this.displayGoogleBannerAds();

                    } catch (Exception e) {

                    }
                }
            }
        }

    }

    /**
     * Applies the same four-step priority walk as displayAds to the interstitial settings, passing
     * the first value that is not disable to displayCustomizableInterstial. Nothing happens when
     * all four are disable or when ads were purchased. It is reached from onInterstitialAdReady
     * when IronSource has no interstitial ready.
     */
    public void displayInterstialAds() {


        boolean status = RemoveAds.isStatusInAppPurchase();

        if (!status) {

            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(NotificationSetupActivity.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(NotificationSetupActivity.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(NotificationSetupActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(NotificationSetupActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }

                    }

                }
            }


        }
    }

    /**
     * Requires a network connection. For fan, the Facebook interstitial is used only when
     * Utils.checkFacebookPackage returns true, else AdMob is used; admob and any other value go to
     * AdMob. There is no server status check on this path, but showFacebookInterstialScreen checks
     * KEY_INTERSTIAL_ALLOW itself.
     */
    public void displayCustomizableInterstial(String AdType) {

        if (NetworkUtil.isNetworkAvailable(NotificationSetupActivity.this)) {

            if (AdType.equals("fan")) {

                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdType);

                try {
                    boolean status = Utils.checkFacebookPackage(NotificationSetupActivity.this);

                    if (status) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }

                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());

                }


            } else if (AdType.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdType);
                try {
                    showGoogleInterstialScreen();

                } catch (Exception ex) {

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
     * Shows the preloaded AdMob interstitial and immediately requests a replacement, because an
     * AdMob interstitial object is shown only once. When the ad is not loaded yet, it switches to
     * a Facebook interstitial loaded on the spot; when mInterstitialAd is null, it only logs.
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

        } catch (Exception ex) {

        }


    }

    /**
     * Runs only when KEY_INTERSTIAL_ALLOW is true. Each call creates a new Facebook interstitial
     * and shows it as soon as it loads, so it appears after the load delay. On an error it tries
     * the preloaded AdMob ad instead.
     */
    public void showFacebookInterstialScreen() {
        try {

            boolean status = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (status) {


                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", NotificationSetupActivity.this.getString(R.string.KEY_FB_INTERSTIAL)));


                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        NotificationSetupActivity.this.displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            interstitialAd.show();
                        } else {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // Only video is cached in advance, whereas displayFacebookInterstialImmediate
                // passes no cache flags.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));


            }

        } catch (Exception ex) {

        }

    }

    /**
     * Replaces mInterstitialAd with a fresh object that uses the unit id from the preference
     * admob_interstial_id, with a string resource as the default, and starts loading. Loading is
     * asynchronous, so callers check isLoaded before showing.
     */
    private void requestNewInterstitial() {


        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(com.evneza.undelete.reveal.social.media.messages.R.string.KEY_ADMOB_INTERSTIAL)));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Shows the AdMob ad only if it is already loaded and otherwise does nothing. This ends the
     * Facebook-to-AdMob chain: AdMob not loaded, then Facebook immediate, then a Facebook error,
     * then this method, shows nothing rather than looping back to Facebook.
     */
    public void displayGoogleInterstialImmediate() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }

    }

    /**
     * Loads a Facebook interstitial without checking KEY_INTERSTIAL_ALLOW and shows it once it
     * loads; on an error it falls back to displayGoogleInterstialImmediate. It is reached from
     * showGoogleInterstialScreen when the AdMob ad has not loaded yet.
     */
    public void displayFacebookInterstialImmediate() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", NotificationSetupActivity.this.getString(R.string.KEY_FB_INTERSTIAL)));


        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                NotificationSetupActivity.this.displayGoogleInterstialImmediate();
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
        });
        interstitialAd.loadAd();
    }

    /**
     * Looks up the advertiser id in doInBackground, off the main thread; onPostExecute then runs
     * on the main thread and calls initIronSource with the result. The validation call below runs
     * right away, without waiting for the task to finish.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(NotificationSetupActivity.this);
            }

            @Override
            protected void onPostExecute(String id) {
                // A null or empty id is replaced by FALLBACK_USER_ID, so IronSource always
                // receives a non-empty user id.
                if (TextUtils.isEmpty(id)) {
                    id = FALLBACK_USER_ID;
                }

                Log.e("Banner", "id-----------------------| " + id);
                initIronSource(NotificationSetupActivity.this.getString(R.string.APP_KEY), id);
            }
        };

        task.execute();

        IntegrationHelper.validateIntegration(this);

    }


    /**
     * Client-side callbacks and the listener are set before init, so interstitial events reach
     * this activity's callbacks. init runs first with the app key alone and then with four ad
     * units listed. The final load leads to onInterstitialAdReady or onInterstitialAdLoadFailed.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);


        //Interstitial API
        IronSource.setInterstitialListener(this);


        IronSource.setUserId(userId);


        // Init the IronSource SDK
        IronSource.init(this, appKey);

        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.BANNER);

        IronSource.loadInterstitial();

    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * Frequency gate for interstitials. With no purchase and KEY_INTERSTIAL_ALLOW true, the local
     * open count is compared with the server count. If they are equal, the local count resets to 0
     * and IronSource shows its ad, or the priority chain runs when IronSource is not ready; if
     * local is greater, it only resets to 0; if local is smaller, nothing happens. Example: server
     * 3 and local 2 shows nothing; the next open makes local 3, so an ad shows and the count
     * resets.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");

        boolean status = RemoveAds.isStatusInAppPurchase();

        if (!status) {


            boolean statusAdsFromServerInterstial = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);

            if (statusAdsFromServerInterstial) {


                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));

                // Uses the same default as onCreate, so both places start from the same value when
                // nothing has been stored yet.
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);

                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));


                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0).commit();


                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());

                        NotificationSetupActivity.this.displayInterstialAds();
                    }
                } else if (currentCounter > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0).commit();
                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));

            }


        }

    }

    /**
     * A failed IronSource load only logs: no other network is tried from here, and no retry
     * happens until loadInterstitial runs again.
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

    /**
     * Forwards pause and resume to IronSource, which expects them from each activity that uses its
     * ads.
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

    /**
     * Destroys each ad object still held so the SDKs release it. The static reference is cleared
     * only if it still points here, so a newer instance created before this one was destroyed
     * keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adView is null unless a Google banner has loaded.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (reference == this) {
            reference = null;
        }
    }


    /**
     * Set inside the AdLoader callback and read by onDestroy.
     */
    UnifiedNativeAdView adView;
    /**
     * Set once the Facebook banner view is attached to its container, so later loads do not add it
     * a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Stays true for the activity's lifetime once set, so a second banner failure, on either
     * network, triggers no further hand-over.
     */
    private boolean isBannerFallbackUsed;
    /**
     * AdChoices container inside mAdView; it is set in displayFacebookBannerAds before loading
     * starts.
     */
    private RelativeLayout mAdChoicesContainer;


}
