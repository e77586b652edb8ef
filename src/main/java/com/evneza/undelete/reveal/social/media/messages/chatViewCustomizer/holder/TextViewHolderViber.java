/*
 * Binds a text chat message to its row views, opens a media or data screen when the message is
 * tapped, and fills the row with a small native ad when the message is flagged as an ad.
 * onBindViewHolder shows either the message views or the ad containers, and for an ad row it calls
 * displayAds. That method picks the first enabled network from four priority settings and hands it
 * to displayCustomizableBanners. That in turn starts either the Facebook Audience Network path
 * (displayFacebookBannerAds, inflateAd) or the AdMob path (displayGoogleBannerAds,
 * populateUnifiedNativeAdView). A load failure on one network switches to the other once, guarded
 * by the shared isBannerFallbackUsed flag, and each path keeps its last ad object in a field so it
 * can be destroyed when a newer one replaces it.
 */
package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity.ChatActivityViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity.ChatActivityWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.activity.UserDataActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserImageActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserStickersActivity;
import com.evneza.undelete.reveal.social.media.messages.activity.UserVideoActivity;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the views of one text row and the state of the ad shown in it; the ad fields belong to the
 * holder, so each holder loads and replaces its own ad.
 */
public class TextViewHolderViber extends ViewHolder {
    public ImageView userIcon;
    public TextView nameView;
    public TextView textView;
    /**
     * Hidden at construction when ads were removed by purchase, and shown or hidden again on each
     * bind depending on whether the message is an ad.
     */
    public LinearLayout AdContainer;
    public TextView timeStamp;
    public View viewMain;
    public RelativeLayout relativeLayoutMsgBg, AdContainerParent;
    public RelativeLayout relativeLayoutImgBg;
    public Activity activity;

    RelativeLayout parentAdsContainer,googleAdsLayout,facebookAdsLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    /**
     * status caches the purchase state read once in the constructor; flagAdsShow becomes true only
     * when that state was not purchased, and onBindViewHolder checks it before any ad request.
     */
    boolean status, flagAdsShow = false;
    // ADMOB NATIVE ADS
    UnifiedNativeAdView adView;


    /**
     * Looks up every view once so that binding only sets values; each id must exist in the
     * inflated layout, since the bind and ad methods call setVisibility on these fields without
     * null checks.
     */
    public TextViewHolderViber(Activity activity, View itemView) {
        super(itemView);
        this.viewMain = itemView;
        this.activity = activity;
        nameView = (TextView) itemView.findViewById(R.id.name);
        textView = (TextView) itemView.findViewById(R.id.msg);
        userIcon = (ImageView) itemView.findViewById(R.id.avatar);
        timeStamp = (TextView) itemView.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) viewMain.findViewById(R.id.msg_bg);
        AdContainerParent = (RelativeLayout) viewMain.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) viewMain.findViewById(R.id.AdContainer);

        parentAdsContainer = (RelativeLayout) viewMain.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) viewMain.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) viewMain.findViewById(R.id.facebookAdsLayout);

        // Shuffles the static list held by ChatActivityWhatsApp in place, once for every holder
        // created, so any other reader of that list sees its order change each time.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();

        // remove ads status
        objectRemoveAds = new RemoveAds(activity);
        // Read once here, so a purchase made later does not change flagAdsShow for this holder,
        // although displayAds checks the purchase state again on each call.
        status = objectRemoveAds.isStatusInAppPurchase();
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }
    }

    @Override
    public void onBindViewHolder(final Message message) {
        // The cast assumes this holder is only bound to messages whose content is a TextContent;
        // any other content type throws ClassCastException here.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // The raw timestamp value is shown as text, with no date formatting applied.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());

        // Tapping the bubble routes by label: photo or GIF to UserImageActivity, sticker to
        // UserStickersActivity, video to UserVideoActivity, anything else to UserDataActivity. The
        // listener is rebuilt on each bind and captures tc, and no intent carries extras, so the
        // opened screen receives nothing about this particular message.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);

                // The checks run in order, so a text containing both the photo and the video
                // labels opens the image screen. tc.text must not be null, since equals on null
                // throws. As in the text view handler, a GIF label also matches inside longer
                // text.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The intent takes its context from ChatActivityViber.reference but is started
                    // from this holder's activity, so reference must be set before any tap.
                    Intent intent = new Intent(ChatActivityViber.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityViber.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityViber.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityViber.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Same routing as the bubble listener; for example a text of "🎥 Video clip" fails the
        // photo and sticker checks, matches the video check and opens UserVideoActivity.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);

                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityViber.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityViber.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityViber.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityViber.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Ad rows reuse the message layout: sender name, avatar and bubble are hidden and only the
        // ad containers are shown.
        if (message.isAds()) {

            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);

            //DISPLAY ADS
            if (flagAdsShow) {
                // Without a network only parentAdsContainer is hidden; AdContainerParent and
                // AdContainer keep whatever visibility they already had.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        // Any exception while showing the containers or starting the load is
                        // swallowed, which can leave the containers visible but empty.
                        displayAds();
                    } catch (Exception e) {
                    }
                } else {
                    parentAdsContainer.setVisibility(View.GONE);
                }
            } else {
                AdContainerParent.setVisibility(View.GONE);
                AdContainer.setVisibility(View.GONE);
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            // Visibility is set explicitly in both branches rather than left to the layout
            // defaults; parentAdsContainer is not touched in this branch.
            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the four small-banner priority settings in order and passes the first one that is not
     * "disable" to displayCustomizableBanners; later settings are not read. For example, priority
     * 1 = "disable" and priority 2 = "admob" gives displayCustomizableBanners("admob"). If all
     * four are "disable", no ad is requested and the containers stay as onBindViewHolder left
     * them.
     */
    public void displayAds() {
        try {
            // Checked again on every call, independent of the flag cached in the constructor; here
            // isStatusInAppPurchase is called on the class rather than on objectRemoveAds.
            boolean removeAdStatus = RemoveAds.isStatusInAppPurchase();
            if (!removeAdStatus) {
                //get ads priority
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                // equals is called on the returned string, so a null priority throws and the outer
                // catch ends the walk with no ad requested.
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(activity);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(activity);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(activity);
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

    // FACEBOOK NATIVE ADS
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Records that the Facebook ad view was put into its container at least once; it is never
     * reset, so onAdLoaded also checks whether the current view has a parent.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both networks' failure handlers and reset only in displayCustomizableBanners,
     * which limits each call to one switch between networks.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Last AdMob ad shown in this holder, kept so it can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    /**
     * Copies the Facebook ad's advertiser name, social context, sponsored label and call-to-action
     * text into the inflated banner, then registers it with the icon view and with only the
     * call-to-action button as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, final Context context) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Runs after unregisterView in onAdLoaded, so the banner view is tied to only one ad at a
        // time.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * FACEBOOK BANNER ADS
     */
    public void displayFacebookBannerAds() {
        // The Facebook slot is shown and the AdMob slot hidden before the request starts, so the
        // row shows the Facebook slot while the load is pending.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // The holder's previous banner ad is destroyed before it is replaced, so at most one
        // Facebook ad object is kept per holder.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);
        // native_banner_ad_container is a RelativeLayout
        mAdView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        // The view was inflated without attaching, so onAdLoaded decides when to add it; the
        // choices view is cleared so a new one is built for this fresh view.
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        mAdChoicesView = null;

        // The placement id comes from preferences under AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
        // falling back to the string resource of the same name when nothing is stored.
        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        // Listener for the NativeBannerAd
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Logs the failure to Flurry, then tries AdMob unless a network switch already
                // happened for this displayCustomizableBanners call.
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
                    // Ignore callbacks for an ad that is no longer the current one
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        // Adds the view when it was never added, or when the current mAdView is a
                        // fresh inflation with no parent; removeAllViews first drops any view left
                        // from an earlier ad.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();
                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        // Created once per newly inflated ad view and inserted at index 0 so it
                        // sits before the other children of the choices container.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Fills and registers the view only after unregisterView above has cleared the
                    // previous registration.
                    inflateAd(mNativeBannerAd, mAdView, activity);
                    // The touch listener returns false, so it never consumes the event and the
                    // ad's own click handling still receives it.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    switch (view.getId()) {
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

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached before loadAd so no callback is missed; MediaCacheFlag.ALL asks
        // the SDK to cache all media for the ad.
        mNativeBannerAd.setAdListener(nativeAdListener);
        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /* ADMOB ADS */
    // ADMOB NATIVE ADS
    CardView AdsCard;
    int counter;

    /**
     * Shows the AdMob slot and hides the Facebook one, then loads one unified native ad with the
     * unit id stored under "admob_small_banner_id", or the KEY_ADMOB_BANNER resource when none is
     * stored.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout =
                            (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflated with a null parent, so the root's XML layout attributes are not
                    // applied and addView gives it the FrameLayout's default layout params.
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The earlier ad is destroyed only after the new one has been populated, and
                    // then the placeholder's old content is replaced by the new view.
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;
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
                // An AdMob failure requests a Facebook ad, once per displayCustomizableBanners
                // call.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        // The request carries no targeting; the listeners built above handle both success and
        // failure.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView, fills them from the ad, and calls
     * setNativeAd last so the ad is tied to views that are already filled. Headline, body and
     * call-to-action are set without null checks.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only defers to the default behaviour when a video ends.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Set ad assets.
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
            // A missing icon is GONE so its space collapses, while a missing advertiser below is
            // only INVISIBLE and keeps its space.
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
     * Starts one network for this row. The fallback flag is reset first, so each call allows one
     * switch: with "admob", an AdMob failure sets the flag and loads Facebook, and a later
     * Facebook failure then stops because the flag is already set. Nothing loads when the server
     * setting is off or there is no network.
     */
    public void displayCustomizableBanners(String adsPriorityString) {
        isBannerFallbackUsed = false;
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (adsPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adsPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (adsPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adsPriorityString);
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

}
