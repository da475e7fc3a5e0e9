/*
 * A card chat item: its kind, its content and business map, and the type name "XUICardInfo" from
 * getContentType.
 */
package com.alipay.xui.model;

import java.util.Map;

/** A card item of an XUI chat. */
public class XUICardInfoModel extends XUIBaseInfo {
    /** Card kinds by their protocol label. */
    public enum CardType {
        common("common");

        private final String label;

        CardType(String label) {
            this.label = label;
        }

        /**
         * Exact, case-sensitive match on the label. "Common" or null finds no constant and returns
         * null, so callers must handle a null cardType.
         */
        public static CardType fromLabel(String label) {
            for (CardType t : values()) {
                if (t.label.equals(label)) {
                    return t;
                }
            }
            return null;
        }
    }

    public String itemId;
    public CardType cardType;
    public XUICardContent content;
    public boolean hasNext;
    public Map<String, String> bizInfo;
    public String extParams;

    @Override
    public String getContentType() {
        // The returned type name differs from the class name XUICardInfoModel.
        return "XUICardInfo";
    }
}
