/*
 * Lists the messages stored by DatabaseHandlerWeChat, newest first, and offers a dialog that
 * erases all of them while showing one small native banner ad. onCreateView builds the views and
 * database handlers, then posts getInbox, which rebuilds the blocked-user collections, copies and
 * sorts the messages and installs a new adapter; swipe-to-refresh and refreshData post the same
 * load again. showDialogFormatAll finds the ad containers, resets the fallback flag and calls
 * displayAds, which picks a priority slot and hands it to displayCustomizableBanners; that starts
 * a Facebook or AdMob load, and each network's failure handler can start the other one once per
 * dialog. HomeActivity.reference serves as the Context for every database, preference, ad and
 * layout call, so it must be set before this fragment's view is created.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Adapter.MessagesAdapterWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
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

/**
 * Retained across configuration changes, and published through the static reference so other
 * screens can reach the live instance.
 */
public class WeChatFragment extends Fragment {
    /**
     * Assigned in onCreate, so it points at the most recently created instance of this fragment.
     */
    public static WeChatFragment reference;
    public View view;
    private DatabaseHandlerWeChat dbWECHAT;
    public RecyclerView recyclerView;

    public MessagesAdapterWeChat mAdapter;
    /**
     * Cleared at the start of each getInbox and replaced by the sorted list only when that list is
     * not empty.
     */
    public List<Message> messages = new ArrayList<Message>();
    /**
     * Editor on the default preferences, created in onCreateView and committed by the erase-all
     * confirm button.
     */
    public SharedPreferences.Editor edit;

    TextView tvNoMessages;
    DatabaseHandlerBlockUsersWeChat dbBlockUser;
    /**
     * Rebuilt on every getInbox; with duplicate user names this list keeps every entry, while
     * blockedHash keeps only the last object for each name.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    HashMap<String, BlockUsersObjectWeChat> blockedHash = new HashMap<>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout root;

    public Dialog dialog;
    public View dialog_view;
    public Dialog dialog_delete_all;
    ImageView ivNoFiles;

    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Because the instance is retained, onCreate does not run again on rotation, but
        // onCreateView does, so every view field is reassigned there.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wechat, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // HomeActivity.reference is used as the Context here, so the activity must already have
        // set it.
        dbWECHAT = new DatabaseHandlerWeChat(HomeActivity.reference);

        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersWeChat(HomeActivity.reference);

        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        // Posting defers the first load until after onCreateView returns; getInbox ends by calling
        // mSwipeRefreshLayout, which is only assigned further down, so a direct call here would
        // find that field still null.
        view.findViewById(R.id.root).post(new Runnable() {
            public void run() {
                getInbox();
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        // The spinner shown by the swipe is turned off at the end of getInbox, on both the empty
        // and the filled path.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        return view;
    }

    /**
     * Posts the load to root's message queue, so the work runs on the UI thread even when another
     * class calls this; root must already be set by onCreateView.
     */
    public void refreshData() {
        root.post(new Runnable() {
            public void run() {
                getInbox();
            }
        });
    }

    /**
     * Loads blocked users, then all stored messages, copies each one with a fresh color and id,
     * sorts the copies newest first, and either shows the empty-state views or attaches a new
     * adapter holding the result.
     */
    public void getInbox() {
        // Any failure while reading blocked users is swallowed, and loading goes on with whatever
        // entries were added before the failure.
        try {
            List<BlockUsersObjectWeChat> mainDataBlockUsersWeChat = new ArrayList<>();
            blockedHash.clear();
            mainDataBlockUsersWeChat.clear();
            mainDataBlockUsersWeChat = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (mainDataBlockUsersWeChat.size() > 0) {
                for (int index = 0; index < mainDataBlockUsersWeChat.size(); index++) {
                    nameOfBlockedUsers.add(mainDataBlockUsersWeChat.get(index).getUserName());
                    blockedHash.put(mainDataBlockUsersWeChat.get(index).getUserName(), mainDataBlockUsersWeChat.get(index));
                }
            }
        } catch (Exception e) {

        }
        // If the database turns out empty, messages stays this cleared list and the old adapter
        // stays on the hidden RecyclerView.
        messages.clear();
        ArrayList<Message> messageArrayList = new ArrayList<>();
        List<Message> mainDataWeChat = dbWECHAT.getMainDataWeChat();
        ArrayList<String> fromList = new ArrayList<>();
        // Ids follow database order and are given before sorting; for example three rows get ids
        // 0, 1 and 2, and if the newest row is stored last they display in the order 2, 1, 0.
        int indexId = 0;
        for (Message msg : mainDataWeChat) {
            Message message = new Message();
            // A new random color is picked on each load, so the same sender can change color
            // between refreshes.
            message.setColor(getRandomMaterialColor("400"));
            message.setId(indexId);
            message.setFrom(msg.getFrom());

            Log.e("xxxxx", "********************************************************");

            message.setMessage(msg.getMessage());
            message.setFullTimeStamp(msg.getFullTimeStamp());

            fromList.add(msg.getFrom());

            messageArrayList.add(message);
            indexId++;
        }
        Log.e("xxxxx", "messages.size()----------- " + messageArrayList.size());
        // The empty state shows both the text and the image and hides the list.
        if (messageArrayList.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }
            // Newest first; unparsable timestamps compare as equal
            Collections.sort(messageArrayList, new Comparator<Message>() {
                @Override
                public int compare(Message lhs, Message rhs) {
                    // A formatter is built for every comparison; both timestamps must match the
                    // day:month:year hour:minute:second pattern, otherwise a ParseException leaves
                    // k at 0.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    Date date1 = null;
                    int k = 0;
                    try {
                        date1 = formatter.parse(lhs.getFullTimeStamp());
                        Date date2 = formatter.parse(rhs.getFullTimeStamp());
                        // Whenever the times differ, the second if below overwrites this result,
                        // so only the equal case keeps the 0 from here; for lhs at 2000 ms and rhs
                        // at 1000 ms, k ends at -1, which places the later message first.
                        if (date1.getTime() > date2.getTime()) {
                            k = 1;
                        } else {
                            k = 0;
                        }
                        if (date1.getTime() < date2.getTime()) {
                            k = 1;
                        } else if (date1.getTime() > date2.getTime()) {
                            k = -1;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return k;
                }
            });
            // messages and the new adapter receive the same list instance.
            messages = messageArrayList;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and a new layout manager are installed on each load, so any state kept
            // by the previous adapter is dropped and the list starts again from the top.
            mAdapter = new MessagesAdapterWeChat(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messageArrayList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Looks up the integer-array resource named "mdcolor_" plus the suffix, so "400" looks for
     * mdcolor_400, and returns gray when it is missing or the chosen entry is not a color. The
     * index is floor(random × length), which stays in 0..length-1; for 10 colors and a random
     * value of 0.57 it is 5. getResources needs the fragment to be attached.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray must be recycled after use so its backing storage can be reused.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Removes the adapter's selected rows, walking from the end so that, with ascending positions,
     * each removal leaves the positions still to be removed unchanged; for [1, 3] it removes 3 and
     * then 1, while going forward would take what was originally row 4. Any exception is
     * swallowed.
     */
    private void deleteMessagesWECHAT() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates a fresh layout and builds a new Dialog on each call; a newly built dialog is not
     * showing yet, so the block below runs every time.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {
            // The three ad containers must be assigned before displayAds, because it and both
            // network loaders toggle or hide them.
            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            // Resetting here gives each dialog its own single cross-network fallback.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            TextView tvTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("WECHAT");

            final Button cancelBtn = (Button) dialog_view.findViewById(R.id.CANCEL);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button okBtn = (Button) dialog_view.findViewById(R.id.DELETE);
            // Order on confirm: remove rows from the adapter, wipe the database, refresh
            // AllMessageFragment if it exists, store the click flag, time and a zero counter, then
            // clear the home badge. Any failure is swallowed and the dialog is dismissed anyway.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        deleteMessagesWECHAT();
                        dbWECHAT.DeleteEverythingWeChat();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }
                        // Only the time of day is stored, with no date part.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String currentDateandTime = sdf.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_WECHAT_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_WECHAT_TIME_CLICKED, currentDateandTime);
                        edit.putInt(AppUtils.KY_WECHAT_COUNTER, 0);
                        // commit writes synchronously on the UI thread; its boolean result is not
                        // checked.
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("wechat");
                        }

                    } catch (Exception e) {
                    }
                    dialog.dismiss();

                }
            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Dismiss fires for back or outside taps, allowed by setCancelable(true), and for the
            // buttons' dismiss calls, so the ads are destroyed on every path.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    // The ad fields persist between dialogs, so destroy acts on whichever ad each
                    // field holds at that moment.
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
     * Tries the four small-banner priority slots in order and passes the first value other than
     * "disable" to displayCustomizableBanners, so at most one load starts here. If all four are
     * "disable", no request is made. Any exception is swallowed.
     */
    public void displayAds(View dialog_view) {
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {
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
                // Users with an in-app purchase that removes ads get the whole ad area hidden
                // instead.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the Facebook ad unit with the ad's text and button and registers it for clicks.
     * Setting fbAdsOnce means that, for the rest of this instance's life, later "fan" requests go
     * to AdMob, because nothing in this class resets it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        fbAdsOnce = true;
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the button text and its visibility
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is passed as clickable, with the icon view as the ad's
        // media view.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIcon, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Starts false and is set true only in inflateAd.
     */
    boolean fbAdsOnce = false;

    /**
     * Shows the Facebook container, destroys any previous ad, inflates a fresh ad unit and starts
     * a new NativeBannerAd load; the listener attaches the unit on success or falls back to AdMob
     * on error.
     */
    public void displayFacebookBannerAds(final View view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // The earlier ad is destroyed before the field is replaced, so it stops holding resources.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) view.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Reset so that the first successful load attaches the newly inflated unit and builds a
        // new AdChoices view for it.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences, falling back to the string resource when the
        // key is absent.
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
                try {
                    // The error message is logged to Flurry as part of the event name.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls back to AdMob, and an AdMob failure falls back to
                    // Facebook, but only one such fallback is made for each dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(view);
                    }
                } catch (Exception e) {

                }
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Ignores callbacks for any ad that is no longer the current one, for example
                    // one that a later call to this method has replaced.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // The ad view is added to its container only the first time a banner loads
                    // into it.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // The previous registration is cleared before inflateAd registers the views
                    // again, so the ad is not bound twice.
                    mNativeBannerAd.unregisterView();
                    // The AdChoices view is created once per ad view and kept at index 0 of its
                    // container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);
                    // Returning false leaves the touch unconsumed, so the ad's own click handling
                    // still receives it.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                int id = v.getId();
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
     * Shows the AdMob container and loads one unified native ad with the unit id from the
     * "admob_small_banner_id" preference or the resource default; success renders it into
     * fl_adplaceholder, and failure falls back to Facebook once per dialog.
     */
    public void displayGoogleBannerAds(final View view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // The field is overwritten on each load, so the dialog's dismiss
                            // listener destroys only the latest AdMob view.
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder first keeps at most one ad view inside it.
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
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Shares its flag with the Facebook error handler, so the two fallbacks cannot
                // keep switching back and forth.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(view);
                }
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    UnifiedNativeAdView adView;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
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
        // The asset views are registered with the ad view before setNativeAd so the SDK knows
        // which views belong to which ad asset.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon is optional; GONE frees its space when there is none.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing advertiser only hides the text and keeps its space in the layout.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset is filled, to bind the ad to the view.
        adView.setNativeAd(nativeAd);
    }

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * True once the current ad unit has been added to its container.
     */
    private boolean isAdViewAdded;
    /**
     * Reset per dialog in showDialogFormatAll and set by whichever network fails first.
     */
    private boolean isBannerFallbackUsed;

    /**
     * Loads nothing unless the server switch for small banners is on and a network is available.
     * "fan" goes to Facebook until a Facebook ad has once been inflated and to AdMob after that;
     * "admob" and any other value go to AdMob.
     */
    public void displayCustomizableBanners(String type, View view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference) && NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
            if (type.equals("fan")) { // for fan Native ads
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + type);
                try {
                    if (!fbAdsOnce) {
                        displayFacebookBannerAds(view);
                    } else {
                        displayGoogleBannerAds(view);
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (type.equals("admob")) { // for admob Native ads
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + type);
                try {
                    displayGoogleBannerAds(view);
                } catch (Exception e) {
                }
            } else { // default
                try {
                    displayGoogleBannerAds(view);
                } catch (Exception e) {
                }
            }
        }
    }
}
