package com.pelrilia.leopard.api.component;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.api.callback.RightAvatarClickCallback;

/**
 * Leopard titleBar
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_leopard_api", BundleName="com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface ILeopardTitleBarComponent {
    /**
     * config titleBar left view
     * @param placement TextView/ImageView
     * @param drawable Image resource
     * @param title title string
     */
    void configLeft(int placement, Bitmap drawable, String title);

    /**
     * config titleBar left view listener
     */
    void configLeftClickListener(View.OnClickListener listener);

    /**
     * config titleBar centre view
     * @param placement TextView/ImageView
     * @param drawable Image resource
     * @param title title string
     */
    void configCenter(int placement, Bitmap drawable, String title);

    /**
     * config titleBar Center view listener
     */
    void configCenterClickListener(View.OnClickListener listener);

    /**
     * config titleBar right view
     * @param placement TextView/ImageView
     * @param drawable Image resource
     * @param title title string
     */
    void configRight(int placement, Bitmap drawable, String title);

    /**
     * config titleBar right view listener
     */
    void configRightClickListener(View.OnClickListener listener);

    /**
     * config titleBar right avatar view click callback
     */
    void configRightAvatarClickCallback(RightAvatarClickCallback callback);

    /**
     * Unlike getCenterImageView, these getters have no default body, so every implementation must
     * supply the left, right and centre text views and the two side image views.
     */
    TextView getLeftTextView();

    ImageView getLeftImageView();

    TextView getRightTextView();

    ImageView getRightImageView();

    TextView getCenterTextView();

    /**
     * The default returns null, so an implementation that does not override this has no centre
     * image view. Callers must check for null before touching it.
     */
    default ImageView getCenterImageView() {
        return null;
    }

    /**
     * 展示右上方头像
     * */
    void resumeRightUserAvatar();

    /**
     * 隐藏右上方头像
     * */
    void hideRightUserAvatar();

    /**
     * 展示中间标题图片
     * */
    void resumeCenterImageView();

    /**
     * 隐藏中间标题图片
     * */
    void hideCenterImageView();

    /**
     * get TitleBar View
     */
    View getTitleBarView();
}
