// Stand-in for Material's BottomSheetDialog (real name); one class with the obfuscated a.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends a {
  public BottomSheetDialog(Context context) {
    super(context);
  }
}
