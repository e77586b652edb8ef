/*
 * Shows the Telegram users stored as blocked, with monetisation around that list. onCreate reads
 * the blocked rows from DatabaseHandlerBlockUsersTelegram and joins each one to a chat table of
 * DatabaseHandlerTelegram by user name to pick a profile icon. It then fills the RecyclerView or
 * shows the empty layout. Next it starts a banner through a four-level priority chain and bumps a
 * stored interstitial counter. Last, it preloads an AdMob interstitial, which later interstitial
 * calls rely on. Banner and interstitial paths each fall back between Audience Network and AdMob,
 * and onDestroy releases the ads and both databases.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger;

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
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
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

public class BlockUserActivityTelegram extends AppCompatActivity {
    public Toolbar mToolbar;
    private BlockUserAdapterTelegram mAdapter;
    /**
     * Maps a user's display name to the name of that user's chat table. It is filled once in
     * onCreate and used only there to find the chat whose first message supplies the icon.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    public static final String TITLE = "Blocked Users";
    public DatabaseHandlerTelegram db;
    DatabaseHandlerBlockUsersTelegram dbBlockUser;
    private RecyclerView recyclerView;
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    RelativeLayout noDataLayout, recyclerLayout;
    RemoveAds objectRemoveAds;
    InterstitialAd mInterstitialAd;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    CardView AdsCard;
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only while it still
     * points to this instance.
     */
    public static BlockUserActivityTelegram reference = null;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    UnifiedNativeAdView adView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Set the first time a Facebook native banner loads, so mAdView is attached to its container
     * once even if onAdLoaded runs again.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook and AdMob banner failure handlers. Whichever fails first sets it, so
     * at most one cross-network retry happens per activity instance.
     */
    private boolean isBannerFallbackUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        // Published before any data or ad work, so code holding the static reference can reach
        // this screen while it is still loading.
        reference = this;
        Log.e("BlockingBase", "TELEGRAM BLOCK  -------------------------------- ");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true); // show or hide the default home button
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);
        // Both layouts start hidden. Exactly one becomes visible once the block list has been read
        // below.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersTelegram(this);
        db = new DatabaseHandlerTelegram(this);
        // Read before the loop so every blocked row is matched against the same snapshot of
        // user-to-table entries.
        data_tables_users = db.getUserDataDetailsTelegram(); // READING ALL TABLE NAME AND REAL NAME OF USER

        Log.d("Reading: ", "Reading all contacts..");
        List<BlockUsersObjectTelegram> blockUsersList = dbBlockUser.getAllBlockUsersObjects();

        for (BlockUsersObjectTelegram blockUserObjects : blockUsersList) {
            String log = "Id: " + blockUserObjects.getID() + " ,Name: " + blockUserObjects.getUserName() + " ,Phone: " + blockUserObjects.getTime();

            Log.e("USerBlockDatas", "---------------------| " + log);
            // A user is matched by stored user name. The table name from data_tables_users selects
            // the chat whose first message supplies the icon. A known user with a null or empty
            // chat list keeps whatever profile the object already had. Only users absent from the
            // map get the default ic_user bitmap.
            if (data_tables_users.containsKey(blockUserObjects.getUserName())) {
                String tableName = data_tables_users.get(blockUserObjects.getUserName());


                // The cast assumes the handler returns an ArrayList. The result is checked for
                // null and for emptiness before index 0 is read.
                ArrayList<UserChatModel> chatList = (ArrayList<UserChatModel>) db.getUserTextMessagesTelegram(tableName);

                if (chatList != null) {
                    if (chatList.size() > 0) {
                        blockUserObjects.setProfile(chatList.get(0).getIcon());
                    }
                }
            } else {

                blockUserObjects.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }


        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());

        // A non-empty list gets a fresh adapter and a vertical LinearLayoutManager. An empty list
        // shows only noDataLayout, so the RecyclerView is never given an adapter.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mAdapter = new BlockUserAdapterTelegram(this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        }

        // Banners are attempted only when the purchase flag is false and the network is up. In
        // every other case the whole ad container is hidden. Any exception from displayAds is
        // swallowed, and the container keeps its layout visibility.
        this.objectRemoveAds = new RemoveAds(this);
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (status == false) {
            if (NetworkUtil.isNetworkAvailable(BlockUserActivityTelegram.this)) {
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


        try // HANDLING INTERSTIAL COUNTER ************************
        {
            // The counter falls back to the interstial_count_default string parsed as an int. If
            // that string is not a number, the parse throws, the catch skips the update, and the
            // stored value stays as it was.
            int interstial_counterLocal = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + interstial_counterLocal);

            // Each opening of this screen adds one. For example, a stored 3 becomes 4 and is
            // written with commit, which writes synchronously.
            int newCounter = interstial_counterLocal + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, newCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + newCounter);
        } catch (Exception e) {
        }// HANDLING INTERSTIAL COUNTER   *********************************


        // Preloads an AdMob interstitial now, so a later showGoogleInterstialScreen or
        // displayGoogleInterstialImmediate finds mInterstitialAd already loaded.
        requestNewInterstitial();


    }


    /**
     * Switches the screen to its empty state. The null checks make the call a no-op if the three
     * views have not been bound yet.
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

        onBackPressed();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Each fragment that has a live static reference is refreshed before the activity
        // finishes. A null reference is skipped.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();

        }
        if (TelegramFragment.reference != null)
        {
            TelegramFragment.reference.refreshData();

        }

        super.onBackPressed();


    }


    /**
     * Walks priority slots 1 to 4 and passes the first value that is not "disable" to
     * displayCustomizableBanners. For example, slot 1 "disable" and slot 2 "fan" start a Facebook
     * banner. If all four say "disable", no banner is requested and the container is left as it
     * is.
     */
    public void displayAds() {
        try {
            boolean status = RemoveAds.isStatusInAppPurchase();
            if (status == false) // it means isActive == no----> show ads
            {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityTelegram.this);

                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);

                } else {
                    // Take Decision of ad priority 2
                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityTelegram.this);
                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2);
                    } else {
                        // Take Decision of ad priority 3
                        String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityTelegram.this);
                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3);

                        } else {
                            // Take Decision of ad priority 4
                            String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityTelegram.this);
                            if (!AdPriorityString4.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString4);

                            }
                        }
                    }

                }
            } else {
                // Re-checks the purchase flag. If it reads true, the container is hidden instead.
                parentAdsContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


    }

    /**
     * Fills the inflated banner layout from the ad's metadata. Only the call-to-action button is
     * registered as clickable. The icon view is passed to the SDK separately so it can draw the ad
     * icon there.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the visible ad slot to the Facebook layout and requests a native banner ad. The ad
     * view is inflated but not attached yet; onAdLoaded attaches it once a matching ad arrives.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // A banner from an earlier call is destroyed before the field is replaced, so only one
        // NativeBannerAd is alive per activity.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false so nothing empty shows before an ad loads. The
        // isAdViewAdded flag decides when the view is attached.
        mAdView =
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(
                                        R.layout.native_banner_ad_unit_white_background,
                                        mNativeBannerAdContainer,
                                        false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from preferences, with the string resource as the fallback when
        // no value is stored.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                        Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                        try {
                            FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- " + adError.getErrorMessage());
                            // A failed Audience Network banner hands over to AdMob. A failed AdMob
                            // banner (see onAdFailedToLoad below) hands back to Audience Network,
                            // but only one such hand-over is made per screen.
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
                            // Ignores callbacks for an ad object that is no longer the current
                            // one, for example after a second load has replaced mNativeBannerAd.
                            if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                                // Race condition, load() called again before last ad was displayed
                                return;
                            }
                            if (!isAdViewAdded) {
                                isAdViewAdded = true;
                                mNativeBannerAdContainer.addView(mAdView);
                            }
                            // Unregister last ad
                            mNativeBannerAd.unregisterView();

                            // Add the Ad Choices icon
                            if (mAdChoicesView == null) {
                                // Created once and inserted at index 0 so the AdChoices icon sits
                                // first in its container. Later loads reuse it.
                                mAdChoicesView = new AdChoicesView(BlockUserActivityTelegram.this, mNativeBannerAd, true);
                                mAdChoicesContainer.addView(mAdChoicesView, 0);
                            }
                            inflateAd(mNativeBannerAd, mAdView, BlockUserActivityTelegram.this);
                            mNativeBannerAd.setOnTouchListener(
                                    new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent e) {
                                            int touchCode = e.getAction();
                                            int viewId = v.getId();
                                            switch (touchCode) {

                                                case MotionEvent.ACTION_DOWN:
                                                    break;
                                                case MotionEvent.ACTION_MOVE:
                                                    break;
                                                case MotionEvent.ACTION_UP:
                                                    break;
                                            }
                                            // Returning false leaves the touch unconsumed, so the
                                            // SDK's own click handling still runs.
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

        // ALL asks the SDK to cache every media asset before onAdLoaded fires.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Switches the visible ad slot to the Google layout and requests one AdMob unified native ad.
     * The ad unit id is read from preferences key admob_small_banner_id, with the KEY_ADMOB_BANNER
     * resource as fallback.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityTelegram.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Each loaded ad gets a freshly inflated view. The placeholder is
                            // emptied before the new view is added, so at most one AdMob banner is
                            // shown. The view is kept in adView so onDestroy can release it.
                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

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

        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- " + "onAdFailedToLoad" + "---errorCode-----| " + errorCode);
                // Hands over to Facebook only if no fallback has happened yet. After Facebook
                // fails and falls back to AdMob, a later AdMob failure stops here.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's assets to the views in the AdMob layout. Asset views must be registered on
     * the UnifiedNativeAdView before setNativeAd is called at the end, because that call is what
     * links the ad to the registered views.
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

        // A missing icon removes the icon view entirely. A missing advertiser only hides its view
        // and keeps its space.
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


        adView.setNativeAd(nativeAd);

    }

    /**
     * Starts a banner only if the server flag for small banners is on and the network is up.
     * Otherwise it does nothing. "fan" picks Facebook. "admob" and any other value pick AdMob, so
     * an unknown string still ends up with Google.
     */
    public void displayCustomizableBanners(String typeAd) {
        boolean serverAdstatus = AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityTelegram.this);
        if (serverAdstatus == false) {

        } else {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(BlockUserActivityTelegram.this);
            if (isNetworkAvailable == false) {
            } else {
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
     * Walks interstitial priority slots 1 to 4 in the same way as displayAds and passes the first
     * value that is not "disable" to displayCustomizableInterstial. A true purchase flag, or all
     * four slots disabled, shows nothing.
     */
    public void displayInterstialAds() {
        boolean status = RemoveAds.isStatusInAppPurchase();

        if (status == false) // it means isActive == no----> show ads
        {
            // Take Decision of ad priority 1
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(BlockUserActivityTelegram.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                // Take Decision of ad priority 2
                String AdPriorityString2 = AdsUtils.getAdsPriority2Interstial(BlockUserActivityTelegram.this);
                if (!AdPriorityString2.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString2);
                } else {
                    // Take Decision of ad priority 3
                    String AdPriorityString3 = AdsUtils.getAdsPriority3Interstial(BlockUserActivityTelegram.this);
                    if (!AdPriorityString3.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString3);
                    } else {
                        // Take Decision of ad priority 4
                        String AdPriorityString4 = AdsUtils.getAdsPriority4Interstial(BlockUserActivityTelegram.this);
                        if (!AdPriorityString4.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString4);
                        }
                    }
                }
            }
        }


    }

    /**
     * With the network up, "fan" chooses the Facebook interstitial when Utils.checkFacebookPackage
     * returns true and AdMob when it returns false. Every other value, "admob" included, goes to
     * AdMob.
     */
    public void displayCustomizableInterstial(String typeAd) {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(BlockUserActivityTelegram.this);
        if (isNetworkAvailable == false) {
        } else {
            if (typeAd.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {
                    boolean status = Utils.checkFacebookPackage(BlockUserActivityTelegram.this);
                    if (status == true)
                        showFacebookInterstialScreen();
                    else
                        showGoogleInterstialScreen();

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


    /**
     * Shows the preloaded AdMob interstitial and immediately starts loading the next one. If none
     * is loaded yet, it tries a one-off Facebook interstitial instead. A null mInterstitialAd,
     * which happens only if onCreate never reached requestNewInterstitial, just logs.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {

                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    boolean status = RemoveAds.isStatusInAppPurchase();
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + status);
                    // Checks the purchase flag again right before showing. If it reads true,
                    // nothing is shown and no new ad is requested.
                    if (status == false) {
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
     * Shows a Facebook interstitial only when preference KEY_INTERSTIAL_ALLOW is true; its default
     * is false, so when the key is unset nothing is shown. Each call builds a new ad and replaces
     * interstitialAd. The ad is shown as soon as it loads. A load error falls back to whatever
     * AdMob interstitial is already loaded.
     */
    public void showFacebookInterstialScreen() {

        try {
            boolean show_interstial = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (show_interstial == true) {
                interstitialAd = new com.facebook.ads.InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // Checks the field rather than the callback's ad. If another call has
                        // replaced interstitialAd meanwhile, that newer ad is the one checked and
                        // shown.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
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
                // Video creatives are cached before onAdLoaded fires.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));


            }

        } catch (Exception e) {
        }
    }


    // Requests a fresh AdMob interstitial ad.
    private void requestNewInterstitial() {

        // Replaces the field with a new ad object on each call, so only the most recent request
        // can be shown. The ad unit id comes from preferences, with the resource as fallback.
        mInterstitialAd = new InterstitialAd(BlockUserActivityTelegram.this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the AdMob interstitial only if it is already loaded and then preloads the next one.
     * There is no purchase-flag check here.
     */
    public void displayGoogleInterstialImmediate() {
        // If nothing is loaded, this does nothing. That ends the fallback chain: an AdMob ad that
        // is not loaded leads to displayFacebookInterstialImmediate, whose error leads back here,
        // and the chain stops.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                requestNewInterstitial();
            }
        }
    }

    /**
     * Loads and shows a Facebook interstitial without checking KEY_INTERSTIAL_ALLOW or the
     * purchase flag. It replaces interstitialAd. On error it hands over to
     * displayGoogleInterstialImmediate.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                // Reads the field, so if a later call has replaced interstitialAd before this
                // callback runs, the newer ad's loaded state decides what is shown.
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


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Each ad object still held is destroyed and both database handlers are closed. Null
        // checks cover screens where these fields were never set, for example when no banner was
        // requested.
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
        // Cleared only while it still points to this instance, so a newer instance that has
        // already published itself keeps its reference.
        if (reference == this) {
            reference = null;
        }

    }


}
