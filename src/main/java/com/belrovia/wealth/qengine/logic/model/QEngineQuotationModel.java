package com.belrovia.wealth.qengine.logic.model;

/** Quotation of a security as the index stick shows it (StockIndexStickViewModel.quotationModel). */
public class QEngineQuotationModel extends QEngineBaseModel {
}
