/*
 * Shows deleted WhatsApp messages held in a local database as a list sorted newest first, and lets
 * the user erase them all from a confirmation dialog that also carries a small native ad. getInbox
 * reads blocked users and stored messages, copies each message into a fresh row with a random
 * colour, sorts the rows by timestamp and hands them to a new adapter; swipe-to-refresh reruns the
 * same load. The erase dialog clears the adapter, the table and the badge state in preferences,
 * and on dismissal destroys whichever ad was loaded. Ads pass through a priority cascade, then a
 * Facebook or Google loader, with at most one cross-network fallback per dialog.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Adapter.MessagesAdapterWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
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

public class WhatsappFragment extends Fragment
{
    /**
     * Static handle set in onCreate so other screens can reach the live fragment; it keeps
     * pointing at the last created instance.
     */
    public static WhatsappFragment reference;
    public View view;
    public RecyclerView recyclerView;
    public MessagesAdapterWhatsApp mAdapter;
    /**
     * Replaced by the freshly built list on each non-empty load, so it is the same list instance
     * the current adapter displays.
     */
    public List<Message> messages = new ArrayList<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    TextView tvNoMessages;
    LinearLayout root;
    private DatabaseHandlerWhatsApp dbWHATSAPP;
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;
    ImageView ivNoFiles;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Blocked user names, filled with blockedHash on each load and passed to the adapter;
     * duplicate names appear here twice but keep only the last object in blockedHash.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    HashMap<String, BlockUsersObjectWhatsApp> blockedHash = new HashMap<>();
    public View dialog_view;
    public Dialog dialog;

    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Tells onAdLoaded whether the inflated Facebook unit has already been put into its container,
     * so a repeated load does not add it twice.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false each time the erase dialog opens; the first ad failure sets it, so a second
     * failure on the other network stops the chain instead of looping.
     */
    private boolean isBannerFallbackUsed;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Set once any Facebook banner has been inflated and never cleared here; because the instance
     * is retained, later dialogs then ask Google instead when the priority says "fan".
     */
    boolean fbAdsOnce = false;


    RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
    /**
     * The last Google native ad view, held so the dialog's dismiss listener can destroy it.
     */
    UnifiedNativeAdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        reference = this;
        // Keeps this instance across configuration changes, so fields such as fbAdsOnce and
        // messages survive while onCreateView rebuilds the views.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_whatsapp, container, false);

        root = (LinearLayout) view.findViewById(R.id.root);
        // HomeActivity.reference is used as the context for both databases and the preferences, so
        // it must already be set when this view is created.
        dbWHATSAPP = new DatabaseHandlerWhatsApp(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersWhatsApp(HomeActivity.reference);

        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();

        // Posting defers the first load until after onCreateView has returned and the view
        // hierarchy is in place, so getInbox can touch every view found above.
        view.findViewById(R.id.root).post(new Runnable() {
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
                        WhatsappFragment.this.refreshData();
                    }
                }
        );

        return view;
    }

    /**
     * Called by the swipe gesture and from outside via the static reference; it posts the reload
     * the same way as the first load, and getInbox stops the spinner when done.
     */
    public void refreshData() {

        root.post(new Runnable() {
            public void run() {
                getInbox();
            }
        });
    }


    /**
     * Rebuilds the whole list on each call: blocked users first, then every stored message copied
     * into a new row, then sorting and a new adapter. An empty result shows the empty views and
     * leaves the previous adapter attached to the hidden list. Both branches end by clearing the
     * swipe spinner.
     */
    public void getInbox() {
        // Fetching all blocked contacts
        List<BlockUsersObjectWhatsApp> blockedContacts;

        // Failures while reading blocked users are swallowed; if the fetch throws, blockedHash is
        // already empty while nameOfBlockedUsers still holds the names from the previous load.
        try {
            blockedContacts = new ArrayList<>();
            blockedHash.clear();

            blockedContacts.clear();
            blockedContacts = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();

            if (blockedContacts.size() > 0) {
                for (int i = 0; i < blockedContacts.size(); i++) {
                    nameOfBlockedUsers.add(blockedContacts.get(i).getUserName());
                    blockedHash.put(blockedContacts.get(i).getUserName(), blockedContacts.get(i));
                }
            }
        } catch (Exception e) {
        }

        // Cleared before the fetch, so on an empty result this field stays empty rather than
        // keeping old rows.
        messages.clear();
        List<Message> messageListMain = new ArrayList<>();
        // Fetching all messages

        List<Message> mMessages = dbWHATSAPP.getMainDataWhatsApp();

        List<String> listNumberLastMessageHash = new ArrayList<>();
        int i = 0;
        for (Message msg : mMessages) {
            Message contact = new Message();
            contact.setColor(getRandomMaterialColor("400"));
            // Ids count up from 0 in database order before sorting, so after the sort an id no
            // longer matches its position in the list.
            contact.setId(i);
            contact.setFrom(msg.getFrom());
            Log.e("xxxxx", "********************************************************");
            contact.setMessage(msg.getMessage());
            contact.setFullTimeStamp(msg.getFullTimeStamp());
            listNumberLastMessageHash.add(msg.getFrom());
            messageListMain.add(contact);
            i++;
        }
        Log.e("xxxxx", "messages.size()----------- " + messageListMain.size());
        // Empty case: with no rows, the list is hidden and the empty text and image are shown
        // instead.
        if (messageListMain.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }

            // Newest messages first
            Collections.sort(messageListMain, new Comparator<Message>() {
                @Override
                public int compare(Message messageOne, Message messageTwo) {
                    // Timestamps are parsed as day:month:year hours:minutes:seconds; the second
                    // block of checks fixes the result, giving -1 when the first is later, 1 when
                    // earlier and 0 when equal, so a later message sorts first.
                    SimpleDateFormat f = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    int count = 0;
                    try {
                        Date dateOne = f.parse(messageOne.getFullTimeStamp());
                        Date dateTwo = f.parse(messageTwo.getFullTimeStamp());
                        if (dateOne.getTime() > dateTwo.getTime()) {
                            count = 1;
                        } else {
                            count = -1;
                        }
                        if (dateOne.getTime() < dateTwo.getTime()) {
                            count = 1;
                        } else if (dateOne.getTime() > dateTwo.getTime()) {
                            count = -1;
                        } else {
                            count = 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return count;
                }
            });

            messages = messageListMain;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load over the same list now held in messages,
            // together with the blocked-user list and map filled above.
            mAdapter = new MessagesAdapterWhatsApp(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messageListMain);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Looks up an integer-array resource by name, such as "mdcolor_400", and picks one entry at
     * random; a missing resource yields 0 and the method returns gray.
     */
    private int getRandomMaterialColor(String prefix) {
        int returnColor = Color.GRAY;

        int colorKey = getResources().getIdentifier("mdcolor_" + prefix, "array", HomeActivity.reference.getPackageName());
        if (colorKey != 0) {
            TypedArray colorRes = getResources().obtainTypedArray(colorKey);
            // Math.random() is in [0,1), so the truncated index is in 0 to length-1; with 10
            // colours and 0.57, 5.7 truncates to index 5. The gray default covers an entry that is
            // not a colour.
            returnColor = colorRes.getColor((int) (Math.random() * colorRes.length()), Color.GRAY);
            // Releases the TypedArray once the colour has been read; it must not be used after
            // this.
            colorRes.recycle();
        }
        return returnColor;
    }

    /**
     * Removes only the rows the adapter reports as selected, walking from the last position back
     * to the first so that, with ascending positions, each removal leaves the still-pending lower
     * indices unchanged. Any exception is swallowed.
     */
    private void deleteMessagesWHATSAPP() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                // get selected message ids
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
     * Builds a new dialog on each call; the ad layouts are looked up before displayAds because the
     * ad code writes to those fields, and the fallback flag is reset so this dialog may make one
     * fallback of its own.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(
                R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);

        if (!dialog.isShowing()) {

            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            TextView tvTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("WHATSAPP");

            // Cancel button click event
            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Delete All button click event
            Button btnDeleteAll = (Button) dialog_view
                    .findViewById(R.id.DELETE);
            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the adapter rows go first, then the table, then the combined
                    // screen is refreshed so it no longer shows the erased messages. Exceptions
                    // are swallowed and the dialog is dismissed regardless.
                    try {
                        deleteMessagesWHATSAPP();
                        dbWHATSAPP.DeleteEverythingWhatsApp();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }

                        // Records that the user cleared WhatsApp: a flag, the clock time of the
                        // click as HH:mm:ss, and the unread counter reset to 0. commit writes
                        // synchronously before the badge is removed.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String strDate = sdf.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_WHATSAPP_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_WHATSAPP_TIME_CLICKED, strDate);
                        edit.putInt(AppUtils.KY_WHATSAPP_COUNTER, 0);
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("whatsapp");
                        }
                    } catch (Exception e) {
                    }

                    dialog.dismiss();
                }

            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Any dismissal (buttons, back press or outside tap, allowed by setCancelable)
            // destroys the loaded ads.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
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

    /***************************************** call banner Ads ***************************************/
    public void displayAds(View view) {
        try {
            if (RemoveAds.isStatusInAppPurchase() == false) {

                final String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString, view);
                } else {
                    final String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
                    if (!AdPriorityString2.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString2, view);
                    } else {
                        final String AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString3.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString3, view);
                        } else {
                            final String AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString4.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString4, view);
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
     * Fills the Facebook layout from the ad's metadata and registers only the call-to-action
     * button for clicks, with the icon view passed as the ad's media. Setting fbAdsOnce here is
     * what later steers "fan" requests toward Google.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, final Context mContext) {

        fbAdsOnce = true;

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");

    }

    /****************************    FACEBOOK ADS    *******************************/
    public void displayFacebookBannerAds(final View view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) view.findViewById(R.id.native_banner_ad_container);

        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Resetting these pairs with the new unit, so onAdLoaded adds the unit and its AdChoices
        // icon exactly once into this dialog's views.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences, falling back to the string resource when no
        // value was stored.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
        // Set a listener to get notified on changes or when the user interact with the ad.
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Facebook errors fall back to Google, and a Google load failure falls back to
                    // Facebook. Only one such fallback is made for each dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(view);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // A later call replaces mNativeBannerAd, so a callback from an earlier ad
                    // object is ignored rather than drawn into the current views.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Ignore an ad that is no longer the current one
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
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

                    // Inflating Native Banner Ad
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);
                    // Returning false leaves the touch unconsumed, so the ad's own click handling
                    // still runs.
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
                // Native ad impression
            }
        });


        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /*****************************    GOOGLE ADS    *********************************/
    public void displayGoogleBannerAds(final View view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {

                    FrameLayout frameLayout =
                            (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Kept in a field so the dialog's dismiss listener can destroy it.
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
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

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Mirror of the Facebook onError fallback: a failure here re-requests a Facebook
                // banner into the same dialog view, unless a fallback was already made.
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Trace: priority "fan", Facebook fails and sets the flag, Google is tried; if
                // Google then fails, the flag is already set and nothing more is requested.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(view);
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view before filling it, so the SDK knows which views
     * show which assets and can track clicks on them.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE, freeing its space, while a missing advertiser below uses
            // INVISIBLE, keeping the text row's height.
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


    /********************************************************************************************/
    public void displayCustomizableBanners(final String AdPriorityString, final View view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference) &&
                NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
            if (AdPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    if (fbAdsOnce == false) {
                        displayFacebookBannerAds(view);
                    } else {
                        displayGoogleBannerAds(view);
                    }
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
                try {
                    displayGoogleBannerAds(view);
                } catch (Exception e) {
                }
            } else {
                try {
                    displayGoogleBannerAds(view);
                } catch (Exception e) {
                }
            }
        }
    }

}
