/*
 * Parcelable.Creator that rebuilds FragmentTabHost$SavedState objects from a Parcel and allocates
 * arrays of them. Each method returns the redirect hook's result when the hook reports support.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v13.app.FragmentTabHost$SavedState;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class SavedStateCreator
    implements Parcelable.Creator
{

    public static ChangeQuickRedirect changeQuickRedirect;

    public SavedStateCreator()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final FragmentTabHost$SavedState createFromParcel(Parcel parcel)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            PatchProxyResult proxyResult = PatchProxy.proxy(parcel, this, redirect, "1", android.os.Parcel.class,
                    FragmentTabHost$SavedState.class);
            if (proxyResult.isSupported)
            {
                return (FragmentTabHost$SavedState)proxyResult.result;
            }
        }
        // Reading is left to the SavedState constructor, called with the parcel and a null second
        // argument. The order of reads is set there and must match the order in which the state
        // was written.
        return new FragmentTabHost$SavedState(parcel, null);
    }

    @Override
    public final FragmentTabHost$SavedState[] newArray(int i)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(i), this, redirect, "3", Integer.TYPE,
                    FragmentTabHost$SavedState[].class);
            if (proxyResult.isSupported)
            {
                return (FragmentTabHost$SavedState[])proxyResult.result;
            }
        }
        // Returns an array of i null slots. A negative i throws NegativeArraySizeException.
        return new FragmentTabHost$SavedState[i];
    }
}
