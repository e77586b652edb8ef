/*
 * Binds one text message row of a VK-style chat list and, for rows flagged as ads, fills the same
 * row with a small native banner instead. The constructor finds the views and reads the in-app
 * purchase status, which decides whether ad rows may show banners at all. onBindViewHolder sets
 * name, text, time and avatar, routes taps on the bubble and text to an activity picked by marker
 * text, and calls displayAds for ad rows. displayAds takes the first of four priority settings
 * that is not "disable" and passes it to displayCustomizableBanners, which starts the Facebook or
 * AdMob loader. The two loaders share isBannerFallbackUsed, so a failed load tries the other
 * network once.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity.ChatActivityVk;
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
 * Holder for one message row. It keeps both the message views and the ad containers because the
 * same layout shows either a message or an ad, depending on Message.isAds().
 */
public class TextViewHolderVk extends ViewHolder {
    /**
     * Root item view, kept so the ad loaders can find their placeholders inside this row after
     * inflation.
     */
    public View viewMain;
    public TextView nameView;
    public TextView textView;
    public RelativeLayout relativeLayoutMsgBg;
    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;
    public TextView timeStamp;
    public ImageView userIcon;
    /**
     * Used to start the detail activities, to inflate ad layouts and as the context for ad SDK
     * calls.
     */
    public Activity activity;
    public RelativeLayout relativeLayoutImgBg;
    CardView AdsCard;


    public TextViewHolderVk(Activity activity, View itemView) {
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


//****************randomize arraylist object********************
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

//********************SHAREDPREFERENCE FOR AD SETTINGS*********************************
        prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // The editor is taken here, but this class only ever reads prefs.
        edit = prefs.edit();
        objectRemoveAds = new RemoveAds(this.activity);
        // Read once per holder; flagAdsShow below is derived from it, while displayAds checks the
        // purchase status again at load time.
        status = objectRemoveAds.isStatusInAppPurchase();
        // A purchase hides the ad container and leaves flagAdsShow false. Field initializers run
        // before this constructor body, so the flagAdsShow = false declaration further down does
        // not undo the true set here.
        if (status)
            AdContainer.setVisibility(View.GONE);
        else
            flagAdsShow = true;
    }

    @Override
    public void onBindViewHolder(final Message message) {
        // Assumes every message bound to this holder carries TextContent; any other content type
        // fails this cast with a ClassCastException.
        final TextContent tc = (TextContent) message.getContent();
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);
        // The raw timestamp value is shown as text through String.valueOf, with no date
        // formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());

        // Taps open a detail screen picked by marker text, tested in order: photo or GIF, then
        // sticker, then video, else the generic data screen. Because contains is checked, "Sent 📷
        // Photo" opens UserImageActivity, and text holding both the photo and sticker markers also
        // opens the image screen, since that test comes first.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The intent takes ChatActivityVk.reference as its context, but it is started
                    // through this holder's activity.
                    Intent intent = new Intent(ChatActivityVk.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent intent = new Intent(ChatActivityVk.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityVk.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityVk.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // The text view gets its own listener with the same routing, so a tap on the message text
        // opens the same screen as a tap on the bubble.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                // Same routing as the bubble click: a GIF marker inside longer text also counts
                // as a photo here.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityVk.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {
                    Intent intent = new Intent(ChatActivityVk.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.contains("🎥 Video")) {
                    Intent intent = new Intent(ChatActivityVk.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivityVk.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // Holders are recycled, so both branches set every visibility explicitly; otherwise a row
        // reused after an ad would keep its name, avatar and bubble hidden.
        if (message.isAds()) {
            Log.e("yyyy", "**1111111111111");
            nameView.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
            relativeLayoutMsgBg.setVisibility(View.GONE);
            // flagAdsShow is false only after an in-app purchase, in which case every ad container
            // in the row is hidden.
            if (flagAdsShow) {
                // When offline, only parentAdsContainer is hidden; AdContainerParent and
                // AdContainer keep whatever visibility they had before.
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    try {
                        AdContainerParent.setVisibility(View.VISIBLE);
                        AdContainer.setVisibility(View.VISIBLE);
                        parentAdsContainer.setVisibility(View.VISIBLE);
                        // Any exception from starting the load is swallowed, leaving the
                        // containers visible but empty.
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
            // Message rows hide AdContainerParent and AdContainer; parentAdsContainer stays as the
            // previous bind left it.
            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }


    boolean flagAdsShow = false;


    int counter;

    /**
     * Starts at most one banner load. Example: priority 1 returns "disable" and priority 2 returns
     * "fan", so the Facebook banner loads and priorities 3 and 4 are never read. If all four
     * return "disable", nothing is loaded.
     */
    public void displayAds() {
        try {
            // The purchase is checked again here, so a purchase made after the holder was built
            // still stops new loads.
            if (!objectRemoveAds.isStatusInAppPurchase()) {

                String typeAd = AdsUtils.getAdsPriority1SmallBanner(activity);
                Log.e("typeAd", "AdPriorityString------------- " + typeAd);
                if (!typeAd.equals("disable")) {
                    displayCustomizableBanners(typeAd);
                } else {
                    typeAd = AdsUtils.getAdsPriority2SmallBanner(activity);
                    if (!typeAd.equals("disable")) {
                        displayCustomizableBanners(typeAd);
                    } else {
                        typeAd = AdsUtils.getAdsPriority3SmallBanner(activity);
                        if (!typeAd.equals("disable")) {
                            displayCustomizableBanners(typeAd);
                        } else {
                            typeAd = AdsUtils.getAdsPriority4SmallBanner(activity);
                            if (!typeAd.equals("disable")) {
                                displayCustomizableBanners(typeAd);
                            }
                        }
                    }
                }
            } else {
                // Purchased users get the ad area hidden even though the row is an ad row.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    //*************CUSTOMIZABLE ADS *********************************
    RelativeLayout parentAdsContainer;
    /**
     * These two layouts are toggled as a pair: the loader that runs makes its own layout visible
     * and hides the other.
     */
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;

    RemoveAds objectRemoveAds;
    boolean status;


    //*****************BANNER ADS INITALIZED ******************************************
    private boolean isAdViewAdded;
    /**
     * Set when one network has failed and the other has been tried; cleared by
     * displayCustomizableBanners so each new request allows one cross-network retry.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Last AdMob ad shown in this row, destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    /**
     * Facebook banner unit inflated by displayFacebookBannerAds and attached to
     * mNativeBannerAdContainer only in onAdLoaded.
     */
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;

    /**
     * Copies the ad's text into the inflated unit and registers it with the SDK. Only the
     * call-to-action button is passed as clickable, and the icon view is passed as the ad's media
     * view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE instead of GONE keeps the button's space, so the layout does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Loads a Facebook native banner into this row. The previous ad object is destroyed and a
     * fresh unit is inflated without attaching (attachToRoot false); it is put on screen only when
     * onAdLoaded fires.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) viewMain.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Cleared so onAdLoaded builds a new AdChoices view for the newly inflated unit instead of
        // reusing the old unit's.
        mAdChoicesView = null;
        // Placement id comes from shared preferences under AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- "+ adError.getErrorMessage());
                    // A Facebook failure hands over to AdMob, and an AdMob failure hands back to
                    // Facebook, once per displayCustomizableBanners call.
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
                    // Ignores callbacks from an ad that has since been replaced, because a later
                    // call to displayFacebookBannerAds assigns a new mNativeBannerAd.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // The container holds only the current inflated unit, which is added once.
                    if (!isAdViewAdded || mAdView.getParent() == null) {

                        isAdViewAdded = true;

                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Clears any earlier registration before inflateAd registers the views again,
                    // so the ad is not left bound to stale views.
                    mNativeBannerAd.unregisterView();

                    // One AdChoices view per inflated unit, put first in its container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    inflateAd(mNativeBannerAd, mAdView, activity);
                    // Returns false so the touch is not consumed and the normal click handling
                    // still runs.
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
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Last inflated AdMob view; replaced on each successful load.
     */
    UnifiedNativeAdView adView;

    /**
     * Loads an AdMob unified native ad into fl_adplaceholder. The ad unit id comes from the
     * "admob_small_banner_id" preference, with the KEY_ADMOB_BANNER resource as the default.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | "
                + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = viewMain.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");

                    // Inflated with no parent, then filled and attached to the placeholder only
                    // after population succeeds.
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);


                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The previous ad is destroyed only after the new view is filled, so a failure
                    // during population leaves the old ad in place.
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;
                    // Clearing the placeholder first keeps only one ad view in it across repeated
                    // loads.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                } catch (Exception exception) {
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
        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Falls back to the Facebook banner, once per displayCustomizableBanners call.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
//     ***********************
//           GOOGLE NATIVE ADS
//     ***********************

    //**********************INFLATE ADMOBE ADS *******************************************
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video callback only calls the superclass method, so video end has no effect here.
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });


        // Each asset view is registered with UnifiedNativeAdView before it is filled; setNativeAd
        // at the end then binds the ad to these views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon collapses the icon view with GONE, while a missing advertiser below uses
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

        adView.setNativeAd(nativeAd);
    }

    //******************CUSTOMIZABLE BANNER *****************************
    public void displayCustomizableBanners(String type){
        // Resetting here gives each new banner request one fallback to the other network when its
        // first load fails.
        isBannerFallbackUsed = false;
        // Nothing loads unless the server-side small-banner switch is on and a network is
        // available.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(activity)){
            if (NetworkUtil.isNetworkAvailable(activity))
            {
                // "fan" selects Facebook; "admob" and any other value go to AdMob. For example,
                // "unity" falls through to the last branch and loads an AdMob banner.
                if (type.equals("fan"))
                {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- "+type);
                    try {
                        displayFacebookBannerAds();
                    }catch (Exception e){
                        Log.e("typeAd", "========facebookAdsExceptions------------- "+e.getMessage());
                    }
                }
                else if (type.equals("admob"))
                {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- "+type);
                    try {
                        displayGoogleBannerAds();
                    } catch(Exception e){
                    }
                }
                else{
                    try {
                        displayGoogleBannerAds();

                    } catch(Exception e){
                    }
                }
            }
        }
    }

}
