/*
 * Sends a captured view bitmap to UIDetectService for detection, along with the same scene, index,
 * appId and hasLottie JSON that UIDetectReportTask reports. ViewDetectTask builds it with the
 * drawn Bitmap when the target view had content, and schedules it wrapped in SafeRunnable2. Unlike
 * the report task, it calls detect rather than reportDetectResult and builds no report object. It
 * does nothing when view is null or the service is missing.
 */
package home.blueDot;

import android.graphics.Bitmap;
import android.widget.ImageView;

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
public class UIDetectTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    /**
     * Only checked for null. The view itself is never read, because the picture arrives ready-made
     * in image.
     */
    public final ImageView view;
    public final String scene;
    public final Integer index;
    public final String appId;
    public final boolean hasLottie;
    /**
     * Drawn by ViewDetectTask before this task is built. It is passed to the service as it is,
     * with no copy or recycle here.
     */
    public final Bitmap image;

    public UIDetectTask(ImageView view, String scene, Integer index, String appId, boolean hasLottie, Bitmap image) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, scene, index, appId, Boolean.valueOf(hasLottie), image});
            if (code != null) {
                this.view = (ImageView) code.getFieldValue(0);
                this.scene = (String) code.getFieldValue(1);
                this.index = (Integer) code.getFieldValue(2);
                this.appId = (String) code.getFieldValue(3);
                this.hasLottie = (Boolean) code.getFieldValue(4);
                this.image = (Bitmap) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.scene = scene;
        this.index = index;
        this.appId = appId;
        this.hasLottie = hasLottie;
        this.image = image;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null view skips everything, even when image is set.
        if (view != null) {
            // The fields are copied into locals before the payload is built; the values are the
            // same either way, since every field is final.
            String scene = this.scene;
            Integer index = this.index;
            String appId = this.appId;
            boolean hasLottie = this.hasLottie;
            Bitmap image = this.image;

            JSONObject bizParam = new JSONObject();
            bizParam.put("scene", scene);
            bizParam.put("index", index);
            bizParam.put("appId", appId);
            bizParam.put("hasLottie", hasLottie);

            // The object is turned into its string form because bizParam is carried as a String.
            String bizParamStr = JSON.toJSONString(bizParam);

            UIDetectConfig config = new UIDetectConfig();
            config.bizType = "aix_homepage_except_detech";
            config.bizParam = bizParamStr;
            // This is the only field that differs from UIDetectReportTask's config, which sets it
            // to null.
            config.image = image;
            config.sceneCode = "homepage_similar";

            MicroApplicationContext mMicroApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
            UIDetectService mUIDetectService = (UIDetectService) mMicroApplicationContext.findServiceByInterface(UIDetectService.class.getName());
            // If no service is registered, the bitmap is simply dropped.
            if (mUIDetectService != null) {
                // Detection is started here and the result is not read. Whatever the service does
                // with it happens outside this task.
                mUIDetectService.detect(config);
            }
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == UIDetectTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UIDetectTask.class, this);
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
