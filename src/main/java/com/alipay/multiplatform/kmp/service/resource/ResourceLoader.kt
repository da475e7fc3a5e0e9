package com.alipay.multiplatform.kmp.service.resource

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架",
    BundleName = "multiplatform-common-kmp_framework_compose")
class ResourceLoader {

    companion object {
        const val TAG = "ResourceLoader"

        /**
         * Load resource according to its source type.
         * @param type: type of resource. Refer to ResourceType for details.
         * @param bundleName: name of bundle.
         * @param dir: directory under assets. e.g. assets's "images" folder, or "" for root directory.
         * @param resName: name of resource file, EXCLUDING its directory path.
         * @return A SharedResource. E.g. BitmapResource, LottieResource or FontResource
         */
        fun load(
            type: ResourceType,
            bundleName: KMPString, // bundle name. e.g. shop
            dir: KMPString, // e.g. "images" or ""
            resName: KMPString // e.g. shop_tab_ic_shop.png
        ): SharedResource? {
            // Delegates to the platform getResourcePlatform; null means the resource was not
            // found, could not be read, or its type is not loaded on this platform.
            return getResourcePlatform(type, bundleName, dir, resName)
        }


        /**
         * Load file as resource.
         * @param path: path of file
         * @return FileResource
         */
        fun loadFile(path: String): FileResource? {
            // The path is used as a complete file path, not one relative to a bundle or assets;
            // null when the file yields no bytes.
            return getResourcePlatform(path)
        }
    }
}
