package com.alipay.multiplatform.common.antdlog_utils.biz;

import com.alipay.multiplatform.common.antdlog.AntdlogSwitch;

/** Whether the native uploader is set up at start-up; with the upload optimisation on it waits for the first upload. */
public final class TaskStorageBridge {
    public static boolean shouldSetupUploaderInStartup() {
        return !AntdlogSwitch.isUploadOpt();
    }
}
