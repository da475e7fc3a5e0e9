/*
 * Holds the timezone, interval count, trading sections and previous close that accompany intraday
 * trend data, built from a pushed DrawingAssistanceDTO by fromDto, which converts each SectionDTO
 * through Section.fromDto. equals and hashCode cover the same four fields, so instances compare
 * and hash by value. Each method defers to PatchProxy when the static redirect is set and reports
 * support.
 */
package com.belrovia.wealth.qengine.v2.model.trend;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.quot.commons.push.models.DrawingAssistanceDTO;
import com.alipay.quot.commons.push.models.SectionDTO;
import com.belrovia.wealth.qengine.core.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时辅助绘图
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stock_api")
public class DrawingAssistance  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 数据时区
     */
    public String                   timeZone;
    /**
     * 区间数据的数量
     */
    public Integer                  count;
    /**
     * 交易时段
     */
    public List<Section>            sections;
    /**
     *  昨日收盘
     */
    public Double                   previousClose;

    /**
     * When a redirect supplies constructor code, that code finishes the instance and the rest of
     * the body is skipped.
     */
    public DrawingAssistance() {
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
     * A null dto yields an empty instance with every field null; otherwise sections is always a
     * fresh list, empty when the DTO has none, so a converted non-null DTO never leaves sections
     * null.
     */
    public static DrawingAssistance fromDto(DrawingAssistanceDTO dto) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(dto, null, redirect, "2", DrawingAssistanceDTO.class, DrawingAssistance.class);
            if (result.isSupported) {
                return (DrawingAssistance) result.result;
            }
        }
        DrawingAssistance ret = new DrawingAssistance();
        if(dto != null) {
            ret.timeZone = dto.timeZone;

            ret.count = dto.count;

            ret.sections = new ArrayList<>();
            if (dto.sections != null) {
                for (SectionDTO secDto : dto.sections) {
                    // Section.fromDto reads each element's fields directly, so the DTO list must
                    // not contain null entries.
                    ret.sections.add(Section.fromDto(secDto));
                }
            }
            ret.previousClose = dto.previousClose;
        }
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
        // The instanceof test also rejects null, and lets subclass instances be compared field by
        // field.
        if (!(o instanceof DrawingAssistance)) {
            return false;
        }

        DrawingAssistance that = (DrawingAssistance) o;

        return ObjectUtil.equals(timeZone, that.timeZone) &&
                ObjectUtil.equals(count, that.count) &&
                ObjectUtil.equals(sections, that.sections) &&
                ObjectUtil.equals(previousClose, that.previousClose);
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
        // Hashes the same four fields that equals compares, so equal instances get equal hash
        // codes.
        return ObjectUtil.hash(timeZone, count, sections, previousClose);
    }
}
