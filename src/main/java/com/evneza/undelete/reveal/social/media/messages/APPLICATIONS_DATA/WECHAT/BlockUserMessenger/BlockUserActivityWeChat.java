/*
 * Lists the WeChat users stored in the block-user database, gives each one a profile icon, and
 * shows either the list or an empty-state layout. A user whose name has a chat table gets the icon
 * of that table's first message, and any other user gets the default ic_user bitmap. Unless the
 * ads-removal purchase is active and no network is up, a small native banner is loaded: up to four
 * priority settings pick Facebook or AdMob, and a failed load may hand over to the other network
 * once. Each creation raises a local interstitial counter in default shared preferences. When
 * IronSource reports an interstitial ready, that counter is compared with a server counter to
 * decide whether to show it, falling back to the Facebook and AdMob interstitial chains. The
 * static reference exposes the live instance until it is destroyed.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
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
 * activity, IronSource interstitial events (ready, failed, opened, closed and so on) are delivered
 * to the callbacks at the end of this class.
 */
public class BlockUserActivityWeChat extends AppCompatActivity implements InterstitialListener
{
    public static final String TITLE = "Blocked Users";
    private RecyclerView recyclerView;
    private BlockUserAdapterWeChat mAdapter;
    public Toolbar mToolbar;
    RemoveAds objectRemoveAds;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that same instance, so a newer instance created before an older one is
     * destroyed keeps its handle.
     */
    public static BlockUserActivityWeChat reference;
    RelativeLayout recyclerLayout, noDataLayout;
    /**
     * Chat database used to map user names to chat tables and to read their messages for profile
     * icons; closed in onDestroy.
     */
    public DatabaseHandlerWeChat db;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    private InterstitialAd interstitialAd;
    private RelativeLayout mNativeBannerAdContainer, mAdChoicesContainer;
    private LinearLayout mAdView;
    /**
     * Guards adding the inflated Facebook banner layout to its container, so repeated onAdLoaded
     * callbacks do not add it a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook onError handler and the AdMob onAdFailedToLoad handler; the first
     * failure sets it and starts the other network, and any later failure finds it set and stops,
     * so the two handlers cannot call each other in a loop.
     */
    private boolean isBannerFallbackUsed;
    private @Nullable
    AdChoicesView mAdChoicesView;
    private @Nullable
    NativeBannerAd mNativeBannerAd;

    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Used as the IronSource user id when the advertiser id comes back null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * Maps a user name to the name of that user's chat table; replaced by the database result in
     * onCreate.
     */
    HashMap<String, String> data_tables_users = new HashMap<String, String>();

    DatabaseHandlerBlockUsersWeChat dbBlockUser;

    ArrayList<Bitmap> userProfileIconList = new ArrayList<Bitmap>();

    /**
     * Holds the most recently inflated AdMob native view so onDestroy can destroy it.
     */
    UnifiedNativeAdView adView;

    CardView AdsCard;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_block_user);
        // The static handle is set before the rest of setup, so the instance is reachable through
        // reference even if a later step throws.
        reference = this;
        Log.e("BlockingBase", "WE_CHAT BLOCK  -------------------------------- ");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(TITLE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataLayout = (RelativeLayout) findViewById(R.id.noDataLayout);
        recyclerLayout = (RelativeLayout) findViewById(R.id.recyclerLayout);

        // Both layouts stay hidden until the block list has been read, and only then is one of
        // them made visible.
        noDataLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.GONE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the whole activity and reused for every interstitial counter
        // write, both here and in onInterstitialAdReady.
        edit = prefs.edit();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        dbBlockUser = new DatabaseHandlerBlockUsersWeChat(this);

        db = new DatabaseHandlerWeChat(BlockUserActivityWeChat.this);
        // Loaded once; each blocked user's name is looked up in this map below.
        data_tables_users = db.getUserDataDetailsWeChat();

        Log.d("Reading: ", "Reading all contacts..");

        List<BlockUsersObjectWeChat> blockUsersList = dbBlockUser.getAllBlockUsersObjects();

        for (BlockUsersObjectWeChat cn : blockUsersList)
        {
            String log = "Id: " + cn.getID() + " ,Name: " + cn.getUserName() + " ,Phone: " + cn.getTime();
            // Writing Contacts to log
            Log.e("USerBlockDatas", "---------------------| " + log);

            // A blocked user with a chat table takes the icon of the first message in that table,
            // and if the table has no messages the profile is left as the object already holds it.
            // A user with no table gets the bundled ic_user bitmap. For example, a blocked name
            // found in the map with three messages uses message 0's icon, while a name missing
            // from the map uses ic_user.
            if(data_tables_users.containsKey(cn.getUserName()))
            {
                String chatDatabaseTableName = data_tables_users.get(cn.getUserName());
                // The cast needs the returned List to be an ArrayList at runtime; a null or empty
                // result skips setting the icon.
                ArrayList<UserChatModel> userChatModelArrayList = (ArrayList<UserChatModel>) db.getUserTextMessagesWeChat(chatDatabaseTableName);
                if (userChatModelArrayList != null && userChatModelArrayList.size() > 0)
                {
                    cn.setProfile(userChatModelArrayList
                            .get(0)
                            .getIcon());
                }
            }
            else
            {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_user);
                cn.setProfile(bitmap);
            }
        }

        Log.e("USerBlockDatas", "blockUsersList.size()---------------------| " + blockUsersList.size());



        // An empty block list shows only the no-data layout and never creates an adapter, so
        // mAdapter stays null in that case.
        if (blockUsersList.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            mAdapter = new BlockUserAdapterWeChat(BlockUserActivityWeChat.this, blockUsersList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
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

        objectRemoveAds = new RemoveAds(this);

        // True means the ads-removal purchase is active, and then the whole ad container is
        // hidden.
        boolean status = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status---------------------" + " " + status);

        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (!status)
        {
            // Ad layouts are looked up only when ads may be shown, and any exception while loading
            // ads is swallowed so the list still works without a banner.
            if (NetworkUtil.isNetworkAvailable(this))
            {
                try
                {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    displayAds();
                }
                catch (Exception e)
                {

                }
            }
            else
            {
                parentAdsContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            parentAdsContainer.setVisibility(View.GONE);
        }

        try
        {
            // The stored counter defaults to the integer parsed from the interstial_count_default
            // string resource, is raised by one on every creation, and is committed synchronously
            // so onInterstitialAdReady reads the new value. For example, a stored 2 becomes 3. If
            // the resource does not parse as an integer the catch skips the increment.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        }
        catch (Exception e)
        {
        }

        // Prepares an AdMob interstitial up front so the AdMob show paths later find one already
        // loading or loaded.
        requestNewInterstitial();

        try
        {
            // IronSource is initialised through an async advertiser-id lookup; any exception here
            // is ignored so the screen still opens.
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource
                    .shouldTrackNetworkState(this, true);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Switches to the empty state; the null checks let it be called before onCreate has looked the
     * layouts up without throwing.
     */
    public void noDataSet()
    {
        if (recyclerLayout != null && recyclerView != null && noDataLayout != null)
        {
            recyclerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks IronSource to load an interstitial before leaving, which can later raise
     * onInterstitialAdReady; returning true marks the up navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        try
        {
            IronSource.loadInterstitial();
        }
        catch (Exception e)
        {

        }

        onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed()
    {
        // The lists are refreshed so that they reflect blocks changed on this screen.
        if (AllMessageFragment.reference != null)
            AllMessageFragment.reference.refreshData();
        if (WeChatFragment.reference != null)
            WeChatFragment.reference.refreshData();
        super.onBackPressed();
    }

    /**
     * The four small-banner priority settings are tried in order and the first one that is not
     * "disable" is passed to displayCustomizableBanners. For example, priority 1 "disable" and
     * priority 2 "fan" lead to a Facebook banner. If all four are "disable", no banner is
     * requested and the container keeps its current visibility. The purchase status is checked
     * again here, so a call after purchase hides the container instead.
     */
    public void displayAds()
    {
        try
        {
            boolean status = RemoveAds.isStatusInAppPurchase();
            if (!status)
            {
                String AdPriorityString;

                AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable"))
                {
                    displayCustomizableBanners(AdPriorityString);
                }
                else
                {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!AdPriorityString.equals("disable"))
                    {
                        displayCustomizableBanners(AdPriorityString);
                    }
                    else
                    {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!AdPriorityString.equals("disable"))
                        {
                            displayCustomizableBanners(AdPriorityString);
                        }
                        else
                        {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!AdPriorityString.equals("disable"))
                            {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }
            }
            else
            {
                parentAdsContainer.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Fills the native banner views from the ad's metadata. The call-to-action is made INVISIBLE
     * rather than GONE so the layout keeps its space. Only the call-to-action button is registered
     * as clickable, and the icon view is passed separately for the ad's icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context)
    {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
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
     * Starts a Facebook native banner load. Any previous banner object is destroyed first, so
     * onAdLoaded's identity check ignores callbacks from older ads. The placement id comes from
     * preferences with a string-resource default.
     */
    public void displayFacebookBannerAds()
    {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);


        if (mNativeBannerAd != null)
        {
            mNativeBannerAd.destroy();
        }

        // A fresh layout is inflated without attaching it, and it is added to the container only
        // in onAdLoaded.
        mNativeBannerAdContainer = (RelativeLayout)findViewById(R.id.native_banner_ad_container);
        mAdView =  (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE
                , getString(R.string.FB_USER_VIDEO_ACTIVITY_SMALL_NATIVE)));

        mNativeBannerAd.setAdListener(new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                try
                {
                    FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- " + adError.getErrorMessage());
                    // When the Facebook banner fails, AdMob is tried. The AdMob failure handler in
                    // displayGoogleBannerAds calls back into displayFacebookBannerAds, but only the
                    // first of these hand-overs is made.
                    if (!isBannerFallbackUsed)
                    {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                try
                {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // Drops a load result that belongs to an ad object other than the current one.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad)
                    {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }

                    if (!isAdViewAdded)
                    {
                        isAdViewAdded = true;
                        // Add the Ad view into the ad container.
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Clears any earlier view registration before inflateAd registers the views
                    // again for this ad.
                    mNativeBannerAd.unregisterView();
                    // Add the AdChoices icon
                    if (mAdChoicesView == null)
                    {
                        mAdChoicesView = new AdChoicesView(BlockUserActivityWeChat.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, BlockUserActivityWeChat.this);

                    // The listener always returns false, so touches pass on to the normal click
                    // handling of the ad views.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent)
                        {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                            {
                                switch (view.getId())
                                {

                                }
                            }
                            return false;
                        }
                    });
                }
                catch (Exception e)
                {
                }

            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }
        });
        // Loading is asynchronous; the outcome arrives through the listener above.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Starts an AdMob native ad load for the small banner slot, using the unit id stored under
     * admob_small_banner_id or the string-resource default. On success a new unified view is
     * inflated, populated and placed in the placeholder; on failure the Facebook banner may be
     * tried once.
     */
    public void displayGoogleBannerAds()
    {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
                {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
                    {
                        try
                        {
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder before adding keeps only one ad view in it
                            // when a later load succeeds.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                        catch (Exception e)
                        {

                        }

                    }

                });

        // Video ads in this slot start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // Log the failure and fall back to the Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // This is the reverse half of the banner fallback: an AdMob failure starts a
                // Facebook banner load, unless a hand-over was already made.
                if (!isBannerFallbackUsed)
                {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();

        // The result is delivered to the loaded listener or to onAdFailedToLoad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // populateUnifiedNativeAdView is a helper method that populates the views of a unified native
    // ad view with the assets from a UnifiedNativeAd, which was retrieved from an AdLoader.
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
        {
            public void onVideoEnd()
            {
                super.onVideoEnd();
            }
        });

        // Asset views are bound to the ad view before their content is set, so every view the ad
        // fills is registered with it.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon is optional: GONE removes its space when the ad has none, while a missing
        // advertiser uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null)
        {
            adView.getIconView().setVisibility(View.GONE);
        }
        else
        {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getAdvertiser() == null)
        {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        else
        {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attaching the ad comes last, after every asset view has been bound and filled.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Loads a banner only when the server's small-banner flag is on and a network is available.
     * "fan" selects Facebook; "admob" and any other value select AdMob. For example, an unknown
     * value such as "other" still loads AdMob. Exceptions from either loader are caught so the
     * caller continues.
     */
    public void displayCustomizableBanners(String AdPriorityString)
    {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this) && NetworkUtil.isNetworkAvailable(this))
        {
            if (AdPriorityString.equals("fan"))
            {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);

                try
                {
                    displayFacebookBannerAds();
                }
                catch (Exception e)
                {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }

            }
            else if (AdPriorityString.equals("admob"))
            {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);

                try
                {
                    displayGoogleBannerAds();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                try
                {
                    displayGoogleBannerAds();
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * Same four-step priority walk as displayAds, but for interstitials; nothing is shown when all
     * four are "disable" or when the ads-removal purchase is active. onInterstitialAdReady calls
     * this when IronSource has no interstitial ready.
     */
    public void displayInterstialAds()
    {
        boolean status = RemoveAds.isStatusInAppPurchase();
        if (!status)
        {
            String AdPriorityString;
            AdPriorityString = AdsUtils.getAdsPriority1Interstial(this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable"))
            {
                displayCustomizableInterstial(AdPriorityString);
            }
            else
            {
                AdPriorityString = AdsUtils.getAdsPriority2Interstial(this);
                if (!AdPriorityString.equals("disable"))
                {
                    displayCustomizableInterstial(AdPriorityString);
                }
                else
                {
                    AdPriorityString = AdsUtils.getAdsPriority3Interstial(this);
                    if (!AdPriorityString.equals("disable"))
                    {
                        displayCustomizableInterstial(AdPriorityString);
                    }
                    else
                    {
                        AdPriorityString = AdsUtils.getAdsPriority4Interstial(this);
                        if (!AdPriorityString.equals("disable"))
                        {
                            displayCustomizableInterstial(AdPriorityString);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a network. "fan" uses the Facebook interstitial only when
     * Utils.checkFacebookPackage returns true and otherwise AdMob; "admob" and any other value use
     * AdMob.
     */
    public void displayCustomizableInterstial(String AdPriorityString)
    {
        if (NetworkUtil.isNetworkAvailable(this))
        {
            if (AdPriorityString.equals("fan"))
            {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try
                {
                    if (Utils.checkFacebookPackage(this))
                    {
                        showFacebookInterstialScreen();
                    }
                    else
                    {
                        showGoogleInterstialScreen();
                    }
                }
                catch (Exception e)
                {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }

            }
            else if (AdPriorityString.equals("admob"))
            {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try
                {
                    showGoogleInterstialScreen();
                }
                catch (Exception e)
                {

                }
            }
            else
            {
                try
                {
                    showGoogleInterstialScreen();
                }
                catch (Exception e)
                {
                }

            }
        }
    }


    /**
     * Shows the prepared AdMob interstitial when it is loaded and no purchase removed ads, then at
     * once requests a new one so a later call has an ad. When it is not loaded yet, the Facebook
     * immediate path is tried instead. A null ad only logs.
     */
    public void showGoogleInterstialScreen()
    {
        try
        {
            if (mInterstitialAd != null)
            {
                if (mInterstitialAd.isLoaded())
                {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                    if (!RemoveAds.isStatusInAppPurchase())
                    {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                }
                else
                {
                    displayFacebookInterstialImmediate();
                }

            }
            else
            {
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }

        }
        catch (Exception e)
        {

        }
    }


    /**
     * Runs only when the KEY_INTERSTIAL_ALLOW preference is true, which defaults to false. A new
     * Facebook interstitial is created on each call and shown as soon as it loads; a load error
     * passes control to the AdMob immediate path.
     */
    public void showFacebookInterstialScreen()
    {
        try
        {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false))
            {
                interstitialAd = new InterstitialAd(this, prefs
                        .getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                // Set listeners for the Interstitial Ad
                interstitialAd.setAdListener(new InterstitialAdListener()
                {

                    public void onInterstitialDisplayed(Ad ad)
                    {
                    }

                    public void onInterstitialDismissed(Ad ad)
                    {
                    }

                    public void onError(Ad ad, AdError adError)
                    {
                        displayGoogleInterstialImmediate();
                    }


                    public void onAdLoaded(Ad ad)
                    {
                        // Check if interstitialAd has been loaded successfully
                        if (interstitialAd == null || !interstitialAd.isAdLoaded())
                        {
                            Log.e("interstialFacebook", "----facebook interstial Ad not ready to show.-------| ");
                            return;
                        }
                        // Show the ad
                        Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                        interstitialAd.show();
                    }

                    public void onAdClicked(Ad ad)
                    {
                    }


                    public void onLoggingImpression(Ad ad)
                    {
                    }
                });
                // Only the video cache flag is requested for this load.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }

        }
        catch (Exception e)
        {

        }
    }

    /**
     * Replaces the AdMob interstitial with a new instance and starts its load. Until loading
     * finishes, isLoaded stays false, so the show paths called in between take their fallback
     * branches.
     */
    private void requestNewInterstitial()
    {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs
                .getString("admob_interstial_id",getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the AdMob interstitial only if it is already loaded, then starts the next one;
     * otherwise it does nothing. The Facebook error handlers end here, so a Facebook failure
     * followed by an unloaded AdMob ad shows nothing and does not call back into Facebook.
     */
    public void displayGoogleInterstialImmediate()
    {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    /**
     * Unlike showFacebookInterstialScreen, this path does not check the KEY_INTERSTIAL_ALLOW
     * preference. It builds a new Facebook interstitial, shows it once loaded, and on error tries
     * the AdMob immediate path.
     */
    public void displayFacebookInterstialImmediate()
    {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id",
                getString(R.string.KEY_FB_INTERSTIAL)));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            public void onError(Ad ad, com.facebook.ads.AdError adError)
            {
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());

                displayGoogleInterstialImmediate();
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {

            }

            // Show the ad when it's done loading.
            @Override
            public void onAdLoaded(Ad ad)
            {
                if (interstitialAd.isAdLoaded())
                {
                    interstitialAd.show();
                }
            }

            // Ad clicked callback
            @Override
            public void onAdClicked(Ad ad)
            {
            }

            // Ad impression logged callback
            @Override
            public void onLoggingImpression(Ad ad)
            {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad)
            {

            }
        });

        // Loads with the default cache settings, unlike the video-only flag used in
        // showFacebookInterstialScreen.
        interstitialAd.loadAd();
    }


    /**
     * The advertiser id is read in doInBackground, off the main thread; onPostExecute runs on the
     * main thread and starts IronSource with that id. TextUtils.isEmpty treats both null and "" as
     * empty, so either becomes the "userId" fallback.
     */
    private void startIronSourceInitTask()
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                return IronSource.getAdvertiserId(BlockUserActivityWeChat.this);
            }

            @Override
            protected void onPostExecute(String id)
            {
                if (TextUtils.isEmpty(id)) id = FALLBACK_USER_ID;
                Log.e("Banner", "id-----------------------| " + id);
                initIronSource(getString(R.string.APP_KEY), id);
            }
        }.execute();

        IntegrationHelper.validateIntegration(this);
    }

    /**
     * Client-side callbacks are enabled and this activity is registered as the interstitial
     * listener before init, so events from the first loadInterstitial reach it. The user id is
     * also set before init. The final loadInterstitial leads to onInterstitialAdReady or
     * onInterstitialAdLoadFailed.
     */
    private void initIronSource(String appId, String UserId)
    {
        // set the IronSource Interstitial listener
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setInterstitialListener(BlockUserActivityWeChat.this);

        IronSource.setUserId(UserId);

        // init the offerwall, interstitial, rewarded video and banner ad units
        IronSource.init(this, appId);
        IronSource.init(this, appId, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);

        // load Interstitial ad
        IronSource.loadInterstitial();

    }

    /**
     * Decides whether a ready IronSource interstitial is shown, using the local counter raised in
     * onCreate and the server counter, which defaults to 0. Nothing happens when the purchase is
     * active or showing is not allowed. For example, with server 3: local 3 resets local to 0 and
     * shows IronSource, or falls to displayInterstialAds if IronSource is not ready; local 5 only
     * resets to 0; local 2 leaves everything unchanged, waiting for more creations.
     */
    @Override
    public void onInterstitialAdReady()
    {
        Log.e("errror", "onInterstitialAdReady");

        if (!RemoveAds.isStatusInAppPurchase())
        {
            if (prefs
                    .getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false))
            {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs
                        .getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs
                        .getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));
                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0))
                {

                    // The reset is committed before showing, so a new ready callback during or
                    // after the show starts counting again from 0.
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                    if (IronSource.isInterstitialReady())
                    {
                        IronSource.showInterstitial();
                    }
                    else
                    {
                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }
                }
                else if (currentCounter > prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0))
                {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                }
            }
            else
            {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + prefs
                        .getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
            }
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError)
    {
        Log.e("errror", "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened()
    {
        Log.e("errror", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed()
    {
        Log.e("errror", "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded()
    {
        Log.e("errror", "onInterstitialAdShowSucceeded");
    }

    /**
     * Show failures are ignored, so no fallback ad is tried from here.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError)
    {
    }

    @Override
    public void onInterstitialAdClicked()
    {
        Log.e("errror", "onInterstitialAdClicked");
    }

    /**
     * IronSource is told about pause and resume so its state follows this activity's lifecycle.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        IronSource.onResume(this);
    }


    /**
     * Releases the AdMob view, the Facebook banner and the interstitial, closes both databases,
     * and clears the static handle only if it still refers to this instance.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (adView != null)
        {
            adView.destroy();
        }

        if (mNativeBannerAd != null)
        {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }

        if (interstitialAd != null)
        {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        if (db != null)
        {
            db.close();
        }

        if (dbBlockUser != null)
        {
            dbBlockUser.close();
        }

        if (reference == this)
        {
            reference = null;
        }
    }
}
