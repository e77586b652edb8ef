/*
 * Shows a two-column grid of images taken from Utils.getImagesForUsers(), with a Lottie loading
 * animation while it is built, empty-state text when nothing is found, and one small native ad.
 * onCreate sets up the toolbar, calls Utils.LoadImages, bumps a stored interstitial counter, and
 * requests an ad only when the purchase flag is off and the network is up, then starts
 * LoadImageFiles, whose real work runs in onPreExecute on the main thread. The ad is chosen by
 * walking four priority strings: "fan" leads to a Facebook native banner, and any other value
 * leads to an AdMob unified native ad. Each network's failure callback switches to the other
 * network once, guarded by the shared isBannerFallbackUsed flag. The static reference and
 * userPresentImageActivity fields let other code reach the live instance and rebuild the grid
 * through refreshImageList or LoadFilesHere.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.airbnb.lottie.LottieAnimationView;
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
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterImages;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Image;

import java.util.ArrayList;
import java.util.List;

public class UserImageActivity extends AppCompatActivity {

    /**
     * Set to the new instance in onCreate and cleared in onDestroy only while it still points at
     * that instance, so destroying an older instance cannot wipe a newer one.
     */
    public static UserImageActivity reference;
    public static final String TITLE = "Pictures";
    public static Context referenceFragment;
    /**
     * True after onCreate and onResume, false after back navigation or onDestroy; onPause does not
     * touch it, so it stays true while another screen covers this one.
     */
    public static boolean userPresentImageActivity;
    public Toolbar mToolbar;
    LottieAnimationView animationView;
    private RecyclerView recyclerView;
    private GalleryAdapterImages mAdapter;
    private ArrayList<Image> imagesData;
    TextView tvNoMessages;
    /**
     * Both come from the default shared preferences in onCreate; the single editor is reused for
     * the counter commit, and prefs also supplies the ad unit IDs.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;

    /**
     * Holds the most recently shown AdMob view so onDestroy can destroy it; it is replaced each
     * time an AdMob ad loads.
     */
    UnifiedNativeAdView adView;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout, facebookAdsLayout;

    //Facebook ads
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;

    /**
     * Makes the FAN ad view get added to its container at most once per activity; a second add of
     * the same view would fail because a view can have only one parent.
     */
    private boolean isAdViewAdded;

    /**
     * Shared by both ad failure listeners, so only one switch between networks happens. Example:
     * priority "admob" fails, the flag becomes true and FAN is requested; if FAN then fails too,
     * the flag is already set and no further request is made, which avoids an endless
     * back-and-forth.
     */
    private boolean isBannerFallbackUsed;

    /**
     * These three are assigned in displayFacebookBannerAds and used later by the FAN listener once
     * an ad arrives.
     */
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    private LinearLayout mAdView;

    CardView AdsCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image);

        reference = this;
        userPresentImageActivity = true;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        tvNoMessages = findViewById(R.id.tvNoMessages);

        // Runs on the main thread before LoadImageFiles reads Utils.getImagesForUsers() below.
        Utils.LoadImages(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        //RemoveAds
        objectRemoveAds = new RemoveAds(UserImageActivity.this);
        // True means ads were removed by purchase, and the whole ad area is hidden; displayAds
        // repeats this check through the static call.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = findViewById(R.id.parentAdsContainer);

        if (status) {
            parentAdsContainer.setVisibility(View.GONE);
        } else {
            // The two ad layouts are looked up only when a network is available, and any exception
            // during ad setup is swallowed so the image grid still loads.
            if (NetworkUtil.isNetworkAvailable(UserImageActivity.this)) {
                try {
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);

                    displayAds();
                } catch (Exception e) {

                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        }



        try {
            // Reads the stored counter, defaulting to the integer parsed from the
            // interstial_count_default resource when the key is absent, then writes it back plus
            // one with a synchronous commit. Example: a stored 3 becomes 4. A parse failure is
            // caught, leaving the counter unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }

        // The animation loops until LoadImageFiles.onPreExecute hides it in either branch.
        animationView = findViewById(R.id.lottieAnimationViewProgress);
        animationView.setAnimation("loading_progress.json");
        animationView.loop(true);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        // AsyncTask requires execution to be started on the main thread; onPreExecute then runs
        // synchronously inside this call, so the grid or empty text appears before onCreate
        // returns.
        new LoadImageFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Entry point for other code, for example through reference, to rebuild the grid; it must be
     * called on the main thread because onPreExecute touches views.
     */
    public void refreshImageList() {
        new LoadImageFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * All visible work happens in onPreExecute on the calling thread; doInBackground returns null
     * and onPostExecute only calls super.
     */
    class LoadImageFiles extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Log.e("Wideols", "Processing Refresh Adapter-------------| ");
            // With an empty list the grid is hidden and only the empty-state text is
            // shown.
            if (Utils.getImagesForUsers().size() > 0) {
                tvNoMessages.setVisibility(View.GONE);

                // Each run builds a new adapter over the current list and a fresh two-column
                // GridLayoutManager, replacing whatever the RecyclerView showed before instead of
                // notifying the old adapter.
                mAdapter = new GalleryAdapterImages(UserImageActivity.this, Utils.getImagesForUsers());
                final RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(UserImageActivity.this, 2);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);


                try {
                    // onPreExecute already runs on the main thread, so runOnUiThread executes this
                    // Runnable immediately rather than posting it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            animationView.clearAnimation();
                            animationView.cancelAnimation();
                            animationView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {

                }
            } else {
                // Empty list: the animation and grid are hidden and only tvNoMessages remains
                // visible.
                try {
                    animationView.clearAnimation();
                    animationView.cancelAnimation();
                    animationView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    tvNoMessages.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }

            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_userdata, menu);

        // Returning true makes the inflated menu_userdata items show in the toolbar.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userPresentImageActivity = true;
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared before super, which finishes the activity.
        userPresentImageActivity = false;
        super.onBackPressed();
    }

    /**
     * Same reload as refreshImageList but first shows a short toast; must also be called on the
     * main thread.
     */
    public void LoadFilesHere() {
        Toast.makeText(this, "Updating data....", Toast.LENGTH_SHORT).show();
        new LoadImageFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPresentImageActivity = false;
        if (reference == this) {
            reference = null;
        }
        // The AdMob native view is destroyed here.
        if (adView != null) {
            adView.destroy();
        }
        // Nulling the field after destroy makes any late onAdLoaded callback hit its null check
        // and return without touching views.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
    }

    /**
     * Tries priorities 1 to 4 in order and passes the first value that is not "disable" to
     * displayCustomizableBanners. Example: priority 1 "disable", priority 2 "admob" gives
     * displayCustomizableBanners("admob"), and priorities 3 and 4 are never read. Only that first
     * value is used even if it ends up showing nothing, and if all four are "disable" no ad is
     * requested. A null priority string would throw on equals and be swallowed by the catch.
     */
    public void displayAds() {
        try {
            //RemoveAds
            boolean status = RemoveAds.isStatusInAppPurchase();

            if (status) {
                parentAdsContainer.setVisibility(View.GONE);
            } else {
                //show ads on screen
                String adsPriority1SmallBanner = AdsUtils.getAdsPriority1SmallBanner(UserImageActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + adsPriority1SmallBanner);

                if (!adsPriority1SmallBanner.equals("disable")) {
                    displayCustomizableBanners(adsPriority1SmallBanner);
                } else {
                    String adsPriority2SmallBanner = AdsUtils.getAdsPriority2SmallBanner(UserImageActivity.this);
                    if (!adsPriority2SmallBanner.equals("disable")) {
                        displayCustomizableBanners(adsPriority2SmallBanner);
                    } else {
                        String adsPriority3SmallBanner = AdsUtils.getAdsPriority3SmallBanner(UserImageActivity.this);
                        if (!adsPriority3SmallBanner.equals("disable")) {
                            displayCustomizableBanners(adsPriority3SmallBanner);
                        } else {
                            String adsPriority4SmallBanner = AdsUtils.getAdsPriority4SmallBanner(UserImageActivity.this);
                            if (!adsPriority4SmallBanner.equals("disable")) {
                                displayCustomizableBanners(adsPriority4SmallBanner);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the FAN title, social context, sponsored label and call-to-action into the inflated
     * unit, then registers it. Only the call-to-action button is passed as clickable, with the
     * icon view registered alongside the container. An ad without a call-to-action hides the
     * button with INVISIBLE, so its space is kept.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context mContext) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Register the ad view, icon and call-to-action button for interaction
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the FAN layout and hides the AdMob one, destroys any earlier FAN ad, inflates a fresh
     * unit, and requests a new ad whose placement ID comes from prefs or, if absent, the string
     * resource. It relies on googleAdsLayout and facebookAdsLayout having been assigned in
     * onCreate.
     */
    public void displayFacebookBannerAds() {

        //ui changes---------------------------------------------
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);

        final LayoutInflater inflater = getLayoutInflater();
        // Inflate the Ad view.
        mAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);


        // Request an ad
        mNativeBannerAd = new NativeBannerAd(UserImageActivity.this,
                prefs.getString(AdsUtils.FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE)));  // Set a listener to get notified on changes or when the user interact with the ad.
        // Callbacks arrive after loadAd below; onError and onAdLoaded both read activity fields,
        // so they rely on the field values set earlier in this method.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            // On failure this requests the AdMob banner. Only one fallback between the two
            // networks is made.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Native ad failed to load
                try {
                    //we log this event
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    //fall back to the ADMOB banner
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

                    // Ignore an ad that is not the current request
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(UserImageActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, UserImageActivity.this);

                    // Touch listener that only reads the view id and never consumes the event
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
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
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // load the ad.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the AdMob placeholder layout and hides the FAN one, then builds a loader for a unified
     * native ad. The ad unit ID is read from prefs key "admob_small_banner_id", falling back to
     * the KEY_ADMOB_BANNER resource; the log line and the builder read the same value.
     */
    public void displayGoogleBannerAds() {
        //ui changes---------------------------------------------
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // On load a new view is inflated, stored in the field for onDestroy, filled with
                // the ad's assets, and swapped in after removeAllViews so the placeholder holds
                // only the newest ad.
                try {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

                    UserImageActivity.this.adView = adView;
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                    populateUnifiedNativeAdView(unifiedNativeAd, adView);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }
            }
        });

        // Video ads start muted; these options are attached to the loader through NativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        // On failure this switches to the FAN banner, unless a fallback was already made.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Log the failure and fall back to the FAN banner
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        // A default request with no extra targeting starts the load; results arrive in the
        // listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the asset views on the UnifiedNativeAdView first, then fills them, and calls
     * setNativeAd last so the SDK sees the populated views. A missing icon uses GONE and collapses
     * its space, while a missing advertiser uses INVISIBLE and keeps the layout height. The video
     * lifecycle callback only forwards onVideoEnd to super.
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
     * Requests an ad only when the server status for small banners is on and a network is
     * available; otherwise nothing is shown. "fan" goes to FAN, and "admob" or any other string
     * goes to AdMob. Example: "xyz" takes the last branch and requests AdMob. Exceptions thrown
     * while starting a request are caught here, with only the FAN branch logging the message.
     */
    public void displayCustomizableBanners(String _adPriorityString) {
        boolean statusForAds = AdsUtils.getAdsStatusFromServerSmallBanner(UserImageActivity.this);

        if ((statusForAds) && (NetworkUtil.isNetworkAvailable(UserImageActivity.this))) {

            if (_adPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + _adPriorityString);

                try {
                    displayFacebookBannerAds();
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }

            } else if (_adPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + _adPriorityString);
                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {

                }
            } else {
                // in case something goes wrong we display ADMOB things
                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {

                }
            }
        }
    }
}
