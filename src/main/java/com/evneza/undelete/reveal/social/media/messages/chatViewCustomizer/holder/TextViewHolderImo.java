/*
 * Binds one chat row in a list. A row is either a text message or an ad slot. Tapping a message
 * opens an image, sticker, video or general data screen, chosen by the message text. An ad slot
 * loads a small native banner. The constructor looks up the views, reads shared preferences and
 * decides once, from the in-app purchase status, whether ads may show. For ad rows,
 * onBindViewHolder calls displayAds, which takes the first of four priority settings not set to
 * "disable" and passes it to displayCustomizableBanners; that starts the Facebook or AdMob loader,
 * and each loader's failure callback can start the other one once, guarded by the shared
 * isBannerFallbackUsed flag.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity.ChatActivityImo;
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
 * Holds the view references for one row. It also keeps the last loaded Facebook and AdMob ads in
 * fields, so a later load can destroy the earlier ad before replacing it.
 */
public class TextViewHolderImo extends ViewHolder {

    public Activity activity;
    public View viewMain;
    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;
    public TextView timeStamp;
    public RelativeLayout relativeLayoutImgBg;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    int counter;
    /**
     * Set true in the constructor only when the purchase status is not set; onBindViewHolder reads
     * it to decide whether an ad row shows its containers or hides them.
     */
    boolean flagAdsShow = false;
    UnifiedNativeAdView adView;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;
    /**
     * Default shared preferences; the ad unit ids are read from here, with string resources as the
     * default values.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    /**
     * Purchase status captured once at construction; displayAds checks the status again on each
     * display.
     */
    boolean status;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private com.facebook.ads.AdChoicesView mAdChoicesView;
    /**
     * Tracks whether mAdView was added to mNativeBannerAdContainer; onAdLoaded also re-adds it
     * when the view has lost its parent.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both networks' failure callbacks. It is cleared at the start of each display and
     * set on the first failure, so Facebook and AdMob cannot keep handing off to each other.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The AdMob ad currently shown, kept so it can be destroyed when a newer one arrives.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    CardView AdsCard;

    /**
     * Expects itemView to hold every id looked up below, since the bind and ad code use these
     * views without null checks.
     */
    public TextViewHolderImo(Activity activity, View itemView) {
        super(itemView);

        viewMain = itemView;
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


        // Shuffles, in place, the static list held by ChatActivityWhatsApp each time a holder is
        // created; nothing else in this class reads that list.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(activity);
        status = objectRemoveAds.isStatusInAppPurchase();
        // When the purchase status is set, the ad container is hidden and flagAdsShow stays false,
        // so ad rows later hide every ad container.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        }
        else {
            flagAdsShow = true;
        }

    }

    @Override
    public void onBindViewHolder(final Message message) {

        // Assumes the message content is a TextContent; any other content type throws
        // ClassCastException here.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // The raw timestamp value is shown as a number, with no date formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());


        // Tapping the bubble routes by marker text. Text containing the photo or GIF marker opens
        // UserImageActivity, the sticker marker opens UserStickersActivity, the video marker opens
        // UserVideoActivity, and anything else opens UserDataActivity. The equals checks are
        // covered by the contains checks, so a marker anywhere in the text is enough, and photo
        // wins when several markers appear.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);

                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The Intent is built from the static ChatActivityImo.reference context but
                    // started from this holder's activity, so that static reference must be
                    // non-null when the user taps.
                    Intent it = new Intent(ChatActivityImo.reference, UserImageActivity.class);
                    activity.startActivity(it);
                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent it = new Intent(ChatActivityImo.reference, UserStickersActivity.class);
                    activity.startActivity(it);
                } else if (tc.text.equals("\uD83C\uDFA5 Video") || tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent it = new Intent(ChatActivityImo.reference, UserVideoActivity.class);
                    activity.startActivity(it);
                } else {
                    Intent it = new Intent(ChatActivityImo.reference, UserDataActivity.class);
                    activity.startActivity(it);
                }

            }
        });

        // Same routing for taps on the text itself. For video only the contains check is used,
        // which gives the same result as the bubble listener.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);

                if (tc.text.equals("\uD83D\uDCF7 Photo") || tc.text.equals("\uD83D\uDC7E GIF") || tc.text.contains("\uD83D\uDCF7 Photo") || tc.text.contains("\uD83D\uDC7E GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent it = new Intent(ChatActivityImo.reference, UserImageActivity.class);
                    activity.startActivity(it);

                } else if (tc.text.equals("\uD83D\uDC9F Sticker") || tc.text.contains("\uD83D\uDC9F Sticker")) {
                    Intent it = new Intent(ChatActivityImo.reference, UserStickersActivity.class);
                    activity.startActivity(it);
                } else if (tc.text.contains("\uD83C\uDFA5 Video")) {
                    Intent it = new Intent(ChatActivityImo.reference, UserVideoActivity.class);
                    activity.startActivity(it);
                } else {
                    Intent it = new Intent(ChatActivityImo.reference, UserDataActivity.class);
                    activity.startActivity(it);
                }
            }
        });

        // Ad rows hide the name, avatar and bubble so the row shows only the banner.
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);


            if (flagAdsShow) {
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        // Containers are made visible before displayAds so a loaded ad has a place
                        // to appear; any exception from the load is caught and ignored here.
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        displayAds();
                    } catch (Exception e) {

                    }
                } else {
                    // Offline, only the outer ads container is hidden; AdContainerParent and
                    // AdContainer keep the visibility they had before.
                    parentAdsContainer.setVisibility(View.GONE);
                }
            } else {
                // Ads were turned off at construction, so all three ad containers are hidden.
                AdContainerParent.setVisibility(View.GONE);
                AdContainer.setVisibility(View.GONE);
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            // Message rows hide the ad containers, so a recycled ad row shows only the message.
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Example: slot 1 is "disable" and slot 2 is "fan", so "fan" is passed on and slots 3 and 4
     * are never read. When all four slots are "disable", no loader runs and the containers stay as
     * onBindViewHolder set them.
     */
    public void displayAds() {

        try {

            // Purchase status is checked again at display time; if it is set, the outer ad
            // container is hidden instead.
            if (!RemoveAds.isStatusInAppPurchase()) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                // Fall through the priority slots until one is not disabled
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
                parentAdsContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Fills the Facebook banner layout from the ad metadata. The adView passed in must come from
     * native_banner_ad_unit_white_background so these ids exist. Only the call-to-action button is
     * registered as clickable; the icon view is passed separately to show the ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Without a call to action, the button becomes INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, adIconView, clickableViews);
    }


    /**
     * Switches the slot to the Facebook layout and destroys any earlier banner. It then inflates a
     * fresh ad view without attaching it and starts a load. The view is attached only in
     * onAdLoaded, once the loaded ad matches mNativeBannerAd.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);
        mAdView =
                (LinearLayout)
                        activity.getLayoutInflater()
                                .inflate(
                                        R.layout.native_banner_ad_unit_white_background,
                                        mNativeBannerAdContainer,
                                        false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Reset so that onAdLoaded creates a new AdChoices view for the new ad.
        mAdChoicesView = null;

        // The placement id comes from preferences, with the string resource as the default.
        mNativeBannerAd =
                new NativeBannerAd(
                        activity,
                        prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
                                activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Native ad failed to load
                        Log.e("typeAd", "========facebook adError---------------- " + error.getErrorCode());
                        Log.e("typeAd", "========facebook errorMessage----------- " + error.getErrorMessage());

                        try {
                            FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + error.getErrorMessage());
                            // Facebook failure falls back to AdMob, and displayGoogleBannerAds
                            // falls back to Facebook in onAdFailedToLoad. Either network can be
                            // tried first and the other is used when it fails, once per display.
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
                            if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                                // Race condition, load() called again before last ad was displayed
                                return;
                            }
                            // Inflate Native Banner Ad into Container
                            if (!isAdViewAdded || mAdView.getParent() == null) {
                                // The container is cleared before adding, so it holds only this
                                // one ad view.
                                isAdViewAdded = true;
                                mNativeBannerAdContainer.removeAllViews();
                                mNativeBannerAdContainer.addView(mAdView);
                            }

                            // Unregister last ad
                            mNativeBannerAd.unregisterView();

                            // Add the AdChoices icon
                            if (mAdChoicesView == null) {
                                // Added at index 0, so the AdChoices icon becomes the first child
                                // of its container.
                                mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                                mAdChoicesContainer.addView(mAdChoicesView, 0);
                            }

                            // Create native UI using the ad metadata.
                            inflateAd(mNativeBannerAd, mAdView, activity);
                            // Code Click Event
                            mNativeBannerAd.setOnTouchListener(
                                    new View.OnTouchListener() {
                                        // Returns false, so the touch is not consumed and the ad's
                                        // own click handling still receives it.
                                        @Override
                                        public boolean onTouch(View view, MotionEvent motionEvent) {

                                            switch (motionEvent.getAction()) {
                                                case MotionEvent.ACTION_DOWN:
                                                    // just getting the view id
                                                    int id = view.getId();
                                                    break;
                                            }

                                            return false;
                                        }
                                    }
                            );


                        } catch (Exception ex) {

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

        // Starts the load with all media caching requested; results arrive through the listener
        // above.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the slot to the AdMob layout and builds a loader for a unified native ad. The unit
     * id is read from the "admob_small_banner_id" preference, with KEY_ADMOB_BANNER as the
     * default. A loaded ad is shown through the callback below; a failure hands off to Facebook at
     * most once per display.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);


        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id",
                activity.getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id",
                activity.getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                try {

                    // A new ad view is inflated for each loaded ad and replaces everything in
                    // fl_adplaceholder.
                    FrameLayout frameLayout =
                            viewMain.findViewById(R.id.fl_adplaceholder);


                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);

                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                    // The new ad is populated first; then the previous ad is destroyed and the new
                    // one is kept, so it can be destroyed in turn on the next load.
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;


                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception ex) {

                }
            }

        });

        // Video assets in the ad start muted.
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
                // Falls back to Facebook only if no handoff has happened yet in this display; if
                // Facebook already failed first, nothing more is loaded.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds each asset view to adView before filling it, so that setNativeAd at the end links the
     * SDK to the right views. The video callback only calls the default handler.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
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


        // A missing icon collapses its view (GONE), while a missing advertiser keeps its space
        // (INVISIBLE).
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


        // Must come last, after every asset view has been set and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads only when the server setting allows small banners and the network is available. It
     * clears the fallback flag so this display may switch networks once. "fan" tries Facebook
     * first; "admob" and any other value try AdMob first. For example, "xyz" goes to
     * displayGoogleBannerAds.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                // Reset before either loader starts, so a failure in this display can trigger one
                // handoff even if an earlier display already used its own.
                isBannerFallbackUsed = false;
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



}
