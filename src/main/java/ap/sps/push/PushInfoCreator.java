/*
 * Builds push data objects from a Parcel, with the constructor's int choosing the type: 0 gives
 * AliPushAppInfo, 1 gives NotifierInfo, 2 gives TokenBindModel, and any other value gives
 * TokenRegisterModel. createFromParcel and newArray switch on the same id, so one instance yields
 * objects and arrays of matching type.
 */
package ap.sps.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.pushsdk.AliPushAppInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.push.TokenBindModel;
import com.alipay.pushsdk.push.TokenRegisterModel;

public final class PushInfoCreator implements Parcelable.Creator {
    public static ChangeQuickRedirect redirectTarget;
    public final int id;
    
    public PushInfoCreator(int i) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                this.id = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // For example, new PushInfoCreator(1) reads NotifierInfo objects, and new
        // PushInfoCreator(7) falls through to TokenRegisterModel.
        this.id = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(parcel, this, redirectTarget, "1", Parcel.class, Object.class);
            // A supported PatchProxy result replaces the switch below entirely.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.id) {
            case 0:
                return new AliPushAppInfo(parcel);
            case 1:
                return new NotifierInfo(parcel);
            case 2:
                return new TokenBindModel(parcel);
            default:
                return new TokenRegisterModel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "2", int.class, Object[].class);
            if (proxy.isSupported) {
                return (Object[]) proxy.result;
            }
        }
        switch (this.id) {
            case 0:
                // The length i is used as given; by Java rules every element of the new array
                // starts as null.
                return new AliPushAppInfo[i];
            case 1:
                return new NotifierInfo[i];
            case 2:
                return new TokenBindModel[i];
            default:
                return new TokenRegisterModel[i];
        }
    }
}
