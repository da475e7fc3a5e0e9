/*
 * Restarts a third-party push channel when the token it holds matches a token chosen for reset.
 * The constructor stores the context and that old token. onAvailable later compares the old token
 * with the worker's current token. Only on a match does it disconnect the worker, publish the old
 * token through the static token field on ResetTokenSyncProcessor, and connect again with the same
 * context. Otherwise it only logs the three values.
 */
package ap.sps.token;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.pushsdk.thirdparty.ITPPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;
import com.alipay.pushsdk.thirdparty.TPPushWorkerFactory;
import com.alipay.pushsdk.token.ResetTokenSyncProcessor;

public final class ResetTokenSyncFunc implements TPPushWorkerFactory.Func {
    public static ChangeQuickRedirect changeRedirect;
    public Context context;
    public String oldToken;

    public ResetTokenSyncFunc(Context context, String oldToken) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, oldToken});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.oldToken = oldToken;
        this.context = context;
    }

    @Override // com.alipay.pushsdk.thirdparty.TPPushWorkerFactory.Func
    public final void onAvailable(TPPushChannel channel, ITPPushWorker worker) {
        // The body runs unless changeRedirect is non-null and PatchProxy reports the call as
        // supported, in which case the redirected handler replaces it.
        if (changeRedirect == null || !PatchProxy.proxy(new Object[]{channel, worker, TPPushChannel.class, ITPPushWorker.class, Void.TYPE}, this, changeRedirect, "1").isSupported) {
            String cacheToken = worker.getToken();
            String channelName = channel.channelName();
            String token = this.oldToken;
            LogCatLog.d("Push_ResetTokenSyncProcessor", "processSyncMsg: resetToken channel=" + channelName + ",oldToken=" + token + ",cacheToken=" + cacheToken);
            // TextUtils.equals treats two nulls as equal, so a worker with no token still resets
            // when oldToken is null; any other mismatch leaves the channel untouched.
            if (TextUtils.equals(cacheToken, token)) {
                Context context = this.context;
                worker.disconnect(context);
                // The static token is assigned after the disconnect and before the connect, so it
                // already holds the old token when connect runs.
                ResetTokenSyncProcessor.token = token;
                worker.connect(context);
                LogCatLog.i("Push_ResetTokenSyncProcessor", "processSyncMsg: resetToken done");
            }
        }
    }
}
