/*
 * Receives CEP event matches and defers their handling. Each match is logged, wrapped in a
 * CepMatchTask bound to this listener, and scheduled with URGENT priority through
 * HomeLogReplayHelper. The task later reaches the HeadDataProcessor through this listener's
 * processor field.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.uep.CEPListener;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CepListener implements CEPListener {
    public final HeadDataProcessor processor;

    public CepListener(HeadDataProcessor headDataProcessor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headDataProcessor});
            if (code != null) {
                this.processor = (HeadDataProcessor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.processor = headDataProcessor;
    }

    /**
     * While null, both methods run their own bodies; once set, each first offers the call to
     * PatchProxy under its own key ("0" for the constructor, "1" for onMatch). The body is skipped
     * when the proxy reports the call supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onMatch(String eventName, String eventId, Map result) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{eventName, eventId, result, String.class, String.class, Map.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
            HomeLoggerUtils.debug("HeadDataProcessor", "CEP action match , result = " + result);
            TaskScheduleService.ScheduleType type = TaskScheduleService.ScheduleType.URGENT;
            CepMatchTask task = new CepMatchTask(this, eventName, result);
            // The new Runnable is reported to DexAOPEntry before it is queued, so the report comes
            // ahead of any run of the task.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            HomeLogReplayHelper.executeScheduled(type, task);
        } catch (Throwable throwable) {
            // rethrow never returns, so any throwable, checked or not, leaves onMatch unchanged;
            // the throw keyword only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
