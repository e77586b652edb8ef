/*
 * Shows the WhatsApp users stored as blocked, each with a profile icon taken from its stored chat
 * messages, and places banner and interstitial ads around the list. onCreate reads the blocked
 * users from DatabaseHandlerBlockUsersWhatsApp and matches their names against
 * DatabaseHandlerWhatsApp to find icons. It then hands the list to the adapter, or shows the empty
 * layout when there are no blocked users. Banners follow a priority chain from AdsUtils to a
 * Facebook native banner or an AdMob native ad, and a failure on one network falls over once to
 * the other. Interstitials start with IronSource, which is initialised in the background; when an
 * ad is ready, a per-visit counter in shared preferences is compared with a server counter to
 * decide whether to show it, with an AdMob/Facebook chain as the fallback. Nothing is loaded or
 * shown once RemoveAds reports the in-app purchase.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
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
 * Receives the IronSource interstitial callbacks itself, because initIronSource registers this
 * activity as the listener.
 */
public class BlockUserActivityWhatsApp extends AppCompatActivity implements InterstitialListener {

    public Toolbar mToolbar;
    public static final String TITLE = "Blocked Users (WhatsApp)";
    public DatabaseHandlerWhatsApp db;

    /**
     * Source of the blocked users shown in the list; it is closed in onDestroy.
     */
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;
    RelativeLayout recyclerLayout, noDataLayout;

    CardView AdsCard;
    RelativeLayout googleAdsLayout, facebookAdsLayout;
    private RelativeLayout mNativeBannerAdContainer, mAdChoicesContainer;
    private LinearLayout mAdView;
    UnifiedNativeAdView adView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Guards against adding the inflated Facebook banner view to its container a second time when
     * another onAdLoaded arrives.
     */
    private boolean isAdViewAdded;
    /**
     * Set by whichever banner network fails first and never reset, so each activity instance makes
     * at most one cross-network banner fallback. For example, AdMob fails and Facebook is tried;
     * if Facebook then also fails, nothing more is requested.
     */
    private boolean isBannerFallbackUsed;

    /**
     * Replaced by requestNewInterstitial after every show, so a freshly loading AdMob interstitial
     * is normally waiting for the next request.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Holds the most recently created Facebook interstitial, whichever of the two Facebook paths
     * created it; onDestroy destroys only this last one.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    /**
     * Maps a WhatsApp user name to the user id used to look up that user's stored messages.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that same instance.
     */
    public static BlockUserActivityWhatsApp reference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);

        Log.e("BlockingBase", "WHATSAPP BLOCK  -------------------------------- ");

        // Published before anything else in onCreate so that code holding the static handle sees
        // this instance as soon as the screen is built.
        reference = this;

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        noDataLayout = findViewById(R.id.noDataLayout);
        recyclerLayout = findViewById(R.id.recyclerLayout);

        // Both layouts start hidden, and the branch below reveals exactly one of them once the
        // blocked-user count is known.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        // Shared by the ad ids, the interstitial permission flag and the interstitial counters;
        // edit is reused for every write made in this activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        recyclerView = findViewById(R.id.recycler_view);

        dbBlockUser = new DatabaseHandlerBlockUsersWhatsApp(BlockUserActivityWhatsApp.this);
        db = new DatabaseHandlerWhatsApp(BlockUserActivityWhatsApp.this);

        // Must be loaded before the loop, which only fetches messages for names found in this map.
        data_tables_users = db.getUserDataDetailsWhatsApp();

        Log.d("Reading: ", "Reading all contacts..");
        List<BlockUsersObjectWhatsApp> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        for (BlockUsersObjectWhatsApp cn : blockUsersList) {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);

            // A blocked name found in the map gets the icon of its first stored message. A name
            // missing from the map gets the bundled ic_user drawable. For a name that is known but
            // has no messages, the profile is not set here at all.
            if (data_tables_users.containsKey(cn.getUserName())) {
                String userId = data_tables_users.get(cn.getUserName());
                ArrayList<UserChatModel> chatMessageList = (ArrayList<UserChatModel>) db.getUserTextMessagesWhatsApp(userId);
                // Guards against a null or empty message list before index 0 is read.
                if (chatMessageList != null && chatMessageList.size() > 0) {
                    Bitmap profile = chatMessageList.get(0).getIcon();
                    cn.setProfile(profile);
                }
            } else {
                cn.setProfile(((BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_user))));
            }
        }
        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());

        // With at least one blocked user the list is shown; with zero users only noDataLayout is
        // visible.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mAdapter = new BlockUserAdapterWhatsApp(BlockUserActivityWhatsApp.this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // The purchase flag gates every ad path in this class. It is checked here and checked
        // again inside displayAds, the interstitial chain and the IronSource ready callback.
        objectRemoveAds = new RemoveAds(BlockUserActivityWhatsApp.this);
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);

        parentAdsContainer = findViewById(R.id.parentAdsContainer);

        // The ad layouts are only looked up when ads are allowed and a network is available.
        // Because exceptions are swallowed here, a failure inside displayAds leaves the container
        // visible but empty.
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityWhatsApp.this)) {
                try {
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


        // Increment the local interstitial counter on every visit
        try {
            // The resource value is only the fallback when the preference is absent. For example,
            // a stored value of 2 becomes 3 here. commit writes synchronously, so
            // onInterstitialAdReady later reads the incremented value.
            int currentCounter = Integer.parseInt(getString(R.string.interstial_count_default));
            currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            int updateCounter = (currentCounter + 1);
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, updateCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + updateCounter);
        } catch (Exception e) {
        }
        // Starts loading an AdMob interstitial now, so showGoogleInterstialScreen and
        // displayGoogleInterstialImmediate can find it already loaded.
        requestNewInterstitial();
        try {
            // IronSource setup runs after the counter update, so the ready callback it eventually
            // triggers compares the counter value for this visit.
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception e) {
        }


    }


    /**
     * Switches to the empty layout. The null checks let the method be called safely before
     * onCreate has assigned the views.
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
        try {
            // Requests another IronSource interstitial before leaving. If it loads,
            // onInterstitialAdReady runs the counter check again with the current local counter.
            IronSource.loadInterstitial();
        } catch (Exception e) {
        }

        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // Refreshes any live list fragments through their static handles before the activity
        // closes, so they re-read their data when this screen finishes.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        if (WhatsappFragment.reference != null) {
            WhatsappFragment.reference.refreshData();
        }
        super.onBackPressed();
    }

    private BlockUserAdapterWhatsApp mAdapter;
    private RecyclerView recyclerView;

    /**
     * Tries the four small-banner priority slots in order and passes the first value that is not
     * "disable" to displayCustomizableBanners. For example, slot 1 "disable" and slot 2 "fan" show
     * a Facebook banner. If all four are "disable", no banner is requested and the container stays
     * visible.
     */
    public void displayAds() {
        try {
            boolean status = objectRemoveAds.isStatusInAppPurchase();
            if (!status) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityWhatsApp.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityWhatsApp.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityWhatsApp.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityWhatsApp.this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }
            } else {
                // A purchase made after onCreate hides the whole ad area here.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    //FACEBOOK_ADS_NATIVE_BANNER
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView,
                           final Context mAppContext) {

        // Fills the inflated Facebook banner layout from the ad's metadata; the ad object must
        // already be loaded for these getters to carry data.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is registered as clickable, while the icon view is passed
        // separately for the SDK to fill.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Switches the visible ad slot to Facebook, discards any previous native banner, and starts an
     * asynchronous load whose listener builds the UI.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroying the old ad first means its late callbacks fail the identity check in
        // onAdLoaded and are ignored.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching to the container, because it is only added once an ad
        // actually loads.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from preferences when one is stored, otherwise from the bundled
        // string resource.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(
                AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls back to AdMob, and AdMob's failure listener falls
                    // back to Facebook. Only the first of these fallbacks is made.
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
                    // Ignores callbacks from any ad other than the current mNativeBannerAd, such
                    // as one replaced by a later call.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // The view is attached on the first successful load only; later loads reuse
                    // the same attached view.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad

                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices icon is created once and inserted at index 0 so it sits
                        // first in its container.
                        mAdChoicesView = new AdChoicesView(BlockUserActivityWhatsApp.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityWhatsApp.this);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                int i = view.getId();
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

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loads asynchronously; the result arrives in onAdLoaded or onError above.
        mNativeBannerAd.loadAd(
                NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the visible slot to AdMob and requests one unified native ad. Success fills
     * fl_adplaceholder, and failure falls over once to Facebook.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id is read from the "admob_small_banner_id" preference, with the bundled
        // banner id as the default.
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Kept in a field so onDestroy can destroy the most recently shown AdMob
                    // native view.
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing first ensures only the newest ad view is in the placeholder.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                }
            }

        });

        // Video ads in the native banner start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // The shared flag stops an endless AdMob-to-Facebook-to-AdMob loop when both
                // networks fail.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    BlockUserActivityWhatsApp.this.displayFacebookBannerAds();
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds a loaded AdMob native ad to its view.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Each asset view must be registered with the ad view before setNativeAd, so the SDK can
        // track clicks and impressions on them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon removes the icon view entirely with GONE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser uses INVISIBLE, which keeps the line's space in the layout.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns without doing anything when the server-side small-banner switch is off or there is
     * no network.
     */
    public void displayCustomizableBanners(String type) {
        boolean adsStatus = AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityWhatsApp.this);
        boolean isNetwork = NetworkUtil.isNetworkAvailable(BlockUserActivityWhatsApp.this);
        if (!adsStatus || !isNetwork) {
            return;
        }

        // "fan" selects Facebook and "admob" selects AdMob; any other value also goes to AdMob
        // through the final branch.
        if (type.equals("fan")) {
            Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);
            try {
                displayFacebookBannerAds();
            } catch (Exception e) {
                Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
            }

        } else if (type.equals("admob")) {
            Log.e("typeAd", "========typeAd   GOOGLE---------------- " + type);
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

    /**
     * Walks the four interstitial priority slots and uses the first one that is not "disable".
     * When all four are disabled, or the purchase is active, nothing is shown.
     */
    public void displayInterstialAds() {

        boolean status = objectRemoveAds.isStatusInAppPurchase();
        if (!status) {
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityWhatsApp.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);

            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(BlockUserActivityWhatsApp.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(BlockUserActivityWhatsApp.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(BlockUserActivityWhatsApp.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a network. "fan" uses Facebook only when Utils.checkFacebookPackage returns true
     * and uses AdMob otherwise; "admob" and any other value use AdMob.
     */
    public void displayCustomizableInterstial(String type) {
        boolean isNetwork = NetworkUtil.isNetworkAvailable(BlockUserActivityWhatsApp.this);
        if (!isNetwork) {
            return;
        }
        if (type.equals("fan")) {
            Log.e("interstial", "========typeAd   FACEBOOK-------------- " + type);
            try {
                if (Utils.checkFacebookPackage(BlockUserActivityWhatsApp.this)) {
                    showFacebookInterstialScreen();
                } else {
                    showGoogleInterstialScreen();
                }
            } catch (Exception e) {
                Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
            }

        } else if (type.equals("admob")) {
            Log.e("interstial", "========typeAd   GOOGLE---------------- " + type);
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

    /**
     * Shows the preloaded AdMob interstitial and immediately requests the next one. If it has not
     * loaded yet, a Facebook interstitial is loaded and shown instead.
     */
    public void showGoogleInterstialScreen() {

        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + objectRemoveAds.isStatusInAppPurchase());
                    // The purchase check is repeated here because this method is also reached
                    // directly, not only through displayInterstialAds.
                    if (!objectRemoveAds.isStatusInAppPurchase()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                } else {
                    // The fallback chain stops there: a Facebook error calls
                    // displayGoogleInterstialImmediate, which shows only an already loaded AdMob
                    // ad and never tries Facebook again.
                    displayFacebookInterstialImmediate();
                }
            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads a new Facebook interstitial and shows it as soon as it loads, but only when the
     * KEY_INTERSTIAL_ALLOW preference is true. When that preference is absent it defaults to
     * false, so nothing happens.
     */
    public void showFacebookInterstialScreen() {
        try {
            boolean CHECK_ALLOW_INTERSTIAL = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (CHECK_ALLOW_INTERSTIAL) {
                // A new ad object is created on every call and overwrites the field, which is why
                // the listener reads the field when deciding to show.
                interstitialAd = new com.facebook.ads.InterstitialAd(BlockUserActivityWhatsApp.this, prefs.getString(
                        "facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));

                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // A Facebook failure falls back to an AdMob interstitial only if one is
                        // already loaded.
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows only when the field still holds a loaded ad.
                        if ((interstitialAd == null) || (!interstitialAd.isAdLoaded())) {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                        } else {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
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

                // Only video media is cached before the ad is reported as loaded.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Replaces any previous AdMob interstitial with a new one. The unit id comes from
     * "admob_interstial_id", with the bundled id as the default. Loading is asynchronous, so
     * isLoaded stays false until it completes.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The end of the fallback chains: it shows only an already loaded AdMob ad, then preloads a
     * replacement, and otherwise does nothing.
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
     * Unlike showFacebookInterstialScreen, this path does not check KEY_INTERSTIAL_ALLOW; it loads
     * and shows a Facebook interstitial whenever it is reached.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new com.facebook.ads.InterstitialAd(BlockUserActivityWhatsApp.this, prefs.getString(
                "facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
        // Set listeners for the Interstitial Ad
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
                // Falls back to an already loaded AdMob ad, and no further retry follows from
                // here.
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

        // Loads with default caching, and the listener shows the ad as soon as it is ready.
        interstitialAd.loadAd();
    }

    /**
     * Gets the advertising id off the main thread, then initialises IronSource on the main thread
     * in onPostExecute.
     */
    private void startIronSourceInitTask() {

        //The AsyncTask fetches the advertising ID in the background and then initializes the IronSource SDK
        AsyncTask<Void, Void, String> getAdvertisingIdTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(BlockUserActivityWhatsApp.this);
            }

            @Override
            protected void onPostExecute(String id) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to
                // FALLBACK_USER_ID.
                if (TextUtils.isEmpty(id)) {
                    id = FALLBACK_USER_ID;
                }
                Log.e("Banner", "id-----------------------| " + id);

                initIronSource(
                       getString(R.string.APP_KEY),
                        id);
            }

        };
        // Returns at once; the integration check below runs before initialisation has finished.
        getAdvertisingIdTask.execute();

        IntegrationHelper.validateIntegration(BlockUserActivityWhatsApp.this);
    }

    /**
     * Turns on client-side callbacks, registers this activity for interstitial events, and sets
     * the user id before init. Then it asks for an interstitial, whose outcome arrives in
     * onInterstitialAdReady or onInterstitialAdLoadFailed.
     */
    private void initIronSource(String appKey, String advertisingId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // Must be set before loadInterstitial so the ready and failure callbacks reach this
        // activity.
        IronSource.setInterstitialListener(this);
        IronSource.setUserId(advertisingId);

        // The second init call lists the offerwall, interstitial, rewarded video and banner ad
        // units explicitly.
        IronSource.init(this, appKey);
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * Decides whether a ready IronSource ad is shown, using the visit counter and the server
     * counter. Equal values reset the local counter to 0 and show an ad. A larger local value is
     * only reset, and a smaller one changes nothing. For example, with a server value of 3, the
     * third counted visit shows an ad and resets to 0. A later navigate-up reaches here with 0 and
     * shows nothing.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");

        boolean status = objectRemoveAds.isStatusInAppPurchase();
        if (!status) {

            // KEY_INTERSTIAL_ALLOW defaults to false, so no interstitial is shown until it has
            // been stored as true.
            boolean CHECK_ALLOW_INTERSTIAL = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (CHECK_ALLOW_INTERSTIAL) {

                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + CHECK_ALLOW_INTERSTIAL);

                int currentCounter = Integer.parseInt(getString(R.string.interstial_count_default));
                currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);

                // The server counter defaults to 0 when it has not been stored.
                int currentCounterServer = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + currentCounterServer);

                if (currentCounter == currentCounterServer) {

                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        // When IronSource reports no ad ready, the AdMob/Facebook priority chain
                        // is tried instead, still after the counter reset.
                        displayInterstialAds();
                    }

                } else if (currentCounter > currentCounterServer) {

                    // A local value above the server value, for example after the server value was
                    // lowered, is reset so counting restarts. No ad is shown on this visit.
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + CHECK_ALLOW_INTERSTIAL);
            }
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        Log.e("errror", "onInterstitialAdLoadFailed " + error);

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

    /**
     * IronSource needs the activity pause and resume events forwarded to it, to track the activity
     * state.
     */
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

    /**
     * Releases the AdMob native ad view, the Facebook ads and the database helpers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static handle, so it is cleared only if
        // it still points here.
        if (reference == this) {
            reference = null;
        }
        // Releases the last AdMob native view, the current Facebook banner and the last Facebook
        // interstitial. It then closes both database helpers opened in onCreate.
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
    }

    /**
     * This is an instance field, so it is assigned during construction despite its position in the
     * class, and it is set before onPostExecute reads it.
     */
    private final String FALLBACK_USER_ID = "userId";
}
