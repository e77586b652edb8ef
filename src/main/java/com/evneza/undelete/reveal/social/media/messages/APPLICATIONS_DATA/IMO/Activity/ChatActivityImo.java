/*
 * Shows one stored IMO conversation as a list of incoming chat messages, read from the database
 * table named by the "table" intent extra and titled with the "user" extra. onCreate sets up the
 * views, bumps several counters kept in default shared preferences, registers the message view
 * builders and then calls setResetData to fill the chat view; other code can append live messages
 * through the static reference and addMessage. Deleting drops the table and reopens HomeActivity,
 * and back navigation also reopens HomeActivity with a "from" extra chosen from backTo. displayAds
 * picks an ad network from four priority settings and hands it to displayCustomizableBanners,
 * which shows a Facebook native banner or an AdMob unified native ad; each network's failure
 * handler can start the other, limited to one hand-over by isBannerFallbackUsed.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderImo;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderImo;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelImo;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class ChatActivityImo extends AppCompatActivity {

    /**
     * Static handle to a running instance so classes outside the activity can reach it, for
     * example to call addMessage; it starts null and onDestroy resets it only when it still points
     * at the instance being destroyed.
     */
    public static ChatActivityImo reference;
    public ChatView chatView;
    /**
     * Chat name from the "user" extra; it is the toolbar title, the sender set on every message
     * built in setResetData, and the filter addMessage uses to accept live messages.
     */
    public String From;
    /**
     * Table name from the "table" extra; every read, trim and drop in this class passes it to the
     * database handler.
     */
    public String userNameForDb;
    public DatabaseHandlerImo db;
    public Toolbar toolbar;
    public ImageView UPScroll;
    public BlockUsersObjectImo currentBlockObject;
    public SharedPreferences sharedpreferences;
    public SharedPreferences.Editor editor;
    public RelativeLayout MainLayout;
    public Menu mainMenu;
    /**
     * Both counters are read from preferences, raised by one and written back on each creation, so
     * they count how many times this screen has been opened.
     */
    public int CurrentRateCount ;
    public int CurrentAdsCount ;
    /**
     * Static lists shared by every instance; onCreate rebuilds them from
     * Utils.getJSONDataItemsList each time.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();

    RelativeLayout parentView;
    boolean statusBlock =false;


    /**
     * Only the value "all_messages" changes where onBackPressed sends the user; null or any other
     * value means the IMO tab.
     */
    String backTo;
    DatabaseHandlerBlockUsersImo dbBlockUser;
    AlertDialog.Builder builder;


    //**** Ads***


    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    CardView AdsCard;

    RelativeLayout facebookAdsLayout;
    RelativeLayout googleAdsLayout;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable private AdChoicesView mAdChoicesView;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Set the first time onAdLoaded adds the Facebook ad view to its container, so that add
     * happens at most once per activity.
     */
    private boolean isAdViewAdded;
    /**
     * Cleared at the start of each displayCustomizableBanners call and set by whichever failure
     * handler switches networks, so one ad attempt causes at most one switch between Facebook and
     * AdMob.
     */
    private boolean isBannerFallbackUsed;
    RelativeLayout parentAdsContainer;
    /**
     * Last AdMob view inflated by the load listener; onDestroy destroys it.
     */
    UnifiedNativeAdView adView;


    /**
     * Setup order matters: the views and preference editors are looked up first, and the message
     * view builders and input panel are attached before setResetData adds the stored messages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);

        parentView =  (RelativeLayout) findViewById(R.id.parentView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This is set on every creation and is cleared in onDestroy while it still points at this
        // instance.
        reference =ChatActivityImo.this;
        MainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        db = new DatabaseHandlerImo(this);
        dbBlockUser = new DatabaseHandlerBlockUsersImo(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();

        // ** ads ***
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        objectRemoveAds=new RemoveAds(this);
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        parentAdsContainer =(RelativeLayout) findViewById(R.id.parentAdsContainer);
        // The two network layouts are looked up only when ads are not purchased and the network is
        // up; in the other two cases they stay null and the whole ad container is hidden instead.
        if (!statusInAppPurchase) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                try {
                    //--------------ads---------------
                    googleAdsLayout  = (RelativeLayout)findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout  = (RelativeLayout)findViewById(R.id.facebookAdsLayout);

                } catch (Exception e) {
                }
            }else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        }else {
            parentAdsContainer.setVisibility(View.GONE);


        }

        // onlyUrlData is replaced on each creation. onlyUrlDataStrings is static and is cleared
        // here first, so every creation refills it with the current URLs only.
        onlyUrlData = Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        for(JSONDataItems items:onlyUrlData){
            onlyUrlDataStrings.add(items.getImageUrl());

        }

        try {
           // getStringExtra gives null when the extra is absent, so backTo may be null here.
           backTo = getIntent().getStringExtra("backTo");
        }catch (Exception e){}



        // this may be a GroupName or a Chat Username
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);



        // this will be current table name
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);



        // The title is set on the toolbar before it becomes the support action bar, and the
        // home/up calls below rely on that action bar existing.
        toolbar.setTitle(From);
        setSupportActionBar(toolbar);

        UPScroll = (ImageView) findViewById(R.id.up);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With no stored value the default 0 is raised to 1, so the first opening stores 1; commit
        // writes synchronously before moving on.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        editor.putInt("current_ads_count",CurrentAdsCount);
        editor.commit();


        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // Same read, raise and write pattern as the ads counter, for example a stored 4 becomes 5.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();





            chatView = findViewById(R.id.chatview);

            // TextContent gets two builders, one inflating the left-aligned bubble layout and one
            // the right-aligned one; both wrap the view in TextViewHolderImo, which is given this
            // activity.
            chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new TextViewHolderImo(ChatActivityImo.this,getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
                }
            }, new BuilderManager.ViewBuilder() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new TextViewHolderImo(ChatActivityImo.this,getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
                }
            });
            // TimestampContent gets a single builder, used for the date header that setResetData
            // puts before the first message.
            chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new TimestampViewHolderImo(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
                }
            });


        chatView.enableAutoScroll(true);

        // The input panel is linked both ways: it holds the chat view and the chat view holds it.
        final InputPanelImo mInputPanelImo = new InputPanelImo(this,this);
        mInputPanelImo.setChatView(chatView);
        chatView.setInputPanel(mInputPanelImo);


        //***********  Fetching data from database and setting in chat view  **********************
        setResetData();




        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               chatView.scrollToTop();
            }
        });



        //************   Local interstitial counter ****************
        try{

            // With nothing stored, the default comes from a string resource parsed as an int and
            // the stored value becomes that default plus one; if parsing or writing throws, the
            // exception is swallowed and the counter is left as it was.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial"," ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter+1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL,currentCounter);
            edit.commit();
            Log.e("interstial","****** Updated currentCounter--------------- "+currentCounter);


        }catch (Exception e){

        }
    }

    /**
     * Sends the toolbar's up arrow through onBackPressed so both routes rebuild HomeActivity the
     * same way.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reference == this) {
            reference = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        // Nulling the banner also makes any late onAdLoaded callback return early at its null
        // check.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_others, menu);

        mainMenu = menu;
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.delete:
                OpenDialogWithDeleteOptions();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows a long snackbar anchored on parentView with a blue background and white text found
     * through the library's own snackbar_text id.
     */
    public void showSnackbar(String message) {
        final Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#125688"));
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Asks for confirmation; YES drops this chat's table, and on success opens a new HomeActivity
     * task with needRefresh=true and finishes this screen, while on failure it only logs and stays
     * here.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogStyleRadioList);
        alertDialogBuilder.setMessage("Are you sure you want delete this conversation ?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Toast.makeText(ChatActivityImo.this,"Please wait",Toast.LENGTH_LONG).show();
                boolean status = db.dropTableImo(userNameForDb, From);

                if (status) {
                    Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                    Intent myIntent = new Intent(ChatActivityImo.this, HomeActivity.class);
                    myIntent.putExtra("needRefresh",true);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);
                    finish();
                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);
                }
            }
        });

        alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Option 1 trims the table through onlyKeepOneDayDataImo, option 2 does nothing, and option 3
     * drops the table; any other value falls through the switch with no effect.
     */
    public void DeleteMessage(int option) {

        Log.e("delete", "1================/ " + option);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (option) {
            case 1:

                 db.onlyKeepOneDayDataImo(userNameForDb);

                break;
            case 2:

                break;
            case 3:

                boolean status = db.dropTableImo(userNameForDb,From);

                // After a successful drop the activity always finishes, but the IMO list is
                // refreshed and HomeActivity restarted only when ImoFragment.reference is set.
                if (status){
                    Log.e("rrrrrrrr","status *---------------- " +status);
                    if(ImoFragment.reference!=null){
                        ImoFragment.reference.refreshData();
                        Intent myIntent = new Intent(this, HomeActivity.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    }
                    finish();
                }else {
                    Log.e("rrrrrrrr","status #---------------- " +status);
                }
                break;

        }
    }


    @Override
    public void onBackPressed() {

        if(HomeActivity.reference!=null){
            HomeActivity.reference.finish();
        }
        Intent myIntent = new Intent(this, HomeActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The null check comes first so an absent backTo picks "IMO" instead of throwing.
        if(backTo!=null && backTo.equals("all_messages")) {
            myIntent.putExtra("from","ALL_MESSAGES");
        } else {
            myIntent.putExtra("from", "IMO");
        }
        startActivity(myIntent);
        finish();
    }

    /**
     * Appends the table's rows to the chat view; nothing here clears the view first. A timestamp
     * header built from the first row goes in before it, each row is added as text, and the last
     * row is added a second time with the final flag true. For three rows that gives header, r1,
     * r2, r3, r3 with the flag, five messages; an empty table adds none and only scrolls.
     */
    public void setResetData(){


        // The raw cast assumes the handler returns an ArrayList; the list is read but not changed.
        ArrayList<UserChatModel> fetchedData =(ArrayList) db.getUserTextMessagesImo(userNameForDb);

        // *** data fetched on basis of userName saved **************************
        Log.e("hashh","fetched Data lenght--------/ " +fetchedData.size()+"tableName======/ " +userNameForDb);

        // size is fixed before the loop so the counter j can detect the last row when j equals
        // size.
        int size = fetchedData.size();
        int j=0;
        for (UserChatModel itemsObject:fetchedData) {
            j++;
            if(j==1){
                chatView.add(new Message(0l, From, null, "", new
                        TimestampContent(itemsObject.getFullTimeStamp()), false /* is from self always false, because incoming message */, false));
            }
            Log.e("hashh","text*--------/ "+itemsObject.getText());
            Log.e("hashh","time*--------/ "+itemsObject.getTimestamp());
            Log.e("hashh","icon*--------/ "+itemsObject.getIcon());
            Log.e("hashh","fullTime*--------/ "+Utils.retrieveTimeDate(itemsObject.getFullTimeStamp()));
            Log.e("hashh","#################################################---- "+j);

            chatView.add(new Message(0l, From, itemsObject.getIcon(), itemsObject.getTimestamp(), new
                    TextContent(itemsObject.getText()), false /* is from self always false, because incoming message */, false));
            if(j==size){
                chatView.add(new Message(0l, From, itemsObject.getIcon(), itemsObject.getTimestamp(), new
                        TextContent(itemsObject.getText()), false /* is from self always false, because incoming message */,true));

            }
        }


        // Auto-scroll is turned on again and the view jumps to the newest message after the batch
        // is added.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();


   }


    /**
     * Live messages are added only when their sender equals From, so messages for other chats are
     * dropped; mForceToBottom is set before the add so the view moves to the new message.
     */
    public void addMessage(Message message){

        chatView.enableAutoScroll(true);
        if(chatView!=null) {
            if(message.getFrom().equals(From)) {
               chatView.mForceToBottom=true;
               chatView.add(message);
            }
        }

    }





    /**
     * Walks four priority settings and uses the first one not equal to "disable", for example
     * priority 1 "disable" and priority 2 "fan" gives displayCustomizableBanners("fan"); if all
     * four are "disable" nothing is shown. Any exception is swallowed, and a purchased ad removal
     * hides the container instead.
     */
    public void displayAds(){

        try {

            boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();

            if (!statusInAppPurchase) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);
                } else {
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);
                    } else {
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }
            }else {
                parentAdsContainer.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }

    /**
     * Copies the banner's text assets into the unit view; the call-to-action button is made
     * INVISIBLE, keeping its space, when the ad has none. The whole view is registered with the
     * icon view, and only the button is listed as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView,Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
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
                nativeAdIconView,clickableViews);
    }

    /**
     * Shows the Facebook layout, destroys any earlier banner, inflates a new unit view and starts
     * loading a banner whose placement id comes from preferences or, if unset, the string
     * resource.
     */
    public void displayFacebookBannerAds(){


        //********************************** facebook ads**********************************************
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);


        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }


        mNativeBannerAdContainer = (RelativeLayout)findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background,  mNativeBannerAdContainer, false);
        // The AdChoices container is looked up inside the newly inflated unit, not in the activity
        // layout.
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd","========facebook onMediaDownloaded---------------- " + ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native banner ad failed to load
                Log.e("typeAd","========facebook adError---------------- "+adError.getErrorCode());
                Log.e("typeAd","========facebook errorMessage----------- "+adError.getErrorMessage());
                //*************** 1]  ----------- It will display the google ads **********************************************************
                try {
                    // The failure is reported to Flurry before the switch to AdMob is tried.
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // A Facebook failure switches to AdMob, whose failure handler calls back here.
                    // Only one such hand-over is made per displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }

                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        // Only the first successful load adds the unit view to the container;
                        // later loads go on to fill it.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // The AdChoices icon is created once per activity and inserted at index 0 of
                    // its container.
                    if (mAdChoicesView == null) {
                        // Add the Ad Choices icon
                        mAdChoicesView = new AdChoicesView(ChatActivityImo.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView,ChatActivityImo.this);

                    // The listener reads the touched view's id on ACTION_DOWN and returns false,
                    // so the touch is not consumed and the ad's own click handling still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {

                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    int id = view.getId();
                                    break;

                            }
                            return false;
                        }
                    });

                }catch (Exception e) {
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Load the Native Ad into the Native Ad View
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    //********************************* admob ADS    **************************************************

    public void displayGoogleBannerAds() {

        // Shows the AdMob layout and hides the Facebook one before the request starts.
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        // The unit id comes from the "admob_small_banner_id" preference, falling back to the
        // string resource; the second read below gives the same value.
        String adUnitId = prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER));
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + adUnitId);
        adUnitId = prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER));
        AdLoader.Builder builder = new AdLoader.Builder(this,adUnitId );


        // On load, a fresh ad view is inflated, filled, and swapped in after removeAllViews, so
        // the placeholder holds only the newest ad; failures here are swallowed.
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        try {
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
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

        // A failed AdMob load hands over to Facebook unless a switch was already made for this
        // attempt, which stops the two networks calling each other in a loop.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("GOOGLETest","adId----- onAdFailedToLoad---errorCode-----| "+errorCode);
                //*************** 1]  -----------It will display the facebook ads **********************************************************
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Binds the layout's views to the ad's asset slots first, then fills them; headline, body and
     * call-to-action are set without checks, while icon and advertiser are checked for null.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        // The end-of-video callback only calls the superclass, so video end has no extra effect
        // here.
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

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE, freeing its space, while a missing advertiser below uses
            // INVISIBLE, keeping the layout's spacing.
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
     * Resets the one-switch flag, then shows ads only when the server setting allows small banners
     * and the network is up; "fan" picks Facebook, while "admob" and any other value pick AdMob.
     * Exceptions from either display call are caught, so a failed start ends without a switch to
     * the other network.
     */
    public void displayCustomizableBanners(String typeAd){

        isBannerFallbackUsed = false;
        if(AdsUtils.getAdsStatusFromServerSmallBanner(this)) {
            if (NetworkUtil.isNetworkAvailable(this)) {


                switch (typeAd){

                    case "fan":
                        Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + typeAd);
                        try {
                            //*************** 1] ---------- facebook ads **********************************************************
                            displayFacebookBannerAds();
                        } catch (Exception e) {
                            Log.e("typeAd", "========facebookAdsExceptions------------- "+e.getMessage());
                        }
                        break;
                    case "admob":
                        Log.e("typeAd", "========typeAd   GOOGLE---------------- " + typeAd);
                        try {
                            //*************** 1] ----------- google ads **********************************************************
                            displayGoogleBannerAds();
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        try {
                            //*************** 1] ----------- google ads **********************************************************
                            displayGoogleBannerAds();
                        } catch (Exception e) {
                        }
                }


            }
        }
    }
}
