package ap.ps.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushLogUtils;

/**
 * Collects the image loads of a notice that has both a small image (imageInfo.text) and a large
 * one (imageInfo.url), and shows the notice once both have loaded or failed. A load is matched to
 * its image by its key, the image url, ignoring case.
 */
public final class PushNotificationManager {
    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    private PushNotificationManager() {
    }

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }

    /** loaded: the image came (drawable), else its load failed or was cancelled. */
    public void notifyWithContext(Context context, NoticeInfo info, BitmapDrawable drawable, String key, boolean loaded) {
        NotificationContent image = info.state.imageInfo;
        synchronized (info) {
            Bitmap bitmap = loaded && drawable != null ? PushImageCallback.drawableToBitmap(drawable) : null;
            if (key != null && key.equalsIgnoreCase(image.text)) {
                image.importance = loaded ? 1 : 2;
                image.largeIcon = bitmap;
            } else if (key != null && key.equalsIgnoreCase(image.url)) {
                image.priority = loaded ? 1 : 2;
                image.smallIcon = bitmap;
            } else {
                PushLogUtils.i(PushImageCallback.TAG, "notify, no image of this notice: " + key);
                return;
            }
            // The small image is loaded only when it is remote (showMode 1).
            if (image.showMode == 1 && image.importance == 0 || image.priority == 0) {
                return;
            }
        }
        new PushNoticeDisplay(context, info).showMsg(image.largeIcon);
    }

    public void notifyWithoutContext(NoticeInfo info, BitmapDrawable drawable, String key, boolean loaded) {
        notifyWithContext(PushAppUtils.getContext(), info, drawable, key, loaded);
    }
}
