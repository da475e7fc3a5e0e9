package com.pelrilia.leopard.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.File

/**
 * The outside apps a share can go to, and the system-level helpers the share panels use: whether
 * a channel's app is installed, handing text or an image to an app or to the system chooser, and
 * turning between content Uris and file paths.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object ShareHelper {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareHelper")

    /**
     * channelName is the name the share link's sharemedium parameter and the exclude lists use;
     * packageName is empty for channels that need no app.
     */
    enum class Channel(val channelName: String, val displayName: String, val packageName: String, val iconRes: Int) {
        WECHAT("wechat", "微信", "com.tencent.mm", R.drawable.icon_share_wechat),
        QQ("qq", "QQ", "com.tencent.mobileqq", R.drawable.icon_share_qq),
        QQ_SPACE("qzone", "QQ空间", "com.tencent.mobileqq", R.drawable.icon_share_qq_zone),
        WEIBO("weibo", "微博", "com.sina.weibo", R.drawable.icon_share_weibo),
        DINGTALK("dingtalk", "钉钉", "com.alibaba.android.rimet", R.drawable.icon_share_dingding),
        FEISHU("feishu", "飞书", "com.ss.android.lark", R.drawable.icon_share_feishu),
        XHS("xhs", "小红书", "com.xingin.xhs", R.drawable.icon_share_xhs),
        XIANYU("xianyu", "闲鱼", "com.taobao.idlefish", R.drawable.icon_share_more),
        SYSTEM("system", "更多", "", R.drawable.icon_share_more),
        OTHERS("others", "", "", R.drawable.icon_share_more)
    }

    fun isAppInstalled(context: Context, channel: Channel): Boolean {
        if (channel.packageName.isEmpty()) return true
        return try {
            context.packageManager.getPackageInfo(channel.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** The value of the share link's sharemedium parameter for the channel. */
    fun mapChannelToShareMedium(channel: Channel): String = channel.channelName

    /** Sends text to the channel's app; false when the app is missing or cannot take it. */
    fun shareText(context: Context, text: String, channel: Channel): Boolean {
        if (!isAppInstalled(context, channel)) return false
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (channel.packageName.isNotEmpty()) intent.setPackage(channel.packageName)
        return startShare(context, intent)
    }

    fun shareTextWithSystemPanel(context: Context, text: String, title: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        return startShare(context, Intent.createChooser(intent, title))
    }

    fun shareImageWithSystemPanel(context: Context, uri: Uri, title: String): Boolean {
        val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return startShare(context, Intent.createChooser(intent, title))
    }

    private fun startShare(context: Context, intent: Intent): Boolean {
        return try {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            logger.error("startShare error", e)
            false
        }
    }

    /** The file behind a file or media store Uri; null when it has none. */
    fun uriToFilePath(context: Context, uri: Uri): String? {
        if ("file" == uri.scheme) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } catch (e: Exception) {
            logger.error("uriToFilePath error", e)
            null
        }
    }

    /** A Uri for a path relative to the public pictures folder, where shared images are saved. */
    fun filePathToUri(context: Context, relativePath: String): Uri {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), relativePath)
        return Uri.fromFile(file)
    }
}
