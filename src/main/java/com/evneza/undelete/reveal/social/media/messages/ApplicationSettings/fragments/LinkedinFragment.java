/*
 * Loads stored messages into a swipe-to-refresh list and offers a dialog that erases them all,
 * with a small native ad shown inside that dialog. onCreateView wires the views, the two database
 * handlers and the preferences, then posts getInbox so the first load runs once the view is laid
 * out; a swipe posts the same load again. getInbox rebuilds the blocked-user lookups, copies each
 * stored message with a random color and a sequential id, sorts the copies newest first and gives
 * them to a fresh adapter. showDialogFormatAll builds the erase dialog and calls displayAds, which
 * picks an ad network from a priority cascade; a failure in either network can fall back to the
 * other once per dialog.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Adapter.MessagesAdapterLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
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

public class LinkedinFragment extends Fragment {

    /**
     * Static handle to the instance that last ran onCreate, so other code can reach this fragment
     * without being passed it.
     */
    public static LinkedinFragment reference;
    public View view;
    /**
     * Cleared at the start of each load and then pointed at the sorted list that the current
     * adapter also holds.
     */
    public List<Message> messages = new ArrayList<>();
    public RecyclerView recyclerView;
    public MessagesAdapterLinkedin mAdapter;
    public Dialog dialog, dialog_delete_all;
    public View dialog_view;
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    /**
     * Makes sure mAdView is added to its container only once per Facebook request;
     * displayFacebookBannerAds resets it to false.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false each time the erase dialog opens and set by whichever network's failure
     * starts the other, so two failing networks cannot keep calling each other.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Most recent Google ad view, destroyed when the dialog closes.
     */
    UnifiedNativeAdView adView;
    TextView tvNoMessages;
    DatabaseHandlerBlockUsersLinkedin dbBlockUser;
    /**
     * Rebuilt on every getInbox and passed to the adapter with blockedHash; a duplicate user name
     * appears twice in this list but only once in the map, where the last row read wins.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    HashMap<String, BlockUsersObjectLinkedin> blockedHash = new HashMap<>();
    RelativeLayout googleAdsLayout, facebookAdsLayout, parentAdsContainer;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private DatabaseHandlerLinkedin dbLINKEDIN;
    LinearLayout root;
    ImageView ivNoFiles;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Becomes true once a Facebook ad has been bound; after that a "fan" priority loads Google
     * instead. Nothing shown here sets it back to false.
     */
    boolean fbAdsOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Keeps this instance across configuration changes, so fields such as messages survive,
        // while onCreateView still runs again and rebinds every view.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_linkedin, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // Both handlers and the preferences are built from HomeActivity.reference, so that
        // activity must already be set when this view is created.
        dbLINKEDIN = new DatabaseHandlerLinkedin(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersLinkedin(HomeActivity.reference);

        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        (view.findViewById(R.id.root)).post(new Runnable() {
            @Override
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
     * Public entry point for reloading the list; it needs root, so it only works after
     * onCreateView has run.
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
     * Every call rebuilds the list from the databases instead of updating the existing rows, and
     * ends by stopping the refresh spinner.
     */
    public void getInbox() {
        try {
            List<BlockUsersObjectLinkedin> allblockUser = new ArrayList<>();
            // blockedHash is cleared before the database read and nameOfBlockedUsers only after
            // it, so if the read throws, the map is empty while the name list keeps the previous
            // load's names.
            blockedHash.clear();
            allblockUser.clear();
            allblockUser = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (allblockUser.size() > 0) {
                for (int i = 0; i < allblockUser.size(); i++) {
                    nameOfBlockedUsers.add(allblockUser.get(i).getUserName());
                    blockedHash.put(allblockUser.get(i).getUserName(), allblockUser.get(i));
                }
            }
        } catch (Exception e) {

        }

        messages.clear();
        List<Message> list = new ArrayList<>();
        List<Message> allData = dbLINKEDIN.getMainDataLinkedin();


        ArrayList<String> listName = new ArrayList<>();
        // Ids run from 0 in database order and are set before sorting, so after the sort an item's
        // id no longer matches its row position.
        int id = 0;
        for (Message ob : allData) {
            Message obj = new Message();
            // A new color is picked on every load, so a sender's color can change after each
            // refresh.
            obj.setColor(getRandomMaterialColor("400"));
            obj.setId(id);
            obj.setFrom(ob.getFrom());

            Log.e("xxxxx", "getFrom-------------------- ");
            Log.e("xxxxx", "getMessageText------------- ");
            Log.e("xxxxx", "getTimestamp--------------- ");
            Log.e("xxxxx", "********************************************************");
            obj.setMessage(ob.getMessage());
            obj.setFullTimeStamp(ob.getFullTimeStamp());

            listName.add(ob.getFrom());

            id++;
            list.add(obj);
        }

        Log.e("xxxxx", "messages.size()----------- " + list.size());

        // On an empty result the old adapter is left in place and only hidden; the list view is
        // not cleared.
        if (list.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {

            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }

            // Collections.sort is stable, so items whose timestamps both fail to parse compare
            // equal and keep their database order.
            Collections.sort(list, new Comparator<Message>() {
                public int compare(Message o1, Message o2) {
                    SimpleDateFormat formatter;
                    Date d1;
                    Date d2;
                    // Parses timestamps shaped like "dd:MM:yyyy HH:mm:ss", with day first and a
                    // 24-hour clock. A value that fails to parse sorts as the oldest.
                    formatter = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    // Long.MIN_VALUE is the fallback for an unparseable timestamp, so such items
                    // sort after every item that parsed.
                    long t1 = Long.MIN_VALUE;
                    long t2 = Long.MIN_VALUE;
                    try {
                        d1 = formatter.parse(o1.getFullTimeStamp());
                        t1 = d1.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        d2 = formatter.parse(o2.getFullTimeStamp());
                        t2 = d2.getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A later timestamp returns 1 for the earlier item, so the list sorts newest
                    // first. Equal timestamps give 0.
                    return Long.compare(t2, t1);
                }
            });
            messages = list;

            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are set on every load, so the list returns to its
            // top after a refresh.
            mAdapter = new MessagesAdapterLinkedin(HomeActivity.reference, nameOfBlockedUsers, blockedHash, list);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }

        // Reached from both branches, so the spinner stops whether or not any messages were found.
        mSwipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Picks a random color from the mdcolor_&lt;type&gt; array resource, gray if it is missing.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        // Builds the resource name from the argument, e.g. "400" gives "mdcolor_400";
        // getIdentifier returns 0 when no such array exists, which keeps the gray default.
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random() is below 1, so for an array of 10 colors the index is 0 to 9.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // Returns the TypedArray to the system; it must not be read after this.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Removes only the adapter's rows; the database rows are erased separately by the caller.
     */
    private void deleteMessagesLINKEDIN() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions2 = mAdapter.getSelectedItems();

                // Walks the selected positions from last to first, so with ascending positions
                // such as 2 and 5, row 5 goes first and row 2 has not shifted when it is removed.
                for (int i = selectedItemPositions2.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions2.get(i).intValue());
                }

                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Each call inflates a new view and a new Dialog, so the fields parentAdsContainer,
     * googleAdsLayout and facebookAdsLayout always point at the newest dialog.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {

            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);

            // Each new dialog gets one fallback between networks.
            isBannerFallbackUsed = false;
            // Runs before the content is set on the dialog; it only needs the inflated dialog_view
            // and the three ad layouts found just above.
            displayAds(dialog_view);


            ((TextView) dialog_view.findViewById(R.id.tvTitle)).setText("LINKEDIN");
            Button btn_cancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            Button btn_delete = (Button) dialog_view.findViewById(R.id.DELETE);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Order matters: adapter rows go first, then database rows, then
                        // AllMessageFragment reloads so that it reads the already emptied
                        // database.
                        deleteMessagesLINKEDIN();
                        dbLINKEDIN.DeleteEverythingLinkedin();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }

                        // Only the time of day is stored, with no date part.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String currentDate = sdf.format(System.currentTimeMillis());

                        // Marks the erase, records its time and resets the counter to 0; commit
                        // writes synchronously, so the values are saved before the badge is
                        // removed.
                        edit.putBoolean(AppUtils.KY_LINKEDIN_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_LINKEDIN_TIME_CLICKED, currentDate);
                        edit.putInt(AppUtils.KY_LINKEDIN_COUNTER, 0);
                        edit.commit();

                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("linkedin");
                        }


                    } catch (Exception e) {

                    }


                    // Outside the try, so the dialog closes even if any delete step throws.
                    dialog.dismiss();

                }
            });


            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();


            // Runs whenever the dialog closes, by cancel or dismiss(), so ads are destroyed on
            // every path.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();

                    // Both ads are released here; the fields still refer to them afterwards.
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
     * Tries priorities 1 to 4 in order and uses the first value that is not "disable"; for
     * example, priority 1 "disable" and priority 2 "admob" leads to
     * displayCustomizableBanners("admob"). If all four are "disable", nothing loads and the ad
     * container stays visible.
     */
    public void displayAds(View dialog_view) {
        try {
            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString, dialog_view);
                } else
                {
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
                // parentAdsContainer must already have been looked up by showDialogFormatAll; the
                // try catches any exception thrown here.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Binds the loaded ad's text to the inflated unit; only the call-to-action button is
     * registered as clickable, and INVISIBLE keeps its space in the layout when the ad has no call
     * to action.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adUnitView, Context context) {

        fbAdsOnce = true;

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adUnitView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adUnitView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adUnitView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);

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
        nativeBannerAd.registerViewForInteraction(adUnitView, nativeAdIconView, clickableViews);

        Log.e("typeAd", "========facebook Done  -------------- ");

    }

    /**
     * Shows the Facebook layout and hides the Google one, destroys any earlier Facebook ad, and
     * prepares a new ad unit view that is attached only once an ad loads.
     */
    public void displayFacebookBannerAds(View dialog_view) {


        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false, so it does not appear until onAdLoaded adds it.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        isAdViewAdded = false;
        // Cleared so that the AdChoices icon is created again for the new ad.
        mAdChoicesView = null;

        // Create a NativeBanner ad instance.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));

        // All callbacks arrive after loadAd at the end of this method; onError and onAdLoaded both
        // read fields that this method has just reset.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, final AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure falls back to a Google request in the same dialog, once
                    // per dialog.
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

                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }


                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);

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
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Shows the Google layout and hides the Facebook one, then requests a unified native ad whose
     * unit id comes from the "admob_small_banner_id" preference, with the string resource as the
     * default.
     */
    public void displayGoogleBannerAds(View dialog_view) {


        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {


                            // Resolved inside the callback, so it uses the dialog_view captured
                            // when this request was made.
                            FrameLayout frameLayout = dialog_view.findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");

                            // Inflated with no parent; removeAllViews below makes sure only the
                            // newest ad stays in the placeholder.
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
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // The failure listener receives only an error code; like the Facebook path, it starts the
        // other network at most once per dialog.
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Fall back to the Facebook banner.
                        Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                        // A Google failure falls back to a Facebook request, once per dialog.
                        if (!isBannerFallbackUsed) {
                            isBannerFallbackUsed = true;
                            displayFacebookBannerAds(dialog_view);
                        }
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view first, fills it in, and only then calls setNativeAd, so the SDK
     * binds an ad view that is already populated.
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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);


    }


    /**
     * Does nothing unless the server status is on and a network is available. "fan" loads Facebook
     * the first time and Google once fbAdsOnce is true, while "admob" and any other value load
     * Google.
     */
    public void displayCustomizableBanners(String AdPriorityString, View dialog_view) {

        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {

            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {

                if (AdPriorityString.equals("fan")) {

                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {

                        // Example: if the first dialog bound a Facebook ad, fbAdsOnce is now true,
                        // so a later dialog with "fan" priority loads a Google ad instead.
                        if (!fbAdsOnce) {
                            displayFacebookBannerAds(dialog_view);
                        } else {
                            displayGoogleBannerAds(dialog_view);
                        }

                    } catch (Exception fbError) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + fbError.getMessage());
                    }


                } else if (AdPriorityString.equals("admob")) {

                    Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                    try {
                        displayGoogleBannerAds(dialog_view);
                    } catch (Exception gError) {

                    }
                } else {
                    try {
                        displayGoogleBannerAds(dialog_view);
                    } catch (Exception gError) {

                    }
                }

            }

        }
    }


}
