/*
 * Runs one of two download steps for a VideoFileDownloadManager, chosen by kind. A non-zero kind
 * starts a background download of the file id with a VideoDownloadCallback. Kind 0 asks an RPC
 * service for the file and reads agreement-dialog settings from the reply's extra info. It then
 * either shows the agreement dialog on the main thread or goes straight to
 * requestPermissionAndSave, and a failed reply ends in onFetchFailed. Both run and __run_stub lead
 * to the same private body, with optional patch and AOP hooks in front.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.lens.emerald.aigc.AgreementCallbackImpl;
import com.alipay.android.phone.lens.emerald.aigc.UserAgreementDialog;
import com.alipay.android.phone.lens.emerald.aigc.VideoFileDownloadManager;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.lens.utils.FileUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.FileDownloadRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FileDownloadResultPB;
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;

public final class PermissionGrantedRunnable implements Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final VideoFileDownloadManager manager;
    /**
     * A kind of 0 selects the RPC fetch path; any other value selects the direct background
     * download.
     */
    public final int kind;
    public final String fileId;

    public PermissionGrantedRunnable(VideoFileDownloadManager videoFileDownloadManager, String str, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a patch result, kind is read from index 0, manager from 1 and fileId from 2.
            // This order differs from the parameters, so a patch must supply the values that way.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{videoFileDownloadManager, str, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.manager = (VideoFileDownloadManager) code.getFieldValue(1);
                this.fileId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.manager = videoFileDownloadManager;
        this.fileId = str;
    }

    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // A non-zero kind skips the RPC. The two debug lines bracket the download start, so
            // the logs show whether downloadInBackground returned.
            if (this.kind != 0) {
                VideoFileDownloadManager manager = this.manager;
                LogCatLog.d("VideoFileDownloadManager", "requestPermission success");
                VideoDownloadCallback listener = new VideoDownloadCallback(manager);
                FileUtils.downloadInBackground(this.fileId, listener);
                LogCatLog.d("VideoFileDownloadManager", "requestPermission success2");
                return;
            }
            VideoFileDownloadManager manager = this.manager;
            // A null service skips the call below, which leaves the response null and leads to
            // onFetchFailed.
            EmeraldEyesRpcService service = (EmeraldEyesRpcService) ServiceFactory.getRpcProxy(EmeraldEyesRpcService.class);
            FileDownloadRequestPB request = new FileDownloadRequestPB();
            request.fileId = this.fileId;
            // Only the non-video case sets a bizType; video requests keep whatever default the
            // request object has.
            if (!manager.isVideoBiz) {
                request.bizType = "aigc_image_image";
            }
            Pair<UserAgreementDialog.UserAgreementDialogConfig, String> pair = null;
            try {
                FileDownloadResultPB response;
                if (service != null) {
                    response = service.fileDownload(request);
                } else {
                    response = null;
                }
                if (response != null && response.success) {
                    String targetFileId = response.targetFileId;
                    MapStringString extInfo = response.extInfo;
                    UserAgreementDialog.UserAgreementDialogConfig config = new UserAgreementDialog.UserAgreementDialogConfig();
                    // Entries with an empty key or value are skipped, unknown keys are ignored,
                    // and a repeated key keeps its last value. userAuthStatus becomes true only
                    // for the exact text true, so TRUE sets it false. A null extInfo or entries
                    // list throws here, is caught below and also ends in onFetchFailed.
                    for (EntryStringString entry : extInfo.entries) {
                        if (TextUtils.isEmpty(entry.key) || TextUtils.isEmpty(entry.value)) {
                            continue;
                        }
                        if ("userAuthStatus".equals(entry.key)) {
                            config.userAuthStatus = "true".equals(entry.value);
                        } else if ("authTitle".equals(entry.key)) {
                            config.authTitle = entry.value;
                        } else if ("authContent".equals(entry.key)) {
                            config.contentText = entry.value;
                        } else if ("authHrefContent".equals(entry.key)) {
                            config.agreementContent = entry.value;
                        } else if ("authHrefUrl".equals(entry.key)) {
                            config.agreementLink = entry.value;
                        }
                    }
                    pair = new Pair<>(config, targetFileId);
                }
            } catch (RpcException ex) {
                LogCatLog.e("VideoFileDownloadManager", "fetchTakeWaterMarkVideoFile error: " + ex.getMessage());
            } catch (Exception ex) {
                LogCatLog.e("VideoFileDownloadManager", "fetchTakeWaterMarkVideoFile error: " + ex.getMessage());
            }
            if (pair != null) {
                UserAgreementDialog.UserAgreementDialogConfig config = pair.first;
                String targetFileId = pair.second;
                // Ask for agreement first when the user has not authorized yet and the dialog texts are complete
                if (!config.userAuthStatus && !TextUtils.isEmpty(config.contentText) && !TextUtils.isEmpty(config.authTitle)
                        && !TextUtils.isEmpty(config.agreementLink) && !TextUtils.isEmpty(config.agreementContent)) {
                    // managerTask and the agreement callback carrying targetFileId are handed to
                    // the dialog task. Each new Runnable is reported to DexAOPEntry right after
                    // creation.
                    VideoPermissionTask managerTask = new VideoPermissionTask(manager, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(managerTask);
                    AgreementCallbackImpl callback = new AgreementCallbackImpl(manager, targetFileId);
                    DeferredUiTask dialogTask = new DeferredUiTask(manager, managerTask, callback, config, 8);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(dialogTask);
                    // The dialog task always runs on the main thread. Off it, the task is posted
                    // to a main-looper Handler and runs later; on it, the task runs at once,
                    // synchronously.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        DexAOPEntry.hanlerPostProxy(new Handler(Looper.getMainLooper()), dialogTask);
                    } else {
                        dialogTask.run();
                    }
                } else {
                    // Reached when the user is already authorized or any of the four dialog texts
                    // is empty, so no dialog is shown.
                    manager.requestPermissionAndSave(targetFileId);
                }
            } else {
                manager.onFetchFailed();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void __run_stub() {
        // __run_stub has its own patch slot, 1, and then runs the body with no AOP flag check.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit value 2 is set in DexAOPCenter.sFlag, the run is handed to DexAOPEntry with
            // this class instead of calling the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PermissionGrantedRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
