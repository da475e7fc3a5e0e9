package com.alipay.mobile.alipassapp.alkb.flex.log;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel;
import com.alipay.mobile.antcardsdk.api.model.card.CSCard;

import java.util.HashMap;
import java.util.Map;

/** Card (cube) log points: a card's spm "c.d" joined to its page's "a.b", and the page's session params. */
public class CubeDotUtil {

    /** spmAB + "." + spm unless spm already starts with spmAB; the card's index then goes in (LogUtils.processSpmId). */
    public static String jointSpmAB(String spm, String spmAB, CSCard card) {
        if (TextUtils.isEmpty(spm)) {
            return spm;
        }
        String full = TextUtils.isEmpty(spmAB) || spm.startsWith(spmAB + ".") ? spm : spmAB + "." + spm;
        return LogUtils.processSpmId(card, full);
    }

    /** Adds the page's channel and session params to the model's extra params (kept where already set). */
    public static void setCubeDotExtraParams(CSCard card, CSStatisticsModel model, String chInfo, String alipassSessionId,
                                             String alipassSource, String lastInnerSource) {
        if (model == null) {
            return;
        }
        Map<String, String> extra = model.getExtraParams() == null ? new HashMap<String, String>() : model.getExtraParams();
        putIfAbsent(extra, "chInfo", chInfo);
        putIfAbsent(extra, "alipassSessionId", alipassSessionId);
        putIfAbsent(extra, "alipassSource", alipassSource);
        putIfAbsent(extra, "lastInnerSource", lastInnerSource);
        if (card != null) {
            putIfAbsent(extra, "cardId", card.getCardId());
        }
        model.setExtraParams(extra);
    }

    private static void putIfAbsent(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value) && !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}
