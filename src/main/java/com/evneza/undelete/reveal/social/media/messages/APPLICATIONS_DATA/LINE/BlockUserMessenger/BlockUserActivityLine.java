/*
 * Shows the saved list of blocked chat users with their profile pictures, and fills a banner slot
 * and an interstitial with ads from Facebook Audience Network or Google Mobile Ads. onCreate reads
 * the blocked entries, borrows each user's icon from the first stored chat message, and then shows
 * either the list or the empty-state layout. Banner ads are skipped after a purchase or when
 * offline. Otherwise four server-set priority strings pick the network, and a failed banner load
 * hands over once to the other network through isBannerFallbackUsed.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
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
 * Publishes itself through the static reference field from onCreate until onDestroy, so any code
 * holding that field can reach the live screen, for example to call noDataSet.
 */
public class BlockUserActivityLine extends AppCompatActivity {

    /**
     * Set as the toolbar title in onCreate.
     */
    public static final String TITLE = "Blocked Users";
    CardView AdsCard;
    RemoveAds objectRemoveAds;
    /**
     * googleAdsLayout and facebookAdsLayout are looked up only on the onCreate path that goes on
     * to call displayAds, which is the only route to the banner methods that toggle them.
     */
    RelativeLayout googleAdsLayout, facebookAdsLayout, parentAdsContainer, noDataLayout, recyclerLayout;
    /**
     * The Google native view inflated for the most recently loaded ad; onDestroy destroys it.
     */
    UnifiedNativeAdView adView;
    /**
     * The inflated Facebook banner layout, created with attachToRoot false, so it joins its
     * container only in onAdLoaded.
     */
    private LinearLayout mAdView;
    /**
     * The preloaded Google interstitial; each show is followed by requestNewInterstitial, which
     * replaces it with a fresh instance that starts loading.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Keeps mAdView from being added to its container a second time, since a view can belong to
     * only one parent.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner failure handlers and never reset here, so each activity instance makes
     * at most one hand-over between networks.
     */
    private boolean isBannerFallbackUsed;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    DatabaseHandlerBlockUsersLine dbBlockUser;
    ArrayList<Bitmap> userProfileIconList = new ArrayList<Bitmap>();
    public Toolbar mToolbar;
    public static BlockUserActivityLine reference;
    /**
     * The Facebook interstitial; both Facebook show paths assign it, so onDestroy destroys
     * whichever one was created last.
     */
    private InterstitialAd interstitialAd;
    private BlockUserAdapterLine mAdapter;
    private RecyclerView recyclerView;
    public DatabaseHandlerLine db;
    /**
     * Maps a user name to the name of that user's message table in the chat database; it is
     * replaced wholesale in onCreate.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    SharedPreferences prefs;
    /**
     * The editor taken once from prefs and reused for the interstitial counter write.
     */
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        // Set first so the static reference is live as soon as the layout exists.
        reference = this;
        Log.e("BlockingBase", "LINE BLOCK  -------------------------------- ");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);

        // Both are hidden until the blocked list has been read, so neither layout shows before the
        // choice below is made.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(BlockUserActivityLine.this);
        edit = prefs.edit();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        dbBlockUser = new DatabaseHandlerBlockUsersLine(this);

        db = new DatabaseHandlerLine(BlockUserActivityLine.this);

        // Read before the loop, so each blocked name costs one map lookup instead of a query.
        data_tables_users = db.getUserDataDetailsLine();
        Log.d("Reading: ", "Reading all contacts..");
        // Each blocked entry gets a profile bitmap before the adapter sees the list.
        List<BlockUsersObjectLine> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        for (BlockUsersObjectLine cn : blockUsersList) {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();

            Log.e("USerBlockDatas", "---------------------| " + log);

            // A blocked name found in the map takes the icon of the first row of its message
            // table. For example, "Ann" mapped to a table with three messages uses message zero's
            // icon. A mapped name whose table is empty is left with its profile unset, and an
            // unmapped name gets a freshly decoded default user drawable.
            if (data_tables_users.containsKey(cn.getUserName())) {
                String table_name = data_tables_users.get(cn.getUserName());
                ArrayList<UserChatModel> userchat_list = (ArrayList<UserChatModel>) db.getUserTextMessagesLine(table_name);
                if (userchat_list != null && userchat_list.size() > 0) {
                    cn.setProfile(userchat_list.get(0).getIcon());
                }
            } else {
                cn.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }
        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // A non-empty list shows the RecyclerView; an empty one shows the no-data layout instead.
        if (blockUsersList.size() > 0)

            {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                // The adapter is handed the same list whose profiles were just filled in.
                mAdapter = new BlockUserAdapterLine(this, blockUsersList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
            }

        else

            {
                recyclerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }


        // RemoveAds reports whether ads have been bought off; when it has, the whole ad container
        // is hidden.
        objectRemoveAds = new RemoveAds(BlockUserActivityLine.this);
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        // Banner ads need both no purchase and a network; failing either hides parentAdsContainer.
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityLine.this)) {
                // Any exception from the lookups or displayAds is swallowed, which leaves the
                // container visible but empty.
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
        try {
            // Bumps the stored interstitial counter once per screen open. With the resource string
            // "0" and nothing stored, 0 is read and 1 is written; a stored 4 becomes 5. A
            // non-numeric resource throws NumberFormatException, and the catch leaves the counter
            // unchanged. commit writes synchronously.
            int interstial_count = Integer.parseInt(getResources().getString(R.string.interstial_count_default));
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, interstial_count);
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception e) {

        }

        // Preloads the Google interstitial whatever the purchase status is; the purchase check
        // happens only when showing, in showGoogleInterstialScreen.
        requestNewInterstitial();


    }

    /**
     * Switches to the empty state, and does nothing unless all three views have already been found
     * by onCreate.
     */
    public void noDataSet() {
        if (recyclerLayout != null) {
            if (recyclerView != null) {
                if (noDataLayout != null) {

                    recyclerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so the fragment refresh also runs on
        // that path.
        onBackPressed();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {


        // Both fragments are refreshed through their static references, when set, before this
        // screen finishes.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }

        if (LineFragment.reference != null) {
            LineFragment.reference.refreshData();
        }
        // Called last, so the refresh calls above run before the activity is finished.
        super.onBackPressed();
    }


    public void displayAds() {

        try {
            // The purchase status is checked again here, so a call from anywhere other than
            // onCreate still obeys it.
            boolean status = objectRemoveAds.isStatusInAppPurchase();

            if (!status) {

                // Tries priorities one to four and uses the first that is not the literal
                // "disable". For example, priority one "disable" and priority two "admob" lead to
                // displayCustomizableBanners("admob"). If all four are "disable", no ad is
                // requested and the container stays visible. A null priority string would throw on
                // equals, and the catch below swallows it.
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityLine.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {

                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityLine.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {

                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityLine.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {

                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityLine.this);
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
     * Fills the Facebook banner layout with the ad's texts, and registers adView with the icon
     * view and only the call-to-action button as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context ctx) {

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    public void displayFacebookBannerAds() {

        // Only one of the two ad layouts is visible at a time; this path shows the Facebook one.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroys the previous ad before it is replaced, because this method runs again on a
        // fallback from Google.
        if (mNativeBannerAd != null) mNativeBannerAd.destroy();


        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        mAdView =
                (LinearLayout)
                        getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);


        // The placement ID comes from preferences and falls back to the string resource when no
        // key is stored.
        mNativeBannerAd = new NativeBannerAd(
                BlockUserActivityLine.this,
                prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));


        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                // Native banner ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                // Reports the failure message to Flurry before the hand-over check.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A failed banner here falls over to the Google loader, and that loader's
                    // failure handler calls displayFacebookBannerAds. Only the first of these
                    // hand-overs is made, so repeated failures on both networks stop.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignores callbacks from an ad that has since been replaced or cleared, so
                    // only the current mNativeBannerAd is drawn.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }

                    if (!isAdViewAdded) {

                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }


                    // Clears any earlier registration before inflateAd registers the views again.
                    mNativeBannerAd.unregisterView();

                    // Create native UI using the ad metadata
                    if (mAdChoicesView == null) {


                        // Put at index 0 of its container, ahead of any views already there.
                        mAdChoicesView = new AdChoicesView(BlockUserActivityLine.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);


                    }


                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityLine.this);
                    // The listener returns false, so touches are not consumed and still reach the
                    // ad's own click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {

                                case MotionEvent.ACTION_DOWN:

                                    if (view.getId() == R.id.native_banner_ad_container) {

                                    }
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
                // Native banner ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native banner ad impression
            }

        });
        // MediaCacheFlag.ALL asks the SDK to cache all media before onAdLoaded.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }


    public void displayGoogleBannerAds() {

        // Shows the Google layout and hides the Facebook one, mirroring displayFacebookBannerAds.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit ID is read from the "admob_small_banner_id" preference, with the banner
        // string resource as its default.
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityLine.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Each loaded ad gets a newly inflated view, and removeAllViews clears the
                    // placeholder first, so only the latest ad is ever shown.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }

            }

        });

        // Video assets start muted.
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
                // This is the other half of the fallback pair. A failed Google load starts a new
                // banner request on the other network, unless a hand-over was already made.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }

        }).build();

        // The failure listener is attached before this load call, so a failed first request
        // reaches the fallback.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Maps each asset view of the Google layout, fills it from the ad, and then binds the ad. The
     * view mappings must exist before setNativeAd, because the SDK tracks clicks and impressions
     * on the views registered at that point.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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


        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser aren't guaranteed to be in every UnifiedNativeAd.
        if (nativeAd.getIcon() == null) {
            // A missing icon is GONE, so its space collapses, while a missing advertiser below is
            // INVISIBLE, so its space is kept.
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
     * Loads nothing unless the server switch for small banners is on and a network is present.
     * "fan" picks Facebook, while "admob" and any other value, such as "unity", pick Google.
     */
    public void displayCustomizableBanners(String typeAd) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityLine.this)) {

            if (NetworkUtil.isNetworkAvailable(BlockUserActivityLine.this)) {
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


    //**********---- Intersial ad implemnetation --------*************//

    public void displayInterstialAds() {

        // Uses the same four-step priority chain as displayAds, but with the interstitial
        // priorities and without a surrounding catch, so an exception here reaches the caller.
        boolean status = objectRemoveAds.isStatusInAppPurchase();

        if (!status) {

            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityLine.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {

                AdPriorityString = AdsUtils.getAdsPriority2Interstial(BlockUserActivityLine.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {

                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(BlockUserActivityLine.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {

                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(BlockUserActivityLine.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }

                }

            }
        }

    }

    public void displayCustomizableInterstial(String typeAd) {

        // Unlike the banner path, this checks only the network and not a server switch.
        if (NetworkUtil.isNetworkAvailable(BlockUserActivityLine.this)) {


            if (typeAd.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {
                    // A "fan" request uses Facebook only when Utils.checkFacebookPackage returns
                    // true, and uses Google otherwise.
                    if (Utils.checkFacebookPackage(BlockUserActivityLine.this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }

                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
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


    public void showGoogleInterstialScreen() {
        try {

            // There are four outcomes. No ad object only logs. A loaded ad with no purchase is
            // shown and a new one is requested. A loaded ad after a purchase does nothing. An ad
            // that is not yet loaded triggers an immediate Facebook load.
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {

                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + String.valueOf(objectRemoveAds.isStatusInAppPurchase()));
                    if (!objectRemoveAds.isStatusInAppPurchase()) {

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

    public void showFacebookInterstialScreen() {

        try {
            // The allow flag defaults to false, so without a stored true this method creates no ad
            // at all.
            if (prefs.getBoolean(
                    CloudUtil.KEY_INTERSTIAL_ALLOW,
                    false
            )
                    ) {

                interstitialAd = new InterstitialAd(
                        BlockUserActivityLine.this,
                        prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL))
                );
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // A Facebook error falls back to the preloaded Google interstitial, which
                        // is shown only if it has finished loading.
                        displayGoogleInterstialImmediate();
                    }


                    @Override
                    public void onAdLoaded(Ad interstialAd) {
                        // The ad is shown from its own load callback, so it appears as soon as it
                        // is ready rather than on a later request.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                        } else {
                            // Ad was loaded, show it!

                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            interstitialAd.show();
                        }
                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });

                // Only video assets are cached before the load is reported.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }

    }


    /**
     * Each call creates a new Google interstitial and drops the reference to the previous one. The
     * ad unit ID comes from the "admob_interstial_id" preference, with the resource string as its
     * default.
     */
    private void requestNewInterstitial() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(
                prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL))

        );

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Shows only an ad that has already loaded and then preloads the next one. If it is not
     * loaded, nothing happens and no further fallback follows, so a Google to Facebook to Google
     * chain ends here.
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
     * Unlike showFacebookInterstialScreen, this skips the KEY_INTERSTIAL_ALLOW check and always
     * creates and loads a Facebook interstitial.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(
                BlockUserActivityLine.this,
                prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL))
        );
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                // A Facebook error falls back to Google, which shows only if its ad has loaded.
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Shown from its own load callback once isAdLoaded confirms it.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }


            @Override
            public void onAdClicked(Ad ad) {

            }


            @Override
            public void onInterstitialDismissed(Ad ad) {


            }

        });

        // Loads with no cache flags, unlike the video-cached load in showFacebookInterstialScreen.
        interstitialAd.loadAd();

    }

    //**********---- Intersial ad implemnetation --------*************//


    @Override
    protected void onDestroy() {
        // Releases the last banner views, the Facebook interstitial and both database handlers.
        // The static reference is cleared only when it still points to this instance, so a newer
        // instance that has already set it keeps its reference.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
        if (reference == this) {
            reference = null;
        }


    }


}
