/*
 * Runnable that submits a generation request to an editor view model by calling
 * handleAigcGenerateSync with the stored URL, options, title, prompt, task id and callback tag.
 * kind picks only the media type string: 0 sends "VIDEO" and any other value sends "IMAGE", with
 * every other argument identical. run offers the call to a patch redirect first. It then either
 * goes through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, or runs the body directly,
 * rethrowing any Throwable unchanged.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import org.json.JSONObject;

/**
 * Submits media to the editor view model; kind 0 is video, any other kind is image.
 */
public final class SubmitMediaTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * All fields are final and set once, and the same values reach the view model whatever kind
     * is.
     */
    public final EmeraldEyesEditorViewModel viewModel;
    public final String mediaUrl;
    public final JSONObject options;
    public final String title;
    public final String prompt;
    public final String taskId;
    public final String callbackTag;
    public final int kind;
    public SubmitMediaTask(EmeraldEyesEditorViewModel viewModel, String mediaUrl, JSONObject options, String title, String prompt, String taskId, String callbackTag, int kind) {
        super();
        if (patchRedirect != null) {
            // A patched constructor takes every field from the ConstructorCode by index, with kind
            // at index 0 and callbackTag at index 7, then returns after afterSuper.
            ConstructorCode __constructor__ = PatchProxy.proxy(patchRedirect, "0", new Object[]{viewModel, mediaUrl, options, title, prompt, taskId, callbackTag, Integer.valueOf(kind)});
            if (__constructor__ != null) {
                this.kind = ((Integer)__constructor__.getFieldValue(0)).intValue();
                this.viewModel = ((EmeraldEyesEditorViewModel)__constructor__.getFieldValue(1));
                this.mediaUrl = ((String)__constructor__.getFieldValue(2));
                this.options = ((JSONObject)__constructor__.getFieldValue(3));
                this.title = ((String)__constructor__.getFieldValue(4));
                this.prompt = ((String)__constructor__.getFieldValue(5));
                this.taskId = ((String)__constructor__.getFieldValue(6));
                this.callbackTag = ((String)__constructor__.getFieldValue(7));
                __constructor__.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.viewModel = viewModel;
        this.mediaUrl = mediaUrl;
        this.options = options;
        this.title = title;
        this.prompt = prompt;
        this.taskId = taskId;
        this.callbackTag = callbackTag;
    }

    private final void __run_stub_private() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        // Only kind 0 selects video, so a negative or unknown kind is submitted as an image.
        switch(this.kind) {
            case 0:
                // The call runs on whichever thread invokes run, because the task itself does not
                // switch threads.
                this.viewModel.handleAigcGenerateSync(this.mediaUrl, "VIDEO", this.options, this.title, this.prompt, this.taskId, this.callbackTag);
                break;
            default:
                this.viewModel.handleAigcGenerateSync(this.mediaUrl, "IMAGE", this.options, this.title, this.prompt, this.taskId, this.callbackTag);
                break;
        }
    }

    @Override
    public final void __run_stub() {
        if (patchRedirect != null) {
            if (PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                return;
            }
        }
        // __run_stub is the stub-interface entry; it skips the sFlag check and calls the body
        // after its own patch check.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (patchRedirect != null) {
                if (PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                    return;
                }
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy receives this class and instance; with the flag bit clear, the body
                // runs directly below.
                DexAOPEntry.java_lang_Runnable_run_proxy(SubmitMediaTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the given Throwable as is, checked or not, because the generic cast is erased; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
