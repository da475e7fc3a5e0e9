package com.belrovia.wealth.qengine.logic.model;

/** Base of the quote-engine models: the trading unit (shares per hand) shared by all of them. */
public class QEngineBaseModel {
    public Integer hand;
}
