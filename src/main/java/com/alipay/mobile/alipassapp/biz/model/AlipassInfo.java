/*
 * Models the parts of a pass the card pack reads: a base Operation type and a text variant whose
 * message is a list of label and value lines.
 */
package com.alipay.mobile.alipassapp.biz.model;

import java.util.List;

/** A pass as the card pack shows it: its operations (a text operation lists label/value lines). */
public class AlipassInfo {

    public static class Operation {

        /**
         * The message list is null until set, and the setter keeps the given list itself rather
         * than a copy.
         */
        public static class OperationText extends Operation {
            private List<MessageText> message;

            public List<MessageText> getMessage() {
                return message;
            }

            public void setMessage(List<MessageText> message) {
                this.message = message;
            }

            /**
             * One displayed line of a text operation; label and value may each be null.
             */
            public static class MessageText {
                private String label;
                private String value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
