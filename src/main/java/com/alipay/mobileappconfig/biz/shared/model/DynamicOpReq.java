package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;

/** Adds (opType ADD) or removes (DEL) a dynamic of a biz for an app. */
public class DynamicOpReq implements Serializable {
    public String appId;
    public String bizId;
    public String opType;
    /** Identifies this request (home sends a random UUID). */
    public String uniqueId;
    /** JSON of extra parameters of the operation. */
    public String ext;
}
