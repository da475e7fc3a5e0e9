/*
 * Declares the language service: setup with the Application, switching Locale, handling a
 * locale-change Intent, and reading the language flag for a Locale or for the saved choice.
 */
package com.alipay.mobile.framework.locale.service;

import android.app.Application;
import android.content.Intent;

import java.util.Locale;

/** The app's language service (multi-app variant: LocaleLanguageServiceMultiAppImpl). */
public interface LocaleLanguageService {
    void init(Application application);

    void changeLocaleLanguage(Locale locale);

    void onReceiveReceiverLocaleChange(Intent intent);

    int getSupportLanguageFlag(Locale locale);

    int getSavedLocalFlag();
}
