/*
 * Shows an about screen with a list of agreement pages and a version row, and checks for a client
 * upgrade when the screen is created and on each later resume. onCreate builds the list from the
 * LP_ABOUT_WEB_URL_DATA config, then requestData runs AboutLeopardUpgradeCheckTask on a pool
 * thread. The response comes back on the UI thread through AboutLeopardUpgradeResultTask to
 * updateViews. updateViews converts it into the upgradeRes field, which decides whether the update
 * row is shown and is read later by startDownload when that row is tapped. List items open web
 * pages through goLeopardUrl or goInfoCollectUrl, and goLeopardUrl may register an app-wide
 * lifecycle callback that onDestroy removes.
 */
package com.evdetra.account.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alibaba.fastjson.JSON;
import com.alipay.mobile.about.service.UpdateUtils;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.about.UpdateServices;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeRes;
import com.alipay.mobileappcommon.biz.rpc.upgrade.model.ClientUpgradeResPbPB;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.config.LeopardConfigService;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;
import com.pelrilia.leopard.token.ColorToken;
import com.pelrilia.leopard.utils.ThemeUtils;
import com.evdetra.account.util.ApkAbiUtil;
import com.evdetra.account.util.DisplayUtils;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class AboutLeopardActivity extends BaseFragmentActivity
{
  private static final String TAG = "AboutLeopardActivity";
  /**
   * Update row; updateViews keeps it hidden unless it finds a newer version, and only then gives
   * it a click listener.
   */
  private View mLlUpdate;
  /**
   * Non-null exactly while the status bar callback is registered on the Application, so
   * registerNebulaStatusBarFix and onDestroy use it as the registration flag.
   */
  private Application.ActivityLifecycleCallbacks nebulaLifecycleCallback;
  private RpcService rpcService;
  private UpdateServices updateServices;
  /**
   * Latest converted upgrade response; every updateViews call replaces it, and a failed conversion
   * sets it to null; startDownload reads its fields.
   */
  private ClientUpgradeRes upgradeRes;
  private TextView upgradeTipTextView;
  /**
   * True only until the first onResume has run.
   */
  private boolean isFirstLoad = true;

  /**
   * Replaces any earlier listener on the update row; the listener calls startDownload, which uses
   * the upgradeRes field rather than the response passed here.
   */
  public final void bindUpgradeAction(ClientUpgradeResPbPB queryResultPB)
  {
    SmartAssistantUserLog.d("AboutLeopardActivity", "bindUpgradeAction upgradeRes:" + queryResultPB.h5DownloadURL);
    this.mLlUpdate.setOnClickListener(new AboutLeopardUpgradeClickListener(this, queryResultPB));
  }

  private String getCurrentVersion()
  {
    return LoggerFactory.getLogContext().getProductVersion();
  }

  /**
   * Returns the title and url entries for the about list; a missing ConfigService or any exception
   * while reading or parsing gives an empty list instead.
   */
  private List<Map<String, String>> getList()
  {
    try
    {
      ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
      if (configService == null)
      {
        SmartAssistantUserLog.e("AboutLeopardActivity", "getList configService is null");
        return new ArrayList();
      }
      String config = configService.getConfig("LP_ABOUT_WEB_URL_DATA");
      // Built-in list of agreement pages used when no remote config is set
      if (TextUtils.isEmpty(config))
        config = "[\n    {\n      \"title\": \"用户服务协议\",\n      \"url\": \"https://agreements.example/p/c/180021120000001072/index.html?agreementId=AG01001492\"\n    },\n    {\n      \"title\": \"隐私权政策\",\n      \"url\": \"https://agreements.example/p/c/180021120000001074/index.html?agreementId=AG01001493\"\n    },\n    {\n      \"title\": \"个人信息收集清单\",\n      \"url\": \"https://agreements.example/p/yuyan/180020010001286975/InfoCollectList.html\"\n    },\n    {\n      \"title\": \"第三方信息共享清单\",\n      \"url\": \"https://agreements.example/p/c/180020570000141573/index.html\"\n    },\n    {\n      \"title\": \"协议更新公告\",\n      \"url\": \"https://agreements.example/p/c/180020570000136599/index.html\"\n    },\n    {\n      \"title\": \"备案信息\",\n      \"url\": \"https://agreements.example/p/c/180020570000141819/index.html\"\n    }\n  ]";
      // Expects a JSON array of objects with title and url keys; an object without one of these
      // keys yields null for it when the map is read.
      List<Map<String, String>> list = JSON.parseObject(config, new AboutLeopardListTypeReference(this));
      return list;
    }
    catch (Exception e)
    {
      SmartAssistantUserLog.e("AboutLeopardActivity", "getList error: " + e.getMessage());
    }
    return new ArrayList();
  }

  public static boolean hasNewVersion(ClientUpgradeRes upgradeRes)
  {
    return UpdateUtils.hasNewVersion(upgradeRes);
  }

  private void initStatusAndNavigationBar()
  {
    ViewUtil.setTransparentStatusBar(this);
    ViewUtil.updateStatusTextColor(this);
    ViewUtil.setTransparentNavigationBar(this);
  }

  /**
   * Each entry becomes an inflated 59 dp row that shows its title and opens its url on click, and
   * rows are separated by 1 dp dividers inset 16 dp on both sides, so six entries give six rows
   * and five dividers.
   */
  private void initView()
  {
    this.mLlUpdate = findViewById(R.id.ll_about_update);
    this.upgradeTipTextView = ((TextView)findViewById(R.id.version_tip_text_view));
    findViewById(R.id.iv_account_info_back).setOnClickListener(new AboutLeopardBackClickListener(this));
    LinearLayout aboutList = (LinearLayout)findViewById(R.id.ll_about_list);
    List<Map<String, String>> list = getList();
    if (list.isEmpty())
    {
      SmartAssistantUserLog.e("AboutLeopardActivity", "list is empty");
      // The loop below still runs, but it adds nothing for an empty list.
      aboutList.setVisibility(View.GONE);
    }
    // Leaves the method by returning once i reaches the list size.
    for (int i = 0; ; i++)
    {
      if (i >= list.size())
        return;
      Map<String, String> item = list.get(i);
      String title = item.get("title");
      String url = item.get("url");
      View itemView = LayoutInflater.from(this).inflate(R.layout.biz_item_about_list, null);
      itemView.setOnClickListener(new AboutLeopardItemClickListener(this, title, url));
      ((TextView)itemView.findViewById(R.id.tv_item_about_title)).setText(title);
      aboutList.addView(itemView, new LinearLayout.LayoutParams(-1, ViewUtil.dp2px(59)));
      // No divider after the last item
      if (i >= -1 + list.size())
        continue;
      View divider = new View(this);
      divider.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.getColor());
      LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, ViewUtil.dp2px(1));
      dividerParams.setMargins(ViewUtil.dp2px(16), 0, ViewUtil.dp2px(16), 0);
      aboutList.addView(divider, dividerParams);
    }
  }

  private void makeStatusBarTransparent()
  {
    getWindow().clearFlags(67108864);
    getWindow().addFlags(-2147483648);
    getWindow().setStatusBarColor(0);
    getWindow().getDecorView().setSystemUiVisibility(1280);
  }

  private void setNavigationBarColor(int color)
  {
    getWindow().setNavigationBarColor(color);
  }

  /**
   * Looks the service up through the activity on the first call and caches it; a null result is
   * not cached, so the lookup is tried again on the next call.
   */
  public final UpdateServices getUpdateServices()
  {
    if (this.updateServices == null)
      this.updateServices = ((UpdateServices)getExtServiceByInterface(UpdateServices.class.getName()));
    return this.updateServices;
  }

  /**
   * Opens the page in a web container with a transparent title and no bounce, pull-down or
   * refresh; the background value is 0 for the dark theme and 16777215 otherwise, passed as a
   * decimal string.
   */
  public final void goInfoCollectUrl(String url, String theme)
  {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("startMultApp", "YES");
    bundle.putBoolean("showOptionMenu", false);
    bundle.putString("transparentTitle", "always");
    bundle.putString("allowsBounceVertical", "NO");
    bundle.putString("canPullDown", "NO");
    bundle.putString("pullRefresh", "NO");
    int backgroundColor = "dark".equals(theme) ? 0 : 16777215;
    String backgroundColorValue = String.valueOf(backgroundColor);
    bundle.putString("backgroundColor", backgroundColorValue);
    H5Utils.startApp(null, "20000067", bundle);
  }

  /**
   * Opens the other about pages with the option menu hidden; the status bar callback is registered
   * first unless LP_ABOUT_NEBULA_STATUSBAR_FIX is set to anything other than true, which is the
   * default.
   */
  public final void goLeopardUrl(String url)
  {
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("showOptionMenu", "NO");
    if ("true".equals(LeopardConfigService.instance().getConfig("LP_ABOUT_NEBULA_STATUSBAR_FIX", "true", null)))
      registerNebulaStatusBarFix();
    H5Utils.startApp(null, "20000067", bundle);
  }

  /**
   * Registers at most once per activity instance; the callback stays on the Application until
   * onDestroy unregisters it.
   */
  public final void registerNebulaStatusBarFix()
  {
    if (this.nebulaLifecycleCallback != null)
      return;
    this.nebulaLifecycleCallback = new AboutLeopardStatusBarFixCallback(this);
    getApplication().registerActivityLifecycleCallbacks(this.nebulaLifecycleCallback);
  }

  /**
   * Each call starts a new, independent check off the UI thread, so onCreate and every later
   * onResume each send one request.
   */
  public final void requestData()
  {
    ThreadUtil.runByThreadPoolExecutor(new AboutLeopardUpgradeCheckTask(this), TaskScheduleService.ScheduleType.RPC);
  }

  /**
   * Depends on a prior successful updateViews, since every bundle value comes from the upgradeRes
   * field.
   */
  public void startDownload()
  {
    Bundle bundle = new Bundle();
    bundle.putString("update_version", this.upgradeRes.upgradeVersion);
    bundle.putString("diffMd5", this.upgradeRes.diffMd5);
    bundle.putString("diffUrl", this.upgradeRes.diffUrl);
    bundle.putInt("isSupportDiff", this.upgradeRes.supportedDiff);
    bundle.putString("wrongPackagePrompt", this.upgradeRes.wrongPackagePrompt);
    bundle.putString("jumpToAppStore", this.upgradeRes.jumpToAppStore);
    SmartAssistantUserLog.d("AboutLeopardActivity", "startDownload resultStatus = " + this.upgradeRes.resultStatus.intValue());
    UpdateServices updateServices = getUpdateServices();
    if (updateServices != null)
    {
      // The toast shows whenever the service exists, but a tap while an update is already running
      // does not start a second one.
      LoginUtil.showToast("正在下载新版本客户端");
      if (!updateServices.isUpdating())
        updateServices.update(this.upgradeRes.downloadURL, this.upgradeRes.fullMd5, false, bundle);
    }
  }

  /**
   * Called on the UI thread by AboutLeopardUpgradeResultTask.
   */
  public final void updateViews(ClientUpgradeResPbPB queryResultPB)
  {
    SmartAssistantUserLog.d("AboutLeopardActivity", "updateViews: queryResultPB: " + queryResultPB);
    if (queryResultPB != null)
    {
      SmartAssistantUserLog.d("AboutLeopardActivity", "updateViews: queryResultPB.resultStatus=" + queryResultPB.resultStatus + ", newestVersion=" + queryResultPB.newestVersion + ", upgradeVersion=" + queryResultPB.upgradeVersion + ", pkgType=" + queryResultPB.pkgType + ", silentType=" + queryResultPB.silentType + ", isWifi=" + queryResultPB.isWifi + ", upgradeValidTime=" + queryResultPB.upgradeValidTime + ", clientCacheValidTime=" + queryResultPB.clientCacheValidTime + ", productId=" + queryResultPB.productId);
    }
    // Fill in missing numeric fields before converting the response
    if (queryResultPB != null)
    {
      if (queryResultPB.resultStatus == null)
        queryResultPB.resultStatus = Integer.valueOf(0);
      if (queryResultPB.silentType == null)
        queryResultPB.silentType = Integer.valueOf(0);
      if (queryResultPB.isWifi == null)
        queryResultPB.isWifi = Integer.valueOf(0);
      if (queryResultPB.upgradeValidTime == null)
        queryResultPB.upgradeValidTime = Integer.valueOf(0);
      if (queryResultPB.clientCacheValidTime == null)
      {
        Integer zero = Integer.valueOf(0);
        queryResultPB.clientCacheValidTime = zero;
      }
    }
    try
    {
      this.upgradeRes = UpdateUtils.convert(queryResultPB);
    }
    catch (Exception e)
    {
      SmartAssistantUserLog.e("AboutLeopardActivity", "updateViews: convert failed: " + e.getMessage());
      // Clearing the field sends control to the fallback at the end of this method, which hides
      // the update row.
      this.upgradeRes = null;
    }
    // There are three outcomes: a newer version shows the row and binds its click, no newer
    // version hides it, and a missing response or status falls through to the normal tip below.
    if ((this.upgradeRes != null) && (this.upgradeRes.resultStatus != null))
    {
      boolean hasNewVersion = hasNewVersion(this.upgradeRes);
      String currentVersion = getCurrentVersion();
      SmartAssistantUserLog.d("AboutLeopardActivity", "hasNewVersion:" + hasNewVersion + " currentVersion:" + currentVersion + " resultStatus:" + this.upgradeRes.resultStatus + " upgradeVersion:" + this.upgradeRes.upgradeVersion + " pkgType:" + this.upgradeRes.pkgType);
      if (hasNewVersion)
      {
        this.mLlUpdate.setVisibility(View.VISIBLE);
        bindUpgradeAction(queryResultPB);
        this.upgradeTipTextView.setText(getString(R.string.upgrade_tip_new_version_desc, new Object[] { currentVersion }));
      }
      else
      {
        this.mLlUpdate.setVisibility(View.GONE);
        this.upgradeTipTextView.setText(getString(R.string.upgrade_tip_normal_desc, new Object[] { currentVersion }));
      }
      return;
    }
    // Typed as Object so the log prints the text null when there is no converted response.
    Object resultStatus = this.upgradeRes != null ? (Object) this.upgradeRes.resultStatus : "null";
    SmartAssistantUserLog.e("AboutLeopardActivity", "updateViews: upgradeRes=" + this.upgradeRes + ", resultStatus=" + resultStatus + ", queryResultPB=" + queryResultPB + ", skip update check");
    this.mLlUpdate.setVisibility(View.GONE);
    this.upgradeTipTextView.setText(getString(R.string.upgrade_tip_normal_desc, new Object[] { getCurrentVersion() }));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  public void onBackPressed()
  {
    super.onBackPressed();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // A window feature must be requested before super.onCreate and setContentView add content, or
    // the framework throws.
    getWindow().requestFeature(13);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_leopard);
    setNavigationBarColor(ColorToken.COLOR_BG_PRIMARY.getColor());
    // Pads the root by the status bar height so the content starts below the status bar area.
    findViewById(R.id.rl_account_info_root).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
    makeStatusBarTransparent();
    ThemeUtils.INSTANCE.changeActivityStatusBarColor(getWindow(), getApplication());
    // initView must run before requestData, because updateViews writes to the views that initView
    // looks up.
    initView();
    requestData();
  }

  public void onDestroy()
  {
    // Unregistering here stops the Application-wide callback from keeping a reference to this
    // destroyed activity.
    if (this.nebulaLifecycleCallback != null)
    {
      getApplication().unregisterActivityLifecycleCallbacks(this.nebulaLifecycleCallback);
      this.nebulaLifecycleCallback = null;
    }
    super.onDestroy();
  }

  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
  }

  public void onResume()
  {
    super.onResume();
    // The first load is triggered from onCreate
    if (!this.isFirstLoad)
      requestData();
    this.isFirstLoad = false;
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * Called from the check task's pool thread; it caches the service the same way getUpdateServices
   * does.
   */
  public final RpcService getRpcService()
  {
    if (this.rpcService == null)
      this.rpcService = ((RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName()));
    return this.rpcService;
  }
}
