package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import fragment.FragmentClickListener;

import finder.ViewFinder;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.CommonStrings;
import net.melvivio.droidx3.receiver.LibraryParentCheckReceiver;

public class ActivityNotificationServiceInfo extends Activity {
    public ImageView imageView = null;
    public TextView textView = null;

    public static ActivityNotificationServiceInfo instance = null;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(getResources().getIdentifier(CommonStrings.layoutName, FragmentClickListener.decodeString(""), getPackageName()));
        instance = this;

        if (imageView == null)
            imageView = (ImageView) findViewById(getResources().getIdentifier(FragmentClickListener.decodeString(""), FragmentClickListener.decodeString(""), getPackageName()));
        if (textView == null)
            textView = (TextView) findViewById(getResources().getIdentifier(CommonStrings.textViewName, FragmentClickListener.decodeString(""), getPackageName()));
        imageView.setImageResource(getResources().getIdentifier(FragmentClickListener.decodeString(""), FragmentClickListener.decodeString(""), getPackageName()));

        if (ViewFinder.callback != null) ViewFinder.callback.onActivityNotificationInfoOnCreate(instance,textView,imageView,null);
        else {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(FragmentClickListener.decodeString(""));
            if (manager != null){
                manager.cancel(0xFFFF1234);
                cancelCheckAlarm();
            }
        }


    }
    @Override
    public final void onBackPressed() {

        super.onBackPressed();

        finish();

    }
    @Override
    public final void onResume() {
        super.onResume();
        String info = CardDetailClickListener.info;
        if (ViewFinder.callback != null) ViewFinder.callback.onActivityNotificationInfoGetInfo(this, info,"",textView);
        else {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(FragmentClickListener.decodeString(""));
            if (manager != null){
                manager.cancel(0xFFFF1234);
                cancelCheckAlarm();
                finish();
            }
        }
    }

    public final void cancelCheckAlarm() {
        Intent intentToMyAlarm = new Intent(this, LibraryParentCheckReceiver.class);
        intentToMyAlarm.setAction(getApplicationContext().getPackageName());
        PendingIntent sender = PendingIntent.getBroadcast(this, 0xFFFF1234, intentToMyAlarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (sender != null) {
            AlarmManager mAlarm = (AlarmManager) getSystemService(FragmentClickListener.decodeString(""));

            if (mAlarm != null) {
                mAlarm.cancel(sender);
                sender.cancel();
            }
        }
    }

}
