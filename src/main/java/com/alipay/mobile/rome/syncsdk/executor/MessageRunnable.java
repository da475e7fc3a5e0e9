/*
 * Defines a Runnable that carries an int action, an object payload and an int arg1, so queued work
 * can be compared by those three values. Every constructor and method first checks the static
 * changeRedirect hook. When the hook is set and PatchProxy reports the call as handled, the
 * proxied result is returned instead of the plain logic. equals compares on action and is loose
 * about the other runnable's empty fields, and hashCode combines the same three values through the
 * getters.
 */
package com.alipay.mobile.rome.syncsdk.executor;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName="android-phone-wallet-syncsdk", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-syncsdk")
public abstract class MessageRunnable
  implements Runnable
{
  /**
   * Static hook shared by all instances; while it is null, every method runs its own body.
   */
  public static ChangeQuickRedirect changeRedirect;
  public int action;
  public int arg1;
  public Object obj;
  
  public MessageRunnable(int action, Object obj, int arg1)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      // A non-null ConstructorCode means the patch takes over construction: afterSuper runs and
      // the fields are not assigned here, so they keep their defaults unless the patch sets them.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { Integer.valueOf(action), obj, Integer.valueOf(arg1) });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.action = action;
    this.obj = obj;
    this.arg1 = arg1;
  }
  
  /**
   * Matches on action; a null obj or a zero arg1 in the other runnable acts as a wildcard.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramObject, this, redirect, "1", Object.class, boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    if ((paramObject instanceof MessageRunnable))
    {
      MessageRunnable runnable = (MessageRunnable)paramObject;
      if (runnable.action == this.action)
      {
        Object localObject = runnable.obj;
        // The payload is compared by reference, not with equals, so two distinct but equal objects
        // do not match.
        if (localObject == null || localObject == this.obj)
        {
          int otherArg1 = runnable.arg1;
          // Example: another runnable with action 5, obj null and arg1 0 equals this one with
          // action 5, obj X and arg1 7, while action 5, obj null and arg1 3 does not.
          if (otherArg1 == 0 || otherArg1 == this.arg1) {
            return true;
          }
        }
      }
      return false;
    }
    return false;
  }
  
  public int getAction()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return this.action;
  }
  
  public int getArg1()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return this.arg1;
  }
  
  public Object getObj()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    return this.obj;
  }
  
  @Override
  public int hashCode()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Goes through the getters, so a patched getter also changes the hash; for example action 5,
    // obj null and arg1 0 hashes the array [5, null, 0].
    return Arrays.hashCode(new Object[] { Integer.valueOf(getAction()), getObj(), Integer.valueOf(getArg1()) });
  }
}
