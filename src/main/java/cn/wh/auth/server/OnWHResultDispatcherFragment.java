/*
 * Starts activities for results on behalf of callers, giving each request a fresh request code and
 * keeping its callback in a map until that code's result arrives.
 */
package cn.wh.auth.server;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

/** Headless fragment that starts an activity for a result and hands the result to the request's callback. */
public class OnWHResultDispatcherFragment extends Fragment {
    private final SparseArray<ResultRequestService.Callback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public void startForResult(Intent intent, ResultRequestService.Callback callback) {
        // Codes count up from 1, so each pending request has its own key in callbacks.
        int requestCode = nextRequestCode++;
        callbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultRequestService.Callback callback = callbacks.get(requestCode);
        // Removed before the callback runs, so a second result with the same code finds nothing
        // and is ignored.
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
