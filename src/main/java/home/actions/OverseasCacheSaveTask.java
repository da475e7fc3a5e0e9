/*
 * Runnable that applies a list of app items to the home grid. If the list is not empty, it also
 * keeps the list in HomeGridOverseasCacheUtil and saves it as JSON under a key built from the user
 * id and product version. It uses three fields of the OverseasCacheCallback it holds: val$a
 * receives the list through applyAppList together with val$b, and this$0 is the HomeHeadV2View.
 * When HomeConfig.homeOverseaUsualEnable() is true, that header's access$1400 object is told to
 * refresh its usual view. For the plain class with bit 0x2 of DexAOPCenter.sFlag set, run() takes
 * the DexAOPEntry proxy; otherwise it calls the body directly.
 */
package home.actions;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alipay.android.phone.home.cache.HomeGridAppCache;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.OverseasCacheCallback;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.widget.scrollview.HomeGridOverseasCacheUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class OverseasCacheSaveTask
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The list is stored as given and assigned directly to the fields of both the cache utility and
   * the saved cache object, so those fields refer to this same list.
   */
  public final List appItems;
  public final OverseasCacheCallback callback;
  
  public OverseasCacheSaveTask(OverseasCacheCallback paramCallback, List paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramCallback, paramList });
      if (code != null)
      {
        // When PatchProxy supplies a ConstructorCode, slot 0 gives the list and slot 1 the
        // callback, the reverse of the constructor's argument order.
        this.appItems = (List)code.getFieldValue(0);
        this.callback = (OverseasCacheCallback)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.callback = paramCallback;
    this.appItems = paramList;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    OverseasCacheCallback localCallback = this.callback;
    // The list is applied to the grid before the empty check, so it is applied whether or not it
    // is empty.
    localCallback.val$a.applyAppList(localCallback.val$b, this.appItems);
    HomeGridOverseasCacheUtil localUtil = HomeGridOverseasCacheUtil.getInstance();
    List localList = this.appItems;
    // An empty list leaves the utility's existing appItemList and any saved cache untouched.
    if (!CollectionUtils.isEmpty(localList))
    {
      localUtil.appItemList = localList;
      String productVersion = AppInfo.getInstance().getmProductVersion();
      String userId = UserIdProcessor.getInstance().getUserId("HomeGridOverseasCacheUtil");
      // Saving needs both a product version and a user id. If either is empty, the list is kept in
      // memory only.
      if ((!TextUtils.isEmpty(productVersion)) && (!TextUtils.isEmpty(userId)))
      {
        HomeGridAppCache localCache = new HomeGridAppCache();
        localCache.appItemCacheList = localList;
        // With SerializerFeature.WriteClassName, fastjson writes type names into the JSON, so the
        // stored items can later be read back as their concrete classes.
        String json = JSON.toJSONString(localCache, new SerializerFeature[] { SerializerFeature.WriteClassName });
        // The key joins the user id, the literal "GRID_OVERSEAS_CACHE_SUFFIX" and the product
        // version. For example, user "u1" and version "10.2" give
        // "u1GRID_OVERSEAS_CACHE_SUFFIX10.2", so each pair of user and version has its own entry.
        HomeLogReplayHelper.saveString(userId + "GRID_OVERSEAS_CACHE_SUFFIX" + productVersion, json);
      }
    }
    // The usual-view refresh runs whether or not the list was saved. It needs a non-null
    // access$1400 object and the config switch turned on.
    if ((HomeHeadV2View.access$1400(this.callback.this$0) != null) && (HomeConfig.homeOverseaUsualEnable())) {
      HomeHeadV2View.access$1400(this.callback.this$0).notifyUsualView(true);
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == OverseasCacheSaveTask.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(OverseasCacheSaveTask.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
