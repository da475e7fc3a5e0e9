/*
 * Android implementations behind ResourceLoader's load and loadFile. getResourcePlatform
 * dispatches by ResourceType: images come from a bundle's drawable resources as BitmapResource,
 * Lottie and font data are read as bytes from the application's assets, and a path is read whole
 * into a FileResource. Missing resources give null. getStringResource uses the same identifier
 * lookup as images, but for strings.
 */
package com.alipay.multiplatform.kmp.service.resource

import android.graphics.drawable.BitmapDrawable
import com.alipay.mobile.antcardsdk.util.FileUtil
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.io.InputStream

fun getImageResource(
    bundleName: String, // bundle name. e.g. shop
    packageName: String,
    resName: String // e.g. shop_tab_ic_shop.png
): BitmapResource? {
    // 读取resource获取bitmap
    val bitmapId = LauncherApplicationAgent
        .getInstance()
        .bundleContext
        .getResourcesByBundle(bundleName)
        .getIdentifier(resName, "drawable", packageName);

    // getIdentifier returns 0 when no drawable named resName exists for that package, so 0 means
    // not found.
    if (bitmapId != 0) {
        val drawable = LauncherApplicationAgent
            .getInstance()
            .bundleContext
            .getResourcesByBundle(bundleName)
            .getDrawable(bitmapId);
        // Only bitmap drawables are converted; any other drawable kind falls through to null.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                val bitmap = bitmapDrawable.bitmap;
                return BitmapResource(bitmap.asImageBitmap());
            }
        }
    }
    return null
}

fun getAssetsResource(
    bundleName: String, // bundle name. e.g. shop
    dir: String, // e.g. "images" or ""
    resName: String // e.g. shop_tab_ic_shop.png
): ByteArray? {
    try {
        // dir "images" with resName "a.json" gives "images/a.json"; an empty dir gives just
        // "a.json".
        val path = (if (dir.isNotEmpty()) "$dir/" else "") + resName;
        // Only the literal bundle name "assets" reads the application's assets; any other name
        // returns null.
        if (bundleName == "assets") {
            val inputStream: InputStream = LauncherApplicationAgent.getInstance()
                .applicationContext
                .assets
                .open(path)

            val bytes = inputStream.readBytes();
            inputStream.close()
            return bytes;
        }
    } catch (t: Throwable) {
        // Open or read failures are logged and become a null result.
        Logger.w("ResourceLoader", "getAssetsResource error.", t);
    }
    return null
}

fun getResourcePlatform(
    type: ResourceType,
    bundleName: KMPString, // bundle name. e.g. shop
    dir: KMPString, // e.g. "images"
    resName: KMPString // e.g. shop_tab_ic_shop.png
): SharedResource? {
    return when (type) {
        ResourceType.IMAGE -> getImageResource(
            bundleName.nameAndroid,
            dir.nameAndroid,
            resName.nameAndroid
        )
        // Lottie and font load only when bundleName is "assets"; a null byte array stays null.
        ResourceType.LOTTIE ->
            getAssetsResource(bundleName.nameAndroid, dir.nameAndroid, resName.nameAndroid)
                ?.let {
                    LottieResource(it)
                }
        ResourceType.FONT -> {
            getAssetsResource(bundleName.nameAndroid, dir.nameAndroid, resName.nameAndroid)?.let {
                FontResource(it)
            }
        }
        // RAW_IMAGE and FILE give null here; files go through the path overload.
        ResourceType.RAW_IMAGE -> null
        ResourceType.FILE -> null
    }
}

fun getResourcePlatform(path: String): FileResource? {
    // 这里把path当作完整的文件路径
    val bytes = FileUtil.file2ByteArr(File(path))
    // A null byte array from FileUtil becomes a null result.
    return if (bytes == null) null else FileResource(bytes);
}

fun getStringResource(
    bundleName: String, // bundle name. e.g. shop
    packageName: String,
    resName: String // e.g. shop_tab_ic_shop.png
): String? {
    // 读取resource获取string
    val bitmapId = LauncherApplicationAgent
        .getInstance()
        .bundleContext
        .getResourcesByBundle(bundleName)
        .getIdentifier(resName, "string", packageName);

    // 0 means no string with that name, giving null.
    if (bitmapId != 0) {
        return LauncherApplicationAgent
            .getInstance()
            .bundleContext
            .getResourcesByBundle(bundleName)
            .getString(bitmapId);
    }
    return null
}
