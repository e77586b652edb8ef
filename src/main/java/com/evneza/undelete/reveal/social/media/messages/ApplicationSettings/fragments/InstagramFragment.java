/*
 * Shows the stored Instagram messages in a pull-to-refresh list, offers a dialog that wipes them,
 * and fills that dialog with a small native ad. onCreateView wires up the views and databases and
 * queues getInbox, which rebuilds the blocked-user lookups, copies each database row into a new
 * Message, sorts the rows and installs a fresh adapter. showDialogFormatAll builds the delete
 * dialog and calls displayAds. displayAds picks a network by priority and loads a Facebook or
 * AdMob banner, and a failed load on one network falls back once to the other. Dismissing the
 * dialog destroys whichever ad objects were created.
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Adapter.MessagesAdapterInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.AdsUtils;
import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.NetworkUtil;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.RemoveAds;
import com.evneza.undelete.reveal.social.media.messages.model.Message;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InstagramFragment extends Fragment {

  /**
   * Static handle set in onCreate so other screens can reach the live fragment, for example to
   * call refreshData; it stays null until the first onCreate.
   */
  public static InstagramFragment reference;
  public Dialog dialog, dialog_delete_all;
  public View view, dialog_view;
  public RecyclerView recyclerView;
  public MessagesAdapterInstagram mAdapter;
  /**
   * Backing list for the current adapter; getInbox clears it and then, when rows exist, replaces
   * it with the newly sorted list.
   */
  public List<Message> messages = new ArrayList<>();
  /**
   * Blocked user names and the matching block records keyed by name, both rebuilt on every
   * getInbox and passed to the adapter.
   */
  ArrayList<String> nameOfBlockedUsers = new ArrayList<>();
  HashMap<String, BlockUsersObjectInstagram> blockedHash = new HashMap<>();
  /*
      BLOCK USER
  */
  DatabaseHandlerBlockUsersInstagram dbBlockUser;
  SwipeRefreshLayout mSwipeRefreshLayout;
  TextView tvNoMessages;
  ImageView ivNoFiles;
  /*
      ADS
   */
  RelativeLayout parentAdsContainer, googleAdsLayout, facebookAdsLayout;
  UnifiedNativeAdView adView;
  public SharedPreferences prefs;
  public SharedPreferences.Editor edit;
  LinearLayout root;
  /**
   * Set once a Facebook native banner has been inflated; nothing in this class resets it, so later
   * "fan" priorities load AdMob instead.
   */
  boolean fbAdsOnce = false;
  /**
   * Reset for each dialog and set when one network's failure hands over to the other, so a
   * Facebook error and an AdMob failure cannot keep calling each other.
   */
  private boolean isBannerFallbackUsed;
  /*
     FACEBOOK LAYOUT
 */
  private RelativeLayout mNativeBannerAdContainer;
  /**
   * Tracks whether the current Facebook ad unit view is already in its container, so repeated
   * onAdLoaded calls add it only once.
   */
  private boolean isAdViewAdded;
  @Nullable
  private NativeBannerAd mNativeBannerAd;
  @Nullable
  private AdChoicesView mAdChoicesView;
  private LinearLayout mAdView;
  private RelativeLayout mAdChoicesContainer;
  private DatabaseHandlerInstagram dbINSTAGRAM;

  public InstagramFragment() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Publishing the instance here makes it reachable before any view exists, while retaining the
    // instance keeps this same object across configuration changes.
    InstagramFragment.reference = this;
    setRetainInstance(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.fragment_instagram, container, false);
    root = view.findViewById(R.id.root);
    dbINSTAGRAM = new DatabaseHandlerInstagram(HomeActivity.reference);
    ivNoFiles = (ImageView) view.findViewById(R.id.ivNoFiles);

    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    tvNoMessages = view.findViewById(R.id.tvNoMessages);
    /*
        BLOCK USER
     */
    dbBlockUser = new DatabaseHandlerBlockUsersInstagram(HomeActivity.reference);
    prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
    edit = prefs.edit();
    // Posting defers getInbox until after onCreateView returns; a direct call here would reach
    // setRefreshing before mSwipeRefreshLayout is assigned below.
    view.findViewById(R.id.root).post(new Runnable() {
      @Override public void run() {
        getInbox();
      }
    });

    mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refreshData();
      }
    });

    return view;
  }

  public void refreshData() {
    // Runs the reload on the UI thread through the root view's queue, so root must already exist,
    // meaning onCreateView has run.
    root.post(new Runnable() {
      @Override public void run() {
        getInbox();
      }
    });
  }

  public void getInbox() {
    // Failures while reading block records are swallowed, so the name list and map may end up
    // empty or partly filled and the messages still load.
    try {
      /*
          BLOCK USES
       */
      List<BlockUsersObjectInstagram> blocklistInstagram = new ArrayList<>();

      blockedHash.clear();
      blocklistInstagram.clear();
      blocklistInstagram = dbBlockUser.getAllBlockUsersObjects();
      nameOfBlockedUsers.clear();
      if (blocklistInstagram.size() > 0) {
        for (int i = 0; i < blocklistInstagram.size(); i++) {
          nameOfBlockedUsers.add(blocklistInstagram.get(i).getUserName());
          blockedHash.put(blocklistInstagram.get(i).getUserName(), blocklistInstagram.get(i));
        }
      }
    } catch (Exception e) {
    }

    // Copies each stored row into a new Message with a sequential id and a random colour; ids
    // follow database order and are assigned before sorting.
    messages.clear();
    List<Message> messages_ = new ArrayList<>();
    List<Message> messageList = new ArrayList<>();

    int id = 0;
    messageList = dbINSTAGRAM.getMainDataInstagram();

    List<String> name = new ArrayList<>();
    for (Message sm : messageList) {
      Message message = new Message();
      message.setColor(getRandomMaterialColor("400"));
      message.setId(id);
      message.setFrom((sm.getFrom()));
      Log.e("xxxxx", "********************************************************");
      message.setMessage((sm.getMessage()));
      message.setFullTimeStamp((sm.getFullTimeStamp()));
      name.add(sm.getFrom());

      messages_.add(message);
      id++;
    }

    Log.e("xxxxx", "messages.size()----------- " + messages_.size());
    // An empty result shows the empty-state text and image and hides the list, but leaves the
    // previous adapter attached to the list view.
    if (messages_.size() == 0) {
      tvNoMessages.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
      ivNoFiles.setVisibility(View.VISIBLE);
    } else {
      if (ivNoFiles != null) {
        ivNoFiles.setVisibility(View.GONE);
      }
      Collections.sort(messages_, new Comparator<Message>() {
        @Override public int compare(Message lhs, Message rhs) {
          int i = 0;
          // Timestamps must match day:month:year hour:minute:second with colons throughout; if
          // either side fails to parse, i stays 0 and the pair counts as equal.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
          try {
            Date dl = simpleDateFormat.parse(lhs.getFullTimeStamp());
            Date dr = simpleDateFormat.parse(rhs.getFullTimeStamp());
            i = dl.getTime() > dr.getTime() ? +1 : -1;
            // Newest first; equal timestamps compare as equal
            i = Long.compare(dr.getTime(), dl.getTime());
          } catch (ParseException e) {
            e.printStackTrace();
          }
          return i;
        }
      });

      // A new adapter and layout manager are created on every refresh, so the adapter always sees
      // the freshly sorted list and current block data.
      messages = messages_;
      tvNoMessages.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      mAdapter = new MessagesAdapterInstagram(HomeActivity.reference, nameOfBlockedUsers,
          blockedHash, messages);

      RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
      recyclerView.setLayoutManager(mLayoutManager);
      recyclerView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }

    // Stops the refresh spinner in both the empty and non-empty cases, whether the load came from
    // a swipe or from refreshData.
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private int getRandomMaterialColor(String typeColor) {
    int returnColor = Color.GRAY;
    // Looks up an array resource named "mdcolor_" plus the shade, for example mdcolor_400; a
    // missing array gives id 0 and the colour stays gray.
    int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array",
        HomeActivity.reference.getPackageName());

    if (arrayId != 0) {
      TypedArray colors = getResources().obtainTypedArray(arrayId);
      // Math.random is in [0, 1), so the index stays in range; with 10 colours and a random value
      // of 0.73 the index is 7.
      int index = (int) (Math.random() * colors.length());
      returnColor = colors.getColor(index, Color.GRAY);
      colors.recycle();
    }
    return returnColor;
  }

  private void deleteMessagesINSTAGRAM() {
    try {
      if (mAdapter != null) {
        mAdapter.resetAnimationIndex();

        List<Integer> selectedItemPositions = mAdapter.getSelectedItems();
        // Removes from the last selected position to the first, so removing an item never shifts a
        // position still waiting to be removed when the list is ascending; with [1, 3] it removes
        // 3 and then 1.
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
          mAdapter.removeData(selectedItemPositions.get(i));
        }
        mAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {

    }
  }

  public void showDialogFormatAll() {
    dialog_view = getLayoutInflater().inflate(R.layout.delete_erase_all, null);
    dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
    if (!dialog.isShowing()) {
      // Container lookups must happen before displayAds, since the ad methods show, hide and fill
      // these fields.
      parentAdsContainer = dialog_view.findViewById(R.id.parentAdsContainer);
      googleAdsLayout = dialog_view.findViewById(R.id.googleAdsLayout);
      facebookAdsLayout = dialog_view.findViewById(R.id.facebookAdsLayout);

      /*
          ADS
      */
      isBannerFallbackUsed = false;
      displayAds(dialog_view);

      final TextView tvTitle = dialog_view.findViewById(R.id.tvTitle);
      tvTitle.setText("INSTAGRAM");


      dialog_view.findViewById(R.id.CANCEL).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          dialog.dismiss();
        }
      });

      dialog_view.findViewById(R.id.DELETE).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          try {
            // Removes the selected rows from the adapter, then clears the whole Instagram table,
            // then refreshes the combined message list if that screen exists.
            deleteMessagesINSTAGRAM();
            dbINSTAGRAM.DeleteEverythingInstagram();

            if (AllMessageFragment.reference != null) {
              AllMessageFragment.reference.refreshData();
            }

            // Records that a delete happened, the time of day as hour:minute:second, and a counter
            // reset to 0, then commits synchronously before the badge is removed.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            String time = dateFormat.format(System.currentTimeMillis());
            edit.putBoolean(AppUtils.KY_INSTAGRAM_FLAG_CLICK, true);
            edit.putString(AppUtils.KY_INSTAGRAM_TIME_CLICKED, time);
            edit.putInt(AppUtils.KY_INSTAGRAM_COUNTER, 0);
            edit.commit();
            if (HomeActivity.reference != null) {
              HomeActivity.reference.removeBadge_("instagram");
            }
          } catch (Exception ex) {

          }

          // Any failure above is swallowed, and the dialog is closed either way.
          dialog.dismiss();
        }
      });
      dialog.setContentView(dialog_view);
      dialog.setCancelable(true);
      dialog.show();

      // This runs whenever the dialog is dismissed, whether by the two buttons, the back key or
      // an outside touch.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialog1) {
          dialog1.dismiss();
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

  /*
       ADS
   */
  public void displayAds(View view) {
    try {
      // When the purchase flag is set no ad is loaded and the whole ad area is hidden.
      if (!RemoveAds.isStatusInAppPurchase()) {

        String AdPriorityString = AdsUtils.getAdsPriority1SmallBanner(HomeActivity.reference);
        Log.e("typeAd", "AdPriorityString------------- " + AdPriorityString);

        // Priorities 1 to 4 are tried in order, and only the first that is not "disable" is used;
        // with priority 1 "disable" and priority 2 "admob", displayCustomizableBanners gets
        // "admob". If all four are "disable", nothing loads and the container stays visible.
        if (!AdPriorityString.equals("disable")) {
          displayCustomizableBanners(AdPriorityString, view);
        } else {
          AdPriorityString = AdsUtils.getAdsPriority2SmallBanner(HomeActivity.reference);
          if (!AdPriorityString.equals("disable")) {
            displayCustomizableBanners(AdPriorityString, view);
          } else {
            AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
            if (!AdPriorityString.equals("disable")) {
              displayCustomizableBanners(AdPriorityString, view);
            } else {
              AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
              if (!AdPriorityString.equals("disable")) {
                displayCustomizableBanners(AdPriorityString, view);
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

    // Marks that a Facebook banner has been shown, which steers later "fan" choices to AdMob in
    // displayCustomizableBanners.
    fbAdsOnce = true;
    // Create native UI using the ad metadata.
    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
    AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

    // Set the Text.
    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when an ad
    // has no call to action.
    nativeAdCallToAction.setVisibility(
        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

    // Create a list of clickable views
    List<View> clickableViews = new ArrayList<>();
    // Only the call-to-action button is clickable; the icon is passed separately as the ad's media
    // view.
    clickableViews.add(nativeAdCallToAction);

    // Register the ad view and CTA button to listen for clicks.
    nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

    Log.e("typeAd", "========facebook Done  -------------- ");
  }

  public void displayFacebookBannerAds(View dialog_view) {

    // Switches the dialog to the Facebook slot before loading, so the AdMob slot stays hidden even
    // if this load fails and falls back.
    googleAdsLayout.setVisibility(View.GONE);
    facebookAdsLayout.setVisibility(View.VISIBLE);

    //  Destory Previous Facebook ads...
    if (mNativeBannerAd != null) {
      mNativeBannerAd.destroy();
    }

    // The ad unit is inflated without being attached; onAdLoaded adds it only once an ad arrives,
    // so a failed load leaves the container empty.
    mNativeBannerAdContainer = (RelativeLayout) dialog_view.findViewById(
        R.id.native_banner_ad_container);
    mAdView =
        (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit_white_background,
            mNativeBannerAdContainer, false);
    mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
    // Reset because a new unit view was just inflated, so it needs adding to the container and its
    // own AdChoices icon.
    isAdViewAdded = false;
    mAdChoicesView = null;

    // The placement id comes from preferences, with the string resource used when no value is
    // stored.
    mNativeBannerAd = new NativeBannerAd(HomeActivity.reference,
        prefs.getString(AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE,
            getString(R.string.FB_MAIN_ACTIVITY_SMALL_NATIVE)));

    mNativeBannerAd.setAdListener(new NativeAdListener() {
      @Override public void onMediaDownloaded(Ad ad1) {
        Log.e("typeAd", "========facebook onMediaDownloaded---------------- " + ad1);
        // Native ad finished downloading all assets
      }

      @Override public void onError(Ad ad1, AdError adError) {
        // Native ad failed to load
        Log.e("typeAd", "========facebook adError---------------- " + adError.getErrorCode());
        Log.e("typeAd", "========facebook errorMessage----------- " + adError.getErrorMessage());

        //  On error show Google ads instead
        try {

          FlurryAgent.logEvent(
              "FAN small banner ads unable to display---Error Message--- " + adError.getErrorMessage());
          // Only one fallback between the two networks is made for each dialog.
          if (!isBannerFallbackUsed) {
            isBannerFallbackUsed = true;
            displayGoogleBannerAds(dialog_view);
          }
        } catch (Exception e) {

        }
      }

      @Override public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        try {
          Log.e("typeAd", "========facebook onAdLoaded---------------- ");
          // Ignores callbacks from an ad that is no longer the current one, for example after a
          // second load replaced mNativeBannerAd.
          if (mNativeBannerAd == null || mNativeBannerAd != ad) {
            // Race condition, load() called again before last ad was
            // displayed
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

          // Unregister last ad
          mNativeBannerAd.unregisterView();

          // Add the AdChoices icon
          if (mAdChoicesView == null) {
            // Created once per unit view and placed first in its container; mAdChoicesView was
            // reset to null when this unit was built.
            mAdChoicesView =
                new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
            mAdChoicesContainer.addView(mAdChoicesView, 0);
          }

          //  Inflate Ads
          Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
          inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);

          mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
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
        } catch (Exception ex) {

        }
      }

      @Override public void onAdClicked(Ad ad) {
        // Native ad clicked
      }

      @Override public void onLoggingImpression(Ad ad) {
        // Native ad impression
      }
    });
    mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
  }

  public void displayGoogleBannerAds(View dialog_view) {
    // Switches the dialog to the AdMob slot; a failure here may call the Facebook method, which
    // switches the slots back.
    googleAdsLayout.setVisibility(View.VISIBLE);
    facebookAdsLayout.setVisibility(View.GONE);

    Log.e("WhatsError",
        "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString(
            "admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
    // The ad unit id comes from the preference key "admob_small_banner_id", with the banner string
    // resource when none is stored.
    AdLoader.Builder builder =
        new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id",
            getString(R.string.KEY_ADMOB_BANNER)));

    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
      @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Show the ad.
        try {
          FrameLayout frameLayout = dialog_view.findViewById(R.id.fl_adplaceholder);
          Log.e("WhatsError", "111111111111----------------adView   | ");
          // Kept in the adView field so the dialog's dismiss listener can destroy it.
          adView =
              (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_admob_small,
                  null);

          Log.e("WhatsError", "222222222222----------------adView   | " + adView);
          populateUnifiedNativeAdView(unifiedNativeAd, adView);
          // Clears the placeholder first, so only one ad view is ever inside it.
          frameLayout.removeAllViews();
          frameLayout.addView(adView);
        } catch (Exception ex) {

        }
      }
    });

    // Video ads start muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader = builder.withAdListener(new AdListener() {
      @Override public void onAdFailedToLoad(int errorCode) {
        Log.e("GOOGLETest", "adId----- onAdFailedToLoad---errorCode-----| " + errorCode);

        // Fall back to Facebook ads
        if (!isBannerFallbackUsed) {
          isBannerFallbackUsed = true;
          displayFacebookBannerAds(dialog_view);
        }
      }
    }).build();

    // Loading is asynchronous; the native-ad listener or onAdFailedToLoad above runs when the
    // request completes.
    adLoader.loadAd(new AdRequest.Builder().build());
  }

  private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    // Get the video controller for the ad. One will always be provided, even if the ad doesn't
    // have a video asset.
    VideoController vc = nativeAd.getVideoController();

    vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
      @Override public void onVideoEnd() {
        super.onVideoEnd();
      }
    });

    // Set the ad assets.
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
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

  public void displayCustomizableBanners(String AdPriorityString, View view1) {
    // Nothing loads unless the small-banner status allows ads and a network connection is
    // available.
    if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {
      if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
        if (AdPriorityString.equals("fan")) {
          Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
          try {

            // "fan" loads Facebook only until one Facebook banner has been inflated, then AdMob;
            // "admob" and any other value load AdMob.
            if (!fbAdsOnce) {
              displayFacebookBannerAds(view1);
            } else {
              displayGoogleBannerAds(view1);
            }
          } catch (Exception e) {
            Log.e("typeAd", "========facebookAdsExceptions------------- " + e.getMessage());
          }
        } else if (AdPriorityString.equals("admob")) {
          Log.e("typeAd", "========typeAd   GOOGLE---------------- " + AdPriorityString);
          try {
            displayGoogleBannerAds(view1);
          } catch (Exception ex) {
          }
        } else {
          try {
            displayGoogleBannerAds(view1);
          } catch (Exception e) {
          }
        }
      }
    }
  }
}
