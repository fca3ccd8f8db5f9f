/*
 * Runs a transparent activity that asks, one app at a time, whether to uninstall it. The package
 * names come from the scan results in store 1 or 3, picked by useFirstScan, or from the intent
 * action alone when an action is set and useFirstScan is false. currentIndex, starting at -1, and
 * lastIndex walk that list; each step shows a dialog through showUninstallDialog, and
 * advanceOrFinish either moves on or, at the end, drops store entries whose package is gone and
 * finishes. onDestroy dismisses the dialog and reports useFirstScan and extraValue to the static
 * callback; onPause finishes the activity when a dialog is showing or none was ever created.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.l_2;

import app.keypad.DialogClickListener;

import java.util.ArrayList;
import java.util.Map;

import log.Logger2;
import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.ScanStore;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

import ui.JoinRequest;

public class DialogUnInstall extends Activity{

	/**
	 * Kept so onPause and onDestroy can dismiss the dialog that is currently shown.
	 */
	public AlertDialog dialog = null;
	public final String logTag = "";
	public ArrayList packageList = null;
	/**
	 * -1 means no app shown yet; the first step raises it to 0.
	 */
	public int currentIndex = -1;
	/**
	 * Index of the last name, recomputed in onCreate as size - 1, so an empty list gives -1.
	 */
	public int lastIndex = 0;

	public String dialogTitle = null,
			dialogMessage = null,
			positiveLabel = null,
			negativeLabel = null;

	public static final int DEFAULT_CODE = 0;

	/**
	 * Unlike the file-removal dialog, this flag defaults to false when the intent lacks it.
	 */
	public boolean useFirstScan = true;
	/**
	 * String extra from the intent, saved across recreation and passed back unchanged to the
	 * callback.
	 */
	public String extraValue = null;


 	/**
 	 * Looks up the package and builds the dialog texts from resources with fallbacks; a missing
 	 * package moves straight to advanceOrFinish instead.
 	 */
 	public final void showUninstallDialog(final String pkgName) {

        ApplicationInfo info = null;

        try {
            info = this.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            advanceOrFinish();
            return;
        }

        if(info == null)
        {
			advanceOrFinish();
            return;
        }

        String displayName = (String) info.loadLabel(this.getPackageManager());

        try {
            dialogTitle = this.getString(this.getResources().getIdentifier(
                    RootingResult.decodeString(""),
                    ScanResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e1) {
            dialogTitle = "";
        }

        try {
            dialogMessage = this.getString(this.getResources().getIdentifier(
                    RootingResult.decodeString(""),
                    ScanResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e1) {
            dialogMessage = "";
        }

        try {
            positiveLabel = this.getString(this.getResources().getIdentifier(
                    RootingResult.decodeString(""),
                    ScanResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e1) {
            positiveLabel = "";
        }

        try {
            negativeLabel = this.getString(this.getResources().getIdentifier(
                    RootingResult.decodeString(""),
                    ScanResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e1) {
            negativeLabel = "";
        }

        // Empty or whitespace-only resource texts are replaced with built-in fallbacks.
        if (dialogTitle == null || dialogTitle.trim().equals(""))
            dialogTitle = RootingResult.decodeString("");
        if (dialogMessage == null || dialogMessage.trim().equals(""))
            dialogMessage = ScanResult.decodeString("");
        if (positiveLabel == null || positiveLabel.trim().equals(""))
            positiveLabel = RootingResult.decodeString("");
        if (negativeLabel == null || negativeLabel.trim().equals(""))
            negativeLabel = ScanResult.decodeString("");

        //replace app name
        dialogMessage = dialogMessage.replace(RootingResult.decodeString(""), displayName);

        if(!isFinishing())
        {
            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(this);

            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);

            // Add the buttons
            builder.setPositiveButton(positiveLabel, new JoinRequest(this, pkgName, 2));

            // The dismiss listener and the negative button both get code 1, while the positive
            // button gets code 2.
            builder.setOnDismissListener(new l_2(this, 1));

            builder.setNegativeButton(negativeLabel, new DialogClickListener(this, 1));

            builder.setCancelable(false);

            // The built dialog is stored in the field so the lifecycle methods can reach it later.
            dialog = builder.create();

            dialog.show();
        }

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 moves on to the next app; other codes only reach the superclass.
		if (requestCode == 1) {
			advanceOrFinish();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ColorDrawable cd = new ColorDrawable(0x00000000);
		this.getWindow().setBackgroundDrawable(cd);

		// currentIndex was saved one lower, so the increment below shows the same app again after
		// recreation.
		if(savedInstanceState != null) {
			useFirstScan = savedInstanceState.getBoolean(ScanResult.decodeString(""));
			extraValue = savedInstanceState.getString(RootingResult.decodeString(""));

			currentIndex = savedInstanceState.getInt(ScanResult.decodeString(""));
			lastIndex = savedInstanceState.getInt(RootingResult.decodeString(""));
		} else {
			useFirstScan = getIntent().getBooleanExtra(ScanResult.decodeString(""), false);
			extraValue = getIntent().getStringExtra(RootingResult.decodeString(""));
		}

		LinearLayout owningLayout = new LinearLayout(this);


		addContentView(
				owningLayout,
				new LinearLayout.LayoutParams(
						this.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
						this.getApplicationContext().getResources().getDisplayMetrics().heightPixels));

		packageList = new ArrayList();



		if(getIntent().getAction() != null) {
			Logger2.log(logTag, ScanResult.decodeString("") + getIntent().getAction());

			Logger2.log(logTag, RootingResult.decodeString("") + useFirstScan);

			Logger2.log(logTag, ScanResult.decodeString("") + extraValue);

			// With an action set and useFirstScan true, the store list is used and the action only
			// appears in the log.
			if (useFirstScan) {
				for(Map.Entry<String, ScanResult> info : ScanStore.get(1).entrySet())
				{
					ScanResult item = (ScanResult)info.getValue();
					packageList.add(item.name);
				}
			}
			else
			{
				packageList.add(getIntent().getAction());
			}
		}
		else
		{
			if (useFirstScan) {
				for(Map.Entry<String, ScanResult> info : ScanStore.get(1).entrySet())
				{
					ScanResult item = (ScanResult)info.getValue();
					packageList.add(item.name);
				}
			}
			else
			{
				for(Map.Entry<String, ScanResult> info : ScanStore.get(3).entrySet())
				{
					ScanResult item = (ScanResult)info.getValue();
					packageList.add(item.name);
				}
			}
		}

		// Example: three names give lastIndex 2; an empty list gives -1, and then -1 < -1 is
		// false, so the activity finishes.
		lastIndex = packageList.size()-1;

		// A fresh start with three names checks -1 < 2 and get(0), then shows index 0; a null name
		// at the next position ends the walk.
		if(currentIndex < lastIndex && packageList.get(currentIndex+1) != null)
		{
			currentIndex++;

			// A negative index is not a usable list position, so the activity finishes instead of
			// showing a dialog.
			if (currentIndex >= 0)
			{
				showUninstallDialog((String)packageList.get(currentIndex));
			}
			else
			{
				Logger2.log(logTag, ScanResult.decodeString(""));
				this.overridePendingTransition(0,0);
				this.finish();
			}
		}
		else
		{
			Logger2.log(logTag, ScanResult.decodeString(""));
			this.overridePendingTransition(0,0);
			this.finish();
		}
	}

	/**
	 * The callback runs on every destroy, including one caused by recreation, and the dialog is
	 * dismissed before the window goes away.
	 */
	@Override
	public final void onDestroy() {
		String msg = ScanResult.decodeString("");

		Logger2.log(logTag, msg);

		if(dialog != null)
		{
			dialog.dismiss();
		}

		ServiceCallback listener = CardDetailClickListener.callback;

		if(listener != null)
		{
			listener.onDialogUninstallRemoveNextAppFinished(useFirstScan, extraValue);
		}
		
		super.onDestroy();
	}

	/**
	 * A visible dialog is dismissed and the activity finished; if no dialog was ever built it also
	 * finishes, while a dialog that exists but is hidden leaves the activity running.
	 */
	@Override
	public final void onPause() {
		super.onPause();

		String msg = ScanResult.decodeString("");

		Logger2.log(logTag, msg);

		if(dialog != null)
		{
			if(dialog.isShowing())
			{
				Logger2.log(logTag, RootingResult.decodeString(""));
				dialog.dismiss();
				finish();
			}
		}
		else
		{
			finish();
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();

		String msg = RootingResult.decodeString("");

		Logger2.log(logTag, msg);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);

		// Saving currentIndex - 1 makes the restored onCreate increment back to the app that was
		// on screen.
		bundle.putInt(RootingResult.decodeString(""), currentIndex-1);
		bundle.putInt(ScanResult.decodeString(""), lastIndex);

		bundle.putBoolean(RootingResult.decodeString(""), useFirstScan);
		bundle.putString(ScanResult.decodeString(""), extraValue);
	}

	/**
	 * Shows the next app if one remains; otherwise it prunes store entries whose package lookup
	 * fails and finishes. Unlike the file-removal pruning, every entry is checked, with no key
	 * prefix filter.
	 */
	public final void advanceOrFinish(){

		if(currentIndex < lastIndex && packageList.get(currentIndex+1) != null)
		{
			currentIndex++;

			showUninstallDialog((String)packageList.get(currentIndex));
		}
		else
		{
			ArrayList<String> appList = new ArrayList<String>();
			ArrayList<String> appList2 = new ArrayList<String>();

			if (useFirstScan) {
				for(Map.Entry<String, ScanResult> e : ScanStore.get(1).entrySet())
				{
					ScanResult item = (ScanResult)e.getValue();

					// Parallel lists are used so the store is not changed while its entrySet is
					// being iterated.
					appList.add(item.name);
					appList2.add(e.getKey());
				}

				for(int i = 0; appList2.size()>i; i++){

					final String name = appList.get(i);

					PackageManager manager = getApplicationContext().getPackageManager();

					try {

						// The result is unused, since the call only tests that the package exists;
						// a NameNotFoundException drops its store key.
						PackageInfo info = manager.getPackageInfo(name, 0);

					} catch (PackageManager.NameNotFoundException e) {

						ScanStore.get(1).remove(appList2.get(i));

					}

				}
			}
			else
			{

				for(Map.Entry<String, ScanResult> e : ScanStore.get(3).entrySet())
				{
					ScanResult item = (ScanResult)e.getValue();

					appList.add(item.name);
					appList2.add(e.getKey());
				}

				for(int i = 0; appList2.size()>i; i++){

					final String name = appList.get(i);

					PackageManager manager = getApplicationContext().getPackageManager();

					try {

						PackageInfo info = manager.getPackageInfo(name, 0);

					} catch (PackageManager.NameNotFoundException e) {

						ScanStore.get(3).remove(appList2.get(i));

					}

				}
			}

			finish();
		}
	}

}
