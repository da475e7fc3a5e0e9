package com.dalvebex.cube.platform.handler;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 容器外部命令传送
 * <p>
 * 引擎-->容器
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKExternalCommonHandler {

    /**
     * 容器传递bundle内assets下所有文件名<br>
     *
     * @return assets下所有文件名列表
     */
    String[] getAssetFileNameList();

    /**
     * Clib标签占位信息确定
     * 
     */
    float[] getExternalSize(Object externalData, Map<String, String> mStyles, Map<String, Object> mAttrs,
            int desireWidth, int desireHeight);

    /**
     * 预取的数据
     * 
     */
    Map<String, String> getPrefetchData();

    /**
     * 根据文件名读取asset文件内容
     *
     * @return byte[]
     */
    byte[] readAssetFile(String fileName);
}
