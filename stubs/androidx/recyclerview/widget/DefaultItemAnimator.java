// Stand-in for AndroidX's DefaultItemAnimator: a RecyclerView's default animator (it animates nothing).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
