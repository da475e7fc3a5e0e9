/*
 * Mutable holder for one notification's text fields, link, large and small icon bitmaps and three
 * int display settings, with strings defaulting to empty and ints to zero.
 */
package ap.ps.notification;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NotificationContent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap largeIcon;

    public String title;
    public String text;
    public String summary;
    public String url;

    public Bitmap smallIcon;

    public int showMode;
    public int importance;
    public int priority;

    public NotificationContent() {
        // When the patch proxy returns constructor code, afterSuper runs and the defaults below
        // are skipped, so the strings stay null rather than empty.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.title = "";
        this.text = "";
        this.summary = "";
        this.url = "";
        this.showMode = 0;
        this.importance = 0;
        this.priority = 0;
    }
}
