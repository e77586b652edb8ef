/*
 * Lists VK messages saved in a local database, newest first, and offers a confirmation dialog that
 * deletes them all while showing one small native ad. getInbox reads the blocked users and the
 * stored messages, copies and sorts the messages, and binds them to a new adapter. It runs once
 * after the view is built and again on each swipe-to-refresh. showDialogFormatAll builds the
 * dialog, and displayAds picks an ad network from a four-step priority chain. If Facebook or AdMob
 * fails, the other network is tried once per dialog. Fields set in onCreateView (the database
 * handlers, the preferences and the views) must exist before getInbox or the dialog runs, and
 * HomeActivity.reference serves as the Context throughout.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Adapter.MessagesAdapterVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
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
 * Each onCreate stores the instance in a static field, and the instance is retained across
 * activity recreation, so its lists, flags and ad objects outlive a rotation while its views are
 * rebuilt.
 */
public class VkFragment extends Fragment {

    public View view;
    LinearLayout root;
    ImageView ivNoFiles;
    TextView tvNoMessages;
    SwipeRefreshLayout mSwipeRefreshLayout;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public RecyclerView recyclerView;
    /**
     * Holds the most recently created instance so other classes can call refreshData or open the
     * dialog on the live fragment.
     */
    public static VkFragment reference;
    @Nullable private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    @Nullable private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Cleared each time a new Facebook banner view is inflated, so that view is attached to its
     * container on the first successful load only.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared each time the dialog opens and set by whichever network first fails, which limits
     * each dialog to a single switch between Facebook and AdMob.
     */
    private boolean isBannerFallbackUsed;
    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    /**
     * Set once a Facebook banner has been inflated and never cleared in this class, so for the
     * rest of this instance's life a "fan" priority loads AdMob instead.
     */
    boolean fbAdsOnce = false;
    UnifiedNativeAdView adView;
    public Dialog dialog_delete_all;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // With the instance retained, onCreate runs once, but onCreateView still runs after every
        // recreation and rebuilds the views, database handlers and preference editor.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_vk, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // The database handlers are created here and not in onCreate, so getInbox and the delete
        // dialog depend on this method having run first.
        dbVK = new DatabaseHandlerVk(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersVk(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        // Posting defers the first load to the main thread's queue, so it runs after this method
        // returns and every field getInbox reads has been assigned.
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        // A swipe triggers refreshData, and getInbox ends by clearing the refreshing state, which
        // stops the spinner on both the empty and the non-empty path.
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
     * Posts to root rather than loading directly, so the reload runs on the UI thread after the
     * current event; root must already exist, which means onCreateView has run.
     */
    public void refreshData() {
        root.post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });
    }


    private DatabaseHandlerVk dbVK;
    /**
     * Cleared at the start of every load and then replaced by the sorted list when rows exist, so
     * it stays empty when the database has no messages.
     */
    public List<Message> messages = new ArrayList<>();

    /**
     * Rebuilds the blocked-user lookups, copies every stored row into a fresh Message with a new
     * color and sequential id, sorts newest first, and binds a new adapter. Each call replaces the
     * adapter, so any selection held by the old one is dropped.
     */
    public void getInbox() {

        // A failure while reading blocked users is swallowed, so messages still load and only the
        // blocked-user lookups are affected.
        try {
            List<BlockUsersObjectVk> blockUserList = new ArrayList<>();
            blockedHash.clear();
            blockUserList.clear();
            blockUserList = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (blockUserList.size() > 0) {
                for (int i = 0; i < blockUserList.size(); i++) {
                    nameOfBlockedUsers.add(blockUserList.get(i).getUserName());
                    // Keyed by user name, so if two rows share a name the later row replaces the
                    // earlier one in the map while the list keeps both names.
                    blockedHash.put(blockUserList.get(i).getUserName(), blockUserList.get(i));
                }
            }
        } catch (Exception e) {
        }


        messages.clear();
        List<Message> messages1 = new ArrayList<>();
        List<Message> messages2 = new ArrayList<>();
        // Ids are given in database order, 0 to n-1, before sorting, so after the sort an id no
        // longer equals the row's position in the list.
        int counter = 0;
        messages2 = dbVK.getMainDataVk();

        List<String> tempData = new ArrayList<>();
        for (Message messageObj : messages2) {
            Message message1 = new Message();
            // A new random shade is drawn for every row on every load, so a sender's color can
            // change between refreshes.
            message1.setColor(getRandomMaterialColor("400"));
            message1.setId(counter);
            message1.setFrom(messageObj.getFrom());
            Log.e("xxxxx", "getFrom-------------------- " + counter);
            Log.e("xxxxx", "getMessageText------------- " + counter);
            Log.e("xxxxx", "********************************************************");

            message1.setMessage(messageObj.getMessage());
            message1.setFullTimeStamp(messageObj.getFullTimeStamp());
            tempData.add(messageObj.getFrom());
            messages1.add(message1);

            counter++;
        }


        Log.e("xxxxx", "messages.size()----------- " + messages1.size());

        // When there are no rows, the placeholder is shown and the list is hidden; the previous
        // adapter is left attached but not visible.
        if (messages1.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null)
                ivNoFiles.setVisibility(View.GONE);


            // Orders rows by their full timestamp, read as day:month:year followed by
            // hours:minutes:seconds. For two stamps on the same day at 10:00:05 and 10:00:04, the
            // first is later, so compare returns -1 and it sorts ahead. Equal stamps return 0.
            Collections.sort(messages1, new Comparator<Message>() {
                public int compare(Message one, Message other) {

                    SimpleDateFormat sdf = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");

                    Date date1 = null;
                    int i = 0;
                    // If either stamp fails to parse, control skips to the final return with i
                    // still 0, so that pair counts as equal.
                    try {
                        date1 = sdf.parse(one.getFullTimeStamp());
                        Date date2 = sdf.parse(other.getFullTimeStamp());
                        if (date1.getTime() > date2.getTime())
                            i = 1;
                        else {
                            i = -1;
                        }

                        // latest date first
                        if (date1.getTime() < date2.getTime()) {
                            return 1;
                        } else if (date1.getTime() > date2.getTime()) {
                            return -1;
                        } else {
                            return 0;
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return i;
                }
            });
            // From here on, messages refers to the same sorted list that is handed to the adapter
            // below.
            messages = messages1;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives the blocked names and the name-to-object map built above,
            // together with the sorted rows. A new layout manager is set with each new adapter.
            mAdapter = new MessagesAdapterVk(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messages1);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }
        mSwipeRefreshLayout.setRefreshing(false);

    }


    public MessagesAdapterVk mAdapter;
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    DatabaseHandlerBlockUsersVk dbBlockUser;
    HashMap<String, BlockUsersObjectVk> blockedHash = new HashMap<>();

    /**
     * Looks up an integer array resource named "mdcolor_" plus the given shade, so "400" looks for
     * "mdcolor_400". It returns a random entry, or gray if the array is missing or the entry can't
     * be read as a color.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random() is in [0, 1), so with 10 colors the product lies in [0, 10) and the
            // cast gives an index from 0 to 9, never out of range.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // Releases the TypedArray once the color has been read, as TypedArray requires.
            colors.recycle();
        }
        return returnColor;
    }


    public Dialog dialog;

    /**
     * Inflates a new layout and creates a new Dialog on each call, replacing the dialog and
     * dialog_view fields, then loads an ad into it and wires the Cancel and Delete buttons.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);

        // The dialog was created on the line above and has not been shown yet, so this block runs
        // on every call.
        if (!dialog.isShowing()) {
            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            // Reset before the ad request so this dialog gets its own single fallback between
            // networks.
            isBannerFallbackUsed = false;
            // Ads are loaded into the inflated view before it becomes the dialog's content,
            // because the ad containers are looked up in dialog_view itself.
            displayAds(dialog_view);

            ((TextView) dialog_view.findViewById(R.id.tvTitle)).setText("VK");
            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            Button btnDelete = (Button) dialog_view.findViewById(R.id.DELETE);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order is: remove the adapter's selected rows, wipe the VK table, refresh
                    // the combined list, record the clear in preferences, then drop the badge. An
                    // exception at any step skips the steps after it, but the dialog is still
                    // dismissed.
                    try {
                        deleteMessagesVK();
                        dbVK.DeleteEverythingVk();

                        if (AllMessageFragment.reference != null)
                            AllMessageFragment.reference.refreshData();

                        // Only the time of day is stored, formatted from the current clock.
                        String time = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_VK_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_VK_TIME_CLICKED, time);
                        // commit writes the flag, the time and the zeroed counter together and
                        // synchronously before the badge is removed.
                        edit.putInt(AppUtils.KY_VK_COUNTER, 0).commit();

                        if (HomeActivity.reference != null)
                            HomeActivity.reference.removeBadge_("vk");


                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Every close (back key, touch outside or dismiss() from either button) destroys the
            // ad objects.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    if (mNativeBannerAd != null)
                        mNativeBannerAd.destroy();
                    if (adView != null)
                        adView.destroy();
                }
            });

        }


    }

    /**
     * Removes the rows the adapter reports as selected, working from the last position back to the
     * first. When the positions are ascending, each removal leaves the positions still to be
     * removed pointing at the same rows. Any exception is swallowed, so the database wipe that
     * follows still runs.
     */
    private void deleteMessagesVK() {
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
     * Holds the layout of the most recently built dialog, and the ad methods look up their
     * containers inside it.
     */
    public View dialog_view;

    //Ads config
    public void displayAds(View viewDialog) {
        // Unless the purchase check reports ads removed, tries priorities 1 through 4 in order and
        // uses the first whose value isn't "disable". Only one network is requested from this
        // chain. If all four are "disable", no request is made. Any exception, including one from
        // a missing container, is swallowed.
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString, viewDialog);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString, viewDialog);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString, viewDialog);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString, viewDialog);
                            }
                        }
                    }
                }
            } else {
                // When ads are removed, the whole ad area of the dialog is hidden instead of being
                // filled.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    //fan
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Marks that a Facebook banner has been shown in this fragment; displayCustomizableBanners
        // reads this flag to send later "fan" choices to AdMob.
        fbAdsOnce = true;

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole banner view and its icon with the ad, listing only the
        // call-to-action button as clickable.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Loads a Facebook native banner into the dialog. On error it falls back to AdMob, and an
     * AdMob failure calls back here, but only one such fallback is made for each dialog.
     */
    public void displayFacebookBannerAds(final View view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Destroys the previous banner before creating a new one, so only one Facebook ad object
        // is held at a time and the dismiss listener destroys the current one.
        if (mNativeBannerAd != null)
            mNativeBannerAd.destroy();
        // Instantiate a NativeBannerAd object.
        mNativeBannerAdContainer =
                (RelativeLayout) view.findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching; the view is added to its container only when an ad arrives
        // in onAdLoaded.
        mAdView =
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // A fresh banner view needs to be added again and needs its own AdChoices view, so both
        // markers are reset here.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences, falling back to the string resource when the
        // key is absent.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Only one fallback between the two networks is made for each dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(view);
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Native ad is loaded and ready to be displayed
                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // The flag is reset with each new banner view, so that view is added only on
                    // its first successful load.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Setting up the ad choices view
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    // Inflate Native Banner Ad into Container
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);

                    // Returns false, so touches are not consumed and still reach the ad's own
                    // click handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                view.getId();
                            }
                            return false;
                        }
                    });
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
        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }


    //Admob
    public void displayGoogleBannerAds(final View view) {


        // Shows the AdMob container and hides the Facebook one before the request, so the AdMob
        // area is visible even while the ad is still loading.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        //admob native

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        // The ad unit id is read from the "admob_small_banner_id" preference, defaulting to the
        // string resource, and the same lookup is logged on the line before.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        try {

                            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Stored in the field so the dialog's dismiss listener destroys the
                            // most recently shown AdMob view.
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder first ensures that only the latest ad is
                            // shown if more than one load completes for this dialog.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception ex) {
                        }
                    }
                });

        // Video ads start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                        // A failed AdMob load tries Facebook only if neither network has already
                        // fallen back for this dialog.
                        if (!isBannerFallbackUsed) {
                            isBannerFallbackUsed = true;
                            displayFacebookBannerAds(view);
                        }

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Links each asset view to the ad view, fills the headline, body and call-to-action text
     * unconditionally, and shows or hides the optional icon and advertiser. setNativeAd is called
     * last, once the views are populated.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.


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
            // A missing icon is GONE, which collapses its space, while a missing advertiser below
            // is INVISIBLE, which keeps its space.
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
     * Loads nothing unless the server flag for small banners is on and a network is available.
     * "fan" loads Facebook only until a Facebook banner has been inflated in this fragment, and
     * AdMob after that. "admob" and any other value load AdMob. For example, a second dialog with
     * priority "fan" after a Facebook banner was shown goes straight to AdMob.
     */
    public void displayCustomizableBanners(String typePriority, View view) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {
            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
                if (typePriority.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typePriority);
                    try {
                        if (!fbAdsOnce) {
                            displayFacebookBannerAds(view);
                        } else {
                            displayGoogleBannerAds(view);
                        }
                    } catch (Exception ex) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());
                    }
                } else if (typePriority.equals("admob")) {
                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typePriority);
                    try {
                        displayGoogleBannerAds(view);
                    } catch (Exception ex) {
                    }
                } else {
                    try {
                        displayGoogleBannerAds(view);
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }
}
