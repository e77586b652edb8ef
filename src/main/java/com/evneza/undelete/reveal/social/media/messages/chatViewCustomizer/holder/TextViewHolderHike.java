/*
 * Binds one chat message to a row view. A normal message shows the sender name, the text, the
 * timestamp via String.valueOf and the avatar, and a tap opens a media or data screen chosen by a
 * label in the text. An ad row hides those views and fills its slot with a small native ad
 * instead. Ads run from the constructor through onBindViewHolder, displayAds and
 * displayCustomizableBanners, which picks Facebook or Google. Each loader's failure callback calls
 * the other network once, guarded by isBannerFallbackUsed, and only displayCustomizableBanners
 * resets that flag. Ads are skipped when RemoveAds reports a purchase or no network is available,
 * and the holder keeps the current Facebook and Google ad objects so that a newer load disposes of
 * the older one.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Activity.ChatActivityHike;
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

public class TextViewHolderHike extends ViewHolder {

    /**
     * Row views are looked up once in the constructor and reused on every bind of this holder.
     */
    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;
    public TextView timeStamp;
    public View viewMain;
    public RelativeLayout relativeLayoutMsgBg, relativeLayoutImgBg;
    /**
     * Serves as the context for preferences, inflation and ad requests, and starts the screens
     * opened by taps.
     */
    public Activity activity;
    /**
     * AdContainerParent and AdContainer are shown only for ad rows while ads are enabled; normal
     * rows hide both.
     */
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Inflated fresh for each Facebook display, and attached to the container only when that ad
     * loads.
     */
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set when the first loaded Facebook view is added and never cleared, so re-adding a later
     * view depends on the parent check in onAdLoaded.
     */
    private boolean isAdViewAdded;
    int counter;
    CardView AdsCard;
    /**
     * The Google ad view inflated for the latest loaded ad; it is replaced on each load.
     */
    UnifiedNativeAdView adView;
    /**
     * Holds the latest Google ad so that the previous one can be destroyed when a newer one
     * arrives.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    /**
     * Cleared only by displayCustomizableBanners, so each display allows a single hand-over
     * between the two networks.
     */
    private boolean isBannerFallbackUsed;

    /**
     * Reads the purchase status once. If it is set, the ad container is hidden and flagAdsShow
     * stays false, so ad rows bound later never request ads. Otherwise flagAdsShow allows ads on
     * ad rows.
     */
    public TextViewHolderHike(Activity activity, View view) {
        super(view);
        viewMain = view;
        this.activity = activity;
        nameView = view.findViewById(R.id.name);
        textView = view.findViewById(R.id.msg);
        userIcon = view.findViewById(R.id.avatar);
        timeStamp = view.findViewById(R.id.time);
        relativeLayoutMsgBg = view.findViewById(R.id.msg_bg);

        AdContainerParent = view.findViewById(R.id.parentTopView);
        AdContainer = view.findViewById(R.id.AdContainer);
        parentAdsContainer = view.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = view.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = view.findViewById(R.id.facebookAdsLayout);
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        // Preferences supply the ad unit ids that the Facebook and Google loaders read.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(this.activity);
        status = objectRemoveAds.isStatusInAppPurchase();

        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;

        }

    }

    /**
     * Gate for ad rows, fixed at construction from the purchase status.
     */
    boolean flagAdsShow = false;

    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    /**
     * Purchase status captured at construction; displayAds queries RemoveAds again on every call
     * instead of reading this.
     */
    boolean status;


    /**
     * Precondition: the message content is a TextContent, or the cast throws ClassCastException.
     * Both click listeners are replaced on every bind and capture this message's text, so a
     * recycled row opens the screen for its current message.
     */
    @Override
    public void onBindViewHolder(final Message msg) {
        final TextContent tc = (TextContent) msg.getContent();
        nameView.setText(msg.getFrom());
        textView.setText(tc.text);
        // The bubble is made visible first; the isAds branch below hides it again for ad rows.
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        timeStamp.setText(String.valueOf(msg.getTimeStamp()));

        userIcon.setImageBitmap(msg.getProfile());

        // Routes by label text: photo or GIF to the image screen, then sticker, then video,
        // else the user data screen. Photo is tested first, so a text holding both photo and
        // sticker labels opens images.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);

                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // A text that contains the photo or GIF label among other words also matches,
                    // because contains is tested as well. The intent carries no extras, so only
                    // the label decides which screen opens.
                    Intent intent = new Intent(ChatActivityHike.reference, UserImageActivity.class);

                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {

                    Intent intent = new Intent(ChatActivityHike.reference, UserStickersActivity.class);

                    activity.startActivity(intent);

                } else if (tc.text.equals("\uD83C\uDFA5 Video") || tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityHike.reference, UserVideoActivity.class);

                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityHike.reference, UserDataActivity.class);

                    activity.startActivity(intent);
                }


            }
        });

        // Unlike the bubble listener, this one matches video only by contains.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);

                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") ||
                        tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityHike.reference, UserImageActivity.class);

                    activity.startActivity(intent);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {

                    Intent intent = new Intent(ChatActivityHike.reference, UserStickersActivity.class);

                    activity.startActivity(intent);

                } else if (tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent intent = new Intent(ChatActivityHike.reference, UserVideoActivity.class);

                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityHike.reference, UserDataActivity.class);

                    activity.startActivity(intent);
                }
            }
        });

        // Ad rows hide the name, avatar and bubble. The ad slot is filled only when flagAdsShow is
        // set and a network is available. Without a network only parentAdsContainer is hidden, and
        // with ads disabled all three ad containers are hidden.
        if (msg.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);

            if (flagAdsShow) {

                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        // The containers are made visible before the request so that the loaded ad
                        // has a place to appear.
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
            // Normal rows restore the views that an earlier ad bind of this recycled holder may
            // have hidden, and hide AdContainerParent and AdContainer.
            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the four small-banner priority settings and passes the first one that is not "disable"
     * to displayCustomizableBanners; if all four are "disable", nothing is requested. Example:
     * priority 1 is "disable" and priority 2 is "fan", so displayCustomizableBanners("fan") runs
     * and priorities 3 and 4 are never read.
     */
    public void displayAds() {
        try {
            // The purchase is checked again here, so a purchase made after construction hides the
            // ad container on the next call.
            if (!objectRemoveAds.isStatusInAppPurchase()) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (AdPriorityString.equals("disable")) {

                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(activity);

                    if (AdPriorityString.equals("disable")) {

                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(activity);

                        if (AdPriorityString.equals("disable")) {

                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(activity);

                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }

                        } else {
                            displayCustomizableBanners(AdPriorityString);
                        }

                    } else {
                        displayCustomizableBanners(AdPriorityString);
                    }
                } else {
                    displayCustomizableBanners(AdPriorityString);
                }

            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fills the Facebook ad layout from the loaded ad and registers it. Only the call-to-action
     * button is passed as clickable, with nativeAdIconView as the icon view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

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
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Switches the slot to the Facebook layout, discards the previous request, inflates a new
     * unattached ad view and starts a load. The view is attached only in onAdLoaded, so after a
     * failure the container still holds whatever it showed before.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }


        mNativeBannerAdContainer = viewMain.findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = activity.getLayoutInflater();

        // attachToRoot is false, so the view gets no parent here; onAdLoaded's getParent check
        // relies on that.
        mAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);


        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        mAdChoicesView = null;

        // The unit id comes from preferences and falls back to the bundled string resource when no
        // value is stored.
        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        // Set a listener to get notified on changes or when the user interact with the ad.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                try {
                    // A Facebook failure hands over to Google, and a Google failure hands back to
                    // Facebook, once per display, so a second failure issues no further request.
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
                // Native ad is loaded and ready to be displayed
                // Race condition, load() called again before last ad was displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }


                    // The container holds only the current ad view, which is added once.
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        isAdViewAdded = true;
                        // removeAllViews drops the previous display's view so the container holds
                        // one ad. On a second display isAdViewAdded is already true, but the new
                        // mAdView has no parent, so this branch still runs.
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }


                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // AdChoices view is created for each newly inflated ad view, at index 0
                        // of its container.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        // Index 0 puts the icon before any other child of the AdChoices container.
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Show the ad once ad assets is loaded
                    inflateAd(mNativeBannerAd, mAdView, activity);
                    // The touch listener returns false, so it never consumes the event and touches
                    // still reach the registered views.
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
                // Native ad was clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Initiate a request to load an ad.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    /**
     * Switches the slot to the Google layout and builds a native ad loader for a single request.
     * The unit id comes from the preference admob_small_banner_id, with the bundled banner string
     * as the fallback.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);


        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Show the ad.
                            FrameLayout frameLayout =
                                    viewMain.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Inflated with no parent, and added to fl_adplaceholder only after it
                            // has been populated.
                            adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // The older ad is destroyed only after the new one is bound. The
                            // placeholder is then cleared so it shows just this ad view.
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

        // Video creatives in the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Log the failure and fall back to the Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // On the first Google load failure of a display the Facebook banner is tried.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }


            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Assigns the asset views to adView before setting their content, then hands the ad to the
     * view last, so the view binds to those assigned assets.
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
            // A missing icon is set to GONE and frees its space, while a missing advertiser below
            // is set to INVISIBLE and keeps its space.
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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);

    }

    /**
     * Starts a new display: it clears the fallback flag, then makes a request only if the
     * server-side small-banner status is on and a network is available. "fan" goes to Facebook,
     * while "admob" and any other value, such as an unrecognised string, go to Google.
     */
    public void displayCustomizableBanners(String adPriority) {
        isBannerFallbackUsed = false;

        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (adPriority.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adPriority);

                    try {
                        displayFacebookBannerAds();
                    } catch (Exception facebookAdsExceptions) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsExceptions.getMessage());
                    }
                } else if (adPriority.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adPriority);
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
