/*
 * Builds one merged, newest-first list of stored messages from twelve messaging apps and shows it
 * in a pull-to-refresh list. It also offers a confirmation dialog that wipes every app's stored
 * messages on a background task. getInbox reads each app's blocked-user records into a name list
 * and a name-keyed map, copies each app's main rows into fresh Message objects, sorts them by
 * timestamp and hands both to a new adapter. The wipe task clears each app's database and resets
 * its preference keys and badge; onPostExecute then asks this fragment and every per-app fragment
 * to reload through their static references. The dialog also hosts a small native ad from Facebook
 * Audience Network or Google Mobile Ads, in the order the ad priority settings give, with one
 * switch to the other network on failure.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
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
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.ALLMESSAGES.MessagesAdapterAllMessages;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.BlockUsersObjectHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.BlockUserMessenger.DatabaseHandlerBlockUsersHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database.DatabaseHandlerHike;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.BlockUsersObjectImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger.DatabaseHandlerBlockUsersImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database.DatabaseHandlerImo;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.BlockUsersObjectInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram.DatabaseHandlerBlockUsersInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database.DatabaseHandlerInstagram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.BlockUsersObjectKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk.DatabaseHandlerBlockUsersKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database.DatabaseHandlerKakaoTalk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.BlockUsersObjectLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger.DatabaseHandlerBlockUsersLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database.DatabaseHandlerLine;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.BlockUsersObjectLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger.DatabaseHandlerBlockUsersLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database.DatabaseHandlerLinkedin;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.BlockUsersObjectMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger.DatabaseHandlerBlockUsersMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database.DatabaseHandlerMessenger;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.BlockUsersObjectTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger.DatabaseHandlerBlockUsersTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database.DatabaseHandlerTelegram;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.BlockUsersObjectViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger.DatabaseHandlerBlockUsersViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database.DatabaseHandlerViber;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.BlockUsersObjectVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger.DatabaseHandlerBlockUsersVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database.DatabaseHandlerVk;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.BlockUsersObjectWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger.DatabaseHandlerBlockUsersWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database.DatabaseHandlerWeChat;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.BlockUsersObjectWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp.DatabaseHandlerBlockUsersWhatsApp;
import com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database.DatabaseHandlerWhatsApp;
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

/**
 * Every database handler, preference lookup, inflater context and ad request here uses
 * HomeActivity.reference as its Context, so that activity must already be set before this fragment
 * builds its view or loads an ad.
 */
public class AllMessageFragment extends Fragment {
    /**
     * Assigned in onCreate, so it always points at the most recently created instance;
     * onPostExecute of the wipe task reloads the list through it.
     */
    public static AllMessageFragment reference;
    public RecyclerView recyclerView;
    public MessagesAdapterAllMessages mAdapter;
    ImageView ivNoFiles;
    /**
     * dialog is rebuilt on each showDialogFormatAllMESSAGES call, and the button listeners read
     * the field when clicked, so they close whichever dialog it holds at that moment.
     */
    public Dialog dialog_delete_all, dialog;
    /**
     * Cleared at the start of every getInbox and pointed at the sorted list only when at least one
     * row was found, so after an empty load it stays an empty list.
     */
    public List<Message> messages = new ArrayList<>();
    public View view;
    public SharedPreferences prefs;
    /**
     * One editor shared by all wipe blocks in the background task; each block commits its own
     * three keys before the next block starts.
     */
    public SharedPreferences.Editor edit;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Per-app names of blocked users, rebuilt in place by getInbox in the order the block-user
     * database returns them; these fields are cleared and refilled, never reassigned, and a name
     * stored twice appears twice.
     */
    ArrayList<String> nameOfBlockedUsersWHATSAPP = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersMESSENGER = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersVIBER = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersTELEGRAM = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersINSTAGRAM = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersWECHAT = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersVK = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersLINE = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersHIKE = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersLINKEDIN = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersKAKAOTALK = new ArrayList<>();
    ArrayList<String> nameOfBlockedUsersIMO = new ArrayList<>();
    /**
     * Per-app maps from user name to the full blocked-user record; with duplicate names the later
     * record replaces the earlier one, so a map can hold fewer entries than its matching name
     * list.
     */
    HashMap<String, BlockUsersObjectWhatsApp> blockedHashWHATSAPP = new HashMap<String, BlockUsersObjectWhatsApp>();
    HashMap<String, BlockUsersObjectMessenger> blockedHashMESSENGER = new HashMap<String, BlockUsersObjectMessenger>();
    HashMap<String, BlockUsersObjectViber> blockedHashVIBER = new HashMap<String, BlockUsersObjectViber>();
    HashMap<String, BlockUsersObjectTelegram> blockedHashTELEGRAM = new HashMap<String, BlockUsersObjectTelegram>();
    HashMap<String, BlockUsersObjectInstagram> blockedHashINSTAGRAM = new HashMap<String, BlockUsersObjectInstagram>();
    HashMap<String, BlockUsersObjectWeChat> blockedHashWECHAT = new HashMap<String, BlockUsersObjectWeChat>();
    HashMap<String, BlockUsersObjectVk> blockedHashVK = new HashMap<String, BlockUsersObjectVk>();
    HashMap<String, BlockUsersObjectLine> blockedHashLINE = new HashMap<String, BlockUsersObjectLine>();
    HashMap<String, BlockUsersObjectHike> blockedHashHIKE = new HashMap<String, BlockUsersObjectHike>();
    HashMap<String, BlockUsersObjectKakaoTalk> blockedHashKAKAOTALK = new HashMap<String, BlockUsersObjectKakaoTalk>();
    HashMap<String, BlockUsersObjectImo> blockedHashIMO = new HashMap<String, BlockUsersObjectImo>();
    HashMap<String, BlockUsersObjectLinkedin> blockedHashLINKEDIN = new HashMap<String, BlockUsersObjectLinkedin>();
    /**
     * Per-app message handlers, recreated in every onCreateView; getInbox reads each app's main
     * rows through them.
     */
    private DatabaseHandlerWhatsApp dbWHATSAPP;
    private DatabaseHandlerMessenger dbMESSENGER;
    private DatabaseHandlerViber dbVIBER;
    private DatabaseHandlerTelegram dbTELEGRAM;
    private DatabaseHandlerInstagram dbINSTAGRAM;
    private DatabaseHandlerKakaoTalk dbKAKAOTALK;
    private DatabaseHandlerLine dbLINE;
    private DatabaseHandlerHike dbHIKE;
    private DatabaseHandlerVk dbVK;
    private DatabaseHandlerWeChat dbWECHAT;
    private DatabaseHandlerLinkedin dbLINKEDIN;
    private DatabaseHandlerImo dbIMO;
    /**
     * Block-user handlers, one per app, created next to the message handlers in onCreateView;
     * getInbox reads every blocked-user record from each of them.
     */
    DatabaseHandlerBlockUsersWhatsApp dbBlockUserWHATSAPP;

    TextView tvNoMessages;
    DatabaseHandlerBlockUsersMessenger dbBlockUserMESSENGER;
    DatabaseHandlerBlockUsersViber dbBlockUserVIBER;
    DatabaseHandlerBlockUsersTelegram dbBlockUserTELEGRAM;
    DatabaseHandlerBlockUsersInstagram dbBlockUserINSTAGRAM;
    LinearLayout root;
    DatabaseHandlerBlockUsersWeChat dbBlockUserWECHAT;
    DatabaseHandlerBlockUsersVk dbBlockUserVK;
    DatabaseHandlerBlockUsersLine dbBlockUserLINE;
    DatabaseHandlerBlockUsersHike dbBlockUserHIKE;
    DatabaseHandlerBlockUsersImo dbBlockUserIMO;
    DatabaseHandlerBlockUsersKakaoTalk dbBlockUserKAKAOTALK;
    DatabaseHandlerBlockUsersLinkedin dbBlockUserLINKEDIN;

    /**
     * Kept from the last dialog built so the ad loaders can look up their containers inside it
     * after their asynchronous callbacks fire.
     */
    public View dialog_view;
    RelativeLayout facebookAdsLayout, googleAdsLayout;
    /**
     * Turns true once a Facebook ad has been filled into a view; from then on a "fan" priority
     * loads the Google ad instead, for as long as this fragment instance lives.
     */
    boolean fbAdsOnce = false;
    /**
     * Reset for each dialog; it guards the switch between ad networks so a failure on one network
     * moves to the other at most once, and a second failure stops there instead of bouncing back.
     */
    private boolean isBannerFallbackUsed;
    /**
     * The current Facebook request; destroyed before a new one starts and when the dialog closes,
     * and compared in onAdLoaded to ignore callbacks from requests that were replaced.
     */
    @Nullable
    private NativeBannerAd mNativeBannerAd;
    /**
     * Keeps mAdView from being added to its container twice when the same request reports loaded
     * more than once.
     */
    private boolean isAdViewAdded;
    private LinearLayout mAdView;
    private RelativeLayout mAdChoicesContainer;
    private RelativeLayout mNativeBannerAdContainer;
    /**
     * Left null until the first load of a request creates it; displayFacebookBannerAds clears it
     * so each new request gets its own AdChoices icon.
     */
    @Nullable
    private AdChoicesView mAdChoicesView;
    RelativeLayout parentAdsContainer;
    /**
     * Latest Google ad view, kept so the dialog's dismiss listener can destroy it.
     */
    UnifiedNativeAdView adView;

    /**
     * Stores this instance in the static reference before anything else, so the wipe task can find
     * it even before the view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reference = this;
        // Retaining the instance keeps its collections, flags and ad state across configuration
        // changes; only the view is recreated, and onCreateView then builds new handlers over the
        // same fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_all_messages, container, false);
        root = view.findViewById(R.id.root);
        // All handlers take HomeActivity.reference as their Context rather than the fragment's
        // own, so the activity must be set before this view is built.
        dbWHATSAPP = new DatabaseHandlerWhatsApp(HomeActivity.reference);
        dbMESSENGER = new DatabaseHandlerMessenger(HomeActivity.reference);
        dbVIBER = new DatabaseHandlerViber(HomeActivity.reference);
        dbTELEGRAM = new DatabaseHandlerTelegram(HomeActivity.reference);
        dbKAKAOTALK = new DatabaseHandlerKakaoTalk(HomeActivity.reference);
        dbINSTAGRAM = new DatabaseHandlerInstagram(HomeActivity.reference);
        dbLINE = new DatabaseHandlerLine(HomeActivity.reference);
        dbHIKE = new DatabaseHandlerHike(HomeActivity.reference);
        dbVK = new DatabaseHandlerVk(HomeActivity.reference);
        dbWECHAT = new DatabaseHandlerWeChat(HomeActivity.reference);
        dbLINKEDIN = new DatabaseHandlerLinkedin(HomeActivity.reference);
        dbIMO = new DatabaseHandlerImo(HomeActivity.reference);
        ivNoFiles = view.findViewById(R.id.ivNoFiles);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvNoMessages = view.findViewById(R.id.tvNoMessages);
        dbBlockUserWHATSAPP = new DatabaseHandlerBlockUsersWhatsApp(HomeActivity.reference);
        dbBlockUserMESSENGER = new DatabaseHandlerBlockUsersMessenger(HomeActivity.reference);
        dbBlockUserVIBER = new DatabaseHandlerBlockUsersViber(HomeActivity.reference);
        dbBlockUserTELEGRAM = new DatabaseHandlerBlockUsersTelegram(HomeActivity.reference);
        dbBlockUserINSTAGRAM = new DatabaseHandlerBlockUsersInstagram(HomeActivity.reference);
        dbBlockUserWECHAT = new DatabaseHandlerBlockUsersWeChat(HomeActivity.reference);
        dbBlockUserVK = new DatabaseHandlerBlockUsersVk(HomeActivity.reference);
        dbBlockUserLINE = new DatabaseHandlerBlockUsersLine(HomeActivity.reference);
        dbBlockUserHIKE = new DatabaseHandlerBlockUsersHike(HomeActivity.reference);
        dbBlockUserIMO = new DatabaseHandlerBlockUsersImo(HomeActivity.reference);
        dbBlockUserKAKAOTALK = new DatabaseHandlerBlockUsersKakaoTalk(HomeActivity.reference);
        dbBlockUserLINKEDIN = new DatabaseHandlerBlockUsersLinkedin(HomeActivity.reference);
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.reference);
        edit = prefs.edit();
        // Posting defers the first load until after this method returns; by then
        // mSwipeRefreshLayout, assigned below, is set, which matters because getInbox ends by
        // calling setRefreshing on it.
        view.findViewById(R.id.root).post(new Runnable() {
            @Override
            public void run() {
                getInbox();
            }
        });
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_light);
        // A pull gesture reloads through refreshData; the spinner stays on until getInbox switches
        // it off at its end.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        return view;
    }

    /**
     * Queues getInbox on the root view so the reload runs on the UI thread even when called from
     * the wipe task's background thread; root must already be set, so this works only after
     * onCreateView has run.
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
     * Works in two phases on the UI thread: first refresh the twelve blocked-user lists and maps,
     * each in its own try so one failing database leaves the other apps untouched, then rebuild
     * the merged message list and a new adapter over both.
     */
    public void getInbox() {

        try {
            // The map and name list are cleared before the database read, so if the read throws,
            // WhatsApp's blocked collections stay empty rather than holding the previous load's
            // entries.
            List<BlockUsersObjectWhatsApp> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashWHATSAPP.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserWHATSAPP.getAllBlockUsersObjects();
            nameOfBlockedUsersWHATSAPP.clear();
            // The size check only skips the loop; with zero records both collections simply stay
            // empty.
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersWHATSAPP.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    // Each record's name goes into both collections in the same pass, so every
                    // list entry has a matching map key drawn from the same record.
                    blockedHashWHATSAPP.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        // The same refresh for Messenger; every remaining block follows this pattern, with the
        // local list typed to that app's block-user record class and writing only that app's two
        // collections.
        try {
            List<BlockUsersObjectMessenger> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashMESSENGER.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserMESSENGER.getAllBlockUsersObjects();
            nameOfBlockedUsersMESSENGER.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersMESSENGER.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashMESSENGER.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectViber> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashVIBER.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserVIBER.getAllBlockUsersObjects();
            nameOfBlockedUsersVIBER.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersVIBER.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashVIBER.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectTelegram> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashTELEGRAM.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserTELEGRAM.getAllBlockUsersObjects();
            nameOfBlockedUsersTELEGRAM.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersTELEGRAM.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashTELEGRAM.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectInstagram> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashINSTAGRAM.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserINSTAGRAM.getAllBlockUsersObjects();
            nameOfBlockedUsersINSTAGRAM.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersINSTAGRAM.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashINSTAGRAM.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectWeChat> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashWECHAT.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserWECHAT.getAllBlockUsersObjects();
            nameOfBlockedUsersWECHAT.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersWECHAT.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashWECHAT.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        // LinkedIn is read between WeChat and Line; the order of these blocks does not change any
        // result because no block reads another app's collections.
        try {
            List<BlockUsersObjectLinkedin> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashLINKEDIN.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserLINKEDIN.getAllBlockUsersObjects();
            nameOfBlockedUsersLINKEDIN.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersLINKEDIN.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashLINKEDIN.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectLine> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashLINE.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserLINE.getAllBlockUsersObjects();
            nameOfBlockedUsersLINE.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersLINE.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashLINE.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectHike> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashHIKE.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserHIKE.getAllBlockUsersObjects();
            nameOfBlockedUsersHIKE.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersHIKE.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashHIKE.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectImo> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashIMO.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserIMO.getAllBlockUsersObjects();
            nameOfBlockedUsersIMO.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersIMO.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashIMO.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectKakaoTalk> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashKAKAOTALK.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserKAKAOTALK.getAllBlockUsersObjects();
            nameOfBlockedUsersKAKAOTALK.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersKAKAOTALK.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashKAKAOTALK.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        try {
            List<BlockUsersObjectVk> blockedUserBlockedUserObjectsTemp = new ArrayList<>();
            blockedHashVK.clear();
            blockedUserBlockedUserObjectsTemp.clear();
            blockedUserBlockedUserObjectsTemp = dbBlockUserVK.getAllBlockUsersObjects();
            nameOfBlockedUsersVK.clear();
            if (blockedUserBlockedUserObjectsTemp.size() > 0) {
                for (int i = 0; i < blockedUserBlockedUserObjectsTemp.size(); i++) {
                    nameOfBlockedUsersVK.add(blockedUserBlockedUserObjectsTemp.get(i).getUserName());
                    blockedHashVK.put(blockedUserBlockedUserObjectsTemp.get(i).getUserName(), blockedUserBlockedUserObjectsTemp.get(i));
                }
            }
        } catch (Exception e) {
        }
        // Emptied before any app is read; it is reassigned to the sorted list only when something
        // is found.
        messages.clear();
        List<Message> inbox = new ArrayList<>();
        Message message;
        // Each app's main rows are copied into new Message objects, so this list can attach its
        // own color, id and app tag without changing the objects the handler returned.
        List<Message> mainList = dbWHATSAPP.getMainDataWhatsApp();
        // Counts across all twelve apps, so ids are unique in the merged list: with three WhatsApp
        // rows they get 0, 1 and 2, and the first Messenger row gets 3. Ids are given before
        // sorting, so they follow read order, not display order.
        int nextId = 0;
        List<String> names = new ArrayList<>();
        for (Message m : mainList) {
            message = new Message();
            // Each row gets its own random shade from the "400" color array, so a sender's color
            // can change on every reload.
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("whatsapp", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            // The app tag is set after the add; the list holds this same object, so the entry
            // carries the tag all the same.
            message.setAppType("WHATSAPP");
        }
        // mainList is reused for the next app; the same copy steps repeat for every remaining app,
        // differing only in the handler call and the app tag string.
        mainList = dbMESSENGER.getMainDataMessenger();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("MESSENGER");
        }
        mainList = dbVIBER.getMainDataViber();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("VIBER");
        }
        mainList = dbTELEGRAM.getMainDataTelegram();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("TELEGRAM");
        }

        mainList = dbKAKAOTALK.getMainDataKakaoTalk();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("KAKOATALK");
        }
        mainList = dbINSTAGRAM.getMainDataInstagram();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("INSTAGRAM");
        }
        mainList = dbLINE.getMainDataLine();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("LINE");
        }

        mainList = dbHIKE.getMainDataHike();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("HIKE");
        }
        mainList = dbVK.getMainDataVk();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("VK");
        }
        mainList = dbWECHAT.getMainDataWeChat();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("WECHAT");
        }
        mainList = dbLINKEDIN.getMainDataLinkedin();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("LINKEDIN");
        }
        // IMO is read last, so its rows get the highest ids before the sort reorders them.
        mainList = dbIMO.getMainDataImo();
        for (Message m : mainList) {
            message = new Message();
            message.setColor(getRandomMaterialColor("400"));
            message.setId(nextId++);
            message.setFrom(m.getFrom());

            Log.e("messenger", "********************************************************");
            message.setMessage(m.getMessage());
            message.setFullTimeStamp(m.getFullTimeStamp());
            names.add(m.getFrom());
            inbox.add(message);
            message.setAppType("IMO");
        }
        Log.e("rrrrrrrrrrrrr", "messages.size()----------- " + inbox.size());
        // With no rows from any app, the list is hidden and the empty-state text and image are
        // shown; the adapter is not rebuilt in this branch.
        if (inbox.size() == 0) {
            tvNoMessages.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivNoFiles.setVisibility(View.VISIBLE);
        } else {
            if (ivNoFiles != null)
                ivNoFiles.setVisibility(View.GONE);

            // newest first
            Collections.sort(inbox, new Comparator<Message>() {
                // Timestamps are parsed with the pattern dd:MM:yyyy HH:mm:ss, which uses colons
                // between day, month and year as well; a string in any other shape throws
                // ParseException.
                public int compare(Message one, Message other) {
                    // A fresh formatter is built on every comparison, so no parse state is carried
                    // between calls.
                    SimpleDateFormat format = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                    int flag = 0;
                    Date d1 = null, d2 = null;
                    try {

                        d1 = format.parse(one.getFullTimeStamp());
                        d2 = format.parse(other.getFullTimeStamp());

                        if (d1.getTime() > d2.getTime())
                            flag = 1;
                        else
                            flag = -1;


                        // This chain sets the returned value: 1 when the first message is older,
                        // -1 when it is newer and 0 on a tie, so later timestamps sort first; on
                        // the same day a message at 10:00:00 comes before one at 09:00:00.
                        if (d1.getTime() < d2.getTime())
                            flag = 1;
                        else if (d1.getTime() > d2.getTime())
                            flag = -1;
                        else
                            flag = 0;
                    } catch (ParseException e) {
                        // If either parse fails, flag is still 0 from its initialization, so the
                        // pair counts as equal and keeps its read order, since Collections.sort is
                        // stable.
                        e.printStackTrace();
                    }

                    return flag;
                }
            });
            // messages now points at the sorted list; the empty-state views are switched off only
            // in this branch.
            messages = inbox;
            tvNoMessages.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter receives every app's blocked names and map, paired per app, followed by
            // the sorted list; the pairs appear in a different order from the blocks above, so the
            // argument order has to match the adapter's constructor, not the read order.
            mAdapter = new MessagesAdapterAllMessages(HomeActivity.reference,
                    nameOfBlockedUsersWHATSAPP, blockedHashWHATSAPP,
                    nameOfBlockedUsersMESSENGER, blockedHashMESSENGER,
                    nameOfBlockedUsersVIBER, blockedHashVIBER,
                    nameOfBlockedUsersTELEGRAM, blockedHashTELEGRAM,
                    nameOfBlockedUsersWECHAT, blockedHashWECHAT,
                    nameOfBlockedUsersVK, blockedHashVK,
                    nameOfBlockedUsersLINKEDIN, blockedHashLINKEDIN,
                    nameOfBlockedUsersIMO, blockedHashIMO,
                    nameOfBlockedUsersKAKAOTALK, blockedHashKAKAOTALK,
                    nameOfBlockedUsersLINE, blockedHashLINE,
                    nameOfBlockedUsersHIKE, blockedHashHIKE,
                    nameOfBlockedUsersINSTAGRAM, blockedHashINSTAGRAM,
                    inbox);
            // Each non-empty reload installs a new layout manager and a new adapter rather than
            // updating the old ones.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.reference);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // Runs in both branches, so the pull-to-refresh spinner stops once the rows have been
        // read, whether or not any were found.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Looks up an integer array resource by name, "mdcolor_" plus typeColor, so "400" finds
     * mdcolor_400; if no such array exists the lookup returns 0 and gray is returned. With a
     * ten-entry array, Math.random() times 10 truncates to an index from 0 to 9, never 10, because
     * random stays below 1; a missing entry also falls back to gray.
     */
    private int getRandomMaterialColor(String typeColor) {
        int returnColor = Color.GRAY;
        int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", HomeActivity.reference.getPackageName());
        if (arrayId != 0) {
            TypedArray colors = getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.GRAY);
            // The TypedArray is recycled once the single color has been read, as the framework
            // expects after obtainTypedArray.
            colors.recycle();
        }
        return returnColor;
    }

    private void deleteMessagesALLAVAILABLEAppsData() {
        mAdapter.resetAnimationIndex();
        // make a temp list of selected messages
        List<Integer> selectedItemPositions =
                mAdapter.getSelectedItems();
        // reverse traverse to delete from bottom
        for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
            // Removing from the end keeps the earlier positions valid: if the selected positions
            // come back in ascending order, say 1 and 4, then 4 goes first and 1 is still correct,
            // whereas removing 1 first would shift the row at 4 down to 3.
            mAdapter.removeData(selectedItemPositions.get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh dialog from delete_all_messages on each call, starts its ad, and wires Cancel
     * to close it and Delete to close it and start the wipe task.
     */
    public void showDialogFormatAllMESSAGES() {
        dialog_view = getLayoutInflater().inflate(R.layout.delete_all_messages, null);
        dialog = new Dialog(HomeActivity.reference, R.style.CustomDialogTheme);
        if (!dialog.isShowing()) {
            parentAdsContainer = dialog_view.findViewById(R.id.parentAdsContainer);
            googleAdsLayout = dialog_view.findViewById(R.id.googleAdsLayout);
            facebookAdsLayout = dialog_view.findViewById(R.id.facebookAdsLayout);
            // Reset so the ad in this dialog gets its own single switch between networks,
            // independent of earlier dialogs.
            isBannerFallbackUsed = false;
            displayAds(dialog_view);
            Button btncancel = dialog_view.findViewById(R.id.CANCEL);
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button btnDeleteAllMessages = dialog_view.findViewById(R.id.DELETE);
            btnDeleteAllMessages.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is closed before the wipe starts; the surrounding try covers only
                    // starting the task, since the task catches its own exceptions inside
                    // doInBackground.
                    dialog.dismiss();
                    try {
                        // THREAD_POOL_EXECUTOR runs the wipe alongside other AsyncTasks instead of
                        // queuing it behind them on the default serial executor.
                        new processDeleteAllMESSAGES().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {
                    }
                }
            });
            dialog.setContentView(dialog_view);
            dialog.setCancelable(true);
            dialog.show();
            // On any close, by either button or the back key, the Facebook and Google ads held in
            // the fields are destroyed, whichever network filled the slot.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    if (mNativeBannerAd != null) {
                        mNativeBannerAd.destroy();
                    }
                    if (adView != null)
                        adView.destroy();
                }
            });
        }
    }

    /**
     * Wipes stored messages for every app whose key is in HomeActivity's fragmentsPositionMain
     * map, one app per try block so a failure in one app does not stop the others.
     */
    public class processDeleteAllMESSAGES extends AsyncTask<String, String, String> {
        boolean flagStatus = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                if (HomeActivity.reference != null) {
                    try {
                        // Only apps whose lower-cased name is a key of fragmentsPositionMain are
                        // wiped; apps without a key keep their data and preferences untouched.
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.WHATSAPP.toLowerCase())) {
                            DatabaseHandlerWhatsApp dbWhatsApp = new DatabaseHandlerWhatsApp(HomeActivity.reference);
                            // Steps in each block: delete the app's rows, ask its fragment to
                            // reload if one exists, store a click flag, the current time and a
                            // zero counter in preferences, then remove the app's badge.
                            dbWhatsApp.DeleteEverythingWhatsApp();
                            if (WhatsappFragment.reference != null)
                                WhatsappFragment.reference.refreshData();
                            // Only the time of day is formatted, such as 14:05:09, with no day or
                            // year attached.
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_WHATSAPP_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_WHATSAPP_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_WHATSAPP_COUNTER, 0);
                            // commit writes before returning; this runs on the background thread,
                            // so the UI does not wait for the write.
                            edit.commit();
                            // Badges are removed by plain lowercase keys such as "whatsapp",
                            // separate from the AppUtils constants used for the map lookup above.
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("whatsapp");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.MESSENGER.toLowerCase())) {
                            DatabaseHandlerMessenger dbMessenger = new DatabaseHandlerMessenger(HomeActivity.reference);
                            dbMessenger.DeleteEverythingMessenger();
                            if (MessengerFragment.reference != null)
                                MessengerFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_MESSENGER_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_MESSENGER_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_MESSENGER_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("messenger");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.VIBER.toLowerCase())) {
                            DatabaseHandlerViber dbViber = new DatabaseHandlerViber(HomeActivity.reference);
                            dbViber.DeleteEverythingViber();
                            if (ViberFragment.reference != null)
                                ViberFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_VIBER_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_VIBER_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_VIBER_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("viber");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.TELEGRAM.toLowerCase())) {
                            DatabaseHandlerTelegram dbtelegram = new DatabaseHandlerTelegram(HomeActivity.reference);
                            dbtelegram.DeleteEverythingTelegram();
                            if (TelegramFragment.reference != null)
                                TelegramFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_TELEGRAM_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_TELEGRAM_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_TELEGRAM_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("telegram");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.INSTAGRAM.toLowerCase())) {
                            DatabaseHandlerInstagram dbInstagram = new DatabaseHandlerInstagram(HomeActivity.reference);
                            dbInstagram.DeleteEverythingInstagram();
                            if (InstagramFragment.reference != null)
                                InstagramFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_INSTAGRAM_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_INSTAGRAM_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_INSTAGRAM_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("instagram");
                        }

                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.VK.toLowerCase())) {
                            DatabaseHandlerVk dbVk = new DatabaseHandlerVk(HomeActivity.reference);
                            dbVk.DeleteEverythingVk();
                            if (VkFragment.reference != null)
                                VkFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_VK_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_VK_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_VK_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("vk");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.WECHAT.toLowerCase())) {
                            DatabaseHandlerWeChat dbWeChat = new DatabaseHandlerWeChat(HomeActivity.reference);
                            dbWeChat.DeleteEverythingWeChat();
                            if (WeChatFragment.reference != null)
                                WeChatFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_WECHAT_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_WECHAT_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_WECHAT_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("wechat");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.LINE.toLowerCase())) {
                            DatabaseHandlerLine dbLine = new DatabaseHandlerLine(HomeActivity.reference);
                            dbLine.DeleteEverythingLine();
                            if (LineFragment.reference != null)
                                LineFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_LINE_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_LINE_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_LINE_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("line");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.HIKE.toLowerCase())) {
                            DatabaseHandlerHike dbHIKE = new DatabaseHandlerHike(HomeActivity.reference);
                            dbHIKE.DeleteEverythingHike();
                            if (HikeFragment.reference != null)
                                HikeFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_HIKE_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_HIKE_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_HIKE_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("hike");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // KakaoTalk uses AppUtils.KAKAO_TALK for the map lookup and the
                        // KY_KAKAO_TALK keys for preferences, but "kakaotalk" for the badge.
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.KAKAO_TALK.toLowerCase())) {
                            DatabaseHandlerKakaoTalk dbKakaoTalk = new DatabaseHandlerKakaoTalk(HomeActivity.reference);
                            dbKakaoTalk.DeleteEverythingKakaoTalk();
                            if (KakaoTalkFragment.reference != null)
                                KakaoTalkFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_KAKAO_TALK_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_KAKAO_TALK_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_KAKAO_TALK_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("kakaotalk");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.LINKEDIN.toLowerCase())) {
                            DatabaseHandlerLinkedin dbLINKEDIN = new DatabaseHandlerLinkedin(HomeActivity.reference);
                            dbLINKEDIN.DeleteEverythingLinkedin();
                            if (LinkedinFragment.reference != null)
                                LinkedinFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_LINKEDIN_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_LINKEDIN_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_LINKEDIN_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("linkedin");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.IMO.toLowerCase())) {
                            DatabaseHandlerImo dbIMO = new DatabaseHandlerImo(HomeActivity.reference);
                            dbIMO.DeleteEverythingImo();
                            if (ImoFragment.reference != null)
                                ImoFragment.reference.refreshData();
                            String currentTime = new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis());
                            edit.putBoolean(AppUtils.KY_IMO_FLAG_CLICK, true);
                            edit.putString(AppUtils.KY_IMO_TIME_CLICKED, currentTime);
                            edit.putInt(AppUtils.KY_IMO_COUNTER, 0);
                            edit.commit();
                            if (HomeActivity.reference != null)
                                HomeActivity.reference.removeBadge_("imo");
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                flagStatus = false;
            }
            // A second pass deletes the data of nine of the apps again and reloads their fragments
            // by calling getInbox directly; any exception here sets flagStatus to false and moves
            // on to the next app.
            try {
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.MESSENGER.toLowerCase())) {
                            DatabaseHandlerMessenger dbMessenger = new DatabaseHandlerMessenger(HomeActivity.reference);
                            dbMessenger.DeleteEverythingMessenger();
                            if (MessengerFragment.reference != null)
                                MessengerFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.VIBER.toLowerCase())) {
                            DatabaseHandlerViber dbViber = new DatabaseHandlerViber(HomeActivity.reference);
                            dbViber.DeleteEverythingViber();
                            if (ViberFragment.reference != null)
                                ViberFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.TELEGRAM.toLowerCase())) {
                            DatabaseHandlerTelegram dbtelegram = new DatabaseHandlerTelegram(HomeActivity.reference);
                            dbtelegram.DeleteEverythingTelegram();
                            if (TelegramFragment.reference != null)
                                TelegramFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.INSTAGRAM.toLowerCase())) {
                            DatabaseHandlerInstagram dbInstagram = new DatabaseHandlerInstagram(HomeActivity.reference);
                            dbInstagram.DeleteEverythingInstagram();
                            if (InstagramFragment.reference != null)
                                InstagramFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.WECHAT.toLowerCase())) {
                            DatabaseHandlerWeChat dbWeChat = new DatabaseHandlerWeChat(HomeActivity.reference);
                            dbWeChat.DeleteEverythingWeChat();
                            if (WeChatFragment.reference != null)
                                WeChatFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.KAKAO_TALK.toLowerCase())) {
                            DatabaseHandlerKakaoTalk dbKakaoTalk = new DatabaseHandlerKakaoTalk(HomeActivity.reference);
                            dbKakaoTalk.DeleteEverythingKakaoTalk();
                            if (KakaoTalkFragment.reference != null)
                                KakaoTalkFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.LINE.toLowerCase())) {
                            DatabaseHandlerLine dbLine = new DatabaseHandlerLine(HomeActivity.reference);
                            dbLine.DeleteEverythingLine();
                            if (LineFragment.reference != null)
                                LineFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.HIKE.toLowerCase())) {
                            DatabaseHandlerHike dbHIKE = new DatabaseHandlerHike(HomeActivity.reference);
                            dbHIKE.DeleteEverythingHike();
                            if (HikeFragment.reference != null)
                                HikeFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.IMO.toLowerCase())) {
                            DatabaseHandlerImo dbIMO = new DatabaseHandlerImo(HomeActivity.reference);
                            dbIMO.DeleteEverythingImo();
                            if (ImoFragment.reference != null)
                                ImoFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }
                try {
                    if (HomeActivity.reference != null) {
                        if (HomeActivity.reference.fragmentsPositionMain.containsKey(AppUtils.VK.toLowerCase())) {
                            DatabaseHandlerVk dbVk = new DatabaseHandlerVk(HomeActivity.reference);
                            dbVk.DeleteEverythingVk();
                            if (VkFragment.reference != null)
                                VkFragment.reference.getInbox();
                        }
                    }
                } catch (Exception e) {
                    flagStatus = false;
                }


            } catch (Exception e) {
            }
            // onPostExecute does not read this result.
            return null;
        }

        /**
         * Runs on the UI thread after the wipe: reloads this fragment through reference, then each
         * per-app fragment that currently has a static reference, each in its own try so one
         * failure blocks neither the others nor the toast.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (reference != null) {
                    reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (WhatsappFragment.reference != null) {
                    WhatsappFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (MessengerFragment.reference != null) {
                    MessengerFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (ViberFragment.reference != null) {
                    ViberFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (VkFragment.reference != null) {
                    VkFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (WeChatFragment.reference != null) {
                    WeChatFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (LinkedinFragment.reference != null) {
                    LinkedinFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (ImoFragment.reference != null) {
                    ImoFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (LineFragment.reference != null) {
                    LineFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (HikeFragment.reference != null) {
                    HikeFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (KakaoTalkFragment.reference != null) {
                    KakaoTalkFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (InstagramFragment.reference != null) {
                    InstagramFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            try {
                if (TelegramFragment.reference != null) {
                    TelegramFragment.reference.refreshData();
                }
            } catch (Exception e) {

            }
            // The toast is shown whatever the individual reloads did.
            Toast.makeText(HomeActivity.reference, "Conversations cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks ad priority settings 1 to 4 and passes the first one not set to "disable" to
     * displayCustomizableBanners. For example, priority 1 "disable" and priority 2 "admob" loads
     * with "admob" and never reads 3 or 4. When all four are "disable", nothing loads and the ad
     * area stays as inflated; any exception is swallowed so the dialog still opens.
     */
    public void displayAds(View dialog_view) {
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
                        AdPriorityString = AdsUtils.getAdsPriority3SmallBanner(HomeActivity.reference);
                        if (!AdPriorityString.equals("disable")) {
                            displayCustomizableBanners(AdPriorityString, dialog_view);
                        } else {
                            AdPriorityString = AdsUtils.getAdsPriority4SmallBanner(HomeActivity.reference);
                            if (!AdPriorityString.equals("disable")) {
                                displayCustomizableBanners(AdPriorityString, dialog_view);
                            }
                        }
                    }
                }
            } else {
                // After an in-app purchase, the dialog's whole ad area is hidden and no request is
                // made.
                parentAdsContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private void inflateAd(NativeBannerAd nativeBannerAd, View adView, Context context) {
        // Set before any view lookup, so even if a later line throws, "fan" priorities in later
        // dialogs of this fragment go to Google.
        fbAdsOnce = true;
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the row's layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the call-to-action button is clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
        Log.e("typeAd", "========facebook Done  -------------- ");
    }

    /**
     * Switches the dialog to the Facebook slot, drops any previous request and prepares a new ad
     * view that is attached only once the ad loads.
     */
    public void displayFacebookBannerAds(final View view_parent) {
        googleAdsLayout.setVisibility(View.GONE);
        facebookAdsLayout.setVisibility(View.VISIBLE);
        // The earlier request is destroyed before the field is replaced, so no live reference to
        // it is kept here.
        if (mNativeBannerAd != null) {
            mNativeBannerAd.destroy();
        }
        mNativeBannerAdContainer = view_parent.findViewById(R.id.native_banner_ad_container);
        // Inflated with the container as parent only for layout parameters and not attached;
        // onAdLoaded adds it after the ad has arrived.
        mAdView =
                (LinearLayout)
                        getLayoutInflater()
                                .inflate(R.layout.native_banner_ad_unit_white_background, mNativeBannerAdContainer, false);

        mAdChoicesContainer = mAdView.findViewById(R.id.ad_choices_container);
        // Reset together with the new view so the first load of this request attaches it and
        // creates a fresh AdChoices icon.
        isAdViewAdded = false;
        mAdChoicesView = null;
        // The placement id comes from preferences under AdsUtils.FB_MAIN_ACTIVITY_SMALL_NATIVE,
        // falling back to the string resource of the same name when none is stored.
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
                    // Moves to Google once; if Google then fails too, isBannerFallbackUsed is
                    // already true and no further request is made.
                    if (!isBannerFallbackUsed) {
                        isBannerFallbackUsed = true;
                        displayGoogleBannerAds(view_parent);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    Log.e("typeAd", "========facebook onAdLoaded---------------- ");
                    // Drops callbacks from requests that have since been replaced or cleared, so
                    // only the current ad fills the view.
                    if (mNativeBannerAd == null || mNativeBannerAd != ad) {
                        Log.e("typeAd", "========facebook return return--------------- ");
                        return;
                    }
                    // Add the Ad view into the ad container.
                    Log.e("typeAd", "========facebook isAdViewAdded|| --------------- " + isAdViewAdded);
                    // Adds the ad view on the first load only; a repeated load for the same
                    // request reuses the view already in the container.
                    if (!isAdViewAdded) {
                        isAdViewAdded = true;
                        Log.e("typeAd", "========facebook 1111111111--------------- ");
                        mNativeBannerAdContainer.addView(mAdView);
                    }
                    // Unregister last ad
                    mNativeBannerAd.unregisterView();
                    // Add the AdChoices icon
                    if (mAdChoicesView == null) {
                        // Created once per request and placed at index 0, ahead of the other
                        // children of its container.
                        mAdChoicesView = new AdChoicesView(HomeActivity.reference, mNativeBannerAd, true);
                        mAdChoicesContainer.addView(mAdChoicesView, 0);
                    }
                    Log.e("typeAd", "========facebook inflateAdinggggggg -------------- ");
                    // Create native UI using the ad metadata.
                    inflateAd(mNativeBannerAd, mAdView, HomeActivity.reference);
                    // The listener returns false, so touches are not consumed and pass on to the
                    // ad's own handling; it takes no other action.
                    mNativeBannerAd.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                switch (v.getId()) {
                                    case R.id.native_banner_ad_container:
                                        break;
                                    default:
                                        break;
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
        // Request an ad
        mNativeBannerAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Switches the dialog to the Google slot and requests one unified native ad with the unit id
     * stored under admob_small_banner_id, or the KEY_ADMOB_BANNER resource when none is stored.
     */
    public void displayGoogleBannerAds(final View view_parent) {
        googleAdsLayout.setVisibility(View.VISIBLE);
        facebookAdsLayout.setVisibility(View.GONE);
        Log.e("WhatsError", "AdsUtils.KEY_ADMOB_NATIVE_PASSCODE_ACTIVITY---------------- | " + prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        AdLoader.Builder builder = new AdLoader.Builder(HomeActivity.reference, prefs.getString("admob_small_banner_id", getString(R.string.KEY_ADMOB_BANNER)));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            FrameLayout frameLayout =
                                    view_parent.findViewById(R.id.fl_adplaceholder);
                            Log.e("WhatsError", "111111111111----------------adView   | ");
                            // Kept in the adView field, replacing any earlier view, so the
                            // dialog's dismiss listener destroys the latest Google ad.
                            adView = (UnifiedNativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_admob_small, null);
                            Log.e("WhatsError", "222222222222----------------adView   | " + adView);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing the placeholder first keeps exactly one ad view in it when
                            // a later load arrives for the same dialog.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        } catch (Exception e) {

                        }
                    }
                });
        // Video creatives in the native ad start muted.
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
                // Fall back to the Facebook banner, once per dialog.
                Log.e("GOOGLETest", "adId----- " + "onAdFailedToLoad" + "---" + "errorCode" + "-----| " + errorCode);
                // Mirror of the Facebook error path: at most one switch to Facebook per dialog,
                // after which a further failure ends the attempts.
                if (!isBannerFallbackUsed) {
                    isBannerFallbackUsed = true;
                    displayFacebookBannerAds(view_parent);
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, fills the text, then hands the ad over; the
     * casts need the ad_unified_admob_small layout to use TextViews for headline, body and
     * advertiser, a Button for the call to action and an ImageView for the icon.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The video end callback only calls through to the default behavior.
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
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

        // The icon and advertiser aren't guaranteed to be in every UnifiedNativeAd, so check
        // before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            // A missing advertiser is INVISIBLE and keeps its space, while a missing icon above is
            // GONE and gives its space up.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your ad view with this ad's assets.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Loads nothing unless the server's small-banner ad status is on and a network is available.
     * "fan" loads Facebook for the first ad of this fragment and Google once fbAdsOnce is set;
     * "admob" and any other value load Google.
     */
    public void displayCustomizableBanners(String AdPriorityString, View dialog_view) {
        if (AdsUtils.getAdsStatusFromServerSmallBanner(HomeActivity.reference)) {
            if (NetworkUtil.isNetworkAvailable(HomeActivity.reference)) {
                if (AdPriorityString.equals("fan")) {
                    Log.e("typeAd", "========typeAd   FACEBOOK-------------- " + AdPriorityString);
                    try {
                        // fbAdsOnce is never cleared, so after one Facebook ad has been shown,
                        // every later dialog of this fragment asks Google first.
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
