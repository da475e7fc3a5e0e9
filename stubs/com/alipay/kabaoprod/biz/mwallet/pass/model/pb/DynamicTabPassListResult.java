/*
 * Stand-in for the card-pack server's DynamicTabPassListResult (the kabaoprod back end is not here): the fields the
 * card pack reads.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb;

public class DynamicTabPassListResult {
    /** "empty" when the tab has no passes. */
    public String dataStatus;
}
