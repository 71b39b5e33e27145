// Stand-in for QMUI's QMUIActivity: the base activity of the app's screens, a FragmentActivity
// that adds nothing the app calls; the subclass sets its own content view.
package com.qmuiteam.qmui.arch;

import androidx.fragment.app.FragmentActivity;

public class QMUIActivity extends FragmentActivity {
}
