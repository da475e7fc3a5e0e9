/*
 * Drives the launcher activity from meta-data. On create it sets the splash layout, builds an
 * optional agent by reflection, registers itself with the framework context and starts the entry
 * app, with the agent's preInit and postInit wrapped around that start. Every later lifecycle step
 * is forwarded to the agent when one exists. startEntryApp also runs a scheme that the launch
 * intent handed on, once, after the entry app start.
 */
package com.alipay.mobile.quinox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

/**
 * The launcher activity of the framework (the manifest's MAIN/LAUNCHER activity extends it). It
 * shows the splash layout named by the meta-data agent.activity.layout, hands its steps to the
 * agent named by agent.activity, and starts the entry app agent.entry.appid with the intent's
 * ALIPAY_TABLAUNCHER_PARAMS (again on each new intent). A FragmentActivity: the entry app's tab host
 * is a fragment in its launcher_holder.
 */
public class LauncherActivity extends FragmentActivity {
    private static final String TAG = "LauncherActivity";
    /**
     * Stays null when agent.activity is unset or its class cannot be built; every hook checks for
     * that.
     */
    private LauncherActivityAgent mAgent;

    public LauncherActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String layout = MetaDataUtil.getString(this, "agent.activity.layout", null);
        // getIdentifier returns 0 for a name with no layout in this package, so a wrong name
        // leaves the activity with no content view instead of failing.
        int layoutId = layout == null ? 0 : getResources().getIdentifier(layout, "layout", getPackageName());
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        String agentClass = MetaDataUtil.getString(this, "agent.activity", null);
        if (agentClass != null) {
            try {
                // The class needs a public no-arg constructor and must extend
                // LauncherActivityAgent. Any failure, a ClassCastException included, is only
                // logged, and the activity goes on without an agent.
                mAgent = (LauncherActivityAgent) Class.forName(agentClass).newInstance();
            } catch (Throwable e) {
                Log.w(TAG, "launcher agent " + agentClass + " not created: " + e);
            }
        }
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // The activity is registered with the framework context before the agent's preInit and
        // before the entry app starts.
        context.setStartActivityContext(this);
        context.updateActivity(this);
        if (mAgent != null) {
            mAgent.preInit(this);
        }
        // With no agent the entry app always starts. An agent can take the start over by returning
        // false from shouldStartEntryApp.
        if (mAgent == null || mAgent.shouldStartEntryApp(this)) {
            startEntryApp(getIntent());
        }
        if (mAgent != null) {
            // postInit runs after the entry app start, so the agent sees the app already
            // requested.
            mAgent.postInit(this);
        }
    }

    private void startEntryApp(Intent intent) {
        String entryAppId = MetaDataUtil.getString(this, "agent.entry.appid", null);
        // Without agent.entry.appid nothing starts, and a handed-on scheme in the intent is not
        // run either.
        if (entryAppId == null) {
            return;
        }
        // A null intent or a missing extra gives null params, which are passed to startApp as they
        // are.
        Bundle params = intent == null ? null : intent.getBundleExtra("ALIPAY_TABLAUNCHER_PARAMS");
        MicroApplicationContext context = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        context.startApp(null, entryAppId, params);
        // A scheme the scheme launcher handed on (isFromSchemeRouter) runs once the home is up.
        Uri schemeUri = intent == null || !intent.getBooleanExtra("isFromSchemeRouter", false) ? null
                : (Uri) intent.getParcelableExtra("launcherSchemeUri");
        if (schemeUri != null) {
            // Clearing the flag on the intent keeps a later pass over the same intent from
            // processing the scheme again.
            intent.putExtra("isFromSchemeRouter", false); // run once
            SchemeService schemeService = (SchemeService) context.findServiceByInterface(SchemeService.class.getName());
            if (schemeService != null) {
                schemeService.process(schemeUri, true, intent.getStringExtra("sourcePackageName"), null);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent from now on; without it getIntent would
        // keep returning the launch intent.
        setIntent(intent);
        if (mAgent != null) {
            mAgent.onNewIntent(this, intent);
        }
        // The same start rule as in onCreate, so each new intent can start the entry app again
        // with its own params.
        if (mAgent == null || mAgent.shouldStartEntryApp(this)) {
            startEntryApp(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAgent != null) {
            mAgent.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgent != null) {
            mAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAgent != null) {
            mAgent.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAgent != null) {
            mAgent.onStop(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mAgent != null) {
            mAgent.onWindowFocusChanged(this, hasFocus);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (mAgent != null) {
            mAgent.onUserInteraction(this);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mAgent != null) {
            mAgent.onUserLeaveHint(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The agent's onDestroy runs before super.onDestroy, the reverse of the other hooks, which
        // call super first.
        if (mAgent != null) {
            mAgent.onDestroy(this);
        }
        super.onDestroy();
    }
}
