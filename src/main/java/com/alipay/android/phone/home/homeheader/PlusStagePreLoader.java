/*
 * Prefetches stage display data in the background. run simply calls preparePlusStageData. That
 * method looks up the app-manage service, checks a remote config switch and hands a PlusStageTask
 * to the task scheduler's ordered executor. Nothing is queued when either service lookup returns
 * null or the switch is off, and the calling thread does only lookups and submission.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PlusStagePreLoader implements Runnable {

    private static final String TAG = "PlusStagePreLoader";

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        preparePlusStageData();
    }

    public final void preparePlusStageData() {
        LoggerFactory.getTraceLogger().debug(TAG, "preparePlusStageData");
        AppManageService service = (AppManageService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // Both conditions must hold, and the config check is skipped entirely when the app-manage
        // service is missing.
        if (null != service && shouldPreparePlusData()) {
            TaskScheduleService taskScheduleService = (TaskScheduleService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
            if (null != taskScheduleService) {
                OrderedExecutor orderedExecutor = taskScheduleService.acquireOrderedExecutor();
                // The fetch itself runs later on the ordered executor, so this method returns
                // without waiting for it.
                orderedExecutor.submit(AlipayHomeConstants.APP_SERVICE_ORDER_THREAD_NAME, new PlusStageTask(this, service));
            }
        }
    }

    public final boolean shouldPreparePlusData() {
        ConfigService configService = (ConfigService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        // Defaults to preparing: a missing config service, an unset value or anything but a
        // case-insensitive "no" yields true, e.g. "NO" returns false while "yes" or null returns
        // true.
        return null == configService || !"no".equalsIgnoreCase(configService.getConfig("HOME_SHOULD_PREPARE_PLUS_STAGE_DATA"));
    }

}
