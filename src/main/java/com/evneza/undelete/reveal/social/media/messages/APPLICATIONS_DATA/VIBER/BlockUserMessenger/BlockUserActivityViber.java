/*
 * Shows the list of blocked Viber users, pairing each record from the block-user database with a
 * profile icon taken from the first stored message in that user's chat table, and switches between
 * a list layout and an empty-state layout. Unless the in-app purchase status says ads are removed,
 * it also fills a small native banner slot from Facebook or AdMob, chosen by priority strings from
 * AdsUtils, and falls back once to the other network on failure. On every creation it raises a
 * stored interstitial counter by one and preloads an AdMob interstitial, which the interstitial
 * methods show later with Facebook as the alternate. Going back asks the registered fragments to
 * refresh, and onDestroy releases the ad objects, both database handlers and the static reference.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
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

public class BlockUserActivityViber extends AppCompatActivity {

    public static final String TITLE = "Blocked Users";
    /**
     * Points to the most recently created instance; assigned in onCreate and cleared in onDestroy.
     */
    public static BlockUserActivityViber reference;
    CardView AdsCard;
    /**
     * Holds the most recently inflated AdMob native view, so onDestroy can destroy it. It is
     * replaced each time an AdMob native ad loads.
     */
    UnifiedNativeAdView adView;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RelativeLayout googleAdsLayout, facebookAdsLayout, recyclerLayout, noDataLayout;
    RemoveAds objectRemoveAds;
    /**
     * Maps a Viber user name to the name of the table holding that user's messages, as returned by
     * getUserDataDetailsViber. It is filled in onCreate and used there to find profile icons.
     */
    HashMap<String, String> data_tables_users = new HashMap<>();
    ArrayList<Bitmap> userProfileIconList = new ArrayList<>();
    public Toolbar mToolbar;
    private RecyclerView recyclerView;

    private InterstitialAd interstitialAd;

    /**
     * Set once the Facebook banner layout has been added to its container, so that later
     * onAdLoaded calls don't add the same view a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook and AdMob banner failure callbacks. Whichever fails first sets it and
     * hands over to the other network, so a second failure ends the chain instead of the two
     * requesting each other over and over.
     */
    private boolean isBannerFallbackUsed;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * AdMob interstitial, replaced by a fresh loading instance in requestNewInterstitial. It stays
     * null until the last step of onCreate.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    RelativeLayout parentAdsContainer;

    private BlockUserAdapterViber mAdapter;
    /**
     * Both handlers are opened in onCreate and closed in onDestroy.
     */
    public DatabaseHandlerViber db;
    DatabaseHandlerBlockUsersViber dbBlockUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.layout_block_user);
        reference = this;
        Log.e("BlockingBase", "VIBER BLOCK  -------------------------------- ");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Blocked Users");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);
        // Both layouts start hidden. The branch after the block list is read makes exactly one of
        // them visible.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        // The preferences supply the ad unit IDs and hold the interstitial counter; the editor is
        // kept for the counter update.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        dbBlockUser = new DatabaseHandlerBlockUsersViber(this);
        db = new DatabaseHandlerViber(this);

        // Loaded before the loop because each blocked user's name is looked up in this map to find
        // the table of their messages.
        data_tables_users = db.getUserDataDetailsViber();
        Log.d("Reading: ", "Reading all contacts..");
        List<BlockUsersObjectViber> blockUsersList = dbBlockUser.getAllBlockUsersObjects();
        // Resolves a profile icon for each blocked record. For example, a user whose name maps to
        // a table with three messages gets the icon of the first message; a user whose name is
        // absent from the map gets the default ic_user bitmap; a mapped user whose table yields
        // null or no messages is left without setProfile being called.
        for (BlockUsersObjectViber cn1 : blockUsersList) {
            String log = "Id: " + cn1.getID() + " ,Name: " + cn1.getUserName() + " ,Phone: " + cn1.getTime();
            Log.e("USerBlockDatas", "---------------------| " + log);
            if (data_tables_users.containsKey(cn1.getUserName())) {
                String dbTableName = data_tables_users.get(cn1.getUserName());

                ArrayList<UserChatModel> messageList = (ArrayList<UserChatModel>) db.getUserTextMessagesViber(dbTableName);

                // Guards against both a null and an empty result before get(0) is read.
                if (messageList != null && messageList.size() > 0) {
                    cn1.setProfile(messageList.get(0).getIcon());
                }
            } else {
                cn1.setProfile(BitmapFactory.decodeResource(getResources(), R.drawable.ic_user));
            }
        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());
        // With at least one record the adapter receives this activity and the list; with none the
        // empty-state layout is shown and no adapter is set.
        if (blockUsersList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            mAdapter = new BlockUserAdapterViber(this, blockUsersList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }


        // The RemoveAds helper is built with this activity before the static purchase status is
        // read.
        objectRemoveAds = new RemoveAds(this);
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        // A false status means ads are still shown. The ad layouts are looked up only on this path
        // because the banner methods use them. Any exception from the lookups or displayAds is
        // caught and ignored, so the rest of onCreate still runs.
        if (status == false) {
            if (NetworkUtil.isNetworkAvailable(this)) {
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
            // The default comes from a string resource parsed as an integer; if parsing fails, the
            // catch skips the update. Example: with no stored value and a default of 3, the
            // counter is written as 4.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL,
                    Integer.parseInt(getString(R.string.interstial_count_default)));

            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, (currentCounter + 1));
            // commit writes synchronously, so the new count is stored before onCreate continues.
            edit.commit();

            Log.e("interstial", "****** Updated currentCounter--------------- " + (currentCounter + 1));
        } catch (Exception e) {
        }

        // Preloads the AdMob interstitial so that showGoogleInterstialScreen can find a loaded ad
        // later.
        requestNewInterstitial();
    }

    /**
     * Switches to the empty-state layout. It does nothing if any of the three layouts is still
     * null, which is the case before onCreate has looked them up.
     */
    public void noDataSet() {
        if (recyclerLayout != null && recyclerView != null) {
            if (noDataLayout != null) {
                recyclerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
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
        // Before the default back handling finishes the activity, each fragment instance
        // registered through its static reference is asked to refreshData. A fragment with a null
        // reference is skipped.
        if (AllMessageFragment.reference != null) {
            AllMessageFragment.reference.refreshData();
        }
        if (ViberFragment.reference != null) {
            ViberFragment.reference.refreshData();
        }
        super.onBackPressed();
    }

    /**
     * Picks the banner network from four priority strings in order, using the first that is not
     * "disable". Example: priority 1 "disable" and priority 2 "fan" lead to the Facebook banner.
     * If all four are "disable", no banner is requested. Exceptions are caught and ignored.
     */
    public void displayAds() {
        try {
            boolean status = RemoveAds.isStatusInAppPurchase();

            // The purchase status is checked again here even though onCreate has already checked
            // it before calling this method.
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

    /**
     * Fills the Facebook banner layout with the ad's texts and registers the view for interaction,
     * with the icon view as the ad's image.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is registered as clickable; the rest of the layout does
        // not open the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the Facebook container and hides the Google one, then builds and loads a native
     * banner. The inflated layout is added to its container only in onAdLoaded.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);


        // A banner from an earlier call is destroyed before its field is replaced, so only one
        // Facebook banner is kept at a time.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // Inflated with attachToRoot false, so the container's layout params apply but the view is
        // added to the container only once an ad loads.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background,
                mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        // The placement ID is read from preferences, with a string resource as the default.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE,
                getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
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
                // On failure the Google banner is requested instead; the Google loader's failure
                // listener in turn requests this Facebook banner. Only the first of these
                // hand-overs is made.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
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
                    // Ignores callbacks for a banner that is no longer current, for example one
                    // that displayFacebookBannerAds has already destroyed and replaced, or one
                    // that onDestroy has set to null.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Clears any earlier registration before inflateAd registers the layout again.
                    mNativeBannerAd.unregisterView();

                    // The AdChoices view is created only once and placed first in its container,
                    // so repeated loads do not stack copies.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityViber.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityViber.this);
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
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

        // Requests the ad with all media cached before onAdLoaded is called.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google container and hides the Facebook one, then loads an AdMob unified native ad
     * into the placeholder FrameLayout. If loading fails, it hands over to the Facebook banner
     * once, through isBannerFallbackUsed.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit ID comes from the "admob_small_banner_id" preference, with a string resource
        // as the default.
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Show the ad.
                            FrameLayout frameLayout =
                                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // A new view is inflated for each loaded ad and stored in the adView
                            // field, so onDestroy destroys only the latest one.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // The placeholder is cleared first, so it never holds more than one ad
                            // view.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);

                        } catch (Exception e) {
                        }
                        // Assumes you have a placeholder FrameLayout in your View layout
                        // (with id fl_adplaceholder) where the ad is to be placed.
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
                // Fall back to the Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        // Loads with a default request; results arrive in the listeners registered above.
        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Binds the ad's asset views inside the AdMob layout and fills them from the ad. setNativeAd
     * comes last, after every asset view is registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The video end callback does nothing beyond the default behaviour.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon removes the icon view from the layout with GONE, while a missing
        // advertiser only hides its view with INVISIBLE and keeps its space.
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
     * Shows a banner only when the server flag for small banners is on and the network is
     * available. "fan" selects Facebook; "admob" and any other value select AdMob. Exceptions from
     * either network are caught, and only the Facebook branch logs them.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        boolean status = AdsUtils.getAdsStatusFromServerSmallBanner(this);
        if (status) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (AdPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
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
     * Same four-level cascade as displayAds, but for interstitials: the first priority string that
     * is not "disable" is passed on, and nothing happens when the user has bought ad removal or
     * all four strings are "disable".
     */
    public void displayInterstialAds() {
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

    /**
     * Needs network access. "fan" shows the Facebook interstitial only if
     * Utils.checkFacebookPackage returns true and otherwise uses AdMob; "admob" and any other
     * value use AdMob.
     */
    public void displayCustomizableInterstial(String AdPriorityString) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (AdPriorityString.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {

                    boolean status = Utils.checkFacebookPackage(this);
                    if (status) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }

                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdPriorityString);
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
     * Shows the preloaded AdMob interstitial if it is ready. If it is not ready yet, a Facebook
     * interstitial is loaded and shown instead; if it was never created, only a log line is
     * written.
     */
    public void showGoogleInterstialScreen() {
        try {

            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                    // The purchase status is read again at show time, so a purchase made after the
                    // ad loaded still prevents it from being shown.
                    if (RemoveAds.isStatusInAppPurchase() == false) {
                        mInterstitialAd.show();
                        // The shown ad cannot be shown again, so a new one is requested right
                        // away.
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
     * Runs only when the KEY_INTERSTIAL_ALLOW preference is true (default false). It loads a
     * Facebook interstitial and shows it as soon as it loads; on error it turns to the already
     * loaded AdMob ad.
     */
    public void showFacebookInterstialScreen() {
        try {
            boolean status = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);

            if (status) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id",
                        getString(R.string.KEY_FB_INTERSTIAL)));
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

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| " );
                            interstitialAd.show();
                        } else {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| " );
                        }


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                // Requests the ad with video assets cached.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));


            }

        } catch (Exception e) {

        }
    }

    /**
     * Replaces mInterstitialAd with a new instance and starts loading it. The ad unit ID comes
     * from the "admob_interstitial" preference key shown below, with a string resource as the
     * default.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the AdMob interstitial only if it has already loaded, then requests a replacement. It
     * never turns to Facebook, so a Facebook error that lands here ends the fallback chain.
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
     * Like showFacebookInterstialScreen, but without reading the KEY_INTERSTIAL_ALLOW preference,
     * and it loads without cache flags. The field is overwritten, so onDestroy destroys only the
     * latest instance.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id",
                getString(R.string.KEY_FB_INTERSTIAL)));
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
                // Ad loaded callback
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
        // Ad objects are released after the superclass call; Facebook objects are set to null so
        // later callbacks fail the null checks.
        super.onDestroy();

        // The AdMob native ad view and the Facebook banner and interstitial are destroyed here.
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
        // Both database handlers were opened in onCreate; closing them here ends their use by this
        // activity.
        if (db != null) {
            db.close();
        }
        if (dbBlockUser != null) {
            dbBlockUser.close();
        }
        // Cleared only while it still points to this instance, so a newer instance created before
        // this one is destroyed keeps its registration.
        if (reference == this) {
            reference = null;
        }

    }
}
