package com.alipay.mobile.openplatform.component.model;

/** Whether the add-to-home dialog may show (resultCode 0) and the dialog's info. */
public class AddToHomeWithDialogCheckByFatigueResult {
    public RemindAddToHomeDialogInfo eventInfo;
    public int resultCode;
}
