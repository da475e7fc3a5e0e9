package com.alipay.multiplatform.common.antdlog_utils.biz;

import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.multiplatform.common.antdlog_utils.NetworkTypes;

/** Hooks NetworkTypes.fgBgCallback (period check on coming to the foreground) into the process watcher. */
public final class AntdlogUtilsFgBgMonitor {
    public AntdlogUtilsFgBgMonitor() {
        ProcessFgBgWatcher.getInstance().registerCallback(NetworkTypes.fgBgCallback);
    }
}
