/*
 * Lists the stored IMO messages newest first and offers a dialog that erases them all while
 * showing one small native ad. getInbox reads blocked users and messages from two databases,
 * builds fresh Message rows with a random colour and a sequential id, sorts them by timestamp and
 * hands them, with the blocked names and map, to a new adapter. It runs after layout through post,
 * and again on each swipe refresh. showDialogFormatAll builds the erase dialog, whose DELETE
 * button clears the adapter selection, the database, the stored counters and the home badge.
 * displayAds walks four priority settings to pick an ad network, and the Facebook and AdMob
 * loaders share isBannerFallbackUsed, so a failure on one tries the other once per dialog. Every
 * context comes from HomeActivity.reference, and the fragment publishes itself in the static
 * reference.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Adapter.MessagesAdapterImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ImoFragment extends Fragment {
    /**
     * Set in onCreate so that other screens can reach the live fragment. With setRetainInstance
     * the same object survives configuration changes, so the reference stays current.
     */
    public static ImoFragment reference;
    public View view;
    LinearLayout root;
    /**
     * Cleared each time a new Facebook unit is built and set on that unit's first load, so mAdView
     * is added to its container at most once per unit.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false for each new dialog. Whichever network fails first sets it and starts the
     * other, so at most one switch happens per dialog.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The current Facebook unit. It is destroyed before a replacement is made and when the dialog
     * closes.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;

    DatabaseHandlerBlockUsersImo dbBlockUser;
    public RecyclerView recyclerView;
    public MessagesAdapterImo mAdapter;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Set once a Facebook ad has been inflated. Nothing clears it, so for the rest of this
     * fragment's life a "fan" priority loads AdMob instead.
     */
    boolean fbAdsOnce = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNoMessages;
    ImageView ivNoFiles;
    /**
     * Replaced by the sorted list on each non-empty load, so it is the same list object the
     * adapter holds.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Both collections are refilled on each load. The list keeps names in database order, and the
     * map keys each object by name, so a repeated name keeps only the last object in the map.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    HashMap<String, BlockUsersObjectImo> blockedHash = new HashMap<>();
    private DatabaseHandlerImo dbIMO;
    public Dialog dialog,dialog_delete_all;
    public View dialog_view;
    /**
     * Set to null with each new Facebook unit, so the next load creates a fresh AdChoices view.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout, mNativeBannerAdContainer;
    /**
     * The last AdMob view inflated. It is kept so it can be destroyed when the dialog closes.
     */
    UnifiedNativeAdView adView;
    private RelativeLayout mAdChoicesContainer;
    private LinearLayout mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_imo, container, false);
        root = view.findViewById(R.id.root);

        // Both database handlers and the preferences use HomeActivity.reference as their context,
        // so that activity must exist before this view is built.
        dbIMO = new DatabaseHandlerImo(HomeActivity.reference);
        ivNoFiles = view.findViewById(R.id.ivNoFiles);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvNoMessages = view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersImo(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();
        // Loading is posted to the root view's message queue, so it runs after onCreateView
        // returns and the view is attached, not inside view creation.
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });

        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        // A pull on the list reloads through refreshData. getInbox turns the spinner off when it
        // finishes.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshData();
                    }
                }
        );

        return view;
    }

    /**
     * Needs root to be set, so onCreateView must already have run. Posting lets other screens or
     * listeners request a reload without running it inside their own callback.
     */
    public void refreshData() {
        root.post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });
    }


    /**
     * Rebuilds everything on each call: it attaches a new adapter and layout manager rather than
     * updating the old ones.
     */
    public void getInbox() {
        // A failure while reading blocked users is swallowed. The name list and map then hold
        // whatever was added before the failure, possibly nothing.
        try {
            blockedHash.clear();
            List<BlockUsersObjectImo> items = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    nameOfBlockedUsers.add(items.get(i).getUserName());
                    blockedHash.put(items.get(i).getUserName(), items.get(i));
                }
            }
        } catch (Exception e) {
        }
        messages.clear();
        List<Message> temp = new ArrayList<>();

        List<Message> mainData = dbIMO.getMainDataImo();
        List<String> getUserFrom = new ArrayList<>();

        int count = 0;
        // Each row is a copy that carries only the sender, text and full timestamp. Ids follow
        // database order (0, 1, 2, ...) before sorting, so after the sort an id need not match its
        // row position.
        for (Message msg : mainData) {
            Message m = new Message();
            // A random colour is picked on every load, so one sender's colour can change between
            // refreshes.
            m.setColor(getRandomMaterialColor("400"));
            m.setId(count);
            m.setFrom(msg.getFrom());
            Log.e("xxxxx", "********************************************************");

            m.setMessage(msg.getMessage());
            m.setFullTimeStamp(msg.getFullTimeStamp());

            getUserFrom.add(msg.getFrom());
            temp.add(m);
            count++;
        }


        Log.e("xxxxx", "messages.size()----------- " + temp.size());
        // With no stored messages, the empty text and image show and the list is hidden. Any
        // adapter from an earlier load stays attached to the hidden list.
        if (temp.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }
            // Newest messages first
            Collections.sort(temp, new Comparator<Message>() {
                public int compare(final Message object1, final Message object2) {
                    int returnval=0;
                    // Timestamps must match day:month:year with 24-hour time, separated by colons.
                    // A new formatter is built for every comparison.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    Date convertedDate_1 = null, convertedDate_2;
                    // If either stamp fails to parse, returnval stays 0 and the pair compares as
                    // equal.
                    try {
                        convertedDate_1 = dateFormat.parse(object1.getFullTimeStamp());
                        convertedDate_2 = dateFormat.parse(object2.getFullTimeStamp());
                        // The comparison is reversed to sort newest first. With object1 at
                        // 09:00:00 and object2 at 10:00:00 on the same day, it returns 1, so
                        // object1 sorts after object2.
                        if (convertedDate_1.getTime() < convertedDate_2.getTime()) {
                            returnval = 1;
                        } else if (convertedDate_1.getTime() > convertedDate_2.getTime()) {
                            returnval = -1;
                        } else {
                            returnval = 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return returnval;
                }
            });
            messages = temp;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives the same blocked-name list and map that the next load clears
            // and refills in place.
            mAdapter = new MessagesAdapterImo(HomeActivity.reference,
                    nameOfBlockedUsers, blockedHash, temp);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }
        // Runs after either branch, so the pull-to-refresh spinner stops whether or not messages
        // were found.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Finds the array resource named "mdcolor_" plus the suffix (for example mdcolor_400) by name
     * at run time. If no such array exists, the id is 0 and gray is returned.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1, so for a 10-colour array the index is always 0 to 9.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // Releases the TypedArray back to the system. It must not be read after this call.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Walks the selected positions from last to first. When they are in ascending order, such as
     * [2, 5], removing 5 first leaves position 2 still pointing at its row. Any exception is
     * swallowed.
     */
    private void deleteMessagesIMO() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions =
                        mAdapter.getSelectedItems();
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    public void showDialogFormatAll() {
        // A new view and dialog are built on each call, so the isShowing check always sees a new
        // dialog that is not yet shown.
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {
            parentAdsContainer = dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = dialog_view.findViewById(R.id.facebookAdsLayout);
            // Cleared before loading, so this dialog gets its own single fallback between the two
            // networks.
            isBannerFallbackUsed = false;
            // Runs before the buttons are wired, which sets the ad layout fields that displayAds
            // and the loaders read.
            displayAds(dialog_view);
            TextView tvTitle = dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("IMO");
            Button CANCEL = (Button) dialog_view.findViewById(R.id.CANCEL);
            CANCEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button DELETE = (Button) dialog_view.findViewById(R.id.DELETE);
            DELETE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The steps run in order: the selected adapter rows go first, then
                        // DeleteEverythingImo runs on the database, then the combined message
                        // screen reloads if it exists.
                        deleteMessagesIMO();
                        dbIMO.DeleteEverythingImo();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }
                        // Records the tap with the time of day only (HH:mm:ss), sets the click
                        // flag and zeroes the counter. commit writes synchronously, so the values
                        // are stored before the badge is removed.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                        String eventTime = dateFormat.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_IMO_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_IMO_TIME_CLICKED, eventTime);
                        edit.putInt(AppUtils.KY_IMO_COUNTER, 0);
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("imo");
                        }
                    } catch (Exception e) {
                    }
                    // Because the catch above is empty, the dialog closes even when a step inside
                    // the try threw.
                    dialog.dismiss();

                }
            });
            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            // The dismiss listener is attached after show(), and it still fires on every later
            // close of this dialog.
            dialog.show();
            // This runs on every close, from the back key, an outside touch or dismiss() from the
            // buttons.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    // Frees whichever ad objects the fields hold. Either can be null if its
                    // network was never tried in this fragment.
                    if (mNativeBannerAd != null) {
                        mNativeBannerAd.destroy();
                    }
                    if (adView != null) {
                        adView.destroy();
                    }
                }
            });
        }
    }

    /**
     * Reads up to four priority strings in order and uses the first one that is not "disable". For
     * example, with priority 1 "disable" and priority 2 "admob", AdMob loads and priorities 3 and
     * 4 are never read. If all four are "disable", no ad is requested. Any exception is swallowed,
     * and the dialog then shows without an ad.
     */
    public void displayAds(View dialog_view) {
        try {
            boolean purchaseStatusInAppPurchase = RemoveAds.isStatusInAppPurchase();
            if (!purchaseStatusInAppPurchase) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString, dialog_view);
                } else {
                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2, dialog_view);
                    } else {
                        String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3, dialog_view);
                        } else {
                            String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString4.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString4, dialog_view);
                            }
                        }
                    }
                }
            } else {
                // A purchase that removes ads hides the whole ad container.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the Facebook layout's texts and registers the view with the icon view. Only the
     * call-to-action button is listed as clickable. fbAdsOnce is set first, so even if a later
     * step here throws, a Facebook ad counts as shown.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        fbAdsOnce = true;
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");

    }

    /**
     * Switches the dialog to the Facebook area, destroys any previous unit and inflates a fresh
     * layout without attaching it. It then starts an asynchronous load, and the layout joins its
     * container only in onAdLoaded.
     */
    public void displayFacebookBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = dialog_view.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer =  mAdView.findViewById(R.id.ad_choices_container);
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id is read from preferences, with the string resource as the default when
        // the preference is not set.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- "+ad);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("typeAd", "========facebook adError---------------- "+error.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- "+error.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + error.getErrorMessage());
                    // If the Facebook ad fails, fall back to AdMob in the same dialog, unless a
                    // fallback was already made for it.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignores callbacks from a unit that has since been replaced, so a late load
                    // cannot fill the current layout with a different ad.
                    if ( mNativeBannerAd == null ||  mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // The flag is reset with each new unit, so the unit is added to its container
                    // at most once.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();
                    // The AdChoices view is created once per unit and kept at index 0 of its
                    // container on later loads.
                    if (mAdChoicesView == null) {
                        mAdChoicesView =  new AdChoicesView(HomeActivity.reference,  mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd( mNativeBannerAd,  mAdView, HomeActivity.reference);
                     // Returns false, so the touch is not consumed and normal click handling still
                     // runs.
                     mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                         @Override
                         public boolean onTouch(View view, MotionEvent motionEvent) {
                             if (motionEvent.getAction() == ( MotionEvent.ACTION_DOWN)) {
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
         // Requests that all media be cached as part of the load.
         mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }


    /**
     * Shows the AdMob area and hides the Facebook one before the request, so the dialog shows an
     * empty AdMob area until the ad loads or fails.
     */
    public void displayGoogleBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id comes from the admob_small_banner_id preference, or from the string
        // resource when the preference is not set.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Each loaded ad replaces whatever the placeholder holds, and adView
                            // keeps the newest one so it can be destroyed on dismiss. Any failure
                            // while inflating or binding is swallowed.
                            FrameLayout frameLayout = dialog_view.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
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
                // If AdMob fails, fall back to Facebook. Each network's failure hands over to the
                // other, but only once per dialog.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Registers each asset view with the ad view before filling it, and calls setNativeAd last so
     * that every asset view is in place when the ad is bound.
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
        // A missing icon is GONE and frees its space, while a missing advertiser below is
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
     * Loads nothing unless the server switch for small banners is on and a network is available.
     * "fan" loads Facebook the first time and AdMob once fbAdsOnce is set, while "admob" and any
     * other value load AdMob.
     */
    public void displayCustomizableBanners(String AdPriorityString, View dialog_view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference) && NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
            if (AdPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    if (!fbAdsOnce) {
                        displayFacebookBannerAds(dialog_view);
                    } else {
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try {
                    displayGoogleBannerAds(dialog_view);

                } catch (Exception e) {
                }
            } else {
                try {
                    displayGoogleBannerAds(dialog_view);

                } catch (Exception e) {
                }

            }

        }
    }
}
