/*
 * Stand-in for the card-pack server's card feedback request (the kabaoprod back end is not here):
 * the fields FeedBackUtils fills.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu;

public class FeedbackRecRequest {
    public String delReason;
    public String contentDetail;
    public String bizName;
    public String businessId;
    public String businessType;
    public String bizCode;
}
