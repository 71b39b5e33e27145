// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView adapter over a data list, with an
// optional header row and footer row (each a LinearLayout holding the added views), row clicks and child-view clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Unlike the library, this adapter has no empty view, load-more module or item animations, and
 * addData with a collection refreshes every row through notifyDataSetChanged rather than notifying
 * just the inserted range.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int FOOTER_VIEW = 0x10000333;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    protected Context context;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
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
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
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
                        onItemChildClickListener.onItemChildClick((BaseQuickAdapter<Object, BaseViewHolder>) (BaseQuickAdapter<?, ?>) BaseQuickAdapter.this, v, position);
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

    /** The item at a data index. */
    public T getItem(int position) {
        return data.get(position);
    }

    /** Data index of the item, -1 if null or absent. */
    public int getItemPosition(T item) {
        return item == null ? -1 : data.indexOf(item);
    }

    /** The adapter now shows (a copy of) the given list. */
    public void setList(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /** The live data list. */
    public List<T> getData() {
        return data;
    }

    /** Appends one item. */
    public void addData(T item) {
        data.add(item);
        notifyItemInserted(headerCount() + data.size() - 1);
    }

    /** Appends all items. */
    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Removes the item, if present. */
    public void remove(T item) {
        int index = data.indexOf(item);
        if (index == -1) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(headerCount() + index);
    }

    /** Replaces the item at a data index. */
    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(headerCount() + index);
    }

    public void addChildClickViewIds(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Adds the view at the end of the header, vertically. */
    public int addHeaderView(View view) {
        return addHeaderView(view, -1, LinearLayout.VERTICAL);
    }

    /** Index -1 appends; returns the view's index inside the header. */
    public int addHeaderView(View view, int index, int orientation) {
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

    /** Adds the view at the end of the footer, vertically. */
    public int addFooterView(View view) {
        return addFooterView(view, -1, LinearLayout.VERTICAL);
    }

    /** Index -1 appends; returns the view's index inside the footer. */
    public int addFooterView(View view, int index, int orientation) {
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

    /** The RecyclerView's context, known once rows are created. */
    public Context getContext() {
        return context;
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
