/*
 * Wraps an ROI encode unit behind a process-wide singleton client and gates each call on an
 * inherited support flag and authorization result. The constructor builds the unit only on API
 * level 31 or newer, then calls auth with the ROI_CLIENT key; any failure while building the unit
 * clears mIsSupport. The isRoiEncodeSupported overloads query the unit and write the answer back
 * into mIsSupport, so one negative answer disables every later gated call. The enable and
 * parameter methods also need mAuthResult and return -1 or false when any gate fails. Every method
 * first offers the call to the hot-patch hook and returns the patch's result when it handles the
 * call.
 */
package com.zenrotro.opensdk.roiencode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.zenrotro.opensdk.common.OpenAPI;

@MpaasClassInfo(BundleName = "common-MediaFlow", ExportJarName = "unknown", Level = "base-component", Product = "音视频播放")
public class RoiencodeClient extends OpenAPI<RoiencodeClient> {
    private static final String TAG = "RoiencodeClient";

    /**
     * Key passed to auth when the client is constructed.
     */
    private static final String ROI_CLIENT = "ROI_CLIENT";

    /**
     * Stays null when the API level is below 31 or when building the unit threw; every delegating
     * method checks it before use.
     */
    private RoiEncodeUnitClient mRoiencodeUnit;

    /**
     * volatile so the double-checked locking in initialize publishes a fully constructed instance
     * to other threads.
     */
    private static volatile RoiencodeClient sRoiencodeClient;

    // Hot-patch hook; when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch returns constructor code, only afterSuper runs, and both initClient and auth
     * are skipped.
     */
    public RoiencodeClient(Context context) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        initClient(context);
        auth(context, ROI_CLIENT, false);
    }

    /**
     * Only the first call's context is used; later calls return the cached instance whatever
     * context they pass.
     */
    public static RoiencodeClient initialize(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, redirect, "5", Context.class,
                    RoiencodeClient.class);
            if (proxyResult.isSupported) {
                return (RoiencodeClient) proxyResult.result;
            }
        }
        if (sRoiencodeClient == null) {
            // The second null check inside the lock stops two racing threads from each
            // constructing a client.
            synchronized(RoiencodeClient.class) {
                if (sRoiencodeClient == null) {
                    sRoiencodeClient = new RoiencodeClient(context);
                }
            }
        }
        return sRoiencodeClient;
    }

    public final void initClient(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "4", Context.class, void.class).isSupported) {
            return;
        }
        // Below API level 31 (Android 12) the unit is never created, so mRoiencodeUnit stays null.
        if (Build.VERSION.SDK_INT < 31) {
            mIsSupport = false;
            return;
        }

        try {
            mRoiencodeUnit = new RoiEncodeUnitClient(context);
        } catch (Throwable e) {
            mIsSupport = false;
        }
    }

    @Override
    public int getVersion() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // -1 is returned when support is off, when no unit exists, or when the unit throws
        // UnsupportedOperationException; other exceptions propagate.
        int result = -1;
        if (!mIsSupport || mRoiencodeUnit == null) {
            return result;
        }

        try {
            return mRoiencodeUnit.getVersion();
        } catch (UnsupportedOperationException e) {
            return result;
        }
    }

    /**
     * Asks the unit whether the given codec supports ROI encoding, where any nonzero reply means
     * yes. The answer overwrites mIsSupport, so once it is false the unit is never asked again and
     * every gated call fails.
     */
    public boolean isRoiEncodeSupported(MediaCodec codec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(codec, this, redirect, "8", MediaCodec.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (mIsSupport) {
            try {
                boolean result =
                    mRoiencodeUnit != null && mRoiencodeUnit.isRoiEncodeSupported(codec) != 0;
                mIsSupport = result;
            } catch (UnsupportedOperationException e) {
                mIsSupport = false;
            }
        }
        return mIsSupport;
    }

    /**
     * Works like the codec overload but without a codec; both share mIsSupport, so a false from
     * either one disables the other.
     */
    public boolean isRoiEncodeSupported() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "7", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (mIsSupport) {
            try {
                boolean result = mRoiencodeUnit != null && mRoiencodeUnit.isRoiEncodeSupported() != 0;
                mIsSupport = result;
            } catch (UnsupportedOperationException e) {
                mIsSupport = false;
            }
        }
        return mIsSupport;
    }

    /**
     * Unlike the support checks, this also requires mAuthResult and leaves mIsSupport unchanged;
     * false means a gate failed or the unit threw.
     */
    public boolean isRoiEncodeEnable(MediaCodec codec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(codec, this, redirect, "6", MediaCodec.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean result = false;
        if (mIsSupport && mAuthResult && mRoiencodeUnit != null) {
            try {
                return mRoiencodeUnit.isRoiEncodeEnable(codec);
            } catch (UnsupportedOperationException e) {
                return result;
            }
        }
        return result;
    }

    public int enableRoiEncode(MediaFormat format, int ignoreDuration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots hold the argument values first, then their parameter types, then the return
            // type: two parameters give 2 + 2 + 1 = 5 entries.
            Object[] args = new Object[5];
            args[0] = format;
            args[2] = MediaFormat.class;
            args[1] = ignoreDuration;
            args[3] = int.class;
            args[4] = int.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "2");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // -1 signals that a gate failed or that the unit threw UnsupportedOperationException;
        // otherwise the unit's own return code passes through unchanged.
        int result = -1;
        if (mIsSupport && mAuthResult && mRoiencodeUnit != null) {
            try {
                return mRoiencodeUnit.enableRoiEncode(format, ignoreDuration);
            } catch (UnsupportedOperationException e) {
                return result;
            }
        }
        return result;
    }

    /**
     * paramAddr is a long handed to the unit as it is; this method neither reads nor frees it.
     */
    public int setRoiParameter(MediaCodec codec, String key, long paramAddr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Three values, three parameter types and the int return type make 7 entries.
            Object[] args = new Object[7];
            args[0] = codec;
            args[3] = MediaCodec.class;
            args[1] = key;
            args[4] = String.class;
            args[2] = paramAddr;
            args[5] = long.class;
            args[6] = int.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, redirect, "9");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        int result = -1;
        // Uses the same gates as enableRoiEncode, so -1 comes back whenever any of them is false.
        if (mIsSupport && mAuthResult && mRoiencodeUnit != null) {
            try {
                return mRoiencodeUnit.setRoiParameter(codec, key, paramAddr);
            } catch (UnsupportedOperationException e) {
                return result;
            }
        }
        return result;
    }
}
