/*
 * Binds one chat row that shows either a text message or, for rows flagged as ads, a small native
 * banner. onBindViewHolder fills the bubble and sets click handlers that open an image, sticker,
 * video or general data screen, chosen by the label in the text. For ad rows it hides the message
 * views and calls displayAds, which picks a network name from four configured priority slots.
 * displayCustomizableBanners turns that name into a Facebook Audience Network or Google Mobile Ads
 * request. Each network's failure handler tries the other, and the shared isBannerFallbackUsed
 * flag allows one switch per attempt.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Activity.ChatActivityWeChat;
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
 * Text message bubble for WeChat chats; ad rows show a native banner instead.
 */
public class TextViewHolderWeChat extends ViewHolder {
    public ImageView userIcon;
    public TextView textView;
    public TextView timeStamp;
    public TextView nameView;
    /**
     * Root of the row layout; every view lookup goes through it, including the ad containers found
     * later in displayFacebookBannerAds and displayGoogleBannerAds.
     */
    public View viewMain;
    public RelativeLayout relativeLayoutMsgBg;
    /**
     * AdContainerParent and AdContainer are made visible together for ad rows and hidden together
     * for message rows.
     */
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    int counter;
    public RelativeLayout relativeLayoutImgBg;
    CardView AdsCard;
    public Activity activity;
    /**
     * Looked up again on each Facebook request; mAdView is placed in it only after a banner has
     * loaded.
     */
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    /**
     * The current Facebook request, destroyed before a new one is created; onAdLoaded ignores
     * callbacks from any other ad object.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Reset to null whenever a fresh mAdView is inflated, so the AdChoices icon is added once to
     * each new layout.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    UnifiedNativeAdView adView;
    
    /**
     * Set when mAdView is first attached; together with the getParent check, a newly inflated
     * mAdView with no parent is still attached.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared at the start of each displayCustomizableBanners call and set by whichever network
     * fails first, e.g. Facebook fails, AdMob is tried, AdMob fails, and no third request follows.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Last loaded AdMob ad, kept so it can be destroyed when a newer ad replaces it.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    /**
     * True only when the purchase check in the constructor returned false; decides whether ad rows
     * request ads at all.
     */
    boolean flagAdsShow = false;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    /**
     * Source of the ad unit ids; string resources serve as defaults when a key is missing.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    boolean status;

    /**
     * Resolves all row views once and reads the purchase status a single time, so flagAdsShow
     * never changes for an existing holder, while displayAds rechecks the status on each call.
     */
    public TextViewHolderWeChat(Activity activity, View itemView) {
        super(itemView);
        viewMain = itemView;

        this.activity = activity;
        nameView = (TextView) viewMain.findViewById(R.id.name);
        textView = (TextView) viewMain.findViewById(R.id.msg);
        userIcon = (ImageView) viewMain.findViewById(R.id.avatar);
        timeStamp = (TextView) viewMain.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) viewMain.findViewById(R.id.msg_bg);
        AdContainerParent = (RelativeLayout) viewMain.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) viewMain.findViewById(R.id.AdContainer);
        parentAdsContainer = (RelativeLayout) viewMain.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) viewMain.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) viewMain.findViewById(R.id.facebookAdsLayout);
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(this.activity);
        status = RemoveAds.isStatusInAppPurchase();

        // When the purchase status is true, the ad container starts hidden and flagAdsShow stays
        // false, so onBindViewHolder hides every ad container on ad rows.
        if (status) {
            // App is pro ,don't show ads
            AdContainer.setVisibility(View.GONE);
        } else {
            //  App is not pro,   show ads
            flagAdsShow = true;

        }
    }

    @Override
    public void onBindViewHolder(final Message message) {
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // The timestamp is shown as its raw number through String.valueOf, with no date
        // formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());

        // The branches are checked in order: text with the Photo or GIF label opens
        // UserImageActivity, then the Sticker label opens UserStickersActivity, then the Video
        // label opens UserVideoActivity, and anything else opens UserDataActivity. Text holding
        // both the Photo and Video labels therefore opens the image screen.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                // Here the GIF label also matches inside longer text, as in the text view handler
                // below.
                if (tc.text.equals("\ud83d\udcf7 Photo") || tc.text.equals("\ud83d\udc7e GIF")
                        || tc.text.contains("\ud83d\udcf7 Photo") || tc.text.contains("\ud83d\udc7e GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The intent is built with the static ChatActivityWeChat.reference as its
                    // context but started from this holder's activity.
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\ud83d\udc9f Sticker") || tc.text.contains("\ud83d\udc9f Sticker")) {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\ud83c\udfa5 Video") || tc.text.contains("\ud83c\udfa5 Video")) {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }


            }
        });
        // This handler uses the same routing as the bubble: a GIF label anywhere in the text
        // counts as a photo.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                if (tc.text.equals("\ud83d\udcf7 Photo") || tc.text.equals("\ud83d\udc7e GIF")
                        || tc.text.contains("\ud83d\udcf7 Photo") || tc.text.contains("\ud83d\udc7e GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("\ud83d\udc9f Sticker") || tc.text.contains("\ud83d\udc9f Sticker")) {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.contains("\ud83c\udfa5 Video")) {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityWeChat.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Ad rows hide the name, avatar and bubble, so only the banner area of the row remains.
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);

            if (flagAdsShow) {

                // Without a network only the outer ads container is hidden. Any exception while
                // showing the ad is caught, so a failed ad does not stop the bind.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);

                        displayAds();

                    } catch (Exception ex) {

                    }

                } else {
                    parentAdsContainer.setVisibility(View.GONE);
                }

            } else {
                // With ads turned off, all three ad containers are hidden for this row.
                AdContainerParent.setVisibility(View.GONE);
                AdContainer.setVisibility(View.GONE);
                parentAdsContainer.setVisibility(View.GONE);

            }

        } else {
            Log.e("yyyy", "**2222222222");
            // Visibilities are set in both branches, so the row is correct whichever kind of row
            // it showed before.
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Rechecks the purchase status, then uses the first of four priority slots whose value is not
     * "disable". For example, slot 1 "disable" and slot 2 "fan" lead to
     * displayCustomizableBanners("fan"). If all four slots are "disable", no request is made.
     */
    public void displayAds() {

        try {
            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);


                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);


                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {


                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(activity);


                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2);
                    } else {


                        String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(activity);


                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3);
                        } else {


                            String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(activity);


                            if (!AdPriorityString4.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString4);
                            }

                        }
                    }
                }
            } else {
                // The purchase status is true at call time, so the whole ads area is hidden.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fills the Facebook banner layout from the ad's metadata. The call-to-action button keeps its
     * space but turns INVISIBLE when the ad has none. It is the only view registered as clickable,
     * and nativeAdIconView is passed as the ad's icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the row to the Facebook layout, destroys any earlier request, inflates a fresh
     * banner layout and starts an asynchronous load. The layout is attached only in onAdLoaded.
     * The placement id comes from prefs, with a string resource as its default.
     */
    public void displayFacebookBannerAds() {


        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);
        // Inflated with the container only for layout params and not attached, so the container
        // keeps its earlier contents until an ad arrives.
        mAdView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        mAdChoicesView = null;


        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));

        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // On error the request falls back to AdMob. AdMob's failure handler in turn falls
                // back to Facebook. Only one fall-back is made per displayCustomizableBanners call.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                try {
                    // The failure is reported to Flurry with the SDK's error message before the
                    // AdMob attempt.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Fall back to AdMob
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // A callback from an ad that a newer request has replaced is dropped, so an
                    // old banner cannot overwrite the current one.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }

                    // The container holds only the current mAdView, which is added once.
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // Added at index 0 so the icon comes first in its container; this happens
                        // once per inflated layout, because mAdChoicesView is reset whenever
                        // mAdView is recreated.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, activity);


                    // Returns false, so the touch is not consumed and the ad's own click handling
                    // still runs; the ACTION_DOWN branch only reads the view id.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent e) {

                            if (e.getAction() == MotionEvent.ACTION_DOWN) {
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
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    /**
     * Switches the row to the AdMob layout and builds an AdLoader for a unified native ad, with
     * video starting muted. The unit id comes from prefs or the KEY_ADMOB_BANNER resource. A
     * loaded ad is shown in fl_adplaceholder, and a failed load calls displayFacebookBannerAds at
     * most once per attempt.
     */
    public void displayGoogleBannerAds() {


        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id",
                activity.getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            FrameLayout frameLayout =
                                    viewMain.findViewById(R.id.fl_adplaceholder);


                            Log.e("WhatsError", "111111111111----------------adView   | ");

                            // Inflated with no parent; the view is attached to the placeholder
                            // only after it has been filled.
                            adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);

                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            // The new ad is filled first and the previous ad destroyed only
                            // afterwards, so the placeholder's contents are swapped in one step by
                            // removeAllViews and addView.
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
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

                // Fall back to Facebook
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        })
                .build();

        // The request starts asynchronously; results arrive in the loaded listener or in
        // onAdFailedToLoad.
        adLoader.loadAd(new AdRequest.Builder().build());


    }


    /**
     * Binds the asset views of the layout to the AdMob ad and sets their content. setNativeAd
     * comes last, after every asset view has been registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        VideoController vc = nativeAd.getVideoController();


        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });


        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The casts below require the layout to use TextView for headline, body and advertiser,
        // Button for the call to action and ImageView for the icon.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and advertiser may be missing, so hide their views then.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser is made INVISIBLE, keeping its space in the layout, while a missing
        // icon above is made GONE.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Tells the Google Mobile Ads SDK that the native ad view is populated with this ad.
        adView.setNativeAd(nativeAd);


    }

    /**
     * Starts one ad attempt. It clears the fallback flag and requests an ad only if the server
     * status for small banners is on and a network is available. "fan" selects Facebook, while
     * "admob" or any other value, such as an unknown name, selects AdMob. Exceptions while
     * starting a request are caught here, and only the Facebook branch logs them.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        isBannerFallbackUsed = false;

        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity) && NetworkUtil.isNetworkAvailable(activity)) {
            if (AdPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    displayFacebookBannerAds();
                } catch (Exception ex) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());
                }

            } else if (AdPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try {
                    displayGoogleBannerAds();
                } catch (Exception ex) {


                }
            } else {
                try {
                    displayGoogleBannerAds();
                } catch (Exception ex) {


                }
            }
        }
    }
}
