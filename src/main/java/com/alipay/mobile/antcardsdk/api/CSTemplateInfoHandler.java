package com.alipay.mobile.antcardsdk.api;

/** Hook of a template query (CSQueryOption.templateInfoHandler) that may adjust the template infos found. */
public interface CSTemplateInfoHandler {
}
