/*
 * Lists stored message records in a swipe-to-refresh list and offers a delete-all dialog that also
 * shows one small native banner ad. getInbox reads the block-user database and the main message
 * database, copies each record with a random color and a sequential id, sorts them newest first
 * and hands them to a fresh MessagesAdapterLine. showDialogFormatAll builds the dialog; on delete
 * it clears the adapter's selection, empties the database and resets counters in the default
 * shared preferences. displayAds picks an ad network from four priority settings. The Facebook and
 * Google loaders fall back to each other at most once per dialog through isBannerFallbackUsed.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Adapter.MessagesAdapterLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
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

public class LineFragment extends Fragment {
    /**
     * Static handle set in onCreate so other screens can reach the live instance; it points at the
     * latest instance created.
     */
    public static LineFragment reference;
    public View view;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    /**
     * Replaced by the sorted list on each non-empty getInbox run, so it holds the rows currently
     * given to the adapter.
     */
    public List<Message> messages = new ArrayList<>();
    public MessagesAdapterLine mAdapter;
    TextView tvNoMessages;
    public RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DatabaseHandlerLine dbLINE;
    DatabaseHandlerBlockUsersLine dbBlockUser;
    /**
     * Blocked user names in database order, passed to the adapter alongside blockedHash; both are
     * rebuilt on every getInbox call.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    /**
     * Maps a blocked user name to its record; with duplicate names the later record wins here,
     * while nameOfBlockedUsers keeps every copy.
     */
    HashMap<String, BlockUsersObjectLine> blockedHash = new HashMap<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public Dialog dialog, dialog_delete_all;
    public View dialog_view;
    UnifiedNativeAdView adView;
    LinearLayout root;
    ImageView ivNoFiles;
    RelativeLayout parentAdsContainer;

    /**
     * Set once a Facebook ad has been inflated and never cleared, so afterwards a "fan" priority
     * loads the Google ad instead.
     */
    boolean fbAdsOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = LineFragment.this;
        // Retaining the instance keeps the fields, including the static reference, across
        // configuration changes instead of creating a new fragment.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_line, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // Both database helpers and the preferences are built on the activity held in
        // HomeActivity.reference rather than this fragment's context, so that activity must
        // already exist.
        dbLINE = new DatabaseHandlerLine(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersLine(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        // Posting defers getInbox until after onCreateView returns; getInbox ends by calling
        // mSwipeRefreshLayout, which is only assigned further down in this method.
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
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
     * Also posted to the root view, so the reload runs on the UI thread after the current event,
     * whether it comes from a swipe or an outside caller.
     */
    public void refreshData() {
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });
    }


    /**
     * Rebuilds the block lookups and the message rows from the databases, then swaps in a new
     * adapter and stops the refresh spinner.
     */
    public void getInbox() {
        // Any exception while reading blocked users is ignored; the lists may then stay empty or
        // hold only the entries read before the failure.
        try {
            List<BlockUsersObjectLine> listBlockGet = new ArrayList<>();
            blockedHash.clear();
            listBlockGet.clear();
            listBlockGet.addAll(dbBlockUser.getAllBlockUsersObjects());
            nameOfBlockedUsers.clear();
            if (listBlockGet.size() > 0) {
                for (int i = 0; i < listBlockGet.size(); i++) {
                    nameOfBlockedUsers.add(listBlockGet.get(i).getUserName());
                    blockedHash.put(listBlockGet.get(i).getUserName(), listBlockGet.get(i));
                }
            }
        } catch (Exception e) {

        }

        messages.clear();

        List<Message> messagesList1 = new ArrayList<>();
        List<String> groupIdList = new ArrayList<>();

        // Each database row is copied into a new Message instead of being reused, so only from,
        // message text and full timestamp carry over.
        List<Message> mainData = dbLINE.getMainDataLine();
        int messageId = 0;
        for (Message message : mainData) {
            Message m = new Message();
            m.setColor(getRandomMaterialColor("400"));
            // Ids count up from 0 in database order and are assigned before sorting, so after the
            // sort they no longer match list positions.
            m.setId(messageId);
            m.setFrom(message.getFrom());
            Log.e("xxxxx", "message-------------------- " + messageId);
            Log.e("xxxxx", "********************************************************");

            m.setMessage(message.getMessage());
            m.setFullTimeStamp(message.getFullTimeStamp());
            groupIdList.add(message.getFrom());
            messagesList1.add(m);
            messageId++;
        }
        Log.e("xxxxx", "messages.size()----------- " + messagesList1.size());

        // With no rows, the empty-state text and image are shown and the list is hidden; the
        // adapter and messages are left as they were.
        if (messagesList1.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }
            // Newest messages first
            Collections.sort(messagesList1, new Comparator<Message>() {
                // Timestamps are day:month:year with 24-hour time, so they have to be parsed; a
                // plain string compare would order by day of month first.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");

                @Override
                public int compare(Message f, Message s) {
                    Date dateF = null;
                    Date dateS = null;
                    try {
                        dateF = dateFormat.parse(f.getFullTimeStamp());
                        dateS = dateFormat.parse(s.getFullTimeStamp());
                        // A later time returns -1 and so sorts first; for example a message
                        // stamped at 14:00 is placed before one stamped at 09:30 on the same day.
                        return dateF.getTime() > dateS.getTime() ? -1 : dateF.getTime() < dateS.getTime() ? 1 : 0;
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }
                    // Reached when either timestamp fails to parse, so that pair counts as equal
                    // and keeps its relative order.
                    return 0;
                }
            });
            messages = messagesList1;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each reload with the blocked name list and map, so
            // selection state held by the previous adapter is dropped.
            mAdapter = new MessagesAdapterLine(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messagesList1);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }
        // Runs in both the empty and non-empty case so the swipe spinner always stops.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Picks a random entry from the color array resource named "mdcolor_" plus typeColor, or gray
     * when no such array exists.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random is below 1, so the index stays in 0 to length minus 1; for a 10-color
            // array a random value of 0.57 gives index 5.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray must be recycled after reading, which is why the color is copied out
            // first.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Removes the adapter's selected rows from its list only; the database is cleared separately
     * by the delete-all handler.
     */
    private void deleteMessagesLINE() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                // Walks the selection backwards so that, for positions in ascending order, each
                // removal leaves the positions still to be removed unchanged.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Builds a fresh dialog view and Dialog on each call, wires the cancel and delete buttons and
     * starts an ad load into the dialog's ad area.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {
            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            // Cleared before each ad load so the two networks may fall back to each other once
            // more for this dialog.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            TextView tvTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("LINE");
            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            Button btnDeleteAll = (Button) dialog_view.findViewById(R.id.DELETE);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnDeleteAll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        deleteMessagesLINE();
                        // Clears every stored record after the adapter selection is removed, then
                        // refreshes the combined message screen if it exists.
                        dbLINE.DeleteEverythingLine();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String currentDateandTime = sdf.format(System.currentTimeMillis());

                        // Marks the clear action, stores the time of day as HH:mm:ss and zeroes
                        // the counter; commit writes synchronously before the badge is removed.
                        edit.putBoolean(AppUtils.KY_LINE_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_LINE_TIME_CLICKED, currentDateandTime);
                        edit.putInt(AppUtils.KY_LINE_COUNTER, 0);
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("line");
                        }
                    } catch (Exception e) {

                    }
                    // Runs even when a step above throws, so the dialog always closes after a
                    // delete attempt.
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Destroys whichever ad objects were loaded for this dialog when it closes, so they
            // are released with it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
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
     * Uses the first of the four small-banner priority settings that is not "disable"; if all four
     * are "disable", no ad is requested and the layouts stay as inflated.
     */
    public void displayAds(View dialog_view) {
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {

                //show the Ads if no in app purchase
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString, dialog_view);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString, dialog_view);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString, dialog_view);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString, dialog_view);
                            }
                        }
                    }
                }
            } else {
                //Remove the Ads if in app purchase
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the Facebook ad layout with the ad's text fields and registers only the call-to-action
     * button as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        fbAdsOnce = true;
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

        // Create a list of clickable views
        List<View> clickableViews =
                new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Fields for the current Facebook native banner; displayFacebookBannerAds resets them before
     * each new load so onAdLoaded attaches views only once per ad.
     */
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    private boolean isAdViewAdded;
    private boolean isBannerFallbackUsed;

    /**
     * Shows the Facebook layout, releases any earlier ad, inflates a new ad unit view and starts
     * loading an ad into it.
     */
    public void displayFacebookBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The ad unit id comes from preferences and falls back to the string resource when no
        // value is stored.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                // Native ad failed to load
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // The flag guarantees that, with both networks failing, control moves to
                    // Google once and does not bounce back and forth.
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
                    // Native ad is loaded and ready to be displayed
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignore callbacks for an ad that is no longer the current one
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // Add the Ad view into the ad container.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");

                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // The AdChoices view is created once per ad and placed first in its container,
                    // index 0.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);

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
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google layout and requests one unified native ad, using the id from the
     * "admob_small_banner_id" preference or the banner string resource.
     */
    public void displayGoogleBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                try {
                    FrameLayout frameLayout =
                            (FrameLayout) dialog_view.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // A new ad view is inflated for each loaded ad and kept in the adView field,
                    // so the dialog's dismiss listener can destroy it.
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clears the placeholder first so a later load replaces the earlier ad instead
                    // of stacking below it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {

                }
            }
        });


        // Video ads start muted; these options apply to every ad this loader returns.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook banner, once per dialog.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Same one-time guard as the Facebook error path, shared through
                // isBannerFallbackUsed.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's assets to the inflated view; setNativeAd comes last, after each asset view
     * has been registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Icon and advertiser may be missing, so check before displaying them.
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

        // Tells the SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads an ad only when the server flag for small banners is on and a network is available;
     * "fan" chooses Facebook until fbAdsOnce is set, and "admob" or any other value chooses
     * Google.
     */
    public void displayCustomizableBanners(String typeAd, View dialog_view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference) && NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
            if (typeAd.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                try {

                    if (!fbAdsOnce) {
                        displayFacebookBannerAds(dialog_view);
                    } else {
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }

            } else if (typeAd.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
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
