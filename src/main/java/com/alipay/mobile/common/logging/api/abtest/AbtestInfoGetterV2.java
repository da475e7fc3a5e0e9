package com.alipay.mobile.common.logging.api.abtest;

import java.util.Map;

/** An {@link AbtestInfoGetter} that also gives the experiment extras of a spm's log. */
public interface AbtestInfoGetterV2 extends AbtestInfoGetter {
    Map<String, String> getExtInfoForSpmID(String spmId);
}
