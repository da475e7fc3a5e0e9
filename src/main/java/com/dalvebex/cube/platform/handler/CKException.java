/*
 * Gathers the fields of one error report: the error type, a title, the error text, app and page
 * instance ids, the page url, the engine version and a map of extra parameters. It does not extend
 * Throwable; the second constructor turns a Throwable into its message and stack trace text.
 * Setters return this so that a report can be filled in one chained expression. toString joins the
 * fields and four entries of the extra map into a single line of text. Every method first consults
 * the static changeQuickRedirect and returns PatchProxy's result when it is supported.
 */
package com.dalvebex.cube.platform.handler;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * <p>
 * 框架包装的CK的异常类
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public class CKException {

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mAppInstanceId;
    private String mPageInstanceId;
    private CKErrorType mErrorType;
    private String mErrorTitle;
    /**
     * Holds text, not a Throwable: either the message passed to the first constructor or the full
     * stack trace string built by the second.
     */
    private String mException;
    /**
     * Both constructors start this as an empty HashMap, and setExtParams never replaces it with
     * null, so toString can call get on it without a null check unless a constructor call was
     * redirected.
     */
    private Map<String, Object> mExtParams;
    private String mPageUrl;

    public String mCubeVersion;

    /**
     * Nothing in this class reads or writes this public field; callers set it directly.
     */
    public long time;

    /**
     * These keys name entries callers may put in the extra map; this class itself reads only line,
     * column, url and stack from it, in toString.
     */
    public static final String CK_EXCEPTION_EXTRAINFO_KEY_BIZCODE = "bizCode";

    public static final String CK_EXCEPTION_EXTRAINFO_KEY_TEMPLATEID = "templateId";

    public static final String CK_EXCEPTION_EXTRAINFO_KEY_SUPPORTJS = "CK_SUPPORT_JS";

    /**
     * 标记是否是jsfm类型的key
     */
    public static final String CK_EXCEPTION_EXTRAINFO_KEY_IS_JSFM = "isJSFM";

    /**
     * ID唯一标识CKException
     */
    public static final String KEY_UNIQUE_ID = "KEY_UNIQUE_ID";

    public String getAppInstanceId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mAppInstanceId;
    }

    /**
     * cube 版本号
     * 
     * @return
     */
    public String getCubeVersion() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mCubeVersion;
    }

    /**
     * Returns the value stored by setErrType; the getter and setter use different names for the
     * same field.
     */
    public CKErrorType getErrCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", CKErrorType.class);
            if (result.isSupported) {
                return (CKErrorType) result.result;
            }
        }
        return mErrorType;
    }

    public String getException() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mException;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds afterwards also show up
     * in toString.
     */
    public Map<String, Object> getExtParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        return mExtParams;
    }

    public String getPageInstanceId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mPageInstanceId;
    }

    public String getPageUrl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mPageUrl;
    }

    public String getTitle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return mErrorTitle;
    }

    /**
     * Static helper used by the Throwable constructor; a null argument yields the fixed text "null
     * throwable" instead of throwing.
     */
    public static String getStackTraceAsString(Throwable throwable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(throwable, null, redirect, "9", Throwable.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if (throwable == null) {
            return "null throwable";
        }

        // printStackTrace writes the trace, including any cause chain, into the StringWriter, and
        // its buffer then becomes the returned string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.getBuffer().toString();
    }

    /**
     * Each setter stores its argument and returns this, so calls such as
     * setAppInstanceId(a).setPageUrl(u) can be chained.
     */
    public CKException setAppInstanceId(String appInstanceId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(appInstanceId, this, redirect, "11", String.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mAppInstanceId = appInstanceId;
        return this;
    }

    public CKException setCubeVersion(String cubeVersion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cubeVersion, this, redirect, "12", String.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mCubeVersion = cubeVersion;
        return this;
    }

    public CKException setErrType(CKErrorType errorType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(errorType, this, redirect, "13", CKErrorType.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mErrorType = errorType;
        return this;
    }

    public CKException setException(String exception) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(exception, this, redirect, "14", String.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mException = exception;
        return this;
    }

    public CKException setExtParams(Map<String, Object> extParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(extParams, this, redirect, "15", Map.class, CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        // A null argument is ignored and the existing map is kept; for example, setExtParams(null)
        // right after construction leaves the empty HashMap in place.
        if (extParams != null) {
            this.mExtParams = extParams;
        }
        return this;
    }

    public CKException setPageInstanceId(String pageInstanceId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pageInstanceId, this, redirect, "16", String.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mPageInstanceId = pageInstanceId;
        return this;
    }

    public CKException setPageUrl(String pageUrl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(pageUrl, this, redirect, "17", String.class, CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mPageUrl = pageUrl;
        return this;
    }

    public CKException setTitle(String errorTitle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(errorTitle, this, redirect, "18", String.class,
                    CKException.class);
            if (result.isSupported) {
                return (CKException) result.result;
            }
        }
        this.mErrorTitle = errorTitle;
        return this;
    }

    public CKException(CKErrorType errorType, String errorTitle, String error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorType, errorTitle, error});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The map is created first so that getExtParams and toString work even if setExtParams is
        // never called.
        this.mExtParams = new HashMap<>();
        mErrorType = errorType;
        mErrorTitle = errorTitle;
        mException = error;
    }

    public CKException(CKErrorType errorType, String title, Throwable t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{errorType, title, t});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mExtParams = new HashMap<>();
        mErrorType = errorType;
        // An empty or null title falls back to the Throwable's message, for example "" with new
        // RuntimeException("boom") gives "boom"; the message itself may be null, and a null
        // Throwable gives "null throwable title".
        if (TextUtils.isEmpty(title)) {
            if (t != null) {
                title = t.getMessage();
            } else {
                title = "null throwable title";
            }
        }
        mErrorTitle = title;
        // The error text is the full stack trace string, or "null throwable" when t is null.
        mException = getStackTraceAsString(t);
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "19", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Missing extra entries print as "null" through %s. Every "\n" and "\r", including the one
        // in the format itself and those inside a stack trace, becomes " ### ", so the output fits
        // on one line; for example "a\r\nb" becomes "a ###  ### b".
        return String
                .format("CKException (appInstanceId : %s  pageInstanceId : %s errorCode : %s  errorTitle %s) \n"
                        + "errorMessage %s   lines: %s column: %s url: %s stack: %s", mAppInstanceId, mPageInstanceId,
                        mErrorType, mErrorTitle, mException, mExtParams.get("line"), mExtParams.get("column"),
                        mExtParams.get("url"), mExtParams.get("stack"))
                .replace("\n", " ### ").replace("\r", " ### ");

    }

}
