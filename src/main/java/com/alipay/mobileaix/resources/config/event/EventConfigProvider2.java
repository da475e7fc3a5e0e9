/*
 * Keeps an in-memory index of event triggers, grouped by trigger type, built from a config value
 * that lists scene codes and from each scene's own solution config. getEventTriggers lazily runs
 * initConfigJo, which reads the scene list and calls loadSceneConfig for each scene: parseEvent,
 * fill in defaults, then convert each Trigger into an EventTrigger. It then calls
 * sortTriggersByPriority. refreshEvent purges one known scene's triggers and loads that scene
 * again. The public methods that touch sceneCodes and triggersByType lock on the instance, and the
 * two helpers are only called here from inside those locked blocks. One shared instance is reached
 * through getInstance.
 */
package com.alipay.mobileaix.resources.config.event;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.Util;
import com.alipay.mobileaix.event.entity.ActionParam;
import com.alipay.mobileaix.event.entity.Event;
import com.alipay.mobileaix.event.entity.Trigger;
import com.alipay.mobileaix.logger.MobileAiXLoggerInner;
import com.alipay.mobileaix.maiconfig.utils.ConfigUtils;
import com.alipay.mobileaix.resources.config.BaseConfigProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class EventConfigProvider2 extends BaseConfigProvider {
    /**
     * When set, every method here first offers the call to PatchProxy and returns its result if
     * that result is marked supported; otherwise the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null means the config has not been loaded yet, which is the flag initConfigJo checks. Once
     * loaded, it is also the allow-list refreshEvent uses for scene codes.
     */
    public ArrayList<String> sceneCodes;
    /**
     * Maps trigger type to its triggers, re-sorted after every load. CopyOnWriteArrayList lets
     * callers iterate a list returned by getEventTriggers while refreshEvent removes from it.
     */
    public HashMap<String, CopyOnWriteArrayList<EventTrigger>> triggersByType;

    public static EventConfigProvider2 getInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", EventConfigProvider2.class);
            if (result.isSupported) {
                return (EventConfigProvider2) result.result;
            }
        }
        // The holder class creates the instance when it is first touched.
        return SingletonClassInstance.instance;
    }

    public CopyOnWriteArrayList<EventTrigger> getEventTriggers(String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(type, this, redirect, "6", String.class, CopyOnWriteArrayList.class);
            if (result.isSupported) {
                return (CopyOnWriteArrayList<EventTrigger>) result.result;
            }
        }
        // Loads the config on first use, then returns the live list for the type, or null when no
        // trigger of that type was loaded.
        synchronized (this) {
            initConfigJo(false);
            return this.triggersByType.get(type);
        }
    }

    public void refreshEvent(String sceneCode, String sceneCodeConfigStr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{sceneCode, sceneCodeConfigStr, String.class, String.class, void.class}, this, redirect, "9").isSupported) {
                return;
            }
        }
        synchronized (this) {
            // Calls made before initialization, or for scene codes not in the configured list, are
            // ignored.
            if (this.sceneCodes == null || this.triggersByType == null || !this.sceneCodes.contains(sceneCode)) {
                return;
            }
            // The given string only decides which type lists get purged. The reload below fetches
            // the scene config again through ConfigUtils.
            Event event = parseEvent(sceneCodeConfigStr);
            if (event == null || event.getTriggers() == null || event.getTriggers().isEmpty()) {
                return;
            }
            // Only the lists of types named in the new config's triggers are searched, so triggers
            // of other types stay as they are.
            for (Trigger trigger : event.getTriggers()) {
                List<EventTrigger> eventTriggers = this.triggersByType.get(trigger.getType());
                if (eventTriggers != null && !eventTriggers.isEmpty()) {
                    // the index only advances when nothing was removed at it
                    int i = 0;
                    while (i < eventTriggers.size()) {
                        EventTrigger eTrigger = eventTriggers.get(i);
                        // Matches on the action param's scene code, which loadSceneConfig fills
                        // with the scene code when the config leaves it empty.
                        if (eTrigger.getAction() != null && TextUtils.equals(sceneCode, eTrigger.getAction().getParam().getSceneCode())) {
                            eventTriggers.remove(eTrigger);
                            continue;
                        }
                        i++;
                    }
                }
            }
            // The reload appends the new triggers to the end of each list, so the lists must be
            // sorted again.
            loadSceneConfig(sceneCode);
            sortTriggersByPriority();
        }
    }

    @Override
    public String getConfigKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The same key initConfigJo reads directly.
        return "AlphaEventDecision_Events";
    }

    @Override
    public void initConfigJo(boolean force) {
        Object size;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(force), this, redirect, "8", boolean.class, void.class).isSupported) {
            synchronized (this) {
                // Runs on the first call, or again whenever force is true.
                if (this.sceneCodes == null || force) {
                    String eventTrigger = Util.getConfig("AlphaEventDecision_Events");
                    LoggerFactory.getTraceLogger().debug("MobileAiX", "EventConfigProvider2.initConfigJo key:AlphaEventDecision_Events config:" + eventTrigger);
                    JSONArray eventTriggerArray = new JSONArray();
                    if (!TextUtils.isEmpty(eventTrigger)) {
                        try {
                            // If parsing throws, the array stays empty, and the provider ends up
                            // initialized with no scenes. Later non-forced calls then do not
                            // retry.
                            eventTriggerArray = JSON.parseArray(eventTrigger);
                        } catch (Throwable t) {
                            LoggerFactory.getTraceLogger().error("MobileAiX", "EventConfigProvider2.initConfigJo parse config exception: " + t.toString());
                        }
                    } else {
                        LoggerFactory.getTraceLogger().info("MobileAiX", "EventConfigProvider2.initConfigJo AlphaEventDecision_Events is empty");
                    }
                    // Fresh containers drop every previously loaded trigger.
                    this.sceneCodes = new ArrayList<>();
                    this.triggersByType = new HashMap<>();
                    if (eventTriggerArray != null) {
                        for (int i = 0; i < eventTriggerArray.size(); i++) {
                            // For example, a config of ["sceneA","sceneB"] gives sceneCodes
                            // [sceneA, sceneB], and each one is loaded below.
                            this.sceneCodes.add(eventTriggerArray.getString(i));
                            LoggerFactory.getTraceLogger().info("MobileAiX", "EventConfigProvider2.initConfigJo add sceneCode " + eventTriggerArray.getString(i));
                        }
                    }
                    Iterator<String> it = this.sceneCodes.iterator();
                    while (it.hasNext()) {
                        loadSceneConfig(it.next());
                    }
                    sortTriggersByPriority();
                    return;
                }
                // Already loaded and not forced: nothing changes, and only the current size is
                // logged.
                StringBuilder sb = new StringBuilder();
                sb.append("EventConfigProvider2 not initConfigJo sceneCodes size is ");
                if (this.sceneCodes == null) {
                    size = "null";
                } else {
                    size = Integer.valueOf(this.sceneCodes.size());
                }
                sb.append(size);
                sb.append(" force is ");
                sb.append(force);
                LoggerFactory.getTraceLogger().info("MobileAiX", sb.toString());
            }
        }
    }

    public final void loadSceneConfig(String sceneCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(sceneCode, this, redirect, "4", String.class, void.class).isSupported) {
            // Each scene's config is fetched separately, keyed by the scene code.
            String sceneCodeConfigStr = ConfigUtils.getSolutionConfig(sceneCode);
            Event eventJo = null;
            if (TextUtils.isEmpty(sceneCodeConfigStr)) {
                LoggerFactory.getTraceLogger().info("MobileAiX", "EventConfigProvider2 initConfigJo sceneCodeConfig is empty when sceneCode = " + sceneCode);
            } else {
                LoggerFactory.getTraceLogger().info("MobileAiX", "EventConfigProvider2 initConfigJo sceneCodeConfig is " + sceneCodeConfigStr + " when sceneCode = " + sceneCode);
                eventJo = parseEvent(sceneCodeConfigStr);
                // Defaults are applied only when the event has an action. Triggers are still
                // registered without one.
                if (!(eventJo == null || eventJo.getAction() == null)) {
                    if (eventJo.getAction().getParam() == null) {
                        eventJo.getAction().setParam(new ActionParam());
                    }
                    if (TextUtils.isEmpty(eventJo.getAction().getParam().getSceneCode())) {
                        // An empty scene code in the param falls back to the scene being loaded,
                        // which is what refreshEvent matches on.
                        eventJo.getAction().getParam().setSceneCode(sceneCode);
                    }
                    if (TextUtils.isEmpty(eventJo.getEventKey())) {
                        eventJo.setEventKey(sceneCode);
                    }
                    JSONObject extraInfo = null;
                    JSONObject configJo = null;
                    try {
                        // Parsed a second time as raw JSON because extraInfo sits at the top level
                        // beside the event member, outside what parseEvent maps.
                        configJo = JSON.parseObject(sceneCodeConfigStr);
                    } catch (Throwable t) {
                    }
                    if (configJo != null) {
                        try {
                            extraInfo = configJo.getJSONObject("extraInfo");
                        } catch (Throwable t) {
                            LoggerFactory.getTraceLogger().error("MobileAiX", "JSON.parseObject error : " + t.getMessage());
                        }
                    }
                    if (extraInfo != null) {
                        if (eventJo.getAction().getParam().getInputParam() == null) {
                            eventJo.getAction().getParam().setInputParam(new JSONObject());
                        }
                        // Overwrites any extraInfo already present in the input params.
                        eventJo.getAction().getParam().getInputParam().put("extraInfo", (Object) extraInfo);
                    }
                }
            }
            if (!(eventJo == null || eventJo.getTriggers() == null)) {
                for (Trigger trigger : eventJo.getTriggers()) {
                    // Each trigger becomes one EventTrigger appended to its type's list. A missing
                    // list is created on demand, and the order is fixed later by
                    // sortTriggersByPriority.
                    EventTrigger eventTrigger = trigger.convertToEventTrigger(eventJo);
                    CopyOnWriteArrayList<EventTrigger> triggers = this.triggersByType.get(eventTrigger.getType());
                    if (triggers == null) {
                        triggers = new CopyOnWriteArrayList<>();
                        this.triggersByType.put(eventTrigger.getType(), triggers);
                    }
                    triggers.add(eventTrigger);
                }
            }
        }
    }

    /**
     * Returns null when the text is not a JSON object or when mapping its event member throws. A
     * mapping error is logged; a bad JSON text is not.
     */
    @Nullable
    public final Event parseEvent(String eventTriggerConfig) {
        JSONObject jsonObject;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(eventTriggerConfig, this, redirect, "3", String.class, Event.class);
            if (result.isSupported) {
                return (Event) result.result;
            }
        }
        Event event = null;
        try {
            jsonObject = JSON.parseObject(eventTriggerConfig);
        } catch (Throwable th) {
            jsonObject = null;
        }
        if (jsonObject == null) {
            return null;
        }
        try {
            event = (Event) jsonObject.getObject("event", Event.class);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("MobileAiX", "JSON.parseObject error : " + t.getMessage());
        }
        return event;
    }

    public final void sortTriggersByPriority() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            for (Map.Entry<String, CopyOnWriteArrayList<EventTrigger>> entry : this.triggersByType.entrySet()) {
                List<EventTrigger> eTriggers = entry.getValue();
                try {
                    // From API 26, Collections.sort delegates to List.sort, which
                    // CopyOnWriteArrayList supports. Older versions sort through the list
                    // iterator's set, which its iterator does not support.
                    if (Build.VERSION.SDK_INT > 25) {
                        Collections.sort(eTriggers, new EventTriggerPriorityComparator(this));
                    } else {
                        // Sorts a copy with EventTrigger's natural ordering, then writes the
                        // results back one index at a time.
                        Object[] sortArray = eTriggers.toArray();
                        Arrays.sort(sortArray);
                        for (int j = 0; j < sortArray.length; j++) {
                            eTriggers.set(j, (EventTrigger) sortArray[j]);
                        }
                    }
                } catch (Throwable t) {
                    // A failure leaves only this type's list unsorted; the loop goes on with the
                    // other types.
                    MobileAiXLoggerInner.logCommonException("EventConfigProvider.sortEventTriggersByPriority", t.toString(), null, t);
                }
            }
        }
    }

    /**
     * Fields start null, so nothing is loaded until the first getEventTriggers or initConfigJo
     * call.
     */
    public EventConfigProvider2() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
    public static class SingletonClassInstance {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes this class once, on first access from getInstance, so only one
         * provider is created even when threads race.
         */
        public static final EventConfigProvider2 instance = new EventConfigProvider2();

        public SingletonClassInstance() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
