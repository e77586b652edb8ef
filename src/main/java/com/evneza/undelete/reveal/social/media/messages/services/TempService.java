package com.evneza.undelete.reveal.social.media.messages.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evneza.undelete.reveal.social.media.messages.R;

/**
 * Shows a full-width overlay image at the bottom of the screen for about five seconds, then stops
 * itself. The overlay is removed in onDestroy.
 */
public class TempService extends Service {
    public TempService() {
    }

    public static WindowManager mWindowManager;
    DisplayMetrics displayMetrics;
    int screenwidth;
    int screenhight;
    public static int position;
    public static int navBarSize;
    public View mNavBarView;
    WindowManager.LayoutParams lpNavView;
    ImageView imageView;

    public void onCreate() {
        super.onCreate();
        Log.e("TempService", "==============TempService onCreate()");
        setnavbar();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        final Drawable drawable;
        // A missing intent or extra counts as false and shows scroll_find. imageView is already
        // set because onCreate runs before the first onStartCommand.
        if (intent != null && intent.getBooleanExtra("showIcon", false)) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_launcher);

        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.scroll_find);
        }

        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageDrawable(drawable);
            }
        });
        return Service.START_STICKY;
    }

    public void setnavbar() {
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        addNavView();
    }

    private void addNavView() {
        displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenwidth = displayMetrics.widthPixels;
        screenhight = displayMetrics.heightPixels;

        navBarSize = this.getResources().getDimensionPixelSize(R.dimen.bar_size);
        lpNavView = new WindowManager.LayoutParams();
        LayoutInflater li = LayoutInflater.from(this);
        mNavBarView = li.inflate(R.layout.temporary_nav_bar, null);
        imageView = (ImageView) mNavBarView.findViewById(R.id.imageView1);
        lpNavView.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpNavView.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lpNavView.x = 0;
        lpNavView.y = 0;
        lpNavView.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_LAYOUT_NO_LIMITS lets the strip extend past the screen edges. Gravity BOTTOM pins
        // it there. The other two flags leave keys and the touches around it to the app below.
        lpNavView.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lpNavView.format = PixelFormat.TRANSPARENT;
        lpNavView.gravity = Gravity.BOTTOM;
        mWindowManager.addView(mNavBarView, lpNavView);

        // Stop the service after five seconds
        Thread t = new Thread() {
            public void run() {
                try {
                    sleep(5000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The stop is posted to the view's handler so stopService runs on the main
                    // thread. Being in finally, it runs even if the sleep is interrupted.
                    mNavBarView.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), TempService.class);
                            stopService(intent);

                        }
                    });

                }
            }
        };

        t.start();
    }

    /**
     * removeView throws if the view is not attached. That is ignored so onDestroy never fails on
     * it.
     */
    private void tryRemovingNavView() {
        try {
            mWindowManager.removeView(mNavBarView);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tryRemovingNavView();
    }
}
