/*
 * Shows the messages stored in the Messenger database as a newest-first list and offers a dialog
 * that erases them all while showing a small native ad. onCreateView builds the views, databases
 * and preferences, then posts getInbox to run later on the UI thread; swipe-to-refresh reaches
 * getInbox again through refreshData. getInbox rebuilds the blocked-user name list and map, copies
 * and sorts the stored rows, and hands all of them to a new adapter. showDialogFormatAll calls
 * displayAds, which picks a priority setting and passes it to displayCustomizableBanners to start
 * a Facebook or Google load; each network's failure callback tries the other once, guarded by
 * isBannerFallbackUsed. HomeActivity.reference must be set before onCreateView, since the
 * databases, preferences and ad loaders all use it as their context.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Adapter.MessagesAdapterMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUsersObjectMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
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

public class MessengerFragment extends Fragment {


    LinearLayout root;
    /**
     * Static handle assigned in onCreate to the most recently created instance; it is null until
     * the first onCreate runs.
     */
    public static MessengerFragment reference;
    public MessagesAdapterMessenger mAdapter;
    private DatabaseHandlerMessenger db;
    public View view;
    public RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvNoMessages;
    ImageView ivNoFiles;
    DatabaseHandlerBlockUsersMessenger dbBlockUser;
    public Dialog dialog, dialog_delete_all;
    public View dialog_view;
    public List<Message> messages = new ArrayList<>();
    /**
     * Rebuilt on every getInbox from the block-user database and passed to the adapter together
     * with blockedHash.
     */
    ArrayList<String> nameOfBlockedUsers = new ArrayList<String>();
    /**
     * Keyed by user name; if two blocked entries share a name, the map keeps the later one while
     * the name list holds both.
     */
    HashMap<String, BlockUsersObjectMessenger> blockedHash = new HashMap<String, BlockUsersObjectMessenger>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;

    /** GOOGLE AND FACEBOOK ADS **/

    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Reset to false on each Facebook request so the freshly inflated mAdView is added to its
     * container exactly once, on the first successful load.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared each time the dialog opens; the first failure of either network sets it and starts
     * the other network, so a dialog gets at most one fallback.
     */
    private boolean isBannerFallbackUsed;
    private RelativeLayout mAdChoicesContainer;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Set by inflateAd once a Facebook ad has rendered; after that, displayCustomizableBanners
     * sends the "fan" priority to Google instead. Nothing in this class sets it back to false.
     */
    boolean fbAdsOnce = false;
    /**
     * Holds the last inflated Google ad view so the dialog's dismiss listener can destroy it.
     */
    UnifiedNativeAdView adView;

    /** GOOGLE AND FACEBOOK ADS **/


    /**
     *    onCreate METHODS  SECTION
     **/


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Retaining the instance keeps fields such as messages, mAdapter and the ad state across
        // activity recreation, while onCreateView still runs again to rebuild the views.
        setRetainInstance(true);
    }

    public MessengerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_messenger, container, false);
        root = (LinearLayout) view.findViewById(R.id.root);
        db = new DatabaseHandlerMessenger(HomeActivity.reference);

        ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_view);
        tvNoMessages = (TextView) view.findViewById(R.id.tvNoMessages);
        dbBlockUser = new DatabaseHandlerBlockUsersMessenger(HomeActivity.reference);;
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();
        // Posting defers the first query until after this method returns, so mSwipeRefreshLayout,
        // assigned further down, is set before getInbox calls setRefreshing on it.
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
     *           REFRESH DATA
     **/


    public void refreshData(){

        // Queues the query on the UI thread through root rather than running it inside the refresh
        // callback.
        root.post(new Runnable() {
            @Override
            public void run() {

                getInbox();
            }
        });
    }



    /**
     *     QUERY MESSENGER DATA FROM DATABASE
     **/


    public void getInbox(){

        // Any failure while reading blocked users is swallowed, so the messages below still load;
        // the adapter then receives whatever the name list and map hold.
        try {

            List<BlockUsersObjectMessenger> blockedUsers = new ArrayList<>();
            blockedHash.clear();

            blockedUsers.clear();
            blockedUsers = dbBlockUser.getAllBlockUsersObjects();

            nameOfBlockedUsers.clear();
            if (blockedUsers.size()>0){
                for (int i=0;i<blockedUsers.size();i++){

                    nameOfBlockedUsers.add(blockedUsers.get(i).getUserName());
                    blockedHash.put(blockedUsers.get(i).getUserName(), blockedUsers.get(i));
                }
            }

        }catch (Exception e){}

        messages.clear();
        List<Message> messagesTemp = new ArrayList<>();
        // Each stored row is copied into a new Message with id k counting from 0 in database
        // order, so ids do not follow display order after the sort. For example, rows with ids 0,
        // 1 and 2 may be shown as 2, 0, 1.
        List<Message> mainData = db.getMainDataMessenger();
        List<String> nameOfSpecialPackage = new ArrayList<String>();
        int k = 0;
        for (Message cn : mainData) {

            Message message = new Message();
            // A fresh random color is drawn on every load, so a sender's color can change between
            // refreshes.
            message.setColor(getRandomMaterialColor("400"));
            message.setId(k);
            message.setFrom(cn.getFrom());

            Log.e("qqqqqq", "getFrom-------------------- item "+k);
            Log.e("qqqqqq", "getMessageText------------- item "+k);
            Log.e("qqqqqq", "********************************************************");


            message.setMessage(cn.getMessage());
            message.setFullTimeStamp(cn.getFullTimeStamp());

            nameOfSpecialPackage.add(cn.getFrom());
            messagesTemp.add(message);
            k++;
        }

        Log.e("qqqqqq", "messages.size()----------- "+messagesTemp.size());

        // With no rows, the empty-state text and image are shown and the list is hidden; any
        // earlier adapter stays attached to the hidden recycler.
        if (messagesTemp.size()==0) {

            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);

        }else {
            if (ivNoFiles !=null) {
                ivNoFiles.setVisibility(View.GONE);
            }
            // Sorts newest first: the value returned is 1 when o1's stamp is earlier than o2's.
            // Stamps must match dd:MM:yyyy HH:mm:ss (colons throughout). A stamp that fails to
            // parse sorts after every stamp that parses.
            Collections.sort(messagesTemp, new Comparator<Message>() {
                @Override
                public int compare(Message o1, Message o2) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    int dateComparisonResult = 0;
                    try {
                        Date firstDate = dateFormat.parse(o1.getFullTimeStamp());
                        Date secondDate = dateFormat.parse(o2.getFullTimeStamp());
                        // If o1 is stamped 10:00:00 and o2 is stamped 11:00:00 on the same day,
                        // the result is 1, so o2 is placed before o1.
                        dateComparisonResult = firstDate.getTime() < secondDate.getTime() ? 1 : (firstDate.getTime() > secondDate.getTime() ? -1 : 0);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Once either parse fails, both stamps are parsed again separately, so a
                        // stamp that parses keeps its real time.
                        long firstTime = stampTime(dateFormat, o1.getFullTimeStamp());
                        long secondTime = stampTime(dateFormat, o2.getFullTimeStamp());
                        dateComparisonResult = firstTime < secondTime ? 1 : (firstTime > secondTime ? -1 : 0);
                    }
                    return dateComparisonResult;
                }
            });

            messages =messagesTemp;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each load builds a new adapter and layout manager around the sorted list and the
            // current block data instead of updating the old adapter.
            mAdapter = new MessagesAdapterMessenger(HomeActivity.reference,nameOfBlockedUsers,blockedHash,  messagesTemp);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // Runs on both branches, so the refresh spinner stops whether or not any messages were
        // found.
        mSwipeRefreshLayout.setRefreshing(false);
    }



    /**
     *           GENERAL METHODS SECTION
     **/


    //get random color from the material color array
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        // Looks up an array resource named "mdcolor_" plus the given suffix; getIdentifier returns
        // 0 when no such resource exists, which leaves the color gray.
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());

        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            // Math.random is in [0, 1), so the index runs from 0 to length minus 1; with 10 colors
            // and a random value of 0.57, the index is 5.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray must be recycled after use so the framework can reuse it.
            colors.recycle();
        }
        return returnColor;
    }


    /**
     * Parses one stamp to epoch milliseconds. An unparseable stamp returns Long.MIN_VALUE, which
     * is lower than any parsed time.
     */
    private long stampTime(SimpleDateFormat dateFormat, String stamp) {
        try {
            return dateFormat.parse(stamp).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * Removes the adapter's selected rows from the shown list only. Exceptions are swallowed, so
     * the caller goes on to the database wipe either way.
     */
    private void deleteMessagesMESSENGER() {
        try{

            if (mAdapter != null){
                mAdapter.resetAnimationIndex();
                List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
                // Walks the selected positions from last to first; if they are in ascending order,
                // each removal leaves the positions still to be removed unchanged.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    mAdapter.removeData(selectedItemPositions.get(i));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e){

        }

    }

    public void showDialogFormatAll() {


        dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);

        // Each call builds a new dialog and a new view, so the isShowing check below passes on
        // every call.
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {


            /**
             * SMALL BANNER ADS CODE AND INITIALIZATION...
             **/

            parentAdsContainer = (RelativeLayout) dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = (RelativeLayout) dialog_view.findViewById(R.id.facebookAdsLayout);

            // Cleared before ads are requested so this dialog gets its own single fallback.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);

            /**
             * SMALL BANNER ADS EXECUTION CODE ENDS HERE...
             **/


            TextView title = (TextView) dialog_view.findViewById(R.id.tvTitle);
            title.setText("MESSENGER");
            Button btnCANCEL = (Button) dialog_view.findViewById(R.id.CANCEL);
            btnCANCEL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });
            Button DELETE = (Button) dialog_view.findViewById(R.id.DELETE);
            DELETE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {


                        // First the rows are cleared from the visible list, then the Messenger
                        // table is emptied, and then the combined all-messages screen is told to
                        // re-read, so it sees the emptied table.
                        deleteMessagesMESSENGER();

                        db.DeleteEverythingMessenger();

                        if (AllMessageFragment.reference != null){

                            AllMessageFragment.reference.refreshData();
                        }
                        //UPDATING MESSENGER PREFERENCES
                        SimpleDateFormat SDF = new SimpleDateFormat("HH:mm:ss");
                        String timeRightNow = SDF.format(System.currentTimeMillis());
                        edit.putBoolean(AppUtils.KY_MESSENGER_FLAG_CLICK, true);
                        edit.putString(AppUtils.KY_MESSENGER_TIME_CLICKED, timeRightNow);
                        edit.putInt(AppUtils.KY_MESSENGER_COUNTER, 0);
                        // commit writes the preferences synchronously before the badge is removed.
                        edit.commit();

                        //UPDATING HOME ACTIVITY APPS COUNTER
                        if (HomeActivity.reference != null){
                            HomeActivity.reference.removeBadge_("messenger");
                        }



                    } catch (Exception e) {

                    }

                    // This runs outside the try block, so the dialog closes even if a deletion
                    // step threw.
                    dialog.dismiss();

                }
            });
            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();

            // Runs whenever the dialog is dismissed: by back press, an outside touch
            // (setCancelable(true)) or either button, so the ads are destroyed on every path.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {


                    dialogInterface.dismiss();

                    // Both ad objects are destroyed, whichever one was loaded, because a fallback
                    // may have created both.
                    if (mNativeBannerAd != null){
                        mNativeBannerAd.destroy();
                    }

                    if (adView != null){
                        adView.destroy();
                    }


                }
            });

        }
    }



    /**
     *    SMALL BANNER ADS METHODS'S AREA STARTS HERE...
     **/



    public void displayAds(View view){


        // Does nothing once the in-app purchase status is set, apart from hiding the container.
        // Otherwise it reads up to four priority settings in order and passes the first that is
        // not "disable" to displayCustomizableBanners. When all four are "disable", no ad is
        // requested. Any exception, such as a null priority string, is swallowed.
        try {

            if (!(RemoveAds.isStatusInAppPurchase())) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);

                Log.e("typeAd", "AdPriorityString------------- "+AdPriorityString);

                if (!AdPriorityString.equals("disable")){


                    displayCustomizableBanners(AdPriorityString, view);

                }else{



                    String AdPriorityString2 = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);

                    if (!AdPriorityString2.equals("disable")){


                        displayCustomizableBanners(AdPriorityString2, view);

                    }else {



                        String   AdPriorityString3 = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);

                        if (!AdPriorityString3.equals("disable")){


                            displayCustomizableBanners(AdPriorityString3,  view);

                        }else {



                            String  AdPriorityString4 = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);

                            if (!AdPriorityString4.equals("disable")){


                                displayCustomizableBanners(AdPriorityString4,  view);

                            }



                        }


                    }


                }


            }else {


                // The container is hidden only on the purchase path; a disabled priority chain
                // leaves it as inflated.
                parentAdsContainer.setVisibility(View.GONE);

            }

        }catch (Exception e){ }



    }


    /**
     * Fills the Facebook ad's text views and registers the icon view and the call-to-action button
     * for interaction; only that button is passed as a clickable view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        fbAdsOnce = true;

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
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);


        Log.e("typeAd", "========facebook Done  -------------- ");


    }


 /**
 *    SMALL BANNER FACEBOOK ADS CODE STARTS...
 **/


    public void displayFacebookBannerAds(final View dialog_view){

        // Only one network's layout is visible at a time; the Google method swaps these two back.
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Any ad from an earlier dialog or an earlier fallback is destroyed before the field is
        // replaced.
        if (mNativeBannerAd != null){
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = ((RelativeLayout)dialog_view.findViewById(R.id.native_banner_ad_container));


        // The container is passed only for layout parameters and the view is not attached;
        // onAdLoaded adds it after a successful load.
        mAdView =
                (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);


        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        isAdViewAdded = false;
        mAdChoicesView = null;


        // The placement ID comes from preferences under the AdsUtils key and falls back to the
        // string resource when that key is unset.
        mNativeBannerAd =  new NativeBannerAd(HomeActivity.reference, prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE,  getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));

        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e("typeAd", "========facebook onMediaDownloaded---------------- "+ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("typeAd", "========facebook adError---------------- "+adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- "+adError.getErrorMessage());

                try {

                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- "+adError.getErrorMessage());
                    // A Facebook error falls back to a Google request in the same dialog view,
                    // once per dialog.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(dialog_view);
                    }

                }catch (Exception e){

                }


            }

            @Override
            public void onAdLoaded(Ad ad) {

                try{

                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");


                    // Race condition, load() called again before last ad was displayed
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {

                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }

                    // Set an Ad View.
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- "+isAdViewAdded);

                    if(!(isAdViewAdded)){

                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);

                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // if there's no created AdChoicesView, create one
                    if (mAdChoicesView == null) {

                        // Created only once per request, because each new request resets
                        // mAdChoicesView to null.
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);

                    }

                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    inflateAd(mNativeBannerAd , mAdView, HomeActivity.reference);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                                view.getId();
                            }

                            return false;
                        }
                    });



                }catch (Exception e){}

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
 *    SMALL BANNER FACEBOOK ADS CODE ENDS...
 **/



    /**
     *    SMALL BANNER GOOGLES ADS CODE STARTS...
     **/


    public void displayGoogleBannerAds(final View dialog_view){


        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | "+prefs.getString("admob_small_banner_id",getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit ID comes from the "admob_small_banner_id" preference and falls back to the
        // string resource.
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id",getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        try{


                            // The placeholder is looked up in the dialog view passed in, not in
                            // the fragment's own view.
                            FrameLayout frameLayout =
                                    (FrameLayout) dialog_view.findViewById(R.id.fl_adplaceholder);

                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Kept in a field so the dialog's dismiss listener can destroy it.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | "+adView);

                            populateUnifiedNativeAdView(unifiedNativeAd, adView);


                            // Removing old children first means a second loaded ad replaces the
                            // first one rather than stacking under it.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);


                        }catch (Exception e){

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

        // Only load failures are handled here; success goes through the unified native ad listener
        // above.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {


                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| "+errorCode);

                // A Google failure falls back to a Facebook request in the same dialog view,
                // once per dialog.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(dialog_view);
                }


            }
        }).build();

        // Sends a request with no extra targeting; the listeners above handle the result.
        adLoader.loadAd(new AdRequest.Builder().build());


    }



    /**
     * Binds the ad's asset views to the inflated layout and fills them in. Headline, body and call
     * to action are always set, while icon and advertiser are checked for null first. setNativeAd
     * is called last, after every view is registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Set other ad assets.
        // Headline
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        // Body
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // CTA
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // Icon
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // Advertiser
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon is removed from the layout (GONE), while a missing advertiser below
            // only becomes INVISIBLE and keeps its space.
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
     *    SMALL BANNER GOOGLES ADS CODE ENDS...
     **/






    public void displayCustomizableBanners(String AdPriorityString, View view){


        // Nothing loads unless the server-side small-banner flag is on and a network connection is
        // available; in that case the ad layouts stay as inflated.
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)){


            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {



                // "fan" goes to Facebook until a Facebook ad has rendered once (fbAdsOnce), then
                // to Google; "admob" and any other value go straight to Google.
                if (AdPriorityString.equals("fan")){

                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- "+AdPriorityString);


                    try{

                        if (!fbAdsOnce){
                            displayFacebookBannerAds(view);
                        }else {

                            displayGoogleBannerAds(view);

                        }


                    }catch (Exception e){

                        Log.e("typeAd", "========facebookAdsExceptions------------- "+e.getMessage());

                    }



                }else  if (AdPriorityString.equals("admob")){

                    Log.e("typeAd", "========typeAd   GOOGLE---------------- "+AdPriorityString);

                    try{

                        displayGoogleBannerAds(view);

                    }catch (Exception e){

                    }


                }
                else
                {

                    try {

                        // Any priority value other than "fan" or "admob" also requests a Google
                        // ad.
                        displayGoogleBannerAds(view);

                    }catch (Exception e){

                    }


                }





            }




        }


    }



    /**
     *    SMALL BANNER ADS METHODS'S AREA ENDS HERE...
     **/





}
