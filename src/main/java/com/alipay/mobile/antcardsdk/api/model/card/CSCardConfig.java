package com.alipay.mobile.antcardsdk.api.model.card;

/** Which template a native card type draws: template id -> card type (CSCardRegister keeps them by template id). */
public class CSCardConfig {
    public final String templateId;
    public final int cardType;

    CSCardConfig(String templateId, int cardType) {
        this.templateId = templateId;
        this.cardType = cardType;
    }

    public static class CSCardConfigBuilder {
        private String templateId;
        private int cardType;

        public CSCardConfigBuilder of(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public CSCardConfigBuilder middle(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public CSCardConfig build() {
            return new CSCardConfig(templateId, cardType);
        }
    }
}
