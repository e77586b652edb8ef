/*
 * Shows a swipeable gallery of the image file paths passed in the launching intent, with a share
 * action, and surrounds it with advertising. onCreate builds the pager from the "dataList" and
 * "currentPosition" extras. If there is no purchase and a network is available, it picks a small
 * banner network through displayAds. It also preloads an AdMob interstitial, bumps a stored
 * interstitial counter and starts IronSource on a background task. When IronSource reports an
 * interstitial ready, onInterstitialAdReady compares that counter with a server threshold to
 * decide whether to show one, falling back to Facebook or AdMob interstitials. onDestroy tears
 * down the banner objects and clears the static reference.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.adapter.PictureViewAdapter;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Implements IronSource's InterstitialListener so the SDK's interstitial callbacks arrive on this
 * activity once initIronSource registers it as the listener.
 */
public class PictureViewActivity extends AppCompatActivity implements InterstitialListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the instance being
     * destroyed, so an older instance going away does not wipe a newer one.
     */
    public static PictureViewActivity reference;
    /**
     * Passed to IronSource as the user id when the advertiser id lookup returns null or an empty
     * string.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * The default shared preferences, holding ad unit ids, the interstitial counters and the allow
     * flag; edit is a single editor reused for every counter write, each followed by a synchronous
     * commit.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Becomes true once the Facebook banner layout has been added to its container, so later
     * onAdLoaded calls skip the addView.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner failure handlers: the first failure on either network switches to the
     * other network and sets this, so a second failure shows no banner at all.
     */
    private boolean isBannerFallbackUsed;

    /**
     * The current Facebook banner; a previous one is destroyed before a replacement is created,
     * and onAdLoaded ignores callbacks from any ad that is not this instance.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * The AdChoices icon is created at most once and placed at index 0 of this container inside
     * the banner layout.
     */
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * The inflated Facebook banner layout; adView below is the AdMob native view, assigned only
     * when an AdMob ad loads.
     */
    private LinearLayout mAdView;
    UnifiedNativeAdView adView;

    public Toolbar toolbar;
    /**
     * Image file paths shown by the pager and used by share; null if the intent carries no such
     * extra.
     */
    public ArrayList<String> dataList;
    /**
     * Starting page index; defaults to 0 when the intent has no value.
     */
    public int currentPosition;
    public ViewPager viewPager;
    public PictureViewAdapter myCustomPagerAdapter;
    RemoveAds objectRemoveAds;

    // Google Ads Objects
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    //Facebook Ads Objects
    private InterstitialAd interstitialAd;

    /**
     * googleAdsLayout and facebookAdsLayout are sibling slots toggled so only the active network's
     * is visible, while parentAdsContainer is hidden entirely when no banner should appear.
     */
    private RelativeLayout mNativeBannerAdContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    RelativeLayout parentAdsContainer;

    CardView AdsCard;



    /**
     * Layout and toolbar come first, then the intent extras, which must be read before the adapter
     * is built from them. Banner setup, interstitial preload, counter bump and IronSource start
     * follow in that order.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        setContentView(R.layout.activity_picture_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Pictures");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Extra lookups are wrapped so a bad intent leaves dataList and currentPosition at their
        // defaults instead of crashing.
        try {
            dataList = getIntent().getStringArrayListExtra("dataList");
            currentPosition = getIntent().getIntExtra("currentPosition", 0);
        } catch (Exception e) {
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        myCustomPagerAdapter = new PictureViewAdapter(this, dataList, currentPosition);
        Log.e("ImagePosition", "currentPosition-----------------| " + currentPosition);
        viewPager.setAdapter(myCustomPagerAdapter);
        // The pager can only move to a page after it has an adapter, so this must follow
        // setAdapter.
        viewPager.setCurrentItem(currentPosition);


        objectRemoveAds = new RemoveAds(PictureViewActivity.this);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        // Banners are skipped entirely for purchasers or when offline, and the whole ad area is
        // hidden in both cases.
        if (!RemoveAds.isStatusInAppPurchase()) {
            //check network availability
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    // Both slots are looked up before displayAds because every banner method
                    // toggles their visibility; a failure anywhere here is swallowed and leaves no
                    // banner.
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);

                    displayAds();
                } catch (Exception ignored) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            //remove an ads
            parentAdsContainer.setVisibility(View.GONE);
        }

        // The AdMob interstitial is preloaded even for purchasers; showGoogleInterstialScreen
        // checks the purchase flag again before showing.
        requestNewInterstitial();

        try {
            // Each opening of this screen adds one to the local counter, starting from the string
            // resource default when nothing is stored. For example, a stored 2 becomes 3 and is
            // committed. A non-numeric default throws in parseInt, and the catch leaves the
            // counter unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }


        try {
            // Validation, the background init task and network tracking run in this order; an
            // exception in any step skips the ones after it.
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception ignored) {
        }
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picture_view, menu);
        // Returning true makes the inflated menu, including the share item, appear.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            try {
                IronSource.loadInterstitial();
            } catch (Exception e) {
            }
            onBackPressed();
            return true;
        } else if (id == R.id.share) {
            try {
                IronSource.loadInterstitial();
            } catch (Exception e) {
            }
            // Uses the pager's current page rather than the starting position, since the user may
            // have swiped; the adapter was built from dataList, so the page index also indexes
            // dataList.
            int currentPosition = viewPager.getCurrentItem();
            File file = new File(dataList.get(currentPosition));
            try {
                // The authority string must match the FileProvider declared for the app;
                // getUriForFile throws IllegalArgumentException for a file outside its configured
                // paths, which the catch below logs.
                Uri contentUri = FileProvider.getUriForFile(this, "com.evneza.undelete.reveal.social.media.messages.myfileprovider", file);
                Log.e("shareFile", "333--------------- " + contentUri);
                // Creates the intent needed to show the share file interface
                startActivity(ShareCompat.IntentBuilder.from(PictureViewActivity.this)
                        .setType("image/*")                              // the MIME type for the content URI
                        .addStream(contentUri)                              // the URI to add
                        .createChooserIntent());                            // Returns the chooser

            } catch (Exception e) {
                Log.e("shareFile", "4444 Exceptions--------------- " + e.getMessage());
            }
            // The share item is reported as handled even when building the URI failed.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Tries the four banner priority settings in order and hands the first one that is not
     * "disable" to displayCustomizableBanners. For example, priority 1 "disable" and priority 2
     * "fan" gives a Facebook banner. If all four are "disable", no banner loads but the container
     * stays visible. Any exception ends the method silently.
     */
    public void displayAds() {
        try {

            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(PictureViewActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(PictureViewActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(PictureViewActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(PictureViewActivity.this);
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
     * Fills the Facebook banner layout with the ad's call to action, advertiser name, social
     * context and sponsored label. registerViewForInteraction then ties the ad to the layout and
     * icon view, with only the button clickable.
     */
    private void inflateAd(final NativeBannerAd nativeBannerAd, View adView, Context mContext) {


        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Makes the Facebook slot visible and inflates a new banner layout without attaching it;
     * onAdLoaded attaches it once an ad arrives. The placement id comes from preferences, with the
     * string resource as default.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        // inflate with attachToRoot false only uses the container for layout parameters; the view
        // is added later in onAdLoaded.
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        mNativeBannerAd = new NativeBannerAd(PictureViewActivity.this, prefs.getString(AdsUtils.FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_PICTURE_VIEW_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error is logged and reported to Flurry before the fallback below is
                // tried.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- " + adError.getErrorMessage());
                    // Falls back to the AdMob banner, at most once per screen across both networks.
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
                    // Drops callbacks from a banner that has since been destroyed and replaced by
                    // a newer request.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }

                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(PictureViewActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, PictureViewActivity.this);

                    // Returning false leaves touches unconsumed, so the ad's own click handling
                    // still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {

                                case MotionEvent.ACTION_DOWN:
                                    int id = view.getId();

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
     * Makes the AdMob slot visible and loads one unified native ad. The unit id comes from the
     * "admob_small_banner_id" preference, with the resource as default.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        final AdLoader.Builder builder = new AdLoader.Builder(PictureViewActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // Each loaded ad gets a fresh view inflated without a parent. That view replaces whatever
        // the placeholder held, so only the newest ad is shown, and it is kept in adView for
        // onDestroy.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // show the ad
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
        // Video creatives in the native ad start muted.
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
                // On an AdMob failure the Facebook banner is tried instead, at most once per
                // screen across both networks, which hides the Google layout again.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        })
                .build();
        // One request produces at most one ad through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());// Used to request a single ad.
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView, fills it from the ad, then calls
     * setNativeAd last, after every asset view is set and populated.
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


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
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

        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads a banner only when the server status flag is on and a network is available. "fan"
     * picks Facebook, while "admob" and any other value pick AdMob, so a value such as "other"
     * still shows an AdMob banner.
     */
    public void displayCustomizableBanners(String type) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(PictureViewActivity.this) && NetworkUtil.isNetworkAvailable(PictureViewActivity.this)) {
            //Ads will be enable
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
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Same four-step priority chain as displayAds, but for interstitials; purchasers get nothing,
     * and the network check happens in displayCustomizableInterstial.
     */
    public void displayInterstialAds() {
        if (!RemoveAds.isStatusInAppPurchase()) {

            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(PictureViewActivity.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(PictureViewActivity.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(PictureViewActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(PictureViewActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }
                }
            }
        }
    }

    /**
     * "fan" uses the Facebook interstitial only when Utils.checkFacebookPackage returns true,
     * otherwise AdMob. "admob" and any unknown value go to AdMob; nothing happens offline.
     */
    public void displayCustomizableInterstial(String type) {
        if (NetworkUtil.isNetworkAvailable(PictureViewActivity.this)) {
            //Ads will be enable
            if (type.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + type);
                try {
                    if (Utils.checkFacebookPackage(PictureViewActivity.this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (type.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + type);
                try {
                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            } else {
                try {
                    showGoogleInterstialScreen();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * If the preloaded AdMob ad is ready and there is no purchase, it is shown and a replacement
     * requested. If not ready, the Facebook interstitial is tried instead, and with no AdMob
     * object at all nothing is shown.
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
                    //Load Facebook Ads
                    displayFacebookInterstialImmediate();
                }
            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs only when the KEY_INTERSTIAL_ALLOW preference is true, which defaults to false. Each
     * call creates and loads a new Facebook interstitial that is shown as soon as it loads; an
     * error falls back to an already loaded AdMob ad.
     */
    public void showFacebookInterstialScreen() {
        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(PictureViewActivity.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                // Set listeners for the Interstitial Ad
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
                        // Fall back to the Google interstitial
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Guards against showing before the SDK reports the ad as loaded; in that
                        // case nothing is shown.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                            return;
                        } else {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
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
                // CacheFlag.VIDEO asks the SDK to cache video content before onAdLoaded.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }

        } catch (Exception ignored) {
        }
    }


    //**** **********************************************************Google Code************************//
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(PictureViewActivity.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));


        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows the AdMob ad only if it has already loaded and never tries another network, so a
     * Facebook error that lands here ends the fallback chain instead of looping back. Unlike
     * showGoogleInterstialScreen, it does not check the purchase flag itself.
     */
    public void displayGoogleInterstialImmediate() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }
    //**********************************************************[END]Google Code************************//


    //**** ***********************************Facebook Code*****************************************************//
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(PictureViewActivity.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
        });


        interstitialAd.loadAd();
    }
    //**************************************************[END]Facebook Code****************************************************//

    //**************************************************IRONSOURCE*********************************//

    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(PictureViewActivity.this);
            }

            @Override
            protected void onPostExecute(String id) {
                if (TextUtils.isEmpty(id)) {
                    id = FALLBACK_USER_ID;
                }
                Log.e("Banner", "id-----------------------| " + id);
                initIronSource(getString(R.string.APP_KEY), id);
            }
        }.execute();
        IntegrationHelper.validateIntegration(this);
    }

    /**
     * Registers this activity as the interstitial listener before init, so the load started at the
     * end reports its result to onInterstitialAdReady.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // Be sure to set the listeners before the init
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, appKey,
                IronSource.AD_UNIT.OFFERWALL,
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
     * Decides whether a ready IronSource ad is shown by comparing the local counter with the
     * server threshold, which reads as 0 when missing. When they are equal, the counter resets to
     * 0 and the ad shows, or the displayInterstialAds chain runs if it is no longer ready. When
     * local is greater, it only resets to 0. When local is smaller, nothing happens. For example,
     * with a threshold of 3, the third counted opening shows an ad and the next opening counts 1
     * again.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");
        if (RemoveAds.isStatusInAppPurchase() == false) {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));
                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }
                } else if (currentCounter > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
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
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

    }

    /**
     * IronSource is told about pause and resume so it can track the activity's lifecycle.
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
        // The AdMob view is released here. It is non-null only after an AdMob banner has
        // loaded.
        if (adView != null) {
            adView.destroy();
        }
        // The Facebook banner is destroyed and the field nulled so a late onAdLoaded from it
        // returns early.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        if (reference == this) {
            reference = null;
        }
    }
}
