/*
 * Handles the H5 page that arrives after an asynchronous page creation and hands its content view
 * to the template engine's create callback. The constructor stores the values of the enclosing
 * call, and getH5Page uses them once the page exists. It tags the view with the page and its
 * settings and may register a $4$5 receiver that forwards Nebula notifications to loadUrlListener.
 * When caching is on, it stores the page in the shared FBWebViewCache map under its url. Only
 * after those steps does it report success.
 */
package com.alipay.android.app.template;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;

import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$4
  implements H5PageReadyListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public DynamicTemplateServiceImpl$4 outer;
  public boolean autoResize;
  public String mqpToken;
  public Context context;
  public BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener;
  public boolean cacheEnabled;
  public String url;
  public DynamicTemplateServiceImpl.BNH5Listener listener;
  public BirdNestEngine.UiWidgetProvider.CreateCallback createCallback;
  
  /**
   * Stores every argument so getH5Page can use them later. If a ChangeQuickRedirect is installed
   * and returns ConstructorCode, these assignments are skipped and the fields stay unset.
   */
  public DynamicTemplateServiceImpl$4$4(DynamicTemplateServiceImpl$4 outer, boolean autoResize, String mqpToken, Context context, BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener, boolean cacheEnabled, String url, DynamicTemplateServiceImpl.BNH5Listener listener, BirdNestEngine.UiWidgetProvider.CreateCallback createCallback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, Boolean.valueOf(autoResize), mqpToken, context, loadUrlListener, Boolean.valueOf(cacheEnabled), url, listener, createCallback });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.autoResize = autoResize;
    this.mqpToken = mqpToken;
    this.context = context;
    this.loadUrlListener = loadUrlListener;
    this.cacheEnabled = cacheEnabled;
    this.url = url;
    this.listener = listener;
    this.createCallback = createCallback;
  }
  
  @Override
  public final void getH5Page(H5Page page)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(page, this, redirect, "1", H5Page.class, void.class).isSupported) {
      return;
    }
	
    // A null page is logged and the method returns before createCallback is reached, so the caller
    // gets no success call for this request.
    if (page == null)
    {
      LogCatLog.e("DynamicTemplateService", "H5Page creation failed in h5Service.createPageAsync()");
      return;
    }
    page.setHandler(new DynamicTemplateServiceImpl$4$4$1());
    View contentView = page.getContentView();
    if (contentView != null)
    {
      // These tags let code that holds only the view get back the page, the resize flag and the
      // token. The token tag is set only for a non-empty token, so readers must allow it to be
      // absent.
      contentView.setTag(R.id.tag_webview_page, page);
      contentView.setTag(R.id.tag_webview_auto_resize, new Boolean(this.autoResize));
      if (StringUtils.isNotEmpty(this.mqpToken)) {
        contentView.setTag(R.id.tag_webview_mqp_token, this.mqpToken);
      }
      // The receiver is registered unless the config value parses as true. For example, "true" or
      // "TRUE" skips it, while a null value, "yes" or a missing provider all register it.
      if ((DynamicTemplateServiceImpl$4.getConfigProvider() == null) || (!Boolean.parseBoolean(DynamicTemplateServiceImpl$4.getConfigProvider().getConfig("disable_bn_nebula_new_logic"))))
      {
        // Forward Nebula page notifications to the load-url listener
        DynamicTemplateServiceImpl$4$5 receiver = new DynamicTemplateServiceImpl$4$5(page, this.loadUrlListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NEBULANOTIFY_CDPWebViewRenderSuccess");
        filter.addAction("NEBULANOTIFY_BN_IFRAME_NOTIFICATION");
        DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(this.context), receiver, filter);
        // The exact receiver instance registered above is kept on the view, so code holding the
        // view can reach that same object later.
        contentView.setTag(R.id.tag_webview_broadcast, receiver);
      }
    }
    // When contentView is null, the tagging block above is skipped, but caching and the success
    // callback below still run with this page.
    if (this.cacheEnabled)
    {
      LogCatLog.i("DynamicTemplateService", String.format("本次是缓存调用，将添加缓存：%s, %s, %s", new Object[] { this.url, page, this.listener }));
      Handler handler = this.outer.service.handler;
      // Cache the new page, exiting any page already cached for the same url
      synchronized (DynamicTemplateServiceImpl.FBWebViewCache.class)
      {
        LogCatLog.i("FBWebViewCache", String.format("putCacheValue:被调用, url:%s, h5Page:%s listener:%s", new Object[] { this.url, page, this.listener }));
        Map<String, DynamicTemplateServiceImpl.FBWebViewCache.CacheValue> cache = DynamicTemplateServiceImpl.FBWebViewCache.cache;
        DynamicTemplateServiceImpl.FBWebViewCache.CacheValue cached = cache.get(this.url);
        // An existing entry is exited on the service handler and removed before the new one is
        // stored. An entry whose h5Page is null is not exited and is simply overwritten by the put
        // below.
        if (cached != null)
        {
          H5Page cachedPage = cached.h5Page;
          if (cachedPage != null)
          {
            LogCatLog.i("FBWebViewCache", String.format("putCacheValue: 退出现有的 H5Page: %s", new Object[] { cachedPage }));
            DynamicTemplateServiceImpl.FBWebViewCache.exitPage(handler, cached.h5Page);
            cache.remove(this.url);
          }
        }
        cache.put(this.url, new DynamicTemplateServiceImpl.FBWebViewCache.CacheValue(this.url, page, this.listener));
      }
    }
    try
    {
      // contentView may be null here. Any Throwable from the callback is logged and not passed on.
      this.createCallback.onSuccess(contentView, null);
      return;
    }
    catch (Throwable e)
    {
      LogCatLog.e("DynamicTemplateService", e);
    }
  }
  
}
