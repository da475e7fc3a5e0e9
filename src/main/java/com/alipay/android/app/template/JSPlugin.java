package com.alipay.android.app.template;

import android.content.Context;

/**
 * A function of the template pages' JS: the page calls, reads or sets a named property, and the plugin registered
 * for that name answers from execute. The page's context is handed to the plugin before the call.
 */
public abstract class JSPlugin {
    /** How the page reached the plugin: a call, a property read or a property write. */
    public enum FromCall { INVOKE, GET_PROP, SET_PROP }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The name the plugin answers to. */
    public String pluginName() {
        return null;
    }

    /** Answers nothing unless a plugin handles the name. */
    public Object execute(FromCall fromCall, String name, String args) {
        return null;
    }
}
