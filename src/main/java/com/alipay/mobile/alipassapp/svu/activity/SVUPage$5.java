/*
 * Turns a pick in the "more" pop-up list into the same action as a direct tap. It looks up the
 * MoreItemInfo stored on the chosen pop item and calls the page's onMoreItemClick, anchored on the
 * title bar's right button. Rapid repeat taps are dropped by CommonUtils.isFastClick.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alipay.android.phone.o2o.o2ocommon.util.CommonUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.MoreItemInfo;
import com.alipay.mobile.antui.iconfont.model.MessagePopItem;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$5
  implements AdapterView.OnItemClickListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The pop items the menu was built from; positions reported by the adapter index into this list.
   */
  final ArrayList val$popItems;
  final SVUPage this$0;

  public SVUPage$5(SVUPage page, ArrayList popItems)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page, popItems });
      if (code != null) {
        val$popItems = (ArrayList) code.getFieldValue(0);
        this$0 = (SVUPage) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
    val$popItems = popItems;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Argument values go in slots 0 to 3, their types in slots 4 to 7 and the return type in
      // slot 8, following the parameter order.
      Object[] args = new Object[9];
      args[0] = parent;
      args[4] = AdapterView.class;
      args[1] = view;
      args[5] = View.class;
      args[2] = position;
      args[6] = int.class;
      args[3] = id;
      args[7] = long.class;
      args[8] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    if (!CommonUtils.isFastClick())
    {
      // An out-of-range position throws. A pop item whose externParam lacks the MoreItemInfo key
      // yields null, which is passed on unchanged.
      MoreItemInfo localMoreItemInfo = (MoreItemInfo)((MessagePopItem)this.val$popItems.get(position)).externParam.get("MoreItemInfo");
      SVUPage localSVUPage = this.this$0;
      SVUPage.onMoreItemClick(localSVUPage, SVUPage.getTitleBar(localSVUPage).getRightButton(), localMoreItemInfo);
    }
  }
}
