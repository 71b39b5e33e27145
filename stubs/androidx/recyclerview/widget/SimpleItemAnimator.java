// Stand-in for AndroidX's SimpleItemAnimator: holds whether item changes animate (nothing is animated here).
package androidx.recyclerview.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
  private boolean mSupportsChangeAnimations = true;

  public boolean getSupportsChangeAnimations() {
    return mSupportsChangeAnimations;
  }

  public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    mSupportsChangeAnimations = supportsChangeAnimations;
  }
}
