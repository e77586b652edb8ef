/*
 * Shows videos from a folder whose path is kept in shared preferences as a two-column thumbnail
 * grid, newest first, and places banner and interstitial ads around it. onCreate sets up the
 * toolbar and a loading animation, requests a banner picked by a four-level priority chain, raises
 * a stored visit counter, preloads an AdMob interstitial, starts IronSource and launches
 * LoadVideoFiles. That task scans the folder on a background thread, then fills the list bound to
 * the adapter and schedules another scan five seconds later while videos are found. When an
 * IronSource interstitial becomes ready, the visit counter is compared with a server counter to
 * decide whether to show it, with the same priority chain as fallback.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.airbnb.lottie.LottieAnimationView;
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
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterVideos;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Video;
import com.evneza.undelete.reveal.social.media.messages.services.SaveWhatsAppVideos;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * The activity is its own IronSource InterstitialListener, so initIronSource registers it and the
 * onInterstitial callbacks below receive the SDK's events.
 */
public class UserVideoActivity extends AppCompatActivity implements
        InterstitialListener {

    LottieAnimationView animationView;
    /**
     * The default shared preferences hold the ad unit ids, the ad switches, the video folder path
     * and both interstitial counters. The one editor is reused for every write, and each write is
     * followed by commit, which writes synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    public static final String TITLE = "Videos";
    /**
     * Holds the most recently created instance; it is set in onCreate and cleared in onDestroy.
     */
    public static UserVideoActivity reference;
    public Toolbar mToolbar;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Views of the Facebook banner: mAdView is the inflated unit placed inside
     * mNativeBannerAdContainer, and mAdChoicesContainer inside mAdView receives the AdChoices
     * view.
     */
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set once the inflated Facebook unit has been attached to its container, so a repeated
     * onAdLoaded does not add the same view a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook error listener and the AdMob failure listener. The first failure in
     * either one sets it and switches to the other network, so at most one switch happens per
     * activity. For example, AdMob fails, Facebook is tried, and a Facebook error after that stops
     * there.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Null until the first load that finds at least one video. onPostExecute creates the adapter
     * then, and on later loads it only notifies it.
     */
    private GalleryAdapterVideos mAdapter;
    TextView tvNoMessages;
    RelativeLayout parentAdsContainer;
    /**
     * interstitialAd is the Facebook interstitial and mInterstitialAd the AdMob one. Every load
     * path replaces the field it uses with a new object.
     */
    private InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    CardView AdsCard;
    /**
     * Only one of these two layouts is meant to be visible: each banner method shows its own and
     * hides the other.
     */
    RelativeLayout facebookAdsLayout, googleAdsLayout;
    private RecyclerView recyclerView;
    /**
     * Points at the most recently inflated AdMob native view, so onDestroy can release it.
     */
    UnifiedNativeAdView adView;
    /**
     * User id passed to IronSource when the advertiser id lookup returns null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * The adapter is built with this same list, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<Video> videosData = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * the delayed reloads run on the UI thread.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set in onDestroy so that a load still finishing after destruction does not schedule another
     * reload.
     */
    private boolean isReloadStopped;

    /**
     * The order of steps matters. prefs is read before the ad and counter code that uses it.
     * requestNewInterstitial runs before IronSource starts, so mInterstitialAd exists when the
     * ready callback may fall back to it. The first LoadVideoFiles starts last, after the views it
     * touches have been found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video);
        reference = this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        // Shows the up arrow; pressing it goes through onSupportNavigateUp, which asks IronSource
        // for an interstitial before going back.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) findViewById(R.id.tvNoMessages);
        animationView = findViewById(R.id.lottieAnimationViewProgress);
        // The loading animation loops from here until onPostExecute hides it, on both the empty
        // and the non-empty path.
        animationView.setAnimation("loading_progress.json");
        animationView.loop(true);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(this);
        // The purchase flag decides whether any banner is requested at all. When it is set, or
        // when there is no network, the whole ad container is hidden and the two ad layouts are
        // never looked up.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        if (status == false) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    // The two ad layouts are found only on this path, and the banner display
                    // methods depend on them being set.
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
        //*****************Updating Interstial Ads counter***********************
        try {
            // Counts activity openings toward an interstitial. The stored local counter, which
            // defaults to the parsed interstial_count_default resource, rises by one on each
            // onCreate, and onInterstitialAdReady compares it with the server counter. If the
            // resource does not parse as an int, the exception is caught and the counter stays
            // unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }
        // Prepare the Interstitial Ad
        requestNewInterstitial();

        //************** IronSource SuperSonic code starts**********************************
        try {
            // IronSource setup sits in its own try so that a failing SDK call does not stop the
            // video list from loading. startIronSourceInitTask only starts an async task, so
            // initialisation completes after onCreate has returned.
            IntegrationHelper.validateIntegration(UserVideoActivity.this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception e) {

        }
        //*********************IronSource SuperSonic code ends*******************************

        new LoadVideoFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each reload needs a new LoadVideoFiles because an AsyncTask instance can execute only once.
     * With the thread pool executor, the load does not queue behind other tasks on the serial
     * executor.
     */
    public void refreshVideoList() {
        new LoadVideoFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Scans on a background thread into its own loadedVideos and publishes on the UI thread.
     * Because each task has its own list, a scan in progress never changes the list the adapter is
     * drawing.
     */
    public class LoadVideoFiles extends AsyncTask<String, String, String> {
        private final ArrayList<Video> loadedVideos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Thread(new Runnable() {
                public void run() {
                    Log.e("third", "onPreExecute ++++++++++++++++++++++++++    ");
                    animationView.playAnimation();
                }
            });
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.e("third", "doInBackground-------------------    ");
            String result = "";
            try {
                // SaveWhatsAppVideos is started on every load, including each five-second reload.
                // Calling startService on a service that is already running only delivers one more
                // start request to it.
                Intent intent = new Intent(UserVideoActivity.this, SaveWhatsAppVideos.class);
                startService(intent);
                // Each load fills its own list; onPostExecute copies it on the UI thread into the
                // list held by GalleryAdapterVideos.
                loadedVideos.clear();
                try {
                    // The folder path comes from shared preferences, and Utils.getAllFiles decides
                    // what an unset or missing folder yields. If anything inside throws, the inner
                    // catch logs it and loadedVideos keeps only the entries built before the
                    // failure.
                    String rootDir = prefs.getString(Utils.KEY_WHATSAPP_VIDEOS, "");
                    File rootPath = new File(rootDir);
                    List<File> list = Utils.getAllFiles(rootPath);

                    for (int i = 0; i < list.size(); i++) {

                        Log.e("dfggfd", "File______ " + list.get(i).getAbsolutePath());
                        Video whatsAppVideo = new Video();
                        // Each entry keeps the file's last-modified time, formatted as the text
                        // that the comparator below parses, together with its absolute path and a
                        // micro-size thumbnail. ThumbnailUtils.createVideoThumbnail returns null
                        // when it cannot decode a frame.
                        whatsAppVideo.setTimestampSpecial(Utils.retrieveTimeDateSpecialFormat(list.get(i).lastModified()));
                        whatsAppVideo.setPath(list.get(i).getAbsolutePath());
                        whatsAppVideo.setThumb(ThumbnailUtils.createVideoThumbnail(list.get(i).getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
                        loadedVideos.add(whatsAppVideo);
                    }
                    Collections.sort(loadedVideos, new Comparator<Video>() {
                        public int compare(Video obj1, Video obj2) {
                            // Date comparison
                            SimpleDateFormat fmt = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                            // Sorts oldest first by parsing both timestamps with the pattern
                            // dd:MM:yyyy HH:mm:ss. If either timestamp fails to parse, the pair
                            // compares as equal. Because Collections.sort is stable, files stamped
                            // within the same second keep the order getAllFiles returned them in.
                            int compareResult = 0;
                            try {
                                compareResult = fmt.parse(obj1.getTimestampSpecial()).compareTo(fmt.parse(obj2.getTimestampSpecial()));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return compareResult;
                        }
                    });
                    Log.e("ghjk", "After Sorting list-----/ ");
                    for (Video d : loadedVideos) {
                        Log.e("ghjk", "-----/ " + d.getTimestampSpecial());
                    }
                    // Reversing the ascending order puts the newest first. For example, two files
                    // stamped 10:00:05 and 10:00:09 on the same day end up as 10:00:09, then
                    // 10:00:05.
                    Collections.reverse(loadedVideos);
                    // Utils.setVideosForUsers gets this task's finished, newest-first list. It is
                    // skipped when the scan above throws.
                    Utils.setVideosForUsers(loadedVideos);
                } catch (Exception ex) {
                    Log.e("test", "catch------------- " + ex.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // onPostExecute does not read the returned string; it publishes loadedVideos
                // whatever the result.
                result = "Exception: " + ex.getMessage();
            }

            return result;
        }

        @Override
        protected void onPostExecute(final String s) {
            try {

                // This runs on the UI thread, so replacing the adapter's list and notifying the
                // adapter here keep the data and the RecyclerView in step. An empty scan also
                // clears the list, which removes items shown by an earlier load.
                videosData.clear();
                videosData.addAll(loadedVideos);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (videosData.size() > 0) {
                    tvNoMessages.setVisibility(View.GONE);
                    Log.e("third", "onPostExecute ++++++++++++++++++++++++++    ");
                    // The layout manager and adapter are set up on the first load; later reloads
                    // notify the adapter of changes.
                    if (mAdapter == null) {
                        // A GridLayoutManager with span count 2 lays the thumbnails out two per
                        // row.
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(UserVideoActivity.this, 2);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mAdapter = new GalleryAdapterVideos(UserVideoActivity.this, videosData);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                    try {
                        // onPostExecute already runs on the UI thread, so runOnUiThread executes
                        // this block at once instead of posting it.
                        runOnUiThread(new Runnable() {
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

                    // Reload the list periodically to pick up newly saved videos
                    if (!isReloadStopped) {
                        // Each non-empty load posts the next one 5000 ms later, so the reloads
                        // form a chain. A load that finds no videos posts nothing, which ends the
                        // chain until refreshVideoList is called again.
                        refreshHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshVideoList();
                            }
                        }, 5000);
                    }
                } else {
                    // When no videos are found, the spinner stops and the empty message appears;
                    // the recycler view keeps whatever visibility it already had.
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                animationView.clearAnimation();
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.GONE);
                                tvNoMessages.setVisibility(View.VISIBLE);
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Asks IronSource to load an interstitial before leaving. If one becomes ready,
        // onInterstitialAdReady runs the counter check, which may show it. The method returns true
        // because onBackPressed has already handled the navigation.
        try {
            IronSource.loadInterstitial();
        } catch (Exception e) {
        }
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_userdata, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    //*******************Displaying ADS Starts**************************************
    public void displayAds() {
        // Walks the four small-banner priority settings in order and passes the first value that
        // is not "disable" to displayCustomizableBanners. For example, if priority 1 is "disable"
        // and priority 2 is "fan", a Facebook banner is requested and priorities 3 and 4 are never
        // read. If all four are "disable", nothing is requested and the container is not hidden.
        try {
            boolean status = RemoveAds.isStatusInAppPurchase();
            if (status == false) {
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


    //*****************FACEBOOK NATIVE POPULATE LAYOUTS CODE STARTS**********
    private void inflateAd(NativeBannerAd nativeBannerAd,
                           View adView,
                           Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it still
        // takes up its space in the row.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable. The icon view is passed
        // separately so the SDK can draw the ad icon into it.
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view, icon and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    //*************FACEBOOK NATIVE POPULATE LAYOUTS CODE ENDS**********************************

    public void displayFacebookBannerAds() {
        // Switches to the Facebook layout before the load starts, so the AdMob area is already
        // hidden. If this load then fails, the fallback switches the two back.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Any earlier banner object is destroyed before a new one replaces it. Only the newest
        // NativeBannerAd stays in the field, and onAdLoaded recognises stale callbacks by
        // comparing against it.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // A placement id stored in preferences overrides the built-in string resource of the same
        // name.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        // Set a listener to get notified on changes or when the user interact with the ad.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook banner error switches to AdMob, and an AdMob failure switches
                    // back, but only one switch is made.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);


            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // The inflated unit is attached to the container only once per activity.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();
                    // The AdChoices view is created once and inserted at index 0, so it comes
                    // before any other child of its container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(UserVideoActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    inflateAd(mNativeBannerAd, mAdView, UserVideoActivity.this);
                    // This listener always returns false, so it never consumes a touch and clicks
                    // still reach the registered call-to-action button.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    int id = view.getId();
                                    break;
                                case MotionEvent.ACTION_UP:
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
        });
        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    //*******************FACEBOOK ADS SHOWING CODE ENDS******************************************************************
    //*******************OTHER BANNER ADS SHOWING CODE STARTS**********************************************************

    public void displayGoogleBannerAds() {
        // Shows the AdMob area and hides the Facebook one, then builds an AdLoader for unified
        // native ads. The unit id is stored under admob_small_banner_id and defaults to the
        // KEY_ADMOB_BANNER resource.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(UserVideoActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout =
                            findViewById(R.id.fl_adplaceholder);

                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Every loaded ad inflates a new view, which replaces whatever the placeholder
                    // held before. adView is pointed at it so that onDestroy releases the newest
                    // one.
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

        // Video creatives inside the native ad start muted.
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
                // Fall back to a Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // This is the same one-time guard as the Facebook error path, so an AdMob failure
                // that follows a Facebook error switches nothing.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        // loadAd only starts the request; its result comes back later through the two listeners
        // above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Registers each asset view on the UnifiedNativeAdView, fills it, and only then calls
     * setNativeAd. That way the SDK ties clicks and impressions to views that already hold this
     * ad's content.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon collapses the icon view with GONE. A missing advertiser, below, uses
        // INVISIBLE instead, so its space is kept.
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

        // Tells the Google Mobile Ads SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);
    }
    //******************OTHER BANNER ADS SHOWING CODE ENDS**********************************
    //*******************Displaying ADS Ends***************************************

    //*******************Displaying CUSTOMIZABLE ADS Starts**************************************************************
    public void displayCustomizableBanners(String adType) {
        // A banner is requested only when the server switch for small banners is on and the
        // network is available. "fan" selects Facebook, and every other value, "admob" included,
        // selects AdMob. Exceptions from either network are caught, so they do not reach
        // displayAds.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (adType.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adType);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception fb) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + fb.getMessage());
                    }
                } else if (adType.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adType);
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

    //*******************Displaying CUSTOMIZABLE ADS Ends***********************************************************************************


    //*******************Displaying CUSTOMIZABLE ADS for Interstial Ads Starts**************************************************************
    public void displayInterstialAds() {
        // Follows the same four-level priority walk as displayAds, but reads the interstitial
        // settings and has no try/catch of its own, so exceptions reach the caller. When the
        // purchase flag is set, it does nothing.
        boolean status = RemoveAds.isStatusInAppPurchase();
        if (status == false) {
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

    public void displayCustomizableInterstial(String adType) {
        // This if has no braces, so the whole if/else chain below is its single statement and
        // nothing happens when offline. For "fan", Facebook is used only if
        // Utils.checkFacebookPackage returns true and AdMob otherwise; any other value goes to
        // AdMob.
        if (NetworkUtil.isNetworkAvailable(this))
            if (adType.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + adType);
                try {
                    if (Utils.checkFacebookPackage(this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception fb) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + fb.getMessage());
                }
            } else if (adType.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + adType);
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

    ///**************GOOGLE INTERSTIAL STARTS**************************
    public void showGoogleInterstialScreen() {
        try {
            try {
                // There are four outcomes. A loaded ad is shown if the purchase flag is clear. A
                // loaded ad with the flag set is neither shown nor replaced. An ad that has not
                // loaded yet hands over to displayFacebookInterstialImmediate. A null ad only
                // logs.
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isLoaded()) {
                        Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                        Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                        if (RemoveAds.isStatusInAppPurchase() == false) {
                            // An AdMob interstitial object can be shown only once, so a new one is
                            // created and loaded right after showing, ready for the next time.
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
        } catch (Exception e) {

        }
    }

    //**********************GOOGLE INTERSTIAL ENDS**************************************************************

    //**********************FACEBOOK INTERSTIAL CODE STARTS******************************
    public void showFacebookInterstialScreen() {
        try {
            // Loads a Facebook interstitial only when KEY_INTERSTIAL_ALLOW is true (it defaults to
            // false) and shows it as soon as it loads. A load error hands over to
            // displayGoogleInterstialImmediate.
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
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
                        // Fall back to a Google interstitial.
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded; show it.
                        if (interstitialAd != null)
                            if (interstitialAd.isAdLoaded()) {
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
                // Only video assets are cached ahead of display.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }
    }

    //****************FACEBOOK INTERSTIAL CODE ENDS*****************************************************

    //******************Displaying Google Interstial Ads Code starts**************************************
    private void requestNewInterstitial() {
        // Replaces mInterstitialAd with a new AdMob interstitial and starts loading it. isLoaded
        // stays false until that request completes, so a show attempted right after this call goes
        // the Facebook way.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(UserVideoActivity.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void displayGoogleInterstialImmediate() {
        // Shows an AdMob ad only if one is already loaded, and otherwise does nothing, which ends
        // the fallback chain. AdMob not loaded leads to Facebook, a Facebook error leads here, and
        // from here nothing further is tried.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    public void displayFacebookInterstialImmediate() {
        // Creates and loads a Facebook interstitial that shows itself once loaded. Unlike
        // showFacebookInterstialScreen, it reads neither KEY_INTERSTIAL_ALLOW nor the purchase
        // flag, and it loads with default caching.
        interstitialAd = new InterstitialAd(UserVideoActivity.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                // Show the ad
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
    //********************Displaying Google Interstial Ads Code ends****************************************


    //******************Ironsource supersonic adds code starts**************************************

    private void startIronSourceInitTask() {

        // initialize SDK using the following lines:
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // get the adv ID.
                String id = IronSource.getAdvertiserId(UserVideoActivity.this);
                // The advertiser id is read in doInBackground, off the main thread.
                // TextUtils.isEmpty treats null and empty alike, so both become FALLBACK_USER_ID.
                if (TextUtils.isEmpty(id)) {
                    id = FALLBACK_USER_ID;
                }
                return id;
            }

            @Override
            protected void onPostExecute(String id) {
                Log.e("Banner", "id-----------------------| " + id);
                // onPostExecute runs on the UI thread, so IronSource is initialised there with the
                // APP_KEY resource and the chosen user id.
                initIronSource(getString(R.string.APP_KEY), id);
            }
        }.execute();
        IntegrationHelper.validateIntegration(this);
    }

    private void initIronSource(String appKey, String userId) {
        // Be sure to set the interstitial listener before initializing the SDK.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setInterstitialListener(this);
        // After init, the interstitial requested at the end of this method reports back to this
        // activity through onInterstitialAdReady or onInterstitialAdLoadFailed.
        IronSource.setUserId(userId);

        //init IronSource
        IronSource.init(this, appKey);

        // init the IronSource SDK with all ad units.
        IronSource.init(this, appKey,
                IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // load an interstitial ad when the SDK is initiated.
        IronSource.loadInterstitial();
    }

    // IronSource interstitial ad callbacks below //
    @Override
    public void onInterstitialAdReady() {
        // Decides whether the ready ad is shown. With the purchase flag clear and
        // KEY_INTERSTIAL_ALLOW true, the local visit counter is compared with the server counter,
        // which defaults to 0. If they are equal, the local counter is reset to 0 and the
        // IronSource ad is shown, or displayInterstialAds runs if it is no longer ready. If local
        // is greater, it is only reset. If local is smaller, nothing changes.
        Log.e("errror", "onInterstitialAdReady");
        boolean status = RemoveAds.isStatusInAppPurchase();
        if (status == false) {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                //**************Updating Interstial Ads counter starts***********************
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));
                // For example, take a server counter of 3 and a local counter reset to 0. The
                // third onCreate raises the local counter to 3, and the next ready callback shows
                // an ad. If the server value drops to 2 while the local one is 3, the counter is
                // reset without any ad being shown.
                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                    //********** show the ad********************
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
                //**************Updating Interstial Ads counter ENDs***********************
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
            }
        }
    }

    @Override
    public void onInterstitialAdClicked() {
        // called after an ad has been clicked, the user will be taken out of the application context.
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * A load failure is only logged; unlike the ready path, no other network is tried from here.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // called after a specific interstitial ad has attempted to load but failed.
        Log.e("errror", "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        // called before an interstitial ad is about to open, allowing the developer to prepare for the opening.
        Log.e("errror", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        // called after an interstitial ad has closed and control has been returned to the developer.
        Log.e("errror", "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        // called after an ad has been successfully shown.
        Log.e("errror", "onInterstitialAdShowSucceeded");
    }

    /**
     * A failed show is neither logged nor followed by another attempt.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // called after an ad has attempted to show but failed.
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause and resume to IronSource from the matching lifecycle methods.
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
        // Stopping the reloads takes two steps. The flag stops a load that is still running from
        // posting another, and removeCallbacksAndMessages(null) removes any reload already posted.
        isReloadStopped = true;
        refreshHandler.removeCallbacksAndMessages(null);
        // The static reference is cleared only while it still points at this instance, so a newer
        // activity created before this one is destroyed keeps its reference.
        if (reference == this) {
            reference = null;
        }
        // The AdMob native view is released here; adView stays null if no AdMob ad has
        // loaded.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            // The banner is destroyed and the field set to null, so a late onAdLoaded fails its
            // identity check and returns early.
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
    }

    //***************Ironsource ends***********************************************************


}
