/*
 * Reacts to card click events whose bound JSON has type "detailPage" by opening a detail screen
 * with the title and content from its "data" object. isMatch both checks the event and performs
 * the action, so execute only reports success. The Context given to the constructor is used to
 * start the screen and is cleared by onDestory, after which openDetailPage does nothing. Each
 * method first consults the static changeQuickRedirect: when it is set and the proxy reports the
 * call as supported, the proxy's result replaces the method body.
 */
package com.alipay.mobile.alipassapp.svu.func;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.o2o.o2ocommon.util.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.dynamic.component.DynamicPage;
import com.alipay.mobile.alipassapp.alkb.flex.utils.AlipassCSDataUtils;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.biz.model.AlipassInfo;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.alipassapp.func.FuncInterface;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.model.CSEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class SVUMorePageFun implements FuncInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and nulled in onDestory; openDetailPage checks it for null
     * before building any intent.
     */
    private Context context;

    public SVUMorePageFun(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    @Override
    public String eventType() {
        PatchProxyResult result;
        if (changeQuickRedirect == null || !(result = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class)).isSupported) {
            return "EVENT_CS_COMMON";
        }
        return (String) result.result;
    }

    @Override
    public boolean execute(Object data, CardViewHanderInterface view) {
        PatchProxyResult result;
        if (changeQuickRedirect == null || !(result = PatchProxy.proxy(new Object[]{data, view, Object.class, CardViewHanderInterface.class, boolean.class}, this, changeQuickRedirect, "3")).isSupported) {
            // Without a redirect this returns true and ignores both arguments, because the
            // matching click was already handled inside isMatch.
            return true;
        }
        return (Boolean) result.result;
    }

    @Override
    public boolean isMatch(Object data) {
        CSEvent event;
        PatchProxyResult result;
        if (changeQuickRedirect != null && (result = PatchProxy.proxy(data, this, changeQuickRedirect, "4", Object.class, boolean.class)).isSupported) {
            return (Boolean) result.result;
        }
        // Only a CSEvent named "click" can match; any other object or event name falls through to
        // return false.
        if ((data instanceof CSEvent) && "click".equals((event = (CSEvent) data).getEventName())) {
            String json = event.getBindData();
            if (!TextUtils.isEmpty(json)) {
                try {
                    // When needIntercept reports true for the bound JSON, nothing opens and the
                    // event is reported as not matched.
                    if (!AlipassCSDataUtils.needIntercept(json)) {
                        org.json.JSONObject object = new org.json.JSONObject(json);
                        // For bindData {"type":"detailPage","data":{"title":"T","content":"C"}}
                        // this calls openDetailPage("T", "C") and returns true; a missing title or
                        // content becomes "" through optString, while a missing "data" object
                        // makes getJSONObject throw.
                        if ("detailPage".equals(object.optString("type"))) {
                            org.json.JSONObject detail = object.getJSONObject("data");
                            openDetailPage(detail.optString("title"), detail.optString("content"));
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing "data" object ends up here, so the event is
                    // logged and reported as not matched instead of crashing the click path.
                    LogUtils.logCardException("SVUMorePageFun", e);
                }
            }
        }
        return false;
    }

    @Override
    public void onDestory() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported) {
            context = null;
        }
    }

    private void openDetailPage(String title, String content) {
        Intent intent;
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{title, content, String.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) && this.context != null) {
            // The content is wrapped as the value of a single EinfoFields entry, giving the
            // one-element list that is serialized as "contents" below.
            ArrayList<AlipassInfo.EinfoFields> fields = new ArrayList<>();
            AlipassInfo.EinfoFields field = new AlipassInfo.EinfoFields();
            field.setValue(content);
            fields.add(field);
            Intent intent2 = new Intent();
            // The boolean from transToDynamicMorePage picks the target screen: DynamicPage when
            // true, ALPMainPage63 otherwise; only the DynamicPage branch adds the "detailInfo"
            // extra built here.
            if (AlipassHelper.transToDynamicMorePage(intent2, "ALPPASS_ENABLE_DETAILINFO_DYNAMIC", "detailInfoPage")) {
                intent = intent2;
                intent2.setClass(this.context, DynamicPage.class);
                try {
                    JSONObject param = new JSONObject();
                    param.put("title", title);
                    // JSON.toJSON turns the field list into a JSON array; if building the
                    // parameter fails the error is logged and the page still starts, just without
                    // the "detailInfo" extra.
                    param.put("contents", JSON.toJSON(fields));
                    intent.putExtra("detailInfo", param.toString());
                } catch (Exception e) {
                    AlipassLogger.error("transToDynamicPage", e);
                }
            } else {
                intent = intent2;
                intent2.setClass(this.context, ALPMainPage63.class);
            }
            // The intent is started through the shared startActivity helper rather than through
            // this.context.
            AlipayUtils.startActivity(intent);
        }
    }
}
