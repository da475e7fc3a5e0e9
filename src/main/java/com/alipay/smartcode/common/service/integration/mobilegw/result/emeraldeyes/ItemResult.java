package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import java.io.Serializable;
import java.util.List;

/** Related products of a lens detail result (JSON model). */
public class ItemResult implements Serializable {
    public List<Item> itemList;
}
