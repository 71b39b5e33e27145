// Stand-in for the picker library's OptionPicker (obfuscated f.c.a.b.f_2): a dialog with one wheel of options;
// OK hands the picked position and item to the listener.
package f.c.a.b;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

import f.c.a.b.l.n;

public class f_2 extends ModalDialog {
    private final OptionWheelLayout wheelLayout;
    private n listener;

    public f_2(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBody(wheelLayout);
    }

    /** setData */
    public void K(List<?> data) {
        wheelLayout.getWheelView().setData(data);
    }

    /** getWheelLayout */
    public OptionWheelLayout H() {
        return wheelLayout;
    }

    /** getWheelView */
    public WheelView I() {
        return wheelLayout.getWheelView();
    }

    /** setDefaultValue: picks the item equal to value (or shown as it), else the first. */
    public void L(Object value) {
        I().setDefaultValue(value);
    }

    /** setOnOptionPickedListener */
    public void M(n listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.a(I().getCurrentPosition(), I().getCurrentItem());
        }
    }
}
