package home.usualview;

import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;

/** The edit button under the usual apps ends edit mode. */
public class EditClickListener implements View.OnClickListener {
    public final GridUsualView gridView;

    public EditClickListener(GridUsualView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onClick(View v) {
        gridView.quitEdit();
    }
}
