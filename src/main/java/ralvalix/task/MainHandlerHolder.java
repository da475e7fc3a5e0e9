/*
 * One shared main-looper Handler, created at class initialization and used to post work to the
 * main thread.
 */
package ralvalix.task;

import android.os.Handler;
import android.os.Looper;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class MainHandlerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
