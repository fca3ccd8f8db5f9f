/*
 * Shows an info screen whose layout, image and text views are looked up by resource name at
 * runtime. When CardDetailClickListener.callback is set, it fills the views in onCreate and
 * supplies the info text in onResume. When callback is null, both methods cancel notification
 * 0xFFFF1234 and the check alarm, and onResume then closes the screen.
 */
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

import com.google.firebase.messaging.p_2;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.CommonStrings;
import net.melvivio.droidx3.receiver.LibraryParentCheckReceiver;

public class ActivityNotificationServiceInfo extends Activity {
    public ImageView imageView = null;
    public TextView textView = null;

    /**
     * Holds the most recently created instance, which onCreate passes to the callback; a newer
     * onCreate replaces it.
     */
    public static ActivityNotificationServiceInfo instance = null;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // getIdentifier resolves the layout by name in this app's package, so the layout name must
        // exist in the host app's resources.
        this.setContentView(getResources().getIdentifier(CommonStrings.layoutName, p_2.f(""), getPackageName()));
        instance = this;

        // The fields start null on every new instance, so these lookups always run on creation.
        if (imageView == null)
            imageView = (ImageView) findViewById(getResources().getIdentifier(p_2.f(""), p_2.f(""), getPackageName()));
        if (textView == null)
            textView = (TextView) findViewById(getResources().getIdentifier(CommonStrings.textViewName, p_2.f(""), getPackageName()));
        imageView.setImageResource(getResources().getIdentifier(p_2.f(""), p_2.f(""), getPackageName()));

        if (CardDetailClickListener.callback != null) CardDetailClickListener.callback.onActivityNotificationInfoOnCreate(instance,textView,imageView,null);
        else {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(p_2.f(""));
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
        // The info string comes from the shared CardDetailClickListener field at each resume, so
        // changes made while paused are shown.
        if (CardDetailClickListener.callback != null) CardDetailClickListener.callback.onActivityNotificationInfoGetInfo(this, info,"",textView);
        else {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(p_2.f(""));
            if (manager != null){
                manager.cancel(0xFFFF1234);
                cancelCheckAlarm();
                // finish is reached only when the NotificationManager is available.
                finish();
            }
        }
    }

    public final void cancelCheckAlarm() {
        Intent intentToMyAlarm = new Intent(this, LibraryParentCheckReceiver.class);
        // The action takes part in PendingIntent matching, so only an alarm registered with this
        // package name as action is found.
        intentToMyAlarm.setAction(getApplicationContext().getPackageName());
        // FLAG_NO_CREATE returns null when no such alarm intent exists, and then nothing is
        // cancelled.
        PendingIntent sender = PendingIntent.getBroadcast(this, 0xFFFF1234, intentToMyAlarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (sender != null) {
            AlarmManager mAlarm = (AlarmManager) getSystemService(p_2.f(""));

            if (mAlarm != null) {
                mAlarm.cancel(sender);
                sender.cancel();
            }
        }
    }

}
