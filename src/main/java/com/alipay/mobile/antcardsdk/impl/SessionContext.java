/*
 * Per-instance event context: each constructed SessionContext registers itself in a static list
 * keyed by its event instance id. clearForInstanceId drops that whole list and clears the notify
 * center's notifications for the id. sendEvent routes an event by what the id resolves to: a page
 * or app card instance, then an app object, then a cube_v2 render instance, and finally a light
 * notification. CSConfig.enableOptimizeLocks picks the registry map type once at class load and is
 * re-read in the constructor and clear method to choose the locking.
 */
package com.alipay.mobile.antcardsdk.impl;

import android.text.TextUtils;

import com.alibaba.exthub.base.ExtHubEventContext;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.xriver.bundlex.render.ACAppCache;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.CSConfig;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.CommonUtil;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.cubeapp.IACApp;
import com.alipay.mobile.antcardsdk.util.NullKeyConcurrentMap;
import com.alipay.mobile.cube.container.kernel.kit.notify.CNKCardNotifyCenter;
import com.alipay.mobile.cube.container.kernel.manager.CNKPageInstanceManager;
import com.alipay.mobile.cube.container.kernel.renderInstance.CNKInstanceManager;
import com.alipay.mobile.cube.container.kernel.renderInstance.CNKRenderInstance;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.cubebridge.api.falconPage.CKFalconAppEngine;
import com.dalvebex.cube.cubecore.api.CKEngineManager;
import com.dalvebex.cube.cubecore.api.ICKEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Level = "container", Product = "卡片容器(CardSdk)")
public class SessionContext extends ExtHubEventContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lists may hold several contexts for the same id; entries are removed only by
     * clearForInstanceId.
     */
    private static Map<String, List<SessionContext>> cache;

    static {
        if (CSConfig.enableOptimizeLocks()) {
            cache = new NullKeyConcurrentMap<>();
        } else {
            cache = new HashMap();
        }
    }

    public SessionContext(String eid) {
        super(eid);

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{eid});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        // Both branches register under the class lock; the first context for an id creates and
        // stores its list.
        if (CSConfig.enableOptimizeLocks()) {
            synchronized (SessionContext.class) {
                List<SessionContext> list = cache.get(eid);
                if (list != null) {
                    // With the flag on, registrations serialize on the class lock and appends to an
                    // existing list also synchronize on that list.
                    synchronized (list) {
                        list.add(this);
                    }
                } else {
                    list = new ArrayList<>();
                    list.add(this);
                    cache.put(eid, list);
                }
            }
        } else {
            synchronized (SessionContext.class) {
                // An existing entry gets the new context appended to its list.
                if (cache.containsKey(eid)) {
                    List<SessionContext> list = cache.get(eid);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(this);
                } else {
                    List<SessionContext> list = new ArrayList<>();
                    list.add(this);
                    cache.put(eid, list);
                }
            }
        }
    }

    @Override
    public void sendEvent(String name, JSONObject obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(new Object[]{name, obj, String.class, JSONObject.class, void.class}, this, redirect, "3").isSupported) {
            return;
        }
        // A null payload becomes an empty JSON object so the log line and every dispatch target
        // receive an object.
        if (obj == null) {
            obj = new JSONObject();
        }
        CSLogger.info("SessionContext::sendEvent en:" + name + ",sid:" + this.getEventInstanceId() + ",msg:" + obj.toJSONString());

        // An empty or null instance id is logged but not dispatched.
        if (TextUtils.isEmpty(this.getEventInstanceId())) {
            return;
        }

        Object tempApp;
        // With the flag on, an app is found only when the id's engine is a CKFalconAppEngine,
        // taking its app context; otherwise the app comes from ACAppCache.
        if (CSConfig.enableResolveBundle2hDependency()) {
            ICKEngine mEngine = CKEngineManager.getEngine(getEventInstanceId());
            if ((Object) mEngine instanceof CKFalconAppEngine) {
                Object appContext = ((CKFalconAppEngine) (Object) mEngine).getAppContext();
                IACApp tApp = (IACApp) appContext;
                tempApp = tApp;
            } else {
                tempApp = null;
            }
        } else {
            tempApp = ACAppCache.INSTANCE.getApp(getEventInstanceId());
        }

        CSCardInstance instance = (CSCardInstance) CNKPageInstanceManager.instanceManager().findInstance(this.getEventInstanceId());

        // A missing card instance gives type "", so the page/app branch is skipped and instance is
        // never dereferenced when null.
        String instanceType = instance != null ? instance.getTplType() : "";
        // Page and app instances take precedence even when an app object was also found.
        if ("page".equals(instanceType) || "app".equals(instanceType)) {
            instance.sendEvent(name, obj, null);
            CSLogger.info("SessionContext::sendEvent page/app ins sendEvent");
        } else if (tempApp != null) {
            CommonUtil.getCSService().sendAppJSEvent(name, obj, ((IACApp) tempApp).getGmrBizCode());
            CSLogger.info("SessionContext::sendEvent ins sendAppJSEvent");
        } else {
            CNKRenderInstance renderInstance = CNKInstanceManager.getInstance().findInstance(this.getEventInstanceId());

            // The render instance's model type is used only when the card instance type is empty.
            // Example: no card instance and a render model type of "cube_v2" route to
            // renderInstance.sendEvent; a non-empty type such as "card" is used as is and falls
            // through to postLightNotify.
            String tplTypeProxy =
               (renderInstance != null) && (renderInstance.getCreateParams() != null) &&
                   (renderInstance.getCreateParams().getCNKModel() != null) && (TextUtils.isEmpty(instanceType))
               ? renderInstance.getCreateParams().getCNKModel().getTplType() : instanceType;
           // A cube_v2 type without a render instance ends with an error log and no dispatch.
           if ("cube_v2".equals(tplTypeProxy)) {
               if (renderInstance == null) {
                   CSLogger.error("SessionContext::sendEvent renderIns null");
                   return;
               }
               renderInstance.sendEvent(name, obj, null);
               CSLogger.info("SessionContext::sendEvent cubeV2 ins sendEvent");
           } else {
               CNKCardNotifyCenter.getInstance().postLightNotify(name, this.getEventInstanceId(), obj);
               CSLogger.info("SessionContext::sendEvent postLightNotify");
           }
        }
    }

    /**
     * Exceptions are logged, not thrown. Notifications are cleared only when the id is registered,
     * and the whole context list for the id is removed at once.
     */
    public static void clearForInstanceId(String eid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(eid, null, redirect, "2", String.class, void.class).isSupported) {
            return;
        }

        try {
            if (!CSConfig.enableOptimizeLocks()) {
                synchronized (SessionContext.class) {
                    if (cache == null) {
                        return;
                    }
                    if (cache.containsKey(eid)) {
                        CNKCardNotifyCenter.getInstance().clearNotifyForInstanceId(eid);
                        cache.remove(eid);
                    } else {
                        return;
                    }
                }
            } else {
                // With the flag on, the check and removal run without the class lock and rely on
                // the concurrent map.
                if (cache == null) {
                    return;
                }
                if (cache.containsKey(eid)) {
                    CNKCardNotifyCenter.getInstance().clearNotifyForInstanceId(eid);
                    cache.remove(eid);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            CSLogger.error(e);
        }
    }
}
