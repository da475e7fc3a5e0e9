/*
 * Callback that applies a color result to a title menu button's icon through setIconColor, unlike
 * the show callback, which uses the nullable setter.
 */
package home.listeners;

import com.alipay.android.phone.home.titlebar.TitleMenuButton;
import com.alipay.android.phone.home.util.NullableParamCallback;

/**
 * @ClassName: TitleMenuButtonHideCallback
 */
public final class TitleMenuButtonHideCallback implements NullableParamCallback {
    public TitleMenuButton titleMenuButton;

    public TitleMenuButtonHideCallback(TitleMenuButton titleMenuButton) {
        this.titleMenuButton = titleMenuButton;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an Integer, or the cast throws.
        titleMenuButton.setIconColor((Integer) result);
    }
}
