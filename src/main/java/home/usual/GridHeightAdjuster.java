/*
 * Resizes the grid's scene card and secondary view to match the list view's height, but only when
 * arrow style 2 is configured. The body runs from one of two entry points: run either calls
 * runStubPrivate directly or routes through DexAOPEntry, and __run_stub calls runStubPrivate
 * directly. Each entry point first yields to patchRedirect when it is set and reports the call as
 * supported. The gridView reference is fixed at construction and read on every run.
 */
package home.usual;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridHeightAdjuster implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public final GridUsualView gridView;
    public static ChangeQuickRedirect patchRedirect;

    private void runStubPrivate() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // All three views must exist and the arrows config must select style 2; otherwise
            // nothing is resized.
            if (GridUsualView.getListView(this.gridView) != null && GridUsualView.getSceneCardView(this.gridView) != null && GridUsualView.getSecondaryView(this.gridView) != null && UsualHelper.isArrowStyle2(UsualHelper.getUsualArrowsConfig())) {
                // The target height is the list height minus 5dp. Example: a 300px list at density
                // 3 gives 300 - 15 = 285px, and each width becomes (int)(285 * 0.33) = (int)94.05
                // = 94px.
                int height = GridUsualView.getListView(this.gridView).getHeight() - DensityUtil.dip2px(GridUsualView.getContext(this.gridView), 5.0f);
                GridUsualView.getSceneCardView(this.gridView).getLayoutParams().height = height;
                GridUsualView.getSceneCardView(this.gridView).getLayoutParams().width = (int) (((double) height) * 0.33d);
                // requestLayout is needed because editing the LayoutParams fields in place does
                // not by itself start a new layout pass.
                GridUsualView.getSceneCardView(this.gridView).requestLayout();
                GridUsualView.getSecondaryView(this.gridView).getLayoutParams().height = height;
                GridUsualView.getSecondaryView(this.gridView).getLayoutParams().width = (int) (((double) height) * 0.33d);
                GridUsualView.getSecondaryView(this.gridView).requestLayout();
            }
        }
    }

    public GridHeightAdjuster(GridUsualView gridUsualView) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridUsualView});
            if (proxy != null) {
                this.gridView = (GridUsualView) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.gridView = gridUsualView;
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            runStubPrivate();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // The body runs directly when bit 2 of DexAOPCenter.sFlag is clear, or when this is a
            // subclass. Only an exact GridHeightAdjuster with the bit set goes through
            // DexAOPEntry's proxy.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != GridHeightAdjuster.class) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(GridHeightAdjuster.class, this);
            }
        }
    }
}
