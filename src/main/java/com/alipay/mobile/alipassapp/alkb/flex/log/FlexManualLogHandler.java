/*
 * The card SDK calls onLogCallback with statistics models. Each model that has an spm is rewritten
 * in place to its page-qualified spm, stamped with the biz type and session extras, and exposed
 * through LogUtils. All context is fixed at construction; only the disable flag can change
 * afterwards, and it is checked on each callback.
 */
package com.alipay.mobile.alipassapp.alkb.flex.log;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;

import java.util.List;

/**
 * A card page's exposure logger: the card SDK hands it the cards shown; each is logged under its
 * spm joined to the page's spmAB, with the page's biz type and session params.
 */
public class FlexManualLogHandler implements CSManualLogHandler {
    private final String spmAB;
    private final String bizType;
    private final String chInfo;
    private final String alipassSessionId;
    private final String alipassSource;
    private final String lastInnerSource;
    /**
     * Checked at the start of every callback, so turning it on stops the whole next batch.
     */
    private boolean disableFlexSpm;

    public FlexManualLogHandler(String spmAB, String bizType, String chInfo, String alipassSessionId,
                                String alipassSource, String lastInnerSource) {
        this.spmAB = spmAB;
        this.bizType = bizType;
        this.chInfo = chInfo;
        this.alipassSessionId = alipassSessionId;
        this.alipassSource = alipassSource;
        this.lastInnerSource = lastInnerSource;
    }

    @Override
    public void onLogCallback(List<CSStatisticsModel> models) {
        if (models == null || disableFlexSpm) {
            return;
        }
        for (CSStatisticsModel model : models) {
            // Models without an spm are neither rewritten nor logged.
            if (model == null || TextUtils.isEmpty(model.getSpm())) {
                continue;
            }
            // The card is null when the model has no instance, and then setCubeDotExtraParams adds
            // no cardId.
            CSCard card = model.getCardInstance() == null ? null : model.getCardInstance().getCSCard();
            // With spmAB "a.b" and spm "c.d" the result is "a.b.c.d" before the card index goes
            // in, while an spm that already starts with "a.b." is kept as is. Writing it back
            // means the SDK's model also carries the full spm.
            model.setSpm(CubeDotUtil.jointSpmAB(model.getSpm(), spmAB, card));
            model.setSpmBizCode(bizType);
            // Extra params already on the model win, and only missing, non-empty values are added.
            CubeDotUtil.setCubeDotExtraParams(card, model, chInfo, alipassSessionId, alipassSource, lastInnerSource);
            // Exposed after the rewrite, so the log uses the joined spm and the filled-in extras.
            LogUtils.expose(model.getSpm(), model.getExtraParams());
        }
    }

    /** Stops this page's card exposures (the page logs them itself). */
    public void setDisableFlexSpm(boolean disable) {
        this.disableFlexSpm = disable;
    }

    public boolean disableFlexSpm() {
        return disableFlexSpm;
    }

    public String getSpmAB() {
        return spmAB;
    }

    public String getBizType() {
        return bizType;
    }

    public String getChInfo() {
        return chInfo;
    }

    public String getAlipassSessionId() {
        return alipassSessionId;
    }

    public String getAlipassSource() {
        return alipassSource;
    }

    public String getLastInnerSource() {
        return lastInnerSource;
    }
}
