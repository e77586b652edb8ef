/*
 * Shows the list of blocked users for one messaging source and runs this screen's ad flow around
 * that list. onCreate reads the blocked users from DatabaseHandlerBlockUsersLinkedin and tries to
 * give each one a profile picture by looking up the user name in the message database. It then
 * shows either the list or an empty-state layout. The same method starts a small native banner,
 * chosen through four priority settings read from AdsUtils and served by either the Facebook or
 * the Google ads SDK. It also preloads a Google interstitial that onSupportNavigateUp later tries
 * to show. Leaving the screen refreshes the two message fragments that hold static references, and
 * onDestroy releases the ad objects and both database handlers.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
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
 * Holds the views, the two database handlers and every ad object as fields. This lets the ad
 * callbacks created in one method reach state set up in another, and lets onDestroy release them.
 */
public class BlockUserActivityLinkedin extends AppCompatActivity {

    public static final String TITLE = "Blocked Users";
    public static BlockUserActivityLinkedin reference;
    public Toolbar mToolbar;
    RemoveAds objectRemoveAds;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RelativeLayout noDataLayout;
    RelativeLayout recyclerLayout;
    /**
     * Maps a user name to the name of the table that holds that user's messages. It is filled from
     * getUserDataDetailsLinkedin in onCreate and read only by the profile-icon loop there.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    public DatabaseHandlerLinkedin db;
    DatabaseHandlerBlockUsersLinkedin dbBlockUser;
    private RecyclerView recyclerView;
    private BlockUserAdapterLinkedin mAdapter;
    CardView AdsCard;

    /**
     * Builds the whole screen in one pass: the toolbar, the blocked-user list or the empty state,
     * the banner ads, the interstitial counter and a preloaded Google interstitial. prefs and edit
     * are set before the ad and counter steps because both read or write preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);

        // Each onCreate overwrites this static field with the newest instance. onDestroy clears
        // it if it still points at this instance.
        BlockUserActivityLinkedin.this.reference = this;

        Log.e("BlockingBase", "Linkedin BLOCK  -------------------------------- ");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);

        // Both layouts start hidden. The blockUsersList size check below then makes exactly one of
        // them visible.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        // The editor is kept as a field and reused for the interstitial counter write further
        // down.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersLinkedin(this);
        db = new DatabaseHandlerLinkedin(this);

        // Loaded once before the loop, so each blocked user's table name comes from this map and
        // not from a separate database query.
        data_tables_users = db.getUserDataDetailsLinkedin();

        Log.d("Reading: ", "Reading all contacts..");
        // The same list object is later handed to the adapter, so the profile icons set on its
        // items in the loop below go with them.
        final List<BlockUsersObjectLinkedin> blockUsersList = dbBlockUser.getAllBlockUsersObjects();

        for (BlockUsersObjectLinkedin cn : blockUsersList) {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            // Writing blocked users to log
            Log.e("USerBlockDatas", "---------------------| " + log);

            // A user who has a message table gets the icon of the first message in that table.
            // Example: name "A" maps to table "t1"; if t1 returns three messages, the icon of
            // element 0 is used. If the table returns null or no messages, setProfile is not
            // called and the item keeps the profile it was read with.
            if (data_tables_users.containsKey(cn.getUserName())) {
                String table_name_registered_user = data_tables_users.get(cn.getUserName());

                ArrayList<UserChatModel> userChatObjects = (ArrayList<UserChatModel>) db.getUserTextMessagesLinkedin(table_name_registered_user);

                if (userChatObjects != null && userChatObjects.size() > 0) {
                    UserChatModel model = userChatObjects.get(0);
                    cn.setProfile(model.getIcon());
                }
            } else {
                // Users with no entry in the map fall back to the bundled ic_user drawable, which
                // is decoded again for each such user.
                cn.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // When the list is empty, noDataLayout is shown instead, and no adapter or layout manager
        // is attached.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);

            noDataLayout.setVisibility(View.GONE);

            mAdapter = new BlockUserAdapterLinkedin(this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Ads are skipped when RemoveAds reports a completed in-app purchase, and also when there
        // is no network. In both cases the whole parentAdsContainer is collapsed.
        objectRemoveAds = new RemoveAds(BlockUserActivityLinkedin.this);
        boolean status = objectRemoveAds.isStatusInAppPurchase();

        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (!status) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityLinkedin.this)) {
                try {
                    // The two banner layouts are looked up here because displayAds and the banner
                    // methods switch their visibility. Any exception while starting ads is caught,
                    // so the list still shows.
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
            // Adds one to the interstitial counter kept in default preferences each time this
            // screen is created. The default comes from the interstial_count_default string: with
            // nothing stored and that string reading 3, the stored value becomes 4. A non-numeric
            // default makes parseInt throw, and the catch then leaves the counter unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(BlockUserActivityLinkedin.this.getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is stored before onCreate moves on.
            edit.commit();

            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        } catch (Exception e) {
        }


        // Starts loading the Google interstitial now so it can be ready when the user navigates
        // up. showGoogleInterstialScreen shows it only once isLoaded is true.
        requestNewInterstitial();
    }

    /**
     * Public switch to the empty state for use after onCreate. It does nothing while any of the
     * three views is still null, which is the case until onCreate has looked them up.
     */
    public void noDataSet() {
        if (recyclerLayout != null && recyclerView != null && noDataLayout != null) {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Up navigation first tries an interstitial and then goes through onBackPressed, so the
     * fragment refresh there also runs on this path. Returning true tells the framework the
     * navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        displayInterstialAds();

        BlockUserActivityLinkedin.this.onBackPressed();
        return true;
    }

    // Facebook Ads
    @Nullable
    private NativeBannerAd mNativeBannerAd;

    /**
     * Views for the Facebook native banner: mAdView is the inflated ad unit,
     * mNativeBannerAdContainer holds it, and mAdChoicesContainer receives the AdChoices icon.
     */
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Set once the ad unit view has been added to its container, so later onAdLoaded calls do not
     * add it a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner failure handlers and never reset in this class. At most one hand-over
     * between the two networks happens during the activity's life.
     */
    private boolean isBannerFallbackUsed;

    /**
     * The current Facebook interstitial. Each Facebook show method replaces it with a new
     * instance, and onDestroy destroys whichever one is current.
     */
    private InterstitialAd interstitialAd;

    //Google AdMob
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Sibling layouts for the two banner networks. Each banner method shows its own layout and
     * hides the other, so only one is visible at a time.
     */
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    /**
     * Wraps both banner layouts. Hiding it removes all banner space when ads have been purchased
     * away or the network is down.
     */
    RelativeLayout parentAdsContainer;

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // The lists are refreshed so that they reflect blocks changed on this screen.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        if (LinkedinFragment.reference != null) {
            LinkedinFragment.reference.refreshData();
        }
        super.onBackPressed();
    }

    /**
     * Picks the banner network from four priority slots. The first slot whose value is not
     * "disable" goes to displayCustomizableBanners, and later slots are not read. Example: slot 1
     * "disable" and slot 2 "fan" gives displayCustomizableBanners("fan"). If all four are
     * "disable", no banner is requested and the container is left as it is.
     */
    public void displayAds() {
        try {

            boolean status = objectRemoveAds.isStatusInAppPurchase();

            if (!status) {


                String adsPriority1SmallBanner = AdsUtils.getAdsPriority1SmallBanner(this);

                Log.e("typeAd", "AdPriorityString------------- " + adsPriority1SmallBanner);

                if (!adsPriority1SmallBanner.equals("disable")) {
                    displayCustomizableBanners(adsPriority1SmallBanner);
                } else {
                    //try displaying next priority

                    String adsPriority2SmallBanner = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!adsPriority2SmallBanner.equals("disable")) {
                        displayCustomizableBanners(adsPriority2SmallBanner);
                    } else {
                        //try displaying next priority

                        String adsPriority3SmallBanner = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!adsPriority3SmallBanner.equals("disable")) {
                            displayCustomizableBanners(adsPriority3SmallBanner);
                        } else {
                            //try displaying next priority

                            String adsPriority4SmallBanner = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!adsPriority4SmallBanner.equals("disable")) {
                                displayCustomizableBanners(adsPriority4SmallBanner);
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
    //        BANNER FACEBOOK

    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        // Fills the banner's title, social context and sponsored label from the loaded ad, then
        // registers it. Only the call-to-action button is put in the clickable list passed to
        // registerViewForInteraction, together with the icon view for the ad icon.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeIcon = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the button text, setting the button visibility and registering the ad for interaction is required.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeIcon, clickableViews);
    }

    /**
     * Switches the banner area to the Facebook layout and starts an asynchronous native banner
     * load; the ad is placed only when onAdLoaded fires. Any earlier banner object is destroyed
     * first. The unit id comes from preferences, with a string resource as the default.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // Inflated with attachToRoot false. onAdLoaded adds it to the container only after an ad
        // arrives, so this code never shows an empty unit.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, BlockUserActivityLinkedin.this.getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Native ad failed to load
                try {
                    // The error text is appended to the Flurry event name, so each distinct
                    // message is logged as its own event.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A banner failure starts a request on the other network, and the Google
                    // failure handler does the same in return. Only the first of these hand-overs
                    // is made, so the two requests do not keep alternating.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        BlockUserActivityLinkedin.this.displayGoogleBannerAds();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Native ad is loaded and ready to be displayed
                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Compared by identity: a callback for a banner that a later
                        // displayFacebookBannerAds call has replaced leaves the screen unchanged.
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        // The flag is set before addView and never cleared, so the container
                        // receives the unit only on the first successful load.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // Created for the first loaded ad and placed at index 0 of its container;
                        // later loads reuse it.
                        mAdChoicesView = new AdChoicesView(BlockUserActivityLinkedin.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityLinkedin.this);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }


                            // Returning false leaves the touch unconsumed, so the view's normal
                            // click handling still runs.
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
                // Native ad impression
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google layout, hides the Facebook one and requests one unified native ad through
     * AdLoader. The unit id comes from the admob_small_banner_id preference, with the
     * KEY_ADMOB_BANNER string as the fallback. The same lookup is done twice, once for the log.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", BlockUserActivityLinkedin.this.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityLinkedin.this, prefs.getString("admob_small_banner_id", BlockUserActivityLinkedin.this.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // OnUnifiedNativeAdLoadedListener implementation.

                        try {
                            FrameLayout frameLayout =
                                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Stored in the adView field so that onDestroy can destroy the most
                            // recent native view.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder first means a later load replaces the
                            // earlier ad instead of stacking a second view below it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception e) {
                        }
                    }
                });

        // Video creatives in the native unit start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load falls back to the Facebook banner, guarded by the same one-time flag as
        // the Facebook error path. The errorCode is only logged.
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Log the failure and fall back to the Facebook banner.
                        Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                        if (!isBannerFallbackUsed) {
                            isBannerFallbackUsed = true;
                            BlockUserActivityLinkedin.this.displayFacebookBannerAds();
                        }
                    }
                })
                .build();

        // The request carries no targeting; results arrive through the two listeners built above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The most recent Google native ad view; it stays null until the first Google banner loads.
     */
    UnifiedNativeAdView adView;

    /**
     * Maps each asset view in the inflated layout onto the ad and fills in the text and the icon.
     * setNativeAd is called last, after all assets are in place.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {

        // The lifecycle callback registered here adds nothing beyond the default onVideoEnd.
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

        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // GONE removes the icon's space entirely. A missing advertiser below uses INVISIBLE
            // instead, which keeps its space.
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
     * Gatekeeper for the banner: nothing happens unless AdsUtils reports the small banner as
     * enabled and a network is available. "fan" selects the Facebook banner, while "admob" and
     * every other value go to the Google banner. Exceptions from either path are caught, so a
     * failed ad setup leaves the list usable.
     */
    public void displayCustomizableBanners(String typeAd) {

        boolean status = AdsUtils.getAdsStatusFromServerSmallBanner(this);

        if (status) {

            if (NetworkUtil.isNetworkAvailable(this)) {
                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        // Showing FAN Ads
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (typeAd.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
                    try {
                        // Showing Google Ads
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // Showing Google Ads
                        displayGoogleBannerAds();
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    //  Interstial
    public void displayInterstialAds() {

        // Works like displayAds but for interstitials. A recorded purchase skips everything;
        // otherwise the first of four priority values not equal to "disable" goes to
        // displayCustomizableInterstial. Example: slots "disable", "disable", "admob" reach
        // showGoogleInterstialScreen through slot 3.
        boolean status = objectRemoveAds.isStatusInAppPurchase();

        if (!status) {

            String adsPriority1Interstial = AdsUtils.getAdsPriority1Interstial(this);

            Log.e("interstial", "AdPriorityString**------------- " + adsPriority1Interstial);

            if (!adsPriority1Interstial.equals("disable")) {
                displayCustomizableInterstial(adsPriority1Interstial);
            } else {
                //try displaying next priority

                String adsPriority2Interstial = AdsUtils.getAdsPriority2Interstial(this);
                if (!adsPriority2Interstial.equals("disable")) {
                    displayCustomizableInterstial(adsPriority2Interstial);
                } else {
                    //try displaying next priority

                    String adsPriority3Interstial = AdsUtils.getAdsPriority3Interstial(this);
                    if (!adsPriority3Interstial.equals("disable")) {
                        displayCustomizableInterstial(adsPriority3Interstial);
                    } else {
                        //try displaying next priority

                        String adsPriority4Interstial = AdsUtils.getAdsPriority4Interstial(this);
                        if (!adsPriority4Interstial.equals("disable")) {
                            displayCustomizableInterstial(adsPriority4Interstial);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when offline. "fan" uses the Facebook interstitial only when
     * Utils.checkFacebookPackage returns true, and the Google one otherwise; "admob" and any other
     * value go to Google.
     */
    public void displayCustomizableInterstial(String typeAd) {

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (typeAd.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {
                    // Showing FAN Ads
                    if (Utils.checkFacebookPackage(BlockUserActivityLinkedin.this)) {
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
                    // Showing Google Ads
                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            } else {
                try {
                    // Showing Google Ads
                    showGoogleInterstialScreen();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows the interstitial preloaded in onCreate if it has finished loading and no purchase is
     * recorded, then starts loading the next one. If it has not finished loading, a Facebook
     * interstitial is requested instead. If it was never created, only a log line is written.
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

                        // requestNewInterstitial replaces mInterstitialAd, so a fresh ad starts
                        // loading for the next navigation.
                        requestNewInterstitial();
                    }

                } else {
                    // get Facebook Interstial Ads
                    displayFacebookInterstialImmediate();
                }
            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests a Facebook interstitial only when the KEY_INTERSTIAL_ALLOW preference is true; with
     * no stored value it defaults to false and nothing is requested. The ad is shown from
     * onAdLoaded as soon as it arrives. A load error falls back to the preloaded Google
     * interstitial.
     */
    public void showFacebookInterstialScreen() {
        try {
            boolean remoteInterstialStatus = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);

            if (remoteInterstialStatus) {

                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", this.getString(R.string.KEY_FB_INTERSTIAL)));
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
                        BlockUserActivityLinkedin.this.displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        // Show the ad
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // The isAdLoaded check makes sure show is called only on an ad the SDK
                            // reports as ready.
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            interstitialAd.show();
                        } else {
                            // We were unable to render the ad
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

                // Only video media is cached ahead of display for this request.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces mInterstitialAd with a new object and starts loading it. The unit id comes from the
     * admob_interstial_id preference or the KEY_ADMOB_INTERSTIAL resource. Called from onCreate
     * and after each successful Google show.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BlockUserActivityLinkedin.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(interstitialRequest);
    }

    // For immediate calls - to show ads on exit
    public void displayGoogleInterstialImmediate() {
        // Shows only an ad that has already loaded and calls no further fallback, so the
        // Facebook-to-Google chain stops here instead of looping.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                requestNewInterstitial();
            }
        }
    }

    /**
     * Requests a Facebook interstitial without the KEY_INTERSTIAL_ALLOW check used by
     * showFacebookInterstialScreen. It is reached when the preloaded Google interstitial has not
     * finished loading. On success the ad shows itself from onAdLoaded. On error, control passes
     * to displayGoogleInterstialImmediate, which can show an ad only if it has loaded in the
     * meantime.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", BlockUserActivityLinkedin.this.getString(R.string.KEY_FB_INTERSTIAL)));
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
                // Interstitial ad failed to load
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                BlockUserActivityLinkedin.this.displayGoogleInterstialImmediate();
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
                // Interstitial ad impression logged callback
            }
        });

        // Loaded with default cache settings, unlike the VIDEO flag used in
        // showFacebookInterstialScreen.
        interstitialAd.loadAd();
    }

    /**
     * Releases each ad object and database handler that exists. The null checks are needed because
     * several ad objects are created only on some paths, for example not at all after a purchase
     * or while offline.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The Google native view is null when no Google banner has loaded.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Both database handlers are opened in onCreate and closed here.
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
