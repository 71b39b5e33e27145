// Stand-in for AndroidX's AppCompatDialog (obfuscated name h_2): a framework Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class h_2 extends Dialog {
  public h_2(Context context) {
    super(context);
  }
}
