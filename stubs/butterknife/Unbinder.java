// Stand-in for ButterKnife's Unbinder: releases what a view binding set.
package butterknife;

public interface Unbinder {
  void unbind();
}
