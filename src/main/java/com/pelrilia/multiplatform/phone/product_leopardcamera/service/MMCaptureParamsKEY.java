/*
 * String constants naming the keys and values of the Bundle passed to capture. Boolean-like
 * options such as KEY_USE_PATH and KEY_SHOULD_ROTATE take the strings VAL_TRUE or VAL_FALSE rather
 * than Java booleans. Some key values are camelCase, while others repeat the constant's own name,
 * and the receiver looks keys up by exact string, so a changed value breaks callers that use the
 * literal. The class holds no instance state.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCaptureParamsKEY {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 是否需要自动旋转，VAL_TRUE 或 VAL_FALSE。<br>
     */
    public static final String KEY_SHOULD_ROTATE = "shouldRotate";

    /**
     * 最大图片高度，数值形式。<br>
     */
    public static final String KEY_MAX_PIC_HEIGHT = "maxPicHeight";

    /**
     * 如果“usePath”是TRUE，则不会对bitmap作处理，返回的将是原始图片路径<br>
     */
    public static final String KEY_USE_PATH = "usePath";

    /**
     * “usePath”的值，是否使用原始图片路径，而不是cache路径
     */
    public static final String VAL_TRUE = "TRUE";
    /**
     * Counterpart of VAL_TRUE. Both are upper-case strings, so passing these constants avoids
     * mismatched spellings.
     */
    public static final String VAL_FALSE = "FALSE";
    /**
     * 拍照activity左上角的返回按钮资源id。usage： bundle.putInt(KEY_BACK_ICON_RES,
     * R.drawable.xxx);
     */
    public static final String KEY_BACK_ICON_RES = "backIconRes";

    /**
     * 业务类型
     */
    public static final String KEY_BIZ_TYPE = "bizType";

    /**
     * 是否使用新UI
     */
    public static final String KEY_ENABLE_NEW_UI = "KEY_ENABLE_NEW_UI";

    /**
     * 是否展示闪光灯
     */
    public static final String KEY_ENABLE_FLASH_SWITCH = "KEY_ENABLE_FLASH_SWITCH";

    /**
     * 是否强制关闭闪光灯
     */
    public static final String KEY_FORCE_FLASH_OFF = "KEY_FORCE_FLASH_OFF";

    /**
     * CAMERA_ACTION设置 bundleKey
     */
    public static final String KEY_CAMERA_ACTION = "KEY_CAMERA_ACTION";

    /**
     * CAMERA_TAB_CONFIG 设置 bundleKey
     */
    public static final String KEY_CAMERA_TAB_CONFIG = "KEY_CAMERA_TAB_CONFIG";

    /**
     * Instances carry nothing, since every member other than the patch hook is a static constant.
     */
    public MMCaptureParamsKEY() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
