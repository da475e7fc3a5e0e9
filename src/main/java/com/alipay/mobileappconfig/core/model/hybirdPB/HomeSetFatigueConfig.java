package com.alipay.mobileappconfig.core.model.hybirdPB;

import java.io.Serializable;

/** Call limits for adding to home: per app and overall. */
public class HomeSetFatigueConfig implements Serializable {
    public Integer appGlobal;
    public Integer globalCount;
}
