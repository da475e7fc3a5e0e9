/*
 * Receives a result through the Callback interface and, when it is true, sets the dialog's confirm
 * button to the stored label with an InsertClickListener built from this object. The constructor
 * only stores its nine arguments in final fields. The listener can then reach the dialog,
 * activity, message, items, model, view, callback and params through this one holder.
 */
package home.addtohome;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class ConfirmCallback implements Callback {
    public final AUPopFloatDialog dialog;
    public final String buttonText;
    public final Activity activity;
    public final String message;
    public final List items;
    public final AddAppModel model;
    public final View view;
    public final HomeAddCallback callback;
    public final Map params;

    public ConfirmCallback(AUPopFloatDialog dialog, String buttonText, Activity activity, String message,
                           List items, AddAppModel model, View view, HomeAddCallback callback, Map params) {
        this.dialog = dialog;
        this.buttonText = buttonText;
        this.activity = activity;
        this.message = message;
        this.items = items;
        this.model = model;
        this.view = view;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onResult(Object obj) {
        // The result is cast straight to Boolean, so a null or non-Boolean result throws here. On
        // false the confirm button is left unchanged.
        if (((Boolean) obj).booleanValue()) {
            this.dialog.setConfirmButton(this.buttonText, new InsertClickListener(this));
        }
    }
}
