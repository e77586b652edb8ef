/*
 * Binds one chat message row: it fills in the name, text, time and avatar, and sends taps on the
 * bubble or the text to an image, sticker, video or general data screen, chosen by markers in the
 * text. Rows flagged as ads hide the message parts and load a small native ad instead. Ad loading
 * runs from displayAds to displayCustomizableBanners and then to the Facebook Audience Network
 * loader or the AdMob loader. Each loader can hand over once to the other on failure, through the
 * shared isBannerFallbackUsed flag. Fields keep the ad objects now shown, so a later load can
 * destroy or replace them.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity.ChatActivityLinkedin;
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

public class TextViewHolderLinkedin extends ViewHolder {

    public View viewMain;
    int counter;
    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;
    public TextView timeStamp;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout relativeLayoutImgBg;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;

    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set once in the constructor and true only when the in-app purchase status was false then;
     * onBindViewHolder reads it to decide whether ad rows try to load anything.
     */
    boolean flagAdsShow = false;
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    public Activity activity;
    CardView AdsCard;
    /**
     * Purchase status captured at construction; a later change is not seen by onBindViewHolder,
     * although displayAds reads the status again.
     */
    boolean status;
    UnifiedNativeAdView adView;
    /**
     * Tracks whether the current Facebook ad view has been put into its container; onAdLoaded also
     * checks the view's parent, so a freshly inflated view is still added.
     */
    private boolean isAdViewAdded;
    /**
     * Limits network hand-over to one per displayCustomizableBanners call, which resets it to
     * false; each failure callback sets it before switching networks, so a Facebook error followed
     * by an AdMob error stops after two attempts.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The AdMob ad currently shown, kept so that it can be destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    public TextViewHolderLinkedin(Activity activity, View itemView) {
        super(itemView);
        this.viewMain = itemView;
        this.activity = activity;
        nameView =  itemView.findViewById(R.id.name);
        textView =  itemView.findViewById(R.id.msg);
        userIcon =  itemView.findViewById(R.id.avatar);
        timeStamp =  itemView.findViewById(R.id.time);
        relativeLayoutMsgBg = itemView.findViewById(R.id.msg_bg);
        AdContainerParent = itemView.findViewById(R.id.parentTopView);
        AdContainer = itemView.findViewById(R.id.AdContainer);
        parentAdsContainer = itemView.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = itemView.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = itemView.findViewById(R.id.facebookAdsLayout);
        // Reorders a shared static list in place every time a holder is created, so any code
        // reading that list sees the new order.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();
        // The RemoveAds object is created before the static purchase status is read on the next
        // line.
        objectRemoveAds = new RemoveAds(activity);
        status = RemoveAds.isStatusInAppPurchase();

        // With a purchase recorded, the ad container is hidden for good and flagAdsShow stays
        // false.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }


    }

    @Override
    public void onBindViewHolder(Message message) {
        // The message content is cast directly, so this holder must only be bound to messages
        // whose content is a TextContent.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);



        // Shows the String.valueOf form of the stored time stamp, with no date formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());
        // Listeners are set again on every bind and capture this bind's tc, so a recycled holder
        // routes taps by the message it now shows.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);

                // Photo and GIF markers are checked first, so text containing both a Photo marker
                // and a Video marker opens the image screen, not the video screen.
                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The intent is built with the chat activity's static reference as its context
                    // but is started from this holder's activity.
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83C\uDFA5 Video") || tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                // Like the bubble listener, this one also matches a GIF marker embedded inside
                // longer text, so a tap on the text and a tap on the bubble open the same screen.
                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityLinkedin.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });


        // Ad rows reuse the same layout: the name, avatar and bubble are hidden and the ad
        // containers are shown in their place.
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);
            if (flagAdsShow) {
                boolean network = NetworkUtil.isNetworkAvailable(activity);
                if (network) {
                    // Any exception while showing or loading is swallowed, leaving the containers
                    // visible but possibly empty.
                    try {

                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        displayAds();
                    } catch (Exception e) {

                    }
                } else {
                    // Only the outer ads container is hidden offline; AdContainerParent and
                    // AdContainer keep whatever visibility an earlier bind gave them.
                    parentAdsContainer.setVisibility(View.GONE);
                }
            } else {
                AdContainerParent.setVisibility(View.GONE);
                AdContainer.setVisibility(View.GONE);
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            Log.e("yyyy", "**2222222222");
            // The non-ad branch hides AdContainerParent and AdContainer but leaves
            // parentAdsContainer as an earlier bind set it.
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Walks four priority settings in order and passes the first one that is not "disable" to
     * displayCustomizableBanners; for example, priority 1 "disable" and priority 2 "fan" loads a
     * Facebook ad. If all four are "disable", nothing loads.
     */
    public void displayAds() {
        try {

            // The purchase status is read again here, so a purchase made after construction still
            // hides the ads container.
            if (!RemoveAds.isStatusInAppPurchase()) {
                final String adsPriority1SmallBanner = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + adsPriority1SmallBanner);
                // A null priority value throws inside the try and is swallowed, so no ad loads for
                // this row.
                if (!adsPriority1SmallBanner.equals("disable")) {
                    displayCustomizableBanners(adsPriority1SmallBanner);
                } else {
                    final String adsPriority2SmallBanner = AdsUtils.getAdsPriority2SmallBanner(activity);
                    if (!adsPriority2SmallBanner.equals("disable")) {
                        displayCustomizableBanners(adsPriority2SmallBanner);
                    } else {
                        final String adsPriority3SmallBanner = AdsUtils.getAdsPriority3SmallBanner(activity);
                        if (!adsPriority3SmallBanner.equals("disable")) {
                            displayCustomizableBanners(adsPriority3SmallBanner);
                        } else {
                            final String adsPriority4SmallBanner = AdsUtils.getAdsPriority4SmallBanner(activity);
                            if (!adsPriority4SmallBanner.equals("disable")) {
                                displayCustomizableBanners(adsPriority4SmallBanner);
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
     * Fills the inflated Facebook ad view from the ad's metadata and registers it so that only the
     * call-to-action button counts as a click.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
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

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the ad's media view, so the Audience Network SDK draws the ad
        // icon into it.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    /**
     * Shows the Facebook layout, hides the AdMob layout, and starts an asynchronous load whose
     * callbacks fill the container or fall back to AdMob.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // The previous native banner is destroyed before its field is replaced, so only one
        // Facebook ad per holder stays alive.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = viewMain.findViewById(R.id.native_banner_ad_container);
        // A new ad view is inflated on every call without attaching it; onAdLoaded attaches it,
        // which is why it has no parent until then.
        mAdView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Cleared because the new ad view's AdChoices container is empty; onAdLoaded creates a
        // fresh AdChoicesView for it.
        mAdChoicesView = null;
        // The placement id comes from preferences under AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
        // with the string resource as the default.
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
                    // A Facebook load error falls through to AdMob. AdMob's own failure calls back
                    // into displayFacebookBannerAds, but only one hand-over is made per
                    // displayCustomizableBanners call.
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
                    // Ignores callbacks from an ad that has since been replaced by a newer call,
                    // so a late load cannot fill the container with stale content.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // The container holds only the current ad view, which is added once.
                    // Repeated loads replace the old view instead of stacking views.
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Clears any earlier registration of this ad before inflateAd registers the
                    // view again.
                    mNativeBannerAd.unregisterView();
                    // The AdChoices view is created once per newly inflated ad view and inserted
                    // at index 0 of its container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    inflateAd(mNativeBannerAd, mAdView, activity);
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {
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
        });
        // MediaCacheFlag.ALL asks the SDK to download the ad's media before it reports the ad as
        // loaded.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the AdMob layout, hides the Facebook layout, and requests one unified native ad; a
     * failure falls back once to Facebook.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id is read from preferences under "admob_small_banner_id", with the banner
        // string resource as the default.
        AdLoader.Builder builder = new AdLoader.Builder(activity,
                prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {

                    FrameLayout frameLayout = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");

                    // Each loaded ad gets a newly inflated view with no parent; the view is
                    // attached to the placeholder only after it has been populated.
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The previous AdMob ad is destroyed only after the new one is populated, then
                    // replaced in the field, so exactly one stays referenced.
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

        // Video assets in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Together with the Facebook onError handler, this allows at most one switch
                // between networks per displayCustomizableBanners call.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the asset views with the ad view first, fills them from the ad, and calls
     * setNativeAd last so the SDK sees the populated views.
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
        // A missing icon collapses its view with GONE, while a missing advertiser below only goes
        // INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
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
        adView.setNativeAd(nativeAd);
    }

    /**
     * Selects the network for one priority string: "fan" loads Facebook, and "admob" or any other
     * value loads AdMob. Nothing happens when the server flag is off or the device is offline, and
     * container visibility is left as it was.
     */
    public void displayCustomizableBanners(String adsPriorityString) {
        // Reset here so that each new display attempt may fall back to the other network once.
        isBannerFallbackUsed = false;
        boolean serverStatus = AdsUtils.getAdsStatusFromServerSmallBanner(activity);
        if (serverStatus) {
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
                    // Any other ad network type falls back to AdMob.
                    try {
                        displayGoogleBannerAds();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


}
