/*
 * Answers the getAllContact action by reading the device contacts and replying with a list of name
 * and phone pairs. onHandleEvent takes the context from the event's target, which must be a
 * BNPageImpl. It stores that context in mContext, which getAllContacts then reads, so
 * getAllContacts depends on that assignment happening first. The contact list is serialized and
 * sent through sendNativeResultToMainLooper.
 */
package com.alipay.android.app.birdnest.jsplugin;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.birdnest.event.BNEvent;
import com.alipay.android.app.birdnest.event.BNEventFilter;
import com.alipay.android.app.birdnest.event.BNJSSimplePlugin;
import com.alipay.android.app.birdnest.page.BNPageImpl;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAllContactsPlugin extends BNJSSimplePlugin {

    public static final String TAG = "BNAllContactsPlugin";
    public static final String ALL_CONTACT = "getAllContact";
    Context mContext;

    @Override
    public boolean onHandleEvent(BNEvent event) {
        String action = event.getAction();
        FBLogger.d(TAG, "onHandleEvent action " + action);

        if (TextUtils.equals(ALL_CONTACT,action)) {
            // The target is cast straight to BNPageImpl, so a target that is a session or service
            // would throw ClassCastException here.
            mContext = ((BNPageImpl)event.getTarget()).getContext().getContext();
            JSONObject accountInfo = new JSONObject();
            // The array is turned into a string before being put under "result". The reply is
            // therefore JSON whose result field is itself a JSON text, for example
            // {"result":"[{\"phone\":\"…\",\"name\":\"…\"}]"}.
            accountInfo.put("result",getAllContacts().toJSONString());
            event.sendNativeResultToMainLooper(accountInfo.toJSONString());
            return true;
        }
        return false;
    }

    @Override
    public void onPrepare(BNEventFilter eventFilter) {
        eventFilter.addAction(ALL_CONTACT);
    }


    public final JSONArray getAllContacts() {
        JSONArray result = new JSONArray();

            // The resolver and both queries go through DexAOPEntry wrappers. A null cursor from
            // the first query yields an empty array.
            ContentResolver cr = DexAOPEntry.android_content_Context_getContentResolver_proxy(mContext);
            Cursor cur = DexAOPEntry.android_content_ContentResolver_query_proxy(cr, ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
        if (cur != null && cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    // Contacts without a phone number are skipped entirely, so they never appear
                    // in the result.
                    if (cur.getInt(cur.getColumnIndex(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // Phone rows are filtered by the contact's _ID, bound as a selection
                        // argument rather than joined into the SQL text.
                        Cursor pCur = DexAOPEntry.android_content_ContentResolver_query_proxy(cr,ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);
                    // Each phone row adds its own entry, so a contact with three numbers appears
                    // three times with the same name.
                    if (pCur != null && pCur.getCount() > 0) {
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                JSONObject contact = new JSONObject();
                                contact.put("phone", phoneNo);
                                contact.put("name", name);
                                result.add(contact);
                            }
                        }
                    if (pCur != null) {
                            pCur.close();
                        }
                    }
                }
            }
            // The outer cursor is closed only after all rows are read, and each phone cursor is
            // closed after its own loop.
            if (cur != null) {
                cur.close();
            }
        return result;
    }

}
