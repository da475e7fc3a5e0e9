package home.usualview;

import com.alipay.android.phone.home.usual.ItemEventCallback;
import com.alipay.android.phone.home.usual.GridUsualView;

/** Item events of the usual apps adapter, for its view. */
public class AdapterCallback implements ItemEventCallback {
    public final GridUsualView gridView;

    public AdapterCallback(GridUsualView gridView) {
        this.gridView = gridView;
    }
}
