/*
 * Sends the media-publishing bundle's trace logs under "MediaFile_" plus a tag. An instance adds
 * the prefix once in its constructor and passes that tag on every call, while the static D adds it
 * on each call, so both reach the same tag for one name.
 */
package com.alipay.mobile.middle.fbutils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Media-publishing bundle logging: an instance logs under "MediaFile_" plus its tag.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-product_mediafileeditor", Product = "拍呗")
public class BundleLogger {
    private static final String PREFIX = "MediaFile_";
    private final String tag;

    public BundleLogger(String tag) {
        // getLogger("ToolUtils") thus logs under "MediaFile_ToolUtils"; the level methods pass tag
        // unchanged and must not prefix it again.
        this.tag = PREFIX + tag;
    }

    public static BundleLogger getLogger(String tag) {
        return new BundleLogger(tag);
    }

    public static void D(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public void d(String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public void i(String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public void w(String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public void e(String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Hands the throwable itself to the trace logger rather than a message string.
     */
    public void e(Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, t);
    }
}
