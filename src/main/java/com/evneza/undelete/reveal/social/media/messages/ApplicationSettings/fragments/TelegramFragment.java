/*
 * Lists the Telegram messages stored in the local database and offers a delete-everything dialog
 * that shows a small native ad. getInbox reads the blocked users and all stored rows, copies each
 * row into a new Message with a random colour, sorts them newest first and hands the list and the
 * block data to a new MessagesAdapterTelegram. It runs after the first layout pass and on each
 * swipe-to-refresh. showDialogFormatAll builds the dialog and calls displayAds, which picks an ad
 * network from four priority settings. The Facebook and AdMob loaders share fields and flags, so a
 * failure on one network falls back to the other once per dialog and each dismiss destroys
 * whatever ad was loaded.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Adapter.MessagesAdapterTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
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
 * Screen for stored Telegram messages, plus the confirmation dialog and ad loading for deleting
 * all of them.
 */
public class TelegramFragment extends Fragment {
    public View view;
    private DatabaseHandlerTelegram dbTELEGRAM;
    public MessagesAdapterTelegram mAdapter;
    public RecyclerView recyclerView;
    /**
     * Holds the most recently created instance so other classes can call into it; set in onCreate
     * and never cleared here.
     */
    public static TelegramFragment reference;
    ImageView ivNoFiles;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNoMessages;
    DatabaseHandlerBlockUsersTelegram dbBlockUser;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Names of blocked users in database order; a name stored twice appears twice here.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    /**
     * Blocked users keyed by user name; for a duplicate name the later database object replaces
     * the earlier one.
     */
    HashMap<String, BlockUsersObjectTelegram> blockedHash = new HashMap<>();
    LinearLayout root;
    UnifiedNativeAdView adView;
    public Dialog dialog;
    public Dialog dialog_delete_all;
    public View dialog_view;

    // Native Ad
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Set once a Facebook banner has been inflated; after that, a "fan" priority loads AdMob
     * instead (see displayCustomizableBanners). It is not reset anywhere in this class.
     */
    boolean fbAdsOnce = false;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Reset for each new Facebook unit view so that view is added to its container on the first
     * successful load only.
     */
    private boolean isAdViewAdded;
    /**
     * Shared by both ad loaders and cleared each time the dialog is built, so one failure switches
     * networks at most once and the two networks cannot keep retrying each other.
     */
    private boolean isBannerFallbackUsed;
    RelativeLayout googleAdsLayout, facebookAdsLayout,parentAdsContainer;

    /**
     * The list last given to the adapter, sorted newest first; it is emptied at the start of every
     * getInbox call.
     */
    public List<Message> messages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance through the static field before any view exists.
        reference = this;
        // Keeps this instance, and the fields above, across configuration changes of the host
        // activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_telegram, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // Both database handlers and the preferences are opened with the activity's static
        // reference rather than this fragment's context, so HomeActivity.reference must already be
        // set.
        dbTELEGRAM = new DatabaseHandlerTelegram(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersTelegram(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        // Posting to the root view defers loading until the view is attached and the fields below,
        // including the refresh layout that getInbox stops, have been assigned.
        view.findViewById(R.id.root).post(new Runnable() {
            public void run() {
                getInbox();
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();

            }
        });

        return view;
    }

    /**
     * Swipe-to-refresh entry point; reloads through the same posted getInbox path, which also ends
     * the refresh spinner.
     */
    public void refreshData() {
        root.post(new Runnable() {
            public void run() {
                getInbox();
            }
        });


    }
    /**
     * Rebuilds the whole list from the database on every call; the adapter is recreated rather
     * than updated in place.
     */
    public void getInbox() {

        try {
            List<BlockUsersObjectTelegram> allBlockUserObjects;


            // Any exception while reading blocked users is swallowed, so the list and map may stay
            // empty or partly filled and loading goes on.
            blockedHash.clear();
            allBlockUserObjects = dbBlockUser.getAllBlockUsersObjects();       // GETTING ALL BLOCK USERS OBJECT LIST
            nameOfBlockedUsers.clear();
            if (allBlockUserObjects.size() > 0) {
                for (int i = 0; i < allBlockUserObjects.size(); i++) {
                    nameOfBlockedUsers.add((allBlockUserObjects.get(i)).getUserName());
                    blockedHash.put(allBlockUserObjects.get(i).getUserName(), allBlockUserObjects.get(i));
                }
            }
        } catch (Exception e) {

        }

        // Clears the field; the local list declared below shadows it inside this method.
        messages.clear();
        List<Message> messagesFinal = new ArrayList<>();
        List<Message> messages = dbTELEGRAM.getMainDataTelegram();
        List<String> userNamesArrayList = new ArrayList<>();
        // Ids are assigned in database order before sorting, so the first row read gets 0, the
        // second 1, and so on, whatever its timestamp.
        int idChat = 0;
        for (Message message : messages) {
            Message messageModel = new Message();
            // Each call picks a fresh random colour, so a sender's colour can change between
            // refreshes.
            messageModel.setColor(getRandomMaterialColor("400"));
            messageModel.setId(idChat);
            messageModel.setFrom(message.getFrom());


            Log.e("xxxxx", "message loaded------------- " + idChat);
            Log.e("xxxxx", "********************************************************");
            messageModel.setMessage(message.getMessage());
            messageModel.setFullTimeStamp(message.getFullTimeStamp());
            userNamesArrayList.add(message.getFrom());


            messagesFinal.add(messageModel);

            idChat++;


        }

        Log.e("xxxxx", "messages.size()----------- " + messagesFinal.size());
        //-----------condition for the recyclerView--------------/////
        if (messagesFinal.size() == 0) {
            // With no rows the old adapter is left attached, but the recycler is hidden and the
            // field list is already empty.
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);

        } else {
            // The guard is only on this branch; the empty branch above uses the image view without
            // checking it.
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }


            // newest message first
            Collections.sort(messagesFinal, new Comparator<Message>() {
                @Override
                public int compare(Message m1, Message m2) {
                    Date date1 = null;
                    Date date2 = null;
                    int ret = 0;
                    // Timestamps must match day:month:year hour:minute:second; a new formatter is
                    // built for every comparison.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    try {
                        date1 = sdf.parse(m1.getFullTimeStamp());
                        date2 = sdf.parse(m2.getFullTimeStamp());

                        // This first result is always overwritten by the three-way test that
                        // follows.
                        if (date1.getTime() > date2.getTime()) {
                            ret = 1;
                        } else
                            ret = -1;

                        // Reversed order gives newest first: if m1 is later than m2, date1 is
                        // greater, the result is -1 and m1 sorts ahead; equal times give 0.
                        if (date1.getTime() < date2.getTime()) {
                            ret = 1;
                        } else if (date1.getTime() > date2.getTime()) {
                            ret = -1;
                        } else
                            ret = 0;
                    } catch (ParseException e) {
                        // On a parse failure ret stays 0, so the pair is treated as equal and
                        // keeps its relative order, since the list sort is stable.
                        e.printStackTrace();
                    }
                    return ret;
                }
            });


            // Only the non-empty branch replaces the field, so after an empty load the field stays
            // the emptied list.
            this.messages = messagesFinal;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter gets the block list and map built above so it can mark or filter rows
            // from blocked senders.
            mAdapter = new MessagesAdapterTelegram(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messagesFinal);
            LinearLayoutManager layoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }


        // Runs on both branches so the swipe spinner always stops after a load.
        mSwipeRefreshLayout.setRefreshing(false);


    }

    /**
     * Picks a random colour from the integer array resource named mdcolor_ plus the given suffix,
     * or gray when no such array exists.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        // getIdentifier returns 0 when the resource is missing, which the check below relies on.
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random is below 1, so the index stays within 0 and length minus 1; with 10
            // colours and a draw of 0.57 the index is 5.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // Returns the typed array to the system; it must not be read after this.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Removes the rows currently selected in the adapter; does nothing when no adapter has been
     * created yet.
     */
    private void deleteMessagesTELEGRAM() {
        try {
            {
                if (mAdapter != null) {
                    mAdapter.resetAnimationIndex();
                    // we need to delete in reverse order otherwise it throws an IndexOutOfBoundsException

                    List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                    // Walking from the end means each removal only shifts rows after it: with
                    // selected positions 1 and 3, removing 3 first leaves position 1 pointing at
                    // the same row.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                        mAdapter.removeData(selectedItemPositions.get(i));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception E) {

        }

    }


    /**
     * Builds the delete-all dialog with an ad slot; the Delete button wipes the Telegram table and
     * resets the unread state kept in preferences.
     */
    public void showDialogFormatAll() {

        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);

        // A new Dialog is created on every call, replacing the field, so the showing check below
        // is false on each call and the block always runs.
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!(dialog.isShowing())) {
            parentAdsContainer=(RelativeLayout)dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);

            // Clearing the flag before loading gives this dialog its own single network fallback.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            final TextView tvTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("TELEGRAM");

            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();


                }
            });
            Button btnDeleteAll = (Button) dialog_view.findViewById(R.id.DELETE);
            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Clears the selected rows from the visible list before the table is
                        // emptied; the list is not reloaded here.
                        deleteMessagesTELEGRAM();
                        dbTELEGRAM.DeleteEverythingTelegram();
                        // Keeps the combined message screen in step after the table is emptied.
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }

                        // The click time is stored as hour:minute:second only, without a date.
                        String timeClicked = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_TELEGRAM_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_TELEGRAM_TIME_CLICKED, timeClicked);
                        edit.putInt(AppUtils.KY_TELEGRAM_COUNTER, 0);
                        // commit writes synchronously so the cleared counter and flag are saved
                        // before the badge is removed.
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("telegram");
                        }

                    } catch (Exception E) {

                    }
                    // Runs whether or not the steps above threw, so the dialog closes even after a
                    // failed delete.
                    dialog.dismiss();
                }
            });

            // The dismiss listener below is attached after show; it still runs when the dialog
            // later closes.
            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Runs on every close, from the buttons, back press or an outside touch, so every
            // close destroys the loaded ads.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final DialogInterface dialog) {

                    // The parameter shadows the dialog field; this dismisses the dialog that is
                    // already closing.
                    dialog.dismiss();
                    // Destroying either ad here means a later load has to build a new ad object.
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
     * Tries up to four small-banner priority settings in order and passes the first that is not
     * "disable" to displayCustomizableBanners.
     */
    public void displayAds(View dialog_view) {
        try {
            // With the remove-ads purchase the whole ad container is hidden and no network is
            // contacted.
            boolean purchaseStatusRemoveAds = RemoveAds.isStatusInAppPurchase();
            if (!purchaseStatusRemoveAds) {

                // If all four settings are "disable", nothing is loaded and the ad container keeps
                // its layout visibility.
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!(AdPriorityString.equals("disable"))) {
                    displayCustomizableBanners(AdPriorityString, dialog_view);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
                    if (!(AdPriorityString.equals("disable"))) {
                        displayCustomizableBanners(AdPriorityString, dialog_view);

                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!(AdPriorityString.equals("disable"))) {
                            displayCustomizableBanners(AdPriorityString, dialog_view);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!(AdPriorityString.equals("disable"))) {
                                displayCustomizableBanners(AdPriorityString, dialog_view);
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
     * Fills the Facebook unit view with the loaded ad's text and registers it for clicks; the
     * context argument is not read.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adUnitView, Context context) {
        // Marks that a Facebook ad has been shown, which sends later "fan" requests to AdMob.
        fbAdsOnce = true;

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adUnitView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adUnitView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adUnitView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adUnitView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = (Button) adUnitView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is registered as clickable; the icon view is passed
        // separately as the ad's icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adUnitView,
                nativeAdIconView,
                clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Starts a Facebook native banner load into the dialog's Facebook slot, replacing any previous
     * banner.
     */
    public void displayFacebookBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // The previous banner is destroyed before the field is reassigned, so only one Facebook ad
        // is alive at a time.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching; onAdLoaded adds it to the container once the ad arrives.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // Both resets go with the new unit view, so the view and its AdChoices control are added
        // again for this unit.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences, with the string resource used when no value has
        // been saved.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference,
                prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // A callback for an ad that has since been destroyed or replaced is ignored,
                    // so only the newest load fills the view.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    // Inflate Native Banner Ad into Container

                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // This flag is reset with each new unit view, so each unit view is added to
                    // its container once.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Clears any earlier registration before inflateAd registers the view again.
                    mNativeBannerAd.unregisterView();
                    // The AdChoices view is created once per unit view and placed first in its
                    // container.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);
                    // The listener returns false, so touches are never consumed and still reach
                    // the ad's own click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                int id = view.getId();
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
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {

                    // Each failure is reported to Flurry with the SDK's error message.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls back to AdMob in the same dialog view, once per
                    // dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }
        });

        // load the ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    /**
     * Starts an AdMob unified native ad load into the dialog's AdMob slot, replacing any previous
     * AdMob view.
     */
    public void displayGoogleBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id",getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id is read from preferences under admob_small_banner_id, falling back to the
        // banner id string resource.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id",getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                try {

                    // The placeholder is looked up in the dialog view captured when loading
                    // started.
                    FrameLayout frameLayout = (FrameLayout) dialog_view.findViewById(R.id.fl_adplaceholder);

                    Log.e("WhatsError", "111111111111----------------adView   | ");

                    // Show the ad.

                    if (adView != null) {
                        // The earlier AdMob view is destroyed before a new one is inflated, so the
                        // field always holds the view shown last, which onDismiss destroys.
                        adView.destroy();
                    }
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing the placeholder first keeps exactly one ad view in it.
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


        // The listener only handles load failures; a successful load is handled by the unified ad
        // callback above.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Log the failure and fall back to Facebook ads.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // An AdMob failure falls back to Facebook, once per dialog across both networks.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }

            }
        }).build();

        // Loads a single ad with a default request; nothing is shown until a callback runs.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Binds each asset view to the AdMob view before filling it, hiding optional assets the ad
     * does not carry.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // The ids used here must exist in the admob small layout, or the casts and setText calls
        // below fail.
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
            // A missing icon removes the icon's space with GONE, while a missing advertiser below
            // keeps its space with INVISIBLE.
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
     * Chooses the network for one load: only when the server switch for small banners is on and
     * the device has a network connection.
     */
    public void displayCustomizableBanners(String AdSelectedType, View dialog_view) {
        boolean AdsStatus = AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference);
        if (AdsStatus) {
            // With no connection, nothing is loaded and the slots keep their current visibility.
            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {


                if (AdSelectedType.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdSelectedType);
                    try {
                        // After one Facebook banner has been inflated, a "fan" priority goes to
                        // AdMob instead.
                        if (!(fbAdsOnce)) {
                            displayFacebookBannerAds(dialog_view);
                        } else {
                            displayGoogleBannerAds(dialog_view);
                        }
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }


                } else if (AdSelectedType.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdSelectedType);


                    try {
                        displayGoogleBannerAds(dialog_view);
                    } catch (Exception e) {

                    }


                } else {
                    // Any value other than "fan" or "admob" also loads AdMob.
                    try {
                        displayGoogleBannerAds(dialog_view);
                    } catch (Exception e) {

                    }
                }

            }
        }


    }





}
