/*
 * Holds one related product for ItemResult.itemList; price is text, so no numeric formatting
 * happens here.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;

/** One related product (JSON model). */
public class Item implements Serializable {
    public String name;
    public String shortTitle;
    public String price;
    public String pictureUrl;
    public String redirectUrl;
}
