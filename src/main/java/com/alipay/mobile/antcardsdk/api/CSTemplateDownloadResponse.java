package com.alipay.mobile.antcardsdk.api;

/** Result of a card template download, handed to CSDownloadTemplateListener.callback. */
public class CSTemplateDownloadResponse {
}
