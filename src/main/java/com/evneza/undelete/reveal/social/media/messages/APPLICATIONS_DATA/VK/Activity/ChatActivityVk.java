/*
 * Shows one saved VK conversation in a chat view, lets the user delete it, and fills a small
 * native ad slot. onCreate reads the "user" and "table" extras, registers view builders for text
 * and timestamp items, loads the stored rows through setResetData, and increments three counters
 * in default preferences. For ads, displayAds picks the first enabled priority slot and
 * displayCustomizableBanners routes it to the Facebook or AdMob loader. When one network fails it
 * hands off to the other once, tracked by isBannerFallbackUsed. The static reference exposes the
 * live instance, for example to addMessage, until onDestroy clears it.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Activity;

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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.CloudUtil;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.builder.BuilderManager;
import com.evneza.undelete.reveal.social.media.messages.chatView.message.bean.Message;
import com.evneza.undelete.reveal.social.media.messages.chatView.uitls.ViewHolder;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TextContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.bean.TimestampContent;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TextViewHolderVk;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.holder.TimestampViewHolderVk;
import com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget.InputPanelVk;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.JSONDataItems;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.List;

public class ChatActivityVk extends AppCompatActivity {

	/**
	 * Set once mAdView has been attached to the Facebook container, so a repeated onAdLoaded does
	 * not call addView again on a view that already has a parent.
	 */
	private boolean isAdViewAdded;
	/**
	 * Reset to false by displayCustomizableBanners; each failure handler switches networks only
	 * while it is false. A failed Facebook load sets it and tries AdMob, and if AdMob then fails
	 * the flag is already true, so the two never loop.
	 */
	private boolean isBannerFallbackUsed;
	/**
	 * AdMob view inflated in onUnifiedNativeAdLoaded and destroyed in onDestroy; it stays null
	 * when no AdMob ad has loaded.
	 */
	UnifiedNativeAdView adView;
	/**
	 * Static list, so it is shared across instances; onCreate replaces it with the current result
	 * of Utils.getJSONDataItemsList.
	 */
	static public ArrayList<JSONDataItems> onlyUrlData=new ArrayList<>();
	/**
	 * Mirrors onlyUrlData as image URL strings; it is cleared before every refill, so it never
	 * keeps entries from an earlier onCreate.
	 */
	static public ArrayList<String> onlyUrlDataStrings = new ArrayList<>();
	AlertDialog.Builder builder;
	boolean statusBlock=false;
	DatabaseHandlerBlockUsersVk dbBlockUser;
	public BlockUsersObjectVk currentBlockObject;
	CardView AdsCard;
	RemoveAds objectRemoveAds;
	RelativeLayout facebookAdsLayout,googleAdsLayout,parentAdsContainer,parentView;
	/**
	 * Assigned in onCreate and cleared in onDestroy only while it still points at this instance,
	 * so an older instance being destroyed cannot wipe a newer one's reference.
	 */
	public static ChatActivityVk reference;
	/**
	 * From holds the "user" extra and serves as toolbar title, message sender and filter in
	 * addMessage; userNameForDb holds the "table" extra that names the database table to read and
	 * drop.
	 */
	public String From,userNameForDb;
	/**
	 * Optional "backTo" extra; only the value "all_messages" changes where onBackPressed returns,
	 * and null is handled there.
	 */
	String backTo;
	public RelativeLayout MainLayout;
	public Toolbar toolbar;
	public ImageView UPScroll;
	public DatabaseHandlerVk db;
	/**
	 * sharedpreferences and prefs both refer to the default preference file, so their two editors
	 * write to the same store.
	 */
	public SharedPreferences sharedpreferences;
	public SharedPreferences.Editor editor;
	public   ChatView chatView;
	/**
	 * Each counter is read, incremented and committed once per onCreate; no other code here reads
	 * them back.
	 */
	public int CurrentAdsCount,CurrentRateCount;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_viber);
		parentView=findViewById(R.id.parentView);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		reference = this;
		MainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		db = new DatabaseHandlerVk(this);
		dbBlockUser = new DatabaseHandlerBlockUsersVk(this);
		sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = sharedpreferences.edit();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit = prefs.edit();
		objectRemoveAds = new RemoveAds(this);
		// Ad slots are prepared only when ads have not been removed by purchase and the network is
		// up; in every other case the container is hidden. Nothing loads here, because loading
		// starts from displayAds.
		boolean statusInAppPurchase = RemoveAds.isStatusInAppPurchase();
		parentAdsContainer=findViewById(R.id.parentAdsContainer);
		if (!statusInAppPurchase) {
			if(NetworkUtil.isNetworkAvailable(this)) {
				try {
					googleAdsLayout = findViewById(R.id.googleAdsLayout);
					facebookAdsLayout = findViewById(R.id.facebookAdsLayout);
				}
				catch (Exception e){
				}
			}
			else {
				parentAdsContainer.setVisibility(View.GONE);
			}
		}
		else {
			parentAdsContainer.setVisibility(View.GONE);
		}
		// Rebuilds the URL string list from the freshly fetched items, in the same order.
		onlyUrlData = Utils.getJSONDataItemsList();
		onlyUrlDataStrings.clear();
		for (JSONDataItems singleRec : onlyUrlData) {
			onlyUrlDataStrings.add(singleRec.getImageUrl());

		}
		try {
			// getStringExtra returns null when the extra is absent, which onBackPressed treats as
			// the VK default.
			backTo = getIntent().getStringExtra("backTo");
		}
		catch (Exception e){
		}
		From = getIntent().getStringExtra("user");
		Log.e("hhhhhh", "From in ChatActivityMessenger------------------------------" + From);
		userNameForDb = getIntent().getStringExtra("table");
		Log.e("hhhhhh", "userNameForDb ChatActivityMessenger                      " + userNameForDb);
		// The title must be set before setSupportActionBar; after that the action bar owns the
		// toolbar title.
		toolbar.setTitle(From);
		setSupportActionBar(toolbar);
		UPScroll = (ImageView) findViewById(R.id.up);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Worked example: a stored count of 4 becomes 5 and is written back with commit, which
		// writes synchronously before onCreate continues.
		CurrentAdsCount = sharedpreferences.getInt("current_ads_count", 0);
		CurrentAdsCount++;
		editor.putInt("current_ads_count", CurrentAdsCount);
		editor.commit();
		Log.e("CurrentRateCount", " CurrentRateCount--Initialize----/ " + sharedpreferences.getInt("current_rating_count", 0));
		CurrentRateCount = sharedpreferences.getInt("current_rating_count", 0);
		CurrentRateCount++;
		Log.e("CurrentRateCount", " CurrentRateCount+++++++++++1 --------" + CurrentRateCount);
		editor.putInt("current_rating_count", CurrentRateCount);
		editor.commit();
		chatView = (ChatView) findViewById(R.id.chatview);
		// Two builders are registered for TextContent, one inflating the left text item layout and
		// one the right, both bound through TextViewHolderVk with this activity.
		chatView.registerMessageViewBuilder(TextContent.class, new BuilderManager.ViewBuilder() {
			@Override
			public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
				return new TextViewHolderVk(ChatActivityVk.this, getLayoutInflater().inflate(R.layout.message_item_text_left, viewGroup, false));
			}
		}, new BuilderManager.ViewBuilder() {
			@Override
			public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
				return new TextViewHolderVk(ChatActivityVk.this, getLayoutInflater().inflate(R.layout.message_item_text_right, viewGroup, false));
			}
		});
		// Timestamp items use a single builder and need no activity reference.
		chatView.registerMessageViewBuilder(TimestampContent.class, new BuilderManager.ViewBuilder() {
			@Override
			public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
				return new TimestampViewHolderVk(getLayoutInflater().inflate(R.layout.message_item_timestamp, viewGroup, false));
			}
		});
		chatView.enableAutoScroll(true);
		InputPanelVk panel = new InputPanelVk(this,this);
		panel.setChatView(chatView);
		chatView.setInputPanel(panel);
		// This has to run after both builders and the input panel are set up, because it adds
		// TextContent and TimestampContent messages straight away.
		setResetData();
		UPScroll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatView.scrollToTop();
			}
		});
		try {
			// The default comes from a string resource parsed as an int. If there is no stored
			// value and the resource reads d, d+1 is written. A parse failure is caught and leaves
			// the counter unchanged.
			int currentCounter = prefs.getInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, Integer.parseInt(getString(R.string.interstial_count_default)));
			Log.e("interstial", " ****** Now currentCounter------------------- " + currentCounter);
			int newCounter = currentCounter + 1;
			edit.putInt(CloudUtil.KEY_INTERSTIAL_COUNTER_LOCAL, newCounter);
			edit.commit();
			Log.e("interstial", "****** Updated currentCounter--------------- " + newCounter);
		} catch (Exception e) {

		}

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the Google native ad view and the Facebook native banner if they were shown.
		if (adView != null) {
			adView.destroy();
		}
		if (mNativeBannerAd != null) {
			mNativeBannerAd.destroy();
			mNativeBannerAd = null;
		}
		// Comparing before clearing keeps a newer ChatActivityVk registered if this older instance
		// is destroyed later.
		if (reference == this) {
			reference = null;
		}
	}

	/**
	 * Kept after inflation so other code can reach the menu items; it stays null until
	 * onCreateOptionsMenu runs.
	 */
	public Menu mainMenu;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chat_others, menu);
		this.mainMenu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the delete item is handled here; every other id, the home arrow included, falls
		// through to the superclass.
		switch (item.getItemId()) {

			case R.id.delete:
				OpenDialogWithDeleteOptions();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Anchors a long snackbar to parentView and recolors its background and text; snackbar_text is
	 * the message view id from the design support library.
	 */
	public void showSnackbar(String text) {
		Snackbar snackbar = Snackbar.make(parentView, text, Snackbar.LENGTH_LONG);
		View sbView = snackbar.getView();
		sbView.setBackgroundColor(Color.parseColor("#125688"));//change Snackbar's background color;
		TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.parseColor("#FFFFFF"));
		snackbar.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * On YES, the conversation table is dropped with dropTableVk(userNameForDb, From). Success
	 * opens HomeActivity with needRefresh set and finishes this screen; failure only logs and
	 * leaves the screen open. CANCEL just closes the dialog.
	 */
	public void OpenDialogWithDeleteOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyleRadioList);
		builder.setMessage("Are you sure you want delete this conversation ?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				Toast.makeText(ChatActivityVk.this, "Please wait", Toast.LENGTH_LONG).show();
				boolean status = db.dropTableVk(userNameForDb, From);
				if (status) {
					Log.e("qqqqqqqqqqqqqq", "status *---------------- " + status);
					Intent intent = new Intent(ChatActivityVk.this, HomeActivity.class);
					intent.putExtra("needRefresh", true);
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
				dialog.cancel();
			}
		});
		builder.show();
	}


	/**
	 * Position codes: 1 trims the table to one day of data through onlyKeepOneDayDataVk, 3 drops
	 * the whole table, and any other value such as 0 or 2 does nothing. After a successful drop,
	 * the list is refreshed and HomeActivity started only when VkFragment.reference exists, but
	 * this activity finishes either way.
	 */
	public void DeleteMessage(int position) {
		Log.e("delete", "1================/ " + position);
		Log.e("delete", "2================/ " + userNameForDb);
		Log.e("delete", "3================/ " + From);
		switch (position) {
			case 1:
				db.onlyKeepOneDayDataVk(userNameForDb);
				break;
			case 3:
				boolean status = db.dropTableVk(userNameForDb, From);
				if (status) {
					Log.e("rrrrrrrr", "status *---------------- " + status);
					if (VkFragment.reference != null) {
						VkFragment.reference.refreshData();
						Intent intent = new Intent(ChatActivityVk.this, HomeActivity.class);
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
		// Finishes any live HomeActivity before starting a new one, so the back stack does not end
		// up holding two copies.
		if (HomeActivity.reference != null) {
			HomeActivity.reference.finish();
		}
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The null check comes first, so a missing backTo extra selects "VK" instead of throwing.
		if(backTo!=null && backTo.equals("all_messages")){
			intent.putExtra("from","ALL_MESSAGES");
		}else {
			intent.putExtra("from", "VK");
		}

		startActivity(intent);
		finish();
	}

	/**
	 * Rows from the table are added in list order. Before the first row comes a timestamp item
	 * built from that row's full timestamp. The last row is added twice, the second copy with the
	 * final constructor flag set to true. Worked example: three rows give timestamp, r1, r2, r3,
	 * r3 again, five items in total. An empty table adds nothing, but the view still scrolls to
	 * the bottom.
	 */
	public void setResetData() {
		ArrayList<UserChatModel> arrDataForList = (ArrayList<UserChatModel>) db.getUserTextMessagesVk(userNameForDb);
		Log.e("hashh", "fetched Data lenght--------/ " + arrDataForList.size() + "tableName======/ " + userNameForDb);
		int count = arrDataForList.size();
		int index = 0;
		for (UserChatModel chat : arrDataForList) {
			index++;
			// index starts at 0 and is incremented before this test, so it equals 1 only for the
			// first row.
			if (index == 1) {
				Message messageTimeStamp = new Message(0L, From, null, "", new TimestampContent(chat.getFullTimeStamp()), false, false);
				chatView.add(messageTimeStamp);
			}
			Log.e("hashh", "text*--------/ " + chat.getText());
			Log.e("hashh", "time*--------/ " + chat.getTimestamp());
			Log.e("hashh", "icon*--------/ " + chat.getIcon());
			Log.e("hashh", "fullTime*--------/ " + Utils.retrieveTimeDate(chat.getFullTimeStamp()));
			Log.e("hashh", "#################################################---- " + index);
			Message message = new Message(0L, From, chat.getIcon(), chat.getTimestamp(), new TextContent(chat.getText()), false, false);

			chatView.add(message);
			// count is the list size, so this is true only on the last iteration.
			if (index == count) {
				message = new Message(0L, From, chat.getIcon(), chat.getTimestamp(), new TextContent(chat.getText()), false, true);
				chatView.add(message);
			}
		}
		chatView.enableAutoScroll(true);
		chatView.scrollToBottom();
	}

	/**
	 * Only messages whose sender equals the From of the open conversation are shown;
	 * mForceToBottom makes the added message scroll into view.
	 */
	public void addMessage(Message message) {
		chatView.enableAutoScroll(true);
		if (chatView != null && message.getFrom().equals(From)) {
			chatView.mForceToBottom = true;
			chatView.add(message);
		}
	}




	/**
	 * Priority slots 1 to 4 are read in order, and the first one that is not "disable" is passed
	 * to displayCustomizableBanners. Example: slot 1 "disable" and slot 2 "admob" loads AdMob, and
	 * slots 3 and 4 are never read. If all four are disabled, no ad loads and the container stays
	 * visible. Any exception is swallowed.
	 */
	public void displayAds() {
		try {
			if (!RemoveAds.isStatusInAppPurchase()) {
				String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(ChatActivityVk.this);
				Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);
				if (!AdPriorityString.equals("disable")) {
					displayCustomizableBanners(AdPriorityString);
				} else {
					AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(ChatActivityVk.this);
					if (!AdPriorityString.equals("disable")) {
						displayCustomizableBanners(AdPriorityString);
					} else {
						AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(ChatActivityVk.this);
						if (!AdPriorityString.equals("disable")) {
							displayCustomizableBanners(AdPriorityString);
						} else {
							AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(ChatActivityVk.this);
							if (!AdPriorityString.equals("disable")) {
								displayCustomizableBanners(AdPriorityString);
							}
						}
					}
				}
			}
			else {
				parentAdsContainer.setVisibility(View.GONE);
			}
		}
		catch (Exception e){
		}

	}


	/**
	 * Views and the Facebook banner object for the Facebook path; mNativeBannerAd is released in
	 * onDestroy and before each new load.
	 */
	private RelativeLayout mNativeBannerAdContainer, mAdChoicesContainer;
	private LinearLayout mAdView;
	@Nullable
	private NativeBannerAd mNativeBannerAd;
	@Nullable
	private AdChoicesView mAdChoicesView;

	/**
	 * Fills the inflated ad layout from the banner metadata. The call-to-action is made INVISIBLE,
	 * which keeps its space, when the ad has none. Registering the view with only the button in
	 * the clickable list makes taps on other parts of the banner inactive.
	 */
	private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
		// Create native UI using the ad metadata.
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		AdIconView nativeAdIconContainer = (AdIconView) adView.findViewById(R.id.native_icon_view);
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

		// Setting the Text.
		nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(
				nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
		nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
		nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
		sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

		// Only the call-to-action button is clickable.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdCallToAction);
		nativeBannerAd.registerViewForInteraction(
				adView,
				nativeAdIconContainer,
				clickableViews);
	}

	/**
	 * Switches the visible slot to Facebook and destroys any earlier banner so two loads are never
	 * live at once. The layout is inflated without attaching (false), because onAdLoaded adds it
	 * only after an ad arrives. The placement id comes from preferences, with a string resource as
	 * default.
	 */
	public void displayFacebookBannerAds() {
		googleAdsLayout.setVisibility(View.GONE);
		facebookAdsLayout.setVisibility(View.VISIBLE);
		if (mNativeBannerAd != null) {
			mNativeBannerAd.destroy();
		}
		mNativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
		mAdView = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);
		mAdChoicesContainer = (RelativeLayout) mAdView.findViewById(R.id.ad_choices_container);
		mNativeBannerAd = new NativeBannerAd(ChatActivityVk.this, prefs.getString(AdsUtils.FB_CHAT_ACTIVITY_SMALL_NATIVE,getString(R.string.FB_CHAT_ACTIVITY_SMALL_NATIVE)));
		mNativeBannerAd.setAdListener(new NativeAdListener() {

			@Override
			public void onMediaDownloaded (Ad ad){
				// Native ad finished downloading all assets
				Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad);

			}

			@Override
			public void onError(Ad ad, AdError error) {
				// Ad failed to load
				Log.e("typeAd", "========facebook adError---------------- " + error.getErrorCode());
				Log.e("typeAd", "========facebook errorMessage----------- " + error.getErrorMessage());
				try {
					FlurryAgent.logEvent("FAN small banner ads unable to display---Error Message--- " + error.getErrorMessage());
					// Falls back to AdMob only on the first failure since
					// displayCustomizableBanners last reset the flag.
					if (!isBannerFallbackUsed) {
						isBannerFallbackUsed = true;
						displayGoogleBannerAds();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				try {
					Log.e("typeAd", "========facebook onAdLoaded---------------- ");
					// Ignores callbacks from a banner that has since been destroyed or replaced by
					// a newer load.
					if (mNativeBannerAd == null || mNativeBannerAd != ad) {
						return;
					}
					// Add the Ad view into the ad container.
					if (!isAdViewAdded) {
						isAdViewAdded = true;
						mNativeBannerAdContainer.addView(mAdView);
					}
					// Clears any earlier registration before inflateAd registers the views again
					// for this load.
					mNativeBannerAd.unregisterView();
					// The AdChoices view is created once and inserted at index 0 of its container;
					// later loads reuse it.
					if (mAdChoicesView == null) {
						mAdChoicesView = new AdChoicesView(ChatActivityVk.this, mNativeBannerAd, true);
						mAdChoicesContainer.addView(mAdChoicesView, 0);
					}
					// Inflate Native Banner Ad into Container
					inflateAd(mNativeBannerAd, mAdView, ChatActivityVk.this);
					// Returning false leaves the touch unconsumed, so the banner's own click
					// handling still runs.
					mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							int viewId = v.getId();
							int action = event.getAction();
							if(action==MotionEvent.ACTION_DOWN){
								switch (viewId){
									default:break;
								}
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
		// MediaCacheFlag.ALL asks the SDK to cache all media before onAdLoaded fires.
		mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
	}

	/**
	 * Switches the visible slot to AdMob and loads one unified native ad. The ad unit id is read
	 * from the "admob_small_banner_id" preference, with a string resource as default.
	 */
	public void displayGoogleBannerAds() {
		googleAdsLayout.setVisibility(View.VISIBLE);
		facebookAdsLayout.setVisibility(View.GONE);
		Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " +
				prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
		AdLoader.Builder builder = new AdLoader.Builder(this, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
		builder.forUnifiedNativeAd(
				new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
						try {
							// Each loaded ad gets a freshly inflated view that replaces whatever
							// the placeholder held, and the adView field then points at the newest
							// one.
							FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
							Log.e("WhatsError", "111111111111----------------adView   | ");
							adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small, null);
							Log.e("WhatsError", "222222222222----------------adView   | "+adView);
							populateUnifiedNativeAdView(unifiedNativeAd, adView);
							frameLayout.removeAllViews();
							frameLayout.addView(adView);
						}
						catch (Exception e){
						}
					}
				});

		// Video assets in the native ad start muted.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

		builder.withNativeAdOptions(adOptions);

		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----|"+" "+errorCode);
				// Falls back to Facebook only if no fallback has happened since the last
				// displayCustomizableBanners call.
				if (!isBannerFallbackUsed) {
					isBannerFallbackUsed = true;
					displayFacebookBannerAds();
				}

			}
		}).build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}
	/**
	 * Registers each asset view with the ad view before filling it. A missing icon becomes GONE
	 * and frees its space, while a missing advertiser becomes INVISIBLE and keeps the layout
	 * steady. Headline, body and call-to-action are set without null checks.
	 */
	private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vc = nativeAd.getVideoController();
		// The lifecycle callback only delegates to the superclass, so video end has no extra
		// effect here.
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

		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

		TextView body = (TextView) adView.getBodyView();
		body.setText(nativeAd.getBody());

		Button callToAction = (Button) adView.getCallToActionView();
		callToAction.setText(nativeAd.getCallToAction());

		ImageView appIcon = (ImageView) adView.getIconView();
		if (nativeAd.getIcon() == null) {
			 adView.getIconView().setVisibility(View.GONE);
		} else {
			appIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		TextView advertiser = (TextView) adView.getAdvertiserView();
		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			advertiser.setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeAd);
	}
	/**
	 * Resets the fallback flag so this request gets exactly one switch to the other network.
	 * Nothing loads unless the server status for small banners is on and the network is up. "fan"
	 * selects Facebook, while "admob" or any other string selects AdMob.
	 */
	public void displayCustomizableBanners(String adPriority) {
		isBannerFallbackUsed = false;
		if(AdsUtils.getAdsStatusFromServerSmallBanner(ChatActivityVk.this)) {
			if(NetworkUtil.isNetworkAvailable(ChatActivityVk.this)) {
				if (adPriority.equals("fan")) {
					Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + adPriority);
					try {
						displayFacebookBannerAds();
					} catch (Exception e) {
						Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
					}

				} else if (adPriority.equals("admob")) {
					Log.e("typeAd", "========typeAd   GOOGLE---------------- " + adPriority);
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
