/*
 * Runs a settings screen that routes taps to other screens, system settings, the store, sharing
 * and email, and shows ads unless RemoveAds reports a purchase. onCreate bumps two preference
 * counters and wires the listeners. When the device is online, it lets displayAds pick a
 * small-banner network from four priority strings, and a failed Facebook or Google banner falls
 * back once to the other network. A Google interstitial is preloaded, and IronSource is
 * initialised with an advertiser id fetched in the background. When IronSource has an interstitial
 * ready, onInterstitialAdReady compares the local counter with a second stored counter to decide
 * whether to show it or run the interstitial priority chain.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ManageAppActivity;
import com.evneza.undelete.reveal.social.media.messages.ChatHeadSettings.ChatHeadSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.NotificationSettings.NotificationSetupActivity;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.UserDataHandler.UserBlockHomeActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.services.TempService;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, InterstitialListener {

    /**
     * When its purchase status is true, onCreate and displayAds hide the banner container, and
     * displayInterstialAds, showGoogleInterstialScreen and onInterstitialAdReady do not show
     * interstitials.
     */
    RemoveAds objectRemoveAds;
    /**
     * Launch count of this screen. onCreate reads "current_rating_count" (default 0), adds one and
     * writes it back, so after the third opening it holds 3.
     */
    public int CurrentRateCount;
    public int CurrentAdsCount;
    /**
     * Request code for the overlay-permission settings screen; onActivityResult acts only on
     * results that carry this value.
     */
    private static final int DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE = 1222;
    boolean overdrawPermission;
    /**
     * Kept as a field by openOverDrawDialog, which builds a fresh dialog into it on each call and
     * shows it.
     */
    AlertDialog.Builder alertDialog;

    /**
     * The first five frames send their clicks to onClick(View), which switches on the view id
     * rather than on these fields.
     */
    FrameLayout accessibilityFrame, MoreApps, RateUs, MailSuggestions, ShareApp, chatHeadFrame;
    /**
     * Looked up from the same id as NotificationOptionFrame, so both fields refer to one view; its
     * click listener is set through the other field.
     */
    FrameLayout NotificationOptionsFrame;
    public Dialog dialog_more_apps;
    /**
     * Each of these gets its own anonymous click listener in onCreate instead of going through
     * onClick(View).
     */
    FrameLayout BubbleChatHeadFrame, NotificationOptionFrame;
    /**
     * The default preferences hold the counters, ad unit ids and flags. The single editor in edit
     * is reused for every write, and each write is followed by commit, which saves synchronously
     * before the next read.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    private Toolbar toolbar;
    /**
     * Wraps both banner layouts; it is hidden when a purchase is recorded or when no network is
     * available at creation.
     */
    RelativeLayout parentAdsContainer;
    FrameLayout blockUserOption, appManageOption;
    /**
     * Set on every creation and cleared in onDestroy if it still points to that instance, so it
     * points to the latest live instance.
     */
    public static SettingsActivity reference;
    CardView AdsCard;
    /**
     * Only one of the two is visible at a time, because each banner method shows its own layout
     * and hides the other. They are looked up in onCreate just before displayAds runs.
     */
    RelativeLayout googleAdsLayout, facebookAdsLayout;

    /**
     * Facebook interstitial. Each request replaces it with a new instance, and onDestroy destroys
     * whichever was created last.
     */
    private InterstitialAd interstitialAd;

    /**
     * Container in the layout that receives mAdView on the first successful Facebook banner load.
     */
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Set once the unit view has been added to the container, so later loads reuse it instead of
     * adding it again.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by the Facebook and Google banner failure handlers. Whichever network fails first
     * switches to the other and sets this flag, so a second failure stops there instead of
     * bouncing back.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Lives inside mAdView and receives the AdChoices view, which is created once and placed at
     * index 0.
     */
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * IronSource user id used when the advertiser id lookup returns null or empty.
     */
    private final String FALLBACK_USER_ID = "userId";

    /**
     * Builds the screen in this order: theme and layout, the launch counter, banner ads, toolbar
     * and listeners, the interstitial counter, the Google interstitial preload and IronSource
     * setup. Ad failures are caught and ignored so they do not stop the screen from opening.
     */
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        this.setTheme(R.style.AppTheme);
        setContentView(R.layout.layout_settings);
        // Published statically for other classes; onDestroy clears it only while it still points
        // to this instance.
        reference = this;
        BubbleChatHeadFrame = (FrameLayout) findViewById(R.id.bubbleChatHeadFrame);
        NotificationOptionFrame = (FrameLayout) findViewById(R.id.notificationOptionFrame);
        blockUserOption = (FrameLayout) findViewById(R.id.blockUserOption);
        appManageOption = (FrameLayout) findViewById(R.id.appManageOption);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + prefs.getInt("current_rating_count", 0));
        // Example: a stored 4 becomes 5 here and is written back. The commit finishes before the
        // ad code below reads the same preferences.
        CurrentRateCount = prefs.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        edit.putInt("current_rating_count", CurrentRateCount);
        edit.commit();

        objectRemoveAds = new RemoveAds(SettingsActivity.this);
        // Read once here to decide whether to set up banners; displayAds reads it again.
        boolean statusInAppPurchase = objectRemoveAds.isStatusInAppPurchase();
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (!statusInAppPurchase) {
            // Without a network the banner area is hidden rather than left empty, and the layouts
            // are not looked up.
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                    // Any exception from finding the layouts or choosing a banner is swallowed,
                    // and the container then stays visible.
                    displayAds();
                } catch (Exception e) {
                }
            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            // A recorded purchase hides the banner area at once, without checking the network.
            parentAdsContainer.setVisibility(View.GONE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        // Up navigation from the toolbar arrow is handled by onSupportNavigateUp, which behaves
        // like back.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        accessibilityFrame = (FrameLayout) findViewById(R.id.openAccessibilitySettings);
        accessibilityFrame.setOnClickListener(this);
        MoreApps = (FrameLayout) findViewById(R.id.moreApps);
        MoreApps.setOnClickListener(this);
        NotificationOptionsFrame = (FrameLayout) findViewById(R.id.notificationOptionFrame);
        RateUs = (FrameLayout) findViewById(R.id.rateUs);
        RateUs.setOnClickListener(this);
        MailSuggestions = (FrameLayout) findViewById(R.id.mailSuggestions);
        MailSuggestions.setOnClickListener(this);
        ShareApp = (FrameLayout) findViewById(R.id.shareApp);
        ShareApp.setOnClickListener(this);
        BubbleChatHeadFrame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // From Android M the overlay permission is granted at runtime, so it is checked
                // first; earlier versions go straight to the chat head setup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(SettingsActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        // The outcome comes back in onActivityResult under this request code.
                        startActivityForResult(intent, DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE);
                    } else {
                        moveToChatHeadSettings();
                    }
                } else {
                    moveToChatHeadSettings();
                }
            }
        });


        NotificationOptionFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent objIntent = new Intent(getApplicationContext(), NotificationSetupActivity.class);
                startActivity(objIntent);
            }
        });

        blockUserOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent objIntent = new Intent(SettingsActivity.this, UserBlockHomeActivity.class);
                startActivity(objIntent);
            }
        });

        appManageOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent objIntent = new Intent(SettingsActivity.this, ManageAppActivity.class);
                startActivity(objIntent);
                // Opening the app manager also closes the home screen when one is alive, found
                // through its static reference.
                if (HomeActivity.reference != null) {
                    HomeActivity.reference.finish();
                }
            }
        });


        int currentCounter = 0;
        try {
            // Interstitial counter: it is read with an integer default taken from a string
            // resource, incremented and saved. Example: a stored 2 becomes 3. If the resource does
            // not parse, the exception skips the whole update. onInterstitialAdReady later
            // compares this value with the server counter.
            currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }
        // Preloads the Google interstitial so that showGoogleInterstialScreen and
        // displayGoogleInterstialImmediate can find it loaded later.
        requestNewInterstitial();
        try {
            // Checks the SDK setup, starts the asynchronous init that registers this activity as
            // the interstitial listener, and lets the SDK track network state. Any failure here is
            // ignored.
            IntegrationHelper.validateIntegration(this);
            startIronSourceInitTask();
            IronSource.shouldTrackNetworkState(this, true);
        } catch (Exception e) {
        }


    }

    /**
     * In the bubble listener this is reached on Android M and later only when overlays are already
     * allowed.
     */
    public void moveToChatHeadSettings() {
        Intent objIntent = new Intent(getApplicationContext(), ChatHeadSetupActivity.class);
        startActivity(objIntent);
    }

    /**
     * Explains the overlay permission in a dialog. OK dismisses the dialog and opens the overlay
     * settings through CheckOverdrawPermission. The dismiss listener calls CheckOverDraw(false),
     * and it runs also when OK dismisses the dialog. Exceptions while building or showing the
     * dialog are ignored.
     */
    public void openOverDrawDialog() {
        try {
            alertDialog = new AlertDialog.Builder(SettingsActivity.this, R.style.MyAlertDialogStyleRadioList);
            alertDialog.setTitle("Access Permission");
            alertDialog.setMessage(getResources().getString(R.string.over_draw_notice));
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CheckOverdrawPermission();
                }
            });

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.e("NOPP", "------------alertDialog.setOnDismissListener");
                    dialog.dismiss();
                    Log.e("NOPP", "------------alertDialog.setOnDismissListener  dialog.dismiss()");
                    CheckOverDraw(false);
                }
            });
            if (alertDialog != null) {
                alertDialog.show();
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Opens the overlay permission screen for this package; the answer is read in
     * onActivityResult.
     */
    public void CheckOverdrawPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE);
    }

    /**
     * Returns true to tell the support action bar that the up press has been handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Releases the Google native view, the Facebook native banner and the last Facebook
     * interstitial. The static reference is cleared only if it still points here, since a newer
     * instance may already have replaced it.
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
        if (reference == this) {
            reference = null;
        }

    }

    /**
     * Handles the frames registered in onCreate by view id. Ids not listed fall through to default
     * and do nothing.
     */
    public void onClick(View objView) {
        switch (objView.getId()) {
            case R.id.moreApps:

                try {
                    // Asks IronSource to load an interstitial. When one is ready it arrives in
                    // onInterstitialAdReady, which uses the counters to decide whether to show it.
                    // Load errors are ignored.
                    IronSource.loadInterstitial();
                } catch (Exception e) {

                }

                MoreAppLink(SettingsActivity.this);
                break;

            case R.id.openAccessibilitySettings:
                try {
                    IronSource.loadInterstitial();
                } catch (Exception e) {

                }
                AskForNotificationPermission();
                break;

            case R.id.rateUs:
                // Opens the store's web page for this package with ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.shareApp:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Shares a plain-text message that holds this package's store page, through
                // whichever app the user picks.
                share.putExtra(Intent.EXTRA_TEXT, "Hey check out Incognito WhatsApp at: https://play.google.com/store/apps/details?id=" + getPackageName());
                share.setType("text/plain");
                startActivity(share);
                break;
            case R.id.mailSuggestions:
                sendEmail();
                break;

            default:
                break;
        }
    }

    /**
     * Composes an email to the contact address from resources, with the app name as subject, and
     * offers it through a chooser. If no activity can handle it, a toast is shown instead.
     */
    protected void sendEmail() {
        String[] TO = {getResources().getString(R.string.contact_mail)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There is no email client installed in your phone.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the notification-listener settings unless this package already appears in the system's
     * list of enabled listeners. The match is a substring test on the package name.
     */
    public void AskForNotificationPermission() {
        String notificationSetting = Settings.Secure.getString(getContentResolver(),
                "enabled_notification_listeners");
        // The setting is null when no listener has been enabled yet
        if (notificationSetting != null && notificationSetting.contains(getPackageName())) {
            // Access is already enabled, so only a toast is shown and no settings screen opens.
            Toast.makeText(getApplicationContext(), "Notification access already enabled ! ", Toast.LENGTH_SHORT).show();

        } else {

            // Sends the user to the system screen where notification access is granted. This call
            // returns at once, before the user makes a choice.
            startActivity(new Intent(
                    Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            // The service is started only where overlays may be drawn, that is below Android M or
            // when the overlay permission is held; showIcon is passed as false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                startService(new Intent(this, TempService.class).putExtra("showIcon", false));
            }
        }

    }


    /**
     * Handles only the overlay permission request. The permission is read from the system with
     * canDrawOverlays rather than from resultCode, and a denial also shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("overdraw", "requestCode------------------ " + requestCode);
        Log.e("overdraw", "resultCode------------------- " + resultCode);

        if (requestCode == DRAW_OVER_OTHER_APP_PERMISSION_REQUEST_CODE) {
            //Check if the permission is granted or not.
            if (Settings.canDrawOverlays(this)) {
                Log.e("overdraw", "overdraw permission granted------------------ ");
                CheckOverDraw(true);
            } else {  //Permission is not available
                CheckOverDraw(false);
                Log.e("overdraw", "overdraw permission denied------------------ ");
                Toast.makeText(this, getResources().getString(R.string.draw_other_app_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a store search for the publisher named in producer_account through the market scheme.
     * If no app handles that scheme, it retries with the web search address.
     */
    public void MoreAppLink(Activity mActivity) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                    + getResources().getString(
                    R.string.producer_account))));
        } catch (android.content.ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:"
                            + getResources().getString(
                            R.string.producer_account))));
        }
    }

    /**
     * Walks four banner priority strings in order and passes the first that is not "disable" to
     * displayCustomizableBanners. Example: the priorities "disable", "fan", "admob", "admob"
     * choose "fan". If all four are "disable", no banner is requested. Lower priorities are not
     * tried when the chosen network fails; that fallback lives in the banner load handlers.
     */
    public void displayAds() {
        try {
            // Checked again here, so a purchase hides the container even when displayAds is called
            // on its own.
            if (objectRemoveAds.isStatusInAppPurchase()) {
                parentAdsContainer.setVisibility(View.GONE);
            } else {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    String secondPriority = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!secondPriority.equals("disable")) {
                        displayCustomizableBanners(secondPriority);
                    } else {
                        String thirdPriority = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!thirdPriority.equals("disable")) {
                            displayCustomizableBanners(thirdPriority);
                        } else {
                            String forthPriority = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!forthPriority.equals("disable")) {
                                displayCustomizableBanners(forthPriority);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Google native banner view. Each load inflates a new one into the placeholder, and onDestroy
     * destroys the last.
     */
    UnifiedNativeAdView adView;

    /**
     * Inflates a {@link NativeBannerAd} into an xml view
     *
     * @param nativeBannerAd
     * @param nativeAdView
     * @param context
     */

    private void inflateAd(NativeBannerAd nativeBannerAd,
                           View nativeAdView, Context context) {

        // Looks up the asset views by id inside the inflated unit layout; the ids must exist there
        // or the casts and setters fail.
        TextView nativeAdTitle = (TextView) nativeAdView
                .findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView
                .findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView
                .findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView
                .findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView
                .findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd
                .hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as clickable, together with the whole view and
        // its icon view.
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the Facebook banner layout, destroys any previous native banner and inflates a new
     * unit view without attaching it; the view is attached in onAdLoaded. The placement id comes
     * from preferences, with a string resource as default. A load failure switches once to Google
     * through isBannerFallbackUsed.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) findViewById(
                R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_SETTING_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_SETTING_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Native ad failed to load
                try {
                    // Records the failure message as a Flurry event before falling back.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---" + "Error Message--- " + adError.getErrorMessage());
                    // A Facebook error falls back to Google, and a Google failure falls back to
                    // Facebook at onAdFailedToLoad. Only the first of these fallbacks is made, so
                    // the two loads do not keep alternating.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Native ad is loaded and ready to be displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignores callbacks for any ad other than the current one, such as a
                        // banner that a later call has already replaced and destroyed.
                        return;
                    }

                    // Add the ad view to the container only once
                    if (!isAdViewAdded) {
                        // The flag is set before the view is added, so a later load does not try
                        // to add a view that already has a parent.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        // Created once and inserted first in its container; later loads keep this
                        // first AdChoices view.
                        mAdChoicesView = new AdChoicesView(SettingsActivity.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.

                    inflateAd(mNativeBannerAd, mAdView, SettingsActivity.this);

                    // The listener returns false, so touches are not consumed and the SDK still
                    // receives them.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {
                                    case R.id.native_ad_title:
                                        break;
                                    case R.id.native_ad_call_to_action:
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
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Shows the Google layout and loads one native ad with the unit id from preferences,
     * defaulting to a string resource. A loaded ad is inflated, filled and placed in the
     * placeholder. A failure switches once to Facebook through isBannerFallbackUsed, so the two
     * networks do not keep alternating.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // Show the ad.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // A new view is inflated for each ad with no parent, then populated before it
                    // is attached.
                    adView =
                            (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);

                    // Clears the placeholder first so that only the newest ad is shown.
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
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video end callback only calls through to the default behaviour.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon removes its view with GONE, while a missing advertiser below keeps
            // its space with INVISIBLE.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
     * Requests a banner only when AdsUtils.getAdsStatusFromServerSmallBanner returns true and a
     * network is available. "fan" picks Facebook, while "admob" and any other value pick Google,
     * so an unknown string such as "other" still loads Google. Exceptions from either call are
     * caught.
     */
    public void displayCustomizableBanners(String adsPriority) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (adsPriority.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adsPriority);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (adsPriority.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adsPriority);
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
     * Same four-step chain as displayAds, but for interstitials: the first priority not equal to
     * "disable" goes to displayCustomizableInterstial. Nothing happens when a purchase is recorded
     * or when all four are "disable".
     */
    public void displayInterstialAds() {
        if (!objectRemoveAds.isStatusInAppPurchase()) {
            String AdPriorityString = AdsUtils.getAdsPriority1Interstial(this);
            Log.e("interstial", "AdPriorityString**------------- " + AdPriorityString);
            if (!AdPriorityString.equals("disable")) {
                displayCustomizableInterstial(AdPriorityString);
            } else {
                String secondPriority = AdsUtils.getAdsPriority2Interstial(this);
                if (!secondPriority.equals("disable")) {
                    displayCustomizableInterstial(secondPriority);
                } else {
                    String thirdPriority = AdsUtils.getAdsPriority3Interstial(this);
                    if (!thirdPriority.equals("disable")) {
                        displayCustomizableInterstial(thirdPriority);
                    } else {
                        String forthPriority = AdsUtils.getAdsPriority4Interstial(this);
                        if (!forthPriority.equals("disable")) {
                            displayCustomizableInterstial(forthPriority);
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a network. "fan" shows Facebook only when Utils.checkFacebookPackage returns true, and
     * Google otherwise; "admob" and any other value show Google.
     */
    public void displayCustomizableInterstial(String adsPriority) {

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (adsPriority.equals("fan")) {
                Log.e("interstial", "========typeAd   FACEBOOK-------------- " + adsPriority);
                try {
                    if (Utils.checkFacebookPackage(this)) {
                        showFacebookInterstialScreen();
                    } else {
                        showGoogleInterstialScreen();
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (adsPriority.equals("admob")) {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + adsPriority);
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
     * Google interstitial. requestNewInterstitial replaces it with a fresh instance, and a shown
     * ad is replaced right away so that the next one preloads.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Shows the preloaded Google interstitial when it is loaded and no purchase is recorded, then
     * requests the next one. When it exists but has not loaded yet, a Facebook interstitial is
     * loaded and shown instead; when it is null, nothing is shown.
     */
    public void showGoogleInterstialScreen() {

        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    Log.e("interstialGoogle", "mInterstitialAd.isLoaded()-------- ");
                    Log.e("interstialGoogle", "InAppPurchaseStatus--------------- " + objectRemoveAds.isStatusInAppPurchase());
                    if (!objectRemoveAds.isStatusInAppPurchase()) {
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
     * Runs only when the KEY_INTERSTIAL_ALLOW flag is true. Creates a Facebook interstitial and
     * shows it as soon as it loads. On error it falls back to displayGoogleInterstialImmediate,
     * which shows Google only if that ad has already loaded.
     */
    public void showFacebookInterstialScreen() {
        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    // No @Override here, yet it still implements the listener's method.
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        displayGoogleInterstialImmediate();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Re-reads the field, which a later request may have replaced, and checks
                        // that it reports loaded before showing.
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
                // Requests the ad with video caching.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates a new Google interstitial with the unit id from preferences, defaulting to a string
     * resource, and starts loading it; callers check isLoaded before showing.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows Google only if an interstitial is already loaded, then preloads the next. It does not
     * call back into Facebook, so a Facebook error ends here instead of looping.
     */
    public void displayGoogleInterstialImmediate() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    /**
     * Loads a Facebook interstitial and shows it on load, without the allow-flag check that
     * showFacebookInterstialScreen makes. It is reached when the Google ad has not loaded yet, and
     * an error falls back to Google only if that ad has loaded in the meantime.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // Interstitial ad displayed callback

            }

            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Interstitial dismissed callback

            }

            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Ad error callback
                Log.e("interstial", "----facebook interstial error-------| " + adError.getErrorMessage());
                displayGoogleInterstialImmediate();

            }

            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                }


            }

            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
            }
        });
        // Loaded without cache flags, unlike the request in showFacebookInterstialScreen.
        interstitialAd.loadAd();
    }

    /**
     * Apart from onInterstitialAdReady, the IronSource listener callbacks below only log or do
     * nothing.
     */
    @Override
    public void onInterstitialAdClicked() {
        Log.e("errror", "onInterstitialAdClicked");

    }

    /**
     * Decides whether a ready IronSource interstitial is shown, using the local counter bumped in
     * onCreate and the stored server counter (default 0). If they are equal, the local counter
     * resets to 0 and IronSource shows if ready, otherwise displayInterstialAds runs. If local is
     * greater, it only resets. If local is smaller, nothing happens. Example with server 3: local
     * 3 shows and resets, local 5 only resets, local 2 waits.
     */
    @Override
    public void onInterstitialAdReady() {
        Log.e("errror", "onInterstitialAdReady");
        if (!objectRemoveAds.isStatusInAppPurchase()) {

            boolean addStatus = prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false);
            if (addStatus) {
                Log.e("interstialFacebook", "Updated currentCounter YES ADS--------------- " + prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false));
                int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
                Log.e("interstialFacebook", "currentCounter LOCAL--------------- " + currentCounter);
                Log.e("interstialFacebook", "currentCounter SERVER-------------- " + prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0));
                if (currentCounter == prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_SERVER, 0)) {
                    // Reset before showing, so counting starts again from the next opening of the
                    // screen.
                    edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, 0);
                    edit.commit();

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

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to IronSource; onResume below forwards the matching resume.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    public void CheckOverDraw(boolean granted) {
    }

    /**
     * Looks up the advertiser id in doInBackground, off the main thread, then initialises
     * IronSource in onPostExecute on the main thread. The integration check below runs at once,
     * without waiting for the lookup.
     */
    private void startIronSourceInitTask() {
        // Fetch the advertiser id off the main thread, then init the SDK with it
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(SettingsActivity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty id falls back to FALLBACK_USER_ID.
                String id = TextUtils.isEmpty(advertisingId) ? FALLBACK_USER_ID : advertisingId;
                Log.e("Banner", "id-----------------------| " + id);
                initIronSource(getString(R.string.APP_KEY), id);
            }
        }.execute();


        //Validate Integration
        IntegrationHelper.validateIntegration(this);

    }

    /**
     * Turns on client-side callbacks, registers this activity as the interstitial listener before
     * init so that readiness reaches onInterstitialAdReady, sets the user id, initialises the SDK
     * and requests the first interstitial.
     */
    private void initIronSource(String appKey, String userId) {

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

        //Set the Interstitial Listener
        IronSource.setInterstitialListener(this);


        //Set User Id for Postback
        IronSource.setUserId(userId);

        //Init the IronSource SDK
        IronSource.init(this, appKey);
        IronSource.init(this, appKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // When this load becomes ready it makes the first call into onInterstitialAdReady, where
        // the counters decide whether it is shown.
        IronSource.loadInterstitial();


    }

}
