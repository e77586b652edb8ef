/*
 * Binds one chat row in a Telegram-style chat list, either as a message bubble or as a small
 * native ad slot. onBindViewHolder fills the name, text, time and avatar, and routes clicks to one
 * of four activities by the media label found in the text. Rows flagged as ads hide the message
 * views and call displayAds, which passes the first of four priority settings that is not
 * "disable" to displayCustomizableBanners. That method starts the Facebook or AdMob loader, and
 * the two loaders share isBannerFallbackUsed so a failed load from one network tries the other at
 * most once per call.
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
import android.view.LayoutInflater;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Activity.ChatActivityTelegram;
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
 * The ad fields live on the holder, so a later ad load on the same holder sees the earlier one:
 * the previous NativeBannerAd or UnifiedNativeAd is destroyed before or after the new one takes
 * its place.
 */
public class TextViewHolderTelegram extends ViewHolder {

    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;

    public Activity activity;
    public TextView timeStamp;
    CardView AdsCard;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    public RelativeLayout relativeLayoutImgBg;
    @Nullable
    private NativeBannerAd mNativeBannerAd;

    private LinearLayout mAdView;
    /**
     * Set true the first time mAdView is put into the banner container; onAdLoaded adds the view
     * again whenever the current mAdView has no parent.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false by displayCustomizableBanners and set true by the first error handler that
     * switches network. For example, AdMob fails, so Facebook is tried; if Facebook then fails,
     * the flag is already true and no further load starts.
     */
    private boolean isBannerFallbackUsed;
    private UnifiedNativeAd mUnifiedNativeAd;
    private RelativeLayout mAdChoicesContainer;
    private RelativeLayout mNativeBannerAdContainer;

    @Nullable
    private AdChoicesView mAdChoicesView;

    UnifiedNativeAdView adView;
    int counter;
    public View viewMain;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    /**
     * True only when the in-app purchase status was false at construction; onBindViewHolder uses
     * it to decide whether ad rows try to show an ad.
     */
    boolean flagAdsShow = false;
    boolean status;

    /**
     * Looks up every child view once and reads the purchase status once, so flagAdsShow keeps the
     * value from construction time; displayAds still checks the status again each time it runs.
     */
    public TextViewHolderTelegram(final Activity activity, View itemView) {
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

        // Shuffles the shared static list in place each time a holder is constructed.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(activity);
        status = RemoveAds.isStatusInAppPurchase();

        // With the purchase active, the ad container is hidden up front and flagAdsShow stays
        // false, so ad rows never load anything.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }

    }

    @Override
    public void onBindViewHolder(Message msg) {

        // The cast assumes every message bound here carries TextContent; any other content type
        // throws ClassCastException.
        final TextContent tc = (TextContent) msg.getContent();
        nameView.setText(msg.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        timeStamp.setText(String.valueOf(msg.getTimeStamp()));
        userIcon.setImageBitmap(msg.getProfile());

        // The target activity is chosen by label in order: photo or GIF first, then sticker, then
        // video, then everything else. Because contains also covers exact matches, a label inside
        // longer text still matches, and text holding both the photo and video labels opens the
        // image screen.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The Intent takes ChatActivityTelegram.reference as its context, but it is
                    // started from this holder's activity.
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83C\uDFA5 Video") || tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Any text without a known media label, plain messages included, opens
                    // UserDataActivity.
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }

            }
        });
        // A view with its own click listener takes its own clicks, so taps on the text get the
        // same routing here that the bubble listener gives taps on the rest of the bubble.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                // Like the bubble listener, this one also matches a GIF label inside longer
                // text.
                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityTelegram.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }

            }
        });

        // Both branches set the visibility of the name, avatar, bubble and ad containers, so what
        // a row shows does not depend on what was bound to it before.
        if (msg.isAds()) {
            Log.e("yyyy", "**1111111111111");

            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);

            // There are three outcomes. With the purchase active, every ad container is hidden.
            // Without a network, only parentAdsContainer is hidden. Otherwise all three containers
            // are shown and a load starts.
            if (flagAdsShow) {

                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        // Exceptions from displayAds are dropped here, and the containers stay
                        // visible even when no ad was placed in them.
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

            // Message rows hide the outer ad containers; parentAdsContainer is left as it was.
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);

        }

    }

    /**
     * Checks the purchase status again at call time, then walks priorities 1 to 4. For example,
     * priority 1 "disable" and priority 2 "fan" gives displayCustomizableBanners("fan"). If all
     * four are "disable", nothing loads and the containers keep the visibility the caller set.
     */
    public void displayAds() {
        try {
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
                // The purchase became active after construction, so the ad block is hidden instead
                // of loaded.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /*
     * ******************************************Facebook Ads Start Work******************************************
     * Facebook Ads Start Work
     * */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        // Create native UI using the ad metadata.
        TextView adTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        // Every asset view is found inside the passed adView, the layout that
        // displayFacebookBannerAds inflated for this load.
        TextView adSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.AdIconView nativeAdIconView = (com.facebook.ads.AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The whole adView is registered with the icon view as the media view, and only the button
        // in the list receives ad clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Switches the visible layout to the Facebook slot and destroys any earlier banner ad. It
     * inflates a fresh banner layout without attaching it, so onAdLoaded attaches it later, and it
     * starts the load. The result arrives in onAdLoaded or onError.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // The container is looked up again on each call from the row's root view.
        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = activity.getLayoutInflater();
        mAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Clearing this makes onAdLoaded create a new AdChoices view for the newly inflated ad
        // layout instead of keeping the one tied to the old layout.
        mAdChoicesView = null;

        // The placement id comes from preferences under AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
        // with the string resource of the same name as the default.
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
                    // Each failure is logged to Flurry with its message before the single AdMob
                    // fallback.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Falls back to AdMob, once per displayCustomizableBanners call.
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
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        // The container holds only the current ad view, which is added once.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Drops any earlier registration of this ad before inflateAd registers the
                    // views again.
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices view is created once per newly inflated ad view, at
                        // index 0 of its container.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, activity);

                    // Set a Sample OnTouchListener on the Native Ad
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getId();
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

        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media before onAdLoaded fires.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /*
     * Facebook Ads End Work*/


    /*
     * ******************************************Google Ads Start Work******************************************
     * Google Ads Start Work
     * */

    public void displayGoogleBannerAds() {
        // Shows the AdMob slot and hides the Facebook slot before the load, so the slot stays
        // empty until an ad arrives.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id is read from preferences under "admob_small_banner_id", with the
        // KEY_ADMOB_BANNER resource as the default; the log line above reads the same value.
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    // The placeholder is looked up when the ad arrives, and a new ad layout is
                    // inflated with no parent for each loaded ad.
                    FrameLayout frameLayout = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The previous ad is destroyed only after the new one has filled its view;
                    // clearing the placeholder then leaves exactly one ad view in it.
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

        // Video creatives start muted; these options apply to every native ad this loader returns.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The listener is attached before build, so load failures from this loader reach
        // onAdFailedToLoad.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

                // Falls back to Facebook, once per displayCustomizableBanners call.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }

        }).build();

        // Starts the request; success arrives in onUnifiedNativeAdLoaded and failure in
        // onAdFailedToLoad.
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
        // The callback only passes onVideoEnd on to the default implementation.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view must be registered on the UnifiedNativeAdView before setNativeAd is
        // called at the end.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon is GONE and frees its space, while a missing advertiser below is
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
    /* Google Ads End Work*/

    public void displayCustomizableBanners(String AdPriorityString) {
        // Resetting the flag here gives each call one cross-network fallback, whichever network is
        // tried first.
        isBannerFallbackUsed = false;


        // Both the server-side small-banner switch and a network connection must be true;
        // otherwise the call does nothing and leaves the containers as they are.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity) && NetworkUtil.isNetworkAvailable(activity)) {

            // "fan" selects Facebook, "admob" selects AdMob, and any other value also goes to
            // AdMob in the final branch.
            if (AdPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    displayFacebookBannerAds();
                } catch (Exception e) {
                    // Only the Facebook branch logs the exception message; the AdMob branches drop
                    // exceptions.
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {
                }
            } else {
                // Unrecognized priority values, such as an unexpected server string, fall back to
                // the AdMob loader.
                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {
                }

            }
        }

    }
}
