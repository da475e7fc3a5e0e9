/*
 * Reports a detection result that carries no image. It packs scene, index, appId and hasLottie
 * into a JSON object and sends it two ways: as the config's bizParam string and as the data entry
 * of a fixed report object. Both go to UIDetectService.reportDetectResult. ViewDetectTask
 * schedules this task, wrapped in SafeRunnable2, when the target view has nothing to draw. If the
 * service is not registered, the report is dropped silently.
 */
package home.blueDot;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.api.UIDetectService;
import com.alipay.mobileaix.uidetect.config.UIDetectConfig;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UIDetectReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    public final String scene;
    /**
     * Boxed, so it may be null; by default fastjson leaves null entries out of the serialized
     * string.
     */
    public final Integer index;
    public final String appId;
    public final boolean hasLottie;

    public UIDetectReportTask(String scene, Integer index, String appId, boolean hasLottie) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scene, index, appId, Boolean.valueOf(hasLottie)});
            if (code != null) {
                this.scene = (String) code.getFieldValue(0);
                this.index = (Integer) code.getFieldValue(1);
                this.appId = (String) code.getFieldValue(2);
                this.hasLottie = (Boolean) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.scene = scene;
        this.index = index;
        this.appId = appId;
        this.hasLottie = hasLottie;
    }

    private void __run_stub_private() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            JSONObject bizParam = new JSONObject();
            // These key names match the ones UIDetectTask builds, so both tasks send bizParam in
            // the same shape.
            bizParam.put("scene", scene);
            bizParam.put("index", index);
            bizParam.put("appId", appId);
            bizParam.put("hasLottie", hasLottie);

            // Serialized here into bizParam, before report.put below adds the same JSONObject, not
            // a copy, under data.
            String bizParamStr = JSON.toJSONString(bizParam);

            UIDetectConfig config = new UIDetectConfig();
            config.bizType = "aix_homepage_except_detech";
            config.bizParam = bizParamStr;
            // No image is attached on this path; UIDetectTask puts a Bitmap in the same field.
            config.image = null;
            config.sceneCode = "homepage_similar";

            // A fresh report object is parsed on each run, so the put below never changes a shared
            // instance.
            JSONObject report = JSON.parseObject("{\"report\":1,\"abnormal\":1,\"actualAbn\":1,\"upload\":1,\"field\":\"mobileaix_white_screen_recognition_multitask\"}");
            report.put("data", bizParam);

            // The application context is dereferenced without a check, so it must be available by
            // the time the task runs.
            MicroApplicationContext mMicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
            UIDetectService mUIDetectService = (UIDetectService) mMicroApplicationContext.findServiceByInterface(UIDetectService.class.getName());
            // The service lookup can return null; then nothing is reported and no error is raised.
            if (mUIDetectService != null) {
                mUIDetectService.reportDetectResult(report, config);
            }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // let DexAOP intercept run() when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UIDetectReportTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UIDetectReportTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
