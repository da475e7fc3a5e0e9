/*
 * Holds a single static clamp helper that bounds an int, first offering the call to the redirect
 * hook.
 */
package app.math;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class IntClamp
{
    public static ChangeQuickRedirect changeQuickRedirect;

    // Clamps i into the range [j, k].
    public static int clamp(int i, int j, int k)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // Holds three boxed values, then their three types, then the return type.
            Object[] args = new Object[7];
            args[0] = i;
            args[3] = Integer.TYPE;
            args[1] = j;
            args[4] = Integer.TYPE;
            args[2] = k;
            args[5] = Integer.TYPE;
            args[6] = Integer.TYPE;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, "0");
            if (proxyResult.isSupported)
            {
                return ((Integer)proxyResult.result).intValue();
            }
        }
        // The lower bound is tested first, so when j > k a low i gives j and a high i gives k. For
        // example, clamp(5, 10, 3) gives 10 and clamp(12, 10, 3) gives 3.
        if (i < j)
        {
            return j;
        }
        if (i > k)
        {
            return k;
        }
        return i;
    }
}
