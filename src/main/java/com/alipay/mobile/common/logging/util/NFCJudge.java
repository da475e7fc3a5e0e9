/*
 * Classifies a launch as NFC-started from its intent action, issues link tokens, tracks the first
 * NFC startup of the process and reads on/off switches from simple config. The switches are read
 * afresh on each call, and only the exact lowercase value "yes" turns one on.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;
import java.util.UUID;

/** Tells NFC-started launches (a tag dispatched to the scheme activity) from others and holds their switches. */
public class NFCJudge {
    private static final NFCJudge INSTANCE = new NFCJudge();
    private boolean mFirstStartSeen;

    public static NFCJudge getInstance() {
        return INSTANCE;
    }

    public boolean isNFCLink(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // Any of the three NFC dispatch actions counts; a null intent or action gives false.
        return NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action);
    }

    /** A link token for the NFC launch of uri (null without a uri). */
    public String getTokenByUri(Uri uri) {
        // A new random UUID on every call, so two calls for the same uri give different tokens.
        return uri == null ? null : UUID.randomUUID().toString();
    }

    /** True for the first NFC launch of this process. */
    public synchronized boolean isFirstNFCStartup() {
        // Sets the flag on the first call whoever the caller is, so only that first call returns
        // true.
        boolean first = !mFirstStartSeen;
        mFirstStartSeen = true;
        return first;
    }

    public boolean isNFCPay(Uri uri) {
        // Opaque URIs such as mailto:x are ruled out first because getQueryParameter throws on
        // them.
        return uri != null && !uri.isOpaque() && uri.getQueryParameter("__nfc_link_token__") != null;
    }

    public boolean isSchemeOptimized() {
        return on("nfc_scheme_optimized");
    }

    public boolean isSingleActivity() {
        return on("nfc_single_activity");
    }

    public boolean isPreloadPay() {
        return on("nfc_preload_pay");
    }

    public boolean isPreloadRpc() {
        return on("nfc_preload_rpc");
    }

    public boolean isNoFrameworkArouse() {
        return on("nfc_no_framework_arouse");
    }

    public void onSchemeStart(Uri uri, String linkToken, Map<String, String> extInfo) {
        LoggerFactory.getTraceLogger().info("NFCJudge", "onSchemeStart " + uri + " token=" + linkToken + " " + extInfo);
    }

    private static boolean on(String key) {
        return "yes".equals(SimpleConfigGetter.INSTANCE.getConfig(key));
    }
}
