/*
 * Binds one chat row of recovered messages, which is either a message bubble or an ad slot filled
 * with a native banner. Tapping a bubble opens an image, sticker, video or general data screen,
 * chosen by marker text in the message. The constructor looks up the row's views and reads the
 * in-app purchase status once, and that status decides through flagAdsShow whether ad rows may
 * show anything. For an ad row, onBindViewHolder calls displayAds, which takes the first enabled
 * network from four priority slots and passes it to displayCustomizableBanners. That method starts
 * either the Facebook Audience Network loader or the AdMob loader, and each loader's failure
 * callback can start the other one once, guarded by isBannerFallbackUsed, which
 * displayCustomizableBanners resets.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Activity.ChatActivityKakaoTalk;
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
 * Holds view references looked up once per inflated row, so a recycled row rebinds without new
 * lookups. Every ad field is per instance, so each row tracks its own loaded ads.
 */
public class TextViewHolderKakaoTalk extends ViewHolder {
    public TextView textView;
    public TextView nameView;
    public ImageView userIcon;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout relativeLayoutImgBg;
    public TextView timeStamp;
    /**
     * Used as the Context for preferences, network checks and ad loaders, and as the component
     * that starts the detail screens.
     */
    public Activity activity;

    /**
     * Root of the row. The ad containers native_banner_ad_container and fl_adplaceholder are
     * looked up from it only when an ad is shown or loaded.
     */
    public View viewMain;
    int counter;
    CardView AdsCard;

    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;

    private LinearLayout mAdView;

    /**
     * Set to true only when no purchase was recorded at construction, and it never changes
     * afterwards. A purchase made later is caught by the status check inside displayAds.
     */
    boolean flagAdsShow = false;

    UnifiedNativeAdView adView;
    /**
     * The current Facebook ad. Each displayFacebookBannerAds call destroys it and replaces it, and
     * onAdLoaded ignores callbacks from any other instance.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Once set, it stays true. onAdLoaded therefore also checks whether the freshly inflated
     * mAdView still has no parent before adding it.
     */
    private boolean isAdViewAdded;
    /**
     * Both loaders' failure callbacks share this flag, so whichever network fails first uses up
     * the single switch.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Kept so the AdMob ad on screen can be destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;

    /**
     * Source of the ad unit ids by key, with string resources as the defaults when a key is
     * absent.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    boolean status;

    public TextViewHolderKakaoTalk(Activity activity, View v) {
        super(v);
        viewMain = v;
        this.activity = activity;

        nameView = (TextView) v.findViewById(R.id.name);
        textView = (TextView) v.findViewById(R.id.msg);
        userIcon = (ImageView) v.findViewById(R.id.avatar);
        timeStamp = (TextView) v.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) v.findViewById(R.id.msg_bg);

        AdContainerParent = (RelativeLayout) v.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) v.findViewById(R.id.AdContainer);


        parentAdsContainer = (RelativeLayout) v.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) v.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) v.findViewById(R.id.facebookAdsLayout);


        // Shuffles, in place, a static list owned by the WhatsApp chat screen each time a holder
        // is built, so the list's order changes with every new row.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(activity);
        // Read once here. If a purchase is recorded, the ad container is hidden at once and
        // flagAdsShow stays false.
        status = RemoveAds.isStatusInAppPurchase();
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }
    }

    @Override
    public void onBindViewHolder(Message message) {
        // The message content must be a TextContent. Any other content type throws
        // ClassCastException here, before any view is touched.
        final TextContent tc = (TextContent) message.getContent();

        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);

        // The raw timestamp value is shown through String.valueOf with no date formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));

        userIcon.setImageBitmap(message.getProfile());

        // Routing uses contains, so a marker anywhere in the text matches. The order of the checks
        // decides ties: text holding both the photo and the video markers opens the image screen.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");

                    // The Intent takes ChatActivityKakaoTalk's static reference as its context but
                    // is started from this holder's activity. That reference has to be non-null
                    // when the bubble is tapped.
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserImageActivity.class);
                    activity.startActivity(in);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserStickersActivity.class);
                    activity.startActivity(in);
                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserVideoActivity.class);
                    activity.startActivity(in);
                } else {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserDataActivity.class);
                    activity.startActivity(in);
                }
            }
        });

        // This uses the same routing as the bubble listener. The video branch checks only
        // contains, which also covers an exact match, so both listeners open the same screen for
        // the same text.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");

                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserImageActivity.class);
                    activity.startActivity(in);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserStickersActivity.class);
                    activity.startActivity(in);
                } else if (tc.text.contains("🎥 Video")) {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserVideoActivity.class);
                    activity.startActivity(in);
                } else {
                    Intent in = new Intent(ChatActivityKakaoTalk.reference, UserDataActivity.class);
                    activity.startActivity(in);
                }
            }
        });

        // Ad rows reuse the message layout and hide its message parts. Recycled rows keep whatever
        // visibility the previous bind left, so each branch sets the message views explicitly.
        if (message.isAds()) {


            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);
            // With ads disallowed, all three ad containers are hidden, so the ad row takes up no
            // visible content.
            if (flagAdsShow) {
                // Without a network, only parentAdsContainer is hidden, and AdContainerParent and
                // AdContainer keep their earlier state.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        // Exceptions from displayAds are swallowed. The containers stay visible
                        // even if nothing loads into them.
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

            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);

            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }

    public void displayAds() {

        try {
            // Rechecks the purchase status on every call, unlike flagAdsShow, which was fixed at
            // construction.
            if (!RemoveAds.isStatusInAppPurchase()) {

                // Small Banner Code
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                // Slots are tried in order 1 to 4, and the first value other than "disable" is
                // used. For example, slot 1 "disable" and slot 2 "admob" leads to AdMob. If all
                // four are "disable", nothing loads and the layouts are left as they were.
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
                // A purchase found here hides only parentAdsContainer.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    // Inflates Native Ad into the given views
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Setting the Text.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        // Setting the Icon
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        // Setting the CTA.
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // The call-to-action text is set even when the ad reports none. The visibility on the next
        // line then hides the button.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Setting the Text
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the View
        List<View> list = new ArrayList<>();
        list.add(nativeAdCallToAction);
        // Registers the whole banner view with the icon view as the media view. Only the
        // call-to-action button is in the clickable list.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, list);
    }

    public void displayFacebookBannerAds() {
        // The layouts are toggled before the request, so the AdMob layout is already hidden while
        // the Facebook ad loads.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            // The previous ad is destroyed before a new one is created, so its listener no longer
            // refers to this row.
            mNativeBannerAd.destroy();

        }

        // The container is looked up again on every call and is filled only in onAdLoaded.
        mNativeBannerAdContainer = viewMain.findViewById(R.id.native_banner_ad_container);
        // Inflate the Ad view; it is added to the container once the ad has loaded.
        mAdView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        // Container for the AdChoices icon
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Reset so that onAdLoaded creates an AdChoices icon inside the newly inflated view rather
        // than reusing one from a discarded view.
        mAdChoicesView = null;
        // The placement id comes from preferences under FB_CHAT_ACTIVITY_SMALL_NATIVE, with the
        // string resource as the default.
        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Fall back to AdMob
                try {
                    // The failure is reported to Flurry before any hand-over to AdMob.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook error requests AdMob, and an AdMob failure requests Facebook.
                    // Only one such hand-over is made per displayCustomizableBanners call.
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

                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore an ad that is no longer the current one
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        // The container holds only the current banner view, which is added
                        // once.
                        isAdViewAdded = true;
                        // Clears banner views left by earlier calls, so the container holds only
                        // the current one.
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        // Inserting at index 0 puts the AdChoices icon first in its container. It
                        // is created once per newly inflated ad view.
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, activity);
                    // The listener returns false, so each touch still reaches the normal click
                    // handling that was registered in inflateAd.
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


    public void displayGoogleBannerAds() {
        // The layouts are toggled the opposite way to the Facebook path, so only one network's
        // layout is visible at a time.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id is read from the "admob_small_banner_id" preference, with the
        // KEY_ADMOB_BANNER resource as the default.
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // The placeholder is looked up at load time from this row's root view, because
                    // the ad arrives asynchronously.
                    FrameLayout frameLayout = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflated with no parent because it is added to the placeholder only after it
                    // has been populated.
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The previous ad is destroyed only after the new one has been fully
                    // populated, and then the new one is kept for the next replacement.
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;
                    // Clears any earlier ad view, so the placeholder shows only the newest one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }
            }
        });

        // Video assets start muted, and these options apply to every ad from this loader.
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
                // Fall back to Facebook Audience Network
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

                // A failure hands over to Facebook only if neither network has failed yet in this
                // round.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The callback only calls the superclass method, so the end of a video triggers nothing
        // extra.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The asset views must be registered before the casts below, because getHeadlineView and
        // the other getters return these registered views.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon collapses its view with GONE. A missing advertiser uses INVISIBLE, which
        // keeps its space.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    public void displayCustomizableBanners(String AdPriority) {
        // Reset at the start of each round, so a new displayAds call again allows one switch
        // between networks.
        isBannerFallbackUsed = false;

        // Both the server switch and a network connection are required. Otherwise nothing loads
        // and the layouts keep their current visibility.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // "fan" selects Facebook. "admob" and any other value select AdMob.
                if (AdPriority.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriority);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        // Only the Facebook path logs its exception. The AdMob paths swallow
                        // theirs.
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (AdPriority.equals("admob")) {

                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriority);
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
