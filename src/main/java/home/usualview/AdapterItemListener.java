package home.usualview;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;

/** Clicks on the usual apps' cells, for their view. */
public class AdapterItemListener implements UsualItemViewHolder.OnItemClickListener {
    public final GridUsualView gridView;

    public AdapterItemListener(GridUsualView gridView) {
        this.gridView = gridView;
    }
}
