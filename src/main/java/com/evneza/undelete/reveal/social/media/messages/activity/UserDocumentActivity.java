/*
 * Shows the document list gathered by Utils in a single-column RecyclerView, with a looping Lottie
 * loading animation until a load finishes and an empty-state text when nothing is found. onCreate
 * starts a LoadDocumentsFiles task. Its background step refreshes and loads the documents through
 * Utils, and its result step fills or updates the adapter and, while documents exist, posts the
 * next load to a Handler. onDestroy sets a flag and clears that Handler to end the cycle. Unless
 * the in-app purchase removed ads, and only with a network present, displayAds picks the first
 * enabled small-banner priority and shows either a Facebook native banner or an AdMob unified
 * native ad, with one shared fallback to the other network on failure. A public static field holds
 * the live instance from onCreate until its own onDestroy, and onCreate also increments a counter
 * kept in default shared preferences.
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
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterDocuments;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserDocumentActivity extends AppCompatActivity {
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at that instance, so an
     * older screen being torn down never wipes a newer screen's value.
     */
    public static UserDocumentActivity reference;

    /**
     * Taken once from prefs in onCreate; values put through it reach storage only when commit is
     * called, as the counter update does.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    /**
     * Null until the first load that finds documents; after that every load reuses it instead of
     * building a new adapter.
     */
    private GalleryAdapterDocuments mAdapter;
    private RecyclerView recyclerView;
    public Toolbar mToolbar;
    public static final String TITLE = "Documents/Files";
    /**
     * Becomes true the first time a Facebook banner layout is added to its container, so later
     * onAdLoaded calls skip adding a layout again.
     */
    private boolean isAdViewAdded = false;
    /**
     * Shared by both networks' failure callbacks: whichever fails first sets it and switches to
     * the other network, and no later failure switches again, so two failing networks cannot keep
     * calling each other.
     */
    private boolean isBannerFallbackUsed;

    @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    /**
     * The current Facebook request; destroyed and replaced on each displayFacebookBannerAds call,
     * compared against in onAdLoaded to drop stale results, and destroyed and nulled in onDestroy.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    TextView tvNoMessages;
    LottieAnimationView animationView;

    RemoveAds objectRemoveAds;
    CardView AdsCard;
    /**
     * googleAdsLayout and facebookAdsLayout are looked up only in onCreate's ad branch; each
     * display method shows one of them and hides the other, so those methods rely on that branch
     * having run.
     */
    RelativeLayout googleAdsLayout, facebookAdsLayout,parentAdsContainer;
    /**
     * Holds the most recently inflated AdMob view, assigned when an ad loads, so onDestroy can
     * destroy it.
     */
    UnifiedNativeAdView adView;
    /**
     * Created on the main thread, so delayed reloads posted here run on the main thread and can
     * all be removed at once in onDestroy.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Set in onDestroy and checked before each reload is scheduled, so a load that finishes after
     * the screen is gone starts no new cycle.
     */
    private boolean isReloadStopped;

    /**
     * Builds the toolbar, list and loading animation, decides whether to request ads, increments
     * the counter and starts the first load; the ad step has to come after prefs and
     * objectRemoveAds are set, because displayAds and the banner methods read both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_docs);

        reference = UserDocumentActivity.this;

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        // setSupportActionBar must run first; after it, getSupportActionBar returns the toolbar's
        // action bar, which these calls turn into an up arrow handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        tvNoMessages = (TextView) findViewById(R.id.tvNoMessages);
        animationView = (LottieAnimationView) findViewById(R.id.lottieAnimationViewProgress);
        // Loads the animation from the app's assets by file name and loops it until a load result
        // stops and hides it.
        animationView.setAnimation("loading_progress.json");
        animationView.loop(true);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        objectRemoveAds=new RemoveAds(UserDocumentActivity.this);
        // True when the ad-removal purchase is recorded; then the ad container is hidden and no ad
        // request is made.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = (RelativeLayout)findViewById(R.id.parentAdsContainer);
        if (!status) {
            // Without a network no ad can load, so the container is hidden instead of being left
            // empty.
            if (NetworkUtil.isNetworkAvailable(UserDocumentActivity.this)) {
                try {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    // Any exception from the ad setup is swallowed here, so a failing ad request
                    // never stops the document load below.
                    displayAds();
                } catch (Exception exx) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }
        try {
            // Reads the stored counter, falling back to a default parsed from a string resource,
            // and stores it plus one; a stored 3 becomes 4, and with nothing stored the default
            // plus one is written. If the resource does not parse as an int, the exception is
            // swallowed and nothing is written.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(UserDocumentActivity.this.getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is stored before the load task is
            // started.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception ex) {
        }
        // Runs on the thread pool executor rather than the default serial one, so this load does
        // not wait behind other AsyncTasks in the process.
        new LoadDocumentsFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts another load without a toast; the delayed Handler callback calls this to repeat the
     * load.
     */
    public void refreshDocsList() {
        new LoadDocumentsFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One document load: doInBackground gathers the documents through Utils off the main thread,
     * then onPostExecute on the main thread shows them or the empty-state text and may schedule
     * the next load.
     */
    class LoadDocumentsFiles extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("fourth", "onPreExecute ++++++++++++++++++++++++++    ");
                    animationView.playAnimation();
                }
            });
            super.onPreExecute();
        }

        /**
         * Refreshes, then loads the documents; success returns an empty string and an exception
         * becomes a string starting with "Exception: ". onPostExecute never reads this value.
         */
        @Override
        protected String doInBackground(String... strings) {
            Log.e("fourth", "doInBackground-------------------    ");
            try {
                Utils.refreshDocsService(UserDocumentActivity.this);
                Utils.LoadDocs(UserDataActivity.reference);
                Log.e("fourth", "doInBackground Completed++++++++++++++++++++++++++    ");
                return "";
            } catch (Exception ex) {
                ex.printStackTrace();
                return "Exception: " + ex.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The branch depends only on the current size of the list returned by Utils, not
                // on whether doInBackground succeeded, so a failed load still shows documents
                // already in that list.
                if (Utils.getDocsForUsers().size() > 0) {
                    Log.e("fourth", "onPostExecute ++++++++++++++++++++++++++    ");
                    // A span count of 1 gives a single-column grid. The adapter is built on the
                    // first load; later loads hand it the current document list, so the list
                    // keeps its scroll position.
                    if (mAdapter == null) {
                        mAdapter = new GalleryAdapterDocuments(UserDocumentActivity.this, Utils.getDocsForUsers());
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(UserDocumentActivity.this, 1);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        // Hands the adapter the list Utils returns now and redraws every row,
                        // since no per-item change positions are known.
                        mAdapter.dataList = Utils.getDocsForUsers();
                        mAdapter.notifyDataSetChanged();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    try {
                        // onPostExecute already runs on the main thread, so runOnUiThread runs
                        // this Runnable at once; it hides the empty text and stops and hides the
                        // animation.
                        UserDocumentActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                tvNoMessages.setVisibility(View.GONE);
                                animationView.clearAnimation();
                                animationView.cancelAnimation();
                                animationView.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception ex) {
                    }
                    // Skipped after onDestroy; a reload that is still pending is removed there as
                    // well.
                    if (!isReloadStopped) {
                        refreshHandler.postDelayed(new Runnable() {
                            public void run() {
                                // After a non-empty load, another load is scheduled 5000 ms later, so
                                // reloads repeat every five seconds while documents exist and the
                                // screen is alive. A load that finds none takes the else branch and
                                // schedules nothing further.
                                refreshDocsList();
                            }
                        }, 5000);
                    }
                } else {
                    // With no documents the list is hidden and the empty-state text shown; within
                    // this class a load then starts again only through refreshDocsList,
                    // LoadAudioFilesHere or a new onCreate.
                    UserDocumentActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            recyclerView.setVisibility(View.GONE);
                            tvNoMessages.setVisibility(View.VISIBLE);
                            animationView.clearAnimation();
                            animationView.cancelAnimation();
                            animationView.setVisibility(View.GONE);
                        }
                    });

                }
            } catch (Exception ex) {
            }
        super.onPostExecute(result);
    }
}


//Navigation bar back button in toolbar
@Override
public boolean onSupportNavigateUp() {
        // The up arrow acts exactly like the back key; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
        }

//Toolbar menu
@Override
public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_userdata, menu);
        // Returning true makes the inflated menu show in the toolbar.
        return true;
        }

@Override
protected void onResume() {
        // Adds nothing to the superclass; loads are not restarted on resume.
        super.onResume();
        }

@Override
public void onBackPressed() {
        super.onBackPressed();
        }

public void LoadAudioFilesHere() {
        // Like refreshDocsList but shows a short toast first; each call starts its own load task.
        Toast.makeText(this, "Updating data....", Toast.LENGTH_SHORT).show();
        new LoadDocumentsFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

//------------------------------------------------Ads Code here ---------------------------------------------------------------------------------------------------


    public void displayAds() {
        // Reads the four small-banner priority settings in order and shows the first one not equal
        // to "disable"; if priority 1 is "disable" and priority 2 is "admob", priorities 3 and 4
        // are never read. When all four are "disable", no ad is requested and the container is
        // left as it is.
        try {
            // Checks the purchase again, so a call on its own still hides the container once ads
            // are removed.
            if (!objectRemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(UserDocumentActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (AdPriorityString.equals("disable")) {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(UserDocumentActivity.this);
                    if (AdPriorityString.equals("disable")) {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(UserDocumentActivity.this);
                        if (AdPriorityString.equals("disable")) {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(UserDocumentActivity.this);
                            if (AdPriorityString.equals("disable")) {

                            } else {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        } else {
                            displayCustomizableBanners(AdPriorityString);
                        }
                    } else {
                        displayCustomizableBanners(AdPriorityString);
                    }
                } else {
                    displayCustomizableBanners(AdPriorityString);
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }


    }

	/**
	 * Requests an ad only when the server setting for small banners is on and a network is
	 * present. "fan" selects Facebook, while "admob" and every other value select AdMob, so an
	 * unknown priority string still leads to an AdMob request; exceptions from either request are
	 * caught here.
	 */
	public void displayCustomizableBanners(String typeAd) {
            if (AdsUtils.getAdsStatusFromServerSmallBanner(UserDocumentActivity.this)) {
                if (NetworkUtil.isNetworkAvailable(UserDocumentActivity.this)) {
                    if (typeAd.equals("fan")) {
                        Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                        try {
                              displayFacebookBannerAds();
                        } catch (Exception ex) {
                            Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());
                        }
                    } else if (typeAd.equals("admob")) {
                        Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
                        try {
                            displayGoogleBannerAds();
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            displayGoogleBannerAds();
                        } catch (Exception ex) {
                        }
                    }
                }
            }
    }





    /**
     * Copies the Facebook ad's text assets into the inflated layout. When the ad has no call to
     * action, the button is hidden with INVISIBLE, which keeps its space. The layout is then bound
     * to the ad, with only that button listed as clickable and the icon view handed over for the
     * ad's icon.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You must register the ad icon view to a clickable view from the ad container.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Binds adView, the icon view and the clickable list to this ad; onAdLoaded calls
        // unregisterView for the previous binding before calling this method.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

	    /**
	     * Shows the Facebook layout and hides the AdMob one, destroys any earlier banner request,
	     * and starts a new request. The ad layout is inflated against the container with
	     * attachToRoot false, so it gets the container's layout params but is added only in
	     * onAdLoaded. The placement id comes from preferences, with a string resource as default.
	     */
	    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // To create a native banner ad, inflate the native_banner_ad_unit.xml file.
        mAdView =
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(
                                        R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        // Container for the AdChoices icon.
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Create a NativeBanner ad. The ad will not load until loadAd() is called below.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_DOCUMENT_ACTIVITY_SMALL_NATIVE)));

        NativeAdListener nativeAdListener =
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets.

                        Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
                    }

                    // Logs the failure to Flurry and, if no fallback has happened yet, switches to
                    // AdMob; once the fallback is used, a failure makes no further request.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                        Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                        try {
                            // Log the Error in the Flurry
                            FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                            // Displays ads from GOOGLE if Either FAN ADS will not work
                            if (!isBannerFallbackUsed) {
                                isBannerFallbackUsed = true;
                                displayGoogleBannerAds();
                            }
                        } catch (Exception exx) {
                        }
                    }

                    // Drops a result whose ad is no longer mNativeBannerAd, for example one from a
                    // request replaced by a later call or nulled in onDestroy. Otherwise it
                    // attaches the layout once, clears the previous binding, adds the AdChoices
                    // icon once at index 0 of its container, and fills the layout.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                            if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                                // Race condition, load() called again before last ad was
                                // displayed
                                return;
                            }
                            if (!isAdViewAdded) {
                                isAdViewAdded = true;
                                // Add the ad view to your activity layout
                                mNativeBannerAdContainer.addView(mAdView);
                            }
                            // Unregister last ad
                            mNativeBannerAd.unregisterView();

                            // Add the AdChoices icon
                            if (mAdChoicesView == null) {
                                mAdChoicesView = new AdChoicesView(UserDocumentActivity.this, mNativeBannerAd, true);
                                mAdChoicesContainer.addView(mAdChoicesView, 0);
                            }

                            // Inflate Native Banner Ad into Container
                            inflateAd(mNativeBannerAd, mAdView, UserDocumentActivity.this);
                            mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:


                                            switch (view.getId()) {


                                            }
                                            break;


                                    }
                                    return false;
                                }
                            });
                        } catch (Exception ex) {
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
                };
        // The listener is set before loadAd, so it receives this request's result.
        mNativeBannerAd.setAdListener(nativeAdListener);


        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Stops the reload cycle before releasing the ads: the flag keeps a load still running from
     * scheduling again, and removeCallbacksAndMessages(null) drops a reload already posted. The
     * Facebook ad is also nulled, so a late onAdLoaded fails its check and returns early.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isReloadStopped = true;
        refreshHandler.removeCallbacksAndMessages(null);
        if (reference == this) {
            reference = null;
        }

        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
    }

    /**
     * Shows the AdMob layout and hides the Facebook one, then requests one unified native ad with
     * the unit id stored under admob_small_banner_id, defaulting to a string resource. A loaded ad
     * goes to the unified-native listener and a failure goes to onAdFailedToLoad.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(UserDocumentActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError","111111111111----------------adView   | " );
                            // Inflated with no parent and kept in the adView field, so onDestroy
                            // destroys the most recent view; removeAllViews below drops whatever
                            // the placeholder showed before.
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError","222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception ex) {
                        }
                    }
                });

        // Video ads start muted; the options reach the loader through withNativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure listener is attached last, build fixes the configuration, and loadAd sends a
        // single request.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Handle the failure by logging, altering the UI, and so on.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // A failed AdMob request falls back to the Facebook banner, and a Facebook error
                // falls back to AdMob in onError; only one such fallback is made.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView, fills the text assets, hides
     * optional assets that are missing, and binds the ad last with setNativeAd, so the SDK tracks
     * clicks and impressions on the registered views.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The lifecycle callback only forwards onVideoEnd to its superclass, so video events add
        // no behaviour here.
        VideoController vc = nativeAd.getVideoController();

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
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

        // The headline and body and CTA are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon is hidden with GONE, which frees its space, while a missing
            // advertiser below uses INVISIBLE, which keeps the layout's spacing.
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
}
