/*
 * Runnable that either rebuilds the header grid or shows a toast, chosen by the recreateGrid flag
 * fixed at construction. With the flag set it calls recreateGridV2 and then, if a header accessor
 * yields an object, calls notifyUsualView(false) on it; with the flag clear it only shows a toast
 * through the DexAOP Toast proxy. Entry points follow the shared patch-check and sFlag routing.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *  @ClassName: ToggleGridTask 				
 *  @Description: 重绘HomeGrid 任务
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class ToggleGridTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
	/** Hot-patch redirect, set by the instant-run runtime */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**  重绘HomeGride标识 */
    public final boolean recreateGrid;
	/**  HomeHead */
    public final HomeHeadV2View header;
	
	/**
	 * @param headV2View
	 * @param recreateGrid
	 */
	public ToggleGridTask(HomeHeadV2View headV2View, boolean recreateGrid){
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headV2View, Boolean.valueOf(recreateGrid)});
			if (code != null) {
				// Patched construction reads the fields by slot in the order recreateGrid (0) then
				// header (1), the reverse of the parameter order; slot 0 is unboxed, so a null
				// there would throw NullPointerException.
				this.recreateGrid = (Boolean) code.getFieldValue(0);
				this.header = (HomeHeadV2View) code.getFieldValue(1);
				code.afterSuper(this);
				return;
			}
		}
        this.header = headV2View;
        this.recreateGrid = recreateGrid;
	}
	
	private void __run_stub_private() {
        try {
			ChangeQuickRedirect redirect = changeQuickRedirect;
			if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
				return;
			}
            if(this.recreateGrid) {
                this.header.recreateGridV2();
                // The null test guards the notify call; if the accessor yields null the grid is
                // still rebuilt and the method returns.
                if(HomeHeadV2View.access$1400(this.header) != null) {
                    HomeHeadV2View.access$1400(this.header).notifyUsualView(false);
                }
                // Returning here makes the two outcomes exclusive: a rebuild never shows the
                // toast.
                return;
            }
            // The toast text comes from a resource id passed to AUToast.makeToast with the
            // header's context.
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(this.header.getContext(), 856162425, 0));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
			// route through the AOP proxy when runnable interception is enabled
			if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ToggleGridTask.class) {
				DexAOPEntry.java_lang_Runnable_run_proxy(ToggleGridTask.class, this);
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
