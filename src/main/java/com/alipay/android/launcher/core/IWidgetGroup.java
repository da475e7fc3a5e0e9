package com.alipay.android.launcher.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.app.ActivityApplication;

import java.util.List;

/**
 * The content of one launcher tab: its id, tab indicator and page view, driven through the tab
 * host's life cycle (preload, resume, pause, return, refresh, stop, destroy).
 */
public interface IWidgetGroup {
    String getId();

    void setId(String id);

    View getIndicator();

    View getView();

    List<IWidget> getAllWidgets();

    void setContext(Activity context);

    void setContext(MicroApplicationContext context);

    @Deprecated
    void setActApplication(ActivityApplication activityApplication);

    void onResume(Bundle bundle);

    void onPause(Bundle bundle);

    void onReturn(Bundle bundle);

    void onRefresh(Bundle bundle);

    void onStop();

    @Deprecated
    void destroy(Bundle bundle);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
