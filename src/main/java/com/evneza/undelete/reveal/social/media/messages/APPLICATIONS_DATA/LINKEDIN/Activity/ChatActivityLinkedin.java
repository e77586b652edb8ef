/*
 * Shows one stored conversation from a local database table as a chat view, and lets the user
 * delete it or go back to HomeActivity. onCreate reads the sender name and table name from the
 * Intent, bumps three preference counters, registers message view builders and fills the view
 * through setResetData; addMessage later appends live messages from the same sender. A small
 * native banner can be shown: displayAds picks the first enabled priority,
 * displayCustomizableBanners chooses the Facebook or Google loader, and the two loaders hand over
 * to each other once on failure through the shared isBannerFallbackUsed flag. Static fields expose
 * the current instance and the image URL lists to other classes.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderLinkedin;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderLinkedin;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelLinkedin;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityLinkedin extends AppCompatActivity {
    /**
     * Filled once by setResetData during onCreate and appended to later by addMessage.
     */
    public ChatView chatView;
    /**
     * Sender name from the "user" extra; used as the toolbar title, as the author of every Message
     * built here, and as the filter in addMessage.
     */
    public String From;
    /**
     * Static, so shared by every instance and kept for the whole process. Both are rebuilt on
     * each create.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<JSONDataItems>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<String>();

    public Toolbar toolbar;
    /**
     * Both counters are read from preferences, increased by one and written back on each create,
     * so each one grows by one per opening of this screen.
     */
    public int CurrentAdsCount, CurrentRateCount;
    public SharedPreferences.Editor editor;
    /**
     * prefs and sharedpreferences hold the same default preferences; edit and editor are two
     * editors on that one file, and commit writes synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    RemoveAds objectRemoveAds;
    RelativeLayout parentView;
    public SharedPreferences sharedpreferences;
    public Menu mainMenu;
    public DatabaseHandlerLinkedin db;
    public RelativeLayout MainLayout;
    public ImageView UPScroll;
    /**
     * Points at the most recently created instance; set in onCreate and cleared in onDestroy.
     */
    public static ChatActivityLinkedin reference;
    /**
     * Table name from the "table" extra; every database call here passes it to select the
     * conversation.
     */
    public String userNameForDb;
    /**
     * googleAdsLayout and facebookAdsLayout are looked up only when no in-app purchase is recorded
     * and the network is up at create; the display methods toggle them without a null check, so
     * they need that lookup to have run.
     */
    RelativeLayout parentAdsContainer, facebookAdsLayout, googleAdsLayout;
    /**
     * Google view of the latest loaded ad, destroyed in onDestroy.
     */
    UnifiedNativeAdView adView;
    private LinearLayout mAdView;
    private RelativeLayout mNativeBannerAdContainer, mAdChoicesContainer;

    @Nullable
    private AdChoicesView mAdChoicesView;

    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Keeps mAdView from being added to its container more than once across loads.
     */
    private boolean isAdViewAdded;
    /**
     * Reset in displayCustomizableBanners. Example: Facebook errors, the flag becomes true and
     * Google loads; if Google then fails too, the flag is already true, so nothing more is tried.
     */
    private boolean isBannerFallbackUsed;

    /**
     * Optional "backTo" extra; only the value "all_messages" changes where onBackPressed returns,
     * and null takes the default branch.
     */
    String backTo;

    DatabaseHandlerBlockUsersLinkedin dbBlockUser;
    public BlockUsersObjectLinkedin currentBlockObject;
    AlertDialog.Builder builder;
    boolean statusBlock = false;
    CardView AdsCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);
        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);
        // Set before any other work so other classes can reach this instance; onDestroy clears it
        // only if it still points here.
        reference = ChatActivityLinkedin.this;
        MainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        db = new DatabaseHandlerLinkedin(this);
        dbBlockUser = new DatabaseHandlerBlockUsersLinkedin(this);

        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(ChatActivityLinkedin.this);
        editor = sharedpreferences.edit();

        prefs = PreferenceManager.getDefaultSharedPreferences(ChatActivityLinkedin.this);
        edit = prefs.edit();

        objectRemoveAds = new RemoveAds(ChatActivityLinkedin.this);
        // With a purchase recorded, or with no network at this moment, the ad container is hidden
        // and the two ad layouts are never looked up.
        boolean status = objectRemoveAds.isStatusInAppPurchase();
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        if (!status) {

            if (NetworkUtil.isNetworkAvailable(ChatActivityLinkedin.this)) {
                try {
                    googleAdsLayout = (RelativeLayout) findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = (RelativeLayout) findViewById(R.id.facebookAdsLayout);
                } catch (Exception e) {
                }

            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {
            parentAdsContainer.setVisibility(View.GONE);

        }

        // The static list is replaced and the string list cleared first, so URLs do not pile up
        // across instances.
        onlyUrlData = Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        for (JSONDataItems jsonDataItems : onlyUrlData) {
            // onlyUrlDataStrings ends up holding one image URL per item, in the same order as
            // onlyUrlData.
            onlyUrlDataStrings.add(jsonDataItems.getImageUrl());
        }

        try {
            backTo = getIntent().getStringExtra("backTo");
        } catch (Exception e) {
        }

        // From and userNameForDb must be set here, before setResetData runs below and reads both.
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);

        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);

        toolbar.setTitle(From);
        setSupportActionBar(toolbar);

        UPScroll = (ImageView) findViewById(R.id.up);

        // Shows the up arrow; a tap reaches onSupportNavigateUp, which runs onBackPressed.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Example: a stored value of 4 becomes 5 and is committed; with no stored value the
        // default 0 gives 1.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount++;
        // commit the values

        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();

//////////////////////Rate Preferences//////////////////////////////////////
        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // Same read, increment and commit pattern under its own key, through the same editor.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        //update the counter by one
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);

        // commit the values
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();


        // TextContent gets two builders below, one inflating the left-aligned item layout and one
        // the right-aligned, and each text holder also receives this activity.
        chatView = (ChatView) findViewById(R.id.chatview);

        // set ViewBuilder
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderLinkedin(ChatActivityLinkedin.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderLinkedin(ChatActivityLinkedin.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });

       // Timestamp rows use a single builder; setResetData adds one such row before the first
       // message.
       chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderLinkedin(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);
        // The panel is given the ChatView before being installed on it, so each side holds the
        // other.
        InputPanelLinkedin inputPanelLinkedin = new InputPanelLinkedin(this, ChatActivityLinkedin.this);
        inputPanelLinkedin.setChatView(chatView);
        chatView.setInputPanel(inputPanelLinkedin);

        // Fills the view only once the builders and the input panel are in place.
        setResetData();

        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first entry, which is the timestamp row when the table has rows.
                chatView.scrollToTop();
            }
        });

        try {
            // The default comes from a string resource parsed as an int; if parsing fails the
            // exception is swallowed and the counter is not updated. Example: a stored 2 becomes
            // 3.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter = currentCounter + 1;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, (currentCounter));
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks up navigation as handled; onBackPressed does the actual routing.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Releases both ad objects; mNativeBannerAd is also nulled, so a late onAdLoaded callback
        // finds null and returns.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // Clears the static pointer only if no newer instance has already replaced it in its own
        // onCreate.
        if (reference == this) {
            reference = null;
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

        int id = item.getItemId();

        // Only the delete item is handled here; every other id goes to the superclass.
        if (id == R.id.delete) {

            OpenDialogWithDeleteOptions();

            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    public void showSnackbar(String msg) {

        // Anchored on parentView, so it needs onCreate to have run first.
        Snackbar snackBar = Snackbar.make(parentView, msg, Snackbar.LENGTH_SHORT);

        View view = snackBar.getView(); //Snackbar Layout

        //modify Snackbar View
        view.setBackgroundColor(Color.parseColor("#125688")); //Set Background color
        // The text view is found by the support design library's own id inside the Snackbar
        // layout.
        TextView textView = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF")); // set textcolor to white

        //finally show it
        snackBar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Confirmation dialog for deleting the whole conversation; nothing changes in the database
     * until YES is tapped.
     */
    public void OpenDialogWithDeleteOptions() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ChatActivityLinkedin.this, R.style.MyAlertDialogStyleRadioList);
        alertDialogBuilder.setMessage("Are you sure you want delete this conversation ?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                boolean status;

                // The dialog is closed and the toast shown before the drop runs on the main thread
                // inside this listener.
                dialog.cancel();
                Toast.makeText(ChatActivityLinkedin.this, "Please wait", Toast.LENGTH_LONG).show();

                // dropTableLinkedin gets both the table name and the sender; on false the screen
                // stays open and only a log line is written.
                status = db.dropTableLinkedin(userNameForDb, From);
                if (status) {
                    Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);

                    Intent in = new Intent(ChatActivityLinkedin.this, HomeActivity.class);
                    // HomeActivity gets needRefresh set to true, and finish removes this screen so
                    // back does not return to the dropped conversation.
                    in.putExtra("needRefresh", true);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                    finish();
                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);

                }
            }
        });

        // set negative button: No message
        alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }

    /**
     * Acts on a numbered option: 1 calls onlyKeepOneDayDataLinkedin on the table without reloading
     * the view, 3 drops the table, and any other value, 4 included, changes nothing.
     */
    public void DeleteMessage(int deleteOption) {
        boolean status;
        Log.e("delete", "1================/ " + deleteOption);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (deleteOption) {
            case 1:
                db.onlyKeepOneDayDataLinkedin(userNameForDb);
                break;
            case 3:
                status = db.dropTableLinkedin(userNameForDb, From);
                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);

                    // Without a live fragment reference the drop still counts as done and the
                    // screen only finishes, with no refresh and no new HomeActivity.
                    if (LinkedinFragment.reference != null) {
                        LinkedinFragment.reference.refreshData();
                        Intent in = new Intent(ChatActivityLinkedin.this, HomeActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                    }
                    finish();

                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);

                }
                break;
            case 4:
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // Any existing HomeActivity is finished first, so only the fresh one started below
        // remains.
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }

        Intent in = new Intent(ChatActivityLinkedin.this, HomeActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null backTo, or any value other than "all_messages", sends the "LINKEDIN" value
        // instead.
        if (backTo != null && backTo.equals("all_messages")) {
            in.putExtra("from", "ALL_MESSAGES");

        } else {
            in.putExtra("from", "LINKEDIN");
        }

        startActivity(in);
        finish();
    }


    public void setResetData() {
        // Reads every stored row for userNameForDb; an empty list adds nothing, and the method
        // then only scrolls.
        ArrayList<UserChatModel> fetchedData = (ArrayList<UserChatModel>) db.getUserTextMessagesLinkedin(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetchedData.size() + "tableName======/ " + userNameForDb);

        int total = fetchedData.size();
        int count = 0;

        // count is 1-based, so count == 1 marks the first row and count == total the last.
        for (UserChatModel item : fetchedData) {

            count++;

            // Example: with three rows, the timestamp row takes the first row's full timestamp,
            // then rows 1 to 3 follow, and row 3 is added once more with its last argument true.
            if (count == 1) {
                chatView.add(new Message(0L, From, null, "",
                        new TimestampContent(item.getFullTimeStamp()), false, false));
            }

            Log.e("hashh", "text*--------/ " + item.getText());
            Log.e("hashh", "time*--------/ " + item.getTimestamp());
            Log.e("hashh", "icon*--------/ " + item.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(item.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + count);

            chatView.add(new Message(0L, From, item.getIcon(),
                    item.getTimestamp(), new TextContent(item.getText()), false, false));

            if (count == total) {
                chatView.add(new Message(0L, From, item.getIcon(),
                        item.getTimestamp(), new TextContent(item.getText()), false, true));

            }

        }
        // After all adds, auto-scroll is switched on and the view jumps to the newest message.
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();
    }

    /**
     * Appends a live message only when its sender equals From, so messages for other conversations
     * are ignored; mForceToBottom makes the view move to the new message.
     */
    public void addMessage(Message msg) {

        chatView.enableAutoScroll(true);

        if (chatView != null) {

            if (msg.getFrom().equals(From)) {
                chatView.mForceToBottom = true;
                chatView.add(msg);
            }
        }
    }

    /**
     * Checks up to four small-banner priority settings in order and passes the first one not equal
     * to "disable" to displayCustomizableBanners; if all four are "disable", no ad is requested.
     * Example: priority 1 "disable" and priority 2 "admob" go to the Google loader. Any exception,
     * such as a null setting reaching equals, is swallowed.
     */
    public void displayAds() {
        try {

            boolean status = objectRemoveAds.isStatusInAppPurchase();

            if (!status) {

                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(ChatActivityLinkedin.this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

                if (!AdPriorityString.equals("disable")) {
                    displayCustomizableBanners(AdPriorityString);

                } else {
                    
                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(ChatActivityLinkedin.this);
                    
                    if (!AdPriorityString.equals("disable")) {
                        displayCustomizableBanners(AdPriorityString);

                    } else {
                        
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(ChatActivityLinkedin.this);
                        
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString);

                        } else {
                            
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(ChatActivityLinkedin.this);
                            
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString);
                            }
                        }
                    }
                }
            } else {
                // With a purchase recorded, the container is hidden instead.
                parentAdsContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }


    }

    /**
     * Fills the Facebook banner layout with the advertiser name as title, the social context and
     * the sponsored label; the button is made INVISIBLE, keeping its space, when the ad has no
     * call to action.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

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
        // Only the call-to-action button is listed as clickable; the icon view is passed for the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView, clickableViews);

    }


    /**
     * Shows the Facebook layout, hides the Google one, destroys any previous banner and starts a
     * fresh load; the view reaches the screen only in onAdLoaded.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }

        // Create Native Banner Ad into this view containier
        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);

        // A new ad view is inflated on every call without being attached; attaching waits for
        // onAdLoaded.
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);

        // The placement id comes from preferences, with a string resource as the default.
        mNativeBannerAd = new NativeBannerAd(this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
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
                    // A Facebook failure hands over to Google, and the Google failure listener
                    // calls displayFacebookBannerAds, but only one hand-over is made per
                    // displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }

                } catch (Exception e) {
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- " );
                    // Compares by identity, so a callback from an ad that was replaced, or nulled
                    // in onDestroy, does nothing.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Unregister last ad
                    mNativeBannerAd.unregisterView();

                    // The AdChoices view is built once and kept at index 0 of its container across
                    // later loads.
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityLinkedin.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    // Add the Ad view into the ad container.
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityLinkedin.this);

                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getAction();

                            if (action == MotionEvent.ACTION_DOWN) {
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
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Shows the Google layout, hides the Facebook one and loads one unified native ad with the
     * unit id stored under "admob_small_banner_id", or a string resource default.
     */
    public void displayGoogleBannerAds() {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        AdLoader.Builder builder = new AdLoader.Builder(ChatActivityLinkedin.this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                try {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Each loaded ad gets a fresh view that replaces whatever the placeholder
                    // held; adView keeps the latest one for onDestroy.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);

                    Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                    populateUnifiedNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                } catch (Exception e) {
                }

            }
        });

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Hands over to Facebook only once, mirroring the Facebook error path.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers the asset views first, then sets headline, body and call to action directly, then
     * fills icon and advertiser only when present, and binds the ad last.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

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
        //_____________ Some assets are guaranteed to be in every Unified Native Ad
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        //_____________ Optional assets(or, may not be present) and must check them before accessing them.
        if (nativeAd.getIcon() == null) {
            // A missing icon collapses with GONE, while a missing advertiser below uses INVISIBLE
            // and keeps its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        //_____________ Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Clears isBannerFallbackUsed so each call allows one hand-over, then does nothing when the
     * server status for small banners is off or the network is down. "fan" picks Facebook, while
     * "admob" and every other value pick Google. Example: "xyz" loads a Google banner.
     */
    public void displayCustomizableBanners(String adsPriority) {
        isBannerFallbackUsed = false;

        boolean status = AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityLinkedin.this);

        if (status) {

            if (!NetworkUtil.isNetworkAvailable(ChatActivityLinkedin.this)) {
                return;
            }

            if (adsPriority.equals("fan")) {

                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adsPriority);

                try {
                    displayFacebookBannerAds();
                } catch (Exception facebookAdsExceptions) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + facebookAdsExceptions.getMessage());
                }

            } else if (adsPriority.equals("admob")) {

                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adsPriority);

                try {
                    displayGoogleBannerAds();
                } catch (Exception googleAdsException) {
                }

            } else {

                try {
                    displayGoogleBannerAds();
                } catch (Exception googleAdsException) {
                }
            }

        }


    }


}
