/*
 * Shows the locally stored KakaoTalk messages in a RecyclerView, newest first, and offers a
 * delete-all dialog with a small native ad. getInbox reads the block-user and message databases
 * and builds a fresh adapter; it runs once after the view is created, and again on each
 * swipe-to-refresh or refreshData call. The delete dialog clears the adapter selection and the
 * message table, resets the KakaoTalk preference counters, refreshes AllMessageFragment and
 * removes the home badge. While the dialog opens, displayAds walks a priority chain of Facebook
 * Audience Network and AdMob banners, and the two load paths fall back to each other once per
 * dialog through the shared isBannerFallbackUsed flag.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Adapter.MessagesAdapterKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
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

public class KakaoTalkFragment extends Fragment {
    /**
     * Static handle to the most recently created instance, set in onCreate and never cleared here,
     * so code outside the fragment can reach refreshData or mAdapter.
     */
    public static KakaoTalkFragment reference;
    public MessagesAdapterKakaoTalk mAdapter;
    public View view;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUser;
    public RecyclerView recyclerView;
    LinearLayout root;
    ImageView ivNoFiles;
    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    UnifiedNativeAdView adView;
    //Preference
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    //SwipeRefreshLayout
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNoMessages;
    public Dialog dialog;
    public Dialog dialog_delete_all;
    public View dialog_view;
    /**
     * Cleared at the start of each getInbox, then pointed at the newly sorted list; after an empty
     * load it stays an empty list.
     */
    public List<Message> messages = new ArrayList<>();
    private DatabaseHandlerKakaoTalk dbKAKAOTALK;
    /**
     * Both are rebuilt from the block-user database on every getInbox. The map is keyed by user
     * name, so duplicate names keep only the last object, while the list keeps every entry.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
    HashMap<String, BlockUsersObjectKakaoTalk> blockedHash = new HashMap<>();
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    private RelativeLayout mNativeBannerAdContainer;
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Guards adding mAdView to its container, so repeated onAdLoaded calls for one Facebook
     * request attach it only once; it is reset at each new Facebook request.
     */
    private boolean isAdViewAdded;
    private LinearLayout mAdView;
    /**
     * Set to true the first time a Facebook ad is rendered in inflateAd and never reset here, so
     * from then on a "fan" priority loads AdMob instead.
     */
    boolean fbAdsOnce = false;
    /**
     * Reset for each dialog in showDialogFormatAll; the first load failure on either network flips
     * it, so a failing Facebook request and a failing AdMob request cannot keep calling each
     * other.
     */
    private boolean isBannerFallbackUsed;
    RelativeLayout parentAdsContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = KakaoTalkFragment.this;
        // A retained fragment keeps the same instance, with its messages and adapter, across
        // configuration changes.
        setRetainInstance(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kokoa, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        // The databases and preferences use HomeActivity.reference as their Context, so that
        // static must be set before this view is created.
        dbKAKAOTALK = new DatabaseHandlerKakaoTalk(HomeActivity.reference);
        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersKakaoTalk(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();


        //Load the inbox into the recyclerView once the layout is ready
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });

        //Invoke swipe layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);

        // Swipe-to-refresh reloads through refreshData; getInbox ends by calling
        // setRefreshing(false) in both the empty and non-empty branches, which stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        return view;
    }

    /**
     * Posts getInbox to root's queue so it runs on the UI thread after pending layout work; root
     * is assigned in onCreateView, so this needs the view to have been created first.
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
     * Rebuilds the blocked-user list and map, copies each stored message into a new Message with a
     * random color and a sequential id, sorts the copies newest first, then either shows the empty
     * state or installs a new adapter.
     */
    public void getInbox() {
        //Clear Blocked User Alrraylist and Database Objects.
        try {
            List<BlockUsersObjectKakaoTalk> BlockUserObj = new ArrayList<>();
            blockedHash.clear();
            BlockUserObj.clear();
            // The empty list created above is replaced by the database result; only that returned
            // list is iterated.
            BlockUserObj = dbBlockUser.getAllBlockUsersObjects();
            nameOfBlockedUsers.clear();

            if (BlockUserObj.size() > 0) {
                    for(int i = 0; i < BlockUserObj.size(); i++){
                        nameOfBlockedUsers.add(BlockUserObj.get(i).getUserName());
                        blockedHash.put(BlockUserObj.get(i).getUserName(), BlockUserObj.get(i));
                }
            }
        } catch (Exception ignored) {

        }

        //Clear messages
        messages.clear();

        ArrayList<Message> msgs = new ArrayList<>();
        List<Message> messagesListsDataFromDB = dbKAKAOTALK.getMainDataKakaoTalk();

        // Ids are assigned 0, 1, 2… in database order before sorting, so after the sort an id no
        // longer matches its row position.
        int i = 0;
        ArrayList<String> nameList = new ArrayList<>();

        for (Message msg : messagesListsDataFromDB) {
            // A new random color is drawn per message on every load, so a sender's color can
            // change between refreshes.
            int color = getRandomMaterialColor("400");
            Message message = new Message();
            message.setColor(color);
            message.setId(i);

            //Set the From from the message to
            //the setFrom the incoming message
            message.setFrom(msg.getFrom());
            Log.e("xxxxx", "message index-------------- " + i);
            Log.e("xxxxx", "********************************************************");
            //Set Message of type text
            message.setMessage(msg.getMessage());
            message.setFullTimeStamp(msg.getFullTimeStamp());

            nameList.add(msg.getFrom());
            msgs.add(message);
            i++;

        }
        Log.e("xxxxx", "messages.size()----------- " + msgs.size());
        // Empty result: the no-messages text and image are shown and the list hidden. Any adapter
        // from an earlier load stays attached but out of view.
        if (msgs.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null) {
                ivNoFiles.setVisibility(View.GONE);
            }

            //Newest messages first
            Collections.sort(msgs, new Comparator<Message>() {
                public int compare(Message f1, Message f2) {
                    // Timestamps must match this day, month and year pattern with colon
                    // separators; a new formatter is created for every comparison.
                    SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    int result = 0;
                    try {
                        Date d1 = df.parse(f1.getFullTimeStamp());
                        Date d2 = df.parse(f2.getFullTimeStamp());

                        result = d1.getTime() > d2.getTime() ? 1 : -1;
                        // This value overwrites the one from the line above and is the one
                        // returned.
                        result = Long.compare(d2.getTime(), d1.getTime());


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return result;
                }
            });
            // messages now refers to the same list object that is handed to the adapter below.
            messages = msgs;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Each non-empty load builds a new adapter and layout manager instead of updating the
            // existing ones, passing the blocked-user list and map for the rows to use.
            mAdapter = new MessagesAdapterKakaoTalk(HomeActivity.reference, nameOfBlockedUsers, blockedHash, msgs);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Looks up the array resource named "mdcolor_" plus the suffix (here "mdcolor_400") by name
     * and picks a random entry, with gray as the fallback when the array is missing. The index is
     * in 0..length-1 because Math.random() is below 1; with 16 colors and 0.99, the index is 15.
     * The TypedArray is recycled after use.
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
     * Removes the adapter's selected rows, walking the selection list from its end. When that list
     * is ascending, higher positions go first, so lower ones do not shift: for [2, 5], 5 is
     * removed and then 2. Errors are swallowed.
     */
    private void deleteMessagesKAKAOTALK() {
        try {
            if (mAdapter != null) {
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItems = mAdapter.getSelectedItems();

                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItems.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Builds a new dialog and view on each call. A freshly created Dialog is not yet showing, so
     * the setup block runs each time.
     */
    public void showDialogFormatAll() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);

        if (!dialog.isShowing()) {

            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);
            // Clears the fallback flag before ads load, giving this dialog its own single switch
            // between networks.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            //Set title

            TextView tvMainTitle = (TextView) dialog_view.findViewById(R.id.tvTitle);
            tvMainTitle.setText("KAKAO TALK");
            Button btnCancel = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KakaoTalkFragment.this.dialog.dismiss();
                }
            });
            Button btnDelete = (Button) dialog_view.findViewById(R.id.DELETE);
            // Deletes in order: adapter rows, then the database table, then a refresh of the
            // combined list. It then records the click flag, the current time as HH:mm:ss with no
            // date, and a zero counter, and clears the badge. An exception skips the remaining
            // steps, but the dialog is still dismissed.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        deleteMessagesKAKAOTALK();
                        dbKAKAOTALK.DeleteEverythingKakaoTalk();

                        if (AllMessageFragment.reference != null) {
                            AllMessageFragment.reference.refreshData();
                        }

                        String currentTimestampstr = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());

                        edit.putBoolean(AppUtils.KY_KAKAO_TALK_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_KAKAO_TALK_TIME_CLICKED, currentTimestampstr);
                        edit.putInt(AppUtils.KY_KAKAO_TALK_COUNTER, 0);
                        // commit writes synchronously on the UI thread; its boolean result is not
                        // checked.
                        edit.commit();

                        if (HomeActivity.reference != null) {
                            HomeActivity.reference.removeBadge_("kakaotalk");
                        }

                    } catch (Exception ignored) {

                    }
                    KakaoTalkFragment.this.dialog.dismiss();
                }
            });
            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // Fires on every dismissal, including back press, a touch outside and the button
            // handlers that call dismiss().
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
     * Tries banner priorities 1 to 4 and uses the first that is not "disable". For example,
     * "disable" then "admob" calls displayCustomizableBanners("admob"). If all four are disabled,
     * no ad is requested. After an in-app purchase the whole ad container is hidden, and any
     * exception, such as a null priority string, is swallowed.
     */
    public void displayAds(View dialog_view) {
        //Show ads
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
                        //Ad Priority 3
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString, dialog_view);
                        } else {
                            //Ad Priority 4
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString, dialog_view);
                            }
                        }
                    }
                }

            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }

    // Updates native ad view to display fetched ad's data
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        fbAdsOnce = true;
        // Setting native ad's properties to views
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);

        Log.e("typeAd", "========facebook Done  -------------- ");

    }

    /**
     * Switches the dialog to the Facebook layout and destroys any previous banner. It inflates a
     * fresh ad unit without attaching it, then requests an ad for the placement id in preferences,
     * falling back to the string resource. The listener attaches the unit and binds the ad once it
     * loads.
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
        mNativeBannerAd = new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));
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

                // Logs the failure to Flurry and, if this dialog has not yet switched networks,
                // loads an AdMob banner instead.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());

                    //Display Admob Banner Ads
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(dialog_view);
                    }
                } catch (Exception ignored) {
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
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Clears any earlier view registration before inflateAd registers the views
                    // again.
                    mNativeBannerAd.unregisterView();

                    // The AdChoicesView is created once per ad view and placed at index 0 of its
                    // container, ahead of other children.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);
                    // Set a touch listener to this view
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {
                                    case R.id.native_ad_call_to_action:
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return false;
                        }
                    });
                } catch (Exception ignored) {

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
     * Switches the dialog to the AdMob layout and builds a native-ad loader using the unit id
     * stored under "admob_small_banner_id", defaulting to a string resource. On success the
     * placeholder's children are replaced with a newly populated view; on failure Facebook is
     * tried once per dialog.
     */
    public void displayGoogleBannerAds(final View dialog_view) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // OnUnifiedNativeAdLoadedListener implementation.
                try {
                    FrameLayout frameLayout = dialog_view.findViewById(R.id.fl_adplaceholder);

                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Inflate a layout and add it to the parent ViewGroup.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);

                    // Populate the ad view with the ad data.
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception ignored) {

                }
            }
        });

        // Video in the native ad starts muted.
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
                // Handle the failure by logging, altering the UI, and so on.

                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

                // Goes to Facebook once per dialog, whatever the priority string was.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    /**
     * Binds the asset views, then fills them. Headline, body and call-to-action are always set. A
     * missing icon is hidden with GONE, which frees its space, while a missing advertiser uses
     * INVISIBLE, which keeps the space. setNativeAd comes last, after every asset view is
     * registered and filled.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                // Publishers should allow native ads to complete video playback before refreshing
                // or replacing them with another ad in the same UI location.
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
     * Requests an ad only when the server-side small-banner status is on and a network is
     * available. "fan" loads Facebook until one Facebook ad has been rendered, then AdMob; "admob"
     * and any other value load AdMob. For example, "fan" on a second dialog after a Facebook ad
     * rendered goes to AdMob.
     */
    public void displayCustomizableBanners(String AdPriority, View dialog_view) {

        //Check if Ads are available to show or not and also check the network connection
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference) && NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
            if (AdPriority.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriority);
                try {
                    //Faceboook Ads
                    if (!fbAdsOnce) {
                        displayFacebookBannerAds(dialog_view);
                    } else {
                        displayGoogleBannerAds(dialog_view);
                    }

                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriority.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriority);
                try {
                    //Admob Ads
                    displayGoogleBannerAds(dialog_view);
                } catch (Exception ignored) {

                }
            } else {

                try {
                    //Admob Ads (Default)
                    displayGoogleBannerAds(dialog_view);
                } catch (Exception ignored) {

                }
            }
        }
    }
}
