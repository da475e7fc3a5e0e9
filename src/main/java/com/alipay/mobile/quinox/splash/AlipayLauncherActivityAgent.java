/*
 * Forwards the launcher activity's lifecycle steps to one LoginGuideHelper made in preInit, and
 * the create, start, resume and destroy steps also to the static launcher helper calls. postInit
 * starts the guide, marks the splash finished and then adds the tab host fragment into
 * launcher_holder. preInit has to run before any other step, because every other method uses the
 * helper field it sets.
 */
package com.alipay.mobile.quinox.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.alipay.android.launcher.TabLauncherFragment;

import com.alipay.mobile.quinox.LauncherActivityAgent;
import com.alipay.mobile.quinox.splash.loginguide.LoginGuideHelper;

/**
 * The launcher's agent (meta-data agent.activity): hands each step of the launcher activity to
 * the login guide and to the product's launcher helper (LoginGuideHelper's leopardLauncherHelper*
 * calls), marks the splash done once the guide has started, and puts the entry app's tab host
 * (TabLauncherFragment) into the splash layout's launcher_holder, which WelcomeHider shows.
 */
public class AlipayLauncherActivityAgent extends LauncherActivityAgent {
    /**
     * Null until preInit runs; each later lifecycle step dereferences it.
     */
    private LoginGuideHelper mLoginGuideHelper;

    @Override
    public void preInit(Activity activity) {
        mLoginGuideHelper = new LoginGuideHelper(activity);
        LoginGuideHelper.leopardLauncherHelperPreload(activity);
    }

    @Override
    public void postInit(Activity activity) {
        mLoginGuideHelper.postInit();
        mLoginGuideHelper.startGuide();
        LoginGuideHelper.leopardLauncherHelperPostInit(activity);
        WelcomeHider.setWelcomeFinished(activity, true);
        // getIdentifier returns 0 when the app has no such id, so a zero id means there is no
        // holder and no fragment is added.
        int holderId = ResUtils.getResId(activity, "id", "launcher_holder");
        if (activity instanceof FragmentActivity && holderId != 0 && activity.findViewById(holderId) != null) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Only one tab host is added: if the activity was recreated and the fragment manager
            // restored a fragment in the holder, that fragment is kept instead of adding a second.
            if (manager.findFragmentById(holderId) == null) {
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // was saved, at the cost of the add being lost if that state is restored.
                manager.beginTransaction().add(holderId, new TabLauncherFragment()).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        mLoginGuideHelper.onStart();
        LoginGuideHelper.leopardLauncherHelperStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mLoginGuideHelper.onResume();
        LoginGuideHelper.leopardLauncherHelperResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mLoginGuideHelper.onPause();
    }

    @Override
    public void onStop(Activity activity) {
        mLoginGuideHelper.onStop();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mLoginGuideHelper.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        mLoginGuideHelper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onUserInteraction(Activity activity) {
        mLoginGuideHelper.onUserInteraction();
    }

    @Override
    public void onUserLeaveHint(Activity activity) {
        mLoginGuideHelper.onUserLeaveHint();
    }

    @Override
    public void onDestroy(Activity activity) {
        mLoginGuideHelper.destroy();
        LoginGuideHelper.leopardLauncherHelperDestroy(activity);
    }
}
