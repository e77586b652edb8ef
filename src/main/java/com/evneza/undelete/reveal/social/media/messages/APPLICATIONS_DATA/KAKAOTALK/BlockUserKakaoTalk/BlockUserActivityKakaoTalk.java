/*
 * Shows the KakaoTalk users stored as blocked, gives each one a profile picture taken from its
 * first stored message, and switches between the list and an empty-state layout. onCreate reads
 * the block table and the stored name-to-chat map, builds the adapter, then sets up a small native
 * banner, bumps a stored interstitial counter and preloads an AdMob interstitial. Banner selection
 * walks up to four priority strings from AdsUtils and passes the first one that is not "disable"
 * to displayCustomizableBanners, which picks Facebook or AdMob. Each network's banner failure
 * callback can hand over to the other, and the shared isBannerFallbackUsed flag limits this to one
 * hand-over. Interstitials use the same priority walk, and onDestroy releases the database
 * handlers and the ad objects.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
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
 * Holds the running instance in a static field so other classes can reach it, for example to call
 * noDataSet(); it is set in onCreate and cleared in onDestroy.
 */
public class BlockUserActivityKakaoTalk extends AppCompatActivity {
    public static BlockUserActivityKakaoTalk reference;
    /**
     * Current Facebook banner. Each displayFacebookBannerAds call destroys the previous one and
     * replaces it, and onAdLoaded compares against this field to ignore callbacks from an older
     * instance.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    public Toolbar mToolbar;
    /**
     * Keyed by user name, valued by the chat id passed to getUserTextMessagesKakaoTalk; a blocked
     * user whose name is not a key gets the default icon instead.
     */
    HashMap<String, String> data_tables_users = new HashMap<String, String>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<Bitmap>();
    public static final String TITLE = "Blocked Users";
    public DatabaseHandlerKakaoTalk db;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUser;
    RelativeLayout noDataLayout;
    RelativeLayout recyclerLayout;
    private RecyclerView recyclerView;
    private BlockUserAdapterKakaoTalk mAdapter;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set on the first successful Facebook load, so the inflated banner layout is added to its
     * container at most once per activity.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both banner failure callbacks. Once it is true, neither network hands over to the
     * other again, which stops Facebook and AdMob failures from calling each other in a loop.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Default shared preferences. They hold ad unit ids that override string resources, the
     * interstitial allow flag and the interstitial counter.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    //admob
    UnifiedNativeAdView adView;
    //in app purchase
    RemoveAds objectRemoveAds;
    CardView AdsCard;

    /**
     * Wraps both ad layouts. It is hidden when ads are turned off by purchase, or when no network
     * is available at creation.
     */
    RelativeLayout parentAdsContainer;



    /**
     * Facebook interstitial. It is reassigned by every Facebook interstitial request, and
     * onDestroy destroys whichever instance it holds at that point.
     */
    private InterstitialAd interstitialAd;

    /**
     * AdMob interstitial. requestNewInterstitial rebuilds and preloads it at creation and again
     * after every show.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
/**
 * Builds the screen in one pass: toolbar, block list, banner, interstitial counter, then
 * interstitial preload. The list needs both database handlers before icons can be matched, and
 * displayAds needs the two ad layouts that are looked up just before it.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_block_user);
        // Published before any other setup, so other classes can call noDataSet on this instance
        // while it is alive.
        reference = BlockUserActivityKakaoTalk.this;

        Log.e("BlockingBase", "KAKAO TALK BLOCK  -------------------------------- ");


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar; the up arrow
        // enabled here leads to onSupportNavigateUp.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = findViewById(R.id.noDataLayout);
        recyclerLayout = findViewById(R.id.recyclerLayout);
        // Both layouts start hidden, and the size check below makes exactly one of them visible.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(BlockUserActivityKakaoTalk.this);
        // Editor kept for the counter update at the end of onCreate.
        edit = prefs.edit();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        dbBlockUser = new DatabaseHandlerBlockUsersKakaoTalk(this);

        db = new DatabaseHandlerKakaoTalk(this);
        // The map is read once; blocked users are matched against it by name in the loop below.
        data_tables_users = db.getUserDataDetailsKakaoTalk();


        Log.d("Reading: ", "Reading all contacts..");

        // Each object gets its profile bitmap set in place, so the same list handed to the adapter
        // already carries the icons.
        List<BlockUsersObjectKakaoTalk> blockUsersList = dbBlockUser.getAllBlockUsersObjects();


        for (BlockUsersObjectKakaoTalk blockUsersObjectKakaoTalk : blockUsersList) {

            String log = "Id: " + blockUsersObjectKakaoTalk.getID() + " ,Name: " + blockUsersObjectKakaoTalk.getUserName() + " ,Phone: " + blockUsersObjectKakaoTalk.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);


            // Use the icon of the user's first message as profile picture, or a default icon for unknown users
            if (data_tables_users.containsKey(blockUsersObjectKakaoTalk.getUserName())) {
                String chatId = data_tables_users.get(blockUsersObjectKakaoTalk.getUserName());
                ArrayList<UserChatModel> userChatMessages = (ArrayList<UserChatModel>) db.getUserTextMessagesKakaoTalk(chatId);
                // A known user whose message list is null or empty keeps the profile the object
                // already had, because neither branch sets one then.
                if (userChatMessages != null && userChatMessages.size() > 0) {
                    blockUsersObjectKakaoTalk.setProfile(userChatMessages.get(0).getIcon());
                }
            } else {
                // The default icon is decoded again for each unknown user, so three unknown users
                // mean three decodes of the same resource.
                blockUsersObjectKakaoTalk.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }


        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // With an empty list no adapter is created and only the empty-state layout is shown.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mAdapter = new BlockUserAdapterKakaoTalk(this, blockUsersList);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);

        }

        // Purchase status is read here to decide whether to set up banners at all; displayAds
        // reads it again on its own.
        objectRemoveAds = new RemoveAds(BlockUserActivityKakaoTalk.this);
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        if (!status) {
            // When offline, the whole ad area is hidden rather than left as an empty space.
            if(NetworkUtil.isNetworkAvailable(BlockUserActivityKakaoTalk.this)) {
                try {
                    // Both layouts must be found before displayAds runs, because both banner
                    // methods change their visibility directly.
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

        try {
            // The stored counter falls back to the integer in a string resource. If that resource
            // is not numeric, parseInt throws and the catch leaves the counter unchanged. Example:
            // default "3" with nothing stored is read as 3 and written back as 4.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so the new count is stored before onCreate goes on.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }

        // The preload runs whatever the purchase status or network state; showing is checked later
        // in showGoogleInterstialScreen.
        requestNewInterstitial();
    }



    /**
     * Only swaps which layouts are visible and leaves the adapter and its list as they are. The
     * null checks make it do nothing if the views have not been looked up yet.
     */
    public void noDataSet() {

        if (recyclerLayout != null && recyclerView != null && noDataLayout != null) {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The toolbar up arrow goes through onBackPressed, so the fragment refresh there runs for both
     * kinds of exit.
     */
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


        // Fragments reload their data before this screen closes; each one is skipped when its
        // static reference is null.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        if (KakaoTalkFragment.reference != null) {
            KakaoTalkFragment.reference.refreshData();
        }
        super.onBackPressed();

    }




    /**
     * Walks the four small-banner priority slots in order and passes the first value not equal to
     * "disable" to displayCustomizableBanners. Example: slot 1 "disable" and slot 2 "fan" load
     * Facebook, and slots 3 and 4 are never read. If all four are "disable", nothing loads and the
     * ad area keeps its current visibility. A null slot throws on equals and the catch swallows
     * it.
     */
    public void displayAds() {
        try {
            boolean status = objectRemoveAds.isStatusInAppPurchase();
            if (!status) {
                String result = AdsUtils.getAdsPriority1SmallBanner(BlockUserActivityKakaoTalk.this);
                Log.e("typeAd", "AdPriorityString------------- " + result);
                if (!result.equals("disable")) {
                    displayCustomizableBanners(result);

                } else {
                    String result2 = AdsUtils.getAdsPriority2SmallBanner(BlockUserActivityKakaoTalk.this);
                    if (!result2.equals("disable")) {
                        displayCustomizableBanners(result2);

                    } else {
                        String result3 = AdsUtils.getAdsPriority3SmallBanner(BlockUserActivityKakaoTalk.this);
                        if (!result3.equals("disable")) {
                            displayCustomizableBanners(result3);

                        } else {
                            String result4 = AdsUtils.getAdsPriority4SmallBanner(BlockUserActivityKakaoTalk.this);
                            if (!result4.equals("disable")) {
                                displayCustomizableBanners(result4);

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
     * Binds the Facebook banner's text fields into adView, then registers the view with the ad.
     * The icon view is passed as the media view, and only the call-to-action button is made
     * clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context mContext) {


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }



    /**
     * Switches the ad area to the Facebook layout, destroys any earlier NativeBannerAd, inflates a
     * fresh banner layout without attaching it, and starts an asynchronous load. The layout is
     * only attached to the screen in onAdLoaded.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroy the previous NativeBannerAd.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false, so the container only supplies layout params;
        // onAdLoaded adds the view.
        mAdView =
                //smallBanner
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Create a NativeBannerAd instance

        mNativeBannerAd = new NativeBannerAd(BlockUserActivityKakaoTalk.this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native banner ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls through to AdMob. AdMob failure in turn calls
                    // displayFacebookBannerAds, but only the first of these hand-overs is made.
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
                    // Native ad is loaded and ready to be displayed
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
                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityKakaoTalk.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityKakaoTalk.this);

                    // The listener returns false, so the touch is not consumed and still reaches
                    // the views registered for the ad.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    v.getId();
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
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Set before loadAd, so the callbacks above are attached when loading starts.
        mNativeBannerAd.setAdListener(nativeAdListener);

// load the ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }



    /**
     * Shows the AdMob layout and loads one unified native ad through an AdLoader. On success the
     * populated ad view replaces whatever is in the placeholder; on failure control may pass to
     * Facebook once.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id comes from the admob_small_banner_id preference, falling back to the
        // string resource; the log line above repeats the same lookup.
        AdLoader.Builder builder = new AdLoader.Builder(BlockUserActivityKakaoTalk.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        try {
                            FrameLayout frameLayout =
                                    (FrameLayout) BlockUserActivityKakaoTalk.this.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);

                            // The view is inflated with no parent and filled before it is
                            // attached; removeAllViews keeps at most one ad in the placeholder.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);

                        } catch (Exception e) {
                    }


                    }
                });
        // Video assets in the native ad start muted.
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

                // Falls back to Facebook when AdMob can't load, unless a hand-over was already made.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        // A plain request with no extra targeting starts the asynchronous load.
        adLoader.loadAd(new AdRequest.Builder().build());
    }




    /**
     * Maps the layout's views to the ad's asset slots, fills them, and only then passes the ad to
     * the view with setNativeAd, after every asset view is registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // If the UnifiedNativeAd contains a video asset, the UnifiedNativeAd.getVideoController()
        // method can be used to get the video lifecycle events.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // Icon and advertiser may be missing, so check before displaying them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser uses INVISIBLE and keeps its space, while a missing icon above uses
        // GONE and gives its space away.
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
     * Acts only when AdsUtils.getAdsStatusFromServerSmallBanner returns true and the device is
     * online. "fan" picks Facebook; "admob" and any other string pick AdMob, so a value such as
     * "xyz" loads AdMob.
     */
    public void displayCustomizableBanners(String type) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(BlockUserActivityKakaoTalk.this) && NetworkUtil.isNetworkAvailable(BlockUserActivityKakaoTalk.this)) {
            if (type.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);
                try {
                    displayFacebookBannerAds();
                } catch (Exception facebookAdsExceptions) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsExceptions.getMessage());
                }


            } else if (type.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + type);
                try {
                    displayGoogleBannerAds();
                } catch (Exception googleAdsException) {

                }

            } else {
                try {
                    displayGoogleBannerAds();
                } catch (Exception googleAdsException) {

                }
            }


        }
    }


    /**
     * Walks the four interstitial priority slots in the same way as displayAds and passes the
     * first value not equal to "disable" to displayCustomizableInterstial. A purchased ad removal
     * skips the whole walk.
     */
    public void displayInterstialAds() {
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        if (!status) {
            String result = AdsUtils.getAdsPriority1Interstial(BlockUserActivityKakaoTalk.this);
            Log.e("interstial", "AdPriorityString**------------- " + result);
            if (!result.equals("disable")) {
                displayCustomizableInterstial(result);

            } else {
                String result2 = AdsUtils.getAdsPriority2Interstial(BlockUserActivityKakaoTalk.this);
                if (!result2.equals("disable")) {
                    displayCustomizableInterstial(result2);

                } else {
                    String result3 = AdsUtils.getAdsPriority3Interstial(BlockUserActivityKakaoTalk.this);
                    if (!result3.equals("disable")) {
                        displayCustomizableInterstial(result3);

                    } else {
                        String result4 = AdsUtils.getAdsPriority4Interstial(BlockUserActivityKakaoTalk.this);
                        if (!result4.equals("disable")) {
                            displayCustomizableInterstial(result4);

                        }

                    }
                }
            }

        }


    }


    /**
     * Does nothing when offline. "fan" uses Facebook only when Utils.checkFacebookPackage returns
     * true and AdMob otherwise; "admob" and unknown strings use AdMob.
     */
    public void displayCustomizableInterstial(String type) {
        if (NetworkUtil.isNetworkAvailable(BlockUserActivityKakaoTalk.this)) {
            if (type.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + type);
                try {
                    boolean isFacebookPackageExits = Utils.checkFacebookPackage(BlockUserActivityKakaoTalk.this);
                    if (isFacebookPackageExits) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }

                } catch (Exception facebookAdsExceptions) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsExceptions.getMessage());
                }

            } else if (type.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + type);
                try {
                    showGoogleInterstialScreen();
                } catch (Exception googleAdsException) {
                }
            } else {
                try {
                    showGoogleInterstialScreen();
                } catch (Exception googleAdsException) {
                }

            }

        }

    }


    /**
     * Shows the preloaded AdMob interstitial and preloads the next one right away. If the current
     * one has not finished loading, a Facebook interstitial is requested instead. If none was ever
     * created, the call only writes a log line.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    boolean isInAppPurchase = objectRemoveAds.isStatusInAppPurchase();
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + isInAppPurchase);

                    if (!isInAppPurchase) {
                        mInterstitialAd.show();
                        // The replacement starts loading immediately, so a later call has an ad to
                        // show.
                        requestNewInterstitial();
                    }
                } else {
                    displayFacebookInterstialImmediate();

                }
            } else {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }

        } catch (Exception googleAdsException) {
        }


    }

    /**
     * Requires the KEY_INTERSTIAL_ALLOW preference, which defaults to false, so with nothing
     * stored no Facebook interstitial is requested. The ad is shown from onAdLoaded as soon as it
     * arrives. A load error falls back to AdMob, which shows an ad only if one is already loaded.
     */
    public void showFacebookInterstialScreen() {
        try {
            boolean allowInterstial = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (allowInterstial) {
                interstitialAd = new InterstitialAd(BlockUserActivityKakaoTalk.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                        displayGoogleInterstialImmediate();

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // Show the ad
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


                // Loads with video assets cached.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));


            }


        } catch (Exception facebookAdsExceptions) {
        }

    }

    /**
     * Replaces mInterstitialAd with a new instance and starts loading it, dropping the old
     * instance. The unit id comes from the admob_interstial_id preference, or from the string
     * resource when nothing is stored.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest request = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(request);
    }

    /**
     * Shows AdMob only if an ad is already loaded, and otherwise does nothing. It has no fallback
     * of its own, so a Facebook-to-AdMob hand-over ends here.
     */
    public void displayGoogleInterstialImmediate() {
        if (mInterstitialAd != null&&mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    /**
     * Unlike showFacebookInterstialScreen, this ignores the KEY_INTERSTIAL_ALLOW preference and
     * loads with default caching. On error it can only reach displayGoogleInterstialImmediate,
     * which never calls back into Facebook, so the chain stops after one hand-over.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(BlockUserActivityKakaoTalk.this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
            public void onError(Ad ad, AdError e) {
                Log.e("interstial", "----facebook interstial error-------| " + e.getErrorMessage());
                displayGoogleInterstialImmediate();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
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
        interstitialAd.loadAd();

    }

    /**
     * Releases the AdMob view, the Facebook banner and interstitial, and both database handlers,
     * skipping any that were never created.
     */
    @Override
    protected void onDestroy() {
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
        // Cleared only while it still points to this instance, so a newer instance that has
        // already set reference keeps it.
        if (reference == this) {
            reference = null;
        }
    }










}
