/*
 * Displays one stored Viber conversation, read from the local database table named by the "table"
 * intent extra and titled with the "user" extra. onCreate bumps three preference counters and
 * registers the view builders for text and timestamp messages. It then fills the chat view through
 * setResetData; later live messages arrive through addMessage, which keeps only those from the
 * same sender. The delete menu item drops the conversation table and reopens HomeActivity, and
 * back navigation also restarts HomeActivity with a "from" extra. The banner code picks Facebook
 * or Google from priority strings, and a failed load falls back once to the other network.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderViber;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderViber;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelViber;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatActivityViber extends AppCompatActivity {
    /**
     * This pair and sharedpreferences/editor both wrap the default shared preferences, so writes
     * through either editor land in the same file; this pair carries the interstitial counter and
     * the ad unit ids.
     */
    SharedPreferences.Editor edit;
    SharedPreferences prefs;


    public ChatView chatView;
    /**
     * Table name from the "table" extra; every database call here (read, one-day trim, drop) is
     * keyed by it.
     */
    public String userNameForDb;
    public int CurrentAdsCount;
    public int CurrentRateCount;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that instance, so a newer activity's handle is not wiped by an older one
     * being destroyed.
     */
    public static ChatActivityViber reference = null;
    public SharedPreferences sharedpreferences;
    public Menu mainMenu;
    /**
     * Sender name from the "user" extra: it is the toolbar title, the sender on every loaded
     * message, the filter in addMessage and the second argument to dropTableViber.
     */
    public String From;
    public Toolbar toolbar;
    public ImageView UPScroll;
    public SharedPreferences.Editor editor;
    RelativeLayout parentView;
    public RelativeLayout MainLayout;
    public BlockUsersObjectViber currentBlockObject;
    public DatabaseHandlerViber db;
    DatabaseHandlerBlockUsersViber dbBlockUser;
    boolean statusBlock = false;
    /**
     * Caps ad fallback at one switch per displayCustomizableBanners call: that method clears it,
     * and the first failure of either network sets it before calling the other network's loader,
     * so a second failure stops the chain.
     */
    private boolean isBannerFallbackUsed;
    /**
     * Both lists are static, so they outlive this activity and are shared by every instance;
     * onCreate replaces the first and rebuilds the second.
     */
    public static ArrayList<JSONDataItems> onlyUrlData = new ArrayList<>();
    public static ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
    CardView AdsCard;
    /**
     * Optional "backTo" extra; only the value "all_messages" changes where onBackPressed sends the
     * user.
     */
    String backTo;
    RemoveAds objectRemoveAds;
    AlertDialog.Builder builder;


    RelativeLayout parentAdsContainer;


    RelativeLayout googleAdsLayout;
    RelativeLayout facebookAdsLayout;



    /**
     * Native FB Banner
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Facebook banner views are rebuilt on each displayFacebookBannerAds call; the AdChoices view
     * is created only the first time a Facebook ad loads.
     */
    private RelativeLayout mAdChoicesContainer;
    @Nullable
    private AdChoicesView mAdChoicesView;
    private RelativeLayout mNativeBannerAdContainer;
    private LinearLayout mAdView;
    /**
     * Set once the inflated Facebook ad view has been attached to its container, so later loads do
     * not add it a second time.
     */
    private boolean isAdViewAdded;
    /**
     * Native Google Banner
     */
    UnifiedNativeAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Database handlers and preferences are created before anything reads userNameForDb,
        // because setResetData at the end of this method queries db.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_viber);
        parentView = (RelativeLayout) findViewById(R.id.parentView);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        reference = this;
        MainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        db = new DatabaseHandlerViber(this);
        dbBlockUser = new DatabaseHandlerBlockUsersViber(this);
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedpreferences.edit();


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();


        objectRemoveAds = new RemoveAds(this);
        boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
        parentAdsContainer = (RelativeLayout) findViewById(R.id.parentAdsContainer);

        // The ad container is hidden when ads were purchased or when there is no network; only in
        // the remaining case are googleAdsLayout and facebookAdsLayout looked up, and the ad
        // display methods dereference them, so they must run only after that branch has assigned
        // them.
        if (!statusInAppPurchase) {
            if (NetworkUtil.isNetworkAvailable(this)) {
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


        onlyUrlData = Utils.getJSONDataItemsList();
        // The static string list survives earlier instances, so it is emptied before refilling;
        // without this each new chat screen would append the same URLs again.
        onlyUrlDataStrings.clear();

        for (JSONDataItems dataItems : onlyUrlData) {
            onlyUrlDataStrings.add(dataItems.getImageUrl());
        }


        try {
            // getStringExtra returns null when the extra is absent; a null backTo makes
            // onBackPressed send "VIBER".
            backTo = getIntent().getStringExtra("backTo");
        } catch (Exception e) {

        }
        From = getIntent().getStringExtra("user");

        Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
        userNameForDb = getIntent().getStringExtra("table");
        Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);
        toolbar.setTitle(From);
        setSupportActionBar(toolbar);
        UPScroll = (ImageView) findViewById(R.id.up);

        // These calls need the toolbar to be installed as the action bar first, which the
        // setSupportActionBar call above does.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Read-increment-commit: a stored value of 4 becomes 5, and commit writes it
        // synchronously; a missing key counts from 0, so the first visit stores 1.
        CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
        CurrentAdsCount += 1;
        editor.putInt("current_ads_count", CurrentAdsCount);
        editor.commit();


        Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
        // Same pattern for the rating counter, committed separately through the same editor.
        CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
        CurrentRateCount += 1;
        Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
        editor.putInt("current_rating_count", CurrentRateCount);
        editor.commit();

        chatView = (ChatView) findViewById(R.id.chatview);

        // TextContent gets two builders, the first inflating the left-aligned text layout and the
        // second the right-aligned one; the activity is passed so the holders can reach it.
        chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderViber(ChatActivityViber.this, getLayoutInflater().inflate(R.layout.message_item_text_left, parent, false));
            }
        }, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TextViewHolderViber(ChatActivityViber.this, getLayoutInflater().inflate(R.layout.message_item_text_right, parent, false));
            }
        });
        // Timestamp rows get a single builder with no activity reference.
        chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new TimestampViewHolderViber(getLayoutInflater().inflate(R.layout.message_item_timestamp, parent, false));
            }
        });
        chatView.enableAutoScroll(true);
        // The input panel receives this activity twice and is then linked both ways with the chat
        // view.
        InputPanelViber inputPanel = new InputPanelViber(this, this);
        inputPanel.setChatView(chatView);
        chatView.setInputPanel(inputPanel);
        // Loading must come after the builders are registered and after userNameForDb and From are
        // read, or the rows could not be rendered or would use null names.
        setResetData();


        UPScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatView.scrollToTop();
            }
        });
          /* To increase count of interstial locally*/
        try {
            // The default comes from a string resource parsed as an int; if parsing throws, the
            // catch leaves the counter unchanged. Otherwise a stored 3 is written back as 4.
            int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
            Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
            edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, currentCounter + 1);
            edit.commit();
            Log.e("interstial", "****** Updated currentCounter--------------- " + (currentCounter + 1));
        } catch (Exception e) {

        }


    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Routes the toolbar up arrow through onBackPressed, so both paths restart HomeActivity
        // the same way.
        onBackPressed();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against clearing a handle that a newer instance has already taken over.
        if (reference == this) {
            reference = null;
        }
        // The Google native ad view and the Facebook native banner are released here.
        if (adView != null) {
            // Only the most recently loaded Google ad view is destroyed, because each load
            // overwrites this field.
            adView.destroy();
        }
        if (mNativeBannerAd != null) {
            // Nulling the field lets the Facebook onAdLoaded check treat any late callback as
            // stale.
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

        int itemId = item.getItemId();
        // Only the delete item is handled here; every other item, including home, goes to the
        // superclass.
        if (itemId != R.id.delete) {
            return super.onOptionsItemSelected(item);
        }
        OpenDialogWithDeleteOptions();
        return true;
    }

    public void showSnackbar(String s) {

        // The snackbar is anchored to parentView; its text view is found by the design library's
        // own snackbar_text id so its color can be changed.
        Snackbar snackbar = Snackbar.make(parentView, s, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(Color.parseColor("#125688"));
        TextView txtv = (TextView) view.findViewById(android.support.design.R.id.snackbar_text);
        txtv.setTextColor(Color.parseColor("#FFFFFF"));
        snackbar.show();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * On YES the whole conversation table is dropped. On success HomeActivity is started with
     * needRefresh=true and this activity finishes; on failure only a log line is written and the
     * screen stays open.
     */
    public void OpenDialogWithDeleteOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyleRadioList);
        builder.setMessage("Are you sure you want delete this conversation ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                Toast.makeText(ChatActivityViber.this, "Please wait", Toast.LENGTH_LONG).show();


                boolean status = db.dropTableViber(userNameForDb, From);

                if (status) {
                    Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
                    Intent i = new Intent(ChatActivityViber.this, HomeActivity.class);
                    i.putExtra("needRefresh", true);

                    // NEW_TASK is added because the intent is started from inside a dialog
                    // callback.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);


                    finish();

                } else {
                    Log.e("rrrrrrrr", "status #---------------- " + status);

                }


            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        builder.show();

    }

    /**
     * Maps a delete choice to an action: 1 keeps one day of data, 3 drops the table, and 0, 2 or
     * any other value does nothing.
     */
    public void DeleteMessage(int chooseItem) {

        Log.e("delete", "1================/ " + chooseItem);
        Log.e("delete", "2================/ " + userNameForDb);
        Log.e("delete", "3================/ " + From);

        switch (chooseItem) {
            case 0:
                break;
            case 1:
                db.onlyKeepOneDayDataViber(userNameForDb);
                break;
            case 2:
                break;
            case 3:
                boolean status = db.dropTableViber(userNameForDb, From);

                if (status) {
                    Log.e("rrrrrrrr", "status *---------------- " + status);

                    // HomeActivity is restarted only while the Viber fragment is alive and has
                    // refreshed its list, but this activity finishes after any successful drop
                    // either way.
                    if (ViberFragment.reference != null) {
                        ViberFragment.reference.refreshData();
                        Intent intent = new Intent(ChatActivityViber.this, HomeActivity.class);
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


    /**
     * Replaces the default back behavior without calling super: an existing HomeActivity is
     * finished and a fresh one started, with "from" set to ALL_MESSAGES only when backTo is
     * "all_messages" and to VIBER otherwise, including when backTo is null.
     */
    public void onBackPressed() {
        if (HomeActivity.reference != null) {
            HomeActivity.reference.finish();
        }
        Intent in = new Intent(this, HomeActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The null check comes first so a missing extra never reaches equals.
        if (backTo != null && backTo.equals("all_messages")) {
            in.putExtra("from", "ALL_MESSAGES");
        } else {
            in.putExtra("from", "VIBER");
        }
        startActivity(in);
        finish();
    }

    /**
     * Rebuilds the chat from the table. With three rows: a timestamp from row 1 is added, then
     * rows 1, 2 and 3 as text, and then row 3 is added once more with the last flag true. An empty
     * table adds nothing and only scrolls.
     */
    public void setResetData() {
        List<UserChatModel> fetchedList = db.getUserTextMessagesViber(userNameForDb);
        Log.e("hashh", "fetched Data lenght--------/ " + fetchedList.size() + "tableName======/ " + userNameForDb);
        int count = 0;
        int lenght = fetchedList.size();
        Iterator iterator = fetchedList.iterator();
        while (iterator.hasNext()) {
            UserChatModel chat = (UserChatModel) iterator.next();

            count++;
            if (count == 1) {
                // The timestamp row uses the first row's full timestamp, a null icon and an empty
                // time string.
                chatView.add(new Message(0, From, null, "", new TimestampContent(chat.getFullTimeStamp()), false, false));
            }
            Log.e("hashh", "text*--------/ " + chat.getText());
            Log.e("hashh", "time*--------/ " + chat.getTimestamp());
            Log.e("hashh", "icon*--------/ " + chat.getIcon());
            Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(chat.getFullTimeStamp()));
            Log.e("hashh", "#################################################---- " + count);
            chatView.add(new Message(0, From, chat.getIcon(), chat.getTimestamp(), new TextContent(chat.getText()), false, false));

            // count reaches lenght only on the final row, so exactly one extra message is added,
            // and only when the list is not empty.
            if (count == lenght) {
                chatView.add(new Message(0, From, chat.getIcon(), chat.getTimestamp(), new TextContent(chat.getText()), false, true));
            }
        }
        chatView.enableAutoScroll(true);
        chatView.scrollToBottom();
    }

    /**
     * Appends a live message only when its sender equals From. enableAutoScroll runs before the
     * null check, so chatView must already exist, and msg.getFrom() must not be null.
     */
    public void addMessage(Message msg) {
        chatView.enableAutoScroll(true);
        if (chatView != null && msg.getFrom().equals(From)) {
            // Forcing the view to the bottom before adding makes the new message visible even if
            // the user had scrolled up.
            chatView.mForceToBottom = true;
            chatView.add(msg);
        }
    }

    //************Google And FaceBook AdMob*****************
    public void displayAds() {

        // Uses the first of the four priority strings that is not "disable"; if all four are
        // "disable" nothing is shown, and the container keeps its current visibility. A purchase
        // hides the container. Any exception, including one from the display methods, is swallowed
        // here.
        try {
            boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
            if (!statusInAppPurchase) {
                String adsPriority1SmallBanner = AdsUtils.getAdsPriority1SmallBanner(this);
                Log.e("typeAd", "AdPriorityString------------- " + adsPriority1SmallBanner);
                if (!adsPriority1SmallBanner.equals("disable")) {
                    displayCustomizableBanners(adsPriority1SmallBanner);
                } else {
                    String adsPriority2SmallBanner = AdsUtils.getAdsPriority2SmallBanner(this);
                    if (!adsPriority2SmallBanner.equals("disable")) {
                        displayCustomizableBanners(adsPriority2SmallBanner);
                    } else {
                        String adsPriority3SmallBanner = AdsUtils.getAdsPriority3SmallBanner(this);
                        if (!adsPriority3SmallBanner.equals("disable")) {
                            displayCustomizableBanners(adsPriority3SmallBanner);
                        } else {
                            String adsPriority4SmallBanner = AdsUtils.getAdsPriority4SmallBanner(this);
                            if (!adsPriority4SmallBanner.equals("disable")) {
                                displayCustomizableBanners(adsPriority4SmallBanner);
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
     * Binds the Facebook banner's title, social context, sponsored label and call-to-action text.
     * The button is made INVISIBLE rather than GONE when there is no call to action, so the layout
     * keeps its space. Only the button is passed as clickable, together with the root view and the
     * icon view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Switches the visible slot to Facebook and destroys any previous banner before building a new
     * one, so only one Facebook request is live at a time.
     */
    public void displayFacebookBannerAds() {

        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }


        mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        mAdView =
                (LinearLayout) getLayoutInflater()
                        .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
        // Container for the AdChoices icon
        mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
        // The placement id comes from preferences and falls back to a string resource when the key
        // is absent.
        mNativeBannerAd =
                new NativeBannerAd(this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE, getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
                Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

                // A Facebook failure hands off to the Google loader; a failure hands off to the
                // other loader only once per displayCustomizableBanners call.
                try {
                    FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
                    // Example: a "fan" pick fails here while the flag is false, so it is set and
                    // Google is tried; if Google then fails, its listener sees the flag set and
                    // stops.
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

                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // A callback for an ad that has since been destroyed or replaced is dropped,
                    // so only the current request fills the view.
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
                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        mAdChoicesView = new AdChoicesView(ChatActivityViber.this, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, ChatActivityViber.this);

                    // The listener always returns false, so it never consumes a touch and the ad's
                    // own click handling still runs.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View view, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    view.getId();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                            }
                            return false;
                        }
                    });
                } catch (Exception e) {

                }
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

        // load the ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the visible slot to Google and builds a loader whose ad unit id comes from the
     * "admob_small_banner_id" preference, falling back to a string resource.
     */
    public void displayGoogleBannerAds() {

        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                try {
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    Log.e("WhatsError", "111111111111----------------adView   | ");
                    // Each loaded ad inflates a new view that replaces everything in the
                    // placeholder and overwrites the adView field.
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

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);
                // Mirrors the Facebook fallback: the first Google failure in a round switches to
                // Facebook, and a second failure ends the round.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds();
                }

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Assigns each asset view to the native ad view before filling it. A missing icon is hidden
     * with GONE, while a missing advertiser uses INVISIBLE so its space is kept. setNativeAd is
     * called last, after every asset has been set.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad and pass it a VideoLifecycleCallbacks object.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                // Publishers should allow native ads to complete video playback before
                // refreshing or replacing them with another ad in the same UI location.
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
     * Does nothing unless the server enables the small banner and a network is available. It
     * clears the fallback flag so this round may switch networks once. "fan" loads Facebook first;
     * "admob" and any other string load Google first.
     */
    public void displayCustomizableBanners(String adPriorityString) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(this) && NetworkUtil.isNetworkAvailable(this)) {
            isBannerFallbackUsed = false;

            if (adPriorityString.equals("fan")) {
                Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adPriorityString);
                try {
                    displayFacebookBannerAds();
                } catch (Exception e) {
                    Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
                }
            } else if (adPriorityString.equals("admob")) {
                Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adPriorityString);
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
