/*
 * Binds one chat row of a recovered-message list, showing either a text message or, for rows
 * flagged as ads, a small native ad. For text rows, tapping the bubble or the text opens a photo,
 * sticker, video or general data screen, chosen by the label the text contains. For ad rows,
 * displayAds walks up to four configured priorities and passes the first enabled one to
 * displayCustomizableBanners, which loads an Audience Network native banner for "fan" and an AdMob
 * unified native ad otherwise. If one network fails, it loads the other once, guarded by
 * isBannerFallbackUsed, which is reset at the start of each displayCustomizableBanners call.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Activity.ChatActivityMessenger;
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

public class TextViewHolderMessenger extends ViewHolder {

    CardView AdsCard;
    int counter;
    public View viewMain;
    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;
    public TextView timeStamp;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    public RelativeLayout relativeLayoutImgBg;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    public Activity activity;
    UnifiedNativeAdView adView;
    /**
     * True only when the in-app purchase status read in the constructor was false;
     * onBindViewHolder shows ad rows only while this is set.
     */
    boolean flagAdsShow = false;
    private RelativeLayout mNativeBannerAdContainer;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Becomes true the first time a Facebook ad view is attached and is never reset, so onAdLoaded
     * also checks the view's parent to attach freshly inflated layouts.
     */
    private boolean isAdViewAdded;
    /**
     * Limits the Facebook/AdMob cross fallback to one switch per displayCustomizableBanners call,
     * so two failing networks cannot keep calling each other.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Holds the AdMob ad currently shown so it can be destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    boolean status;

    public TextViewHolderMessenger(Activity activity, View itemView) {
        super(itemView);
        this.viewMain = itemView;
        this.activity = activity;

        nameView = (TextView) itemView.findViewById(R.id.name);
        textView = (TextView) itemView.findViewById(R.id.msg);
        userIcon = (ImageView) itemView.findViewById(R.id.avatar);
        timeStamp = (TextView) itemView.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) itemView.findViewById(R.id.msg_bg);

        AdContainerParent = (RelativeLayout) itemView.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) itemView.findViewById(R.id.AdContainer);
        parentAdsContainer = (RelativeLayout) itemView.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) itemView.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) itemView.findViewById(R.id.facebookAdsLayout);

        // Reorders a static list shared with the WhatsApp chat screen each time a holder is built,
        // so every new row holder reshuffles it.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(activity);
        // The purchase status is read once here; displayAds reads it again at display time.
        status = RemoveAds.isStatusInAppPurchase();

        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }

    }

    /**
     * Fills the row from the message, sets both click listeners on every row, and then toggles the
     * visibility of the message views against the ad containers depending on message.isAds().
     */
    @Override
    public void onBindViewHolder(final Message message) {
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());
        // The bubble and the text get equivalent listeners, so a tap on either opens the same
        // screen.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                // Checks run in order, so a text holding both the photo label and the sticker
                // label opens the image screen; for example "📷 Photo sent" contains "📷 Photo" and
                // goes to UserImageActivity. The equals checks are implied by the contains checks.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {

                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");

                    // The intent is built with the Messenger chat screen's static reference as its
                    // context but started from this holder's activity.
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserStickersActivity.class);
                    activity.startActivity(intent);

                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Any text without a photo, GIF, sticker or video label falls through to the
                    // general data screen.
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }


            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);

                // Like the bubble listener, this one also matches texts that contain the GIF
                // label.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {

                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");

                    Intent intent = new Intent(ChatActivityMessenger.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserStickersActivity.class);
                    activity.startActivity(intent);

                } else if (tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityMessenger.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }


            }
        });
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);
            if (flagAdsShow) {
                // Without a network only the outer ad container is hidden; any exception while
                // showing ads is swallowed so binding still finishes.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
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
            // Text rows hide the ad containers that a recycled ad row may have left visible.
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Tries the small-banner priorities 1 to 4 in order and stops at the first value other than
     * "disable"; if all four are "disable", nothing is loaded and the containers stay as
     * onBindViewHolder left them.
     */
    public void displayAds() {

        try {
            // Re-checks the purchase at display time, so a purchase made after the holder was
            // built hides the ad container here.
            if (!RemoveAds.isStatusInAppPurchase()) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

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

    /**
     * Binds the loaded Facebook ad's texts into the inflated banner layout and registers it for
     * clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is listed as clickable; the icon is passed separately to
        // registerViewForInteraction.
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view, its icon and the CTA button for interaction.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    /**
     * Shows the Facebook layout, replaces any earlier banner with a new one and starts its load;
     * the UI is built later in onAdLoaded.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroys the previous banner before creating a new one so only one Facebook ad is live
        // per holder.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        // Add the ad view to your activity layout
        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Clearing this makes onAdLoaded create a fresh AdChoices view inside the newly inflated
        // layout.
        mAdChoicesView = null;

        // The placement id comes from preferences, falling back to the string resource when the
        // key is absent.
        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure starts an AdMob load, and an AdMob failure starts a
                    // Facebook load, once per displayCustomizableBanners call.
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
                    // Ignores callbacks from an ad that has since been replaced by a newer
                    // displayFacebookBannerAds call.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // The container holds only the current ad layout, which is attached once.
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister the previous ad view first so the new ad can be bound to this ad view
                    mNativeBannerAd.unregisterView();

                    // The AdChoices view is created once per newly inflated ad view, bound to the
                    // ad loaded into it, and kept at index 0 of its container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Let the NativeAd instance manage the registration
                    inflateAd(mNativeBannerAd, mAdView, activity);

                    // Returning false leaves each touch to the normal click handling, so ad clicks
                    // still work.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, final MotionEvent motionEvent) {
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

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Shows the AdMob layout and starts an asynchronous native ad load; the view is built in the
     * loaded callback.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id comes from preferences under "admob_small_banner_id", falling back to the
        // banner string resource.
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflates a new ad view for each loaded ad, fills it, and only then destroys
                    // the previous ad and swaps in the new one.
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;
                    // Clearing the placeholder first keeps exactly one ad view in it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);// Insert the Ad View into the presentation hierarchy.

                } catch (Exception e) {
                }
            }
        });

        // Video creatives in these rows start muted.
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
                // A failed AdMob load switches to Facebook only if no fallback has happened yet in
                // this cycle, for example admob fails, Facebook is tried, and a Facebook failure
                // then stops because the flag is already set.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Maps the ad view's child views to the ad's asset slots, fills them, then attaches the ad;
     * setNativeAd comes last so the registered views are in place.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // A missing icon removes its view entirely (GONE), unlike the advertiser below.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser uses INVISIBLE, which keeps its space in the layout.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Resets the fallback guard, then loads only if the server-side small-banner switch is on and
     * a network is available; "fan" selects Facebook and any other value selects AdMob.
     */
    public void displayCustomizableBanners(String typeAd) {
        isBannerFallbackUsed = false;
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else {
                    // "admob" and every unrecognised value both go to AdMob, so an unknown
                    // priority string still shows an AdMob ad.
                    if (typeAd.equals("admob")) {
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
    }


}
