/*
 * Funnels RTC log events into one shared logger, tagging each record with an action, tag, level,
 * room id and a label for a parent object. Callers get the lazily built singleton from
 * getInstance, may set the engine or parent and the room id, then call a level-specific method;
 * all of them end in the five-argument visualLog. That method emits a structured VisualLog record
 * when the VisualLog class was found at construction, and otherwise writes one formatted line to
 * the trace logger. Every method first lets an installed redirect handle the call instead.
 */
package com.alipay.mobile.mrtcbiz.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.visuallog.VisualLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName="mobile-rtc-biz", ExportJarName="unknown", Level="product", Product=":mobile-rtc-biz")
public class MRTCVisualLog {
    /**
     * When set, the constructor and each method pass their arguments to PatchProxy first and
     * return early if it reports the call as handled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String BIZ_TYPE = "CommonService";
    /**
     * Created lazily by getInstance under the class lock and never reset afterwards.
     */
    private static MRTCVisualLog single;
    /**
     * Held weakly so that registering an engine here does not keep it from being
     * garbage-collected.
     */
    private WeakReference<Object> parentObject;
    /**
     * Picks between the structured VisualLog path and the plain trace-log fallback, and is fixed
     * once construction finishes.
     */
    private boolean hasVisualLog;
    /**
     * Null until setRoomId is called, and records use "noroomid" while it stays null.
     */
    private String roomId;

    public MRTCVisualLog() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.hasVisualLog = true;
        // Looking the class up by name means the VisualLog branch of the five-argument visualLog
        // is taken only when that class is present.
        this.hasVisualLog = ToolSet.isClassPresent("com.alipay.mobile.common.logging.api.visuallog.VisualLog");
    }

    public static MRTCVisualLog getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", MRTCVisualLog.class);
            if (result.isSupported) {
                return (MRTCVisualLog) result.result;
            }
        }
        MRTCVisualLog instance;
        // Both the null check and the assignment run under the class lock, so concurrent first
        // calls still create a single instance.
        synchronized (MRTCVisualLog.class) {
            if (single == null) {
                single = new MRTCVisualLog();
            }
            instance = single;
        }
        return instance;
    }

    public void setEngine(AlipayRtcEngine engine) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(engine, this, redirect, "3", AlipayRtcEngine.class, void.class).isSupported) {
            return;
        }
        // The engine is only stored as the parent object, and nothing engine-specific is kept.
        this.setParentObject(engine);
    }

    public void setParentObject(Object parentObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(parentObject, this, redirect, "4", Object.class, void.class).isSupported) {
            return;
        }
        // A null argument still yields a non-null reference, so the "mrtc-parent" default applies
        // only before the first call here.
        this.parentObject = new WeakReference<Object>(parentObject);
    }

    public void setRoomId(String roomId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(roomId, this, redirect, "5", String.class, void.class).isSupported) {
            return;
        }
        // Null is allowed and makes later records fall back to "noroomid".
        this.roomId = roomId;
    }

    public void visualLog(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "6").isSupported) {
                return;
            }
        }
        // With no explicit level given, records are logged at debug level.
        this.visualLog_D(id, action, tag, log);
    }

    public void visualLog_D(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "8").isSupported) {
                return;
            }
        }
        // The level-specific wrappers differ only in the level they pass and their redirect key.
        this.visualLog(id, MRTCVisualLogLevel.MRTCVisualLogLevelDebug, action, tag, log);
    }

    public void visualLog_E(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "9").isSupported) {
                return;
            }
        }
        this.visualLog(id, MRTCVisualLogLevel.MRTCVisualLogLevelError, action, tag, log);
    }

    public void visualLog_I(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "10").isSupported) {
                return;
            }
        }
        this.visualLog(id, MRTCVisualLogLevel.MRTCVisualLogLevelInfo, action, tag, log);
    }

    public void visualLog_K(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "11").isSupported) {
                return;
            }
        }
        this.visualLog(id, MRTCVisualLogLevel.MRTCVisualLogLevelKey, action, tag, log);
    }

    public void visualLog_W(String id, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, action, tag, log,
                    String.class, MRTCVisualLogAction.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(params, this, redirect, "12").isSupported) {
                return;
            }
        }
        this.visualLog(id, MRTCVisualLogLevel.MRTCVisualLogLevelWarning, action, tag, log);
    }

    public final void visualLog(String id, MRTCVisualLogLevel level, MRTCVisualLogAction action, String tag, String log) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[]{id, level, action, tag, log,
                    String.class, MRTCVisualLogLevel.class, MRTCVisualLogAction.class, String.class, String.class,
                    void.class};
            if (PatchProxy.proxy(params, this, redirect, "7").isSupported) {
                return;
            }
        }
        // Gives the label for the record's source, which is "mrtc-parent" when neither setEngine
        // nor setParentObject has run.
        String object = this.parentObject != null ? this.parentObject.toString() : "mrtc-parent";
        Map<String, Object> mAttributes = new HashMap<String, Object>();
        // action and level must be non-null because toString is called on both, while tag may be
        // null here.
        mAttributes.put("action", action.toString());
        mAttributes.put("tag", tag);
        mAttributes.put("level", level.toString());
        if (this.hasVisualLog) {
            // The room id defaults to "noroomid", and the message text goes last, separate from
            // the attribute map.
            VisualLog visualLog = new VisualLog(BIZ_TYPE, id, object, this.roomId != null ? this.roomId : "noroomid", mAttributes, log);
            LoggerFactory.getVisualLogger().log(visualLog);
        } else {
            // Prefixes the message with the bracketed action and tag, a null tag giving empty
            // brackets; for example, an action printing as A, tag "t" and log "hi" become
            // "[A][t]hi".
            log = String.format("%s%s%s", String.format("[%s]", action.toString()), String.format("[%s]", tag == null ? "" : tag), log);
            String string = this.roomId == null ? "noroomid" : this.roomId;
            // Continuing that example with id "x", no parent and no room id, the line written
            // under "CommonService" is "x,mrtc-parent,noroomid,[A][t]hi".
            LoggerFactory.getTraceLogger().info(BIZ_TYPE, String.format("%s,%s,%s,%s", id, object, string, log));
        }
    }
}
