/*
 * Shows a list of audio files found in a folder path stored in preferences. Unless the remove-ads
 * purchase is active, and while a network is available, it also shows one small native ad banner.
 * onCreate sets up the toolbar and loading animation, starts the ad selection, bumps a stored
 * interstitial counter and starts the first LoadAudioFiles task. Each task scans the folder off
 * the UI thread, copies its results into audioData, builds the adapter on the first non-empty
 * result and schedules the next scan through refreshHandler, a cycle that onDestroy stops. The
 * Facebook and Google banner loaders can hand over to each other once, guarded by
 * isBannerFallbackUsed.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterAudios;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.AudioModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserAudioActivity extends AppCompatActivity {

    public static final String TITLE = "Audios";
    /**
     * Static handle to the most recently created instance. It is set in onCreate and cleared in
     * onDestroy only while it still points to that instance.
     */
    public static UserAudioActivity reference;
    private GalleryAdapterAudios mAdapter;
    CardView AdsCard;
    /**
     * Backing list handed to GalleryAdapterAudios. Each load clears and refills it in place, so
     * the adapter keeps the same list object and only needs a notify.
     */
    ArrayList<AudioModel> audioData = new ArrayList<>();
    private RecyclerView recyclerView;
    public Toolbar mToolbar;
    TextView tvNoMessages;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    // This view for google ad
    UnifiedNativeAdView adView;
    LottieAnimationView animationView;
    RemoveAds objectRemoveAds;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * The current Facebook ad. onAdLoaded ignores any callback whose ad is not this object, so an
     * ad that has been replaced or destroyed cannot fill the view.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Ensures mAdView is added to the banner container only on the first successful Facebook load.
     */
    private boolean isAdViewAdded;
    RelativeLayout parentAdsContainer;
    /**
     * Carries the delayed reload posts. onDestroy removes all of its callbacks, so no queued
     * reload runs after the screen is gone.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set in onDestroy and checked before a new reload is posted, so a task that finishes after
     * destruction does not start another cycle.
     */
    private boolean isReloadStopped;
    /**
     * Starts false and is set by whichever banner loader fails first. Because both loaders share
     * it, only one hand-over ever happens per instance.
     */
    private boolean isBannerFallbackUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_audio);
        reference = this;
        //Initialized toolbar
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerView = findViewById(R.id.recycler_view);
        tvNoMessages = findViewById(R.id.tvNoMessages);
        animationView = findViewById(R.id.lottieAnimationViewProgress);
        // The loading animation loops until onPostExecute hides it after a load.
        animationView.setAnimation("loading_progress.json");
        animationView.loop(true);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();

        prefs = PreferenceManager.getDefaultSharedPreferences(UserAudioActivity.this);
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(this);

        // Ads are requested only when the purchase flag is false and a network is reachable.
        // Otherwise the whole ad container is hidden at once.
        boolean isPurchased = objectRemoveAds.isStatusInAppPurchase();
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (!isPurchased) {
            if (NetworkUtil.isNetworkAvailable(UserAudioActivity.this)) {
                try {
                    // Both ad layouts are looked up before displayAds, because the Facebook and
                    // Google display methods toggle their visibility. Any exception in the ad
                    // setup is swallowed so the list still loads.
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                    displayAds();
                } catch (Exception e) {
                }
            } else {
                // With no network at creation, no ad is requested and the ad container is hidden.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }


        try {
            // When nothing is stored, the counter starts from the integer in the
            // interstial_count_default resource. Each creation of this screen adds one; for
            // example, a stored 3 becomes 4. If the resource is not a number, the parse throws,
            // the catch swallows it and nothing is written.
            int currentCount = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCount);
            int newCount = currentCount + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, newCount);
            // commit writes synchronously, so the new count is stored before the first load
            // begins.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + newCount);
        } catch (Exception e) {

        }

        refreshAudiosList();
    }

    /**
     * Each call runs a fresh task on the thread pool executor, so loads can overlap. Each task
     * fills its own loadedData, not the shared list.
     */
    public void refreshAudiosList() {
        new LoadAudioFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_userdata, menu);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs the same load as refreshAudiosList but shows a short toast first.
     */
    public void LoadAudioFilesHere() {
        Toast.makeText(UserAudioActivity.this, "Updating data....", Toast.LENGTH_SHORT).show();
        new LoadAudioFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Walks the four small-banner priority settings in order and passes the first one that is not
     * "disable" to displayCustomizableBanners. For example, priority 1 "disable" and priority 2
     * "fan" starts a Facebook load. If all four are "disable", no ad load starts. The purchase
     * check repeats the one made in onCreate.
     */
    public void displayAds() {
        try {
            boolean isPurchased = objectRemoveAds.isStatusInAppPurchase();
            if (!isPurchased) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(UserAudioActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(UserAudioActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(UserAudioActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(UserAudioActivity.this);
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
     * Fills the inflated Facebook banner layout with the ad's text fields. The call-to-action
     * button is set INVISIBLE, not GONE, when the ad has none, so the row keeps its layout. Only
     * that button is passed as clickable, and the icon view is given separately to
     * registerViewForInteraction.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view, icon and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    /**
     * Shows the Facebook layout, hides the Google one and destroys any earlier Facebook ad. It
     * then inflates a fresh banner view and starts an asynchronous load whose listener does the
     * rest. The placement id is read from preferences, with the string resource as the default.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // The view is inflated with attachToRoot false; it is added to the container only in
        // onAdLoaded.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Create a NativeBannerAd instance
        mNativeBannerAd = new NativeBannerAd(UserAudioActivity.this, prefs.getString(AdsUtils.FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_AUDIO_ACTIVITY_SMALL_NATIVE)));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // The error message is sent to Flurry before the hand-over below is attempted.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure hands over to Google, and a Google failure, in
                    // onAdFailedToLoad, hands back to Facebook, but only one hand-over is made.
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
                    // Native ad is loaded and ready to be displayed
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

                    // Add the AdOptionsView
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(UserAudioActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, UserAudioActivity.this);


                    // The touch listener returns false, so the touch is not consumed and the ad's
                    // own click handling still runs.
                    mNativeBannerAd.setOnTouchListener((view, motionEvent) -> {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                            switch (view.getId()) {
                            }
                        }
                        return false;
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
        };

        // The listener is set before loadAd so every load callback reaches it. MediaCacheFlag.ALL
        // asks the SDK to cache all media assets.
        mNativeBannerAd.setAdListener(nativeAdListener);
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop flag and handler clear come first, so a pending or late-finishing load cannot
        // schedule another reload. The Facebook ad is set to null after destroy, so any late
        // onAdLoaded returns at its null check.
        isReloadStopped = true;
        refreshHandler.removeCallbacksAndMessages(null);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // The static handle is cleared only if it still points here, so a newer instance created
        // before this one is destroyed keeps its handle.
        if (reference == this) {
            reference = null;
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Shows the Google layout, hides the Facebook one and builds an AdLoader for a unified native
     * ad. The ad unit id is read from preferences under admob_small_banner_id, with the
     * KEY_ADMOB_BANNER string as the default.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(UserAudioActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // A new view is inflated for every loaded ad and kept in adView, which
                    // onDestroy destroys. The placeholder's old children are removed before the
                    // new view is added, so only one ad shows.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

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
                // Mirrors the Facebook onError hand-over. Once either loader has set the flag, a
                // failure here does nothing more.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        })
                .build();

        // loadAd is asynchronous; the loaded listener or onAdFailedToLoad runs later.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset view to the ad view and fills the headline, body and call-to-action text. A
     * missing icon is hidden with GONE, which frees its space, while a missing advertiser uses
     * INVISIBLE, which keeps it. setNativeAd comes last, after every asset view is registered and
     * filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // The video callbacks only pass onVideoEnd on to the default handling.
        vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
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

        // Icon and advertiser may be missing, so check before trying to display them.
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
     * Loads a banner only when the server-side small-banner status is true and a network is
     * available; otherwise nothing is shown. "fan" selects Facebook, while "admob" and any other
     * value select Google, so an unknown "xyz" still loads a Google banner.
     */
    public void displayCustomizableBanners(String typeAd) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(UserAudioActivity.this)) {
            if (NetworkUtil.isNetworkAvailable(UserAudioActivity.this)) {
                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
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
     * Scans the audio folder on a worker thread and shows the results on the UI thread. The String
     * type parameters carry nothing, since doInBackground always returns an empty string that
     * onPostExecute ignores.
     */
    class LoadAudioFiles extends AsyncTask<String, String, String> {
        private final ArrayList<AudioModel> loadedData = new ArrayList<>();


        protected void onPreExecute() {
            super.onPreExecute();
            Thread myThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("AUDDDD", "onPreExecute ++++++++++++++++++++++++++    ");
                    animationView.playAnimation();
                }
            });
        }

        protected String doInBackground(String... params) {
            Log.e("AUDDDD", "doInBackground-------------------    ");
            try {
                // Utils.refreshAudioService runs first, before the folder path is read.
                Utils.refreshAudioService(UserAudioActivity.this);
                // The task's own list is filled on the worker thread and copied into the shared
                // list on the UI thread. If an exception stops the loop, the list keeps only the
                // files added before it, and the result is still shown.
                loadedData.clear();
                // The folder path is read from preferences on every load, so a changed path takes
                // effect on the next reload.
                String pathMain = prefs.getString(Utils.KEY_WHATSAPP_AUDIOS, "");
                Log.e("AUDDDD", "pathMain------------- " + pathMain);

                List<File> fileList = Utils.getAllFiles(new File(pathMain));
                Log.e("AUDDDD", "AUDDDD allFiles.size() ------ 77777777------------- " + fileList.size());
                for (int i = 0; i < fileList.size(); i++) {
                    {
                        AudioModel audio = new AudioModel();
                        audio.setPath(fileList.get(i).getPath());
                        audio.setName(fileList.get(i).getName());
                        // Size in megabytes is the byte count divided by 1048576 as a double,
                        // stored in its string form. For example, 1,572,864 bytes gives 1.5 and is
                        // stored as "1.5".
                        double length = fileList.get(i).length();
                        double sizeInMb = length / (1024 * 1024);
                        audio.setSizeInMb(String.valueOf(sizeInMb));
                        loadedData.add(audio);
                    }
                }
                // Reverses the scan order, so the file Utils.getAllFiles returned last is shown
                // first; for example, [a, b, c] becomes [c, b, a]. The reversed list is also
                // passed to Utils.setAudiosForUsers.
                Collections.reverse(loadedData);
                Utils.setAudiosForUsers(loadedData);
            } catch (Exception e) {
                Log.e("AUDDDD", "sssssss------------- " + e.getMessage());
            }

            return "";
        }

        /**
         * onPostExecute already runs on the UI thread. The adapter and layout manager are built
         * once; later reloads refresh the existing adapter.
         */
        protected void onPostExecute(String unused) {
            try {
                // Clearing and refilling the shared list, then notifying an existing adapter,
                // keeps the adapter in step. When the new result is empty, the notify still
                // removes the old rows.
                audioData.clear();
                audioData.addAll(loadedData);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (audioData.size() > 0) {
                    tvNoMessages.setVisibility(View.GONE);
                    Log.e("AUDDDD", "onPostExecute ++++++++++++++++++++++++++    " + audioData.size());
                    // The first non-empty result sets up a one-column grid with the adapter; later
                    // results reuse it.
                    if (mAdapter == null) {
                        mAdapter = new GalleryAdapterAudios(UserAudioActivity.this, audioData);
                        GridLayoutManager mLayoutManager = new GridLayoutManager(UserAudioActivity.this, 1);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                    try {
                        UserAudioActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setVisibility(View.VISIBLE);
                                animationView.clearAnimation();
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {

                    }
                    // After every load that finds at least one file, another load is scheduled 5
                    // seconds later, so the list keeps reloading while files exist and the screen
                    // is alive; a load that finds none schedules nothing and ends the cycle.
                    if (!isReloadStopped) {
                        refreshHandler.postDelayed(new Runnable() {
                            public void run() {
                                // Reload the list again after 5s = 5000ms
                                refreshAudiosList();
                            }
                        }, 5000);
                    }
                } else {
                    // An empty result shows the no-messages text and stops the animation, but it
                    // posts no reload.
                    try {
                        UserAudioActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvNoMessages.setVisibility(View.VISIBLE);
                                animationView.clearAnimation();
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(unused);
        }
    }
}
