/*
 * Exposes two actions, listTemplate and removeTemplate, that read or delete templates kept by the
 * template engine's storage. Each action is queued on the "IO" executor, and its string result is
 * later sent back through sendNativeResultToMainLooper. Both methods take the same path to the
 * storage object. They find DynamicTemplateService, call its getEngine method by reflection, and
 * read BirdNestEngine's tplStorage field. They then invoke getAllTemplatesFromStorage or
 * deleteTemplate on that object by reflection. Any failure along this chain is logged and answered
 * with "{}".
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.util.ThreadPoolHelper;
import com.alipay.android.app.template.service.DynamicTemplateService;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 模板插件
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-birdnest", Product = ":android-phone-wallet-birdnest", Level = "product")
public class BNTemplatePlugin extends BNJSSimplePlugin {
    static final String      TAG              = "BNTemplatePlugin";
    static final String LIST_TEMPLATE = "listTemplate";
    static final String REMOVE_TEMPLATE = "removeTemplate";

    @Override
    public boolean onHandleEvent(BNEvent event) {
        if (TextUtils.equals(LIST_TEMPLATE, event.getAction())) {
            // The work runs off the calling thread, so true is returned at once and the reply
            // arrives later from the executor task.
            ThreadPoolExecutor executor = ThreadPoolHelper.getExecutor("IO");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String result = executeListTemplate();
                    event.sendNativeResultToMainLooper(result);
                }
            });

            return true;
        } else if (TextUtils.equals(REMOVE_TEMPLATE, event.getAction())) {
            ThreadPoolExecutor executor = ThreadPoolHelper.getExecutor("IO");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String result = executeRemoveTemplate(event.getArgs());
                    event.sendNativeResultToMainLooper(result);
                }
            });

            return true;
        }

        return false;
    }

    public final String executeListTemplate() {
        try {
            DynamicTemplateService svrService = (DynamicTemplateService) LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findServiceByInterface(DynamicTemplateService.class.getName());

            // getEngine is resolved on the service's runtime class; if it is absent,
            // NoSuchMethodException is caught below and "{}" is returned.
            Method getEngine = svrService.getClass().getMethod("getEngine");
            Object birdNestEngine = getEngine.invoke(svrService);

            // setAccessible lets the field be read whatever its declared access; the field must
            // exist on BirdNestEngine itself, since getDeclaredField does not search superclasses.
            Field tplStorage = BirdNestEngine.class.getDeclaredField("tplStorage");
            tplStorage.setAccessible(true);
            Object storage = tplStorage.get(birdNestEngine);

            Method getAllTmpFromStorage = storage.getClass().getMethod("getAllTemplatesFromStorage");
            Object templateAll = getAllTmpFromStorage.invoke(storage);

            // Whatever object the storage returned is serialized by fastjson as-is, so the reply's
            // shape follows that object's structure.
            String jsonStr = JSON.toJSONString(templateAll);
            return jsonStr;
        } catch (Throwable e) {
            FBLogger.e(getClass().getName(), e);
            return "{}";
        }
    }

    public final String executeRemoveTemplate(String jsonStr) {
        JSONObject args = JSON.parseObject(jsonStr);
        // The null check covers a parse that yields no object; then, as with a missing or empty
        // tplId, the result is "{}".
        String tplId = args == null ? null : args.getString("tplId");

        if (!TextUtils.isEmpty(tplId)) {
            try {
                DynamicTemplateService svrService = (DynamicTemplateService) LauncherApplicationAgent.getInstance()
                        .getMicroApplicationContext().findServiceByInterface(DynamicTemplateService.class.getName());

                Method getEngine = svrService.getClass().getMethod("getEngine");
                Object birdNestEngine = getEngine.invoke(svrService);

                Field tplStorage = BirdNestEngine.class.getDeclaredField("tplStorage");
                tplStorage.setAccessible(true);
                Object storage = tplStorage.get(birdNestEngine);

                Method deleteTemplate = storage.getClass().getMethod("deleteTemplate", String.class);
                // The boxed Boolean from the reflective call is unboxed here.
                boolean deleteResult = (Boolean) deleteTemplate.invoke(storage, tplId);

                // The success flag is added to the parsed arguments themselves, so the reply
                // echoes every input key. For example, {"tplId":"a"} becomes
                // {"tplId":"a","success":true}.
                args.put("success", deleteResult);

                String jsonStr2 = args.toJSONString();
                return jsonStr2;
            } catch (Throwable e) {
                FBLogger.e(getClass().getName(), e);
                return "{}";
            }
        }

        return "{}";
    }

    @Override
    public void onPrepare(BNEventFilter filter) {
        // Both actions must be registered for either event to reach onHandleEvent.
        filter.addAction(LIST_TEMPLATE);
        filter.addAction(REMOVE_TEMPLATE);
    }
}
