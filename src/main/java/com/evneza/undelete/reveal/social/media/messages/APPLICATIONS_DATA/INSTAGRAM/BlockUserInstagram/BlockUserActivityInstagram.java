/*
 * Shows the user's blocked Instagram contacts and runs the ad placements on the same screen.
 * onCreate reads the block list, attaches a profile icon to each entry by looking up the user
 * table and the user's messages, and shows either the list or an empty layout. If ad removal has
 * not been bought and a network is available, displayAds walks four priority settings to pick a
 * Facebook or AdMob native banner; each banner network falls back to the other at most once
 * through a shared flag. Each opening of the screen raises a stored counter, and IronSource is set
 * up in the background. When its interstitial is ready, the counter is compared with a server
 * value to decide whether to show an interstitial, and onDestroy releases the ads and both
 * databases.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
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
 * Implements the IronSource InterstitialListener so that, once initIronSource registers this
 * instance, the SDK's interstitial callbacks arrive on the methods below.
 */
public class BlockUserActivityInstagram extends AppCompatActivity implements InterstitialListener {
    /**
     * Shown as the toolbar title in onCreate.
     */
    public static final String TITLE = "Blocked Users";
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static BlockUserActivityInstagram reference = null;
    /**
     * AdMob native view for the banner slot. It is assigned only when an AdMob ad loads, so
     * onDestroy checks it for null before destroying it.
     */
    UnifiedNativeAdView adView;

    /***NOdata layout Start*/
    RelativeLayout noDataLayout;
    /**
     * recyclerLayout and noDataLayout are switched against each other: exactly one becomes visible
     * once the block list has been read, and both stay hidden until then.
     */
    RelativeLayout recyclerLayout;
    CardView AdsCard;
    /***NOdata layout Finish*/
    public Toolbar mToolbar;
    private RecyclerView recyclerView;
    private BlockUserAdapterInstagram mAdapter;
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    /**
     * Source of the user table and of each user's messages, which supply profile icons. It is
     * closed in onDestroy.
     */
    public DatabaseHandlerInstagram db;

    /**************----------Data-----------*******************/
    DatabaseHandlerBlockUsersInstagram dbBlockUser;
    /**
     * Keys are compared with the blocked user names; the matching value is what
     * getUserTextMessagesInstagram takes. The empty map is replaced in onCreate before any lookup.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();

    /**
     * One preferences handle and one editor are shared by the banner, interstitial and counter
     * code, so every counter write goes through this editor.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    //Remove Ads INappPurchase.....
    RemoveAds objectRemoveAds;
    /**Ads code **/
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Ensures the inflated banner view is added to its container only once, even if onAdLoaded
     * fires again for a refreshed ad.
     */
    private boolean isAdViewAdded;
    /**
     * One-shot flag shared by the Facebook and AdMob banner error handlers. For example, Facebook
     * fails, the flag becomes true and AdMob is requested; if AdMob then fails, the flag is
     * already true, so loading stops instead of bouncing between the two networks.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Container that receives mAdView; it is looked up afresh on each displayFacebookBannerAds
     * call.
     */
    private RelativeLayout mNativeBannerAdContainer;

    /**
     * AdMob interstitial, created by requestNewInterstitial and replaced by a new, unloaded
     * instance after each show.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        // Published before any data loading, so other components can reach this screen through the
        // static field while it is alive.
        reference = this;
        Log.e("BlockingBase","INSTAGRAM BLOCK  -------------------------------- ");
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mToolbar.setTitle(TITLE);
        setSupportActionBar(this.mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Assigning recyclerview
        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);
        // Both panes start hidden so the screen does not flash the wrong state before the block
        // list is read.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is created once here and reused by the counter updates in onCreate and
        // onInterstitialAdReady.
        edit = prefs.edit();
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersInstagram(this);

        db = new DatabaseHandlerInstagram(this);

        // The user map must be loaded before the loop below, which looks up each blocked name in
        // it.
        data_tables_users = db.getUserDataDetailsInstagram();
        /************************************************************************/
        Log.d("Reading: ", "Reading all contacts..");
        // Each entry's profile icon is filled in by the loop before the list reaches the adapter.
        List<BlockUsersObjectInstagram> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        for (BlockUsersObjectInstagram cn : blockUsersList) {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            // Writing Contacts to log
            Log.e("USerBlockDatas", "---------------------| " + log);

            // A known user gets the icon of their first stored message. If that user has no
            // messages, the profile is left as the object already holds it. An unknown user gets
            // the bundled default user icon.
            if (data_tables_users.containsKey(cn.getUserName())) {
                String user_name_db = data_tables_users.get(cn.getUserName());
                // The returned list is cast to ArrayList, so this relies on the handler returning
                // that concrete type.
                ArrayList<UserChatModel> messageDataModelArrayList = (ArrayList<UserChatModel>) db.getUserTextMessagesInstagram(user_name_db);
                if (messageDataModelArrayList != null && messageDataModelArrayList.size() > 0) {
                    cn.setProfile(messageDataModelArrayList.get(0).getIcon());
                }

            } else {
                // The default icon is decoded separately for each unmatched user, so three unknown
                // users decode the drawable three times.
                cn.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }
        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());


        // An empty list shows noDataLayout and creates no adapter. For example, 0 blocked users
        // leaves the RecyclerView without an adapter or layout manager.
        if (blockUsersList.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // The adapter receives this activity together with the icon-filled list.
            this.mAdapter = new BlockUserAdapterInstagram(this, blockUsersList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            this.recyclerView.setLayoutManager(mLayoutManager);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.mAdapter);

        } else {
            recyclerLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }


        // RemoveAds is constructed before its static purchase status is read on the next line.
        objectRemoveAds = new RemoveAds(this);
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        // Banner ads are attempted only when ad removal has not been bought and a network is
        // available; in every other case the whole ad container is hidden.
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityInstagram.this)) {
                try {

                    // Both ad layouts are looked up only on this branch, and the banner display
                    // methods depend on them having been assigned here.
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


        /**Count screen opens for the interstitial frequency.*/
        try {
            // The stored counter defaults to the integer parsed from a string resource. A parse
            // failure or any other exception is swallowed by the surrounding catch, and the
            // counter is then left untouched.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(BlockUserActivityInstagram.this.getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);

            // Each opening of the screen adds one. For example, a stored 2 becomes 3, which
            // onInterstitialAdReady later compares with the server counter.
            currentCounter = currentCounter + 1;

            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the raised value is already stored when IronSource
            // callbacks read it.
            edit.commit();

            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }

    
        // Preloads an AdMob interstitial so showGoogleInterstialScreen finds a non-null instance
        // whenever the interstitial fallback chain reaches it.
        requestNewInterstitial();
        //Iron source offerwal, interstial, banner add
        try {
            // Any exception from IronSource setup is swallowed, so the screen still opens without
            // IronSource ads.
            IntegrationHelper.validateIntegration(BlockUserActivityInstagram.this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception e) {

        }
    }

    /**
     * Switches to the empty state from outside onCreate. The null checks keep it harmless if it is
     * called before the views are bound.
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
        try{
            // Requests another IronSource interstitial when the user taps Up; failures are ignored
            // so navigation is never blocked.
            IronSource.loadInterstitial();
        } catch (Exception e){

        }



        // Routed through onBackPressed so the fragment refresh below also happens on Up
        // navigation.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Both fragments are refreshed before leaving, so lists that depend on the block list
        // update when the user returns.
        if (AllMessageFragment.reference != null)
            AllMessageFragment.reference.refreshData();

        if (InstagramFragment.reference != null)
            InstagramFragment.reference.refreshData();

        super.onBackPressed();
    }

    /**
     * Picks the banner network from the first of four priority settings that is not "disable". For
     * example, priority 1 "disable" and priority 2 "fan" call displayCustomizableBanners("fan"),
     * and priorities 3 and 4 are never read. If all four are "disable", nothing is requested and
     * the container's visibility is left as it is.
     */
    public void displayAds() {

        try {
            boolean status = RemoveAds.isStatusInAppPurchase();

            if (!status) {

                /***Priority-1*/
                    String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityInstagram.this);
                    Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                    // Any exception from the priority lookups or the display call is swallowed by
                    // the outer catch.
                    if (!AdPriorityString.equals("disable")){
                        displayCustomizableBanners(AdPriorityString);
                    }else{
                        /***Priority-2*/
                        AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityInstagram.this);
                        if (!AdPriorityString.equals("disable")){
                            displayCustomizableBanners(AdPriorityString);
                        }else{
                            /***Priority-3*/
                            AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityInstagram.this);
                            if (!AdPriorityString.equals("disable")){
                                displayCustomizableBanners(AdPriorityString);
                            }else{
                                /***Priority-4*/
                                AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityInstagram.this);
                                if (!AdPriorityString.equals("disable")){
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
     * Copies the ad's text into the inflated banner layout and registers the view with the SDK.
     * The call-to-action button is made INVISIBLE, not GONE, when absent, so the layout keeps its
     * space.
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

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable, so taps elsewhere on the banner
        // do not open the ad.
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view; only the CTA button is clickable.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Loads a Facebook native banner into its container and hides the AdMob layout. A load error
     * switches to the AdMob banner, unless one network already switched to the other.
     */
    public void displayFacebookBannerAds() {

        // Layout visibility is switched before loading, so the Facebook area is shown empty until
        // onAdLoaded fills it.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // A previous banner is destroyed before a new one replaces the field, so only one Facebook
        // banner is alive at a time.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        // Instantiate a NativeBannerAd object.
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with attachToRoot false; the view is added to the container in onAdLoaded,
        // once, under isAdViewAdded.
        mAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from preferences, falling back to the string resource when no
        // value is stored.
        mNativeBannerAd = new NativeBannerAd(BlockUserActivityInstagram.this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE,BlockUserActivityInstagram.this.getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        NativeAdListener listener = new NativeAdListener() {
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
                    /**Flurry Agent */
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Switches to AdMob only the first time either banner network fails; see
                    // isBannerFallbackUsed.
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
                    // Ignore callbacks for an ad that is no longer the current one
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {

                        return;
                    }
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // The old registration is removed before inflateAd registers the view again
                    // for this ad.
                    mNativeBannerAd.unregisterView();
                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityInstagram.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Inflate Native Banner Ad into Container
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityInstagram.this);
                    // The listener only inspects the touch and always returns false, so it never
                    // consumes the event and ad clicks still reach the SDK.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (view.getId()) {
                                    case R.id.native_ad_call_to_action:
                                    case R.id.native_banner_ad_container:
                                    case R.id.native_icon_view:
                                    case R.id.native_ad_social_context:
                                        break;
                                }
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
        };
        mNativeBannerAd.setAdListener(listener);
        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }


    /**
     * Requests an AdMob unified native ad for the small banner slot and hides the Facebook layout.
     * A load failure switches to the Facebook banner, unless one network already switched to the
     * other.
     */
    public void displayGoogleBannerAds() {
        /**Google Natinve ads with ads container visibility**/
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", BlockUserActivityInstagram.this.getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id is read from the "admob_small_banner_id" preference, falling back to the
        // banner string resource.
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityInstagram.this, prefs.getString("admob_small_banner_id", BlockUserActivityInstagram.this.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                        try {
                            // Any failure while building the view is swallowed, leaving the
                            // placeholder as it was.
                            FrameLayout frameLayout =
                                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");

                            // The view is stored in the field so onDestroy can destroy it.
                            // Inflating with a null parent is acceptable because the view is added
                            // to the frame right after.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(nativeAd, adView);
                            // Existing children are removed first, so the placeholder holds at
                            // most one ad.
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

                // Switches to Facebook only if no network has fallen back yet, which ends any
                // back-and-forth after one switch.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        // The request is asynchronous; the loaded or failure listener above does the rest.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        // The video callback only forwards to the default implementation.
        VideoController vc = nativeAd.getVideoController();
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser may be missing, so check before displaying them.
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

        // Tell the Google Mobile Ads SDK that the native ad view is populated.
        adView.setNativeAd(nativeAd);


    }

    //Dispaly customizable ads

    public void displayCustomizableBanners(String adType){
        // Nothing is shown unless the server status flag for small banners is on and a network is
        // available. "fan" selects Facebook; "admob" and any other value, for example an unknown
        // name, select AdMob.
        if(AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityInstagram.this)){
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityInstagram.this)) {
                if (adType.equals("fan")){
                    // FAN Ads
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- "+adType);

                    try {
                        displayFacebookBannerAds();
                    }catch (Exception e){
                        Log.e("typeAd","========facebookAdsExceptions------------- "+e.getMessage());
                    }
                }else if (adType.equals("admob")){
                    // Admob Ads
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- "+adType);
                    try {
                        displayGoogleBannerAds();
                    }catch (Exception  e){


                    }
                }else{
                    // Admob Ads
                    try {
                        displayGoogleBannerAds();
                    }catch (Exception  e){

                    }
                }
            }

        }
    }

    //Dispaly customizable interstial ads

    public void displayInterstialAds() {

        // Same four-step priority walk as displayAds, but for interstitials. If every priority is
        // "disable", no interstitial is requested.
        boolean status = RemoveAds.isStatusInAppPurchase();

        if (!status) {

                /***Priority-1*/
                String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityInstagram.this);
                Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")){
                    displayCustomizableInterstial(AdPriorityString);
                }else{
                    /***Priority-2*/
                    AdPriorityString = AdsUtils.getAdsPriority2Interstial(BlockUserActivityInstagram.this);
                    if (!AdPriorityString.equals("disable")){
                        displayCustomizableInterstial(AdPriorityString);
                    }else{
                        /***Priority-3*/
                        AdPriorityString = AdsUtils.getAdsPriority3Interstial(BlockUserActivityInstagram.this);
                        if (!AdPriorityString.equals("disable")){
                            displayCustomizableInterstial(AdPriorityString);
                        }else{
                            /***Priority-4*/
                            AdPriorityString = AdsUtils.getAdsPriority4Interstial(BlockUserActivityInstagram.this);
                            if (!AdPriorityString.equals("disable")){
                                displayCustomizableInterstial(AdPriorityString);
                            }
                        }
                    }
                }

        }
    }


    /**
     * Requires a network. "fan" uses Facebook only when Utils.checkFacebookPackage returns true
     * and otherwise uses AdMob; "admob" and any other value use AdMob.
     */
    public void displayCustomizableInterstial(String adType){
        if (NetworkUtil.isNetworkAvailable(BlockUserActivityInstagram.this)) {
            if (adType.equals("fan")){

                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + adType);

                try {

                    if (Utils.checkFacebookPackage(BlockUserActivityInstagram.this))
                        showFacebookInterstialScreen();
                    else
                        showGoogleInterstialScreen();


                }catch (Exception e){
                    Log.e("typeAd","========facebookAdsExceptions------------- "+e.getMessage());

                }
            }else if (adType.equals("admob")){
                // Admob Ads
                Log.e("interstial", "========typeAd   GOOGLE---------------- "+adType);
                try {

                    showGoogleInterstialScreen();

                }catch (Exception  e){

                }
            }else{
                // Admob Ads
                try {

                    showGoogleInterstialScreen();



                }catch (Exception  e){

                }
            }
        }


    }


    // Interstitial
    private InterstitialAd interstitialAd;
    /**
     * A loaded AdMob ad is shown when ad removal has not been bought, and a fresh ad is then
     * requested. An instance that has not loaded yet hands over to
     * displayFacebookInterstialImmediate. A null instance only logs.
     */
    public void showGoogleInterstialScreen(){
        try {
            if (mInterstitialAd!=null){
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");

                    //Google interstutial show, only if status is not purchased.
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());

                    if (!RemoveAds.isStatusInAppPurchase()) {
                        mInterstitialAd.show();

                        // A shown AdMob interstitial cannot be shown again, so a new instance is
                        // created and loaded for the next time.
                        requestNewInterstitial();
                    }


                }else{
                    //Google interstial is not ready, then show facebook interstial here..
                    displayFacebookInterstialImmediate();

                }
            }else{
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");

            }
        }catch (Exception e){

        }
    }



    /**
     * Runs only when the KEY_INTERSTIAL_ALLOW preference is true (false by default). It creates a
     * new Facebook interstitial in the shared field and shows it as soon as it loads. A load error
     * falls back to displayGoogleInterstialImmediate.
     */
    public void showFacebookInterstialScreen(){
        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                // The placement id comes from the "facebook_interstial_id" preference or the
                // string resource.
                interstitialAd = new InterstitialAd(BlockUserActivityInstagram.this, prefs.getString("facebook_interstial_id", BlockUserActivityInstagram.this.getString(R.string.KEY_FB_INTERSTIAL)));


                // Set a listener to get notified on changes or when the user interact with the ad.
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        //facebook interstial failed, then we will display admob interstial ads here...
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Check if interstitialAd has been loaded successfully
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");

                            return;
                        }
                        // Show the ad
                        Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");


                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }


                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                    }
                });

                // Only video assets are cached ahead of display.
                interstitialAd.loadAd(
                        EnumSet.of(CacheFlag.VIDEO));
            }
        }catch (Exception e){
        }

    }

    /**
     * Each call replaces mInterstitialAd with a new instance and starts loading it. The unit id
     * comes from the "admob_interstial_id" preference or the string resource.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(BlockUserActivityInstagram
                .this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", this.getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows the AdMob interstitial only if it is already loaded and then starts loading a
     * replacement. When nothing is loaded it does nothing, which ends the Facebook-to-AdMob
     * fallback chain.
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
     * Reached from showGoogleInterstialScreen when the AdMob ad is not loaded. It does not read
     * KEY_INTERSTIAL_ALLOW, and on error it hands back to AdMob, which does not call Facebook
     * again.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(BlockUserActivityInstagram.this, prefs.getString("facebook_interstial_id",BlockUserActivityInstagram.this.getString(R.string.KEY_FB_INTERSTIAL)));


        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());

                //facebook interstial failed, then we will display admob interstial ads here...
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
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }
        });

        // Loads with default caching, unlike the video-only cache flag in
        // showFacebookInterstialScreen.
        interstitialAd.loadAd();

    }

    //Iron source work start

    private final String FALLBACK_USER_ID = "userId";


    /**
     * Fetches the advertiser id on a background thread, then initializes IronSource on the main
     * thread. An empty or null id is replaced by FALLBACK_USER_ID.
     */
    private void startIronSourceInitTask(){
        AsyncTask<Void,Void,String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(BlockUserActivityInstagram.this);
            }
            @Override
            protected void onPostExecute(String advertisingId) {
                String userId = advertisingId;
                if(TextUtils.isEmpty(userId)){
                    userId = FALLBACK_USER_ID;
                }
                Log.e("Banner","id-----------------------| "+userId);
                initIronSource(BlockUserActivityInstagram.this.getString(R.string.APP_KEY),userId);
            }
        };
        asyncTask.execute();
        // Runs right after execute, before the background lookup finishes, so this validation
        // happens ahead of initIronSource.
        IntegrationHelper.validateIntegration(BlockUserActivityInstagram.this);
    }

    /**
     * The listener is registered before init so the interstitial callbacks reach this activity.
     * The final loadInterstitial is what later triggers onInterstitialAdReady.
     */
    private void initIronSource(String appKey, String userId){
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(BlockUserActivityInstagram.this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");

    }

    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");

        boolean status = RemoveAds.isStatusInAppPurchase();


        if (!status) {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {


                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));

                int currentCounterss = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(BlockUserActivityInstagram.this.getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounterss);

                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));

                if (currentCounterss == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    //**Reset the value of current counter LOcal*******
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                    //******************************
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else{

                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }

                } else if (currentCounterss > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    //local counter is past the server value, then make local counter 0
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

    //Iron source work finished

    //Ironsource life cycle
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
        // Releases every ad object and database this screen created. Each one is null-checked
        // because ads that never loaded leave their fields unset.
        super.onDestroy();

        // Destroy the AdView.
        if (adView != null) {
            // It is non-null only after an AdMob banner has loaded.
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
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that is already registered is not dropped.
        if (reference == this) {
            reference = null;
        }
    }

}
