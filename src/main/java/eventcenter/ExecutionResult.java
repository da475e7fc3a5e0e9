/*
 * Carries the outcome of one subscriber run: an id, a result object, a numeric status, a message
 * and timing. The factory of builds a successful result with placeholder timing, and the status
 * readers interpret the code. Equality and hashing use the id alone. Each method first checks the
 * static changeQuickRedirect and returns the proxy's answer when PatchProxy reports the call
 * supported.
 */
package eventcenter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

/**
 * 事件订阅者运行后的结果
 *
 */
public final class ExecutionResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public Object result;
    /**
     * The status codes this class reads: 0 counts as success and 2 as failure. Any other value
     * makes both isSuccess and isFailed false.
     */
    public int    status;
    private String message;
    public ExecutionSummary timing;

    public static ExecutionResult of( String id, Object result, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{id, result, message, String.class, Object.class, String.class, ExecutionResult.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "1");
            if (proxyResult.isSupported) {
                return (ExecutionResult) proxyResult.result;
            }
        }
        // Status 0 makes isSuccess true. The timing is built from -1 for both values rather than
        // being measured.
        return new ExecutionResult(id, result, 0, message, ExecutionSummary.of(-1L, -1L));
    }

    public ExecutionResult(String id, Object result, int status, String message, ExecutionSummary timing) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The status is boxed because the patch receives its arguments as an Object array.
            // When a ConstructorCode comes back, the field assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{id, result, Integer.valueOf(status), message, timing});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.id = id;
        this.result = result;
        this.status = status;
        this.message = message;
        this.timing = timing;
    }

    public boolean isFailed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return 2 == status;
    }

    public boolean isSuccess() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return status == 0;
    }

    @Override
    public boolean equals(final Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(o, this, redirect, "4", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (this == o) {
            return true;
        }
        // Compares the exact class rather than using instanceof, so only ExecutionResult objects
        // can be equal.
        if ((o == null) || (ExecutionResult.class != o.getClass())) {
            return false;
        }
        ExecutionResult other = (ExecutionResult) o;
        // Only the id is compared. Two results with the same id are equal even if their result,
        // status or message differ, and two null ids count as equal.
        return this.id == null ? other.id == null : this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "5", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int ret = 1;
        // Matches equals by hashing only the id: a null id gives 31, otherwise the value is 31
        // plus the id's hash.
        ret = 31 * ret + (this.id == null ? 0: this.id.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The timing field is left out of this text.
        return "ExecutionResult [id=" + this.id
                + ", result=" + this.result
                + ", status=" + this.status
                + ", message=" + this.message
                + "]";
    }

}
