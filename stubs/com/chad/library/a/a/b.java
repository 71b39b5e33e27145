// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its obfuscated name (com.chad.library.a.a.b):
// a RecyclerView adapter over a data list, with an optional header row and footer row (each a LinearLayout holding the
// added views), row clicks and child-view clicks. The real-named BaseQuickAdapter extends it.
package com.chad.library.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.e.d_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class b<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private d_2 onItemClickListener;
    private com.chad.library.a.a.e.b onItemChildClickListener;
    protected Context context;

    public b(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one data item to its row. */
    protected abstract void convert(VH holder, T item);

    /** View type of the data item at the given data index. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout inflated for rows of the given view type. */
    protected int getLayoutIdForType(int viewType) {
        return layoutResId;
    }

    private int headerCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = headerCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return FOOTER_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            LinearLayout layout = viewType == HEADER_VIEW ? headerLayout : footerLayout;
            ViewParent old = layout.getParent();
            if (old instanceof ViewGroup) {
                ((ViewGroup) old).removeView(layout);
            }
            return (VH) new BaseViewHolder(layout);
        }
        View itemView = LayoutInflater.from(context).inflate(getLayoutIdForType(viewType), parent, false);
        final VH holder = (VH) new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headerCount();
                if (onItemClickListener != null && position >= 0 && position < data.size()) {
                    onItemClickListener.a(b.this, v, position);
                }
            }
        });
        for (int id : childClickViewIds) {
            View child = itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (onItemChildClickListener != null && position >= 0 && position < data.size()) {
                        onItemChildClickListener.a((b<Object, BaseViewHolder>) (b<?, ?>) b.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    /** In a grid, the header and footer rows take the full width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup cells = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    return viewType == HEADER_VIEW || viewType == FOOTER_VIEW ? grid.getSpanCount() : cells.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        convert(holder, data.get(position - headerCount()));
    }

    /** getItem: the item at a data index. */
    public T E(int position) {
        return data.get(position);
    }

    /** getItemPosition: data index of the item, -1 if null or absent. */
    public int F(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    /** setList: the adapter now shows (a copy of) the given list. */
    public void U(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /** getData: the live data list. */
    public List<T> u() {
        return data;
    }

    /** addData: appends one item. */
    public void e(T item) {
        data.add(item);
        notifyItemInserted(headerCount() + data.size() - 1);
    }

    /** addData: appends all items. */
    public void f(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** remove: removes the item, if present. */
    public void Q(T item) {
        int index = data.indexOf(item);
        if (index == -1) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(headerCount() + index);
    }

    /** setData: replaces the item at a data index. */
    public void S(int index, T item) {
        data.set(index, item);
        notifyItemChanged(headerCount() + index);
    }

    /** addChildClickViewIds. */
    public void d(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    /** setOnItemClickListener. */
    public void Z(d_2 listener) {
        onItemClickListener = listener;
    }

    /** setOnItemChildClickListener. */
    public void W(com.chad.library.a.a.e.b listener) {
        onItemChildClickListener = listener;
    }

    /** addHeaderView at the end of the header, vertically. */
    public int j(View view) {
        return j(view, -1, LinearLayout.VERTICAL);
    }

    /** addHeaderView: index -1 appends; returns the view's index inside the header. */
    public int j(View view, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = newContainer(view.getContext(), orientation);
        }
        boolean wasEmpty = headerLayout.getChildCount() == 0;
        int at = addTo(headerLayout, view, index);
        if (wasEmpty) {
            notifyItemInserted(0);
        }
        return at;
    }

    /** addHeaderView$default: bit 2 of mask leaves index at -1, bit 4 leaves orientation vertical. */
    public static int j(b adapter, View view, int index, int orientation, int mask, Object unused) {
        if ((mask & 2) != 0) {
            index = -1;
        }
        if ((mask & 4) != 0) {
            orientation = LinearLayout.VERTICAL;
        }
        return adapter.j(view, index, orientation);
    }

    /** addFooterView at the end of the footer, vertically. */
    public int h(View view) {
        return h(view, -1, LinearLayout.VERTICAL);
    }

    /** addFooterView: index -1 appends; returns the view's index inside the footer. */
    public int h(View view, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = newContainer(view.getContext(), orientation);
        }
        boolean wasEmpty = footerLayout.getChildCount() == 0;
        int at = addTo(footerLayout, view, index);
        if (wasEmpty) {
            notifyItemInserted(headerCount() + data.size());
        }
        return at;
    }

    /** addFooterView$default: bit 2 of mask leaves index at -1, bit 4 leaves orientation vertical. */
    public static int h(b adapter, View view, int index, int orientation, int mask, Object unused) {
        if ((mask & 2) != 0) {
            index = -1;
        }
        if ((mask & 4) != 0) {
            orientation = LinearLayout.VERTICAL;
        }
        return adapter.h(view, index, orientation);
    }

    private static LinearLayout newContainer(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(orientation == LinearLayout.VERTICAL
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static int addTo(LinearLayout layout, View view, int index) {
        int at = index < 0 || index > layout.getChildCount() ? layout.getChildCount() : index;
        layout.addView(view, at);
        return at;
    }
}
