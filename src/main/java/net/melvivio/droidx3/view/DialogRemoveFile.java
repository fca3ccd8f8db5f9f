/*
 * A transparent, title-less activity that walks a queue of scan entry keys one at a time and shows
 * a non-cancelable confirmation dialog for each one. The queue holds either the single entry given
 * as the intent action or every key of scan store 2 or 4, picked by useFirstScan. An entry with
 * the package prefix is opened as an archive, and it gets an app dialog only if that package is
 * installed; any other entry gets a dialog naming its path. When the iterator runs dry, store
 * entries whose package is no longer installed are dropped, the static callback is told, and the
 * activity finishes. processedCount carries the queue position across recreation through the saved
 * instance state.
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
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.google.firebase.messaging.p_2;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Map;

import log.Logger2;
import net.melvivio.droidx3.common.ScanStore;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

import ui.JoinRequest;
import ui.CardDetailClickListener;

public class DialogRemoveFile  extends Activity{

	public final String logTag = "";
	/**
	 * Entry keys to walk through, built once in onCreate or restored from the saved bundle.
	 */
	public ArrayList pendingFiles = null;
	/**
	 * Cursor over pendingFiles, opened at processedCount; each processNextFile call consumes at
	 * most one entry.
	 */
	public ListIterator fileIterator = null;

	/**
	 * Shared dialog texts, overwritten each time a dialog is built, so they only ever hold the
	 * texts of the most recent dialog.
	 */
	public String dialogTitle = null,
			dialogMessage = null,
			positiveLabel = null,
			negativeLabel = null;

	/**
	 * Count of entries taken from the iterator so far, including the one now shown; it doubles as
	 * the start index when the queue is rebuilt.
	 */
	public int processedCount = 0;

	/**
	 * Selects scan store 2 (true) or 4 (false), both when filling the queue and when pruning it,
	 * and is passed on to the callback.
	 */
	public boolean useFirstScan = true;
		
	/**
	 * Code handed to both listeners of a path dialog; package dialogs pass 1 instead.
	 */
	public static final int ACTION_NONE = 0;

	/**
	 * Shows the dialog for an installed package; if the lookup throws or yields null, the entry is
	 * skipped through processNextFile so the queue still moves on.
	 */
	public final void showPackageDialog(final String pkgName) {

		ApplicationInfo appInfo = null;
		try {
			appInfo = this.getPackageManager().getApplicationInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			processNextFile();
			return;
		}
		
		if(appInfo == null)
		{
			processNextFile();
			return;
		}

		String appName = (String)appInfo.loadLabel(this.getPackageManager());
		
		try {
			// Each text is looked up as a resource by name; getIdentifier returns 0 when nothing
			// matches, getString(0) then throws, and the catch turns that into an empty text.
			dialogTitle = this.getString(this.getResources().getIdentifier(
					RootingResult.decodeString(""),
					p_2.f(""),
					this.getPackageName()));
		} catch (Exception e1) {
			dialogTitle = "";
		}
		
		try {
			dialogMessage = this.getString(this.getResources().getIdentifier(
					RootingResult.decodeString(""),
					p_2.f(""),
					this.getPackageName()));
		} catch (Exception e1) {
			dialogMessage = "";
		}
		
		try {
			positiveLabel = this.getString(this.getResources().getIdentifier(
					RootingResult.decodeString(""),
					p_2.f(""),
					this.getPackageName()));
		} catch (Exception e1) {
			positiveLabel = "";
		}
		
		try {
			negativeLabel = this.getString(this.getResources().getIdentifier(
					RootingResult.decodeString(""),
					p_2.f(""),
					this.getPackageName()));
		} catch (Exception e1) {
			negativeLabel = "";
		}

		// Empty or whitespace-only texts count as missing and get built-in fallback text, so the
		// dialog never shows a blank title or button.
		if(dialogTitle == null || dialogTitle.trim().equals(""))
			dialogTitle = RootingResult.decodeString("");
		if(dialogMessage == null || dialogMessage.trim().equals(""))
			dialogMessage = p_2.f("");
		if(positiveLabel == null || positiveLabel.trim().equals(""))
			positiveLabel = RootingResult.decodeString("");
		if(negativeLabel == null || negativeLabel.trim().equals(""))
			negativeLabel = p_2.f("");
		
		//replace app name 
		dialogMessage = dialogMessage.replace(RootingResult.decodeString(""), appName);
		
		// A finishing activity can no longer host a dialog window; in that case nothing is shown
		// and the queue stops at this entry.
		if(!isFinishing())
		{
			AlertDialog.Builder builder;

			builder = new AlertDialog.Builder(this);

			builder.setTitle(dialogTitle);
			builder.setMessage(dialogMessage);

			// Add the buttons
			builder.setPositiveButton(positiveLabel, new  JoinRequest(this, pkgName, 1));

			// The negative button gets the same code 1 as the positive one, marking this as a
			// package dialog.
			builder.setNegativeButton(negativeLabel, new  CardDetailClickListener(this, 1));

			// Back presses and outside touches cannot close the dialog, so it can only be closed
			// through its buttons.
			builder.setCancelable(false);

			AlertDialog dialog = builder.create();
			
			dialog.show();
		}
	}

    /**
     * Either takes the next entry and shows its dialog, or, once the queue is used up, prunes the
     * store, notifies the callback and finishes. Skipped entries recurse straight into this method
     * again.
     */
    public final void processNextFile() {

        if( pendingFiles == null || !fileIterator.hasNext()) {

            ArrayList<String> appList = new ArrayList<String>();
            ArrayList<String> appList2 = new ArrayList<String>();

            if (useFirstScan) {


                // Names and keys go into two parallel lists, index i in one matching index i in
                // the other, and removal waits until the loop is done, because removing from a
                // standard map while iterating its entrySet throws
                // ConcurrentModificationException.
                for (Map.Entry<String, ScanResult> e : ScanStore.get(2).entrySet()) {
                    ScanResult item = e.getValue();
                    if (e.getKey().startsWith(RootingResult.decodeString(""))) {
                        appList.add(item.name);
                        appList2.add(e.getKey());
                    }
                }

                for(int i = 0; appList2.size()>i; i++){

                    final String name = appList.get(i);

                    PackageManager manager = getApplicationContext().getPackageManager();

                    try {

                        // The result is not used; the call only checks that the package exists.
                        // Example: keys k1 to installed a and k2 to missing b leave only k1 in the
                        // store.
                        PackageInfo info = manager.getPackageInfo(name, 0);

                    } catch (PackageManager.NameNotFoundException e) {

                        ScanStore.get(2).remove(appList2.get(i));

                    }

                }

            } else {

                // The same pruning for store 4, limited to keys with the other prefix.
                for (Map.Entry<String, ScanResult> e : ScanStore.get(4).entrySet()) {
                    ScanResult item = e.getValue();
                    if (e.getKey().startsWith(p_2.f(""))) {
                        appList.add(item.name);
                        appList2.add(e.getKey());
                    }
                }

                for(int i = 0; appList2.size()>i; i++){

                    final String name = appList.get(i);

                    PackageManager manager = getApplicationContext().getPackageManager();

                    try {

                        PackageInfo info = manager.getPackageInfo(name, 0);

                    } catch (PackageManager.NameNotFoundException e) {

                        ScanStore.get(4).remove(appList2.get(i));

                    }

                }

            }

            // The callback is static and may not be set; without it the activity just finishes.
            ServiceCallback listener = net.melvivio.droidx3.common.CardDetailClickListener.callback;

            if (listener != null) {

                listener.onDialogRemoveFileRemoveNextFile(useFirstScan);

            }

            this.finish();

            // Passing 0 for both animations removes the exit transition, so the invisible activity
            // closes without a visible change.
            this.overridePendingTransition(0,0);

            return;

        }

        // processedCount is raised right after next(), so it always equals the number of entries
        // consumed.
        final String path = (String) fileIterator.next();

        processedCount++;

        if (path.startsWith(p_2.f(""))) // package file
        {

            // getPackageArchiveInfo parses the file at path and returns null when it is not a
            // readable package archive; such entries are skipped.
            PackageInfo packageInfo = this.getPackageManager()
                    .getPackageArchiveInfo(path, 0);

            if (packageInfo == null) {
                processNextFile();
                return;
            }

            final String pkgName = packageInfo.packageName;

            try {
                // Only an installed package gets a dialog; a NameNotFoundException falls through
                // to the skip below.
                this.getPackageManager().getPackageInfo(pkgName, 0);// check if installed
                showPackageDialog(pkgName);
                return;
            } catch (PackageManager.NameNotFoundException e) {

            }

            processNextFile();
            return;

        }

        // Path entries use the name and type arguments in the opposite order from
        // showPackageDialog, so each case reads its own set of strings.
        try {
            dialogTitle = this.getString(this.getResources().getIdentifier(
                    p_2.f(""),
                    RootingResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e) {
            dialogTitle = "";
        }

        try {
            dialogMessage = this.getString(this.getResources().getIdentifier(
                    p_2.f(""),
                    RootingResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e) {
            dialogMessage = "";
        }

        try {
            positiveLabel = this.getString(this.getResources().getIdentifier(
                    p_2.f(""),
                    RootingResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e) {
            positiveLabel = "";
        }

        try {
            negativeLabel = this.getString(this.getResources().getIdentifier(
                    p_2.f(""),
                    RootingResult.decodeString(""),
                    this.getPackageName()));
        } catch (Exception e) {
            negativeLabel = "";
        }

        if (dialogTitle == null || dialogTitle.trim().equals(""))
            dialogTitle = p_2.f("");
        if (dialogMessage == null || dialogMessage.trim().equals(""))
            dialogMessage = RootingResult.decodeString("");
        if (positiveLabel == null || positiveLabel.trim().equals(""))
            positiveLabel = p_2.f("");
        if (negativeLabel == null || negativeLabel.trim().equals(""))
            negativeLabel = RootingResult.decodeString("");


        //replace file path
        dialogMessage = dialogMessage.replace(p_2.f(""), path);

        if(!isFinishing())
        {
            AlertDialog.Builder builder;

            builder = new AlertDialog.Builder(this);

            builder.setTitle(dialogTitle);
            builder.setMessage(dialogMessage);

            // Add the buttons
            builder.setPositiveButton(positiveLabel, new  JoinRequest(this, path, ACTION_NONE));

            // ACTION_NONE on both buttons marks this as a path dialog rather than a package
            // dialog.
            builder.setNegativeButton(negativeLabel, new  CardDetailClickListener(this, ACTION_NONE));

            builder.setCancelable(false);

            AlertDialog dialog = builder.create();

            dialog.show();
        }


    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.log(p_2.f(""), RootingResult.decodeString("") + resultCode + p_2.f("") + requestCode);
		// Only request code 1 moves the queue on; any other result is just logged and passed to
		// the superclass.
		if (requestCode == 1) {
			processNextFile();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A clear background with no dimming and an empty full-screen layout leave only the dialogs
	 * visible over the previous screen.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ColorDrawable cd = new ColorDrawable(0x00000000); 
		this.getWindow().setBackgroundDrawable(cd); 

		this.getWindow().clearFlags(LayoutParams.FLAG_DIM_BEHIND);

		addContentView(
				new LinearLayout(this),
				new LinearLayout.LayoutParams(
						this.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
						this.getApplicationContext().getResources().getDisplayMetrics().heightPixels)); 

		pendingFiles = new ArrayList();

		// On restore, processedCount is already one lower than when saved, so the entry that was
		// on screen is shown again.
		if (savedInstanceState != null) {
			useFirstScan = savedInstanceState.getBoolean(p_2.f(""));
			processedCount = savedInstanceState.getInt(RootingResult.decodeString(""));

			pendingFiles = savedInstanceState.getStringArrayList(p_2.f(""));

		} else {
			useFirstScan = getIntent().getBooleanExtra(RootingResult.decodeString(""), true);

			processedCount = 0;

			// A non-null action is taken as a single entry, and the scan stores are not read at
			// all.
			if(getIntent().getAction() != null)
			{
				Logger2.log(logTag, p_2.f("")+getIntent().getAction());

				Logger2.log(logTag, RootingResult.decodeString("")+useFirstScan);

				pendingFiles.add((String)getIntent().getAction());
			}
			else
			{
				if (useFirstScan) {
					for (String str : ScanStore.get(2).keySet())
						pendingFiles.add(str);
				} else {
					for (String str : ScanStore.get(4).keySet())
						pendingFiles.add(str);
				}
			}
		}

		// Example: saving while the third entry is shown stores 3 - 1 = 2, so the rebuilt iterator
		// starts at index 2 and returns that same entry next; a fresh start uses 0.
		fileIterator = pendingFiles.listIterator(processedCount);

		// An empty queue finishes at once without showing anything.
		if(pendingFiles != null && !pendingFiles.isEmpty())
			processNextFile();

		else {
			this.finish();
			this.overridePendingTransition(0,0);
		}
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putBoolean(RootingResult.decodeString(""), useFirstScan);
		// step back one entry so the entry currently shown is shown again after restore
		savedInstanceState.putInt(p_2.f(""), processedCount-1);
		// The list is copied into an ArrayList<String> because putStringArrayList needs that type.
		savedInstanceState.putStringArrayList(RootingResult.decodeString(""),
				new ArrayList<String>(pendingFiles));
	} 

}
