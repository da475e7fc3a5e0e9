/*
 * Declares two lookups of configuration strings by key, getConfig and getSingleConfig, each
 * returning a String.
 */
package com.dalvebex.cube.platform.handler;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * CK 配置项获取接口
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKConfigHandler {

    /**
     * 获取配置
     * 
     * @param key 配置的key
     */
    String getConfig(String key);

    String getSingleConfig(String key);
}
