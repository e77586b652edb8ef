/*
 * Lists stored Viber messages in a RecyclerView, newest first, and hosts a confirmation dialog
 * that wipes them and shows a small native ad. getInbox reads the block list and the message
 * table, copies each row into a fresh Message with a random color, sorts by timestamp and builds a
 * new adapter; it runs once the view is created and again on each swipe to refresh.
 * showDialogFormatAll builds the wipe dialog and calls displayAds, which picks an ad network from
 * up to four priority settings and loads either a Facebook or a Google banner into that dialog.
 * The two ad loaders share isBannerFallbackUsed, so a failure on one network tries the other once
 * per dialog, and the dismiss listener destroys whichever ad objects the fields hold at that
 * moment.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Adapter.MessagesAdapterViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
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

public class ViberFragment extends Fragment {

    /**
     * Static handle set in onCreate so other screens can reach the live instance, the same way
     * this class reaches AllMessageFragment.reference; it points at the most recently created
     * instance.
     */
    public static ViberFragment reference;
    public View view;
    public RecyclerView recyclerView;
    public MessagesAdapterViber mAdapter;
    /**
     * Replaced by the freshly sorted list on each non-empty load, so it is the same list object
     * the current adapter was built with.
     */
    public List<Message> messages;
    /**
     * Editor taken once in onCreateView and reused for every preference write made by the wipe
     * button.
     */
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    public Dialog dialog, dialog_delete_all;
    public View dialog_view;
    LinearLayout root;
    DatabaseHandlerBlockUsersViber dbBlockUser;
    ImageView ivNoFiles;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    UnifiedNativeAdView adView;
    RelativeLayout parentAdsContainer;
    /**
     * Current Facebook banner; a new Facebook load destroys the old one before replacing it, and
     * the dialog's dismiss listener destroys whatever is held here.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * True once mAdView has been added to mNativeBannerAdContainer; reset whenever a new banner
     * layout is inflated, so each layout is attached only once.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared when a dialog opens and set by the first cross-network fallback, which limits each
     * dialog to one fallback.
     */
    private boolean isBannerFallbackUsed;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set by inflateAd after a Facebook banner has been filled and never cleared in this class, so
     * from then on a "fan" priority loads a Google banner for the rest of this instance's life.
     */
    boolean fbAdsOnce = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DatabaseHandlerViber dbVIBER;
    TextView tvNoMessages;
    /**
     * Names of blocked users, rebuilt by getInbox and passed to each new adapter together with
     * blockedHash, which maps the same names to their records.
     */
    ArrayList<String> nameOfBlockedUsers;
    HashMap<String, BlockUsersObjectViber> blockedHash;

    /**
     * The lists start empty so getInbox can clear and fill them without null checks.
     */
    public ViberFragment() {
        messages = new ArrayList<>();
        nameOfBlockedUsers = new ArrayList<>();
        blockedHash = new HashMap<>();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Keeps this instance, and so its lists and references, across configuration changes.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // HomeActivity.reference serves as the Context for the databases, preferences and adapter,
        // so that activity must exist before this view is created.
        view = inflater.inflate(R.layout.fragment_viber, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        dbVIBER = new DatabaseHandlerViber(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersViber(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();
        // Posting defers getInbox until after onCreateView returns, by which time
        // mSwipeRefreshLayout below has been assigned; getInbox ends by calling setRefreshing on
        // it.
        view.findViewById(R.id.root).post(new Runnable() {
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
     * Posts instead of calling getInbox directly, so the reload runs as its own main-thread task
     * queued behind pending UI work.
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
     * Rebuilds the whole list on each call: reloads block data, copies every stored message, sorts
     * newest first and swaps in a new adapter, or shows the empty views when nothing is stored.
     * Both branches end by stopping the swipe spinner.
     */
    public void getInbox() {
        try {

            blockedHash.clear();
            List<BlockUsersObjectViber> blockedUsersObjectsList = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();
            if (blockedUsersObjectsList.size() > 0) {
                for (int i = 0; i < blockedUsersObjectsList.size(); i++) {
                    nameOfBlockedUsers.add(blockedUsersObjectsList.get(i).getUserName());
                    // A name stored twice appears twice in the name list, but the map keeps only
                    // the later record for it.
                    blockedHash.put(blockedUsersObjectsList.get(i).getUserName(), blockedUsersObjectsList.get(i));
                }
            }
        } catch (Exception e) {
        }
        messages.clear();
        // Rows are copied into new Message objects, so each load assigns a fresh color and an id
        // from this loop's counter.
        List<Message> messages_list = new ArrayList<>();
        List<Message> mainData = dbVIBER.getMainDataViber();
        List<String> senderIds=new ArrayList<>();
        int index = 0;
        for (Message msg : mainData) {
            Message m = new Message();
            // A new random shade is drawn on every load, so the same row can change color between
            // refreshes.
            m.setColor(getRandomMaterialColor("400"));
            // Ids follow database order and are assigned before sorting, so an id is not the
            // on-screen position; with three rows given ids 0, 1 and 2, if row 2 is newest it
            // shows first while keeping id 2.
            m.setId(index);
            m.setFrom(msg.getFrom());
            Log.e("xxxxx", "message loaded------------- " + index);
            Log.e("xxxxx", "********************************************************");
            m.setMessage(msg.getMessage());
            m.setFullTimeStamp(msg.getFullTimeStamp());
            senderIds.add(msg.getFrom());
            messages_list.add(m);
            index = index + 1;
        }
        Log.e("xxxxx", "messages.size()----------- " + messages_list.size());
        // With no rows the empty text and image are shown and the list is hidden; an adapter from
        // an earlier load stays attached to the hidden list.
        if (messages_list.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }
            // Newest messages first
            Collections.sort(messages_list, new Comparator<Message>() {
                // Both timestamps are parsed with the pattern "dd:MM:yyyy HH:mm:ss" and the later
                // one sorts first: if a is five seconds after b, date1 exceeds date2, the result
                // is -1 and a comes before b. If either string fails to parse, the result stays 0
                // and the pair is treated as equal.
                public int compare(final Message a, final Message b) {
                    int result = 0;
                    final SimpleDateFormat format = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    try {
                        final Date date1 = format.parse(a.getFullTimeStamp());
                        final Date date2 = format.parse(b.getFullTimeStamp());
                        if (date1.getTime() > date2.getTime()) {
                            result = -1;
                        }
                        if (date1.getTime() < date2.getTime()) {
                            result = 1;
                        }
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                    return result;
                }
            });

            // The sorted list becomes the field, so messages and the adapter's data start as the
            // same list.
            messages = messages_list;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every load instead of updating the old
            // adapter, so any selection the previous adapter held is dropped.
            mAdapter = new MessagesAdapterViber(HomeActivity.reference, nameOfBlockedUsers, blockedHash, messages_list);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }

        // Reached on both branches, so a spinner started by a swipe always stops once the load
        // finishes without throwing.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Looks up the array resource named "mdcolor_" plus typeColor in this app's package and
     * returns one random entry, or gray when no such array exists. Math.random() is in [0, 1), so
     * with a 10-entry array the index runs from 0 to 9 and never goes past the end.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // Hands the TypedArray back to the resources system, which obtainTypedArray requires
            // once the color has been read.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Removes the adapter's selected rows from the on-screen list only; the database is cleared
     * separately by the wipe button. It does nothing while mAdapter is null, before the first
     * non-empty load, and exceptions are swallowed.
     */
    private void deleteMessagesVIBER() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                // Working from the last listed position down means each removal only shifts rows
                // after it: with positions 1 and 3, removing 3 and then 1 hits both intended rows,
                // whereas removing 1 first would move the old row 4 into position 3.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a new dialog on each call, fills its ad area through displayAds and wires the two
     * buttons. The ad layout fields are pointed at this dialog's views before any ad code runs,
     * because the load methods and their callbacks read those fields.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {
            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            // Resetting here gives each new dialog its own single fallback between networks.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);
            TextView tvTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvTitle.setText("VIBER");

            // btnCancel only closes the dialog.
            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // btnDeleteAll runs the full wipe.
            Button btnDeleteAll = (Button) dialog_view.findViewById(R.id.DELETE);

            btnDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    try {
                        // Order of the wipe: drop selected rows from the list, clear the Viber
                        // table, ask AllMessageFragment to reload if it exists, then store the
                        // clicked flag, the click time and a zero counter, and remove the "viber"
                        // badge. An exception skips the remaining steps, but the dialog still
                        // closes below.
                        deleteMessagesVIBER();
                        dbVIBER.DeleteEverythingViber();
                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }
                        // Only the time of day is stored, formatted as "HH:mm:ss", e.g. 14:05:09.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String currentDateandTime = sdf.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_VIBER_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_VIBER_TIME_CLICKED, currentDateandTime);
                        edit.putInt(AppUtils.KY_VIBER_COUNTER, 0);
                        // commit writes synchronously, so the values are saved before the dialog
                        // is dismissed.
                        edit.commit();
                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("viber");

                        }
                    } catch (Exception e) {
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Every close, whether a cancel from a back press or a touch outside or a dismiss()
            // from either button, reaches this listener, so the ads are destroyed on each path.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    // Only the ad objects the fields hold now are destroyed; they are the most
                    // recent ones loaded for this dialog.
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

    /***********************************************************************************************

     DisplayAds Logics

     ************************************************************************************************/
    public void displayAds(View dialog_view) {
        // Any exception is swallowed, so an ad problem never stops the dialog from being shown.
        try {
            // When ads have been removed by purchase, the ad container is hidden and no request is
            // made.
            if (!RemoveAds.isStatusInAppPurchase()) {
                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                // Priorities 1 to 4 are checked in order and the first one not equal to "disable"
                // is used; with priority 1 "disable" and priority 2 "admob", a Google banner
                // loads. If all four are "disable", nothing loads and the container stays as
                // inflated.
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
        } catch (Exception e) {
        }
    }

    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Marks that a Facebook banner has been shown in this instance; displayCustomizableBanners
        // reads this flag to send later "fan" requests to Google.
        fbAdsOnce = true;
        // Set the Text.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is registered as clickable; the icon view is passed so
        // the SDK draws the ad's icon into it.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Switches the dialog's ad area to the Facebook layout and starts a new banner load; the
     * listener below attaches and fills the layout inflated here once the ad arrives.
     */
    public void displayFacebookBannerAds(View dialog_view) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // Destroying the previous banner before replacing the field leaves one live Facebook
        // banner, and its later callbacks no longer match mNativeBannerAd.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // A freshly inflated layout is not yet attached and has no AdChoices view, so both markers
        // are reset for the first load into it.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences, falling back to the bundled string resource
        // when the key is absent.
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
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
                    FlurryAgent.logEvent("FAN small banner ads unable to display" + "---Error Message--- " + adError.getErrorMessage());
                    // Setting the flag before starting Google means a Google failure in this
                    // dialog will not restart Facebook.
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
                    // Only the banner currently held in the field is shown; a callback from an
                    // earlier or destroyed banner returns without touching the views.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // The flag is reset with each new banner layout, so that layout is attached to
                    // its container once and later loads skip the addView.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);

                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        // Created once per banner layout and inserted at index 0 of its container,
                        // ahead of any other children.
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);


                    // Create a click listener for the root view.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(final View view, final MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                final int id = view.getId();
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
        // MediaCacheFlag.ALL asks the SDK to fetch all of the ad's media as part of the load.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches to the Google layout, builds an AdLoader for a unified native ad with muted video,
     * and on success puts a newly inflated ad view into the dialog's placeholder; a load failure
     * falls back to Facebook once per dialog.
     */
    public void displayGoogleBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id comes from the preference "admob_small_banner_id", defaulting to the
        // string resource.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = (FrameLayout) dialog_view.findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing first keeps a single ad in the placeholder when a later load
                    // succeeds. The adView field holds the latest one so the dismiss listener can
                    // destroy it.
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

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the Facebook banner
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Each network's failure starts the other one. A Google failure loads a Facebook
                // banner and a Facebook error loads a Google one, but only one such fallback is
                // made for each dialog.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Each asset view is registered on the UnifiedNativeAdView before it is filled, and
     * setNativeAd is called last, so the SDK binds the ad to views that are already set.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only forwards to the default onVideoEnd.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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
        // A missing icon uses GONE, which collapses its space, while a missing advertiser below
        // uses INVISIBLE, which keeps its space.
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

    /**
     * Loads a banner only when the server-side flag is on and the network is reachable; otherwise
     * it returns without loading anything. "fan" gives Facebook unless fbAdsOnce is set, in which
     * case Google is used; "admob" and any other value give Google. So after one Facebook banner
     * has been shown, a later dialog with priority "fan" loads Google.
     */
    public void displayCustomizableBanners(String AdPriorityString, View dialog_view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {
            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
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
}
