/*
 * Binds one text message row of an Instagram-style chat list and, for rows flagged as ads, loads a
 * small native banner into the same row instead. onBindViewHolder fills in the name, text, time
 * and avatar, and wires taps on the bubble and on the text to open an image, sticker, video or
 * general data screen, chosen by labels found in the text. For ad rows it calls displayAds, which
 * picks a network from four priority settings and passes it to displayCustomizableBanners. That
 * method resets the fallback flag and starts either the Facebook or the AdMob loader, and each
 * loader's failure callback can start the other loader once. Both loaders keep their last ad in a
 * field so it can be destroyed when it is replaced.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Activity.ChatActivityInstagram;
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

public class TextViewHolderInstagram extends ViewHolder {

    // Facebook native banner
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set to null for each newly inflated Facebook view, so that onAdLoaded creates one AdChoices
     * view per view.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Set true on the first add and never reset. The parent check next to it in onAdLoaded still
     * lets each freshly inflated view be added.
     */
    private boolean isAdViewAdded;
    /**
     * Allows one cross-network fallback per displayCustomizableBanners call. Both failure
     * callbacks set it before switching networks.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The AdMob ad now on screen. It is destroyed only after a newer ad has loaded and been
     * populated.
     */
    private UnifiedNativeAd mUnifiedNativeAd;

    UnifiedNativeAdView adView;
    int counter;

    public RelativeLayout relativeLayoutImgBg;
    CardView AdsCard;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    public TextView nameView, textView, timeStamp;
    public ImageView userIcon;
    public RelativeLayout relativeLayoutMsgBg, AdContainerParent;
    public LinearLayout AdContainer;
    public View viewMain;
    public Activity activity;
    /**
     * Set only in the constructor and true only when no purchase was found. It decides whether ad
     * rows try to load an ad at all.
     */
    boolean flagAdsShow = false;
    RemoveAds objectRemoveAds;
    boolean status;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;

    /**
     * Looks up all row views once and reads the purchase status. flagAdsShow keeps the value set
     * here for the life of this holder, while displayAds checks the status again on every call.
     */
    public TextViewHolderInstagram(Activity activity, View view) {
        super(view);
        this.viewMain = view;
        this.activity = activity;
        nameView = (TextView) view.findViewById(R.id.name);
        textView = (TextView) view.findViewById(R.id.msg);
        userIcon = (ImageView) view.findViewById(R.id.avatar);
        timeStamp = (TextView) view.findViewById(R.id.time);
        relativeLayoutMsgBg = (RelativeLayout) view.findViewById(R.id.msg_bg);

        //ad layout
        AdContainerParent = (RelativeLayout) view.findViewById(R.id.parentTopView);
        AdContainer = (LinearLayout) view.findViewById(R.id.AdContainer);
        parentAdsContainer = (RelativeLayout) view.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = (RelativeLayout) view.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = (RelativeLayout) view.findViewById(R.id.facebookAdsLayout);
        //ad layout end

        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        edit = prefs.edit();
        /** hide ads after in-app purchase **/
        objectRemoveAds = new RemoveAds(this.activity);
        status = RemoveAds.isStatusInAppPurchase();
        // When a purchase is recorded, the ad container is hidden here and flagAdsShow stays
        // false, so ad rows later hide all three ad containers.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }
    }

    @Override
    public void onBindViewHolder(Message message) {
        // The content must be a TextContent, or the cast throws. tc is final so that both click
        // listeners read the text of this bind.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // Shows the raw timestamp value of the message through String.valueOf, with no date
        // formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());
        // A new listener replaces the previous one on each bind. The intents use
        // ChatActivityInstagram.reference as their context, so that static field must be set
        // before a tap.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                // The photo and GIF checks run first, so a text containing both the photo label
                // and another label opens the image screen. As in the textView listener, a text
                // containing the GIF label anywhere also opens the image screen.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {

                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent_img = new Intent(ChatActivityInstagram.reference, UserImageActivity.class);
                    activity.startActivity(intent_img);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent intent_stc = new Intent(ChatActivityInstagram.reference, UserStickersActivity.class);
                    activity.startActivity(intent_stc);
                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {
                    Intent intent_video = new Intent(ChatActivityInstagram.reference, UserVideoActivity.class);
                    activity.startActivity(intent_video);
                } else {
                    Intent intent_all = new Intent(ChatActivityInstagram.reference, UserDataActivity.class);
                    activity.startActivity(intent_all);
                }
            }
        });
        // Routes taps the same way as the bubble listener. For the video label, contains alone
        // matches everything that equals-or-contains matches above, since an exact "🎥 Video" text
        // also contains the label.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {

                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent_img = new Intent(ChatActivityInstagram.reference, UserImageActivity.class);
                    activity.startActivity(intent_img);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker"))
                {
                    Intent intent_stc = new Intent(ChatActivityInstagram.reference, UserStickersActivity.class);
                    activity.startActivity(intent_stc);
                } else if (tc.text.contains("🎥 Video")) {
                    Intent intent_video = new Intent(ChatActivityInstagram.reference, UserVideoActivity.class);
                    activity.startActivity(intent_video);
                } else {
                    Intent intent_all = new Intent(ChatActivityInstagram.reference, UserDataActivity.class);
                    activity.startActivity(intent_all);
                }
            }
        });


        // Ad rows hide the message views. If ads are allowed and the network is up, the containers
        // are shown and displayAds runs, and any exception is ignored. With no network, only
        // parentAdsContainer is hidden, and AdContainerParent and AdContainer keep whatever
        // visibility they had before.
        if (message.isAds()) {


            /** show banner ad in place of the message **/
            {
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
            }
        } else {
            // Message rows bring back the message views and hide the two outer ad containers,
            // undoing what an ad bind changed.
            Log.e("yyyy", "**2222222222");
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }

    /****** ADS *****/
    // Picks the first enabled small banner network by priority
    public void displayAds() {
        // The first priority that is not "disable" wins. For example, if priority 1 is "disable"
        // and priority 2 is "admob", it calls displayCustomizableBanners("admob"), and priorities
        // 3 and 4 are never read. If all four are "disable", no loader starts. Any exception, such
        // as a null priority string, ends the call silently.
        try {
            boolean purchaseResult = RemoveAds.isStatusInAppPurchase();
            if (!purchaseResult) {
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
     * Fills the title, social context, sponsored label and call-to-action text. INVISIBLE keeps
     * the button's space when there is no call to action. Only the button is registered as
     * clickable, and the icon view is passed as the icon target.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Shows the Facebook layout and hides the Google one, then destroys any previous ad before
     * creating a new one. The view is inflated with attachToRoot false, so it has no parent until
     * onAdLoaded adds it.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Create a NativeBannerAd instance
        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);

        mAdView = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        mAdChoicesView = null;

        // The placement ID comes from preferences, with the string resource as the default when
        // the key is absent.
        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the failure to Flurry, then falls back to AdMob once. For example, "fan"
                // starts Facebook; if it fails, the flag turns true and AdMob loads. If AdMob then
                // fails as well, the flag is already true and the chain stops.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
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
                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }

                    // The container holds only the current ad view, which is added once.
                    if (!isAdViewAdded || mAdView.getParent() == null) {
                        isAdViewAdded = true;
                        // Clears any earlier ad view from the container before adding the current
                        // one.
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices view is created once per newly inflated ad view and
                        // inserted at index 0, so it stays first in its container.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Runs after unregisterView, so the views are bound to the newly loaded ad
                    // only.
                    inflateAd(mNativeBannerAd, mAdView, activity);
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getId();
                            }
                            //false so touch propagates to children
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

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Shows the Google layout and hides the Facebook one. The ad unit ID comes from the
     * "admob_small_banner_id" preference, with the resource as the default, and the same
     * expression feeds both the log and the builder.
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
                        // Inflates a new view for each ad and populates it before the previous ad
                        // is destroyed and the placeholder content is swapped. An exception before
                        // removeAllViews, such as a missing placeholder, leaves the previous
                        // content in place.
                        try {
                            FrameLayout frameLayout = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // The ad is placed into the fl_adplaceholder FrameLayout of the item layout.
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
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // This hands a failed AdMob request to the Facebook loader, once per
                // displayCustomizableBanners call.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        // Sends one default request; its result arrives in either the loaded listener or
        // onAdFailedToLoad.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the asset views first and then fills them, so the layout must contain these IDs
     * with the cast types. A mismatch throws here and is swallowed by the caller's catch.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The end-of-video callback only defers to the base implementation and adds no behaviour
        // of its own.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(
                new VideoController.VideoLifecycleCallbacks() {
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

        // A missing icon uses GONE and gives up its space, while a missing advertiser below uses
        // INVISIBLE and keeps its space.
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

    /**
     * Resets the fallback flag, so each call allows one switch between networks. Nothing loads
     * unless the server status flag is on and the network is up. "fan" selects Facebook, and
     * "admob" or any other string selects AdMob. A null argument throws at equals, and when the
     * call comes from displayAds, its catch absorbs the exception.
     */
    public void displayCustomizableBanners(String AdsPriority) {
        isBannerFallbackUsed = false;
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)) {
            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (AdsPriority.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdsPriority);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (AdsPriority.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdsPriority);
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
