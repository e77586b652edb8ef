/*
 * Shows a single button that sends the user to another app named by a fixed package id. The click
 * checks Utils.appInstalledOrNot. When it reports the package present, OpenWarningDialog asks for
 * confirmation and then launches that app; otherwise the Play Store listing for the same id opens.
 * The Activity hosts the dialog and the launch, while the Context drives the check and the store
 * intent.
 */
package com.evneza.undelete.reveal.social.media.messages.chatViewCustomizer.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evneza.undelete.reveal.social.media.messages.R;
import com.evneza.undelete.reveal.social.media.messages.chatView.widget.ChatView;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;

public class InputPanelHike extends LinearLayout {

    private Button moveToHike;

    ChatView mChatView;
    Activity activity;

    /**
     * context is final because the anonymous click listener captures it. Inside the listener,
     * activity refers to this parameter, not to the field.
     */
    public InputPanelHike(Activity activity, final Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.move_to_hike_control_panel, this);

        moveToHike = findViewById(R.id.moveToHike);
        moveToHike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.appInstalledOrNot(context,"com.bsb.hike")){
                    Log.e("whatsapp", "Application is already installed.");
                    OpenWarningDialog(activity);

                } else {
                    Log.e("whatsapp", "Application is not currently installed.");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("https://play.google.com/store/apps/details?id="+"com.bsb.hike"));
                    // NEW_TASK allows the store page to be started from a Context that may not be
                    // an Activity; without it Android would refuse that launch.
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(goToMarket);
                }
            }
        });

    }

    public void setChatView(ChatView chatView) {
        this.mChatView = chatView;
    }

    public void OpenWarningDialog(Activity activity) {
        // The dialog is themed with MyAlertDialogStyleRadioList and attached to the passed
        // Activity, which must still be running when show() is called.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyleRadioList);
        builder.setIcon(R.drawable.ic_warning);
        builder.setTitle("Warning");
        builder.setMessage(getResources().getString(R.string.description_warning));
        // add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // A null result means the package has no launchable activity, so nothing is
                // started and the already-cancelled dialog simply stays closed.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.bsb.hike");

                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                }
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();

    }

}
