/*
 * Binds one text chat row: it shows the sender, text, timestamp and avatar, and routes taps to an
 * image, sticker, video or data screen based on media labels in the text. Rows flagged as ads hide
 * the message views and fill a native banner slot instead. The ad path runs onBindViewHolder →
 * displayAds → displayCustomizableBanners, which picks Facebook or AdMob; a failure on one network
 * requests the other once. Shared state ties these together: prefs supplies ad unit ids, and
 * isBannerFallbackUsed is reset on each displayCustomizableBanners call. mNativeBannerAd and
 * mUnifiedNativeAd hold the current ads and are destroyed when a newer one replaces them.
 */
package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity.ChatActivityLine;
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

public class TextViewHolderLine extends ViewHolder {
    /**
     * Set to true only in the constructor, when no in-app purchase is recorded; onBindViewHolder
     * uses it to decide whether ad rows may load anything.
     */
    boolean flagAdsShow = false;
    public RelativeLayout relativeLayoutImgBg;
    public View viewMain;
    public Activity activity;
    public TextView nameView;
    public TextView textView;
    public ImageView userIcon;
    public TextView timeStamp;
    public RelativeLayout relativeLayoutMsgBg;

    public RelativeLayout AdContainerParent;
    public LinearLayout AdContainer;

    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    public TextViewHolderLine(Activity activity, View v) {
        super(v);
        viewMain = v;
        this.activity = activity;
        nameView = (TextView) v.findViewById(R.id.name);
        textView = (TextView) v.findViewById(R.id.msg);
        userIcon = (ImageView) v.findViewById(R.id.avatar);
        timeStamp = (TextView) v.findViewById(R.id.time);

        relativeLayoutMsgBg = (RelativeLayout) v.findViewById(R.id.msg_bg);

        AdContainerParent = v.findViewById(R.id.parentTopView);
        AdContainer = v.findViewById(R.id.AdContainer);

        parentAdsContainer = v.findViewById(R.id.parentAdsContainer);
        googleAdsLayout = v.findViewById(R.id.googleAdsLayout);
        facebookAdsLayout = v.findViewById(R.id.facebookAdsLayout);

        // Shuffles a static list owned by ChatActivityWhatsApp each time a holder is constructed;
        // nothing in this class reads the list.
        Collections.shuffle(ChatActivityWhatsApp.onlyUrlDataStrings);

        // prefs and edit are fields declared further down; prefs is where both banner loaders read
        // their ad unit ids.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(activity);
        // The purchase status is read once here, so flagAdsShow stays fixed for this holder's
        // lifetime; displayAds reads the status again before each load.
        status = RemoveAds.isStatusInAppPurchase();

        // A purchased state hides the ad container up front and leaves flagAdsShow false, so ad
        // rows later hide every ad container.
        if (status) {
            AdContainer.setVisibility(View.GONE);
        } else {
            flagAdsShow = true;
        }
    }


    @Override
    public void onBindViewHolder(final Message message) {
        // The cast assumes every message bound here carries TextContent; any other content type
        // throws ClassCastException before anything is shown.
        final TextContent tc = ((TextContent) message.getContent());
        nameView.setText(message.getFrom());
        textView.setText(tc.text);
        relativeLayoutMsgBg.setVisibility(View.VISIBLE);

        // The timestamp is shown as the raw String.valueOf of whatever getTimeStamp returns, with
        // no date formatting.
        timeStamp.setText(String.valueOf(message.getTimeStamp()));
        userIcon.setImageBitmap(message.getProfile());

        // Listeners are set again on every bind so they capture this message's tc; the previous
        // listener on the reused view is replaced.
        relativeLayoutMsgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ffffffh", "relativeLayoutMsgBg CLICKED--------------| " + tc.text);
                // Order decides the screen: a text carrying both the photo and sticker labels
                // opens the image screen. As in the text view's handler, a text that merely
                // contains the GIF label opens the image screen too.
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    // The Intent takes its package from ChatActivityLine.reference, not from
                    // activity, so that static must hold a live context before any tap. Otherwise
                    // building the Intent throws.
                    Intent intent = new Intent(ChatActivityLine.reference, UserImageActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {

                    Intent intent = new Intent(ChatActivityLine.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else if (tc.text.equals("🎥 Video") || tc.text.contains("🎥 Video")) {

                    Intent intent = new Intent(ChatActivityLine.reference, UserVideoActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Text with none of the photo, GIF, sticker or video labels falls through to
                    // UserDataActivity.
                    Intent intent = new Intent(ChatActivityLine.reference, UserDataActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        // Same routing as the bubble listener: any text containing the GIF label opens the image
        // screen.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ffffffh", "textView CLICKED--------------| " + tc.text);
                if (tc.text.equals("📷 Photo") || tc.text.equals("👾 GIF") || tc.text.contains("📷 Photo") || tc.text.contains("👾 GIF")) {
                    Log.e("ffffffh", "TEXT MATCHED AS  PHOTO--------------| ");
                    Intent intent = new Intent(ChatActivityLine.reference, UserImageActivity.class);
                    activity.startActivity(intent);

                } else if (tc.text.equals("💟 Sticker") || tc.text.contains("💟 Sticker")) {

                    Intent intent = new Intent(ChatActivityLine.reference, UserStickersActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Only contains is checked here, which also covers an exact "🎥 Video" match,
                    // so the result is the same as the bubble listener's equals-or-contains test.
                    if (tc.text.contains("🎥 Video")) {

                        Intent intent = new Intent(ChatActivityLine.reference, UserVideoActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(ChatActivityLine.reference, UserDataActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }
        });
        // The message views were already filled above and are only hidden for ad rows; a later
        // bind as a normal row makes them visible again.
        if (message.isAds()) {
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

                        // Exceptions are swallowed here, and displayAds also catches its own. A
                        // failed ad setup therefore leaves the three containers visible with no ad
                        // inside.
                        displayAds();
                    } catch (Exception e) {

                    }
                } else {
                    // Without a network, only parentAdsContainer is hidden; AdContainerParent and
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
            // Visibility is reset on normal rows because this holder may have been bound to an ad
            // row before, which hid these views. parentAdsContainer is not touched on this path.
            nameView.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            relativeLayoutMsgBg.setVisibility(View.VISIBLE);

            AdContainerParent.setVisibility(View.GONE);
            AdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the four small-banner priority settings in order and uses the first one that is not
     * "disable". Example: priority 1 is "disable" and priority 2 is "fan", so
     * displayCustomizableBanners("fan") runs and priorities 3 and 4 are never read. If all four
     * are "disable", no request is made.
     */
    public void displayAds() {

        try {
            // A purchase recorded after this holder was built is caught here, and the ad area is
            // hidden instead of loaded.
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
                parentAdsContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * The Facebook native banner currently requested or shown; it is destroyed at the start of
     * each new Facebook request.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    boolean status;

    /**
     * isAdViewAdded records that an ad view was put into the Facebook container.
     * isBannerFallbackUsed allows only one cross-network retry per displayCustomizableBanners
     * call, so two failing networks do not keep requesting each other.
     */
    private boolean isAdViewAdded;
    private boolean isBannerFallbackUsed;
    private UnifiedNativeAd mUnifiedNativeAd;

    /**
     * Fills the inflated Facebook ad layout from the loaded ad's metadata. onAdLoaded calls it
     * after unregisterView, and the registration at the end ties the ad to adView, with only the
     * call-to-action button clickable and the icon view passed separately.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the slot to the Facebook layout, destroys any earlier ad, and inflates a fresh ad
     * view without attaching it; it is added only in onAdLoaded. The unit id comes from prefs,
     * with a string resource as default.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Destroy any Ad if already allocated
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = viewMain.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Cleared because mAdView was just inflated again; onAdLoaded then creates a new AdChoices
        // view for this layout instead of reusing one attached to the old view.
        mAdChoicesView = null;

        mNativeBannerAd = new NativeBannerAd(activity, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, activity.getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());

                    // Each network's failure starts a request on the other network, once per
                    // displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        // The flag is set before the call, so if the Google request then fails,
                        // its listener sees it set and makes no Facebook request.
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
                        mNativeBannerAdContainer.removeAllViews();
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Create the AdChoicesView once per ad view and put it into its container.
                    if (mAdChoicesView == null) {
                        // The AdChoices view is created once per newly inflated ad view and
                        // placed first in its container.
                        mAdChoicesView = new AdChoicesView(activity, mNativeBannerAd, true);
                        // Index 0 places the AdChoices view before any children the container
                        // already has in the layout.
                        mAdChoicesContainer.addView(mAdChoicesView, 0/* index */);
                    }

                    inflateAd(mNativeBannerAd, mAdView, activity);
                    // Returning false means the listener never consumes the touch, so the ad's
                    // normal click handling still receives it.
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

    /**
     * Requests an AdMob unified native ad for the same slot, reading the unit id from prefs key
     * "admob_small_banner_id" with a string resource as default. On load the ad replaces the
     * placeholder's contents; on failure it may fall back to Facebook once.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(activity, prefs.getString("admob_small_banner_id", activity.getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                try {
                    // The placeholder is looked up on each load. Any exception in this block, such
                    // as a missing view or a failed cast, is swallowed and leaves the slot empty.
                    FrameLayout adPlaceHolder = (FrameLayout) viewMain.findViewById(R.id.fl_adplaceholder);

                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The previous ad is destroyed only after the new one is populated, then
                    // replaced in the field so only the displayed ad is kept.
                    if (mUnifiedNativeAd != null) {
                        mUnifiedNativeAd.destroy();
                    }
                    mUnifiedNativeAd = unifiedNativeAd;
                    adPlaceHolder.removeAllViews();
                    adPlaceHolder.addView(adView);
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

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

                // Example with priority "admob": Google fails, so the flag becomes true and
                // Facebook is requested. If Facebook also fails, its onError sees the flag already
                // set and stops there.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with adView, then fills them from the ad. The layout must contain
     * these ids with matching view types, or the casts below throw.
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

        // A missing icon collapses its view with GONE, while a missing advertiser uses INVISIBLE
        // and keeps its space.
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

        // Called last so the ad is attached after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Reassigned on every AdMob load with a newly inflated view; only the most recent one is
     * referenced here.
     */
    UnifiedNativeAdView adView;

    /**
     * Resets the fallback flag so this request may retry on the other network once. "fan" selects
     * Facebook, while "admob" and any other value select AdMob. Nothing loads when the server
     * status is off or there is no network.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        isBannerFallbackUsed = false;


        // When this returns false, no request is made and the containers keep the visibility
        // onBindViewHolder set.
        boolean ApiStatusAd = AdsUtils.getAdsStatusFromServerSmallBanner(activity);
        if (ApiStatusAd) {

            if (NetworkUtil.isNetworkAvailable(activity)) {
                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        // Only Facebook setup exceptions are logged; exceptions thrown while
                        // starting AdMob are swallowed silently.
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else if (AdPriorityString.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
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
