/*
 * Background task with two modes, each working on a worker thread in doInBackground and reporting
 * in onPostExecute through the shared payload field. The ActivityIntro mode runs the AppIron check
 * and then either advances setup or shows a failure dialog. The event-detail mode downloads an
 * image URL into the app's files directory and shares it through a send intent limited to one
 * package. payload starts as the input (null or the URL) and is replaced by any exception, which
 * onPostExecute tests to choose its path.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.barun.appiron.android.AppIron;
import com.barun.appiron.android.AppIronException;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.util.ThreadTask;
import app.zalbenix.config.Utility;
import app.dialog.CommonDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PhotoTask extends ThreadTask {
    public final int kind;
    public final HceBaseActivity activity;
    public Serializable payload;

    public PhotoTask(ActivityIntro intro) {
        this.kind = 0;
        this.activity = intro;
        this.payload = null;
    }

    public PhotoTask(ActivityEventDetail detail, String url) {
        super();
        this.kind = 1;
        this.activity = detail;
        this.payload = url;
    }

    @Override
    public final void doInBackground() {
        switch (kind) {
            case 0 -> {
                try {
                    Context context = ((ActivityIntro) activity).getApplicationContext();
                    AppIron instance;
                    // The shared AppIron instance is created lazily under the class lock, so
                    // concurrent callers all get the one object stored in AppIron.g.
                    synchronized (AppIron.class) {
                        if (AppIron.g == null) {
                            AppIron.g = new AppIron(context);
                        }
                        instance = AppIron.g;
                    }
                    instance.a();
                } catch (AppIronException exception) {
                    // Only AppIronException is kept; onPostExecute reads a payload still null as
                    // success.
                    payload = exception;
                }
            }
            default -> {
                Date now = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.KOREA);
                String timestamp = String.valueOf(formatter.format(now));
                ActivityEventDetail eventDetail = (ActivityEventDetail) activity;
                // The timestamp is stored on the activity because onPostExecute rebuilds the same
                // files/<timestamp>.jpg path from extraText; both steps must see the same value.
                eventDetail.extraText = timestamp;
                String url = (String) payload;
                File file = new File(eventDetail.getFilesDir(), eventDetail.extraText);
                file.exists();
                String filePath = eventDetail.getFilesDir() + "/" + eventDetail.extraText + ".jpg";
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    URL urlObj = new URL(url);
                    connection = (HttpURLConnection) urlObj.openConnection();
                    // Copies in 8 KB chunks; the loop ends when read returns 0 or -1.
                    byte[] buffer = new byte[8192];
                    inputStream = connection.getInputStream();
                    File saveFile = new File(filePath);
                    outputStream = new FileOutputStream(saveFile);
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (Exception e) {
                    // The download failure is kept in `payload` so onPostExecute shows the error
                    // instead of sharing the file.
                    payload = e;
                } finally {
                    // Close failures are swallowed, so onPostExecute still tries to share whatever
                    // file is at the path.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    private void initState() {
        // No-op
    }

    private void cleanup() {
        // No-op
    }

    @Override
    public final void onPostExecute() {
        switch (kind) {
            case 0 -> {
                AppIronException exception = (AppIronException) payload;
                ActivityIntro intro = (ActivityIntro) activity;
                intro.getClass();
                // Success moves setup on; on failure, simState "Y" picks one string resource plus
                // "(", any other value another resource plus a fixed Korean sentence and "(", and
                // the exception's a field and ")" close the message.
                if (exception == null) {
                    intro.advanceSetupStep();
                } else {
                    String failMessage = !"Y".equals(PlateApplication.simState)
                        ? intro.getString(2132017477) + " 앱을 재실행하여 주시기 바랍니다.("
                        : intro.getString(2132017684) + "(";
                    String message = failMessage + exception.a + ")";
                    intro.showFailDialog(message);
                }
            }
            default -> {
                String filePath = ((ActivityEventDetail) activity).getFilesDir() + "/" + ((ActivityEventDetail) activity).extraText + ".jpg";
                try {
                    // Rethrowing a stored download failure sends it to the catch, where its dialog
                    // message differs from that of a failure during sharing.
                    if (payload instanceof Exception) {
                        throw (Exception) payload;
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    File file = new File(filePath);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) { // VERSION_CODES.N
                        uri = FileProvider.getUriForFile(((ActivityEventDetail) activity), ((ActivityEventDetail) activity).getApplicationContext().getPackageName() + ".provider", file);
                        shareIntent.addFlags(1);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Limiting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that package is absent, and the catch turns
                    // this into the error dialog.
                    shareIntent.setPackage("com.instagram.android");
                    ((ActivityEventDetail) activity).startActivity(shareIntent);
                } catch (Exception ex) {
                    Utility.logError("test : e : " + ex.getMessage());
                    // Chooses the message by cause: one resource when payload holds the download
                    // exception, another when sharing failed; title and button come from fixed
                    // resources.
                    String errorMessage = ((ActivityEventDetail) activity).getString(payload instanceof Exception ? 2132017394 : 2132017375);
                    CommonDialog dialog = new CommonDialog((ActivityEventDetail) activity,
                        ((ActivityEventDetail) activity).getString(2132017434),
                        errorMessage,
                        null,
                        ((ActivityEventDetail) activity).getString(2132017350),
                        new MultiCallback((ActivityEventDetail) activity));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            default -> {
            }
        }
    }
}
