/*
 * Single-method factory contract that turns a Context into a new Android View, leaving the choice
 * of view class and its initial setup to each implementation.
 */
package com.dalvebex.cube.cubecore.component;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface CKComponentConstructor {
    /**
     * 创建View
     *
     * @param context 上下文
     * @return 将要添加的View
     */
    View createView(Context context);
}
