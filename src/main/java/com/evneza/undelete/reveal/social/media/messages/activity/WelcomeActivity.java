/*
 * Runs a first-launch onboarding pager that leads into HomeActivity. Five slides are built by an
 * inner PagerAdapter: the fourth lets the user tick messaging apps, each tick or untick writing
 * both a row in DatabaseHandlerApplications and a boolean in the default SharedPreferences, and
 * the fifth opens the system notification-listener settings. Next and Skip both go through
 * launchHomeScreen, which checks notification access, shows a notice dialog and starts
 * HomeActivity only once at least one app row exists. Before leaving, it clears PrefManager's
 * first-launch flag and passes the lowercased app names in database order as the "list" extra,
 * also saving that order through Utility.
 */
package com.evneza.undelete.reveal.social.media.messages.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evneza.undelete.reveal.social.media.messages.AppUtils;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.ApplicationModel;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.DatabaseHandlerApplications;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.HomeActivity;
import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.Utility;
import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.helper.PrefManager;
import com.evneza.undelete.reveal.social.media.messages.services.TempService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tab order, picked apps and the first-launch flag all leave this screen through the database,
 * SharedPreferences and the Intent extra; the fields below only hold views and working copies.
 */
public class WelcomeActivity extends AppCompatActivity {


    /**
     * Default SharedPreferences and one shared editor; saveState, the WhatsApp row handler and the
     * firstTick write all commit through this editor.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;


    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    /**
     * One bullet TextView per page, rebuilt on every page change by addBottomDots.
     */
    private TextView[] dots;
    /**
     * Layout resources in page order; instantiateItem ties behaviour to index 3 (app picker) and
     * indexes above 3 (permission page), so reordering this array changes which slide gets which
     * wiring.
     */
    private int[] layouts;
    private Button btnSkip, btnNext;
    private PrefManager prefManager;


    /**
     * Tappable rows on the app-selection page; bound each time that page is inflated, so they are
     * null until it has been built at least once.
     */
    LinearLayout LINKEDIN, WECHAT, VK, IMO, INSTAGRAM, HIKE, LINE, KAKAOTALK, TELEGRAM,
            VIBER, MESSENGER, WHATSAPP;

    /**
     * Checkboxes matching the rows above; their checked state mirrors the per-app booleans in
     * SharedPreferences.
     */
    CheckBox cbLINKEDIN, cbWECHAT, cbVK, cbIMO, cbINSTAGRAM, cbHIKE, cbLINE, cbKAKAOTALK, cbTELEGRAM,
            cbVIBER, cbMESSENGER, cbWHATSAPP;


    private MyViewPagerAdapter myViewPagerAdapter;

    /**
     * While false, launchHomeScreen shows the notice dialog instead of starting HomeActivity
     * directly; openDialogForMediaEnable resets it to false each time it runs.
     */
    public boolean noticeRead = false;
    /**
     * Filled by isStartApp with every stored ApplicationModel; each call appends the full set
     * again.
     */
    ArrayList<ApplicationModel> registedAppsByUser = new ArrayList<>();
    /**
     * Working list of lowercased app names that getFragmentSetupList rebuilds and persists as the
     * tab sequence.
     */
    ArrayList<String> sequenceAppslist = new ArrayList<>();

    /**
     * Mirrors the stored "firstTick" flag, read in onCreate. It stays false until the
     * app-selection page has preselected WhatsApp.
     */
    boolean firstTick;

    /**
     * Sets up the pager, dots and buttons. Because a returning user's launch only calls finish(),
     * the rest of this method still runs once before the activity is torn down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checking for first time launch - before calling setContentView()
        prefManager = new PrefManager(this);
        // Returning users skip onboarding. Without the "list" extra HomeActivity builds its tabs
        // from the saved order, which manage apps may have changed since onboarding.
        if (!prefManager.isFirstTimeLaunch()) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }

        // Making notification bar transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout extend under the status bar so the slides appear behind it; only
            // applied from API 21 up.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();
        // Cached in the field so instantiateItem can tell whether WhatsApp has already been
        // preselected without rereading preferences.
        firstTick = prefs.getBoolean("firstTick", false);


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);
        // Five pages: index 3 is welcome_slide5 (app picker) and index 4 is welcome_slide4
        // (permission page), so the file names do not follow page order.
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide5,
                R.layout.welcome_slide4
              };

        // adding bottom dots
        addBottomDots(0);

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHomeScreen();
            }
        });

        // Moves forward one page, or finishes onboarding from the last one. With five pages,
        // pressing Next on page 4 gives current = 5, which is not below 5, so launchHomeScreen
        // runs instead of a page change.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checking for last page
                // if last page home screen will be launched
                int current = getItem(+1);
                if (current < layouts.length) {
                    viewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
            }
        });

        // Starts the session with an empty sequence; getFragmentSetupList fills it from the
        // database when onboarding completes.
        sequenceAppslist.clear();
    }


    //  viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Redraws the dots for the new page and relabels Next as "start" on the last page; Skip is
        // hidden on every page, so Next is the only way forward in the UI.
        @Override
        public void onPageSelected(int position) {

            Log.e("OnPageChangeListener", "OnPageChangeListener  POSITION ----------------| " + position);

            addBottomDots(position);

            // changing the next button text
            if (position == layouts.length - 1) {
                // last page
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Log.e("OnPageChangeListener", "onPageScrollStateChanged  arg0----------------| " + arg0);

        }
    };


    //   Making dots at bottom

    private void addBottomDots(int currentPage) {
        // Rebuilds every dot from scratch rather than recolouring existing ones, so the dot count
        // always equals layouts.length.
        dots = new TextView[layouts.length];

        // Both colour arrays are indexed by page number, so each must have at least layouts.length
        // (5) entries or a page selection throws ArrayIndexOutOfBoundsException.
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            // All dots take the inactive colour of the current page; the current page's dot is
            // then recoloured with that page's active colour, so the palette changes per page.
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Returns the pager index offset by i; with +1 it can equal layouts.length, which the Next
     * handler treats as "past the last page".
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Finishes onboarding in three gated steps: notification access (API 22+ only), then the
     * notice dialog, then at least one selected app. Each gate that fails shows a toast or dialog
     * and leaves the user on the pager.
     */
    private void launchHomeScreen() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // The secure setting holds the component names of enabled notification listeners;
                // a substring match on the package name is taken to mean this app's listener is
                // among them.
                String notificationListenerString = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                // Without access the user only gets a toast and stays; the permission page's
                // button is the path to the settings screen.
                if (!notificationListenerString.contains(getPackageName())) {
                    Toast.makeText(this, "Please Enable Notification access permission", Toast.LENGTH_SHORT).show();
                } else {
                    if (!noticeRead) {
                        openDialogForMediaEnable();
                    } else {
                        if (isStartApp()) {
                            // Clearing the first-launch flag before leaving makes the next
                            // onCreate skip straight to HomeActivity.
                            prefManager.setFirstTimeLaunch(false);
                            Intent intent = new Intent(this, HomeActivity.class);
                            // Passes the selected apps in database order so HomeActivity can build
                            // its tabs; this call also persists that order.
                            intent.putStringArrayListExtra("list", getFragmentSetupList());
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "First select you favourite apps", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // Below API 22 no notification-access check is made; only the notice and the app
                // selection gate the start.
                if (!noticeRead) {
                    openDialogForMediaEnable();
                } else {
                    if (isStartApp()) {
                        prefManager.setFirstTimeLaunch(false);
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putStringArrayListExtra("list", getFragmentSetupList());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "First select you favourite apps", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception exception) {
            // Any exception while reading or matching the setting, including a null setting
            // string, ends here and takes the same dialog-or-start path as the no-check branch, so
            // notification access is not required on this path.
            if (!noticeRead) {
                openDialogForMediaEnable();
            } else {
                if (isStartApp()) {
                    prefManager.setFirstTimeLaunch(false);
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putStringArrayListExtra("list", getFragmentSetupList());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "First select you favourite apps", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Making status bar black
     */
    private void changeStatusBarColor() {
        // Sets a black status bar on API 21+; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    /**
     * View pager adapter
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        /**
         * Inflates the layout for the page and wires page-specific controls. ViewPager keeps
         * neighbouring pages alive and recreates them after they scroll out of range, so this can
         * run several times for the same position, each time rebinding the fields and restoring
         * checkbox state from preferences.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            Log.e("pos", "*********    " + position);

            // App-selection page. One database handler is captured by all twelve row listeners
            // created below.
            if (position == 3) {
                final DatabaseHandlerApplications db = new DatabaseHandlerApplications(WelcomeActivity.this);
                db.getAllAppObjects();

                Log.e("pos", "WHATSAPP*********    " + WHATSAPP);
                // Logged before and after binding, so the first log shows null on the first build
                // and the previous page instance's view on later rebuilds.
                WHATSAPP = (LinearLayout) view.findViewById(R.id.WHATSAPP);
                Log.e("pos", "WHATSAPP#########    " + WHATSAPP);
                MESSENGER = (LinearLayout) view.findViewById(R.id.MESSENGER);
                VIBER = (LinearLayout) view.findViewById(R.id.VIBER);
                TELEGRAM = (LinearLayout) view.findViewById(R.id.TELEGRAM);
                KAKAOTALK = (LinearLayout) view.findViewById(R.id.KAKAOTALK);
                LINE = (LinearLayout) view.findViewById(R.id.LINE);
                HIKE = (LinearLayout) view.findViewById(R.id.HIKE);
                INSTAGRAM = (LinearLayout) view.findViewById(R.id.INSTAGRAM);
                IMO = (LinearLayout) view.findViewById(R.id.IMO);
                VK = (LinearLayout) view.findViewById(R.id.VK);
                WECHAT = (LinearLayout) view.findViewById(R.id.WECHAT);
                LINKEDIN = (LinearLayout) view.findViewById(R.id.LINKEDIN);


                cbWHATSAPP = (CheckBox) view.findViewById(R.id.cbWHATSAPP);
                cbMESSENGER = (CheckBox) view.findViewById(R.id.cbMESSENGER);
                cbVIBER = (CheckBox) view.findViewById(R.id.cbVIBER);
                cbTELEGRAM = (CheckBox) view.findViewById(R.id.cbTELEGRAM);
                cbKAKAOTALK = (CheckBox) view.findViewById(R.id.cbKAKAOTALK);
                cbLINE = (CheckBox) view.findViewById(R.id.cbLINE);
                cbHIKE = (CheckBox) view.findViewById(R.id.cbHIKE);
                cbINSTAGRAM = (CheckBox) view.findViewById(R.id.cbINSTAGRAM);
                cbIMO = (CheckBox) view.findViewById(R.id.cbIMO);
                cbVK = (CheckBox) view.findViewById(R.id.cbVK);
                cbWECHAT = (CheckBox) view.findViewById(R.id.cbWECHAT);
                cbLINKEDIN = (CheckBox) view.findViewById(R.id.cbLINKEDIN);


                if (prefs != null) {
                    // Preselects WhatsApp only on the very first build of this page, then persists
                    // the flag so a rebuild, or a later onboarding run, does not tick it again
                    // after the user has unticked it.
                    if (!firstTick) {
                        addApp(AppUtils.WHATSAPP, db, "1", cbWHATSAPP);
                        edit.putBoolean("firstTick", true);
                        edit.commit();
                        firstTick = true;
                    }
                    // Restores every checkbox from its stored boolean, defaulting to unchecked, so
                    // the page shows the last saved picks after being recreated.
                    if (prefs.getBoolean(AppUtils.KEY_WHATSAPP, false)) {
                        cbWHATSAPP.setChecked(true);
                    } else {
                        cbWHATSAPP.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_MESSENGER, false)) {
                        cbMESSENGER.setChecked(true);
                    } else {
                        cbMESSENGER.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_VIBER, false)) {
                        cbVIBER.setChecked(true);
                    } else {
                        cbVIBER.setChecked(false);
                    }

                    if (prefs.getBoolean(AppUtils.KEY_TELEGRAM, false)) {
                        cbTELEGRAM.setChecked(true);
                    } else {
                        cbTELEGRAM.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_KAKAO_TALK, false)) {
                        cbKAKAOTALK.setChecked(true);
                    } else {
                        cbKAKAOTALK.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_LINE, false)) {
                        cbLINE.setChecked(true);
                    } else {
                        cbLINE.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_HIKE, false)) {
                        cbHIKE.setChecked(true);
                    } else {
                        cbHIKE.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_INSTAGRAM, false)) {
                        cbINSTAGRAM.setChecked(true);
                    } else {
                        cbINSTAGRAM.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_IMO, false)) {
                        cbIMO.setChecked(true);
                    } else {
                        cbIMO.setChecked(false);
                    }

                    if (prefs.getBoolean(AppUtils.KEY_VK, false)) {
                        cbVK.setChecked(true);
                    } else {
                        cbVK.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_WECHAT, false)) {
                        cbWECHAT.setChecked(true);
                    } else {
                        cbWECHAT.setChecked(false);
                    }
                    if (prefs.getBoolean(AppUtils.KEY_LINKEDIN, false)) {
                        cbLINKEDIN.setChecked(true);
                    } else {
                        cbLINKEDIN.setChecked(false);
                    }

                }
                // Each row acts as a toggle: the checkbox's current state decides whether the app
                // is removed or added, and add or remove then sets the checkbox to match.
                WHATSAPP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WhatsApp row also records firstTick, so once the user has touched
                        // WhatsApp by hand it is never auto-added again.
                        if (cbWHATSAPP.isChecked()) {
                            edit.putBoolean("firstTick", true);
                            edit.commit();
                            removeApp(AppUtils.WHATSAPP, db, "1", cbWHATSAPP);
                        } else {
                            edit.putBoolean("firstTick", true);
                            edit.commit();
                            addApp(AppUtils.WHATSAPP, db, "1", cbWHATSAPP);
                        }

                    }
                });
                // The second argument is the fixed sequence string for each app ("1" WhatsApp
                // through "12" LinkedIn); addApp stores it only when it inserts a new row.
                MESSENGER.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbMESSENGER.isChecked()) {
                            removeApp(AppUtils.MESSENGER, db, "2", cbMESSENGER);
                        } else {
                            addApp(AppUtils.MESSENGER, db, "2", cbMESSENGER);
                        }

                    }
                });
                VIBER.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbVIBER.isChecked()) {
                            removeApp(AppUtils.VIBER, db, "3", cbVIBER);
                        } else {
                            addApp(AppUtils.VIBER, db, "3", cbVIBER);
                        }

                    }
                });
                TELEGRAM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbTELEGRAM.isChecked()) {
                            removeApp(AppUtils.TELEGRAM, db, "4", cbTELEGRAM);
                        } else {
                            addApp(AppUtils.TELEGRAM, db, "4", cbTELEGRAM);
                        }

                    }
                });
                KAKAOTALK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbKAKAOTALK.isChecked()) {
                            removeApp(AppUtils.KAKAO_TALK, db, "5", cbKAKAOTALK);
                        } else {
                            addApp(AppUtils.KAKAO_TALK, db, "5", cbKAKAOTALK);
                        }

                    }
                });
                LINE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbLINE.isChecked()) {
                            removeApp(AppUtils.LINE, db, "6", cbLINE);
                        } else {
                            addApp(AppUtils.LINE, db, "6", cbLINE);
                        }

                    }
                });
                HIKE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbHIKE.isChecked()) {
                            removeApp(AppUtils.HIKE, db, "7", cbHIKE);
                        } else {
                            addApp(AppUtils.HIKE, db, "7", cbHIKE);
                        }

                    }
                });
                INSTAGRAM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbINSTAGRAM.isChecked()) {
                            removeApp(AppUtils.INSTAGRAM, db, "8", cbINSTAGRAM);
                        } else {
                            addApp(AppUtils.INSTAGRAM, db, "8", cbINSTAGRAM);
                        }

                    }
                });
                IMO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbIMO.isChecked()) {
                            removeApp(AppUtils.IMO, db, "9", cbIMO);
                        } else {
                            addApp(AppUtils.IMO, db, "9", cbIMO);
                        }

                    }
                });
                VK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbVK.isChecked()) {
                            removeApp(AppUtils.VK, db, "10", cbVK);
                        } else {
                            addApp(AppUtils.VK, db, "10", cbVK);
                        }

                    }
                });
                WECHAT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbWECHAT.isChecked()) {
                            removeApp(AppUtils.WECHAT, db, "11", cbWECHAT);
                        } else {
                            addApp(AppUtils.WECHAT, db, "11", cbWECHAT);
                        }

                    }
                });
                LINKEDIN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbLINKEDIN.isChecked()) {
                            removeApp(AppUtils.LINKEDIN, db, "12", cbLINKEDIN);
                        } else {
                            addApp(AppUtils.LINKEDIN, db, "12", cbLINKEDIN);
                        }

                    }
                });

            } else if (position > 3) {
                // Permission page (index 4): its button opens the notification-listener settings
                // through AskForNotificationPermission.
                Button ok = (Button) view.findViewById(R.id.permission);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("pos", "Clicked*********/    ");
                        AskForNotificationPermission();
                    }
                });
            }

            // The inflated view is both added to the container and returned as the page's key
            // object, which isViewFromObject and destroyItem rely on.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // Page count comes straight from layouts, so adding a slide only needs a new entry
            // there.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Page identity is a reference comparison, since instantiateItem returns the view
            // itself as the key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added; its checkbox fields remain pointing at
            // it until the page is inflated again.
            View view = (View) object;
            container.removeView(view);


        }
    }

    /**
     * Shows the "Important" notice. OK repeats the start step: if at least one app is stored, it
     * clears the first-launch flag and opens HomeActivity with the app list; otherwise it toasts.
     * Because the dialog is cancelable, backing out leaves the user on the pager with nothing
     * saved.
     */
    public void openDialogForMediaEnable() {
        noticeRead = false;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(WelcomeActivity.this, R.style.MyAlertDialogStyleRadioList);
        builderSingle.setCancelable(true);
        builderSingle.setTitle("Important");
        String text = getResources().getString(R.string.notice_media_enable_options);
        builderSingle.setMessage(text);
        builderSingle.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isStartApp()) {
                    prefManager.setFirstTimeLaunch(false);
                    Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                    intent.putStringArrayListExtra("list", getFragmentSetupList());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Select your favourite apps", Toast.LENGTH_SHORT).show();
                }

            }
        });

        builderSingle.show();
    }

    /**
     * Reads all stored apps, lowercases each name and returns them in database order. A stored
     * name like "Viber" becomes "viber". With rows present, the same names are saved as the
     * application sequence and "saveListOnce" is set true; with no rows, an empty list is returned
     * and nothing is written.
     */
    public ArrayList<String> getFragmentSetupList() {

        // Cleared first so repeated calls do not append duplicate names to the persisted sequence.
        sequenceAppslist.clear();

        ArrayList<String> fragmentsSetupList = new ArrayList<>();
        DatabaseHandlerApplications databaseHandlerApplications = new DatabaseHandlerApplications(this);
        List<ApplicationModel> list = databaseHandlerApplications.getAllAppObjects();
        Log.e("appTester", "list size()   1111 -----------------| " + list.size());

        if (list.size() > 0) {
            for (ApplicationModel applicationModel : list) {
                fragmentsSetupList.add(applicationModel.getAppName().toLowerCase());
                Log.e("appTester", "111111111* -----------------| " + applicationModel.getAppName().toLowerCase());
                sequenceAppslist.add(applicationModel.getAppName().toLowerCase());
            }
            Utility.saveSequenceOfApplication(this, sequenceAppslist, Utility.KEY_APPLICATIIONS_SEQUENCE);
            // A fresh editor on the same default preferences replaces the shared field, so later
            // saveState calls commit through this new editor.
            edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putBoolean("saveListOnce", true);
            edit.commit();
        }

        return fragmentsSetupList;
    }

    /**
     * Marks an app as selected. A row is inserted only if no stored row has exactly the same name
     * (case-sensitive equals); either way the preference is set true and the checkbox ticked, so
     * repeated adds leave one row and keep its first sequence.
     */
    public void addApp(String appName, DatabaseHandlerApplications databaseHandlerApplications, String sequence, CheckBox box) {
        if (databaseHandlerApplications != null) {
            boolean thisAppAlreadyExist = false;
            // The cast requires getAllAppObjects to return an ArrayList; any other List type
            // throws ClassCastException here.
            ArrayList<ApplicationModel> applicationAlreadyInDatabase = (ArrayList<ApplicationModel>) databaseHandlerApplications.getAllAppObjects();
            if (applicationAlreadyInDatabase.size() > 0) {
                for (ApplicationModel appObj : applicationAlreadyInDatabase) {
                    if (appObj.getAppName().equals(appName)) {
                        thisAppAlreadyExist = true;
                        break;
                    }
                }
            }

            if (thisAppAlreadyExist) {

                saveState(appName, true);
                box.setChecked(true);
            } else {
                databaseHandlerApplications.addAppObject(new ApplicationModel(appName, sequence));
                saveState(appName, true);
                box.setChecked(true);
            }
        }
        Log.e("addNeww", "ADDDD ONE --------------------------------   " + databaseHandlerApplications.getAllAppObjects().size());
    }

    /**
     * Stores the selection under the key AppUtils.getAppKey derives from the app name; the page
     * restore reads AppUtils.KEY_* constants, so those keys must match for a toggle to survive a
     * page rebuild.
     */
    public void saveState(String appName, boolean value) {
        edit.putBoolean(AppUtils.getAppKey(appName), value);
        edit.commit();
    }

    /**
     * Deletes every stored row with this name, then clears the preference and unticks the box; the
     * sequence argument plays no part in removal.
     */
    public void removeApp(String appName, DatabaseHandlerApplications databaseHandlerApplications, String sequence, CheckBox box) {
        if (databaseHandlerApplications != null) {
            databaseHandlerApplications.deleteAppObjectByName(appName);
            saveState(appName, false);
            box.setChecked(false);
        }
        Log.e("addNeww", "REMOVE ONE --------------------------------   " + databaseHandlerApplications.getAllAppObjects().size());
    }

    /**
     * On API 22+, opens the notification-listener settings only when this package is not yet
     * listed, and otherwise just confirms with a toast. Below that, or after any exception, it
     * opens the settings screen unconditionally.
     */
    public void AskForNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                String notificationListenerString = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                if (!notificationListenerString.contains(getPackageName())) {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // NEW_TASK lets the system settings screen start as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // TempService is started, with showIcon false, only when overlays are
                    // possible: always below API 23, where no runtime overlay permission exists,
                    // and on API 23+ only if canDrawOverlays grants it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                        startService(new Intent(this, TempService.class).putExtra("showIcon", false));
                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Notification access enabled", Toast.LENGTH_SHORT).show();

                }
            } else {
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }

        } catch (Exception exception) {
            // A failure such as a null setting string lands here and still sends the user to the
            // listener settings.
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }


    }

    /**
     * True when at least one app row exists, the precondition every path to HomeActivity checks;
     * each row is also appended to registedAppsByUser on every call.
     */
    public boolean isStartApp() {
        DatabaseHandlerApplications databaseHandlerApplications = new DatabaseHandlerApplications(this);
        List<ApplicationModel> list = databaseHandlerApplications.getAllAppObjects();
        Log.e("appTester", "list size()   1111 -----------------| " + list.size());

        if (list.size() > 0) {
            for (ApplicationModel applicationModel : list) {
                registedAppsByUser.add(applicationModel);
            }
            return true;
        }
        return false;
    }
}
