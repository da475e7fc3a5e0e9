/*
 * Click listener for BaseAddToHomeViewHolder items. It forwards each click to the owner
 * AddHomeReplaceV5View by passing the clicked holder to _access$400_2. The static patchRedirect
 * can take over both the constructor and the click handling.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ViewHolderClickListener implements BaseAddToHomeViewHolder.OnItemClickListner {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The view that receives the clicked holders; it is set once at construction, either directly
     * or from ConstructorCode field 0 when a patch supplies one.
     */
    public final AddHomeReplaceV5View owner;

    public ViewHolderClickListener(AddHomeReplaceV5View addHomeReplaceV5View) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{addHomeReplaceV5View});
            if (constructorCode != null) {
                this.owner = (AddHomeReplaceV5View) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = addHomeReplaceV5View;
    }

    @Override // com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder.OnItemClickListner
    public void onItemClick(BaseAddToHomeViewHolder baseAddToHomeViewHolder, boolean checked) {
        ChangeQuickRedirect redirect = patchRedirect;
        // The checked flag reaches only the patch proxy, packed with the holder and both parameter
        // types. The default path forwards just the holder, so clicks with checked true or false
        // are handled the same way.
        if (redirect == null || !PatchProxy.proxy(new Object[]{baseAddToHomeViewHolder, Boolean.valueOf(checked), BaseAddToHomeViewHolder.class, Boolean.TYPE, Void.TYPE}, this, redirect, "1").isSupported) {
            AddHomeReplaceV5View._access$400_2(this.owner, baseAddToHomeViewHolder);
        }
    }
}
