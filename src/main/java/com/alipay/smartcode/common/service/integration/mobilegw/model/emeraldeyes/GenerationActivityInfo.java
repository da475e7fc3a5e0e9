package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import java.io.Serializable;

/** Activity attached to a generation result, with the pop-up it shows (JSON model). */
public class GenerationActivityInfo implements Serializable {
    public String activityId;
    public PopupInfo popupInfo;
    /** How the activity is shown, e.g. "POP_UP". */
    public String actionType;
    public String activityName;
    public String icon;
}
