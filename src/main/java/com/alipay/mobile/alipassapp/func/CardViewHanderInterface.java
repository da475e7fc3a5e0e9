package com.alipay.mobile.alipassapp.func;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import org.json.JSONObject;

import java.util.Map;

/** A view that shows card instances, as the card-pack JS functions (FuncInterface) act on it. */
public interface CardViewHanderInterface {
    boolean deleteItem(CSCardInstance cardInstance);

    CSCardInstance findCardInstance(String id);

    int findIndexByCardInstance(CSCardInstance cardInstance);

    void postnotification(String name, Map params);

    void updateCardData(CSCardInstance cardInstance, JSONObject templateData);
}
