/*
 * A Runnable that opens a ReferenceSourceDialog, using the context of a StreamOutputTextView as
 * the host FragmentActivity; ImageClickableSpan.onClick builds it and posts it on the clicked
 * view. Both run and __run_stub end in __run_stub_private. Each of the three methods, and the
 * constructor, first checks the static redirectTarget and returns early when the proxy reports the
 * call as handled.
 */
package com.pelrilia.leopard.chat.reference;

import android.support.v4.app.FragmentActivity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class ImageClickableSpan$1  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,Runnable {
        /**
         * Shared by all instances and read again at every entry point, so a target set later
         * affects tasks already posted.
         */
        public static ChangeQuickRedirect redirectTarget;
        final ImageClickableSpan  span;
        final  ReferenceSourceDialog referenceSourceDialog;
        final  StreamOutputTextView streamPrintTextView;



        public ImageClickableSpan$1(ImageClickableSpan span,ReferenceSourceDialog referenceSourceDialog,StreamOutputTextView streamPrintTextView){
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                // When the proxy returns a ConstructorCode, the three final fields are taken from
                // its values 0 to 2 in place of the arguments, and afterSuper runs before the
                // early return.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{span, referenceSourceDialog, streamPrintTextView});
                if (code != null) {
                    this.span = (ImageClickableSpan) code.getFieldValue(0);
                    this.referenceSourceDialog = (ReferenceSourceDialog) code.getFieldValue(1);
                    this.streamPrintTextView = (StreamOutputTextView) code.getFieldValue(2);
                    code.afterSuper(this);
                    return;
                }
            }
            this.span=span;
            this.referenceSourceDialog=referenceSourceDialog;
            this.streamPrintTextView=streamPrintTextView;
        }


        private void __run_stub_private() {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // The cast needs the view to sit directly in a FragmentActivity context; any other
            // context makes it throw ClassCastException when the posted task runs.
            this.referenceSourceDialog.show((FragmentActivity) this.streamPrintTextView.getContext());
        }


        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            __run_stub_private();
        }

        @Override
        public void run() {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The proxy path is taken only when bit 2 of DexAOPCenter.sFlag is set and the object
            // is exactly this class, not a subclass; otherwise the dialog is shown directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ImageClickableSpan$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ImageClickableSpan$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
