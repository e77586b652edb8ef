/*
 * Shows how many blocked users are stored for each of twelve messaging sections and opens the
 * matching block-user screen when a row is tapped, while running banner and interstitial ads
 * around that list. onCreate builds the toolbar, starts a Google interstitial request, shows a
 * banner only when no in-app purchase is recorded and a network is available, wires the rows, and
 * starts IronSource setup on a background thread. onResume reads every per-app database handler
 * again and writes each list size into its counter text. Banners come from a four-slot priority
 * chain that picks a Facebook native banner or a Google unified native ad, with a single hand-over
 * between them on failure. Interstitials are driven by IronSource's ready callback, which compares
 * a local counter against a server maximum stored in the shared preferences and falls back to the
 * same kind of priority chain.
 */
package com.evneza.undelete.reveal.social.media.messages.UserDataHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUserActivityHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUserActivityImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUserActivityInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUserActivityKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUserActivityLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUserActivityLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUserActivityMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUserActivityTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUserActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUserActivityVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUserActivityWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUserActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Implements the IronSource interstitial callbacks because initIronSource registers this activity
 * as the SDK's interstitial listener, so the ready, failure, open, close and click events for that
 * ad unit all arrive in the methods at the end of the class.
 */
public class UserBlockHomeActivity extends AppCompatActivity implements InterstitialListener {


    /**
     * Each of these twelve row layouts is looked up in onCreate and given a click listener that
     * starts the block-user activity for the section of the same name.
     */
    LinearLayout VIBER;
    LinearLayout TELEGRAM;
    LinearLayout KAKAOTALK;
    LinearLayout LINE;
    LinearLayout HIKE;
    LinearLayout INSTAGRAM;
    LinearLayout IMO;
    LinearLayout VK;
    LinearLayout WECHAT;
    LinearLayout LINKEDIN;
    LinearLayout MESSENGER;
    LinearLayout WHATSAPP;
    /**
     * Default shared preferences hold the ad unit ids, the interstitial allow flag and the local
     * and server interstitial counters read throughout the class.
     */
    SharedPreferences prefs;
    /**
     * One editor is created in onCreate and reused by onInterstitialAdReady to reset the local
     * counter, so onCreate must run before any IronSource callback arrives.
     */
    SharedPreferences.Editor edit;
    /**
     * This holds the most recently created instance. It is overwritten in every onCreate and
     * cleared in onDestroy while it still points to the destroyed instance.
     */
    public static UserBlockHomeActivity reference;
    private Toolbar mToolbar;
    /**
     * Created in onCreate, but the purchase checks in this class all go through the static
     * RemoveAds.isStatusInAppPurchase rather than through this field.
     */
    RemoveAds objectRemoveAds;
    /**
     * Used as the IronSource user id when the advertiser id lookup returns null or an empty
     * string.
     */
    private final String FALLBACK_USER_ID = "userId";
    /**
     * These twelve labels show the number of blocked users per section; onCreate only finds them
     * and onResume fills them in.
     */
    TextView tvWHATSAPP;
    TextView tvMESSENGER;
    TextView tvVIBER;
    TextView tvTELEGRAM;
    TextView tvKAKAOTALK;
    TextView tvLINE;
    TextView tvHIKE;
    TextView tvINSTAGRAM;
    TextView tvIMO;
    TextView tvVK;
    TextView tvWECHAT;
    TextView tvLINKEDIN;

    /**
     * Handlers are built anew in every onResume and kept here only as the last instances created.
     */
    DatabaseHandlerBlockUsersWhatsApp dbBlockUserWHATSAPP;
    DatabaseHandlerBlockUsersMessenger dbBlockUserMESSENGER;
    DatabaseHandlerBlockUsersTelegram dbBlockUserTELEGRAM;
    DatabaseHandlerBlockUsersViber dbBlockUserVIBER;
    DatabaseHandlerBlockUsersInstagram dbBlockUserINSTAGRAM;
    DatabaseHandlerBlockUsersVk dbBlockUserVK;
    DatabaseHandlerBlockUsersWeChat dbBlockUserWECHAT;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUserKAKAOTALK;
    DatabaseHandlerBlockUsersImo dbBlockUserIMO;
    DatabaseHandlerBlockUsersLine dbBlockUserLINE;
    DatabaseHandlerBlockUsersHike dbBlockUserHIKE;
    DatabaseHandlerBlockUsersLinkedin dbBlockUserLINKEDIN;
    /**
     * Assigned only on the onCreate path that goes on to call displayAds, which is the path that
     * reaches the banner methods that toggle these two layouts so that just one of them is
     * visible.
     */
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    /**
     * Facebook banner row inflated by displayFacebookBannerAds and added to its container the
     * first time an ad loads.
     */
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Guards addView so the same banner row is not added to its container twice; adding a view
     * that already has a parent throws IllegalStateException on Android.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook onError and Google onAdFailedToLoad handlers; it starts false and is
     * only ever set to true here, so each activity instance makes at most one banner hand-over
     * between the two networks.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Google interstitial; requestNewInterstitial replaces it with a fresh instance after each
     * show, since a shown Google interstitial cannot be shown again.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * Google native view inflated in onUnifiedNativeAdLoaded and destroyed in onDestroy; it stays
     * null when no Google native ad has loaded.
     */
    UnifiedNativeAdView adView;
    /**
     * The banner ad to show.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Facebook interstitial; both Facebook interstitial methods overwrite it with a new instance
     * on each call, and onDestroy destroys whichever one is held last.
     */
    private InterstitialAd interstitialAd;



    /**
     * Created for the first Facebook banner that loads and then kept, so later loads reuse the
     * same AdChoices icon instead of adding another.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Parent of both banner layouts; hidden outright when a purchase is recorded or no network is
     * found, so neither ad area takes space.
     */
    RelativeLayout parentAdsContainer;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.layout_user_handler);

        // Assigned before anything else touches the activity so code reading the static field sees
        // this instance as soon as onCreate starts.
        reference = this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Block Users");
        setSupportActionBar(mToolbar);
        // setSupportActionBar must run first because getSupportActionBar returns the bar built
        // from that toolbar; these calls show the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Prefs and the editor are set up before requestNewInterstitial, which reads the Google
        // interstitial unit id from these preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        //Load Admob Interstial Ads Screen
        requestNewInterstitial();

        objectRemoveAds = new RemoveAds(UserBlockHomeActivity.this);
        // Read once here to choose whether any banner is attempted; displayAds checks the same
        // status again before choosing a network.
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        Log.e("coolllllll", " MainActivity.java    status--------------------- " + statusInAppPurchase);
        // Looked up before the branch because both hiding paths below use it.
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (!statusInAppPurchase) {
            boolean connection = NetworkUtil.isNetworkAvailable(UserBlockHomeActivity.this);
            if (connection) {
                // Any exception from the banner setup is swallowed here so onCreate still reaches
                // the row wiring below; on failure the ad area simply stays as laid out.
                try {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    displayAds();

                } catch (Exception ex) {

                }
            } else {
                // No network means no banner request is made, so the whole ad area is collapsed
                // instead of left empty.
                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {
            // A recorded purchase removes the ad area entirely; no banner network is contacted.
            parentAdsContainer.setVisibility(View.GONE);
        }
        // Counter labels are only found here; their text comes from onResume, which always runs
        // after onCreate.
        tvWHATSAPP = (TextView) findViewById(R.id.tvWHATSAPP);
        tvMESSENGER = (TextView) findViewById(R.id.tvMESSENGER);
        tvVIBER = (TextView) findViewById(R.id.tvVIBER);
        tvTELEGRAM = (TextView) findViewById(R.id.tvTELEGRAM);
        tvKAKAOTALK = (TextView) findViewById(R.id.tvKAKAOTALK);
        tvLINE = (TextView) findViewById(R.id.tvLINE);
        tvHIKE = (TextView) findViewById(R.id.tvHIKE);
        tvINSTAGRAM = (TextView) findViewById(R.id.tvINSTAGRAM);
        tvIMO = (TextView) findViewById(R.id.tvIMO);
        tvVK = (TextView) findViewById(R.id.tvVK);
        tvWECHAT = (TextView) findViewById(R.id.tvWECHAT);
        tvLINKEDIN = (TextView) findViewById(R.id.tvLINKEDIN);


        /**
         *****************************************************Layouts
         ***************************************************
         */

        WHATSAPP = (LinearLayout) findViewById(R.id.WHATSAPP);
        MESSENGER = (LinearLayout) findViewById(R.id.MESSENGER);
        VIBER = (LinearLayout) findViewById(R.id.VIBER);
        TELEGRAM = (LinearLayout) findViewById(R.id.TELEGRAM);
        KAKAOTALK = (LinearLayout) findViewById(R.id.KAKAOTALK);
        LINE = (LinearLayout) findViewById(R.id.LINE);
        HIKE = (LinearLayout) findViewById(R.id.HIKE);
        INSTAGRAM = (LinearLayout) findViewById(R.id.INSTAGRAM);
        IMO = (LinearLayout) findViewById(R.id.IMO);
        VK = (LinearLayout) findViewById(R.id.VK);
        WECHAT = (LinearLayout) findViewById(R.id.WECHAT);
        LINKEDIN = (LinearLayout) findViewById(R.id.LINKEDIN);


        /**
         * *****************************************************Click Events
         * ***************************************************
         */

        WHATSAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "WHATSAPP -------------------------------- ");
                // Each of the twelve listeners follows this pattern: log the section name and
                // start its block-user activity with an explicit intent that carries no extras.
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityWhatsApp.class);
                startActivity(objectIntent);
            }
        });

        MESSENGER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "MESSENGER -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityMessenger.class);
                startActivity(objectIntent);
            }
        });

        VIBER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "VIBER -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityViber.class);
                startActivity(objectIntent);
            }
        });


        TELEGRAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "TELEGRAM -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityTelegram.class);
                startActivity(objectIntent);
            }
        });


        KAKAOTALK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "KAKAOTALK -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityKakaoTalk.class);
                startActivity(objectIntent);
            }
        });


        LINE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "LINE -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityLine.class);
                startActivity(objectIntent);
            }
        });


        HIKE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "HIKE -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityHike.class);
                startActivity(objectIntent);
            }
        });


        INSTAGRAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "INSTAGRAM -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityInstagram.class);
                startActivity(objectIntent);
            }
        });


        IMO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "IMO -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityImo.class);
                startActivity(objectIntent);
            }
        });


        VK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "VK -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityVk.class);
                startActivity(objectIntent);
            }
        });


        WECHAT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "WECHAT -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityWeChat.class);
                startActivity(objectIntent);
            }
        });


        LINKEDIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("BlockingBase", "LINKEDIN -------------------------------- ");
                Intent objectIntent = new Intent(getApplicationContext(), BlockUserActivityLinkedin.class);
                startActivity(objectIntent);
            }
        });

        //initiate Iron Src Ads Screen
        try {
            // IronSource setup sits in its own try so an SDK exception cannot break the rest of
            // onCreate; startIronSourceInitTask fetches the advertiser id on a background thread
            // and only then initializes the SDK.
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            // Lets the SDK watch connectivity changes for this activity.
            IronSource.shouldTrackNetworkState(this, true);

        } catch (Exception ex) {

        }

    }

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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the activity's options menu; returning true makes it shown.
        getMenuInflater().inflate(R.menu.menu_userdata, menu);
        return true;
    }

    @Override
    protected void onResume() {
        // Paired with IronSource.onPause in onPause so the SDK tracks whether this activity is in
        // the foreground.
        super.onResume();
        IronSource.onResume(this);
        try {
            // Handlers are rebuilt on every resume, so counts changed inside a block-user screen
            // opened from here are shown when the user comes back. All twelve lookups share one
            // try block, so an exception from one handler leaves that label and every later one
            // with its previous text.
            dbBlockUserWHATSAPP = new DatabaseHandlerBlockUsersWhatsApp(this);
            List listObjectBlockUser = dbBlockUserWHATSAPP.getAllBlockUsersObjects();
            Log.e("BlockingBase", "WHATSAPP BLOCK USERS-------------------------------- " + listObjectBlockUser.size());
            // The empty-string prefix turns the size into text; passing a bare int to setText
            // would be read as a string resource id. For a list of 3 entries the label shows "3",
            // and an empty table shows "0".
            tvWHATSAPP.setText( ""+ listObjectBlockUser.size());

            dbBlockUserMESSENGER = new DatabaseHandlerBlockUsersMessenger(this);
            List listObjectBlockUser2 = dbBlockUserMESSENGER.getAllBlockUsersObjects();
            Log.e("BlockingBase", "MESSENGER BLOCK USERS-------------------------------- " + listObjectBlockUser2.size());
            tvMESSENGER.setText(""  + listObjectBlockUser2.size());

            dbBlockUserTELEGRAM = new DatabaseHandlerBlockUsersTelegram(this);
            List listObjectBlockUser3 = dbBlockUserTELEGRAM.getAllBlockUsersObjects();
            Log.e("BlockingBase", "TELEGRAM BLOCK USERS-------------------------------- " + listObjectBlockUser3.size());
            tvTELEGRAM.setText( "" +listObjectBlockUser3.size());

            dbBlockUserVIBER = new DatabaseHandlerBlockUsersViber(this);
            List listObjectBlockUser4 = dbBlockUserVIBER.getAllBlockUsersObjects();
            Log.e("BlockingBase", "VIBER BLOCK USERS-------------------------------- " + listObjectBlockUser4.size());
            tvVIBER.setText("" + listObjectBlockUser4.size());

            dbBlockUserINSTAGRAM = new DatabaseHandlerBlockUsersInstagram(this);
            List listObjectBlockUser5 = dbBlockUserINSTAGRAM.getAllBlockUsersObjects();
            Log.e("BlockingBase", "INSTAGRAM BLOCK USERS-------------------------------- " + listObjectBlockUser5.size());
            tvINSTAGRAM.setText( ""+ listObjectBlockUser5.size());

            dbBlockUserVK = new DatabaseHandlerBlockUsersVk(this);
            List listObjectBlockUser6 = dbBlockUserVK.getAllBlockUsersObjects();
            Log.e("BlockingBase", "VK  BLOCK USERS-------------------------------- " + listObjectBlockUser6.size());
            tvVK.setText("" + listObjectBlockUser6.size());

            dbBlockUserWECHAT = new DatabaseHandlerBlockUsersWeChat(this);
            List listObjectBlockUser7 = dbBlockUserWECHAT.getAllBlockUsersObjects();
            Log.e("BlockingBase", "WECHAT  BLOCK USERS-------------------------------- " + listObjectBlockUser7.size());
            tvWECHAT.setText("" + listObjectBlockUser7.size());

            dbBlockUserKAKAOTALK = new DatabaseHandlerBlockUsersKakaoTalk(this);
            List listObjectBlockUser8 = dbBlockUserKAKAOTALK.getAllBlockUsersObjects();
            Log.e("BlockingBase", "KAKAOTALK BLOCK USERS-------------------------------- " + listObjectBlockUser8.size());
            tvKAKAOTALK.setText( ""+ listObjectBlockUser8.size());

            dbBlockUserIMO = new DatabaseHandlerBlockUsersImo(this);
            List listObjectBlockUser9 = dbBlockUserIMO.getAllBlockUsersObjects();
            Log.e("BlockingBase", "IMO BLOCK USERS-------------------------------- " + listObjectBlockUser9.size());
            tvIMO.setText("" + listObjectBlockUser9.size());

            dbBlockUserLINE = new DatabaseHandlerBlockUsersLine(this);
            List listObjectBlockUser10 = dbBlockUserLINE.getAllBlockUsersObjects();
            Log.e("BlockingBase", "LINE BLOCK USERS-------------------------------- " + listObjectBlockUser10.size());
            tvLINE.setText("" + listObjectBlockUser10.size());

            dbBlockUserHIKE = new DatabaseHandlerBlockUsersHike(this);
            List listObjectBlockUser11 = dbBlockUserHIKE.getAllBlockUsersObjects();
            Log.e("BlockingBase", "HIKE BLOCK USERS-------------------------------- " + listObjectBlockUser11.size());
            tvHIKE.setText( "" + listObjectBlockUser11.size());

            dbBlockUserLINKEDIN = new DatabaseHandlerBlockUsersLinkedin(this);
            List listObjectBlockUser12 = dbBlockUserLINKEDIN.getAllBlockUsersObjects();
            Log.e("BlockingBase", "LINKEDIN BLOCK USERS-------------------------------- " + listObjectBlockUser12.size());
            tvLINKEDIN.setText("" + listObjectBlockUser12.size());

        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates; onSupportNavigateUp reaches this after loading an interstitial, so the
        // up arrow and the system back key both end by leaving the screen.
        super.onBackPressed();
    }

    /**
     * *************************************************************************************FACEBOOK
     * Ads ****************************************************************************
     */

    public void displayAds() {
        // Walks four banner priority slots in order and passes the first value that is not
        // "disable" to displayCustomizableBanners. For example, slot 1 "disable" and slot 2 "fan"
        // requests a Facebook banner and slots 3 and 4 are never read; if all four are "disable"
        // no banner is requested. Exceptions end in the empty catch with no banner.
        try {
            boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
            if (!statusInAppPurchase) {
                String adsPriority1SmallBanner = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + adsPriority1SmallBanner);

                if (!adsPriority1SmallBanner.equals("disable")) {
                    displayCustomizableBanners(adsPriority1SmallBanner);
                } else {
                    String adsPriority2SmallBanner = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!adsPriority2SmallBanner.equals("disable")) {
                        displayCustomizableBanners(adsPriority2SmallBanner);
                    } else {
                        String adsPriority3SmallBanner = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!adsPriority3SmallBanner.equals("disable")) {
                            displayCustomizableBanners(adsPriority3SmallBanner);
                        } else {
                            String adsPriority4SmallBanner = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!adsPriority4SmallBanner.equals("disable")) {
                                displayCustomizableBanners(adsPriority4SmallBanner);
                            }
                        }
                    }
                }
            } else {
                // Reached when a purchase is recorded by the time this runs, which hides the ad
                // area even if onCreate had shown it.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Inflates Native Ad into a view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        // All views are found inside the inflated banner row, so the row layout must contain these
        // ids or the casts and setText calls fail.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps the same shape
        // whether or not the ad has a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the call-to-action button is placed in the clickable list, so taps elsewhere on the
        // row are not passed to the ad as clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Binds the ad to the row and icon view so the SDK can track impressions and handle clicks
        // on the listed views.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Displays the Facebook Ads
     */
    public void displayFacebookBannerAds() {
        // Switches the visible area to the Facebook layout first, so the Google layout stays
        // hidden while this request is pending.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroys any earlier banner before creating a new one, which is why onAdLoaded can drop
        // callbacks from an ad that is no longer the current one.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        // The container and row are looked up on every call; the row is inflated with attachToRoot
        // false, so nothing is added until onAdLoaded runs.
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        // Inflate the Ad view.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background,
                        mNativeBannerAdContainer,
                        false);
        // The AdChoices holder is taken from the row just inflated.
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // Placement id comes from preferences and falls back to the string resource when the key
        // was never stored.
        mNativeBannerAd = new NativeBannerAd(
                this,
                prefs.getString(AdsUtils.FB_USER_DATA_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_USER_DATA_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the failure and records it with Flurry before trying the one allowed
                // hand-over to a Google banner.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {

                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // If the Facebook banner fails, the Google banner is tried. Its own failure
                    // handler calls displayFacebookBannerAds again, but only the first of these
                    // hand-overs is made, so the two requests do not keep alternating.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();  // Load Google Ads
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        // Adds the row only on the first successful load; later loads reuse the
                        // row already in the container.
                        mNativeBannerAdContainer.addView(mAdView);
                    }


                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // Inserted at index 0 so the icon sits first inside its holder.
                        mAdChoicesView = new AdChoicesView(UserBlockHomeActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);

                    }
                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, UserBlockHomeActivity.this);

                    // The listener returns false, so the touch is not consumed and normal click
                    // handling by the registered views still takes place.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();

                            if (action == MotionEvent.ACTION_DOWN) {
                                int id = v.getId();
                            }
                            return false;
                        }
                    });
                } catch (Exception ex) {

                }

            }


            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }
    //*************************************************************************************FACEBOOK Ads***********************************************************



    /**
     * *************************************************************************************GOOGLE
     * Ads ****************************************************************************
     */

    public void displayGoogleBannerAds() {
        // Switches the visible area to the Google layout before loading, so the Facebook layout
        // stays hidden while this request runs.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // Unit id is the stored "admob_small_banner_id" value, or the banner string resource when
        // no value is stored; the same lookup is logged just above.
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        try {
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Inflated without a parent and fully populated before being placed
                            // into the placeholder.
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);

                            // Clearing the placeholder first means a second loaded ad replaces the
                            // first instead of stacking under it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);


                        } catch (Exception ex) {

                        }
                    }
                });

        // Native video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);



        // The listener is attached before build, so load failures reach onAdFailedToLoad below.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // This is the mirror of the Facebook onError fallback. A Google failure starts a
                // new Facebook banner request, unless a hand-over was already made.
                if (!isBannerFallbackUsed) {
                    // Setting the flag before the call keeps the Facebook onError handler from
                    // bouncing back to Google; after one hand-over a second failure just leaves
                    // the area empty.
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();



        // Begin loading your ad/ads here.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The request carries no targeting; results arrive in the loaded listener or in
        // onAdFailedToLoad.
        adLoader.loadAd(adRequestBuilder.build());
    }


    /**
     * Registers each asset view with the native ad view, fills the text and image assets, and
     * finally attaches the ad; the registration must precede setNativeAd so the SDK knows which
     * views show which assets.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad and register the lifecycle callbacks.
        VideoController vc = nativeAd.getVideoController();
        // The callback only defers to the default behaviour, so the end of a video changes nothing
        // in this screen.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // The headline and body and CTA buttons are guaranteed to be present in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // GONE collapses the icon slot when the ad has no icon, while a missing advertiser
            // below uses INVISIBLE and keeps its slot.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            // INVISIBLE keeps the advertiser line's space so the rest of the row does not shift.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    //*************************************************************************************GOOGLE Ads***********************************************************


    /**
     * *************************************************************************************Customizable
     * Ads ****************************************************************************
     */
    public void displayCustomizableBanners(String adType) {
        // A banner is requested only when the server flag for small banners is on and a network is
        // present. "fan" picks Facebook, "admob" picks Google, and any other value such as "xyz"
        // also picks Google.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this) && NetworkUtil.isNetworkAvailable(UserBlockHomeActivity.this)) {
            if (adType.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adType);
                try {
                    displayFacebookBannerAds(); // Load Facebook Ads
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (adType.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adType);
                try {
                    displayGoogleBannerAds(); // Load Google Ads
                } catch (Exception e) {

                }
            } else {
                try {
                    displayGoogleBannerAds(); // Load Google Ads
                } catch (Exception e) {

                }
            }
        }
    }

    //*************************************************************************************Customizable Ads***********************************************************


    //*************************************************************************************Interstial Ads***********************************************************
    public void displayInterstialAds() {
        // Same four-slot walk as displayAds, but for interstitials and without a surrounding try;
        // if every slot is "disable" nothing is shown.
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        if (!statusInAppPurchase) {
            String adsPriority1Interstial = AdsUtils.getAdsPriority1Interstial(this);
            Log.e("interstial", "AdPriorityString**------------- " + adsPriority1Interstial);

            if (!adsPriority1Interstial.equals("disable")) {
                displayCustomizableInterstial(adsPriority1Interstial);
            } else {
                String adsPriority2Interstial = AdsUtils.getAdsPriority2Interstial(this);
                if (!adsPriority2Interstial.equals("disable")) {
                    displayCustomizableInterstial(adsPriority2Interstial);
                } else {
                    String adsPriority3Interstial = AdsUtils.getAdsPriority3Interstial(this);
                    if (!adsPriority3Interstial.equals("disable")) {
                        displayCustomizableInterstial(adsPriority3Interstial);
                    } else {
                        String adsPriority4Interstial = AdsUtils.getAdsPriority4Interstial(this);
                        if (!adsPriority4Interstial.equals("disable")) {
                            displayCustomizableInterstial(adsPriority4Interstial);
                        }
                    }
                }
            }
        }
    }


    public void displayCustomizableInterstial(String adType) {
        // Without a network no interstitial is attempted at all.
        boolean connection = NetworkUtil.isNetworkAvailable(UserBlockHomeActivity.this);
        if (connection) {
            if (adType.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + adType);
                try {

                    // For the "fan" type the Facebook interstitial is used only when
                    // Utils.checkFacebookPackage returns true; otherwise the Google interstitial
                    // is shown instead.
                    boolean checkFacebookPackage = Utils.checkFacebookPackage(this);
                    if (checkFacebookPackage) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (adType.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + adType);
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


    //****************************Code for Display Google Interstial Ads start***********************************************************


    public void showGoogleInterstialScreen() {
        try {
            if (mInterstitialAd != null) {
                // A loaded Google ad is shown only when no purchase is recorded; a new one is
                // requested right after showing so the next call has an ad to use.
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + RemoveAds.isStatusInAppPurchase());
                    if (!RemoveAds.isStatusInAppPurchase()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                } else {
                    // When the Google ad is not yet loaded, a Facebook interstitial is loaded and
                    // shown as soon as it arrives.
                    displayFacebookInterstialImmediate();
                }

            } else {
                // With no Google instance nothing is shown and no other network is tried.
                Log.e("interstialGoogle", "-------- (mInterstitialAd == null) ------------------------");
            }

        } catch (Exception ex) {

        }

    }

    //****************************Code for Display Google Interstial Ads end***********************************************************


    //****************************Code for Display Facebook Interstial Ads start***********************************************************


    public void showFacebookInterstialScreen() {
        try {
            // The Facebook interstitial is created only when the server allow flag stored in
            // preferences is true; with the key missing it defaults to false and nothing is shown.
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            Log.e("interstialFacebook", "----facebook interstitialAd shown-------------------| ");
                            // The ad is shown as soon as it loads, so the user sees it right after
                            // this method's request completes.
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
                // Only video assets are cached before the load completes.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception ex) {

        }

    }

    private void requestNewInterstitial() {
        // A fresh Google instance is created for each request; the unit id comes from preferences
        // with the interstitial string resource as the default.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    //****************************Code for Display Facebook Interstial Ads end***********************************************************

    public void displayGoogleInterstialImmediate() {


        // Shows only an already loaded Google ad and then requests a replacement; if none is
        // loaded it does nothing, which ends any fallback chain that reached it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    public void displayFacebookInterstialImmediate() {
        // Unlike showFacebookInterstialScreen, this path does not check the server allow flag
        // before loading.
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));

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
                // Falls back to the Google ad once; since displayGoogleInterstialImmediate calls
                // no other network, a failure here cannot loop.
                displayGoogleInterstialImmediate();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Reads the field, so the ad shown is whichever instance the field holds when the
                // load callback runs.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                //Interstitial ad click Callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Loaded without cache flags, unlike the CacheFlag.VIDEO load above.
        interstitialAd.loadAd();
    }

    //*************************************************************************************Interstial Ads***********************************************************


    /**
     * ****************************************************************************
     * IronSource Banners Setup
     * ****************************************************************************
     */


    private void startIronSourceInitTask() {
        // doInBackground runs off the main thread, and onPostExecute runs on the main thread, so
        // initIronSource is always called from the main thread once the advertiser id lookup
        // finishes.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(UserBlockHomeActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {

                String userId = advertiserId;

                // TextUtils.isEmpty is true for both null and "", so either result makes the user
                // id the literal "userId".
                if (TextUtils.isEmpty(advertiserId)) {
                    userId = FALLBACK_USER_ID;
                }
                Log.e("Banner", "id-----------------------| " + userId);
                // Initialization uses the app key from string resources and the id chosen above.
                initIronSource(getString(R.string.APP_KEY), userId);
            }

        }.execute();

        // logs relevant integration information
        IntegrationHelper.validateIntegration(this);
    }


    /**
     * The client-side callback setting, the listener and the user id are all set before the init
     * calls below; loadInterstitial comes last, after the SDK is initialized.
     */
    private void initIronSource(String appKey, String userId) {
        // set client side callbacks
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        // set the interstitial listener
        IronSource.setInterstitialListener(this);
        // set user id
        IronSource.setUserId(userId);
        // init the SDK
        IronSource.init(this, appKey);
        // A second init call follows the first, this time naming the offerwall, interstitial,
        // rewarded video and banner ad units explicitly.
        IronSource.init(this, appKey,IronSource.AD_UNIT.OFFERWALL,IronSource.AD_UNIT.INTERSTITIAL,IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // When this load succeeds the SDK calls onInterstitialAdReady on this activity.
        IronSource.loadInterstitial();


    }


    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");
        boolean inAppPurchaseStatus = RemoveAds.isStatusInAppPurchase();
        if (!inAppPurchaseStatus) {
            boolean adsStatus = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (adsStatus) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + adsStatus);
                // Local counter defaults to the number in the interstial_count_default string
                // resource, and the server maximum defaults to 0 when not stored.
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                int mCounterMaximum = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0);
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + mCounterMaximum);
                // Equal values mean it is time to show: the counter is reset to 0 and the
                // IronSource ad is shown if ready, else the priority chain in displayInterstialAds
                // runs. For example local 3 and server 3 shows an ad, local 5 and server 3 only
                // resets to 0, and local 2 and server 3 does nothing.
                if (currentCounter == mCounterMaximum) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    // commit writes synchronously, so the reset is stored before any ad is shown.
                    edit.commit();
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {

                        Log.e("interstialError", "Intesrtial Not available --------------| " + IronSource.isInterstitialReady());
                        displayInterstialAds();
                    }

                } else if (currentCounter > mCounterMaximum) {
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();
                }
            } else {
                Log.e("interstialFacebook", "Updated currentCounter NO ADS--------------- " + adsStatus);
            }
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // The remaining IronSource callbacks only log the event, and onInterstitialAdShowFailed
        // does nothing.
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

    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with IronSource.onResume in onResume.
        IronSource.onPause(this);
    }

    //****************************Code for releasing resources of used ads start***********************************************************

    @Override
    protected void onDestroy() {
        // The Google native ad view and the Facebook ads are released here.
        super.onDestroy();

        // Each ad object is checked for null because any of them may never have been created, for
        // example when a purchase was recorded or no network was found.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Example: instance A is open, instance B is created and sets reference to B; when A is
        // destroyed afterwards this check fails and reference keeps pointing at B.
        if (reference == this) {
            reference = null;
        }

    }

    //****************************Code for releasing resources of used ads end***********************************************************
}
