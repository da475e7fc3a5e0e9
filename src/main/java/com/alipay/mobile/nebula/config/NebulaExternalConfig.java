package com.alipay.mobile.nebula.config;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;

import java.util.List;

/** The program's table of JS-bridge extensions and H5 plug-ins; the H5 service reads getPlugins. */
public abstract class NebulaExternalConfig {
    public abstract List<ExtensionMetaInfo> getExtensions();

    public abstract List<H5PluginConfig> getPlugins();
}
