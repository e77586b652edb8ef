/*
 * Shows the saved WhatsApp conversation for one contact, read from the local database, inside a
 * ChatView, and lets the user open the media gallery, delete the conversation or go back to
 * HomeActivity. onCreate wires everything in a fixed order: preferences and ad layouts, then the
 * chat view builders and input panel, then setResetData to load the stored messages. Other code
 * can reach the open screen through the static reference field, for example to push a new message
 * with addMessage, which accepts only messages from the contact shown. A small native banner can
 * be loaded from Audience Network or AdMob. The choice comes from a priority cascade in
 * displayAds, and each network can hand over to the other once per request.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.activity.UserDataActivity;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding one conversation; From is the contact label and userNameForDb is the database
 * table that holds that contact's messages.
 */
public class ChatActivityWhatsApp extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * From comes from the "user" extra and is both the toolbar title and the sender name checked
     * by addMessage; userNameForDb comes from the "table" extra and is passed to every database
     * call here.
     */
    public String From, userNameForDb;
    String backTo;
    public ChatView chatView;

    AlertDialog.Builder builder;


    /**
     * Static handle to the live instance so other classes can call into it; onDestroy clears it
     * only when it still points to this instance.
     */
    public static ChatActivityWhatsApp reference;

    public BlockUsersObjectWhatsApp currentBlockObject;
    boolean statusBlock = false;


    /**
     * Message store for WhatsApp conversations; its table is dropped or trimmed by the delete
     * paths below.
     */
    public DatabaseHandlerWhatsApp db;
    DatabaseHandlerBlockUsersWhatsApp dbBlockUser;


    /**
     * editor/sharedpreferences and edit/prefs below both come from the default preferences, so the
     * two pairs read and write the same values.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences sharedpreferences;

    /**
     * Open counters bumped once per onCreate and written back to preferences under
     * "current_ads_count" and "current_rating_count".
     */
    public int CurrentAdsCount;
    public int CurrentRateCount;

    public RelativeLayout MainLayout;
    public ImageView UPScroll;
    public Menu mainMenu;

    /**
     * Static, so shared by every instance; onCreate replaces the items list and rebuilds the
     * string list from each item's image URL.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<JSONDataItems>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<String>();

    CardView AdsCard;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout, facebookAdsLayout;

    /**
     * Holds the last inflated AdMob view so onDestroy can release it.
     */
    UnifiedNativeAdView adView;
    SharedPreferences.Editor edit;
    SharedPreferences prefs;

    private RelativeLayout mNativeBannerAdContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private LinearLayout mAdView;
    @Nullable private NativeBannerAd mNativeBannerAd;
    /**
     * Set on the first Audience Network load so the shared banner layout is added to its container
     * only once.
     */
    private boolean isAdViewAdded;
    private RelativeLayout mAdChoicesContainer;
    /**
     * Limits the AdMob and Audience Network hand-over to one per request;
     * displayCustomizableBanners resets it to false before each new request.
     */
    private boolean isBannerFallbackUsed;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_whatsapp);
         // parentView is the anchor that showSnackbar needs, so showSnackbar only works after this
         // line has run.
         parentView = (RelativeLayout) findViewById(R.id.parentView);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Published before the database and chat view exist, so callers using reference during
        // onCreate may see null fields.
        reference = this;
        MainLayout=(RelativeLayout)findViewById(R.id.mainLayout);

        db = new DatabaseHandlerWhatsApp(this);
        dbBlockUser = new DatabaseHandlerBlockUsersWhatsApp(this);

        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();


        // A purchased ad removal hides the ad container. Without it, the two network layouts are
        // only looked up when a network is available.
        objectRemoveAds=new RemoveAds(this);
        boolean ifSubscribed=objectRemoveAds.isStatusInAppPurchase();
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);
        if (!ifSubscribed) {
            if(NetworkUtil.isNetworkAvailable(ChatActivityWhatsApp.this)){
                try {
                    // These two layouts are only assigned on this branch; the display methods for
                    // both networks set their visibility, so they depend on this lookup having
                    // happened.
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                } catch (Exception e) {
                }
            }else{
                parentAdsContainer.setVisibility(View.GONE);
            }
        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }



        // Fetches the shared item list, then rebuilds the string list from scratch so entries from
        // earlier opens are not kept.
        onlyUrlData=Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        for (JSONDataItems items:onlyUrlData) {
            onlyUrlDataStrings.add(items.getImageUrl());
        }

        try {
            // backTo is read only by onBackPressed, where "all_messages" chooses the return tab.
            backTo = getIntent().getStringExtra("backTo");
        }catch (Exception e){}

        try {
            // The three media refresh services start only when read storage permission is already
            // granted; this screen does not ask for it here.
            if (isReadStorageAllowed()) {
                Utils.refreshImageService(ChatActivityWhatsApp.this);//refresh images every time this screen opens
                Utils.refreshVideoService(ChatActivityWhatsApp.this);//refresh video every time this screen opens
                Utils.refreshAudioService(ChatActivityWhatsApp.this);//refresh audio every time this screen opens
            }
        }catch (Exception e){}

        // A missing extra leaves From null, which then goes into the title and into every Message
        // built in setResetData.
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);


        toolbar.setTitle(From);
        setSupportActionBar(toolbar);

        UPScroll = (ImageView) findViewById(R.id.up);



        // Turns on the Up arrow, which onSupportNavigateUp routes to the same path as the back
        // button.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Read, increment, write: a stored 4 becomes 5. commit writes synchronously, so the new
        // value is stored before the screen continues.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();

        Log.e("CurrentRateCount",  " CurrentRateCount--Initialize----/ " +sharedpreferences.getInt("current_rating_count", 0));
        // Same increment as above for the rating counter, starting from 0 when the key is absent.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount",  " CurrentRateCount+++++++++++1 --------" +CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();


        chatView = (ChatView) findViewById(R.id.chatview);

        // Text messages get two builders, inflating the left and right bubble layouts. Both are
        // registered before setResetData adds any message.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderWhatsApp(ChatActivityWhatsApp.this,getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderWhatsApp(ChatActivityWhatsApp.this,getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });

        // Timestamp headers have a single builder; setResetData adds one such header before the
        // first stored message.
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderWhatsApp(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);

        // The input panel gets the activity and the chat view so it can reach both.
        InputPanelWhatsApp mInputPanelWhatsApp = new InputPanelWhatsApp(this,ChatActivityWhatsApp.this);
        mInputPanelWhatsApp.setChatView(chatView);
        chatView.setInputPanel(mInputPanelWhatsApp);

        // Fills the chat from the database now that the builders and input panel are in place.
        setResetData();


        // The up arrow jumps to the first message.
        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatView.scrollToTop();
            }
        });


        try {
            // Reads the local interstitial counter, defaulting to the number in a string resource,
            // and stores it plus one (for example 2 becomes 3). If the resource is not a number,
            // the exception is swallowed and nothing is written.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, ++currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);

        }catch (Exception e){
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar Up arrow through onBackPressed so both leave the same way.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever banner objects were created; either may be null when that network was
        // never used.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // The identity check stops a closing older instance from clearing the reference of a newer
        // one.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_whatsapp, menu);
        // Keeps the menu for later access.
        mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.gallery:
                // Opens the gallery only with read permission; otherwise it asks for permission
                // and the user must tap the item again.
                if (isReadStorageAllowed()) {
                    Intent intentUserData = new Intent(ChatActivityWhatsApp.this, UserDataActivity.class);
                    startActivity(intentUserData);
                }else {
                    requestStoragePermission();
                }
                return true;

            // Deletion of the whole conversation goes through a confirmation dialog first.
            case R.id.delete:
                OpenDialogWithDeleteOptions();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Request code that ties requestStoragePermission to onRequestPermissionsResult.
     */
    public int STORAGE_PERMISSION_CODE = 23;

    /**
     * Checks only READ_EXTERNAL_STORAGE, which both the media refresh in onCreate and the gallery
     * menu item depend on.
     */
    public boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    public void requestStoragePermission() {
        // The request is made whether or not a rationale should be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            //If the user has denied the permission previously your code will come to this block
        }
        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }

    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if(requestCode == STORAGE_PERMISSION_CODE){

            //If permission is granted
            if(grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }else{
            }
        }
    }

    /**
     * Root layout used as the Snackbar anchor; it is assigned at the start of onCreate.
     */
    RelativeLayout parentView;

  /**
   * Shows a long Snackbar with a dark blue background and white text; it reaches into the
   * Snackbar's own text view by its support library id.
   */
  public void showSnackbar(String str) {
      Snackbar snackBar = Snackbar.make(parentView, str, Snackbar.LENGTH_LONG);
      View viewSnackBar = snackBar.getView();
      viewSnackBar.setBackgroundColor(Color.parseColor("#125688"));
      TextView snackbarText = (TextView) viewSnackBar.findViewById(R.id.snackbar_text);
      snackbarText.setTextColor(Color.parseColor("#FFFFFF"));
      snackBar.show();
  }


    @Override
    protected void onResume() {
        super.onResume();



    }

    /**
     * Asks for confirmation before dropping this contact's conversation table; cancel just closes
     * the dialog.
     */
    public void OpenDialogWithDeleteOptions() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivityWhatsApp.this,R.style.MyAlertDialogStyleRadioList);

        builder.setMessage("Are you sure you want delete this conversation ?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                Toast.makeText(ChatActivityWhatsApp.this, "Please wait", Toast.LENGTH_LONG).show();

                // Drops the table named by userNameForDb for contact From. On success it restarts
                // HomeActivity with needRefresh set and closes this screen; on failure it only
                // logs and stays open.
                boolean status = db.dropTableWhatsApp(userNameForDb, From);
                if (status) {
                    Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                    Intent intent = new Intent(ChatActivityWhatsApp.this, HomeActivity.class);
                    intent.putExtra("needRefresh", true);
                    // NEW_TASK lets HomeActivity start from inside the dialog callback without
                    // depending on the current task state.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);
                }
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'CANCEL' Button
                dialog.cancel();
            }
        });
        //  Show alert dialog
        builder.show();
    }

    /**
     * Performs a delete chosen elsewhere by number: 1 keeps only one day of data in the table, 3
     * drops the whole table, and any other value does nothing.
     */
    public void DeleteMessage(int itemClicked) {

        Log.e("delete", "1================/ " + itemClicked);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        boolean status;
        switch (itemClicked) {

            case 1:

                // The trim stays on this screen and leaves the messages already in the chat view
                // as they are.
                db.onlyKeepOneDayDataWhatsApp(userNameForDb);

                break;

            // After a successful drop, the WhatsApp list is refreshed and HomeActivity reopened
            // only when that fragment is alive, but this screen closes either way.
            case 3:
                status = db.dropTableWhatsApp(userNameForDb, From);
                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);
                    if(WhatsappFragment.reference != null) {
                        WhatsappFragment.reference.refreshData();

                        Intent intent = new Intent(ChatActivityWhatsApp.this, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                        finish();

                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);
                }

                break;

        }


    }


    @Override
    public void onBackPressed() {

        // Closes any existing HomeActivity first, so the new one started below becomes the only
        // instance and opens on the chosen tab.
        if (HomeActivity.reference != null) HomeActivity.reference.finish();
        Intent intent = new Intent(ChatActivityWhatsApp.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // "all_messages" returns to the combined list; anything else, including a null backTo,
        // returns to the WhatsApp tab.
        if(backTo != null && backTo.equals("all_messages")) {
            intent.putExtra("from", "ALL_MESSAGES");
        }else {
            intent.putExtra("from", "WHATSAPP");
        }

        startActivity(intent);
        finish();
    }


    /**
     * Loads every stored text message for the table and adds them to the chat view, with one
     * timestamp header taken from the first record's full timestamp.
     */
    public void setResetData() {
        ArrayList<UserChatModel> fetcedData = (ArrayList<UserChatModel>) db.getUserTextMessagesWhatsApp(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetcedData.size() + "tableName======/ " + userNameForDb);

        int index1 = 0;

        int max = fetcedData.size();
        int currentIteration = 0;
        for (UserChatModel objectChat : fetcedData) {
            currentIteration++;

            index1++;


            // index1 is 1 only on the first pass, so exactly one header is added and an empty
            // result adds nothing.
            if (index1 == 1) {
                chatView.add(new Message(0L, From, null, "", new TimestampContent(objectChat.getFullTimeStamp()), false, false));
            }



            Log.e("hashh", "text*--------/ " + objectChat.getText());
            Log.e("hashh", "time*--------/ " + objectChat.getTimestamp());
            Log.e("hashh", "icon*--------/ " + objectChat.getIcon());
            Log.e("hashh", "fullTime*--------/ " +  Utils.retrieveTimeDate(objectChat.getFullTimeStamp()));

            Log.e("hashh", "#################################################---- " + index1);

            // Each record becomes a text Message from From with its icon and short time; both
            // trailing flags are false here.
            chatView.add(new Message(0L, From, objectChat.getIcon(), objectChat.getTimestamp(), new TextContent(objectChat.getText()), false, false));


            // On the last record the same content is added once more with the final flag true; for
            // 3 records the view receives a header plus 4 text messages.
            if (currentIteration == max) {
                chatView.add(new Message(0L, From, objectChat.getIcon(), objectChat.getTimestamp(), new TextContent(objectChat.getText()), false, true));
            }


        }

        // Auto scroll is enabled and the view is moved to the bottom so the newest message is
        // visible when the screen opens.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();
    }


    /**
     * Entry point for new messages pushed through reference; messages from any sender other than
     * From are dropped.
     */
    public void addMessage(Message message) {
        chatView.enableAutoScroll(true);
        // mForceToBottom makes the view follow the new message even if the user had scrolled up.
        if (chatView != null && message.getFrom().equals(From)) {
            chatView.mForceToBottom = true;
            chatView.add(message);
        }
    }


    /**
     * Tries four banner priority settings in order and uses the first that is not "disable". For
     * example, if priority 1 is "disable" and priority 2 is "fan", Audience Network is used. If
     * all four are "disable", nothing loads and the container stays visible.
     */
    public void displayAds() {
        try {

            if (!objectRemoveAds.isStatusInAppPurchase()) {
            // Any exception in this chain, including a missing setting, is swallowed and ends the
            // ad attempt silently.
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
       } else {
            // A purchased ad removal hides the whole ad area instead of loading anything.
            parentAdsContainer.setVisibility(View.GONE);
        }
        } catch (Exception e) {
        }

    }

    /**
     * Copies the Audience Network ad's texts into the inflated banner layout and registers it for
     * clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context c) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call to action button is listed as clickable, with the icon view passed as the
        // media slot.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Loads an Audience Network native banner into the shared container and hides the AdMob
     * layout. The ad unit id comes from preferences, with a string resource as default.
     */
    public void displayFacebookBannerAds() {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Releases the previous banner before a new one replaces it, so an older request can no
        // longer deliver into the view.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // The layout is inflated with its container as parent for layout parameters but not
        // attached; onAdLoaded attaches it.
        mAdView = (LinearLayout) getLayoutInflater()
                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);


        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        // Create a  Banner ad instance.
        mNativeBannerAd = new NativeBannerAd(this,
                prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));

        // Set a listener to get notified on changes or when the user interact with the ad.
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On error the error is logged and reported to Flurry. The first error in a
                // request hands over to AdMob, and the set flag stops AdMob's failure handler from
                // coming back here again.
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());

                    // An Audience Network error hands over to AdMob. AdMob's own failure handler
                    // hands back to displayFacebookBannerAds, but only one hand-over happens per request.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();  // Fall back to Google ads if Facebook ads fail
                    }
                } catch (Exception e) { }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");

                    // Ignores callbacks for a banner that has since been destroyed or replaced by
                    // a newer request.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // mNativeBannerAd is not loaded or an older Ad.
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        // The flag is set before addView so a second load in the same activity
                        // does not add the view twice.
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // The AdChoices icon is created once and put first in its container.
                        mAdChoicesView = new AdChoicesView(ChatActivityWhatsApp.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    inflateAd(mNativeBannerAd, mAdView, ChatActivityWhatsApp.this);

                    // The touch listener returns false, so touches still reach the ad's own click
                    // handling.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN ){
                                v.getId();
                            }
                            return false;
                        }
                    });

                }catch (Exception e){}


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


        // Initiate a request to load an ad.
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }


    /**
     * Loads an AdMob unified native ad into fl_adplaceholder and hides the Audience Network
     * layout. The ad unit id comes from preferences under "admob_small_banner_id", with a string
     * resource as default.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);


        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The builder is final because the listener below uses it.
        final AdLoader.Builder builder = new AdLoader.Builder(this,prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                try{

                    // Each loaded ad inflates a fresh view that replaces whatever the placeholder
                    // held, and is kept in adView so onDestroy can destroy it.
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);

                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified_admob_small, null);

                    Log.e("WhatsError", "222222222222----------------adView   | "+adView);


                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // The view is filled before it is attached, so it is complete when it appears.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                } catch (Exception e) {
                }

            }
        });


        // Set the video options.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // Video ads start muted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A load failure falls back to the Audience Network banner, at most once per request.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // The first AdMob failure in a request switches to Audience Network; if the
                // request began on Audience Network, the flag is already set and nothing more is
                // tried.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();

        // Starts the load with a default request; results arrive through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the ad's assets to the views of the ad_unified_admob_small layout, then attaches the
     * ad, which must come after the asset views are registered.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The asset views are registered with the ad view so the SDK can track clicks and
        // impressions on them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // A missing icon removes its view entirely (GONE), while a missing advertiser keeps the
        // space (INVISIBLE) so the text layout stays aligned.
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

        //      setting the ad to ad View
        adView.setNativeAd(nativeAd);

    }



    /**
     * Starts one banner request for the given network name when the server switch allows small
     * banners and a network is available. "fan" uses Audience Network, and "admob" or any other
     * value uses AdMob.
     */
    public void displayCustomizableBanners(String AdPriorityString) {

        if(AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityWhatsApp.this)){
        // Resetting the flag here gives each new request its own single hand-over between the two
        // networks.
        isBannerFallbackUsed = false;

        if(NetworkUtil.isNetworkAvailable(ChatActivityWhatsApp.this)){

            // Exceptions from starting either network are caught so that a failed ad setup does
            // not close the screen.
            if (AdPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                try {
                    displayFacebookBannerAds();
                } catch (Exception e) {

                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (AdPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);

                try {
                    displayGoogleBannerAds();

                } catch (Exception e) {
                }
            } else {

                try {
                    displayGoogleBannerAds();
                } catch (Exception e) {
                }
            }

        }
       }
    }
}
