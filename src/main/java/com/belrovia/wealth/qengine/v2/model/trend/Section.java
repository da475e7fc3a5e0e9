/*
 * Converts a pushed SectionDTO into a trading period with a start and end value, and compares
 * periods by value. fromDto copies both bounds; equals requires the exact same class and matching
 * bounds, and hashCode combines the same two fields. PatchProxy may answer any call first when the
 * static redirect is set.
 */
package com.belrovia.wealth.qengine.v2.model.trend;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.quot.commons.push.models.SectionDTO;
import com.belrovia.wealth.qengine.core.utils.ObjectUtil;

/**
 * 交易时段
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class Section{
    public static ChangeQuickRedirect changeQuickRedirect;

    public Double start;
    public Double end;

    /**
     * When a redirect supplies constructor code, that code finishes the instance and the rest of
     * the body is skipped.
     */
    public Section() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The dto is dereferenced without a check, so callers must pass a non-null value;
     * DrawingAssistance.fromDto passes each list element straight through.
     */
    public static Section fromDto(SectionDTO dto) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dto, null, redirect, "2", SectionDTO.class, Section.class);
            if (result.isSupported) {
                return (Section) result.result;
            }
        }
        Section ret = new Section();
        ret.start = dto.start;
        ret.end = dto.end;
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Section.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Section section = (Section)o;
        return ObjectUtil.equals(start, section.start) && ObjectUtil.equals(end, section.end);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Uses exactly the fields equals checks, so two sections with the same start and end hash
        // alike.
        return ObjectUtil.hash(start, end);
    }
}
