/*
 * Shows a gallery hub whose cards and layouts open the image, video, audio, document and sticker
 * screens, and places mediated ads around that navigation. onCreate wires the click targets and
 * preloads an AdMob interstitial. Unless RemoveAds reports a purchase or the network is down, it
 * walks four configured banner priorities to pick a Facebook or AdMob native banner, and each
 * network falls back once to the other on failure. Each navigation click asks IronSource to load
 * an interstitial; when one is ready, onInterstitialAdReady compares local and server counters in
 * default SharedPreferences and either shows IronSource's ad or falls through an interstitial
 * priority chain to AdMob or Facebook. On the path where storage permission still has to be
 * requested, IronSource is initialised after an AsyncTask fetches the advertiser id, and it is
 * told about every resume and pause.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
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
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Implements IronSource's InterstitialListener, so once initIronSource registers this activity,
 * the SDK's interstitial events arrive in the onInterstitial callbacks at the end of the class.
 */
public class UserDataActivity extends AppCompatActivity implements InterstitialListener {

    /**
     * Sent to IronSource.setUserId when the advertiser id comes back null or empty, so every
     * device without an id reports this same value.
     */
    private static final String FALLBACK_USER_ID = "userId";
    /**
     * Static handle to the most recently created instance. onCreate sets it, and onDestroy clears
     * it only while it still points at the instance being destroyed.
     */
    public static UserDataActivity reference;
    @Nullable
    private AdChoicesView mAdChoicesView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Container that receives mAdView the first time a Facebook banner reports onAdLoaded.
     */
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Guards the addView call in onAdLoaded so the inflated mAdView joins the container at most
     * once; adding a view that already has a parent throws IllegalStateException.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner paths and set by whichever network fails first, so only one
     * cross-network switch happens. A Facebook error switches to AdMob, or an AdMob failure
     * switches to Facebook, and the second network's failure then ends the attempt without
     * switching back.
     */
    private boolean isBannerFallbackUsed;
    private LinearLayout mAdView;
    private Toolbar mToolbar;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Default shared preferences, read for ad unit ids, server ad switches and the interstitial
     * counters; edit writes the local counter back in onInterstitialAdReady.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * Facebook interstitial, replaced by a new object on every Facebook show attempt.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, created and loaded by requestNewInterstitial and recreated after each
     * show so a later call can find a loaded ad.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    RemoveAds objectRemoveAds;
    CardView AdsCard;
    CardView groupPICTURES, groupVIDEOS, groupAUDIOS, groupDOCUMENTS, groupSTICKERS;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to results
     * carrying this code.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Wraps both banner layouts and is hidden when ads are purchased away or the device is
     * offline.
     */
    RelativeLayout parentAdsContainer;

    RelativeLayout facebookAdsLayout,googleAdsLayout;
    /**
     * Last inflated AdMob native ad view, kept so onDestroy can destroy it.
     */
    UnifiedNativeAdView adView;

    /**
     * Wires navigation first, then chooses banner behaviour, then checks storage permission. The
     * permission check returns early when access is already granted, so only the steps before it
     * run on every creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);

        groupPICTURES = findViewById(R.id.groupPICTURES);
        groupVIDEOS = findViewById(R.id.groupVIDEOS);
        groupAUDIOS = findViewById(R.id.groupAUDIOS);
        groupDOCUMENTS = findViewById(R.id.groupDOCUMENTS);
        groupSTICKERS = findViewById(R.id.groupSTICKERS);

        // Each navigation target first asks IronSource to load an interstitial and then opens its
        // screen. The ad is not shown here: the SDK later calls onInterstitialAdReady, which
        // decides. Any exception from the load is swallowed so the navigation still happens.
        groupPICTURES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toImages = new Intent(UserDataActivity.this, UserImageActivity.class);
                startActivity(toImages);

            }
        });
        groupVIDEOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toVideos = new Intent(UserDataActivity.this, UserVideoActivity.class);
                startActivity(toVideos);

            }
        });
        groupAUDIOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toAudios = new Intent(UserDataActivity.this, UserAudioActivity.class);
                startActivity(toAudios);

            }
        });
        groupDOCUMENTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toDocuments = new Intent(UserDataActivity.this, UserDocumentActivity.class);
                startActivity(toDocuments);

            }
        });
        // Stickers are reachable only through this card; the layout listeners below cover the
        // other four screens.
        groupSTICKERS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toStickers = new Intent(UserDataActivity.this, UserStickersActivity.class);
                startActivity(toStickers);

            }
        });

        // Published after the listeners are wired, so other code reading the static field sees a
        // fully set up screen.
        reference = this;


        // The up arrow enabled here is routed to onBackPressed by onSupportNavigateUp.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("WhatsApp Gallery");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // A second set of click targets repeats the card behaviour for images, videos, audios and
        // documents.
        findViewById(R.id.imageLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toImages = new Intent(UserDataActivity.this, UserImageActivity.class);
                startActivity(toImages);

            }
        });


        findViewById(R.id.videoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toVideos = new Intent(UserDataActivity.this, UserVideoActivity.class);
                startActivity(toVideos);

            }
        });

        findViewById(R.id.audioLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toAudios = new Intent(UserDataActivity.this, UserAudioActivity.class);
                startActivity(toAudios);

            }
        });


        findViewById(R.id.documentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    IronSource.loadInterstitial();
                } catch (Exception f) {

                }
                Intent toDocuments = new Intent(UserDataActivity.this, UserDocumentActivity.class);
                startActivity(toDocuments);

            }
        });

        // prefs must exist before requestNewInterstitial on the next lines, because it reads the
        // AdMob interstitial unit id from them; moving this lower would hit a null field.
        prefs = PreferenceManager.getDefaultSharedPreferences(UserDataActivity.this);
        edit = prefs.edit();
        // The interstitial is preloaded whether or not ads were purchased; the purchase is checked
        // only when showGoogleInterstialScreen is about to show it.
        requestNewInterstitial();
        objectRemoveAds = new RemoveAds(UserDataActivity.this);
        // True once RemoveAds records a purchase; then no banner is requested and the ad container
        // is hidden.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer=findViewById(R.id.parentAdsContainer);

        // Three outcomes: not purchased and online calls displayAds; not purchased and offline
        // hides the container; purchased also hides it.
        if(status==false)
        {
            if (NetworkUtil.isNetworkAvailable(UserDataActivity.this))
            {
                try {

                    // Both layouts are looked up only on this path, and displayFacebookBannerAds
                    // and displayGoogleBannerAds need them to be non-null when they toggle
                    // visibility.
                    googleAdsLayout=findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout=findViewById(R.id.facebookAdsLayout);
                    displayAds();
                }
                catch (Exception m)
                {

                }
            }
            else
            {
                parentAdsContainer.setVisibility(View.GONE);

            }
        }
        else
        {
            parentAdsContainer.setVisibility(View.GONE);
        }
        // When permission is already granted, the method ends here and the IronSource setup below
        // does not run for this creation.
        if (isReadStorageAllowed()) {
            //Permission is already granted, so leave the method here
            return;
        }
        //If the app has not the permission then asking for the permission
        requestStoragePermission();
        try {

            // validateIntegration checks and logs the IronSource integration before the init task
            // starts.
            IntegrationHelper.validateIntegration(this);
            // Initialisation happens asynchronously; the SDK is set up only after the advertiser
            // id lookup finishes in the task.
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        }
        catch (Exception k)
        {

        }

    }
    /**
     * Makes the toolbar up arrow behave exactly like the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Add items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_userdata, menu);
        return true;
    }
    /**
     * Forwards the resume to IronSource, paired with IronSource.onPause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    //Requesting permission
    private void requestStoragePermission() {
        // The rationale branch has no body, so the permission request below is made whether or not
        // the user declined before.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }
    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }

        }
    }

    //We are calling this method to check the permission status
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Picks the banner network from four server priorities, using the first one not equal to
     * "disable". For example, priority 1 "disable" and priority 2 "fan" calls
     * displayCustomizableBanners("fan") and never reads priorities 3 and 4. If all four are
     * "disable", no banner is requested and the container keeps its visibility. The purchase is
     * checked again, so a caller outside onCreate also gets that gate.
     */
    public void displayAds() {
        try {

            boolean statusrView = objectRemoveAds.isStatusInAppPurchase();

            if (statusrView == false) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(UserDataActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(UserDataActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(UserDataActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(UserDataActivity.this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }
            } else {

                parentAdsContainer.setVisibility(View.GONE);

            }

        } catch (Exception k) {

        }
    }


    /**
     * Copies the Facebook native banner's text assets into the inflated unit and registers it for
     * clicks and impressions.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole unit with the icon view and a click list holding only the button, so
        // taps elsewhere on the banner are not treated as ad clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Shows the Facebook layout, discards any earlier banner, builds a fresh one and starts
     * loading it; the listener then inserts, renders or replaces it.
     */
    public void displayFacebookBannerAds()
    {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Destroying the old banner first means only the newest one stays alive, and onAdLoaded
        // can drop callbacks from the old object by comparing it with mNativeBannerAd.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        // attachToRoot is false, so the container supplies only layout parameters; the view is
        // attached in onAdLoaded once content exists.
        mAdView =(LinearLayout)getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from prefs under AdsUtils.FB_USER_DATA_ACTIVITY_SMALL_NATIVE,
        // falling back to the string resource of the same name when nothing is stored.
        mNativeBannerAd = new NativeBannerAd(UserDataActivity.this, prefs.getString(AdsUtils.FB_USER_DATA_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_DATA_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError e) {
                // Native ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + e.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + e.getErrorMessage());
                try
                {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- "+e.getErrorMessage());
                    // On a Facebook load error the AdMob native banner is tried instead, unless a
                    // fallback was already made. The Flurry event carries the Facebook error message.
                    if (!isBannerFallbackUsed) {
                        // Set before switching: if AdMob then fails as well, its onAdFailedToLoad
                        // sees true and does not call back into Facebook, so the two networks
                        // cannot retry each other endlessly.
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                }
                catch (Exception g)
                {

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Native ad is loaded and ready to be displayed
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignores a load callback from a banner that was replaced or destroyed, so a
                    // late result never renders over the current one.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Add the Ad view into the ad container.

                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister the previous view before registering a different one.
                    mNativeBannerAd.unregisterView();
                    ////// Create a AdChoicesView
                    if (mAdChoicesView == null) {
                        // The AdChoicesView is created once and put at index 0, so it stays first
                        // in its container across loads.
                        mAdChoicesView = new AdChoicesView(UserDataActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Inflate Native Banner Ad into Container
                    inflateAd(mNativeBannerAd, mAdView, UserDataActivity.this);
                    // The touch listener reads the view id and returns false, leaving the touch
                    // unconsumed so the SDK's normal click handling still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    int i = view.getId();
                                    break;
                            }
                            return false;
                        }
                    });
                } catch (Exception l) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache all media assets as part of the load.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Shows the AdMob layout, hides the Facebook one and loads a unified native ad; success
     * renders it into fl_adplaceholder and failure may switch to Facebook.
     */
    public void displayGoogleBannerAds()
    {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        /////////Google Ads
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The unit id is read from prefs under "admob_small_banner_id", falling back to the
        // KEY_ADMOB_BANNER resource; the log line above prints the same value.
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                try {

                    // Placeholder FrameLayout (id fl_adplaceholder) where the ad is placed.
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflated with no parent, then populated and placed into the placeholder
                    // below.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing the placeholder first means a repeated load replaces the previous
                    // ad instead of stacking a second one.
                    frameLayout.removeAllViews();

                    frameLayout.addView(adView);
                } catch (Exception l) {

                }
            }

        });

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        // The listener overrides only the failure case; a successful load is handled by the
        // forUnifiedNativeAd callback above.
        AdLoader adLoader = builder.withAdListener(new AdListener() {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

            // On an AdMob load failure the Facebook native banner is tried instead, unless a
            // fallback was already made.
            if (!isBannerFallbackUsed) {
                // Same one-time switch as the Facebook error path: after this, a Facebook error
                // finds the flag set and stops.
                isBannerFallbackUsed = true;
                displayFacebookBannerAds();
            }
        }
    }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

}

    /**
     * Registers each asset view with the ad view before filling it, because the getters used below
     * return the views set here; setNativeAd comes last, after every asset is in place.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video end callback only calls the superclass, adding no behaviour of its own.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // Icon and advertiser are optional assets, so check before displaying them.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses its view with GONE, while a missing advertiser below uses
            // INVISIBLE and keeps its space.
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
        // Tells the SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Requests a banner only when the server small-banner status is true and the network is
     * available. "fan" chooses Facebook; "admob" and any other string choose AdMob, so an
     * unrecognised priority still produces an AdMob banner.
     */
    public void displayCustomizableBanners(String AdPriorityString)
    {

        boolean adsStatus = AdsUtils.getAdsStatusFromServerSmallBanner(UserDataActivity.this);
        if (adsStatus == true) {
            if (NetworkUtil.isNetworkAvailable(UserDataActivity.this)) {

                if (AdPriorityString.equals("fan")) {

                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();

                    } catch (Exception b) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + b.getMessage());
                    }
                } else if (AdPriorityString.equals("admob")) {

                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                    try {

                        displayGoogleBannerAds();

                    } catch (Exception b) {

                    }

                } else {
                    try
                    {
                        displayGoogleBannerAds();
                    }
                    catch (Exception b)
                    {

                    }
                }
            }
        }
    }


    /**
     * Same four-step priority walk as displayAds, for interstitials. It is reached from
     * onInterstitialAdReady when IronSource has no ad ready; if all four priorities are "disable",
     * nothing is shown.
     */
    public void displayInterstialAds() {


        boolean statusrView = objectRemoveAds.isStatusInAppPurchase();
        if (statusrView == false) {

            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(UserDataActivity.this);

            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(UserDataActivity.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(UserDataActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(UserDataActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }

                    }

                }
            }
        }

    }

    /**
     * Chooses the interstitial network for one priority string, only when the network is
     * available; it reads no server status flag, unlike displayCustomizableBanners.
     */
    public void displayCustomizableInterstial(String AdPriorityString) {


        if (NetworkUtil.isNetworkAvailable(UserDataActivity.this)) {


            if (AdPriorityString.equals("fan")) {

                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    // Facebook is used only when Utils.checkFacebookPackage returns true;
                    // otherwise the "fan" priority is served by AdMob.
                    if(Utils.checkFacebookPackage(UserDataActivity.this)==false)
                    {
                        showGoogleInterstialScreen();
                    }

                    else {
                        showFacebookInterstialScreen();

                    }

                } catch (Exception b) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + b.getMessage());

                }
            } else if (AdPriorityString.equals("admob")) {

                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try {
                    showGoogleInterstialScreen();

                } catch (Exception b) {

                }
            } else {

                try {
                    showGoogleInterstialScreen();
                } catch (Exception b) {

                }
            }
        }
    }

    /**
     * Shows the preloaded AdMob interstitial when it is loaded and no purchase is recorded, then
     * starts loading the next one. If it is not loaded yet, Facebook is tried instead. If it is
     * null, only a log line is written.
     */
    public void showGoogleInterstialScreen() {

        try {

            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + objectRemoveAds.isStatusInAppPurchase());
                    // When a purchase exists, a loaded ad is neither shown nor replaced.
                    if (objectRemoveAds.isStatusInAppPurchase() == false) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                } else {
                    // Trace of the fallback: displayFacebookInterstialImmediate loads and shows a
                    // Facebook ad; on error it calls displayGoogleInterstialImmediate, which shows
                    // only an already loaded ad and never calls Facebook, so the chain ends there.
                    displayFacebookInterstialImmediate();
                }
            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }
        } catch (Exception g) {

        }

    }

    /**
     * Loads a fresh Facebook interstitial and shows it from onAdLoaded, but only when the stored
     * KEY_INTERSTIAL_ALLOW flag is true, which defaults to false when absent.
     */
    public void showFacebookInterstialScreen() {

        try {
            boolean adsStatus = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (adsStatus) {
                interstitialAd = new InterstitialAd(UserDataActivity.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                        // Show the ad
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
                // CacheFlag.VIDEO asks the SDK to cache video assets with the load.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

            }
        } catch (Exception l) {

        }
    }

    /**
     * Replaces mInterstitialAd with a new AdMob interstitial and starts loading it, using the unit
     * id stored under "admob_interstial_id" or the KEY_ADMOB_INTERSTIAL resource.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the AdMob interstitial only if one exists and has finished loading, then reloads.
     * There is no purchase check and no further fallback, so this is the last step of the Facebook
     * error paths.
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
     * Builds and loads a Facebook interstitial that shows itself as soon as it loads. Unlike
     * showFacebookInterstialScreen, it does not read KEY_INTERSTIAL_ALLOW.
     */
    public void displayFacebookInterstialImmediate() {

        interstitialAd = new InterstitialAd(UserDataActivity.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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

    /**
     * Releases both native ad objects and clears the static reference when it still points here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the AdMob native view releases the ad it holds.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            // Nulling the field makes later checks treat the banner as gone.
            mNativeBannerAd = null;
        }
        // The identity check keeps a newer instance's reference from being wiped when an older
        // instance is destroyed after it.
        if (reference == this) {
            reference = null;
        }
    }

    /**
     * Fetches the IronSource advertiser id off the main thread, then initialises the SDK on the
     * main thread with that id or the fallback.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // doInBackground runs on a worker thread; its return value is handed to
                // onPostExecute on the main thread.
                return IronSource.getAdvertiserId(UserDataActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String userId;
                // TextUtils.isEmpty is true for both null and "", so either result becomes
                // FALLBACK_USER_ID.
                if (TextUtils.isEmpty(advertiserId)) {
                    userId = FALLBACK_USER_ID;
                } else {
                    userId = advertiserId;
                }
                Log.e("Banner", "id-----------------------| " + userId);
                // The app key comes from the APP_KEY string resource.
                initIronSource(getString(R.string.APP_KEY), userId);
            }
        }.execute();
        // execute returns at once, so this second validation runs before the task finishes and
        // before initIronSource is called.
        IntegrationHelper.validateIntegration(this);
    }


    /**
     * Initializes the SDK
     * <p>
     * The Interstitial listener must be set before you call the init method.
     *
     * @param appKey your appKey
     * @param userId unique id of the user
     */
    private void initIronSource(String appKey, String userId) {
        // Be sure to set interstitial listener before SDK init
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // Registered before init, so interstitial events from the SDK reach this activity's
        // callbacks from the start.
        IronSource.setInterstitialListener(this);
        // Set user ID for the SDK
        IronSource.setUserId(userId);
        // Init IronSource SDK
        IronSource.init(this, appKey);
        // Init IronSource specific products
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // First interstitial load after init; when it completes, the SDK calls
        // onInterstitialAdReady.
        IronSource.loadInterstitial();

    }


    /*
      InterstitialListener Implementation
     */
    @Override
    public void onInterstitialAdClicked() {
        // Only logs the click.
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * Decides whether a ready IronSource interstitial is shown. Nothing happens when a purchase is
     * recorded or KEY_INTERSTIAL_ALLOW is false. Otherwise the local counter is compared with the
     * server counter.
     */
    @Override
    public void onInterstitialAdReady() {
        // Invoked when Interstitial Ad Unit is ready to be shown after load function was called
        Log.e("errror", "onInterstitialAdReady");
        if (objectRemoveAds.isStatusInAppPurchase() == false) {
            boolean adsStatus = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (adsStatus) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                // The local counter defaults to the integer parsed from the
                // interstial_count_default resource when none is stored; the server counter
                // defaults to 0.
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                int serverCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));


                // Counters equal, for example local 3 and server 3: the local counter is reset to
                // 0 and an ad is shown, by IronSource if ready or else through the interstitial
                // priority chain. Local below server, for example 1 and 3, leaves everything
                // unchanged and shows nothing.
                if (currentCounter == serverCounter) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    // commit writes the reset synchronously before the ad is shown.
                    edit.commit();
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        // With no IronSource ad ready, the decision passes to
                        // displayInterstialAds, which walks the four interstitial priorities.
                        displayInterstialAds();
                    }

                } else if (currentCounter > serverCounter) {

                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                }

            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
            }

        }
    }

    /**
     * A load failure is only logged; no other network is tried from here.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Invoked when the Interstitial Ad Unit has failed to load
        Log.e("errror", "onInterstitialAdLoadFailed " + error);
    }

    @Override
    public void onInterstitialAdOpened() {
        // Invoked when the Interstitial Ad Unit is opened
        Log.e("errror", "onInterstitialAdOpened");
    }

    /**
     * Only logs a successful show.
     */
    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.e("errror", "onInterstitialAdShowSucceeded");
    }

    /**
     * Show failures are ignored.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        // Invoked when the ad fails to show
    }

    @Override
    public void onInterstitialAdClosed() {
        // Only logs the close; no new load starts here, so the next load comes from the next
        // navigation click.
        Log.e("errror", "onInterstitialAdClosed");
    }

    /**
     * Forwards the pause to IronSource, paired with the onResume forwarding.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }
}
