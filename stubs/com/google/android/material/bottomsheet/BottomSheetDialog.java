// Stand-in for Material's BottomSheetDialog: a dialog that sits at the bottom of the screen,
// full width.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Unlike Material's, this stub has no draggable sheet, so it cannot be swiped down to close.
 */
public class BottomSheetDialog extends AppCompatDialog {
  private boolean dismissWithAnimation;

  public BottomSheetDialog(Context context) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  public void setDismissWithAnimation(boolean dismissWithAnimation) {
    this.dismissWithAnimation = dismissWithAnimation;
  }

  @Override
  protected void onStart() {
    super.onStart();
    Window window = getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      if (dismissWithAnimation) {
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
      }
    }
  }
}
