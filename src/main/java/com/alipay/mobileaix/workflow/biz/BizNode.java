/*
 * Wraps one value, in this package a workflow step, so the engine and node manager can hold it as
 * a node; the value is public and is also read back through getT. Each method first offers the
 * call to PatchProxy when patchRedirect is set, and returns a supported result instead of running
 * its body.
 */
package com.alipay.mobileaix.workflow.biz;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * biz node
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-mobileaix", ExportJarName = "internalapi", Level = "container", Product = "MaiDecision")
public class BizNode <T> {
    public static ChangeQuickRedirect patchRedirect;
    public T value;

    public BizNode(T value) {
        if (patchRedirect != null) {
            ConstructorCode constructorCodeBoolean = PatchProxy.proxy(patchRedirect, "0", new Object[]{value});
            if (constructorCodeBoolean != null){
                        constructorCodeBoolean.afterSuper(this);
                   return;
            }
        }
        // On the patched path the constructor returns after afterSuper without reaching this
        // assignment, so value stays null unless the patch sets it.
        this.value = value;
    }

    public T getT(){
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return (T)proxyResult.result;
            }
        }
        return value;
    }

    @Override
    public String toString() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }
        // Renders as BizNode{e=<value>}; for example, a value printing as step1 gives
        // BizNode{e=step1}, and a null value prints e=null.
        return "BizNode{" +
                "e=" + value +
                '}';
    }

}
