/*
 * Supplies the content view for an important-notification display and logs each lifecycle callback
 * it receives. onCreateView builds a plain black frame holding one button. The button's clicks go
 * to a PushDialogClickListener built with this view and the code 2. The view is created from the
 * push app's application context, not from an activity. Every callback first gives the static
 * patch redirect a chance to handle the call.
 */
package app.push.notice;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.rome.pushservice.ImportantNotificationService;
import com.alipay.mobile.rome.pushservice.app.PushApp;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;

import java.util.Map;

import ap.ps.notification.PushDialogClickListener;

public final class ImportantNotificationView implements IShowImportantNotificationCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushApp pushApp;
    public ImportantNotificationService notificationService;

    public ImportantNotificationView(PushApp pushApp, ImportantNotificationService importantNotificationService) {
        // If patched constructor code is returned, it completes setup and both fields stay
        // unassigned.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{pushApp, importantNotificationService});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.pushApp = pushApp;
        this.notificationService = importantNotificationService;
    }

    @Override // com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback
    public final View onCreateView(int i, Map map) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, map, int.class, Map.class, View.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        LogCatLog.d("Push_PushApp", "onCreateView: style=" + i + ",extParams=" + map);
        // Style 1 fills the height, other styles wrap content
        int i2 = i == 1 ? -1 : -2;
        Application applicationContext = this.pushApp.getMicroApplicationContext().getApplicationContext();
        FrameLayout frameLayout = new FrameLayout(applicationContext);
        // Width is always MATCH_PARENT (-1); height comes from i2, so style 2 gives a frame only
        // as tall as its button.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, i2);
        // 17 is Gravity.CENTER. As layout gravity it centers the frame within a FrameLayout
        // parent; it does not center the button inside the frame.
        layoutParams.gravity = 17;
        frameLayout.setLayoutParams(layoutParams);
        // -16777216 is 0xFF000000, opaque black.
        frameLayout.setBackgroundColor(-16777216);
        Button button = new Button(applicationContext);
        button.setText("关闭重要通知");
        button.setOnClickListener(new PushDialogClickListener(this, 2));
        // The button is added without its own layout params, so it wraps its text and sits at the
        // frame's top-left.
        frameLayout.addView(button);
        return frameLayout;
    }

    @Override // com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback
    public final void onDestroyView() {
        // Only logs; the view built in onCreateView holds no resources to release here.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            LogCatLog.i("Push_PushApp", "onDestroyView");
        }
    }

    @Override // com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback
    public final boolean onFullScreenActivityBackPressed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LogCatLog.i("Push_PushApp", "onFullScreenActivityBackPressed: ");
        // Returns false after logging; nothing else happens on back press here.
        return false;
    }

    @Override // com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback
    public final void onShowView() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", void.class).isSupported) {
            LogCatLog.i("Push_PushApp", "onShowView");
        }
    }
}
