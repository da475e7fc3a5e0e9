/*
 * Holds an event raised by a card. Values are set only through the nested Builder, which fills one
 * CSEvent in place and hands that same object back from build, so the event has no setters of its
 * own.
 */
package com.alipay.mobile.antcardsdk.api.model;

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.Map;

/** An event a card raised: its name, the data bound to it, the card and its tracking data. */
public class CSEvent {
    private String eventName;
    private Map<String, Object> bindData;
    private CSCardInstance cardInstance;
    private CSStatisticsModel statisticsModel;

    public String getEventName() { return eventName; }

    public Map<String, Object> getBindData() { return bindData; }

    public CSCardInstance getCardInstance() { return cardInstance; }

    public CSStatisticsModel getStatisticsModel() { return statisticsModel; }

    public static class Builder {
        /**
         * build returns this very object, not a copy, so setters called on the builder after build
         * still change the event already handed out.
         */
        private final CSEvent event = new CSEvent();

        public Builder setEventName(String name) { event.eventName = name; return this; }

        public Builder setBindData(Map<String, Object> data) { event.bindData = data; return this; }

        public Builder setCardInstance(CSCardInstance instance) { event.cardInstance = instance; return this; }

        public Builder setStatisticsModel(CSStatisticsModel model) { event.statisticsModel = model; return this; }

        public CSEvent build() { return event; }
    }
}
