/*
 * Shows a settings screen that lists installed chat apps, each with its chat-head state and icon,
 * and runs Facebook, Google and IronSource ads around it. onCreate builds the rows from three
 * AppUtils lists and asks for the draw-over-other-apps permission if it is missing. It then loads
 * a banner by walking four priority slots: displayAds picks a slot, displayCustomizableBanners
 * picks a network, and each network's load failure may hand over once to the other. It also bumps
 * a local interstitial counter in SharedPreferences, preloads a Google interstitial and starts
 * IronSource on a background task. When IronSource reports a ready interstitial,
 * onInterstitialAdReady compares the local counter with a server counter to decide whether to show
 * it or fall back to the Facebook and Google interstitial chain.
 */
package com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IronSource's InterstitialListener so that initIronSource can register this activity
 * and receive the interstitial callbacks at the end of the class.
 */
public class ChatHeadSetupActivity extends AppCompatActivity
        implements InterstitialListener {

    public Toolbar mToolbar;
    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only while it still
     * points at that instance, so a newer instance is not cleared by an older one being destroyed.
     */
    public static ChatHeadSetupActivity reference;
    RelativeLayout recyclerLayout;
    CardView AdsCard;
    public static final String TITLE = "Chat Head Settings";
    SharedPreferences prefs;
    /**
     * One editor is shared by onCreate and onInterstitialAdReady; each commit writes whatever was
     * put on it before.
     */
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    private InterstitialAd interstitialAd;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ChatHeadSetupAdapter mAdapter;
    AlertDialog.Builder builder;

    @Nullable
    private AdChoicesView mAdChoicesView;
    UnifiedNativeAdView adView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set by the first Facebook banner load that reaches onAdLoaded, so mAdView is added to the
     * container at most once; nothing in this class resets it.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook and Google banner error paths so that only one cross-network retry
     * happens per activity; nothing in this class resets it.
     */
    private boolean isBannerFallbackUsed;

    private RecyclerView recyclerView;
    ArrayList<ChatHeadModel> list = new ArrayList<>();
    /**
     * Request code passed to startActivityForResult in ShowDialogOVERDRAW and matched in
     * onActivityResult to recognise the return from the overlay settings screen.
     */
    private static final int DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE = 1222;


    /**
     * User id given to IronSource when the advertiser id comes back null or empty in
     * startIronSourceInitTask.
     */
    private final String FALLBACK_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chathead_setup);
        // Stored before any other setup, so the static handle is already set while the rest of
        // onCreate runs.
        reference = this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerLayout = findViewById(R.id.recyclerLayout);
        recyclerLayout.setVisibility(View.VISIBLE);

        // Default preferences hold the ad unit ids, ad priority switches and interstitial counters
        // read throughout this class.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        recyclerView = findViewById(R.id.recycler_view);

        dbBlockUser = new DatabaseHandlerBlockUsersHike(ChatHeadSetupActivity.this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerLayout.setVisibility(View.VISIBLE);
        // Clears rows left in the field before rebuilding, so a second pass through onCreate on
        // the same object does not duplicate entries.
        list.clear();
        // Three parallel sources: display names, a name-to-state map and icon resource ids. Only
        // names and icons are matched by index.
        ArrayList<String> appNames = AppUtils.getListAppsStrings(this);
        HashMap<String, Boolean> listAppsStates = AppUtils.getListAppsWithStatusChatHead(this);
        ArrayList<Integer> listIcons = AppUtils.getListAppsIcons(this);

        // Rows are built only when all three lists are non-empty and the name and state lists
        // have the same size. Otherwise the adapter gets an empty list.
        if (appNames.size() > 0 && listAppsStates.size() > 0 && listIcons.size() > 0) {
            if (appNames.size() == listAppsStates.size()) {
                for (int i = 0; i < appNames.size(); i++) {
                    ChatHeadModel objModel = new ChatHeadModel();
                    objModel.setAppName(appNames.get(i));
                    // HashMap.get returns null when a name has no entry in the state map, so the
                    // state passed to setStatus can be null.
                    objModel.setStatus(listAppsStates.get(appNames.get(i)));
                    // Icons are matched by position while states are matched by name, so
                    // the icon list must be at least as long as the name list and in the same
                    // order.
                    objModel.setIcon(listIcons.get(i));
                    list.add(objModel);
                }
            }
        }
        // The adapter receives this same list object, so later changes to the list are what the
        // adapter holds.
        mAdapter = new ChatHeadSetupAdapter(this, list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        objectRemoveAds = new RemoveAds(this);
        // When this returns true, every ad container in this screen is hidden and displayAds is
        // not called.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + status);
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (!status) {
            if (NetworkUtil.isNetworkAvailable(ChatHeadSetupActivity.this)) {
                // Any exception while finding the ad layouts or loading banners is swallowed,
                // leaving the ad area as the layout defines it.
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
        try {
            // Counts visits to this screen: the stored value, or the parsed string-resource
            // default, is read and then increased by one. For example, a stored 2 becomes 3. A
            // default that fails to parse drops into the empty catch, and the counter is left
            // unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            ++currentCounter;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            // commit writes synchronously, so onInterstitialAdReady later reads the increased
            // value.
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);


        } catch (Exception e) {

        }
        // Preloads a Google interstitial now so that showGoogleInterstialScreen and
        // displayGoogleInterstialImmediate can find it already loaded.
        requestNewInterstitial();

        // The overlay permission is only checked at runtime from Android 6.0 (API 23) on; on older
        // versions the dialog is never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(ChatHeadSetupActivity.this)) {
                ShowDialogOVERDRAW();
            }
        }

        /*ADS START*/
        try {
            // IronSource setup runs inside its own try, so a failure here does not undo the list
            // or banner setup above.
            IntegrationHelper.validateIntegration(ChatHeadSetupActivity.this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(ChatHeadSetupActivity.this, true);
        } catch (Exception e) {
        }
        /*ADS END*/
    }




    /**
     * Builds a non-cancelable dialog, so the user must choose a button. ENABLE NOW opens the
     * system overlay settings for this package, and the result is handled in onActivityResult.
     * CANCEL closes the dialog and finishes the activity.
     */
    public void ShowDialogOVERDRAW() {
        builder = new AlertDialog.Builder(ChatHeadSetupActivity.this, R.style.MyAlertDialogStyleRadioList);
        builder.setMessage("Enable draw over other apps permission to enable chat head for messages ?")
                .setTitle("PERMISSION");
        builder.setCancelable(false).setPositiveButton("ENABLE NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" URI makes the settings screen open directly on this app's entry
                // instead of the full app list.
                myIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(myIntent, DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE);
            }
        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
                // Without the permission, cancelling leaves this screen, so the settings list is
                // only used after the user has had the chance to grant it.
                ChatHeadSetupActivity.this.finish();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }



    /**
     * Handles the return from the overlay settings screen only for the request code above.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("overdraw", "requestCode------------------ " + requestCode);
        Log.e("overdraw", "resultCode------------------- " + resultCode);
        if (requestCode == DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE) {
            //Check again for permission for only android versions >= Marshmallow
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The permission is read again with canDrawOverlays instead of trusting
                // resultCode, and a toast reports either outcome.
                if (Settings.canDrawOverlays(ChatHeadSetupActivity.this)) {
                    Log.e("overdraw", "overdraw permission granted------------------ ");
                    Toast.makeText(ChatHeadSetupActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("overdraw", "overdraw permission denied------------------ ");
                    Toast.makeText(ChatHeadSetupActivity.this, getResources().getString(R.string.draw_other_app_permission_denied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks IronSource to load an interstitial before going back. Its readiness arrives later
     * through onInterstitialAdReady, which still applies the counter rules.
     */
    @Override
    public boolean onSupportNavigateUp() {
        try {
            IronSource.loadInterstitial();
        } catch (Exception e) {
        }
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Walks the four banner priority slots in order and passes the first value that is not
     * "disable" to displayCustomizableBanners, so at most one slot is used. For example, slot 1
     * "disable" and slot 2 "admob" gives displayCustomizableBanners("admob"). If all four are
     * "disable", nothing loads and the container stays visible.
     */
    public void displayAds() {
        try {
            if (!objectRemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(ChatHeadSetupActivity.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(ChatHeadSetupActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(ChatHeadSetupActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(ChatHeadSetupActivity.this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }

                        }
                    }

                }

            } else {
                // Checked again here because displayAds is public and can be called after a
                // purchase state change.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Binds the Facebook native banner's text assets into the inflated unit and registers it for
     * clicks. Must run after the ad has loaded, which is why onAdLoaded calls it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, final Context context) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The advertiser name fills the title view.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the ad's media view, and only the views in clickableViews
        // react to clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Switches the ad area to the Facebook layout and starts a new native banner request. Any
     * earlier banner object is destroyed first so that only the newest one is live. The view is
     * only attached when onAdLoaded fires.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);

        // Inflated with attachToRoot false so the unit is not shown empty; onAdLoaded adds it to
        // the container on the first successful load.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);


        // Instantiate a NativeBannerAd object.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(
                AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE,
                getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));
        // The placement id comes from the preference key, or from the string resource when that
        // key is absent. The listener is set before loadAd so that every callback reaches it.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    // Each Facebook banner failure is also reported to Flurry with the error
                    // message.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " +
                            adError.getErrorMessage());
                    // A Facebook banner failure hands over to Google, and a Google failure in
                    // displayGoogleBannerAds hands back to Facebook. Only the first of these
                    // hand-overs is made, so failures on both sides stop there.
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
                    // Native ad is loaded and ready to be displayed
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // A callback from an ad that has since been destroyed and replaced by a newer
                    // displayFacebookBannerAds call is dropped here.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore an ad that is no longer the current one
                        return;
                    }
                    // Guards against adding the same view twice, which would throw because a view
                    // can have only one parent.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices view is built once, from the first loaded ad, and inserted
                        // at index 0 of its container.
                        mAdChoicesView = new AdChoicesView(ChatHeadSetupActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Inflate Native Banner Ad into Container
                    inflateAd(mNativeBannerAd, mAdView, ChatHeadSetupActivity.this);

                    // Returns false, so touches are never consumed and clicks still reach the
                    // registered call-to-action.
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

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the ad area to the Google layout and requests one unified native ad. The unit id is
     * read from the "admob_small_banner_id" preference, falling back to a string resource. A
     * failure may hand over to Facebook once, under the same flag as the Facebook path.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);


        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " +
                prefs.getString("admob_small_banner_id",
                        getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id",
                getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Each successful load inflates a new ad view, fills it and replaces whatever
                    // the placeholder held.
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // The new view is kept in the adView field so that onDestroy can destroy the
                    // last one shown.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing first keeps repeated loads from stacking several ads inside the
                    // placeholder.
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
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        // Starts the request; the load listener or onAdFailedToLoad fires later.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd      the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Register video lifecycle callbacks on the video controller.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view must be registered with the ad view before setNativeAd, so the SDK can
        // track clicks and impressions on it.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser may be missing, so check before displaying them.
        if (nativeAd.getIcon() == null) {
            // A missing icon is removed from the layout with GONE, while a missing advertiser
            // below uses INVISIBLE and keeps its space.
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

        // Tell the SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Runs only when the server switch for small banners is on and the network is available. "fan"
     * selects Facebook, and "admob" or any other value selects Google. Exceptions from either path
     * are caught so a failing SDK does not crash the screen.
     */
    public void displayCustomizableBanners(String typeAd) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(ChatHeadSetupActivity.this)) {
                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e1) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e1.getMessage());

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
     * Same four-slot priority walk as displayAds, but for interstitials. onInterstitialAdReady
     * calls it when IronSource has no interstitial ready. It does nothing for users who have
     * purchased ad removal.
     */
    public void displayInterstialAds() {
        if (!objectRemoveAds.isStatusInAppPurchase()) {
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(ChatHeadSetupActivity.this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(ChatHeadSetupActivity.this);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableInterstial(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(ChatHeadSetupActivity.this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableInterstial(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(ChatHeadSetupActivity.this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableInterstial(AdPriorityString);
                        }

                    }
                }

            }
        }

    }


    /**
     * "fan" uses Facebook only when Utils.checkFacebookPackage returns true and otherwise Google.
     * "admob" and any unknown value use Google. Nothing happens without a network.
     */
    public void displayCustomizableInterstial(String typeAd) {
        if (NetworkUtil.isNetworkAvailable(ChatHeadSetupActivity.this)) {
            if (typeAd.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {
                    if (Utils.checkFacebookPackage(ChatHeadSetupActivity.this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }


                } catch (Exception e1) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e1.getMessage());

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
     * Shows the preloaded Google interstitial if it has finished loading and immediately preloads
     * a replacement. If it is not loaded yet, the request goes to Facebook. For example, Google
     * not loaded leads to Facebook, a Facebook error leads to displayGoogleInterstialImmediate,
     * and that shows only if Google has loaded by then, so the chain ends there.
     */
    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {

                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + objectRemoveAds.isStatusInAppPurchase());
                    if (!objectRemoveAds.isStatusInAppPurchase()) {
                        mInterstitialAd.show();
                        // Replaces mInterstitialAd with a fresh instance so the next call has its
                        // own ad loading.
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
     * Runs only when the KEY_INTERSTIAL_ALLOW preference is true, which defaults to false. It
     * creates a new Facebook interstitial, shows it as soon as it loads, and on error tries the
     * Google one already loaded.
     */
    public void showFacebookInterstialScreen() {


        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id",
                        getString(R.string.KEY_FB_INTERSTIAL)));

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
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        // Falls back only to an already loaded Google ad, without starting a new
                        // load chain.
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        // Show the ad

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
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


                // Loads with video caching, and the listener shows the ad right after loading.
                interstitialAd.loadAd(
                        EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {
        }

    }



    /**
     * Creates a new Google interstitial each time, so the field always points at the latest
     * request. The unit id is the "admob_interstial_id" preference or a string resource.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows the Google interstitial only if it has already loaded, then preloads the next one;
     * otherwise it does nothing.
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
     * Fallback Facebook interstitial used when the Google one is not loaded. It does not check
     * KEY_INTERSTIAL_ALLOW and loads without cache flags. It shows on load, and on error it tries
     * the Google one.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id",
                getString(R.string.KEY_FB_INTERSTIAL)));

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
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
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


        interstitialAd.loadAd();
    }


    /*ADS CODE START*/

    private void startIronSourceInitTask() {

        // The advertiser id is fetched in doInBackground, off the main thread. onPostExecute runs
        // on the main thread and only then calls initIronSource, so IronSource starts after the id
        // is known.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(ChatHeadSetupActivity.this);
            }

            @Override
            protected void onPostExecute(String userId) {
                // Post code here will run in UI thread
                if (TextUtils.isEmpty(userId)) {
                    // No advertiser id available, use the fallback user id
                    userId = FALLBACK_USER_ID;
                }
                Log.e("Banner", "id-----------------------| " + userId);
                initIronSource(getString(R.string.APP_KEY), userId);
            }
        }.execute();

        // This runs right away, before the background task has finished and before IronSource is
        // initialised.
        IntegrationHelper.validateIntegration(ChatHeadSetupActivity.this);
    }

    /**
     * Enables client-side callbacks and registers this activity as the interstitial listener
     * before calling init, so the load requested at the end reports back through
     * onInterstitialAdReady or onInterstitialAdLoadFailed.
     */
    private void initIronSource(String appKey, String userId) {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        //Interstitial
        IronSource.setInterstitialListener(this);

        //SDK init
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // Its outcome arrives in onInterstitialAdReady, where the visit counter decides whether
        // the ad is shown.
        IronSource.loadInterstitial();
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");

    }

    /**
     * Decides whether this visit shows an interstitial. It needs ads not purchased and
     * KEY_INTERSTIAL_ALLOW true. Then the local counter, raised in onCreate, is compared with the
     * server counter (default 0). For example, server 3 and local 3 resets local to 0 and shows.
     * Local 5 resets to 0 without showing. Local 2 leaves everything unchanged.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");
        if (!objectRemoveAds.isStatusInAppPurchase()) {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));


                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

                    // Readiness is checked again before showing. When IronSource cannot show, the
                    // Facebook and Google chain in displayInterstialAds is used instead.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }


                } else if (currentCounter > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));

            }


        }

    }


    /**
     * Load failures are only logged; no other network is tried from here.
     */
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

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {

    }


    /**
     * Forwards the pause to IronSource, as the SDK expects from the activity that hosts its ads.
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
     * Clears the static handle only if it still points here, then destroys the Google native view
     * and both Facebook ad objects held in fields. The Google interstitial is not destroyed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reference == this) {
            reference = null;
        }
        if (adView !=null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    /*ADS CODE END*/

}
