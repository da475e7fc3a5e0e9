package home.usualview;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.util.Callback;

/** Load result of the usual apps' guide animation: a failed load (-1) takes the animation off the list. */
public class GuideAnimListener implements Callback<Integer> {
    public final GridUsualView gridView;

    public GuideAnimListener(GridUsualView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onResult(Integer code) {
        if (code != null && code == -1) {
            GridUsualView.access$500(gridView);
        }
    }
}
