/*
 * Shows a push message in a dialog that cannot be cancelled. The dialog is titled with the app
 * label, shows the intent's content extra, and offers OK and View. OK only closes the activity.
 * View cancels the notification and forwards the same extras: as a broadcast to a receiver in this
 * package for the PushPopupAlertReceiver action, or else by starting a matching activity or the
 * app's launch activity.
 */
package com.obmemex.nowtv.nmaf.pushNotification;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.obmemex.nowtv.nmaf.core.R;

import java.util.List;
import java.util.Objects;

/**
 * Shows a push notification message as an alert dialog.
 */

public class NotificationAlertActivity extends Activity implements DialogInterface.OnClickListener {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PackageManager packageManager = getPackageManager();
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
      
      // setCancelable(false) stops back presses and outside touches from dismissing the dialog,
      // leaving its two buttons; if the package is not found, the trace is printed and no dialog
      // appears.
      new AlertDialog.Builder(this)
              .setTitle(packageInfo.applicationInfo.labelRes)
              .setMessage(getIntent().getStringExtra("content"))
              .setPositiveButton(android.R.string.ok, this)
              .setNegativeButton(R.string.notification_view, this)
              .setCancelable(false)
              .show();
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_NEGATIVE) {
      // View
      Intent intent = new Intent(NMAFPushNotification.PushPopupAlertReceiver);
      intent.setPackage(getPackageName());
      PackageManager packageManager = getPackageManager();
      List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(intent, 0);
      
      // The notification is cancelled before either forwarding route runs.
      cancelNotification(this);
      
      // A broadcast receiver for the action takes priority over any activity.
      if (resolveInfos.size() == 0) {
        // action Intent
        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        Intent launchIntent;
        if (resolveInfos.size() == 0) {
          launchIntent = packageManager.getLaunchIntentForPackage(getPackageName());
        } else {
          // When several activities match, the first one returned is used.
          launchIntent = new Intent(intent.getAction()).setComponent(new ComponentName(getPackageName(), resolveInfos.get(0).activityInfo.name));
        }
        
        Objects.requireNonNull(launchIntent).putExtras(getIntent());
        ActivityManager activityManager = (ActivityManager) Objects.requireNonNull(getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        boolean alreadyAlived = false;
        // Any task whose base component's package starts with this package name, and which is not
        // based on this activity, counts as the app already running. A task based on another
        // activity sets the flag; one based on NotificationAlertActivity does not.
        if (appTasks != null) {
          for (ActivityManager.AppTask appTask : appTasks) {
            ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
            
            if (Objects.requireNonNull(recentTaskInfo.baseIntent.getComponent()).getPackageName().startsWith(getPackageName())) {
              Log.d("task", recentTaskInfo.baseIntent.getComponent().getShortClassName());
              if (!recentTaskInfo.baseIntent.getComponent().getShortClassName().endsWith(this.getClass().getSimpleName())) {
                alreadyAlived = true;
              }
            }
          }
        }
        
        if (alreadyAlived) {
          launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(launchIntent);
        } else {
          // With no other app task found, MULTIPLE_TASK is added so the launch opens in a new task
          // of its own.
          launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
          startActivity(launchIntent);
        }
      } else {
        intent.putExtras(getIntent()); // Pass the extra parameter
        sendBroadcast(intent);
      }
    }
    // Runs for both buttons; overridePendingTransition(0, 0) removes the closing animation.
    finish();
    overridePendingTransition(0, 0);
  }
  
  private void cancelNotification(Context context) {
    NotificationManagerCompat nm = NotificationManagerCompat.from(context);
    // messageId 0, which is also the value when the extra is absent, cancels every notification of
    // the app; any other id cancels only that one.
    int messageId = getIntent().getIntExtra("messageId", 0);
    if (messageId == 0) {
      nm.cancelAll();
    } else {
      nm.cancel(messageId);
    }
  }
}
