// Stand-in for the picker library's DatePicker (obfuscated f.c.a.b.b): a dialog over a DateWheelLayout; OK hands the
// picked year, month (from 1) and day to the listener.
package f.c.a.b;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import f.c.a.b.l.h_2;

public class b extends ModalDialog {
    private final DateWheelLayout wheelLayout;
    private h_2 listener;

    public b(Activity activity) {
        super(activity);
        wheelLayout = new DateWheelLayout(activity);
        setBody(wheelLayout);
    }

    /** getWheelLayout */
    public DateWheelLayout H() {
        return wheelLayout;
    }

    /** setOnDatePickedListener */
    public void I(h_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.a(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
        }
    }
}
