/*
 * Sends the card holder's tracking data: click and exposure behaviours go through
 * SpmBehavior.Builder tagged with biz code CardHolder and the current top page, while error, size,
 * certificate-removal, process-cost and page-activation events go through AntEvent.Builder. Every
 * public method first reads the static changeQuickRedirect. When it is set and PatchProxy reports
 * the call as supported, the method's own body is skipped; processSpmId returns the proxy's result
 * instead. The shorter overloads and the once-only variants all end in click(String, Map) or
 * expose(String, Map). The once-only variants keep a String flag in the card's ext map, so repeat
 * calls on the same card do not expose again.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import android.text.TextUtils;

import com.alipay.android.phone.wallet.spmtracker.SpmBehavior;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 打印日志帮助类
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Product = "卡包", Level = "product")
public class LogUtils {
    /**
     * Static redirect slot read at the start of every method here; while it is null, each method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The class holds no state; the constructor only runs the proxy's afterSuper hook when the
     * redirect yields a ConstructorCode, and otherwise does nothing.
     */
    public LogUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 记录CSView异常信息
     * 
     * @param e 异常
     */
    public static void logCSViewException(Exception e) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The string "8" and the parameter types identify this method to PatchProxy; each method
        // in this class passes its own distinct string, from "0" to "16".
        if (redirect != null && PatchProxy.proxy(e, null, redirect, "8", Exception.class, Void.TYPE).isSupported) {
            return;
        }

        // The SPM id here is fixed, so every call reports under the same id. The exception's
        // toString(), which includes its class name and message, goes in the "error" ext param.
        SpmBehavior.Builder spmBuilder = new SpmBehavior.Builder("a144.b22103.c56643.d116940");
        spmBuilder.setBizCode("CardHolder");
        spmBuilder.setPage(SpmTracker.getTopPage());
        Map<String, String> params = new HashMap<>();
        params.put("error", e.toString());
        spmBuilder.setExtParams(params);
        // Recorded as a click behaviour, not an exposure, even though it reports an exception.
        spmBuilder.click();
    }

    /**
     * 记录点击事件，不需要Map带的时候使用，自动带上topPage
     * 
     * @param spmid SPM
     */
    public static void click(String spmid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spmid, null, redirect, "1", String.class, Void.TYPE).isSupported) {
            return;
        }

        // Delegates with null ext params, so only the biz code and the top page go with the click.
        click(spmid, null);
    }

    /**
     * 记录点击事件，需要Map带扩展参数的时候使用，自动带上topPage
     * 
     * @param spmid SPM
     * @param extParams 扩展参数
     */
    public static void click(String spmid, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{spmid, extParams, String.class, Map.class, Void.TYPE}, null, redirect, "2").isSupported) {
            return;
        }

        // The top page is read from SpmTracker at call time, so the page recorded is whichever one
        // is on top when this runs.
        SpmBehavior.Builder spmBuilder = new SpmBehavior.Builder(spmid);
        spmBuilder.setBizCode("CardHolder");
        spmBuilder.setPage(SpmTracker.getTopPage());
        spmBuilder.setExtParams(extParams);
        spmBuilder.click();
    }

    /**
     * 记录曝光事件
     *
     * @param spmid SPM
     */
    public static void expose(String spmid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spmid, null, redirect, "3", String.class, Void.TYPE).isSupported) {
            return;
        }

        // Delegates with null ext params, like click(String).
        expose(spmid, null);
    }

    /**
     * 记录曝光事件
     * 
     * @param spmid SPM
     * @param extParams 扩展参数
     */
    public static void expose(String spmid, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{spmid, extParams, String.class, Map.class, Void.TYPE}, null, redirect, "4").isSupported) {
            return;
        }

        SpmBehavior.Builder spmBuilder = new SpmBehavior.Builder(spmid);
        spmBuilder.setBizCode("CardHolder");
        spmBuilder.setPage(SpmTracker.getTopPage());
        spmBuilder.setExtParams(extParams);
        // Same builder steps as click(String, Map); only this final exposure() call differs.
        spmBuilder.exposure();
    }

    /**
     * 记录删除状态曝光事件：通过卡片ext中的标记只记录一次
     * 
     * @param csCardInstance 卡片实例
     * @param spmid SPM
     * @param extParams 扩展参数
     */
    public static void exposeDeleteWithoutRepeat(CSCardInstance csCardInstance, String spmid, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{csCardInstance, spmid, extParams, CSCardInstance.class, String.class, Map.class, Void.TYPE}, null, redirect, "5").isSupported) {
            return;
        }

        // 尝试从ext中获取是否有曝光标记
        if (csCardInstance.getCSCard() != null && csCardInstance.getCSCard().getExt() != null) {
            Object value = csCardInstance.getCSCard().getExt().get("hasExposeEditDelete");
            // Only a String equal to "true", in any case, counts; a Boolean true or any other type
            // is read as not yet exposed.
            boolean hasExpose = (value instanceof String) && "true".equalsIgnoreCase((String) value); // 是否曝光过
            // 没有曝光过，则先曝光
            if (!hasExpose) {
                // The exposure is sent before the flag is written. The flag lives in this card's
                // ext map, so it lasts only as long as that map, and it is separate from the edit
                // flag.
                expose(spmid, extParams);
                // 标记已经曝光
                csCardInstance.getCSCard().getExt().put("hasExposeEditDelete", "true");
            }
        }
    }

    /**
     * 记录编辑状态曝光事件：通过卡片ext中的标记只记录一次
     * 
     * @param csCardInstance 卡片实例
     * @param spmid SPM
     */
    public static void exposeEditWithoutRepeat(CSCardInstance csCardInstance, String spmid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{csCardInstance, spmid, CSCardInstance.class, String.class, Void.TYPE}, null, redirect, "6").isSupported) {
            return;
        }

        // Delegates with null ext params and shares the same "hasExposeEditFre" flag, so the two
        // overloads together expose a card only once.
        exposeEditWithoutRepeat(csCardInstance, spmid, null);
    }

    /**
     * 记录编辑状态曝光事件：通过卡片ext中的标记只记录一次
     * 
     * @param csCardInstance 卡片实例
     * @param spmid SPM
     * @param extParams 扩展参数
     */
    public static void exposeEditWithoutRepeat(CSCardInstance csCardInstance, String spmid, Map<String, String> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{csCardInstance, spmid, extParams, CSCardInstance.class, String.class, Map.class, Void.TYPE}, null, redirect, "7").isSupported) {
            return;
        }

        // 尝试从ext中获取是否有曝光标记
        if (csCardInstance.getCSCard() != null && csCardInstance.getCSCard().getExt() != null) {
            // Uses its own key, separate from the delete variant, so one card can record one edit
            // exposure and one delete exposure.
            Object value = csCardInstance.getCSCard().getExt().get("hasExposeEditFre");
            boolean hasExpose = (value instanceof String) && "true".equalsIgnoreCase((String) value); // 是否曝光过
            // 没有曝光过，则先曝光
            if (!hasExpose) {
                expose(spmid, extParams);
                // 标记已经曝光
                csCardInstance.getCSCard().getExt().put("hasExposeEditFre", "true");
            }
        }
    }

    /**
     * Event IDs for setEventID: SUCCESS is used by logProcessCost, ERROR by logCardException,
     * SIZE_ERROR by logCubeSizeException, REMOVE_CERT by logINTRemoveCert and PAGE_ACTIVATE by
     * reportPageActivate.
     */
    private static final String SUCCESS = "100754";
    private static final String ERROR = "102079";
    private static final String SIZE_ERROR = "102080";
    /**
     * Ext param keys written by the AntEvent methods below.
     */
    private static final String KEY_ERROR_MSG = "error_msg";
    private static final String KEY_ERROR_TAG = "mTag";
    private static final String REMOVE_CERT = "1024225";
    private static final String PAGE_ACTIVATE = "1024231";
    private static final String KEY_CUR_PAGE_NAME = "cur_page_name";
    private static final String KEY_PAGE_SECTION = "page_section";
    private static final String KEY_PERF_TYPE = "performance_type";
    private static final String KEY_PERF_SUBTYPE = "performance_subtype";

    /**
     * 记录CardView处理异常信息
     *
     * @param TAG 处理异常的调用栈
     * @param msg 异常信息
     */
    public static void logCardException(String TAG, String msg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{TAG, msg, String.class, String.class, Void.TYPE}, null, redirect, "11").isSupported) {
            return;
        }

        // The local warn log is written before the event is built, so it is kept even when
        // building or sending throws.
        AlipassLogger.warn(TAG, msg);
        // Any exception from building or sending is caught and logged here, so callers never see a
        // failure from reporting.
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID(ERROR);
            builder.setBizType("Membership");
            builder.setLoggerLevel(2);
            builder.addExtParam(KEY_ERROR_MSG, msg);
            builder.addExtParam(KEY_ERROR_TAG, TAG);
            AntEvent event = builder.build();
            event.send();
        } catch (Exception e) {
            AlipassLogger.log("logCardException", e);
        }
    }

    public static void logCardException(String TAG, Exception exception) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{TAG, exception, String.class, Exception.class, Void.TYPE}, null, redirect, "10").isSupported) {
            return;
        }

        // Only the message is forwarded; the exception type and stack trace are dropped, and a
        // null message is passed on as is.
        logCardException(TAG, exception.getMessage());
    }

    /**
     * 异步主题包大小超标统计
     */
    public static void logCubeSizeException() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "12", Void.TYPE).isSupported) {
            return;
        }

        // The event carries no ext params, only its ID, biz type Membership and logger level.
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID(SIZE_ERROR);
            builder.setBizType("Membership");
            builder.setLoggerLevel(2);

            AntEvent event = builder.build();
            event.send();
        } catch (Exception e) {
            AlipassLogger.log("logCardException", e);
        }
    }

    /**
     * cube模板渲染成功统计，当前不做记录
     */
    public static void logCSViewSuccess() {
        // Beyond the redirect check the body is empty, so calling this records nothing.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "9", Void.TYPE).isSupported) {
            return;
        }
    }

    //删除证件被埋点
    public static void logINTRemoveCert() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "13", Void.TYPE).isSupported) {
            return;
        }

        // Uses biz type CardHolder, unlike the Membership events above, and adds no ext params.
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID(REMOVE_CERT);
            builder.setBizType("CardHolder");
            builder.setLoggerLevel(2);
            AntEvent event = builder.build();
            event.send();
        } catch (Exception e) {
            AlipassLogger.log("logINTRemoveCert Exception", e);
        }
    }

    public static void logProcessCost(int size, long processCost) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{size, processCost, Integer.TYPE, Long.TYPE, Void.TYPE}, null, redirect, "14").isSupported) {
            return;
        }

        // The raw cost is logged locally before the event is built.
        AlipassLogger.info("logCardException", Long.toString(processCost));
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID(SUCCESS);
            builder.setBizType("Membership");
            builder.setLoggerLevel(2);
            builder.addExtParam(KEY_PERF_TYPE, "cost");
            builder.addExtParam(KEY_PERF_SUBTYPE, "cubeProcess");
            // Both numbers are sent as decimal strings; for size 12 and processCost 35, costTime
            // is "35" and data_size is "12".
            builder.addExtParam("costTime", Long.toString(processCost));
            builder.addExtParam("data_size", Integer.toString(size));
            AntEvent event = builder.build();
            event.send();
        } catch (Exception e) {
            AlipassLogger.log("logCardException", e);
        }
    }

    /**
     * 处理spmId，屏蔽多证件产生的差异
     * 
     * @param csCard 卡片
     * @param spmId 原始spmId
     * @return 处理后的spmId
     */
    public static String processSpmId(CSCard csCard, String spmId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{csCard, spmId, CSCard.class, String.class, String.class}, null, redirect, "15");
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // A null card, a null ext map, or a null or empty spmId returns the input unchanged.
        if (null == csCard || null == csCard.getExt() || TextUtils.isEmpty(spmId)) {
            return spmId;
        }
        Object value = csCard.getExt().get("listViewIndex");
        // listViewIndex counts only when it is stored as an Integer; any other type, or no entry,
        // gives -1.
        int index = (value instanceof Integer) ? (Integer) value : -1;
        // The _CERTN marker takes precedence and is removed whatever the index, e.g. "a1.b2_CERTN"
        // becomes "a1.b2".
        if (!TextUtils.isEmpty(spmId) && spmId.contains("_CERTN")) {
            spmId = spmId.replace("_CERTN", "");
        } else if (index > 0) {
            spmId = spmId.replace("N", index + "");
        }
        return spmId;
    }

    //记录页面激活事件
    public static void reportPageActivate(String curPageName, String pageSection) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{curPageName, pageSection, String.class, String.class, Void.TYPE}, null, redirect, "16").isSupported) {
            return;
        }

        // A null or empty page name sends nothing.
        if (TextUtils.isEmpty(curPageName)) {
            return;
        }
        try {
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID(PAGE_ACTIVATE);
            builder.setBizType("CardHolder");
            builder.setLoggerLevel(2);
            builder.addExtParam(KEY_CUR_PAGE_NAME, curPageName);
            // page_section is added only when it is non-empty, so the event may carry just
            // cur_page_name.
            if (!TextUtils.isEmpty(pageSection)) {
                builder.addExtParam(KEY_PAGE_SECTION, pageSection);
            }
            AntEvent event = builder.build();
            event.send();
        } catch (Throwable throwable) {
            AlipassLogger.log("reportPageActivate", throwable);
        }
    }
}
