/*
 * Shows the Hike messages stored in a local database as a list, newest first, with an empty-state
 * image and text when there are none. It reloads on pull-to-refresh or when refreshData is called
 * from elsewhere. getInbox reads the blocked-user table and the message table, builds new Message
 * objects, sorts them and passes them, with the block data, to a new adapter. showDialogFormatAll
 * opens a confirmation dialog that deletes every Hike message, updates preferences and the home
 * badge, and fills a banner slot. The banner network is picked from a chain of priority settings,
 * and Facebook and AdMob can each fall back to the other once per dialog.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Adapter.MessagesAdapterHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUsersObjectHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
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

public class HikeFragment extends Fragment  {


    public Dialog dialog, dialog_delete_all;
    LinearLayout root;
    TextView tvNoMessages;
    public View view, dialog_view;
    public RecyclerView recyclerView;
    public MessagesAdapterHike mAdapter;
    DatabaseHandlerBlockUsersHike dbBlockUser;
    private DatabaseHandlerHike dbHIKE;
    /**
     * Cleared at the start of each load and, when the load finds messages, replaced by the sorted
     * list that is also given to the adapter.
     */
    public List<Message> messages = new ArrayList<>();
    /**
     * Rebuilt on each load from the blocked-user table and passed to the adapter: a list of user
     * names and a map from each name to its row. A name stored twice shows up twice in the list,
     * while the map keeps only the last row for it.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<String>();
    HashMap<String, BlockUsersObjectHike> blockedHash = new HashMap<String, BlockUsersObjectHike>();
    /**
     * The AdMob view now shown in the dialog, kept so that the next loaded ad and the dialog's
     * dismiss listener can destroy it.
     */
    UnifiedNativeAdView adView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Set in onCreate so other screens can reach this fragment, the same way this class reaches
     * AllMessageFragment.reference and HomeActivity.reference.
     */
    public static HikeFragment reference;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView ivNoFiles;
    RelativeLayout googleAdsLayout, facebookAdsLayout, parentAdsContainer;

    //AD facebook
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * True once mAdView has been added to the Facebook container, so repeated onAdLoaded calls for
     * the same unit add it only once; reset for each new unit.
     */
    private boolean isAdViewAdded;
    /**
     * Set true when a Facebook banner is filled and not reset anywhere in this class; after that,
     * a "fan" priority shows AdMob instead. Because the instance is retained, the flag lasts
     * across configuration changes.
     */
    boolean fbAdsOnce = false;
    /**
     * Reset to false each time the dialog opens. It allows a single cross-network fallback, so two
     * failing networks cannot keep calling each other.
     */
    private boolean isBannerFallbackUsed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Keeps this instance and its fields, including the ad flags and the static reference
        // target, when the activity is re-created.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hike, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // The database helpers and preferences use HomeActivity.reference as their context instead
        // of the fragment's own, so that activity must exist before this view is created.
        dbHIKE = new DatabaseHandlerHike(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersHike(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();


        // Defers the first load to the view's message queue, so it runs after onCreateView returns
        // and after mSwipeRefreshLayout below is assigned, which getInbox needs at its end.
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });

        //swipe refresh
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh items
                refreshData();

            }
        });


        return view;
    }


    public void refreshData() {
        //get all data again from database and refresh
        if (root != null) {
            root.post(new Runnable() {
                @Override
                public void run() {
                    getInbox();
                }
            });
        }
    }

    public void getInbox() {

        // A failure while reading the block table is swallowed, and the load goes on with whatever
        // block data is left.
        try {
            blockedHash.clear();
            List<BlockUsersObjectHike> table = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (table.size() > 0) {
                int i = 0;
                for (; i < table.size(); i++) {

                    nameOfBlockedUsers.add(table.get(i).getUserName());
                    blockedHash.put(table.get(i).getUserName(), table.get(i));
                }
            }

        } catch (Exception ex) {
        }


        messages.clear();
        List<Message> inbox;
        ArrayList<Message> arrListmessages = new ArrayList<>();

        inbox = dbHIKE.getMainDataHike();

        List<String> senders = new ArrayList<>();

        // Ids run 0, 1, 2 and so on in the order the database returns rows. They are assigned
        // before sorting, so after the sort they no longer match list positions.
        int messageId = 0;
        // loop all messages and push each message in message object along with other data
        for (Message mess : inbox) {


            Message mainObject = new Message();
            // Each message gets a random color from the "400" palette, so colors change on every
            // reload.
            mainObject.setColor(getRandomMaterialColor("400"));
            mainObject.setId(messageId);

            mainObject.setFrom(mess.getFrom());

            Log.e("xxxxx", "getFrom-------------------- ");
            Log.e("xxxxx", "getMessageText------------- ");
            Log.e("xxxxx", "getTimestamp--------------- ");
            Log.e("xxxxx", "********************************************************");


            mainObject.setMessage(mess.getMessage());
            mainObject.setFullTimeStamp(mess.getFullTimeStamp());

            senders.add(mess.getFrom());
            arrListmessages.add(mainObject);
            messageId++;
        }

        Log.e("xxxxx", "messages.size()----------- " + arrListmessages.size());

        // With no messages the recycler is hidden but the previous adapter stays attached;
        // messages stays empty because it was cleared above.
        if (arrListmessages.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }

            // newest first
            Collections.sort(arrListmessages, new Comparator<Message>() {
                @Override
                public int compare(Message o1, Message o2) {
                    // Timestamps must match this pattern. A new formatter is built for each
                    // comparison because SimpleDateFormat keeps parse state.
                    String pattern = "dd:MM:yyyy HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    int returnVal = 0;
                    try {
                        Date firstDate = sdf.parse(o1.getFullTimeStamp());
                        Date secondDate = sdf.parse(o2.getFullTimeStamp());
                        returnVal = firstDate.getTime() > secondDate.getTime() ? (+1) : -1;
                        // Only this second assignment counts. It returns +1 when o1 is earlier, so
                        // later times sort first: with o1 at 10:00:00 and o2 at 11:00:00 on the
                        // same day it returns +1, which puts o2 ahead. Equal times return 0, and
                        // if either string fails to parse, returnVal stays 0 and the pair counts
                        // as equal.
                        returnVal = firstDate.getTime() < secondDate.getTime() ? (+1) : (firstDate.getTime() > secondDate.getTime() ? -1 : 0);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return returnVal;
                }
            });

            messages = arrListmessages;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each non-empty load builds a new adapter and layout manager instead of updating the
            // old adapter.
            mAdapter = new MessagesAdapterHike(HomeActivity.reference, nameOfBlockedUsers, blockedHash, arrListmessages);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }

        // unfreeze
        mSwipeRefreshLayout.setRefreshing(false);


    }

    /**
     * Looks up the integer-array resource named "mdcolor_" plus typeColor. If no such resource
     * exists its id is 0 and gray is returned. Otherwise the index is floor(random × length), so a
     * 10-color array gives 0 to 9, and an entry that is not a color also yields gray. The
     * TypedArray is recycled after the single read.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            colors.recycle();
        }
        return returnColor;
    }


    /**
     * Removes the adapter's selected rows, walking the position list from its last entry back to
     * its first. When the positions are ascending, this stops removals at higher positions from
     * shifting the ones still to come: [1, 3] removes 3, then 1. Only the adapter's list changes
     * here, and errors are swallowed.
     */
    private void deleteMessagesHIKE() {

        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();

                List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Builds a new dialog view and Dialog on every call, then wires up the ad slot and both
     * buttons before showing it.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);

        if (!dialog.isShowing()) {
            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            isBannerFallbackUsed = false;
            // The three ad layouts must be looked up before displayAds, which shows or hides them.
            displayAds(dialog_view);
            TextView title = (TextView) dialog_view.findViewById(R.id.tvTitle);
            title.setText("HIKE");
            Button btn_delete_all = (Button) dialog_view.findViewById(R.id.DELETE);
            Button btn_cancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_delete_all.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Order matters: the on-screen list is trimmed first, then the Hike table
                        // is emptied, then the combined list in AllMessageFragment reloads from
                        // the now-empty store.
                        deleteMessagesHIKE();
                        dbHIKE.DeleteEverythingHike();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }

                        // Stores only the time of day as HH:mm:ss, along with a clicked flag and a
                        // counter reset to 0. commit writes synchronously, before the badge is
                        // removed.
                        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                        String time = df.format(System.currentTimeMillis());

                        edit.putBoolean(AppUtils.KY_HIKE_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_HIKE_TIME_CLICKED, time);
                        edit.putInt(AppUtils.KY_HIKE_COUNTER, 0);

                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("hike");
                        }


                    } catch (Exception ex) {
                    }
                    // Runs whether or not the steps above threw, so the dialog closes in either
                    // case.
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();

            // Runs whenever the dialog closes, by back press, an outside touch or either button,
            // so the ads are destroyed on every path.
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
     * Checks the four small-banner priority settings in turn and uses the first one that is not
     * "disable"; if all four are disabled, nothing is loaded. After an in-app purchase the whole
     * ad container is hidden instead. Any exception here is swallowed and leaves the slot as it
     * was.
     */
    public void displayAds(View dialog_view) {

        try {

            if (!RemoveAds.isStatusInAppPurchase()) {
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
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    //=====================================================================
    // FACEBOOK ADS DISPLAY
    // =========================================================
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Set before any view is filled, so the flag stays true even if a later step throws inside
        // onAdLoaded's try block.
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
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable; the title and text lines are
        // not.
        clickableViews.add(nativeAdCallToAction);

        // Register the ad view, its icon and the CTA button for interaction.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

        Log.e("typeAd", "========facebook Done  -------------- ");
    }


    /**
     * Switches the dialog to the Facebook layout and starts loading a native banner; the result
     * arrives in the listener set below.
     */
    public void displayFacebookBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Instantiate a NativeBannerAd object.
        if (mNativeBannerAd != null) {
            // Only the newest banner instance is kept, so any earlier one is destroyed first.
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // A new unit is inflated on each call, so its add flag and AdChoices label start over with
        // it.
        isAdViewAdded = false;
        mAdChoicesView = null;

        // The placement id comes from preferences, with a string resource as the default when none
        // is stored.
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display---" + "Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls back to AdMob, and an AdMob failure falls back to
                    // Facebook. Only one such fallback is made for each dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);

                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        // Add the Ad view into the ad container.
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Setting up the advertising label
                    if (mAdChoicesView == null) {
                        // Created once per unit and reused; the AdChoices label goes at index 0 of
                        // its container.
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }


                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);

                    // Returning false leaves the touch unconsumed, so it still reaches the ad's
                    // own click handling.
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

        // MediaCacheFlag.ALL asks the SDK to fetch all of the ad's media as part of the load.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    // =========================================================
    // GOOGLE ADS
    // =========================================================
    public void displayGoogleBannerAds(final View dialog_view) {
        // Shows the AdMob layout, hides the Facebook one, and loads a native ad through an
        // AdLoader. Its unit id is read from preferences under "admob_small_banner_id", with a
        // string resource as the default.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // OnUnifiedNativeAdLoadedListener implementation.

                        try {

                            // The placeholder is looked up in the dialog view captured when
                            // loading began, so a late ad still lands in that dialog's layout.
                            FrameLayout frameLayout = (FrameLayout) dialog_view.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // A new view is inflated for each loaded ad and kept in adView, so
                            // the dismiss listener can destroy the one currently shown.
                            if (adView != null) {
                                adView.destroy();
                            }
                            adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);

                            // Removes any earlier ad view so the slot holds just one.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                            // Show the ad.
                        } catch (Exception ex) {
                        }
                    }
                });
        // Video ads in this slot start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook banner.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Uses the same flag as the Facebook error path, so if a Facebook failure already
                // led here, an AdMob failure ends the chain.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }

            }
        }).build();

        // Loading starts only here; the listeners set above receive the result.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the layout's views to the ad's asset slots and fills them, then calls setNativeAd
     * after all of them are filled. A missing icon hides its view with GONE, which collapses it,
     * while a missing advertiser uses INVISIBLE so that line keeps its space.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and advertiser aren't guaranteed to be in every UnifiedNativeAd.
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

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        // Registers a video callback whose end handler only calls the parent's onVideoEnd.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                          @Override
                                          public void onVideoEnd() {

                                              super.onVideoEnd();
                                          }
                                      }
        );
    }


    /**
     * Loads nothing unless the server flag for small banners is on and a network is available.
     * "fan" shows Facebook until one Facebook banner has been filled, then AdMob; "admob" and any
     * other value show AdMob. Exceptions from the loaders are caught, and for "fan" they are also
     * logged.
     */
    public void displayCustomizableBanners(String typeAd, View dialog_view) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {
            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {

                if (typeAd.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                    try {
                        if (!fbAdsOnce) {
                            displayFacebookBannerAds(dialog_view);

                        } else {

                            displayGoogleBannerAds(dialog_view);
                        }
                    } catch (Exception ex) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + ex.getMessage());

                    }


                } else if (typeAd.equals("admob")) {

                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
                    try {

                        displayGoogleBannerAds(dialog_view);

                    } catch (Exception ex) {

                    }
                } else {
                    try {

                        displayGoogleBannerAds(dialog_view);

                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

}
