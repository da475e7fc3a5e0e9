/*
 * Answers the template page's exit call: an invoke hands the closing to a main-thread runnable,
 * while property reads and writes fall back to the base plugin's execute.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.android.app.template.JSPlugin;

/** JS "exit" of a template page: closes the page's activity on the main thread (InvokeExitPlugin$1). */
public class InvokeExitPlugin extends JSPlugin {
    public Activity activity;

    /**
     * The same activity is the plugin's context and the one the posted runnable works on.
     */
    public InvokeExitPlugin(Activity activity) {
        setContext(activity);
        this.activity = activity;
    }

    @Override
    public String pluginName() {
        return "exit";
    }

    @Override
    public Object execute(FromCall fromCall, String name, String args) {
        if (fromCall != FromCall.INVOKE) {
            return super.execute(fromCall, name, args);
        }
        new Handler(Looper.getMainLooper()).post(new InvokeExitPlugin$1(this));
        return null;
    }
}
