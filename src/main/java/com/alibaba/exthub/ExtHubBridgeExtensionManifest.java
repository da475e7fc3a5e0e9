package com.alibaba.exthub;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;

import java.util.List;

/** One JS-API bridge extension a manifest declares: its registry entry, and whether it was built raw (makeRaw). */
public class ExtHubBridgeExtensionManifest {
    public boolean isRawType;
    public ExtensionMetaInfo extensionMetaInfo;

    /** A lazily loaded bridge extension of the Service scope answering the given actions. */
    public static ExtHubBridgeExtensionManifest makeRaw(String bundleName, String className, List<String> actions) {
        return make(bundleName, className, actions, "Service");
    }

    /** A lazily loaded bridge extension of the given node scope (App, Page, ...) answering the given actions. */
    public static ExtHubBridgeExtensionManifest makeRaw(String bundleName, String className, List<String> actions, Class<?> scope) {
        return make(bundleName, className, actions, scope.getSimpleName());
    }

    private static ExtHubBridgeExtensionManifest make(String bundleName, String className, List<String> actions, String scope) {
        ExtHubBridgeExtensionManifest manifest = new ExtHubBridgeExtensionManifest();
        manifest.isRawType = true;
        manifest.extensionMetaInfo = new ExtensionMetaInfo(bundleName, className, TextUtils.join("|", actions), scope, "bridge", true);
        return manifest;
    }
}
