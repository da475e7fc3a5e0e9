package com.dalvebex.cube.platform.handler;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 容器基础能力-图片处理能力
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKImageHandler {

    /**
     * 传递参数时的应用唯一标识
     */
    String PARAM_KEY_APP_INSTANCE = "PARAM_KEY_APP_INSTANCE";

    /**
     * 传递参数时的页面唯一标识
     */
    String PARAM_KEY_PAGE_INSTANCE = "PARAM_KEY_PAGE_INSTANCE";

    /**
     * 传递参数时的页面打开参数
     */
    String PARAM_KEY_PAGE_INSTANCE_OPTION = "PARAM_KEY_PAGE_INSTANCE_OPTION";

    /**
     * 加载网络图片监听器
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
    interface LoadImageListener {
        /**
         * 请求bitmap失败
         * 
         * @param exception 异常
         */
        void onBitmapFailed(Exception exception);

        /**
         * 请求并且加载Bitmap成功
         * 
         * @param bitmap 图片
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * 网络图片加载接口
     *
     * @param imageUrl 网络图片路径
     * @param width 图片宽
     * @param height 图片高
     * @param options 扩展参数
     * @param loadImageListener 监听器
     * @return 加载图请求唯一标识
     */
    String loadImage(String imageUrl, int width, int height, Map<String, Object> options,
            LoadImageListener loadImageListener);

    /**
     * 取消网络图片加载
     *
     * @param loadImageId 加载图请求唯一标识
     */
    void cancel(String loadImageId);
}
