/*
 * Callback that applies a color result to a title menu button's icon through setNullableIconColor,
 * whereas the hide callback uses setIconColor.
 */
package home.listeners;

import com.alipay.android.phone.home.titlebar.TitleMenuButton;
import com.alipay.android.phone.home.util.NullableParamCallback;

/**
 * @ClassName: TitleMenuButtonShowCallback
 */
public final class TitleMenuButtonShowCallback implements NullableParamCallback {
    public TitleMenuButton titleMenuButton;

    public TitleMenuButtonShowCallback(TitleMenuButton titleMenuButton) {
        this.titleMenuButton = titleMenuButton;
    }

    @Override
    public void onResult(Object result) {
        // A null result passes the cast unchanged, and TitleMenuButton decides what a null color
        // means.
        titleMenuButton.setNullableIconColor((Integer) result);
    }
}
