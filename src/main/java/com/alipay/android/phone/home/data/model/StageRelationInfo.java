/*
 * Plain holder for how one stage (mode) relates to others: a list of child stage codes, the
 * parent's stage code, an Integer flag for whether display follows the parent or is hidden, and a
 * show type. Every accessor first offers the call to the patch redirect, and reads or writes the
 * private field only when no patch handles it. Nothing is validated or defaulted, so all four
 * fields start null.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 模式到模式的关系
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StageRelationInfo {
    /**
     * When non-null, each accessor asks PatchProxy for a patched version by key: "0" for the
     * constructor, "1" to "4" for the getters and "5" to "8" for the setters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 后台配的Stage 表示当前模式最新的子模式是哪个
     */
    private List<String> childStages;

    /**
     * 父模式的stageCode，表示当前模式更新子模式的，父模式有哪个
     */
    private String parentCode;

    /**
     * 是展示保持跟父模式一样还是隐藏
     */
    private Integer relationParentStage;

    /**
     * 展示类型
     */
    private String showType;

    /**
     * No-argument constructor that assigns nothing, so the fields are filled only through the
     * setters.
     */
    public StageRelationInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public List<String> getChildStages() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
            if (result.isSupported) {
                return (List<String>) result.result;
            }
        }
        // Returns the stored list itself, so edits a caller makes to it show up in this object; it
        // is null until setChildStages is called.
        return childStages;
    }

    public String getParentCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return parentCode;
    }

    /**
     * May return null; unboxing the result to int without a check would throw
     * NullPointerException.
     */
    public Integer getRelationParentStage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return relationParentStage;
    }

    public String getShowType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return showType;
    }

    public void setChildStages(List<String> childStages) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result means the patch has handled the call, so the field is left
        // untouched.
        if (redirect != null && PatchProxy.proxy(childStages, this, redirect, "5", List.class, void.class).isSupported) {
            return;
        }
        // Stores the caller's list reference as is; a later change to that list also changes this
        // object.
        this.childStages = childStages;
    }

    public void setParentCode(String parentCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(parentCode, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        this.parentCode = parentCode;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setRelationParentStage(Integer relationParentStage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(relationParentStage, this, redirect, "7", Integer.class, void.class).isSupported) {
            return;
        }
        this.relationParentStage = relationParentStage;
    }

    public void setShowType(String showType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(showType, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        this.showType = showType;
    }
}
