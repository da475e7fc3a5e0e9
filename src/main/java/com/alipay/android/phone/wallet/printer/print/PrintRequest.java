package com.alipay.android.phone.wallet.printer.print;

import com.alibaba.fastjson.JSONArray;

/** One print job: its type, the text to print and who hears the outcome. */
public class PrintRequest {
    public interface PrintCallback {
        void onResult(boolean status);
    }

    public final String type;
    public final String text;
    public final PrintCallback callback;

    private PrintRequest(String type, String text, PrintCallback callback) {
        this.type = type;
        this.text = text;
        this.callback = callback;
    }

    /** A job of the given type; an empty text with TYPE_DEMO prints a test line. */
    public static PrintRequest create(String title, String content, String type, PrintCallback callback) {
        String text = (title == null ? "" : title) + (content == null ? "" : content);
        if (text.isEmpty() && "TYPE_DEMO".equals(type)) {
            text = "Printer test\n";
        }
        return new PrintRequest(type, text, callback);
    }

    /** The orders one after another, each as its JSON text on its own lines. */
    public static PrintRequest createOrderList(JSONArray orders, PrintCallback callback) {
        StringBuilder sb = new StringBuilder();
        if (orders != null) {
            for (Object order : orders) {
                sb.append(order).append("\n\n");
            }
        }
        return new PrintRequest("TYPE_ORDER_LIST", sb.toString(), callback);
    }
}
