/*
 * Binds one chat message to a row, either as a text message or as a slot for a small native ad.
 * For text rows it fills in the sender, text, timestamp and avatar. Taps on the bubble or the text
 * open an image, sticker, video or data screen, chosen from labels in the text. For ad rows,
 * onBindViewHolder calls displayAds, which calls displayCustomizableBanners, which loads a
 * Facebook Audience Network or AdMob banner. A failure on either network starts the other network
 * once per call, tracked by isBannerFallbackUsed. The ad fields persist on the holder between
 * binds, so each new load first destroys the ad it replaces.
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

public class TextViewHolderWhatsApp extends ViewHolder {
    public TextView nameView, textView, timeStamp;
    public ImageView userIcon;
    public RelativeLayout relativeLayoutMsgBg, relativeLayoutImgBg;
    public View viewMain;

    /**
     * Serves as the context for preferences, inflation and starting screens.
     */
    public Activity activity;

    /**
     * The display methods toggle googleAdsLayout and facebookAdsLayout so that only the network
     * being loaded is visible inside parentAdsContainer.
     */
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    /**
     * Holds the AdMob view inflated by the most recent successful load; each load replaces it.
     */
    UnifiedNativeAdView adView;

    /**
     * Purchase status, read once when the holder is built.
     */
    boolean status;
    RemoveAds objectRemoveAds;

    CardView AdsCard;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;


    /**
     * Set to true only when no purchase was recorded at construction. A purchase made later is
     * caught only by the re-check inside displayAds.
     */
    boolean flagAdsShow = false;

    int counter;


    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;

    private RelativeLayout mAdChoicesContainer, mNativeBannerAdContainer;
    private LinearLayout mAdView;
    /**
     * The AdChoices icon for the current Facebook ad view. It is nulled whenever a new view is
     * inflated so that onAdLoaded builds a fresh icon.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * The current Facebook ad. It is destroyed before a replacement is created, and onAdLoaded
     * compares against it to drop callbacks from older ads.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Stays true after the first add, so later adds depend on the parent check in onAdLoaded.
     */
    private boolean isAdViewAdded;
    /**
     * Reset by displayCustomizableBanners and set by whichever failure callback hands over first.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The previous AdMob ad, destroyed when a newer one arrives.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    public TextViewHolderWhatsApp(Activity activity, View view) {
        super(view);
        this.viewMain = view;
        this.activity = activity;
        nameView = (TextView) view.findViewById(R.id.name);
        textView = (TextView) view.findViewById(R.id.msg);
        userIcon = (ImageView) view.findViewById(R.id.avatar);
        timeStamp = (TextView) view.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) view.findViewById(R.id.msg_bg);
        AdContainerParent = (RelativeLayout) view.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) view.findViewById(R.id.AdContainer);
        parentAdsContainer = (RelativeLayout) view.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) view.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) view.findViewById(R.id.facebookAdsLayout);
        // Reshuffles the shared static list on ChatActivityWhatsApp every time a holder is
        // constructed; nothing else in this class reads it.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

        // Ad unit ids are read from these default preferences, with string resources as fallbacks.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();


        objectRemoveAds = new RemoveAds(activity);
        status = RemoveAds.isStatusInAppPurchase();
        // After a purchase, the ad container is hidden up front and flagAdsShow stays false, so ad
        // rows take the hide-everything branch when bound.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }

    }

    @Override
    public void onBindViewHolder(final Message message) {
        // The content must be a TextContent; any other type throws ClassCastException here.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // The timestamp is shown as a raw number string, with no date formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());


        // Taps do nothing while ChatActivityWhatsApp.reference is null. Without read-storage
        // permission, a tap only requests it, so the user must tap again after granting.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChatActivityWhatsApp.reference != null) {
                    if (ChatActivityWhatsApp.reference.isReadStorageAllowed()) {
                        Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                        // The equals checks are covered by the contains checks, so the match is
                        // effectively a substring test. Order decides ties: a text holding both
                        // the Photo and the Video label opens UserImageActivity, because photo and
                        // GIF are tested first. The intent uses reference as its context but is
                        // started through this holder's activity.
                        if (tc.text.equals("\ud83d\udcf7 Photo") || tc.text.equals("\ud83d\udc7e GIF")
                                || tc.text.contains("\ud83d\udcf7 Photo") || tc.text.contains("\ud83d\udc7e GIF")) {
                            Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserImageActivity.class);
                            activity.startActivity(intent);
                        } else if (tc.text.equals("\ud83d\udc9f Sticker") || tc.text.contains("\ud83d\udc9f Sticker")) {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserStickersActivity.class);
                            activity.startActivity(intent);
                        } else if (tc.text.equals("\ud83c\udfa5 Video") || tc.text.contains("\ud83c\udfa5 Video")) {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserVideoActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserDataActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        ChatActivityWhatsApp.reference.requestStoragePermission();
                    }
                }

            }

        });


        // Same routing as the bubble, except that video is matched only by contains.
        textView.setOnClickListener(new View.OnClickListener() {
            // The text view gets its own listener because, once clickable, it takes taps on the
            // text itself, and those taps do not reach the bubble's listener.
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                if (ChatActivityWhatsApp.reference != null) {
                    if (ChatActivityWhatsApp.reference.isReadStorageAllowed()) {
                        if (tc.text.equals("\ud83d\udcf7 Photo") || tc.text.equals("\ud83d\udc7e GIF") ||
                                tc.text.contains("\ud83d\udcf7 Photo") ||
                                tc.text.contains("\ud83d\udc7e GIF")) {
                            Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserImageActivity.class);
                            activity.startActivity(intent);
                        } else if (tc.text.equals("\ud83d\udc9f Sticker") || tc.text.contains("\ud83d\udc9f Sticker")) {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserStickersActivity.class);
                            activity.startActivity(intent);
                        } else if (tc.text.contains("\ud83c\udfa5 Video")) {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserVideoActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChatActivityWhatsApp.reference, UserDataActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        ChatActivityWhatsApp.reference.requestStoragePermission();
                    }
                }

            }

        });


        // Ad rows reuse the chat row layout, hiding the name, the avatar and the bubble.
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");

            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);
            // flagAdsShow comes from the purchase check in the constructor.
            if (flagAdsShow) {
                //-----------------Check There is a Internet or not-----------------------//
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    // Any exception from displayAds is swallowed, leaving the containers visible
                    // but possibly empty.
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        displayAds();
                    } catch (Exception e) {

                    }
                } else {

                    // When offline, only parentAdsContainer is hidden; AdContainerParent and
                    // AdContainer keep the visibility they had before.
                    parentAdsContainer.setVisibility(View.GONE);
                }
            } else {
                AdContainerParent.setVisibility(View.GONE);
                AdContainer.setVisibility(View.GONE);
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            // Each text bind sets visibility both ways. A holder bound to an ad row earlier
            // therefore shows its chat views again and hides the ad containers.
            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Walks four priority slots from AdsUtils and passes the first value that is not "disable" to
     * displayCustomizableBanners. For example, if slot 1 is "disable" and slot 2 is "admob", the
     * call gets "admob" and slots 3 and 4 are never read. If all four are "disable", nothing
     * loads. A null string would throw at equals and be swallowed by the outer catch.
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
                // A purchase recorded after construction is caught here and hides the ad area.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            /** No need to display any Ad. */
        }
    }

    /// google And Facebook Ads

    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {


        // Fills the inflated Facebook unit view. It runs from onAdLoaded only after the view is
        // attached and the AdChoices icon has been added.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);

        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's layout space, so the banner does not
        // reflow when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is registered as clickable. The icon view is passed
        // separately as the ad's icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Each call destroys the previous Facebook ad, inflates a new unit view and creates a new ad.
     * The placement id is read from preferences, with the string resource as the default. Because
     * the view is inflated with attachToRoot false, it is onAdLoaded that adds it to the
     * container.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Release the previous native banner ad.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Looked up from the row view on every call rather than cached.
        mNativeBannerAdContainer = viewMain.findViewById(R.id.native_banner_ad_container);

        //--------------------- Initialise the remaining views------------------------

        mAdView = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background,
                        mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Clearing this is required, because onAdLoaded creates an AdChoices icon only when the
        // field is null, and the freshly inflated container is empty.
        mAdChoicesView = null;

        // Create native banner ad.
        mNativeBannerAd = new NativeBannerAd(
                activity, prefs.getString(
                AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        // The listener methods run later, when the SDK delivers the result, after this method has
        // returned.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the failure locally and to Flurry before the single hand-over to AdMob
                // below.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure hands over to AdMob, and AdMob's failure listener hands
                    // back to Facebook, but only one hand-over is made per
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
                    // Compared by identity: a callback from an ad that a later call has destroyed
                    // and replaced is ignored.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        // The container holds only the current ad view, which is added once.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregistering before inflateAd registers the views again keeps the ad bound
                    // only to the current views.
                    mNativeBannerAd.unregisterView();

                    // The AdChoices icon is created once per newly inflated ad view and placed
                    // first in its container.
                    if (mAdChoicesView == null) {
                        // Add the Ad choices icon
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Setting ad Data
                    inflateAd(mNativeBannerAd, mAdView, activity);

                    // Reads the view id on ACTION_DOWN without using it. Returning false leaves
                    // the touch unconsumed, so normal click handling still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent e) {
                            if (e.getAction() == MotionEvent.ACTION_DOWN) {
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

        // load the ad.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    /**
     * Loads an AdMob unified native ad. The ad unit id comes from the "admob_small_banner_id"
     * preference, with the resource string as the default; the same lookup is also logged.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString(
                "admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString(
                "admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        // On success, a fresh view is inflated and populated before the previous ad is destroyed.
        // The placeholder is then cleared so it holds only the new view.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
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


        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure listener mirrors the Facebook error path and hands over once to Facebook.
        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Counterpart of the Facebook error path; see the note there on the single
                // hand-over.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();


        // A plain request with no targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);


    }

    /**
     * Binds the asset views first, then fills them, and calls setNativeAd last. The video callback
     * only passes through to the default behaviour.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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


        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon collapses its space with GONE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser keeps its space with INVISIBLE, so the other text does not shift.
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
     * Resetting the fallback flag allows one cross-network hand-over per call. Nothing loads when
     * the server flag is off or the device is offline, and the containers stay as the caller left
     * them. "fan" selects Facebook; "admob" and any other value (for example "xyz") select AdMob.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        isBannerFallbackUsed = false;

        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {//If server value is true it will be applied

            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (AdPriorityString.equals(("fan"))) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        // Only synchronous exceptions from starting the load are caught here.
                        // Failures reported later arrive through the listener's onError.
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }


                } else if (AdPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                    try {
                        displayGoogleBannerAds();

                    } catch (Exception e) {

                    }
                }else {
                    try {
                        displayGoogleBannerAds();

                    } catch (Exception e) {

                    }

                }
            }//Network Condition check

        }//Server Condition check


    }


}
