/*
 * Lets the user choose the order of the messaging apps shown elsewhere in the app, and which of
 * them are enabled, through a drag-enabled RecyclerView, with a small banner ad above it. onCreate
 * builds the item list: apps from the saved sequence come first and are marked enabled, then the
 * remaining known apps follow, marked disabled. It then wires ItemAdapter,
 * EditItemTouchHelperCallback and an ItemTouchHelper, passing the activity in as the
 * OnStartDragListener. onBackPressed saves the names held in changedList as the new sequence, then
 * restarts HomeActivity. The ad code tries the Facebook or Google banner by a server-side priority
 * and switches to the other network at most once on failure.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.activity.SettingsActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;

import java.util.ArrayList;
import java.util.List;

public class ManageAppActivity extends AppCompatActivity implements OnStartDragListener {

    AlertDialog.Builder builder;
    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor editor;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that instance, so a newer instance is never cleared by an older one's
     * teardown.
     */
    public static ManageAppActivity reference;
    /**
     * Created in onCreate; onStartDrag depends on it, so drags can only start after onCreate has
     * run.
     */
    public ItemTouchHelper mItemTouchHelper;
    boolean statusBlock = false;
    public RelativeLayout MainLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    /**
     * Public and not filled in this file; onBackPressed turns its contents into the saved
     * sequence, and when it is empty the stored sequence is left unchanged.
     */
    public ArrayList<ItemModel> changedList = new ArrayList<>();
    DatabaseHandlerApplications db;
    /**
     * Replaced by resetDBList with the database rows; listDataNames is rebuilt from it at the same
     * time.
     */
    ArrayList<ApplicationModel> listData = new ArrayList<>();
    ArrayList<String> listDataNames = new ArrayList<>();
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;
    public BlockUsersObjectWhatsApp currentBlockObject;

    public Toolbar toolbar;
    public Menu mainMenu;
    RecyclerView mRecyclerView;

    //Ads Code
    RelativeLayout parentAdsContainer;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    UnifiedNativeAdView adView;
    /**
     * Keeps mAdView from being added to the Facebook container more than once when several ads
     * load.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both networks' failure handlers, so one failure causes exactly one switch to the
     * other network. It is never reset here, so a second failure after the switch shows no ad.
     */
    private boolean isBannerFallbackUsed;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    /**
     * Launch counters read from preferences, incremented and written back on each onCreate.
     */
    public int CurrentAdsCount, CurrentRateCount;
    RelativeLayout parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_manage_app_settings);

        changedList.clear();
        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);

        // Published before any other setup so other screens can reach this instance.
        reference = ManageAppActivity.this;
        MainLayout = findViewById(R.id.mainLayout);
        dbBlockUser = new DatabaseHandlerBlockUsersWhatsApp(this);

        db = new DatabaseHandlerApplications(this);

        // sharedpreferences and prefs both open the same default preferences file, so editor and
        // edit write to the same store.
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(ManageAppActivity.this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(ManageAppActivity.this);
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        // Ads are requested only when the purchase flag is off and a network is available; in
        // every other case the whole ad container is hidden.
        if (!statusInAppPurchase) {
            boolean connected = NetworkUtil.isNetworkAvailable(this);
            if (connected) {
                try {
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                    displayAds();
                } catch (Exception ex) {
                }

            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        toolbar.setTitle("Customize Apps");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mRecyclerView = findViewById(R.id.mRecyclerView);

        // Example: a stored value of 4 becomes 5. commit() writes synchronously, so the new count
        // is on disk before the screen continues.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount = CurrentAdsCount + 1;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();
        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount = CurrentRateCount + 1;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + (CurrentRateCount));
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        try {
            // The default comes from a string resource; if it cannot be parsed as an int, the
            // catch block skips the whole increment.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL,
                    Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }


        // Loads the database apps into listData and listDataNames before the list is built.
        resetDBList();

        // Every saved name becomes an enabled item in saved order; newOrderedNames drops repeats,
        // so the saved list [whatsapp, whatsapp, telegram] yields two items.
        ArrayList<String> SequenceList = Utility.getSequenceOfApplication(this, Utility.KEY_APPLICATIIONS_SEQUENCE);
        ArrayList<ItemModel> appItems = new ArrayList<>();
        appItems.clear();
        ArrayList<String> newOrderedNames = new ArrayList<>();
        if (SequenceList.size() > 0) {
            for (int i = 0; i < SequenceList.size(); i++) {
                if (!newOrderedNames.contains(SequenceList.get(i))) {
                    Log.e("cccccccccccc", "cccccc---------------| " + SequenceList.get(i).toLowerCase());
                    ItemModel item = new ItemModel(SequenceList.get(i),
                            Utility.getIconByAppName(SequenceList.get(i).toLowerCase()));
                    item.setStatus(true);
                    appItems.add(item);
                    newOrderedNames.add(SequenceList.get(i));
                }
            }
        }
        // Apps not yet in the saved sequence are appended after it and marked as disabled. Names
        // are compared lowercase without spaces, as the database and onBackPressed keep them. Example: saved
        // [whatsapp, telegram] and apps [WhatsApp, Viber] give whatsapp(on), telegram(on),
        // viber(off).
        if (Utility.getListApps().size() > 0) {
            for (int i = 0; i < Utility.getListApps().size(); i++) {
                if (!newOrderedNames.contains(Utility.getListApps().get(i).getName().toLowerCase().replaceAll(" ", ""))) {
                    Log.e("cccccccccccc", "dddddd---------------| " + Utility.getListApps().get(i).getName().toLowerCase());
                    ItemModel item = new ItemModel(Utility.getListApps().get(i).getName().toLowerCase().replaceAll(" ", ""),
                            Utility.getIconByAppName(Utility.getListApps().get(i).getName().toLowerCase())
                    );
                    item.setStatus(false);
                    appItems.add(item);
                    newOrderedNames.add(Utility.getListApps().get(i).getName());
                }
            }
        }
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Read again only to log each saved entry; it does not affect the list shown.
        ArrayList<String> SequenceList2 = Utility.getSequenceOfApplication(this, Utility.KEY_APPLICATIIONS_SEQUENCE);
        if (SequenceList2.size() > 0) {
            for (int i = 0; i < SequenceList2.size(); i++) {
                Log.e("SequenceSavedList", "****---------------| " + SequenceList2.get(i));
            }
        }
        // The activity is passed both as the context and as the OnStartDragListener, so the
        // adapter can ask it to start a drag.
        ItemAdapter adapter = new ItemAdapter(ManageAppActivity.this, this, appItems, this);
        ItemTouchHelper.Callback callback =
                new EditItemTouchHelperCallback(adapter);
        // The callback decides which moves and swipes are allowed; attaching the helper lets it
        // track touches on mRecyclerView.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Replaces listData with the database's full app list and rebuilds listDataNames from it in
     * the same order. Clearing first only empties the old list object before it is swapped out.
     * With no rows, both lists end up empty.
     */
    public void resetDBList() {
        listData.clear();
        // Sqlite database work
        listData = (ArrayList<ApplicationModel>) db.getAllAppObjects();
        listDataNames.clear();
        if (listData.size() > 0) {
            for (ApplicationModel appModel : listData) {
                listDataNames.add(appModel.getAppName());
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reference == this) {
            reference = null;
        }
        // adView holds only the most recently inflated Google ad view, so only that ad is
        // destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onBackPressed() {
        Log.e("ChangedList", "-------| " + changedList.size());
        ArrayList<String> updated = new ArrayList<>();
        updated.clear();
        // Only names that still exist in the database are kept, compared in lowercase and saved in
        // changedList order. Example: changedList [Telegram, WhatsApp, Foo] with database names
        // [whatsapp, telegram] saves [telegram, whatsapp].
        ArrayList<String> list = Utility.getOnlyAppsNames(db);
        if (changedList != null && changedList.size() > 0) {
            int index = 0;
            for (ItemModel object : changedList) {
                if (list.contains(object.getName().toLowerCase())) {
                    Log.e("ChangedList", "-----    " + index + "    -----------------------| " + object.getName());
                    Log.e("mySequence", "333333333333333333333333--------------| " + object.getName());
                    updated.add(object.getName().toLowerCase());
                    // index counts only kept names and is used for logging alone.
                    index++;
                }
            }
            Utility.saveSequenceOfApplication(this, updated, Utility.KEY_APPLICATIIONS_SEQUENCE);
        }

        // Finishes any open settings and home screens through their static handles before
        // relaunching home, so the old home screen with the old order does not remain.
        if (SettingsActivity.reference != null)
            SettingsActivity.reference.finish();
        if (HomeActivity.reference != null)
            HomeActivity.reference.finish();

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started with the application
        // context. The extra tells HomeActivity which tab to open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "ALL MESSAGES");
        startActivity(intent);
        finish();
    }


    /**
     * Checks the four small-banner priorities in order and passes the first value that is not
     * "disable" to displayCustomizableBanners. Example: priority 1 is "disable" and priority 2 is
     * "fan", so the Facebook banner is shown. If all four are "disable", no ad is requested and
     * the container stays visible. Any exception is caught and ignored.
     */
    public void displayAds() {
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {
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
                // Covers the case where the purchase is made after onCreate's own check.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Copies the Facebook ad's text into the inflated layout and registers the view for
     * interaction. Only the call-to-action button is listed as clickable; the icon view is
     * registered as the ad's icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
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

    /**
     * Shows the Facebook layout and hides the Google one. On a load error it falls back to the
     * Google banner, unless a fallback was already made.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Destroys any earlier ad before a new one is created. The identity check in onAdLoaded
        // then ignores late results from older ads.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching; onAdLoaded adds it to the container only after an ad
        // arrives.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // The placement id comes from the preferences key set by AdsUtils, or from a string
        // resource when the key is absent.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Ad error callback
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Switches to Google only on the first failure of either network; if Google
                    // has already failed over to Facebook, nothing more is tried.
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
                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ManageAppActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    inflateAd(mNativeBannerAd, mAdView, ManageAppActivity.this);

                    // Returning false lets the touch reach the ad's own click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getId();
                            }
                            return false;
                        }
                    });
                } catch (Exception ex) {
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

        // Request an ad
        mNativeBannerAd.loadAd(
                NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google layout and hides the Facebook one. If the load fails, it falls back to the
     * Facebook banner, unless a fallback was already made.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        // The ad unit id comes from the "admob_small_banner_id" preference, or from a string
        // resource when that key is unset.
        String adID = prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER));
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + adID);

        AdLoader.Builder builder = new AdLoader.Builder(ManageAppActivity.this, adID);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // A new view is inflated for each loaded ad and replaces the
                            // placeholder's contents. It is stored in the field so onDestroy can
                            // destroy it.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);

                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);


                        } catch (Exception ex) {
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
                // The Facebook banner is tried only if neither network has used its one fallback
                // yet.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd  the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The lifecycle callback only passes onVideoEnd to the default implementation and adds no
        // behaviour.
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });
        // The asset views must be registered with the ad view before setNativeAd, so the SDK can
        // track clicks and impressions on them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses its space with GONE, while a missing advertiser below uses
            // INVISIBLE and keeps its space.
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

        // This method tells the Google Mobile Ads SDK that you have finish populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Shows a banner only when the server status for small banners is on and the device is online.
     * "fan" selects Facebook, while "admob" and any other value select Google. Exceptions from the
     * Facebook path are logged, and those from the Google path are dropped.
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

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
}
