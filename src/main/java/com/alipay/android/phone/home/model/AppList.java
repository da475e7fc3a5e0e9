/*
 * Holds an ordered, growable list of App entries, each carrying an app id plus a relative and an
 * absolute time string, and can print its contents as text. Every constructor and method first
 * checks its class's static hook. If a hook is set and reports the call as supported, the method
 * returns the hook's result or skips its write. Otherwise the plain field logic runs. Each method
 * passes the hook its own distinct string key along with its parameter and return types.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class AppList {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    /**
     * Starts as an empty ArrayList on the unpatched construction path. It can be replaced
     * wholesale through setAppList, including with null.
     */
    private List<App> appList;

    public AppList() {
        if (instantRedirect != null) {
            ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
            if (patch != null) {
                patch.afterSuper(this);
                // Returning here skips the list creation below, so after a patched construction
                // the assignment to appList does not run.
                return;
            }
        }
        this.appList = new ArrayList();
    }

    public void addApp(App app) {
        if (instantRedirect == null || !PatchProxy.proxy(app, this, instantRedirect, "1", App.class, Void.TYPE).isSupported) {
            // Appends at the end, so insertion order is kept, and duplicates and null entries are
            // accepted. If appList was set to null, this line throws NullPointerException.
            this.appList.add(app);
        }
    }

    public List<App> getAppList() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "2", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Returns the live backing list, not a copy, so any change a caller makes to it shows up
        // in this object.
        return this.appList;
    }

    public void setAppList(List<App> appList) {
        if (instantRedirect == null || !PatchProxy.proxy(appList, this, instantRedirect, "3", List.class, Void.TYPE).isSupported) {
            // Stores the caller's reference as is, so later addApp calls modify that same list
            // object.
            this.appList = appList;
        }
    }

    @Override
    public String toString() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Relies on the list's own toString, which calls App.toString for each element. For
        // example, one app gives AppList{appList=[App{...}]}, and a null list prints appList=null.
        return "AppList{appList=" + this.appList + '}';
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    @Keep
    public static class App {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        public static ChangeQuickRedirect instantRedirect;
        /**
         * The three fields are set only by the constructor or the setters, and each stays null
         * when null is passed.
         */
        private String absoluteTime;
        private String appid;
        private String relativeTime;

        /**
         * Arguments arrive as appid, relativeTime, absoluteTime, which differs from the field
         * declaration order above, so the two time strings must be passed in this order.
         */
        public App(String appid, String relativeTime, String absoluteTime) {
            if (instantRedirect != null) {
                ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0", new Object[]{appid, relativeTime, absoluteTime});
                if (patch != null) {
                    patch.afterSuper(this);
                    return;
                }
            }
            this.appid = appid;
            this.relativeTime = relativeTime;
            this.absoluteTime = absoluteTime;
        }

        public String getAbsoluteTime() {
            if (instantRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, instantRedirect, "1", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            return this.absoluteTime;
        }

        public String getAppid() {
            if (instantRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, instantRedirect, "2", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            return this.appid;
        }

        public String getRelativeTime() {
            if (instantRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, instantRedirect, "3", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            return this.relativeTime;
        }

        public void setAbsoluteTime(String absoluteTime) {
            if (instantRedirect == null || !PatchProxy.proxy(absoluteTime, this, instantRedirect, "4", String.class, Void.TYPE).isSupported) {
                this.absoluteTime = absoluteTime;
            }
        }

        public void setAppid(String appid) {
            if (instantRedirect == null || !PatchProxy.proxy(appid, this, instantRedirect, "5", String.class, Void.TYPE).isSupported) {
                this.appid = appid;
            }
        }

        public void setRelativeTime(String relativeTime) {
            if (instantRedirect == null || !PatchProxy.proxy(relativeTime, this, instantRedirect, "6", String.class, Void.TYPE).isSupported) {
                this.relativeTime = relativeTime;
            }
        }

        @Override
        public String toString() {
            if (instantRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(this, instantRedirect, "7", String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
            }
            // Wraps each value in single quotes, and a null field prints as 'null'. For example:
            // App{appid='a', relativeTime='null', absoluteTime='t'}.
            return "App{appid='" + this.appid + "', relativeTime='" + this.relativeTime + "', absoluteTime='" + this.absoluteTime + '\'' + '}';
        }
    }
}
