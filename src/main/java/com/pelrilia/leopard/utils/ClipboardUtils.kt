package com.pelrilia.leopard.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.util.MwLogUtil
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer
import com.pelrilia.leopard.share.sharetoken.ShareLingguangLinkParser

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ClipboardUtils {
    private const val TAG = "LP_ClipboardUtils"

    /**
     * Copies text to the clipboard.
     *
     * @param context The context used to access the clipboard.
     * @param text    The text to be copied.
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun copyToClipboard(context: Context, text: String) {
        copyToClipboardResult(context, text)
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    fun copyToClipboardResult(context: Context, text: String): Boolean {
        MwLogUtil.d(TAG, "copyToClipboard: $text")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        // The text is recorded only after setPrimaryClip, and whether or not the read-back below
        // succeeds.
        ClipboardShareLinkRecognizer.recordSelfCopiedText(text)
        val shareId = ShareLingguangLinkParser.parseShareId(text)
        MwLogUtil.d(TAG, "copyToClipboard: $text, shareId: $shareId")
        // Only a non-null, non-empty share id is recorded as a self share.
        if (!shareId.isNullOrEmpty()) {
            ClipboardShareLinkRecognizer.recordSelfShare(shareId)
        }
        // Verify the copy by reading the clipboard back
        val readBack = if (text.isEmpty()) true else readPrimaryClipText(context) == text
        MwLogUtil.d(TAG, "copyToClipboardResult: copied=$readBack, textLen=${text.length}")
        return readBack
    }

    /**
     * Gets the text from the clipboard.
     *
     * @param context The context used to access the clipboard.
     * @return The text from the clipboard or null if it cannot be obtained.
     */
    @SuppressLint("PermissionApiAndConstantDetector")
    fun getTextFromClipboard(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns null without reading when there is no primary clip.
        if (!clipboard.hasPrimaryClip()) return null
        return readPrimaryClipText(context)
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    fun readPrimaryClipText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null) {
            MwLogUtil.d(TAG, "getTextFromClipboard: $clip")
            // Only the first item is read. An item with no text, such as a URI-only item, yields
            // null.
            if (clip.itemCount > 0) {
                val item = clip.getItemAt(0)
                return item.text?.toString()
            }
        }
        return null
    }
}
