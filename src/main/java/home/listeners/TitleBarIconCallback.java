/*
 * Callback that takes a color result and passes it, cast to Integer, to the title bar's foreground
 * color setter.
 */
package home.listeners;

import com.alipay.android.phone.home.titlebar.TitleBar;
import com.alipay.android.phone.home.util.NullableParamCallback;

/**
 * @ClassName: TitleBarIconCallback
 */
public final class TitleBarIconCallback implements NullableParamCallback {
    public TitleBar titleBar;

    public TitleBarIconCallback(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer, or the cast throws.
        titleBar.applyForegroundColor((Integer) result);
    }
}
