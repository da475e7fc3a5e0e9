/*
 * Rewrites image URLs that contain a file id into a freshly generated AFTS image URL with new zoom
 * parameters. When needYuv accepts the URL, biz gets an AYUV_ prefix. canPreProcess reports
 * eligibility, which needs both needYuv and a config check on preBiz(biz), and preProcess performs
 * the rewrite. preProcess returns the source URL unchanged when no file id is found, or when an
 * old TFS-format zoom meets an option that checkOption rejects. One shared instance comes from
 * ins().
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.processor.parser.afts;

import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.image.processor.decode.APProcessOption;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.processor.parser.BaseParser;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.url.AftsUrlManager;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.url.UrlOption;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.utils.PathUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-mobilecommon-multimediabiz", Level = "product", BundleName = "android-phone-mobilecommon-multimediabiz")
public class AftsAyuvParser extends BaseParser {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance, created on the first ins() call.
     */
    public static AftsAyuvParser mIns;

    public static AftsAyuvParser ins() {
        PatchProxyResult redirectTarget;
        if (patchRedirect != null) {
            redirectTarget = PatchProxy.proxy(null, patchRedirect, "2", AftsAyuvParser.class);
            if (redirectTarget.isSupported) {
                return (AftsAyuvParser) redirectTarget.result;
            }
        }

        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (mIns == null) {
            synchronized (AftsAyuvParser.class) {
                if (mIns == null) {
                    mIns = new AftsAyuvParser();
                }
            }
        }

        return mIns;
    }

    public boolean canPreProcess(String url, String biz, APProcessOption option) {
        if (patchRedirect != null) {
            // arguments first, then their types, then the return type
            PatchProxyResult redirectTarget = PatchProxy.proxy(new Object[]{url, biz, option, String.class, String.class, APProcessOption.class, Boolean.TYPE}, this, patchRedirect, "0");
            if (redirectTarget.isSupported) {
                return (Boolean) redirectTarget.result;
            }
        }

        // Short-circuit: the biz config check runs only when needYuv accepts the URL, and it is
        // given preBiz(biz) rather than the raw biz.
        return needYuv(url) && this.getConfig().checkYuvBiz(preBiz(biz));
    }

    public String preProcess(String sourceUrl, String biz, APProcessOption option, Map<String, String> preOptions) {
        PatchProxyResult redirectTarget;
        if (patchRedirect != null) {
            redirectTarget = PatchProxy.proxy(new Object[]{sourceUrl, biz, option, preOptions, String.class, String.class, APProcessOption.class, Map.class, String.class}, this, patchRedirect, "3");
            if (redirectTarget.isSupported) {
                return (String) redirectTarget.result;
            }
        }

        String fileId = PathUtils.extractDjangoFileIds(sourceUrl);
        // With no file id there is nothing to regenerate, so the URL is returned untouched.
        if (TextUtils.isEmpty(fileId)) {
            return sourceUrl;
        }

        String oldParams = PathUtils.extractDjangoZoomParams(sourceUrl);
        // A missing zoom becomes empty so that isTfsFormat and genOssZoom never receive null.
        if (oldParams == null) {
            oldParams = "";
        }

        // A TFS-format zoom is not carried over: if the option fails checkOption the URL is kept
        // as is, otherwise the old zoom is dropped and the new one is built from the option alone.
        if (PathUtils.isTfsFormat(oldParams)) {
            if (!checkOption(option)) {
                return sourceUrl;
            }

            oldParams = "";
        }

        if (needYuv(sourceUrl)) {
            // biz is reassigned here, so the prefixed value feeds both genOssZoom and genImageUrl;
            // e.g. "chat" becomes "AYUV_chat".
            biz = "AYUV_" + biz;
        }

        String newOption = genOssZoom(option, oldParams, biz);
        // The trace id follows enableTraceId(), and WebP is ignored, in line with enableWebp
        // returning false.
        UrlOption urlOption = (new UrlOption.Builder()).traceId(this.enableTraceId()).ignoreWebp(true).build();
        return AftsUrlManager.getIns().genImageUrl(fileId, newOption, biz, null, urlOption);
    }

    public boolean enableWebp() {
        if (patchRedirect != null) {
            PatchProxyResult redirectTarget = PatchProxy.proxy(this, patchRedirect, "1", Boolean.TYPE);
            if (redirectTarget.isSupported) {
                return (Boolean) redirectTarget.result;
            }
        }

        // Reports no WebP support for this parser unless a patch supplies another value.
        return false;
    }
}
