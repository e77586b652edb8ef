/*
 * Shows the stickers that Utils holds in a three-column grid, with a loading animation that runs
 * until the grid or an empty-state message replaces it. It also shows one small native banner ad
 * unless the ads-removal purchase is active or there is no network. The ad network is picked by
 * displayAds from four priority settings, then displayCustomizableBanners routes to Facebook
 * Audience Network or AdMob. If the chosen network fails, a single hand-over to the other network
 * is made, and the shared flag isBannerFallbackUsed keeps this from repeating. Each screen open
 * also increments a stored interstitial counter, and static fields let other code reach the live
 * instance and see whether the screen is showing.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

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
import com.evneza.undelete.reveal.social.media.messages.adapter.GalleryAdapterStickers;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.Image;

import java.util.ArrayList;
import java.util.List;

public class UserStickersActivity extends AppCompatActivity {
    public static final String TITLE = "Stickers";
    public static Context referenceFragment;
    public Toolbar mToolbar;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy only while it still points
     * at that instance, so other code can call methods such as refreshStickerList on the live
     * screen.
     */
    public static UserStickersActivity reference;
    private RecyclerView recyclerView;
    private ArrayList<Image> imagesData;
    private GalleryAdapterStickers mAdapter;
    TextView tvNoMessages;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    LottieAnimationView animationView;
    /**
     * Set true in onCreate and onResume and false on back press and in onDestroy; pausing does not
     * clear it, so it stays true while another activity covers this one.
     */
    public static boolean userPresentStickerActivity = false;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;

    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    CardView AdsCard;
    /**
     * Makes sure mAdView is added to the container only on the first successful Facebook load;
     * later loads reuse the view already in place.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the AdMob and Facebook failure listeners and never reset, so after one hand-over
     * neither network's failure triggers another load for the life of this instance.
     */
    private boolean isBannerFallbackUsed;

    // NativeBannerAd ads
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Created on the first successful Facebook load and kept, so later loads do not stack a second
     * AdChoices icon in mAdChoicesContainer.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Holds the last AdMob view inflated in displayGoogleBannerAds so onDestroy can release it.
     */
    UnifiedNativeAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stickers);
        reference = this;
        userPresentStickerActivity = true;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) findViewById(R.id.tvNoMessages);

        // Called before any LoadStickersFiles run, because that task builds its adapter from
        // Utils.getStickersDataList().
        Utils.LoadStickers(UserStickersActivity.this);

        prefs = PreferenceManager.getDefaultSharedPreferences(UserStickersActivity.this);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(UserStickersActivity.this);
        // A true status skips all ad work and hides the whole ad area; displayAds checks the same
        // status again.
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(UserStickersActivity.this)) {
                try {
                    // The two network layouts are looked up only on this path, so
                    // displayFacebookBannerAds and displayGoogleBannerAds depend on onCreate
                    // having reached it.
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    displayAds();
                } catch (Exception e2) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        try {
            // The default comes from a string resource parsed as an int. For example, a stored
            // value of 2 is written back as 3, and with nothing stored the resource value plus one
            // is written. A resource that does not parse throws, the catch swallows it, and
            // nothing is written.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter += 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously on the main thread, so the new count is stored before
            // onCreate continues.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }

        // The looping animation stays visible until LoadStickersFiles hides it, in either the
        // filled-list branch or the empty branch.
        animationView = (LottieAnimationView) findViewById(R.id.lottieAnimationViewProgress);
        animationView.setAnimation("loading_progress.json");
        animationView.loop(true);
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();

        new LoadStickersFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reruns the grid build so the current contents of the sticker list are shown; each run
     * creates a fresh adapter and layout manager.
     */
    public void refreshStickerList() {
        new LoadStickersFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onSupportNavigateUp() {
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
        userPresentStickerActivity = true;
    }

    /**
     * Clears the presence flag before the activity finishes, ahead of onDestroy doing the same.
     */
    @Override
    public void onBackPressed() {
        userPresentStickerActivity = false;
        super.onBackPressed();
    }

    /**
     * Same as refreshStickerList but shows a short toast first.
     */
    public void LoadFilesHere() {
        Toast.makeText(UserStickersActivity.this, "Updating data....", Toast.LENGTH_SHORT).show();
        new LoadStickersFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * All visible work happens in onPreExecute, which AsyncTask runs on the main thread before the
     * background step, so views are touched safely there.
     */
    class LoadStickersFiles extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Log.e("Wideols", "Processing Refresh Adapter-------------| ");
            // With a non-empty list the empty message is hidden and a new adapter is attached; the
            // animation is then stopped and the grid shown.
            if (Utils.getStickersDataList().size() > 0) {
                tvNoMessages.setVisibility(View.GONE);
                mAdapter = new GalleryAdapterStickers(UserStickersActivity.this, Utils.getStickersDataList());
                // Three columns; every run replaces the previous layout manager and adapter.
                GridLayoutManager mLayoutManager = new GridLayoutManager(UserStickersActivity.this, 3);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                try {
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
                // An empty list stops the animation and hides the grid, leaving only the
                // no-messages text visible.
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
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userPresentStickerActivity = false;
        // The identity check keeps an older instance being destroyed after a newer one was created
        // from wiping the newer reference.
        if (reference == this) {
            reference = null;
        }
        // The AdMob view is released here; it is null if AdMob never delivered an ad.
        if (adView != null) {
            adView.destroy();
        }
        // Nulling the field makes a late onAdLoaded callback return early at its null check.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
    }

    /**
     * Tries small-banner priorities 1 to 4 in order and passes the first value that is not
     * "disable" to displayCustomizableBanners. For example, priority 1 "disable" and priority 2
     * "fan" loads Facebook. If all four are "disable", no ad is requested and the ad container is
     * left as it is.
     */
    public void displayAds() {
        try {
            boolean status = RemoveAds.isStatusInAppPurchase();
            if (!status) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(UserStickersActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(UserStickersActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(UserStickersActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(UserStickersActivity.this);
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
     * Fills the inflated Facebook layout with the ad's text and registers it for clicks.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon view receives the ad icon, and only the views in the list respond to clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    public void displayFacebookBannerAds() {
        // Only one network layout is visible at a time; displayGoogleBannerAds does the reverse
        // swap.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // A previous ad is destroyed before the field is replaced, so its listener stops matching
        // at the identity check in onAdLoaded.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // The placement ID is read from preferences, with a string resource as the default when
        // none is stored.
        mNativeBannerAd = new NativeBannerAd(UserStickersActivity.this, prefs.getString(AdsUtils.FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_IMAGE_ACTIVITY_SMALL_NATIVE)));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    // Each failure is logged to Flurry with the error message before any hand-over
                    // to AdMob.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Falls back to AdMob, at most once across both networks.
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
                    // Ignores callbacks from an ad that was destroyed or replaced by a later
                    // displayFacebookBannerAds call.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Add the Ad view into the ad container.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(UserStickersActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, UserStickersActivity.this);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }
                            // Return false means don't intercept this event.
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
        };

        mNativeBannerAd.setAdListener(nativeAdListener);
        // ALL asks the SDK to cache all of the ad's media before onAdLoaded fires.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit ID comes from the preference "admob_small_banner_id", falling back to a
        // string resource.
        AdLoader.Builder builder = new AdLoader.Builder(UserStickersActivity.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // A new view is inflated for every loaded ad and kept in the field, replacing
                    // any earlier one.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing the placeholder first keeps exactly one ad view in it.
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

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                        // A load failure here hands over to Facebook, and a Facebook failure hands
                        // back here, but only one hand-over is made across both networks.
                        if (!isBannerFallbackUsed) {
                            isBannerFallbackUsed = true;
                            displayFacebookBannerAds();
                        }
                    }
                });
        AdLoader adLoader = builder.build();
        // A plain request with no targeting; the result arrives in the loaded or failed listener
        // above.
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Binds a loaded AdMob ad to its view; the casts rely on the layout using a TextView, Button
     * and ImageView for those IDs.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Asset views must be registered on the ad view before setNativeAd so the SDK can track
        // them.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and advertiser may be missing, so check before displaying them.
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
     * Runs only when the server-side small-banner switch is on and the network is up. Then "fan"
     * loads Facebook and "admob" loads AdMob.
     */
    public void displayCustomizableBanners(String AdType) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(UserStickersActivity.this)) {
            if (NetworkUtil.isNetworkAvailable(UserStickersActivity.this)) {
                if (AdType.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdType);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception facebookAdsExceptions) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsExceptions.getMessage());
                    }
                } else if (AdType.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdType);
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception adMobAdsExceptions) {
                    }
                } else {
                    // Any other value, for example "xyz", also loads AdMob.
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception adMobAdsExceptions) {
                    }
                }
            }
        }
    }
}
