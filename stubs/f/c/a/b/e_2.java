// Stand-in for the picker library's NumberPicker (obfuscated f.c.a.b.e_2): a dialog with one wheel of the numbers
// start, start + step, ... up to end; OK hands the picked position and number to the listener.
package f.c.a.b;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import f.c.a.b.l.l;

public class e_2 extends ModalDialog {
    private final OptionWheelLayout wheelLayout;
    private l listener;
    private float start;
    private float step = 1;

    public e_2(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        setBody(wheelLayout);
    }

    /** setRange(start, end, step) */
    public void M(float start, float end, float step) {
        this.start = start;
        this.step = step;
        BigDecimal from = new BigDecimal(Float.toString(start));
        BigDecimal by = new BigDecimal(Float.toString(step));
        int count = new BigDecimal(Float.toString(end)).subtract(from).divide(by, 0, RoundingMode.FLOOR).intValue() + 1;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(from.add(by.multiply(BigDecimal.valueOf(i))).floatValue());
        }
        I().setData(values);
    }

    /** setFormatter */
    public void K(WheelFormatter formatter) {
        I().setFormatter(formatter);
    }

    /** setOnNumberPickedListener */
    public void L(l listener) {
        this.listener = listener;
    }

    /** setDefaultValue: a number picks the nearest step. */
    public void J(Object value) {
        if (value instanceof Number) {
            I().setDefaultPosition(Math.round((((Number) value).floatValue() - start) / step));
        } else {
            I().setDefaultValue(value);
        }
    }

    /** getWheelLayout */
    public OptionWheelLayout H() {
        return wheelLayout;
    }

    /** getWheelView */
    public WheelView I() {
        return wheelLayout.getWheelView();
    }

    @Override
    protected void onOk() {
        if (listener != null) {
            listener.a(I().getCurrentPosition(), (Number) I().getCurrentItem());
        }
    }
}
