/*
 * Fetches the country calling-code list from UserRegisterService, turns its letter groups into a
 * flat RegionViewModel cached in mViewModel, and shows it. chooseRegionCode serves the dialog
 * path: it reuses a non-empty cached model, or else checks the network and fetches.
 * loadRegionCodeResource then builds the model with loadData and posts a RegionChoice$1 to the UI
 * thread. chooseRegion serves the RegionCallback path through onChoseRegionResponse and fillData.
 * Callbacks hear before and after each fetch and get onFail for a missing or non-200 result;
 * clearViewModel drops the cache so the next call fetches again.
 */
package com.evdetra.account.register;

import android.content.Context;

import com.ali.user.mobile.context.AliuserLoginContext;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.service.UserRegisterService;
import com.ali.user.mobile.utils.ResourceUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.antuserx.util.ThreadUtils;
import com.evdetra.account.util.JsonUtil;
import com.evdetra.account.util.LoginUtil;
import com.evdetra.account.util.NetworkUtil;
import com.evdetra.account.util.language.ALULanguageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
        ExportJarName = "api",
        Level = "product",
        Product = "\u767b\u5f55"
)
public class RegionChoice {
  /**
   * Volatile so the double-checked lock in getInstance never hands out a reference before
   * construction finishes.
   */
  private static volatile RegionChoice sInstance;
  // hot-patch hook; when set, a patch may take over each method
  public static ChangeQuickRedirect changeQuickRedirect;
  private UserRegisterService mUserRegisterService;
  /**
   * Cached list; null until a successful load, replaced by each later one and reset by
   * clearViewModel.
   */
  private RegionViewModel mViewModel;

  public RegionChoice() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // The service is looked up at construction and kept for the object's lifetime.
    this.mUserRegisterService = AliuserLoginContext.getUserRegisterService();
  }

  public static RegionChoice getInstance() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "7", RegionChoice.class);
      if (result.isSupported) {
        return (RegionChoice) result.result;
      }
    }
    // The unlocked test skips the lock once the instance exists. The locked test stops two threads
    // that both saw null from building two instances.
    if (sInstance == null) {
      synchronized (RegionChoice.class) {
        if (sInstance == null) {
          sInstance = new RegionChoice();
        }
      }
    }

    return sInstance;
  }

  /**
   * True only after a load produced a model that RegionViewModel reports as non-empty. A null or
   * empty model makes chooseRegionCode fetch again.
   */
  public final boolean canPopupRegionCodeDialog() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return this.mViewModel != null && !this.mViewModel.isEmpty();
  }

  /**
   * Same test as canPopupRegionCodeDialog, used on the chooseRegion path.
   */
  public final boolean canStartRegionChoiceActivity() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    return this.mViewModel != null && !this.mViewModel.isEmpty();
  }

  public void chooseRegion(final Context context, final RegionCallback callBackListener) throws RpcException {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[]{context, callBackListener, Context.class,
            RegionCallback.class, void.class}, this, redirect, "3").isSupported) {
      return;
    }
    // A cached model skips the fetch and both preRpc and postRpc.
    if (this.canStartRegionChoiceActivity()) {
      goRegionChoiceActivity(context,callBackListener);
    } else {
      if (callBackListener != null) {
        callBackListener.preRpc();
      }
      // countryCodeRes runs on the calling thread. Its result is serialised to JSON and parsed
      // back so it can be read as a RegMixRes.
      onChoseRegionResponse(context,
              JsonUtil.getObject(JsonUtil.toJson(this.mUserRegisterService.countryCodeRes()),
                      RegMixRes.class)
              , callBackListener);
    }
  }

  /**
   * 选择国家区号
   * 1.判断 canPopupRegionCodeDialog是否可以弹出国家区号列表，不能往下走，能则直接显示
   * 2.判断网络状态，不可用直接提示 网络异常不往下走
   * 3.通过 mUserRegisterService 获取国家区号列表，交给 loadRegionCodeResource
   * 4.loadRegionCodeResource中 获取国家区号已有资源通过loadData转变成bean列表，存放在 mViewModel 对象
   * 5.popupRegionCodeDialog 展示该列表
   */
  public void chooseRegionCode(final Context context, RegisterRegionCodeDialog.RegionCodeCallback callBackListener) throws RpcException {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[]{context, callBackListener, Context.class,
            RegisterRegionCodeDialog.RegionCodeCallback.class, void.class}, this, redirect, "4").isSupported) {
      return;
    }
    // With a cached model the dialog opens at once, and preRPC and postRPC are not called.
    if (this.canPopupRegionCodeDialog()) {
      popupRegionCodeDialog(context, callBackListener);
    } else if (NetworkUtil.isNetworkAvailable()) {
      if (callBackListener != null) {
        callBackListener.preRPC();
      }

      AliUserLog.e("chooseRegionCode", "can not PopupRegionCodeDialog");
      loadRegionCodeResource(context, callBackListener, JsonUtil.getObject(JsonUtil.toJson(this.mUserRegisterService.countryCodeRes()),
              RegMixRes.class));
    } else {
      // Without network only a toast is shown; the callback gets no onFail.
      LoginUtil.showToast("网络异常，请稍后重试");
    }
  }

  public void clearViewModel() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
      return;
    }
    // The next chooseRegion or chooseRegionCode call then fetches the list again.
    this.mViewModel = null;
  }

  /**
   * Flattens the groups in order, turning each entry of each group's countryCodeList into one
   * RegionInfo. The first entry of a group shows the group letter and records the letter against
   * its flat position. Example: groups A with 2 entries and B with 3 give 5 RegionInfos,
   * letterList [A, B] and letterMap {A=0, B=2}.
   */
  public final RegionViewModel fillData(List<CountryCodeRes> resList) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(resList, this, redirect, "6", List.class, RegionViewModel.class);
      if (result.isSupported) {
        return (RegionViewModel) result.result;
      }
    }
    ArrayList regionInfos = new ArrayList();
    Map letterMap = new HashMap();
    List letterList = new ArrayList();
    int index = 0;

    try {
      int e = 0;

      while (e < resList.size()) {
        CountryCodeRes resCode = resList.get(e);
        List countryCodeInfos = resCode.countryCodeList;
        int j = 0;

        while (j < countryCodeInfos.size()) {
          CountryCodeInfo countryCodeInfo = (CountryCodeInfo) countryCodeInfos.get(j);
          RegionInfo regionInfo = new RegionInfo();
          // A "#" group gets the localized shortcut label, and its index in the caller's
          // CountryCodeRes is overwritten with ★. letterMap and letterList therefore hold ★ for
          // it, and the input list stays changed after the call.
          if ("#".equals(resCode.index)) {
            regionInfo.mCharacter = ALULanguageManager.getInstance().localizedStringForKey("aliuser_choice_region_shortcut", ResourceUtil.getString(R.string.choice_region_shortcut), new Object[0]);
            resCode.index = "★";
          } else {
            regionInfo.mCharacter = resCode.index;
          }

          if (j == 0) {
            regionInfo.isDisplayLetter = true;
            letterMap.put(resCode.index, index);
            letterList.add(resCode.index);
          } else {
            regionInfo.isDisplayLetter = false;
          }

          regionInfo.mRegionName = countryCodeInfo.country;
          // The numeric countryCode is stored in its string form.
          regionInfo.mRegionNumber = countryCodeInfo.countryCode + "";
          regionInfo.mDomain = countryCodeInfo.domain;
          regionInfo.mRegularExpression = countryCodeInfo.regular;
          ++index;
          regionInfos.add(regionInfo);
          ++j;
        }

        ++e;
      }
    } catch (Exception exception) {
      AliUserLog.e("fillData", exception);
    }

    RegionViewModel viewModel = new RegionViewModel();
    viewModel.setRegionInfos(regionInfos);
    viewModel.setLetterList(letterList);
    viewModel.setLetterMap(letterMap);
    return viewModel;
  }

  public RegionViewModel getViewModel() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", RegionViewModel.class);
      if (result.isSupported) {
        return (RegionViewModel) result.result;
      }
    }
    return this.mViewModel;
  }

  /**
   * 国家区号bean列表获始化
   */
  public final RegionViewModel loadData(List<CountryCodeRes> resList) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(resList, this, redirect, "10", List.class, RegionViewModel.class);
      if (result.isSupported) {
        return (RegionViewModel) result.result;
      }
    }
    // Same flattening as fillData but without changing the input: the "#" group shows ★, letterMap
    // is keyed by mCharacter, and minLen and maxLen are copied as well.
    ArrayList regionInfos = new ArrayList();
    Map letterMap = new HashMap();
    List letterList = new ArrayList();
    int index = 0;
    try {
      int resIndex = 0;

      while (resIndex < resList.size()) {
        CountryCodeRes resCode = resList.get(resIndex);
        List countryCodeInfos = resCode.countryCodeList;
        int infoIndex = 0;
        while (infoIndex < countryCodeInfos.size()) {
          CountryCodeInfo countryCodeInfo = (CountryCodeInfo) countryCodeInfos.get(infoIndex);
          RegionInfo regionInfo = new RegionInfo();
          AliUserLog.e("fillData",resIndex+" "+infoIndex+" "+resCode.index+" "+countryCodeInfo.country);
          if ("#".equals(resCode.index)) {
            regionInfo.mCharacter ="★";
          } else {
            regionInfo.mCharacter = resCode.index;
          }

          // isStart marks a group's first entry. isEnd is set after the increment, when infoIndex
          // reaches the group size, so a one-entry group gets both flags.
          if (infoIndex == 0) {
            regionInfo.isStart=true;
            regionInfo.isDisplayLetter = true;
            letterMap.put(regionInfo.mCharacter, index);
            letterList.add(regionInfo.mCharacter);
          } else {
            regionInfo.isDisplayLetter = false;
          }
          ++infoIndex;
          if (infoIndex==countryCodeInfos.size()){
            regionInfo.isEnd = true;
          }

          regionInfo.mRegionName = countryCodeInfo.country;
          regionInfo.mRegionNumber = countryCodeInfo.countryCode + "";
          regionInfo.mDomain = countryCodeInfo.domain;

          regionInfo.mRegularExpression = countryCodeInfo.regular;
          regionInfo.minLen = countryCodeInfo.minLen;
          regionInfo.maxLen = countryCodeInfo.maxLen;
          ++index;
          regionInfos.add(regionInfo);
        }

        ++resIndex;
      }
    } catch (Exception exception) {
      AliUserLog.e("fillData", exception);
    }

    RegionViewModel viewModel = new RegionViewModel();
    viewModel.setRegionInfos(regionInfos);
    viewModel.setLetterList(letterList);
    viewModel.setLetterMap(letterMap);
    return viewModel;
  }

  public final void goRegionChoiceActivity(Context context, RegionCallback callBackListener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[]{context, callBackListener, Context.class,
            RegionCallback.class, void.class}, this, redirect, "9").isSupported) {
      return;
    }
    AliUserLog.i("","goRegionChoiceActivity3");
  }

  /**
   * 国家区号列表数据解析之后展示
   */
  public final void loadRegionCodeResource(final Context context, RegisterRegionCodeDialog.RegionCodeCallback callBackListener, RegMixRes regMixRes) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[]{context, callBackListener, regMixRes, Context.class,
            RegisterRegionCodeDialog.RegionCodeCallback.class, RegMixRes.class, void.class}, this, redirect,
            "11").isSupported) {
      return;
    }
    AliUserLog.e("chooseRegionCode", "loadRegionCodeResource");
    // postRPC runs first on every outcome, before the result is checked.
    if (callBackListener != null) {
      callBackListener.postRPC();
    }
    // Success needs a non-null result, status 200 and a non-null list; anything else goes to
    // onFail. With a null callback the failure is dropped.
    if (regMixRes != null && regMixRes.resultStatus == 200 && regMixRes.countryCodeResList != null) {
      AliUserLog.e("chooseRegionCode", "fillData");
      this.mViewModel = this.loadData(regMixRes.countryCodeResList);
      popupRegionCodeDialog(context, callBackListener);
    } else if (callBackListener != null) {
      if (regMixRes != null) {
        AliUserLog.e("chooseRegionCode", "regMixRes.Msg");
        callBackListener.onFail(regMixRes.resultStatus, regMixRes.memo);
      } else {
        AliUserLog.e("chooseRegionCode", "regMixRes == null");
        // A null result reports code -1 with the localized network-error text, with the app string
        // resource as the fallback.
        callBackListener.onFail(-1, ALULanguageManager.getInstance().localizedStringForKey("aliuser_alipay_network_error_new_tip", context.getString(R.string.alipay_network_error_new_tip), new Object[0]));
      }
    }

  }

  public final void onChoseRegionResponse(Context context, RegMixRes regMixRes, RegionCallback callBackListener) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[]{context, regMixRes, callBackListener, Context.class,
            RegMixRes.class, RegionCallback.class, void.class}, this, redirect, "12").isSupported) {
      return;
    }
    if (callBackListener != null) {
      callBackListener.postRpc();
    }

    // Same checks as loadRegionCodeResource, but a null result reports -1 with a fixed "system
    // error" message.
    if (regMixRes == null || regMixRes.resultStatus != 200 || regMixRes.countryCodeResList == null) {
      if (callBackListener != null) {
        if (regMixRes != null) {
          callBackListener.onFail(regMixRes.resultStatus, regMixRes.memo);
        } else {
          callBackListener.onFail(-1, "system error");
        }
      }

    } else {
      // This path builds the model with fillData, so the "#" group carries the localized shortcut
      // label.
      this.mViewModel = this.fillData(regMixRes.countryCodeResList);
      // An empty model is still stored, but goRegionChoiceActivity is not called.
      if (this.canStartRegionChoiceActivity()) {
        this.goRegionChoiceActivity(context, callBackListener);
      }

    }
  }

  /**
   * 展示国家区号列表
   */
  public final void popupRegionCodeDialog(final Context context, final RegisterRegionCodeDialog.RegionCodeCallback callBackListener) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(new Object[]{context, callBackListener, Context.class,
              RegisterRegionCodeDialog.RegionCodeCallback.class, void.class}, this, redirect, "13").isSupported) {
        return;
      }
      // The dialog work is wrapped in RegionChoice$1 and handed to ThreadUtils.runUIThread instead
      // of being shown on the calling thread.
      RegionChoice$1 runnable = new RegionChoice$1(this, callBackListener, context);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
      ThreadUtils.runUIThread(runnable);
    } catch (Throwable throwable) {
      throw rethrow$(throwable);
    }
  }

  // rethrows any throwable unchecked
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * preRpc and postRpc bracket the list fetch in chooseRegion. onFail gets the response status and
   * memo, or -1 when no response came back.
   */
  @MpaasClassInfo(
          BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
          ExportJarName = "api",
          Level = "product",
          Product = "\u767b\u5f55"
  )
  public interface RegionCallback {
    void onFail(int code, String message);

    void onSelect(RegionInfo regionInfo);

    void postRpc();

    void preRpc();
  }
}
