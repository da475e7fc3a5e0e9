package com.alipay.mobile.alipassapp.ui.operation;

import com.alipay.mobile.alipassapp.api.CreateDynamicCodeService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.settings.SettingsManager;

/** What the operation views of a pass take from the running card-pack app. */
public class OperationAppHolder {
    public static final int APP_MODE_NORMAL = 0;
    public static final int APP_MODE_TEENAGER = 1;

    /** The app on top, when it is an activity app (the card pack showing the pass). */
    public static ActivityApplication getActivityApplication() {
        MicroApplication app = AlipayApplication.getInstance().getMicroApplicationContext().getTopApplication();
        return app instanceof ActivityApplication ? (ActivityApplication) app : null;
    }

    public static CreateDynamicCodeService getCreateDynamicCodeService() {
        return AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(CreateDynamicCodeService.class.getName());
    }

    public static int getAppMode() {
        String mode = SettingsManager.getInstance().getSettings().getAppMode();
        return "teenager".equalsIgnoreCase(mode) ? APP_MODE_TEENAGER : APP_MODE_NORMAL;
    }
}
