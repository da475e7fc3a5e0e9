/*
 * Keeps a registry of JS plugins and routes events to them by action name, acting as one plugin
 * that fans out to many. register asks each plugin, through onPrepare, which actions it wants. It
 * then records the plugin in a set and appends it to a per-action list, so delivery follows
 * registration order. onHandleEvent and onInterceptEvent look up that list and stop at the first
 * plugin that returns true. unregister and onRelease remove plugins again, and every method except
 * onRelease holds the instance lock.
 */
package com.alipay.android.app.birdnest.event;

import android.text.TextUtils;

import com.alipay.android.app.birdnest.util.BNUtils;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNJSPluginManagerImpl implements BNJSPluginManager {

    public static final String TAG = "BNJSPluginManagerImpl";

    /**
     * JS插件列表
     */
    private Set<BNJSPlugin>                plugins;

    /**
     * JS插件索引
     */
    private Map<String, List<BNJSPlugin>> pluginsByAction;

    /**
     * 构造方法
     */
    public BNJSPluginManagerImpl() {
        // The set answers whether a plugin is registered, and the map holds action-to-plugins
        // lists in the order plugins registered.
        this.plugins = new HashSet<BNJSPlugin>();
        this.pluginsByAction = new HashMap<String, List<BNJSPlugin>>();
    }

    @Override
    public boolean canHandle(String action) {
        synchronized (this) {
            // This relies on the map never holding an empty list: register only adds keys it
            // fills, and unregister drops keys whose list empties.
            return !TextUtils.isEmpty(action) && pluginsByAction.containsKey(action);
        }
    }

    @Override
    public boolean onHandleEvent(BNEvent event) {
        synchronized (this) {
            if (event != null) {
                String action = event.getAction();

                if(!TextUtils.isEmpty(action)) {

                    // If two plugins registered for the same action, the earlier one is asked
                    // first and can claim the event before the later one sees it.
                    List<BNJSPlugin> pluginList = pluginsByAction.get(action);
                    if (pluginList != null && !pluginList.isEmpty()) {
                        for (BNJSPlugin plugin : pluginList) {
                            String pluginName = BNUtils.getClassName(plugin);
                            boolean ret = false;
                            try {
                                // A throwing plugin counts as not handling, so the loop moves on
                                // to the next plugin for the action.
                                ret = plugin.onHandleEvent(event);
                            } catch (Throwable throwable) {
                                FBLogger.e(TAG, pluginName + "onHandleEvent exception ", throwable);
                            }

                            if (ret) {
                                FBLogger.d(TAG, "[" + action + "] onHandleEvent by " + pluginName);
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public boolean onInterceptEvent(BNEvent event) {
        synchronized (this) {
            if (event != null) {
                String action = event.getAction();

                if(!TextUtils.isEmpty(action)) {

                    List<BNJSPlugin> pluginList = pluginsByAction.get(action);
                    if (pluginList != null && !pluginList.isEmpty()) {
                        for (BNJSPlugin plugin : pluginList) {
                            String pluginName = BNUtils.getClassName(plugin);
                            boolean ret = false;
                            try {
                                // This mirrors onHandleEvent: the lookup is by the same action,
                                // and a throw is logged and treated as no interception.
                                ret = plugin.onInterceptEvent(event);
                            } catch (Throwable throwable) {
                                FBLogger.e(TAG, pluginName + "onInterceptEvent exception ", throwable);
                            }

                            if (ret) {
                                FBLogger.d(TAG, "[" + action + "] onInterceptEvent by " + pluginName);
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public void onPrepare(BNEventFilter eventFilter) {
    }

    @Override
    public void onRelease() {
        // Each plugin's onRelease is isolated in its own try, so one failing plugin does not stop
        // the rest from being released.
        for (BNJSPlugin plugin : plugins) {
            String pluginName = plugin.getClass().getName();
            FBLogger.d(TAG, "release plugin " + pluginName);
            
            try {
                plugin.onRelease();
            } catch (Throwable e) {
                FBLogger.e(TAG, pluginName + " onRelease exception.", e);
            }
        }

        // Both collections are emptied together, which leaves the manager with no plugins and
        // makes canHandle false for every action.
        plugins.clear();
        pluginsByAction.clear();
    }

    @Override
    public void register(BNJSPlugin jsPlugin) {
        synchronized (this) {
            // Membership uses the plugin's equals and hashCode, so registering an equal plugin
            // twice is ignored and onPrepare is not called again.
            if (jsPlugin == null || plugins.contains(jsPlugin)) {
                return;
            }

            BNEventFilter eventFilter = new BNEventFilter();

            // The plugin fills a fresh filter with the actions it wants. A plugin that adds none
            // is not kept at all.
            jsPlugin.onPrepare(eventFilter);

            Iterator<String> iter = eventFilter.getActionIterator();

            if(iter.hasNext()) {
                plugins.add(jsPlugin);

                while

                (iter.hasNext()) {
                    String action = iter.next();

                    List<BNJSPlugin> pluginList;
                    if (pluginsByAction.containsKey(action)) {
                        pluginList = pluginsByAction.get(action);
                    } else {
                        pluginList = new ArrayList<BNJSPlugin>();
                        pluginsByAction.put(action, pluginList);
                    }

                    pluginList.add(jsPlugin);
                }
            }
        }
    }

    @Override
    public void unregister(BNJSPlugin jsPlugin) {
        synchronized (this) {
            if (jsPlugin == null || !plugins.contains(jsPlugin)) {
                return;
            }

            // Besides the set, the plugin is stripped from every action list, not only the ones it
            // asked for. Any list left empty is removed so canHandle stays accurate.
            plugins.remove(jsPlugin);

            Iterator<Map.Entry<String, List<BNJSPlugin>>> entryIterator = pluginsByAction.entrySet().iterator();
            while (entryIterator.hasNext()) {
                List<BNJSPlugin> pluginList = entryIterator.next().getValue();
                Iterator<BNJSPlugin> iterator = pluginList.iterator();
                while (iterator.hasNext()) {
                    BNJSPlugin plugin = iterator.next();
                    if (plugin.equals(jsPlugin)) {
                        iterator.remove(); // 使用iterator来remove
                    }
                }

                if (pluginList.isEmpty()) {
                    entryIterator.remove();
                }
            }
        }
    }
}
