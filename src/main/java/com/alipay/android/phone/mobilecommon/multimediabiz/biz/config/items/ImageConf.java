/*
 * Holds tunable switches and limits for image decoding, compression, caching and reporting, filled
 * from JSON whose short keys are bound to fields by fastjson @JSONField names. Most settings are
 * int flags read through boolean getters that return true only when the value is exactly 1. Two
 * getters return the raw int, and two take a business code and ask a ListConf. Defaults come first
 * from field initializers and then from the constructor body, some depending on the Android API
 * level or debug mode. Every method first offers the call to the patch hook and runs its own body
 * only when the hook is unset or does not report the call as supported.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.config.items;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xmedia.apmutils.config.BaseConfig;
import com.alipay.xmedia.common.biz.utils.AppUtils;

import java.util.Arrays;

/**
 * A JSON payload that carries a key overwrites the default of the field bound to it. updateTime
 * from BaseConfig is the only superclass method overridden here.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilecommon-multimediabiz" ,ExportJarName = "unknown", Level = "product", Product = ":android-phone-mobilecommon-multimediabiz")
public class ImageConf extends BaseConfig {
    // Hot-patch hook; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect patchRedirect;
    @JSONField(name = "cdo")
    public int checkDecodeOratation = 1;
    /**
     * Set by calling the instance method genDefaultFilters after the superclass constructor and
     * before the constructor body, so it is filled even when the patched constructor path returns
     * early.
     */
    @JSONField(name = "idf")
    public ImageDecodeFilter[] imageDecodeFilters = genDefaultFilters();
    @JSONField(name = "dui")
    public int decodeUnknownImageInfo = 0;
    @JSONField(name = "hdtn")
    public int hevcDecodeThreadNum = 2;
    @JSONField(name = "hdto")
    public int hevcDecodeTimeout = 0;
    /**
     * Has no initializer; the constructor body sets it to 80 MiB on API 29 and up, else 90 MiB.
     */
    @JSONField(name = "mbs")
    public long maxBitmapSize;
    @JSONField(name = "hds")
    public int heicDecodeSwitch;
    @JSONField(name = "hsds")
    public int heicSysDecodeSwitch;
    @JSONField(name = "duf")
    public int deleteUnknownFormat;
    /**
     * Defaults to a one-element array created in the constructor body, so it stays null if the
     * patched constructor path returns early.
     */
    @JSONField(name = "dfs")
    public int[] deleteFormats;
    @JSONField(name = "vuf")
    public int verifyUnknownFormat;
    @JSONField(name = "dquf")
    public int delQueryUnknownFormat;
    /**
     * Like deleteFormats, this gets its one-element default only from the constructor body.
     */
    @JSONField(name = "dhb")
    public String[] displayHighBiz;

    /**
     * True only when cdo equals 1. The initializer makes it true by default, and a payload value
     * such as 2 or -1 turns it off just as 0 does.
     */
    public boolean isCheckDecodeOratation() {
        if (patchRedirect != null) {
            // Each method passes its own hook id; across this class the ids run from "0" to "45"
            // with none repeated. The expected return type is passed along so the hook result can
            // be cast back.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "29", boolean.class);
            // If the hook is set but does not report support, control falls through to the local
            // body.
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == checkDecodeOratation;
    }

    /**
     * Read directly as a public field; this class has no accessor for it.
     */
    @JSONField(name = "dbs")
    public String[] decodeBlackSuffix = {".mp4"};
    @JSONField(name = "pewde")
    public int sParseExifWhileDecodeError = 0;
    /**
     * Each instance gets its own AhpConf unless a payload replaces it.
     */
    @JSONField(name = "ahp")
    public AhpConf ahp = new AhpConf();
    @JSONField(name = "convertAhpToPng")
    public int convertAhpToPng;

    /**
     * Reads the int field of the same name declared further down. Java keeps fields and methods in
     * separate namespaces, so the identical names do not clash.
     */
    public boolean ccdnOriginalCacheKeyOpt() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == ccdnOriginalCacheKeyOpt;
    }

    /**
     * Builds a fresh one-element array on every call, holding a filter with width 5000, height
     * 5000 and format 1. Because the field initializer calls it, a patched version runs on an
     * object whose constructor body has not executed yet.
     */
    public ImageDecodeFilter[] genDefaultFilters() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "26", ImageDecodeFilter[].class);
            if (proxyResult.isSupported) {
                return (ImageDecodeFilter[]) proxyResult.result;
            }
        }
        ImageDecodeFilter []filters = new ImageDecodeFilter[1];
        ImageDecodeFilter filter1 = new ImageDecodeFilter();
        filter1.height = 5000;
        filter1.width = 5000;
        filter1.format = 1;
        filters[0] = filter1;
        return filters;
    }

    /**
     * The initializer sets dui to 0, so this is false unless a payload sends exactly 1.
     */
    public boolean isDecodeUnknownImageInfo() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "30", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == decodeUnknownImageInfo;
    }

    /**
     * Defaults to false: the constructor body sets the flag to 0.
     */
    public boolean deleteUnknownFormat() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "20", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == deleteUnknownFormat;
    }

    /**
     * Defaults to true from the constructor body. If the patched constructor path returns early,
     * the field stays 0 and this returns false.
     */
    public boolean heicDecodeSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "27", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == heicDecodeSwitch;
    }

    /**
     * Same default and early-return behavior as heicDecodeSwitch.
     */
    public boolean heicSysDecodeSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "28", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == heicSysDecodeSwitch;
    }

    /**
     * Defaults to true from the constructor body.
     */
    public boolean verifyUnknownFormat() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "45", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == verifyUnknownFormat;
    }

    /**
     * Defaults to false from the constructor body.
     */
    public boolean delQueryUnknownFormat() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "19", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == delQueryUnknownFormat;
    }

    /**
     * Reports only cdo, idf and dui. Arrays.toString prints "null" for a null filter array instead
     * of throwing.
     */
    @Override
    public String toString() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "43", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "ImageConf{" +
                "cdo=" + checkDecodeOratation + "idf=" + Arrays.toString(imageDecodeFilters) +
                "dui=" + decodeUnknownImageInfo +
                '}';
    }

    /**
     * Initialized to 1, so isNeedCheckImageWithAdnHeight below is true by default.
     */
    @JSONField(name = "ciwh")
    public int checkImageWidthHeight = 1;
    @JSONField(name = "hdcs")
    public int hevcDecodeColorSpace = 0;
    /**
     * Reads sParseExifWhileDecodeError, an instance field despite its prefix, which starts at 0
     * and so yields false.
     */
    public boolean isParseExifWhileDecodeError() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "32", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == sParseExifWhileDecodeError;
    }
    /**
     * No getter here; readers use the public field, which starts at 1.
     */
    @JSONField(name = "ahpopt")
    public int ahpOptSwitch = 1;
    public boolean isNeedCheckImageWithAdnHeight() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "31", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == checkImageWidthHeight;
    }

    /**
     * Adds only the patch hook around BaseConfig.updateTime. When the hook reports support, the
     * superclass method is not called at all.
     */
    @Override
    public void updateTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "44", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.updateTime();
    }
    @JSONField(name = "rsr")
    public int reportSampleRate = 1000;
    /**
     * 10 * 1000 evaluates to 10000; no accessor exists, so readers take the field directly.
     */
    @JSONField(name = "rd")
    public int reportDelay = 10 * 1000;
    /**
     * Reads checkApngSwitch, declared just below; its initializer of 1 makes this true by default.
     */
    public boolean checkApng() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "2", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == checkApngSwitch;
    }
    @JSONField(name = "capng")
    public int checkApngSwitch = 1;
    /**
     * checkAwebpSwitch starts at 0, so this is false unless a payload sends 1.
     */
    public boolean checkAwebp() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "3", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == checkAwebpSwitch;
    }
    @JSONField(name = "cawebp")
    public int checkAwebpSwitch = 0;
    @JSONField(name = "mah")
    public int maxApngHead = 2046;
    @JSONField(name = "nbi")
    public int needBigImageReport = 0;
    /**
     * Read through compressImageColorOpt, which is true by default because of this initializer.
     */
    @JSONField(name = "cco")
    public int compressColorOpt = 1;
    /**
     * This field and the next four have no initializer. The constructor body sets d2s 1, c2s 1,
     * c3s 0, cmopt 1 and ucs 1, and all of them stay 0 if that body is skipped.
     */
    @JSONField(name = "d2s")
    public int decompress2Switch;
    @JSONField(name = "c2s")
    public int compress2Switch;
    @JSONField(name = "c3s")
    public int compress3Switch;
    @JSONField(name = "cmopt")
    public int convertMemOpt;
    @JSONField(name = "ucs")
    public int useCacheSwitch;
    /**
     * Starts null and receives its string default only in the constructor body.
     */
    @JSONField(name = "crc")
    public String crcHeader;

    public boolean compressImageColorOpt() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "8", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compressColorOpt;
    }

    public boolean compress2Switch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "6", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compress2Switch;
    }

    public boolean checkUseCache() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == useCacheSwitch;
    }

    public boolean compress3Switch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "7", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compress3Switch;
    }

    /**
     * needBigImageReport starts at 0, so this is false by default.
     */
    public boolean needBigImageReportData() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "33", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return needBigImageReport == 1;
    }
    
    /**
     * The fields from here to oifti get their defaults only in the constructor body. Several of
     * those defaults depend on the API level or on AppUtils.isDebug.
     */
    @JSONField(name = "ebcc")
    public int enableBitmapColorConfig;
    @JSONField(name = "dcer")
    public int decodeErrRetry;
    @JSONField(name = "dceris")
    public int decodeErrRetryIgnoreSize;
    @JSONField(name = "pad")
    public int preferAnimData;
    @JSONField(name = "odf")
    public int outDataFormat;
    @JSONField(name = "dli")
    public int decodeLargeImage;
    @JSONField(name = "oifli")
    public int optIoForLocalImage;
    @JSONField(name = "oifld")
    public int optIoForLocalDebug;
    @JSONField(name = "oifti")
    public int optIoForThumbnailmage;

    /**
     * When the patch hook supplies a ConstructorCode, afterSuper runs and the constructor returns
     * before any assignment below. Fields set only here then keep Java defaults: 0 for ints and
     * the long, null for arrays, String and ListConf. Field initializers such as cdo = 1 and the
     * filter array have already run by that point.
     */
    public ImageConf() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Example: on API 29 and up, 80 * 1024 * 1024 = 83,886,080; below it, 90 * 1024 * 1024 =
        // 94,371,840. Both products fit in int before widening to long.
        maxBitmapSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 80 * 1024 * 1024 : 90 * 1024 * 1024;
        heicDecodeSwitch = 1;
        heicSysDecodeSwitch = 1;
        deleteUnknownFormat = 0;
        deleteFormats = new int[]{6};
        verifyUnknownFormat = 1;
        delQueryUnknownFormat = 0;
        displayHighBiz = new String[]{"wallet_home"};
        convertAhpToPng = 1;
        decompress2Switch = 1;
        compress2Switch = 1;
        compress3Switch = 0;
        convertMemOpt = 1;
        useCacheSwitch = 1;
        crcHeader = "x-content-crc";
        enableBitmapColorConfig = 0;

        decodeErrRetry = 1;
        // Follows the build type: 1 in debug builds, 0 otherwise, so decodeErrRetryIgnoreSize() is
        // true only in debug unless a payload overrides it.
        decodeErrRetryIgnoreSize = AppUtils.isDebug() ? 1 : 0;
        preferAnimData = 1;
        outDataFormat = 1;
        // Turns decodeLargeImage on for API 29 and up, using the same cut-off as maxBitmapSize.
        decodeLargeImage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 1 : 0;

        // API level 33 is written as a literal; both IO flags here turn on from that level up.
        optIoForLocalImage = Build.VERSION.SDK_INT >= 33 ? 1: 0;
        optIoForLocalDebug = 0;
        optIoForThumbnailmage = Build.VERSION.SDK_INT >= 33?1:  0;
        // All field initializers, wherever they are declared, run before this body, so these
        // assignments would win over one. The fields set from here down are declared later in the
        // class and have no initializers.
        compositeRetainAlpha = 1;
        compressRetainExif = 0;
        compressRetainAlpha = 1;
        compressOptBizs = new String[]{"YOUR_APP_ID"};
        decodeInSampleMaxScaleSize = 640;
        apmOriginalCacheKeyOpt = 1;
        ccdnOriginalCacheKeyOpt = 1;
        // Each generator call builds a new ListConf, so instances never share these lists. A
        // patched generator may return anything, including null, which the two list checks below
        // treat as false.
        verifyImgCacheList = genDefCheckCacheList();
        syncCoverOrinCacheList = genDefSyncCoverCacheList();
        enableAspect = 1;
        degradeDecodePng = 1;
        imageDecodeReport = 1;
        extractZoomOpt = 1;
    }

    public boolean decompress2Switch() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "17", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == decompress2Switch;
    }

    public boolean enableBitmapColorConfig() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "22", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == enableBitmapColorConfig;
    }

    public boolean decodeErrRetry() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "13", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == decodeErrRetry;
    }

    public boolean decodeErrRetryIgnoreSize() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "14", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == decodeErrRetryIgnoreSize;
    }

    public boolean preferAnimData() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "42", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == preferAnimData;
    }

    public boolean outDataFormat() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "41", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == outDataFormat;
    }

    public boolean decodeLargeImage() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "16", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == decodeLargeImage;
    }

    public boolean optIoForLocalImage(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "38", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == optIoForLocalImage;
    }
    /**
     * Returns the stored int unchanged instead of testing it against 1, so values other than 0 and
     * 1 reach the caller. It defaults to 0.
     */
    public int optIoForLocalDebug(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "37", int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        return optIoForLocalDebug;
    }

    public boolean optIoForThumbnailmage(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "39", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == optIoForThumbnailmage;
    }

    /**
     * convertAhpToPng gets its default of 1 from the constructor body, so this is true by default.
     */
    public boolean convertAhpToPng() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "11", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == convertAhpToPng;
    }

    public boolean convertMemOpt() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "12", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == convertMemOpt;
    }

    @JSONField(name = "cpsta")
    public int compositeRetainAlpha;

    /**
     * Defaults to true; compressRetainExif below defaults to false and compressRetainAlpha to
     * true, all from the constructor body.
     */
    public boolean compositeRetainAlpha() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "5", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compositeRetainAlpha;
    }

    @JSONField(name = "cpste")
    public int compressRetainExif;

    public boolean compressRetainExif() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "10", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compressRetainExif;
    }
    @JSONField(name = "cprta")
    public int compressRetainAlpha;

    public boolean compressRetainAlpha() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "9", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == compressRetainAlpha;
    }
    /**
     * Read directly as a public field; this class has no accessor for it.
     */
    @JSONField(name = "cpob")
    public String[] compressOptBizs;

    @JSONField(name = "dismss")
    public int decodeInSampleMaxScaleSize;

    /**
     * Returns the raw size, 640 by default, rather than a flag.
     */
    public int decodeInSampleMaxScaleSize() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "15", int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        return decodeInSampleMaxScaleSize;
    }
    @JSONField(name = "ocko")
    public int apmOriginalCacheKeyOpt;

    /**
     * Reads apmOriginalCacheKeyOpt, which is bound to key "ocko", while ccdnOriginalCacheKeyOpt()
     * reads the separate "ccdnocko" field. Both default to 1.
     */
    public boolean originalCacheKeyOpt() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "40", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == apmOriginalCacheKeyOpt;
    }
    @JSONField(name = "ccdnocko")
    public int ccdnOriginalCacheKeyOpt;

    /**
     * Consulted by needCheckImgCache; its default comes from genDefCheckCacheList.
     */
    @JSONField(name = "vicl")
    public ListConf verifyImgCacheList;

    /**
     * Consulted by needSyncCoverOrinCache; its default comes from genDefSyncCoverCacheList.
     */
    @JSONField(name = "scocl")
    public ListConf syncCoverOrinCacheList;

    /**
     * Returns false when the list is null, for example after the patched constructor path skipped
     * its default. Otherwise the answer, including for a null bizCode, is whatever ListConf.check
     * decides.
     */
    public boolean needSyncCoverOrinCache(String bizCode) {
        if (patchRedirect != null) {
            // This overload also hands the argument and its String type to the hook, so a patch
            // can decide per business code.
            PatchProxyResult proxyResult = PatchProxy.proxy(bizCode, this, patchRedirect, "36", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (syncCoverOrinCacheList == null) {
            return false;
        }
        return syncCoverOrinCacheList.check(bizCode);
    }

    /**
     * Sets only whiteList, to the single entry "Promotion"; every other ListConf member keeps the
     * value ListConf itself gives it.
     */
    public ListConf genDefSyncCoverCacheList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "25", ListConf.class);
            if (proxyResult.isSupported) {
                return (ListConf) proxyResult.result;
            }
        }
        ListConf listConf = new ListConf();
        listConf.whiteList = new String[]{"Promotion"};
        return listConf;
    }

    /**
     * Same shape as genDefSyncCoverCacheList, with the single white-list entry "launcher".
     */
    public ListConf genDefCheckCacheList() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "24", ListConf.class);
            if (proxyResult.isSupported) {
                return (ListConf) proxyResult.result;
            }
        }
        ListConf listConf = new ListConf();
        String []whiteList = new String[1];
        whiteList[0] = "launcher";
        listConf.whiteList = whiteList;
        return listConf;
    }

    /**
     * Same null handling as needSyncCoverOrinCache, but applied to verifyImgCacheList.
     */
    public boolean needCheckImgCache(String bizCode) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bizCode, this, patchRedirect, "34", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        if (verifyImgCacheList == null) {
            return false;
        }
        return verifyImgCacheList.check(bizCode);
    }

    /**
     * From here on the JSON keys equal the Java field names, unlike the short keys used above.
     */
    @JSONField(name = "enableAspect")
    public int enableAspect;

    /**
     * Defaults to true through the constructor body; degradeDecodePng, needImageDecodeReport and
     * extractZoomOpt below are also 1 by default.
     */
    public boolean enableAspect() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "21", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return 1 == enableAspect;
    }
    @JSONField(name = "degradeDecodePng")
    public int degradeDecodePng;

    public boolean degradeDecodePng() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "18", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return degradeDecodePng == 1;
    }

    @JSONField(name = "imageDecodeReport")
    public int imageDecodeReport;

    /**
     * Reads imageDecodeReport; any value other than exactly 1, including the 0 left when the
     * constructor body is skipped, gives false.
     */
    public boolean needImageDecodeReport() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "35", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return imageDecodeReport == 1;
    }

    @JSONField(name = "extractZoomOpt")
    public int extractZoomOpt;

    /**
     * Like the other flags, this is false if the patched constructor path leaves extractZoomOpt at
     * 0.
     */
    public boolean extractZoomOpt() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "23", boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return extractZoomOpt == 1;
    }
}
