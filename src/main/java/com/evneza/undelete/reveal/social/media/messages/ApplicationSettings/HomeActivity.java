package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.AllMessageFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.activity.SettingsActivity;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.services.MyAppLockService;
import com.evneza.undelete.reveal.social.media.messages.services.NotificationCollectorMonitorService;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;

/**
 * Home screen: an "ALL MESSAGES" tab followed by one tab per enabled app, each tab showing the
 * app's unread count. It also starts what nothing else starts: the notification channel, the
 * two background services and the ad settings download.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Set at the very start of onCreate, before any fragment exists, because the fragments use it
     * as their Context. It is never cleared, so it points to the latest instance.
     */
    public static HomeActivity reference;
    /**
     * Notification channel that MyAppLockService posts on. Created in onCreate on API 26 and later.
     */
    public static String id = "channel_message_monitor";
    /**
     * Lowercase app id to tab index, for the enabled apps only. "ALL MESSAGES" is tab 0 and has no
     * key here, so the first app tab is 1.
     */
    public HashMap<String, Integer> fragmentsPositionMain = new HashMap<>();
    /**
     * Lowercase app id to that app's AppUtils.KY_*_COUNTER preference key.
     */
    HashMap<String, String> badgeCounterKeys = new HashMap<>();
    ArrayList<Fragment> fragmentsList = new ArrayList<>();
    ArrayList<String> fragmentsTitles = new ArrayList<>();
    /**
     * Badge view of each tab, at the tab's index. Entry 0 belongs to "ALL MESSAGES", which never
     * shows a badge.
     */
    ArrayList<TextView> tabBadges = new ArrayList<>();

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    private Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout parentAdsContainer;
    RemoveAds objectRemoveAds;

    private InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reference = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        // The media copiers only take files newer than this, so it is written once, on the first
        // run, and never moved.
        if (!prefs.contains(Utils.APP_INSTALL_TIME)) {
            edit.putLong(Utils.APP_INSTALL_TIME, System.currentTimeMillis());
            edit.commit();
        }

        objectRemoveAds = new RemoveAds(HomeActivity.this);
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        // The ad area is hidden after a purchase or without a network, as on the other screens.
        if (!statusInAppPurchase) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        setupFragments(getIntent().getStringArrayListExtra("list"));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Every tab stays alive, so the fragments' static references always point at fragments
        // with views, whichever tab is shown.
        viewPager.setOffscreenPageLimit(fragmentsList.size());
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabBadges.clear();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getLayoutInflater().inflate(R.layout.home_tab, null);
            ((TextView) tabView.findViewById(R.id.tvTabTitle)).setText(fragmentsTitles.get(i));
            tabBadges.add((TextView) tabView.findViewById(R.id.tvTabBadge));
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        selectTab(getIntent().getStringExtra("from"));

        // MyAppLockService posts on this channel, so it exists before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(getString(R.string.channel_description));
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // A plain start: on API 26 and later MyAppLockService posts nothing in onCreate, so a
        // foreground start would fail. The listener monitor is started here on every API level.
        try {
            startService(new Intent(this, MyAppLockService.class));
            startService(new Intent(this, NotificationCollectorMonitorService.class));
        } catch (Exception e) {
            Log.e("homeServices", "startService failed-----------| " + e.getMessage());
        }

        // Ad settings from the server. When nothing answers, the stored values or defaults stay.
        new AdsUtils.getAdsStatusSmallBanner(this, "HomeActivity").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AdsUtils.getAdsStatusFromServerLargeBanner(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AdsUtils.getAdsStatusFromServerInterstial(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AdsUtils.getAdsStatusFromServerRewardVideo(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AdsUtils.getAllAdsIdsFromServer(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        requestNewInterstitial();
    }

    /**
     * Builds the tab list: "ALL MESSAGES", then the apps of the "list" extra in its order. Without
     * that extra the saved sequence is used, keeping only apps enabled in the database (names
     * compared lowercase without spaces), and enabled apps missing from it are appended.
     * Example: sequence [viber, kakao talk, line] and database [line, kakaotalk, whatsapp] give
     * kakaotalk, line, whatsapp.
     */
    private void setupFragments(ArrayList<String> list) {
        ArrayList<String> appIds = new ArrayList<>();
        if (list != null) {
            appIds.addAll(list);
        } else {
            ArrayList<String> enabledApps = new ArrayList<>();
            for (String appName : Utility.getOnlyAppsNames(new DatabaseHandlerApplications(this))) {
                enabledApps.add(appName.replaceAll(" ", "").toLowerCase());
            }
            ArrayList<String> sequenceList = Utility.getSequenceOfApplication(this, Utility.KEY_APPLICATIIONS_SEQUENCE);
            if (sequenceList != null) {
                for (String appName : sequenceList) {
                    String appId = appName.replaceAll(" ", "").toLowerCase();
                    if (enabledApps.contains(appId) && !appIds.contains(appId)) {
                        appIds.add(appId);
                    }
                }
            }
            for (String appId : enabledApps) {
                if (!appIds.contains(appId)) {
                    appIds.add(appId);
                }
            }
        }

        fragmentsList.clear();
        fragmentsTitles.clear();
        fragmentsPositionMain.clear();
        badgeCounterKeys.clear();
        fragmentsList.add(new AllMessageFragment());
        fragmentsTitles.add("ALL MESSAGES");
        for (String appName : appIds) {
            String appId = appName.replaceAll(" ", "").toLowerCase();
            // A repeated id gets one tab only.
            if (fragmentsPositionMain.containsKey(appId)) {
                continue;
            }
            Log.e("homeTabs", "tab-----------| " + appId);
            if (appId.equals(AppUtils.WHATSAPP)) {
                addAppFragment(appId, new WhatsappFragment(), "WHATSAPP", AppUtils.KY_WHATSAPP_COUNTER);
            } else if (appId.equals(AppUtils.MESSENGER)) {
                addAppFragment(appId, new MessengerFragment(), "MESSENGER", AppUtils.KY_MESSENGER_COUNTER);
            } else if (appId.equals(AppUtils.VIBER)) {
                addAppFragment(appId, new ViberFragment(), "VIBER", AppUtils.KY_VIBER_COUNTER);
            } else if (appId.equals(AppUtils.TELEGRAM)) {
                addAppFragment(appId, new TelegramFragment(), "TELEGRAM", AppUtils.KY_TELEGRAM_COUNTER);
            } else if (appId.equals(AppUtils.INSTAGRAM)) {
                addAppFragment(appId, new InstagramFragment(), "INSTAGRAM", AppUtils.KY_INSTAGRAM_COUNTER);
            } else if (appId.equals(AppUtils.WECHAT)) {
                addAppFragment(appId, new WeChatFragment(), "WECHAT", AppUtils.KY_WECHAT_COUNTER);
            } else if (appId.equals(AppUtils.KAKAO_TALK)) {
                addAppFragment(appId, new KakaoTalkFragment(), "KAKAO TALK", AppUtils.KY_KAKAO_TALK_COUNTER);
            } else if (appId.equals(AppUtils.LINE)) {
                addAppFragment(appId, new LineFragment(), "LINE", AppUtils.KY_LINE_COUNTER);
            } else if (appId.equals(AppUtils.HIKE)) {
                addAppFragment(appId, new HikeFragment(), "HIKE", AppUtils.KY_HIKE_COUNTER);
            } else if (appId.equals(AppUtils.VK)) {
                addAppFragment(appId, new VkFragment(), "VK", AppUtils.KY_VK_COUNTER);
            } else if (appId.equals(AppUtils.IMO)) {
                addAppFragment(appId, new ImoFragment(), "IMO", AppUtils.KY_IMO_COUNTER);
            } else if (appId.equals(AppUtils.LINKEDIN)) {
                addAppFragment(appId, new LinkedinFragment(), "LINKEDIN", AppUtils.KY_LINKEDIN_COUNTER);
            }
        }
    }

    private void addAppFragment(String appId, Fragment fragment, String title, String counterKey) {
        fragmentsPositionMain.put(appId, fragmentsList.size());
        badgeCounterKeys.put(appId, counterKey);
        fragmentsList.add(fragment);
        fragmentsTitles.add(title);
    }

    /**
     * Shows the tab named by the "from" extra. Case, spaces and underscores are ignored, so
     * "ALL_MESSAGES" and "ALL MESSAGES" both pick tab 0 and "KAKAO TALK" picks the kakaotalk tab.
     * A null or unknown value leaves the current tab.
     */
    private void selectTab(String from) {
        if (from != null) {
            String tabName = from.replaceAll("[ _]", "").toLowerCase();
            if (tabName.equals("allmessages")) {
                viewPager.setCurrentItem(0);
            } else if (fragmentsPositionMain.containsKey(tabName)) {
                viewPager.setCurrentItem(fragmentsPositionMain.get(tabName));
            }
        }
    }

    /**
     * Reached only when the activity is already running (launchMode singleTask), for example from
     * a chat screen after a delete or from a notification.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("needRefresh", false)) {
            refreshFragments();
        }
        selectTab(intent.getStringExtra("from"));
    }

    /**
     * Reloads every list from its database. Each refreshData posts to its fragment's view.
     */
    private void refreshFragments() {
        if (AllMessageFragment.reference != null) AllMessageFragment.reference.refreshData();
        if (WhatsappFragment.reference != null) WhatsappFragment.reference.refreshData();
        if (MessengerFragment.reference != null) MessengerFragment.reference.refreshData();
        if (ViberFragment.reference != null) ViberFragment.reference.refreshData();
        if (TelegramFragment.reference != null) TelegramFragment.reference.refreshData();
        if (InstagramFragment.reference != null) InstagramFragment.reference.refreshData();
        if (WeChatFragment.reference != null) WeChatFragment.reference.refreshData();
        if (KakaoTalkFragment.reference != null) KakaoTalkFragment.reference.refreshData();
        if (LineFragment.reference != null) LineFragment.reference.refreshData();
        if (HikeFragment.reference != null) HikeFragment.reference.refreshData();
        if (VkFragment.reference != null) VkFragment.reference.refreshData();
        if (ImoFragment.reference != null) ImoFragment.reference.refreshData();
        if (LinkedinFragment.reference != null) LinkedinFragment.reference.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counters may have grown while this screen was hidden.
        for (String appId : fragmentsPositionMain.keySet()) {
            addBadge_(appId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Shows the stored unread count of the app on its tab, or hides the badge when it is 0. Safe
     * from any thread; an id without a tab is ignored.
     */
    public void addBadge_(final String appId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragmentsPositionMain.containsKey(appId)) {
                    int counter = prefs.getInt(badgeCounterKeys.get(appId), 0);
                    TextView tvBadge = tabBadges.get(fragmentsPositionMain.get(appId));
                    if (counter > 0) {
                        tvBadge.setText(String.valueOf(counter));
                        tvBadge.setVisibility(View.VISIBLE);
                    } else {
                        tvBadge.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Hides the app's badge. Callers reset the stored counter first. Safe from any thread; an id
     * without a tab is ignored.
     */
    public void removeBadge_(final String appId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragmentsPositionMain.containsKey(appId)) {
                    tabBadges.get(fragmentsPositionMain.get(appId)).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                Intent objIntent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(objIntent);
                return true;

            case R.id.deleteAll:
                // Asks to delete everything shown on the current tab.
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    AllMessageFragment.reference.showDialogFormatAllMESSAGES();
                } else if (fragmentsList.get(position) instanceof WhatsappFragment) {
                    WhatsappFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof MessengerFragment) {
                    MessengerFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof ViberFragment) {
                    ViberFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof TelegramFragment) {
                    TelegramFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof InstagramFragment) {
                    InstagramFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof WeChatFragment) {
                    WeChatFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof KakaoTalkFragment) {
                    KakaoTalkFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof LineFragment) {
                    LineFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof HikeFragment) {
                    HikeFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof VkFragment) {
                    VkFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof ImoFragment) {
                    ImoFragment.reference.showDialogFormatAll();
                } else if (fragmentsList.get(position) instanceof LinkedinFragment) {
                    LinkedinFragment.reference.showDialogFormatAll();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One page per entry of fragmentsList, titled from fragmentsTitles.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {

        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentsTitles.get(position);
        }
    }

    /**
     * Same four-slot priority chain as SettingsActivity's, called by the message lists before a
     * chat opens. It does nothing after a purchase.
     */
    public void displayInterstialAds() {
        if (!RemoveAds.isStatusInAppPurchase()) {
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
     * "fan" uses Facebook only when Utils.checkFacebookPackage is true, and otherwise Google.
     * Every other value uses Google. Without a network nothing is shown.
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
            } else {
                Log.e("interstial", "========typeAd   GOOGLE---------------- " + adsPriority);
                try {
                    showGoogleInterstialScreen();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * A loaded AdMob interstitial is shown once and a new one is requested at once. If it is not
     * loaded, Facebook is tried, whose error returns to displayGoogleInterstialImmediate, which
     * ends the chain.
     */
    public void showGoogleInterstialScreen() {

        try {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    // The purchase state is checked again here because a purchase can be made
                    // after the ad was loaded.
                    if (!RemoveAds.isStatusInAppPurchase()) {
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
     * Runs only when KEY_INTERSTIAL_ALLOW is true, and that defaults to false. The ad shows as
     * soon as it loads, and an error falls back to Google.
     */
    public void showFacebookInterstialScreen() {
        try {
            if (prefs.getBoolean(CloudUtil.KEY_INTERSTIAL_ALLOW, false)) {
                interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any previous instance. The ad unit id comes from preferences, with the resource as
     * the fallback.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(prefs.getString("admob_interstial_id", getResources().getString(R.string.KEY_ADMOB_INTERSTIAL)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows only an ad that is already loaded and never waits for one.
     */
    public void displayGoogleInterstialImmediate() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            requestNewInterstitial();
        }
    }

    /**
     * Unlike showFacebookInterstialScreen, this does not check KEY_INTERSTIAL_ALLOW. It shows the
     * ad as soon as it loads.
     */
    public void displayFacebookInterstialImmediate() {
        interstitialAd = new InterstitialAd(this, prefs.getString("facebook_interstial_id", getString(R.string.KEY_FB_INTERSTIAL)));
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
}
