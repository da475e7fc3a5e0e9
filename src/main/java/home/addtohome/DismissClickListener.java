/*
 * Click handler that closes the given dialog and then reports success to the HomeAddCallback with
 * a new empty list, so the caller hears success with no items.
 */
package home.addtohome;

import android.view.View;

import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class DismissClickListener implements View.OnClickListener {
    public final AUPopFloatDialog dialog;
    public final HomeAddCallback callback;

    public DismissClickListener(AUPopFloatDialog dialog, HomeAddCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Dismiss runs first, so the dialog is already closing when the callback reacts.
        this.callback.onSuccess(new ArrayList());
    }
}
