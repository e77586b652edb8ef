/*
 * Lists the IMO users kept in the block-user database and shows each one's profile picture. The
 * picture comes from that user's first stored message in the IMO message database, or a bundled
 * default icon when the user name is not found there. Unless the in-app purchase check returns
 * true, the screen also shows one small native banner, choosing the provider through a four-step
 * priority chain with one hand-over between the FAN and AdMob banners. It preloads an AdMob
 * interstitial and shows an interstitial when the toolbar up arrow is used. On close it refreshes
 * two fragments through their static references, and onDestroy releases the ads and both
 * databases.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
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

public class BlockUserActivityImo extends AppCompatActivity {

    public static final String TITLE = "Blocked Users";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance cannot wipe the reference held for a newer one.
     */
    public static BlockUserActivityImo reference = null;
    public Toolbar mToolbar;
    /**
     * Maps a user name to the key that getUserTextMessagesImo takes to fetch that user's messages;
     * onCreate replaces this empty map with the database's map before the profile loop reads it.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    RemoveAds objectRemoveAds;
    /**
     * Exactly one of these two layouts ends up visible once onCreate knows whether the block list
     * is empty; noDataSet can later switch to the empty layout.
     */
    RelativeLayout noDataLayout, recyclerLayout;
    private RecyclerView recyclerView;
    private BlockUserAdapterImo mAdapter;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    RelativeLayout parentAdsContainer;
    UnifiedNativeAdView adView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    /**
     * Guards the single addView of mAdView into the banner container, because a view that already
     * has a parent cannot be added a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the FAN and AdMob banner failure handlers. It is only ever set to true here, so
     * each activity instance makes at most one cross-provider banner hand-over.
     */
    private boolean isBannerFallbackUsed;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * FAN interstitial; each FAN interstitial request replaces this field with a new instance, and
     * onDestroy destroys the latest one.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial; requestNewInterstitial replaces it after every show so the next one
     * starts loading.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Both database handlers are opened in onCreate and closed in onDestroy.
     */
    DatabaseHandlerBlockUsersImo dbBlockUser;
    public DatabaseHandlerImo db;
    RelativeLayout googleAdsLayout, facebookAdsLayout;
    CardView AdsCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        // Published before any other setup so other code can reach this activity while it is being
        // built.
        reference = this;

        Log.e("BlockingBase", "IMO BLOCK  -------------------------------- ");

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        noDataLayout = findViewById(R.id.noDataLayout);
        recyclerLayout = findViewById(R.id.recyclerLayout);
        // Both layouts stay hidden until the block list has been read, so neither flashes before
        // the right one is chosen.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        recyclerView = findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersImo(this);
        db = new DatabaseHandlerImo(this);
        // Loaded before the loop because every blocked user is looked up in this map by name.
        data_tables_users = db.getUserDataDetailsImo();
        Log.d("Reading: ", "Reading all contacts..");
        List<BlockUsersObjectImo> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        // The loop sets profiles on the same objects that the adapter later receives, so no second
        // list is built.
        for (BlockUsersObjectImo cn : blockUsersList) {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);
            // Known user: the icon of the first stored message becomes the profile. If that user
            // has no messages, setProfile is not called and the object keeps whatever it already
            // held. Unknown user: the default icon is used.
            if (data_tables_users.containsKey(cn.getUserName())) {
                String keyHash = data_tables_users.get(cn.getUserName());
                // The cast requires getUserTextMessagesImo to return an ArrayList; the null and
                // size checks then cover a missing or empty result.
                ArrayList<UserChatModel> userMessegesList = (ArrayList<UserChatModel>) db.getUserTextMessagesImo(keyHash);
                if (userMessegesList != null && userMessegesList.size() > 0) {
                    cn.setProfile(userMessegesList.get(0).getIcon());
                }
            } else {
                // The default icon is decoded again for each unknown user, so each gets its own
                // Bitmap.
                cn.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }
        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // Example: three blocked rows give size 3, so the list is shown with an adapter over those
        // three objects; zero rows show only noDataLayout.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mAdapter = new BlockUserAdapterImo(this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }


        /* Premium App Handling */
        objectRemoveAds = new RemoveAds(this);
        // When this returns true the whole ad container is hidden and no banner is requested.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = findViewById(R.id.parentAdsContainer);

        // Banners need both conditions: the purchase check returns false and a network is
        // available; otherwise the container is hidden.
        if (!status) {
            /*Ads show*/
            if (NetworkUtil.isNetworkAvailable(this)) {
                /*Ads show on UI*/
                try {
                    // These layouts must be found before displayAds, because both banner methods
                    // toggle them. Any exception here is caught so the list screen still opens.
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

        // Count screen openings for the interstitial frequency
        try {
            // The default comes from a string resource parsed as an int. If the parse throws, the
            // catch skips the whole increment. Example: a stored value of 3 is written back as 4.
            // This class writes the counter but never reads it for its own decisions.
            String interstialCount = getString(R.string.interstial_count_default);
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(interstialCount));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            ++currentCounter;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is stored before onCreate continues.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }

        // The AdMob interstitial is preloaded here without checking purchase status; the show
        // paths check that status later.
        requestNewInterstitial();

    }

    /**
     * Null checks make this a no-op if it runs before onCreate has found the views.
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
        // The interstitial is requested before closing, so only the toolbar up arrow triggers it.
        // A hardware back press goes straight to onBackPressed and skips it.
        displayInterstialAds();
        onBackPressed();
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Both fragments reload their data before this screen is popped, so they reflect any
        // change made here; each is skipped when its static reference is null.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        if (ImoFragment.reference != null) {
            ImoFragment.reference.refreshData();
        }
        super.onBackPressed();
    }
    /*Ads Worked Section Start*/

    public void displayAds() {
        // Tries priorities 1 to 4 in order and uses the first value that is not "disable".
        // Example: priority 1 "disable" and priority 2 "fan" calls
        // displayCustomizableBanners("fan"). If all four are "disable", nothing is requested and
        // the container stays visible but empty.
        try {
            boolean status = objectRemoveAds.isStatusInAppPurchase();
            if (!status) {
                /*Small Banner Ads Function.*/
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
     * Fills the inflated banner layout from the ad. The call-to-action is set INVISIBLE rather
     * than GONE when absent, so the row keeps its layout space.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context mContext) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the whole view and icon view for impression tracking, with clicks
        // limited to the list built just above.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the visible slot to the FAN layout and destroys any previous FAN banner before
     * building a new one, so only one FAN banner is live at a time.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Instantiate a NativeBannerAd object.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // Inflated with the container as parent only for layout params; it is attached later, on
        // the first successful load.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        // The placement ID is read from preferences under the AdsUtils key, falling back to a
        // string resource when nothing is stored.
        String fbBannerKey = prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE));
        mNativeBannerAd = new NativeBannerAd(this, fbBannerKey);
        mNativeBannerAd.setAdListener(new NativeAdListener() {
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
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A FAN failure starts the AdMob banner, and an AdMob failure starts the FAN
                    // banner, but only the first such hand-over is made.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore callbacks for an ad that is no longer the current one
                        return;
                    }
                    // The first load attaches mAdView; later loads reuse the attached view and
                    // only refill its contents.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();


                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        // Built once from the first loaded ad and inserted at index 0 of its
                        // container.
                        mAdChoicesView = new AdChoicesView(BlockUserActivityImo.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Refills and re-registers the views after the unregisterView call above
                    // released them from the previous ad.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityImo.this);
                    // The listener returns false, so touches are never consumed and the ad's
                    // normal click handling still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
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

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Shows the AdMob slot and hides the FAN slot before loading, so the AdMob slot stays empty
     * until an ad arrives. The ad unit comes from the "admob_small_banner_id" preference, with a
     * string resource as the default.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        String admobNativeKey = prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER));
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + admobNativeKey);
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityImo.this, admobNativeKey);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout =
                            findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflated without a parent. removeAllViews before addView keeps a single ad
                    // in the placeholder, and the field keeps the latest view for destroy in
                    // onDestroy.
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
                // Hands over to the FAN banner only if no hand-over has happened yet, so the two
                // providers cannot keep calling each other.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers the asset views with the ad view, fills them, then attaches the ad. A missing icon
     * is GONE and frees its space, while a missing advertiser is INVISIBLE and keeps it.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // Only onVideoEnd is overridden, and it defers to the default behaviour.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Asset views are registered before setNativeAd, which comes last, so the SDK knows which
        // child views belong to the ad.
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
        // This method tells the Google Mobile Ads SDK that you have finalized populating your native
        // ad view with this native ad.

        adView.setNativeAd(nativeAd);
    }

    /**
     * Does nothing unless the server status check for small banners and the network check both
     * pass. "fan" picks the FAN banner, and any other value, including "admob", picks AdMob.
     * Example: "xyz" loads the AdMob banner.
     */
    public void displayCustomizableBanners(String AdPriorityString) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    /*Display FAN Ads*/
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (AdPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);

                    /*Display Google Ads*/
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }
                } else {
                   /*Display Default Google Ads*/
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /*Interstial Ads Start here*/

    public void displayInterstialAds() {
        // Same four-step chain as displayAds, for interstitials. When the purchase check returns
        // true, nothing is shown at all.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        if (!status) {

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
     * Unlike the banner path, no server status check is made here. "fan" uses FAN only when
     * Utils.checkFacebookPackage returns true and otherwise AdMob; every other value uses AdMob.
     */
    public void displayCustomizableInterstial(String AdPriorityString) {

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (AdPriorityString.equals("fan")) {

                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                /*Display FAN Ads*/
                try {
                    if (Utils.checkFacebookPackage(this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                /*Display Google Ads*/
                try {
                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            } else {
                /*Display Default Google Ads*/
                try {
                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Loaded and not purchased: shows the ad, then starts loading a fresh one. Not loaded: falls
     * back to a FAN interstitial loaded on the spot. Loaded but purchased: nothing happens. Null:
     * it only logs.
     */
    public void showGoogleInterstialScreen() {

        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    boolean status = objectRemoveAds.isStatusInAppPurchase();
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

    /**
     * Gated by the KEY_INTERSTIAL_ALLOW preference, which defaults to false, so without a stored
     * true no FAN interstitial is requested. The ad is shown as soon as it loads, and a load error
     * falls back to a ready AdMob interstitial.
     */
    public void showFacebookInterstialScreen() {
        boolean status = false;
        try {
            status = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (status) {
                String fbInterstialKey = prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL));

                interstitialAd = new InterstitialAd(this, fbInterstialKey);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Interstitial ad failed to load
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // Ad loaded, show it!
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

                // Loads with the video cache flag; onAdLoaded then shows the ad.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the AdMob interstitial with a new instance and starts loading it. isLoaded stays
     * false until loading completes, so show attempts before then take the not-loaded branches.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The ad unit comes from the "admob_interstial_id" preference, with a string resource as
        // the default.
        String admobInterstialKey = prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL));
        mInterstitialAd.setAdUnitId(admobInterstialKey);

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Shows only an already loaded AdMob interstitial and does not check purchase status itself.
     * Within this class it is reached only from paths that began in displayInterstialAds after
     * that check.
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
     * Unlike showFacebookInterstialScreen, this path is not gated by KEY_INTERSTIAL_ALLOW and
     * loads without cache flags. It replaces the interstitialAd field, and a load error falls back
     * to an AdMob interstitial only if one is already loaded.
     */
    public void displayFacebookInterstialImmediate() {
        String fbInterstialKey = prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL));
        interstitialAd = new InterstitialAd(this, fbInterstialKey);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (interstitialAd.isAdLoaded()) {
                    // Ad loaded, show it!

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

        // The ad is shown from onAdLoaded once this load finishes.
        interstitialAd.loadAd();

    }

    @Override
    protected void onDestroy() {
        // Releases the AdMob banner view, the FAN banner and interstitial, and both database
        // handlers.
        super.onDestroy();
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
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
        // Cleared only if still pointing here, matching the assignment in onCreate.
        if (reference == this) {
            reference = null;
        }
    }

    /*Ads Worked Section End*/
}
