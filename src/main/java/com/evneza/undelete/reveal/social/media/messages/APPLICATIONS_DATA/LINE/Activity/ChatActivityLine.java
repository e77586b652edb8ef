/*
 * Shows one saved conversation from a local chat database, lets the user delete it, and fills a
 * small banner slot with a native ad. onCreate reads the display name and table name from the
 * launching intent, registers view holders on the ChatView, then loads every stored message for
 * that table through setResetData. Back, up and a successful delete all start HomeActivity with
 * the new-task flag and finish this screen. The ad path runs displayAds, then
 * displayCustomizableBanners, then either the Facebook or the Google loader, and a failed load
 * switches to the other network at most once per attempt. The static reference field lets other
 * classes reach the live instance.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderLine;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderLine;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelLine;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityLine extends AppCompatActivity {


    AlertDialog.Builder builder;
    public Toolbar toolbar;
    /**
     * Message store opened in onCreate and used to load, trim and drop this conversation's table.
     */
    public DatabaseHandlerLine db;
    /**
     * From is the sender name shown in the toolbar and matched by addMessage; userNameForDb is the
     * table name from the intent's "table" extra that every database call uses.
     */
    public String From, userNameForDb;
    /**
     * Points at the most recently created instance; onDestroy clears it only when it still points
     * at the instance being destroyed.
     */
    public static ChatActivityLine reference;
    public ChatView chatView;
    public Menu mainMenu;
    public BlockUsersObjectLine currentBlockObject;
    public ImageView UPScroll;
    public SharedPreferences.Editor editor;
    /**
     * Both counters are read from default preferences, incremented and written back once per
     * onCreate.
     */
    public int CurrentRateCount, CurrentAdsCount;
    /**
     * Optional "backTo" extra; onBackPressed checks it for "all_messages" to pick the screen
     * HomeActivity opens on.
     */
    String backTo;
    public SharedPreferences sharedpreferences;
    /**
     * Static, so it is shared by every instance of this activity; onCreate rebuilds both lists.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
    DatabaseHandlerBlockUsersLine dbBlockUser;
    boolean statusBlock = false;
    public RelativeLayout MainLayout;
    RemoveAds objectRemoveAds;
    RelativeLayout parentAdsContainer;
    RelativeLayout googleAdsLayout, facebookAdsLayout;

    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    CardView AdsCard;
    RelativeLayout parentView;

    /**
     * FACEBOOK
     **/
    private RelativeLayout mNativeBannerAdContainer, mAdChoicesContainer;
    /**
     * Inflated row holding the Facebook ad views; rebuilt on each displayFacebookBannerAds call.
     */
    private LinearLayout mAdView;
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    @Nullable
    private AdChoicesView mAdChoicesView;
    /**
     * Becomes true once mAdView has been added to the container and is not reset afterwards, so
     * the container gets the row only once.
     */
    private boolean isAdViewAdded;
    /**
     * Reset to false by displayCustomizableBanners and set before either fallback call, which
     * stops Google and Facebook failures from calling each other in a loop.
     */
    private boolean isBannerFallbackUsed;

    /**
     * ADMOB
     **/
    UnifiedNativeAdView adView;


    /**
     * Builds the screen in a fixed order: views and databases, ad layouts, the shared URL lists,
     * intent extras, counters, ChatView builders, the input panel, and finally the stored
     * messages. Builders must be registered before setResetData adds messages, so each content
     * type has a view holder to render it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);
        parentView = findViewById(R.id.parentView);
        toolbar = findViewById(R.id.toolbar);
        reference = this;
        MainLayout = findViewById(R.id.mainLayout);
        db = new DatabaseHandlerLine(this);
        dbBlockUser = new DatabaseHandlerBlockUsersLine(this);

        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();


        objectRemoveAds = new RemoveAds(this);
        // When ads have been bought, or there is no network, the whole ad container is hidden.
        // googleAdsLayout and facebookAdsLayout are assigned only when neither holds, and both
        // banner methods need them.
        boolean status = RemoveAds.isStatusInAppPurchase();
        parentAdsContainer = findViewById(R.id.parentAdsContainer);
        if (status != true) {
            if (NetworkUtil.isNetworkAvailable(this)) {

                try {
                    googleAdsLayout = findViewById(R.id.googleAdsLayout);
                    facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
                } catch (Exception e) {

                }

            } else {
                parentAdsContainer.setVisibility(View.GONE);
            }

        } else {
            parentAdsContainer.setVisibility(View.GONE);
        }

        // onlyUrlData is replaced on every create, and the static onlyUrlDataStrings is cleared
        // first, so each new instance rebuilds the URL list once.
        onlyUrlData = Utils.getJSONDataItemsList();
        onlyUrlDataStrings.clear();
        for (JSONDataItems object : onlyUrlData) {
            onlyUrlDataStrings.add(object.getImageUrl());
        }


        // A missing extra leaves backTo null, and onBackPressed then falls back to the default
        // screen.
        if (getIntent().getStringExtra("backTo") != null) {
            try {

                backTo = getIntent().getStringExtra("backTo");
            } catch (Exception e) {

            }
        }
        // No null check is made on either extra; the toolbar title and every database lookup use
        // them as given.
        From = getIntent().getStringExtra("user");
        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);
        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = findViewById(R.id.up);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*Ads Counter*/
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        // Example: a stored count of 4 becomes 5 and is committed synchronously with commit()
        // before the screen continues.
        CurrentAdsCount++;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();

        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // Same read, increment, commit pattern as the ads counter, but under the rating key.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount++;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        chatView = (ChatView) findViewById(R.id.chatview);


        // TextContent gets two builders, one inflating the left-side layout and one the right-side
        // layout; both wrap the view in TextViewHolderLine bound to this activity.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderLine(ChatActivityLine.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderLine(ChatActivityLine.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });


        // Timestamp rows take a single builder, because setResetData adds them as one header above
        // the first message.
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderLine(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });

        chatView.enableAutoScroll(true);

        // The panel is wired both ways, to the ChatView and back from the ChatView, before any
        // data is loaded.
        InputPanelLine inputPanel = new InputPanelLine(this, this);

        inputPanel.setChatView(chatView);
        chatView.setInputPanel(inputPanel);


        // Needs userNameForDb and From to be set already, which is why it runs after the intent
        // extras are read.
        setResetData();

        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.scrollToTop();
            }
        });
        try {


            // The default value comes from a string resource parsed as an int; a parse failure or
            // any other error is swallowed, and the counter is then left unchanged.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            currentCounter++;
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + currentCounter);
        } catch (Exception e) {

        }


    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so both exits pick the same HomeActivity
     * screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the Google ad view and the Facebook native banner if they were ever loaded.
        if (adView != null) {
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
        }
        // A newer instance may already have replaced reference, so it is cleared only when it
        // still points at this activity.
        if (reference == this) {
            reference = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_chat_others, menu);
        mainMenu = menu;
        return true;
    }


    /**
     * Only the delete item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            OpenDialogWithDeleteOptions();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a long-duration Snackbar on parentView and recolors its background and text view
     * before showing it.
     */
    public void showSnackbar(String s) {

        Snackbar snackbar = Snackbar.make(parentView, s, Snackbar.LENGTH_LONG);

        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(Color.parseColor("#125688"));

        TextView textView = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * YES drops this conversation's table and, on success, leaves for HomeActivity; CANCEL only
     * closes the dialog.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyleRadioList);


        alertDialogBuilder.setMessage("Are you sure you want delete this conversation ?");


        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();


                        Toast.makeText(ChatActivityLine.this, "Please wait", Toast.LENGTH_LONG).show();


                        // Drops by table name and sender; on a false result the activity stays
                        // open and only a log line is written.
                        boolean status = db.dropTableLine(userNameForDb, From);
                        if (status == true) {
                            Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);


                            // needRefresh is set to true so HomeActivity is told to reload its
                            // lists after the conversation is gone.
                            Intent i = new Intent(ChatActivityLine.this, HomeActivity.class);
                            i.putExtra("needRefresh", true);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            finish();
                        } else {

                            Log.e("rrrrrrrr", "status #---------------- " + status);
                        }

                    }
                });

        alertDialogBuilder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * which selects the action: 1 trims the table through onlyKeepOneDayDataLine, 3 drops the
     * whole conversation, and any other value does nothing beyond logging.
     */
    public void DeleteMessage(int which) {

        Log.e("delete", "1================/ " + which);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (which) {

            case 1:
                db.onlyKeepOneDayDataLine(userNameForDb);
                break;

            case 3:
                boolean status = db.dropTableLine(userNameForDb, From);
                if (status == true) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);

                    // HomeActivity is started only when the fragment is alive to refresh; finish
                    // runs either way once the drop succeeds.
                    if (LineFragment.reference != null) {
                        LineFragment.reference.refreshData();


                        Intent i = new Intent(ChatActivityLine.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }
                    finish();
                } else {

                    Log.e("rrrrrrrr", "status #---------------- " + status);
                }


                // code for delete all
                break;
        }


    }

    /**
     * Finishes any running HomeActivity first, then starts a fresh one in a new task. Example:
     * backTo "all_messages" sends "ALL_MESSAGES" as the "from" extra; null or any other value
     * sends "LINE".
     */
    @Override
    public void onBackPressed() {
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }
        Intent in = new Intent(ChatActivityLine.this, HomeActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (backTo != null) {
            if (backTo.equals("all_messages")) {

                in.putExtra("from", "ALL_MESSAGES");

            } else {
                in.putExtra("from", "LINE");

            }
        } else {
            in.putExtra("from", "LINE");
        }


        startActivity(in);
        finish();
    }


    /**
     * Loads every stored row for userNameForDb and adds them to the ChatView in the order the
     * database returns them, all as incoming messages from From, then scrolls to the bottom.
     */
    public void setResetData() {

        ArrayList<UserChatModel> list = (ArrayList<UserChatModel>) db.getUserTextMessagesLine(userNameForDb);
        int count = 0;
        Log.e("hashh", "fetched Data lenght--------/ " + list.size() + "tableName======/ " + userNameForDb);
        int totalCount = list.size();

        for (UserChatModel model : list) {
            count++;
            // Only before the first row is a timestamp header added, using that row's full
            // timestamp; an empty list adds nothing at all.
            if (count == 1) {
                chatView.add(new Message(0, From, null, "", new TimestampContent(model.getFullTimeStamp()), false, false));
            }
            Log.e("hashh", "text*--------/ " + model.getText());
            Log.e("hashh", "time*--------/ " + model.getTimestamp());
            Log.e("hashh", "icon*--------/ " + model.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(model.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + count);

            // The final row is added twice, the second time with the last Message argument set to
            // true. Example: with 3 rows the ChatView receives 1 header plus 4 text messages.
            if (count == totalCount) {
                chatView.add(new Message(0, From, model.getIcon(), model.getTimestamp(), new TextContent(model.getText()), false, false));
                chatView.add(new Message(0, From, model.getIcon(), model.getTimestamp(), new TextContent(model.getText()), false, true));

            } else {
                chatView.add(new Message(0, From, model.getIcon(), model.getTimestamp(), new TextContent(model.getText()), false, false));
            }
        }
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();

    }

    /**
     * Appends a message arriving while the screen is open; messages from any sender other than
     * From are ignored.
     */
    public void addMessage(Message message) {
        chatView.enableAutoScroll(true);
        if (chatView != null) {
            // mForceToBottom is set before add, so the view scrolls to the new message.
            if (message.getFrom().equals(From)) {
                chatView.mForceToBottom = true;

                chatView.add(message);

            }

        }
    }

    /**
     * Walks priority slots 1 to 4 and passes the first value that is not "disable" on to
     * displayCustomizableBanners. Example: slot 1 "disable" and slot 2 "fan" request a Facebook
     * banner; all four "disable" shows nothing. Any exception is swallowed.
     */
    public void displayAds() {

        try {

            boolean status = RemoveAds.isStatusInAppPurchase();
            if (status != true) {


                String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);


                if (AdPriorityString.equals("disable")) {


                    AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(this);

                    if (AdPriorityString.equals("disable")) {


                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(this);

                        if (AdPriorityString.equals("disable")) {


                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(this);

                            if (AdPriorityString.equals("disable")) {

                            } else {

                                displayCustomizableBanners(AdPriorityString);


                            }


                        } else {

                            displayCustomizableBanners(AdPriorityString);


                        }


                    } else {

                        displayCustomizableBanners(AdPriorityString);


                    }

                } else {

                    displayCustomizableBanners(AdPriorityString);

                }


            } else {
                // Buying ad removal hides the container here too, covering a purchase made after
                // onCreate ran.
                parentAdsContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Copies the native banner's text fields into the inflated row and registers the row for
     * interaction.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is listed as clickable; the icon view is passed so the
        // SDK can fill it.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Switches the slot to the Facebook layout, builds a fresh NativeBannerAd and starts its load;
     * the view work happens later in onAdLoaded.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);

        // Destroys the earlier ad before replacing it, so only the newest ad is live and only its
        // callbacks pass the check in onAdLoaded.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);

        // The placement id is read from preferences, with the string resource as the default.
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
                    // The Google path falls back to Facebook on failure and this falls back to
                    // Google, but only one fall-back is made per displayCustomizableBanners call.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds();
                    }


                } catch (Exception e) {

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Identity is compared, so a result for an ad that has since been replaced, or
                    // cleared by onDestroy, is dropped without touching the views.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        mNativeBannerAdContainer.addView(mAdView);
                    }

                    // Detaches the views from any earlier registration before inflateAd registers
                    // them again.
                    mNativeBannerAd.unregisterView();

                    // Add the Ad Choices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityLine.this, mNativeBannerAd, true);

                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }

                    inflateAd(mNativeBannerAd, mAdView, ChatActivityLine.this);


                    // The listener always returns false, so touches are never consumed and clicks
                    // still reach the registered views.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                                v.getId();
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
        // load the ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Switches the slot to the Google layout and requests one native ad; a failure hands over to
     * Facebook unless a fallback has already been used.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);

        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));

        // The ad unit id is read from the "admob_small_banner_id" preference, with a string
        // resource as the default.
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));


        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // Each loaded ad gets a new view; removeAllViews before addView keeps
                            // only one ad in the placeholder, and the adView field keeps the
                            // latest one for onDestroy.
                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);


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

        // Video assets start muted.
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
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // The flag is set before calling, so a Facebook error after this fallback does not
                // come back here.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }
            }
        }).build();


        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds each asset view, fills the text assets, shows or hides the optional icon and
     * advertiser, then attaches the ad.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon and advertiser aren't guaranteed to be in every UnifiedNativeAd, so they are
        // checked before being displayed.
        if (nativeAd.getIcon() == null) {
            // A missing icon is set to GONE, which frees its space, while a missing advertiser
            // below is only INVISIBLE, which keeps its space.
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
     * Runs only when the server flag for small banners is on and a network is available. "fan"
     * loads Facebook; "admob" and any other value load Google. Example: "xyz" goes to
     * displayGoogleBannerAds.
     */
    public void displayCustomizableBanners(String AdPriorityString) {
        // Resetting here gives each new banner request one fresh fallback.
        isBannerFallbackUsed = false;


        // A false flag returns without changing any layout visibility.
        boolean status = AdsUtils.getAdsStatusFromServerSmallBanner(this);

        if (status) {


            if (NetworkUtil.isNetworkAvailable(this)) {

                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        displayFacebookBannerAds();
                    } catch (Exception e) {
                        Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                    }
                } else {


                    if (AdPriorityString.equals("admob")) {
                        Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);

                        try {


                            displayGoogleBannerAds();

                        } catch (Exception e) {

                        }


                    } else {

                        // Exceptions from either loader are caught here, so a missing ad layout
                        // does not crash the activity.
                        try {
                            displayGoogleBannerAds();
                        } catch (Exception e) {

                        }

                    }

                }

            }
        }

    }
}
