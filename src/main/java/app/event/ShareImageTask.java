/*
 * Background task that downloads the image at ActivityEventDetail.imageUrl and decodes it into the
 * activity's thumbnail bitmap; its post step builds Facebook photo share content from that bitmap.
 * The download step writes the thumbnail and the post step reads it, so the post step does nothing
 * while the thumbnail is null.
 */
package app.event;

import android.graphics.BitmapFactory;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.common.util.concurrent.h0_2;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.util.ThreadTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ShareImageTask extends ThreadTask {
    public final ActivityEventDetail detail;

    public ShareImageTask(ActivityEventDetail activityEventDetail) {
        this.detail = activityEventDetail;
    }

    @Override
    public final void onPostExecute() {
        ActivityEventDetail activityEventDetail = this.detail;
        if (activityEventDetail.thumbnail != null) {
            // The photo is built from the bitmap and copied with readFrom into the content
            // builder; the finished content goes to the UI thread together with this task.
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(activityEventDetail.thumbnail).build();
            SharePhotoContent.Builder sharePhotoContent = new SharePhotoContent.Builder();
            sharePhotoContent.addPhoto(new SharePhoto.Builder().readFrom(sharePhoto).build());
            activityEventDetail.runOnUiThread(new h0_2(this, 9, sharePhotoContent.build(), false));
        }
    }

    @Override
    public final void doInBackground() {
        ActivityEventDetail activityEventDetail = this.detail;
        InputStream inputStream = null;
        try {
            inputStream = new URL(activityEventDetail.imageUrl).openStream();
            // decodeStream returns null for data it cannot decode, which also leaves no usable
            // thumbnail.
            activityEventDetail.thumbnail = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ignored) {
            // a failed download leaves the thumbnail unset
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
    }
}
