/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from the app's calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter): binds a list through convert(), shows a
 * header row, a footer row and an empty view, routes item and child clicks (positions exclude the header),
 * asks for more data when the last row is bound, and expands/collapses IExpandable rows. Written from the app's calls.
 *
 * Headers (and footers) live in one LinearLayout that takes a single adapter position. While the empty view shows,
 * headers and footers are hidden unless setHeaderFooterEmpty says otherwise.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * There are only three fixed view types. The library also has LOADING_VIEW for a load-more row
     * at the end of the list. This stub never adds that row, so no position is ever spent on it.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * The library also offers OnItemLongClickListener for whole rows, but this stub has none and
     * only supports long clicks on child views.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        if (mData == null) mData = new ArrayList<>();
        return mData;
    }

    /** Returns null when the position is out of range. */
    public T getItem(int position) {
        if (position >= 0 && position < getData().size()) return mData.get(position);
        return null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        List<T> list = getData();
        if (data != list) {
            list.clear();
            if (data != null) list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        boolean emptyBefore = isEmptyShowing();
        getData().add(data);
        notifyChange(emptyBefore, () -> notifyItemInserted(mData.size() + getHeaderLayoutCount() - 1));
    }

    public void addData(int position, T data) {
        boolean emptyBefore = isEmptyShowing();
        getData().add(position, data);
        notifyChange(emptyBefore, () -> notifyItemInserted(position + getHeaderLayoutCount()));
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null) return;
        boolean emptyBefore = isEmptyShowing();
        int start = getData().size();
        mData.addAll(newData);
        notifyChange(emptyBefore, () -> notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size()));
    }

    public void addData(int position, Collection<? extends T> newData) {
        if (newData == null) return;
        boolean emptyBefore = isEmptyShowing();
        getData().addAll(position, newData);
        notifyChange(emptyBefore, () -> notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size()));
    }

    /**
     * An out-of-range position is ignored here. The library removes from its list directly, so
     * there a bad position throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        if (position < 0 || position >= getData().size()) return;
        mData.remove(position);
        int internal = position + getHeaderLayoutCount();
        notifyChange(false, () -> {
            notifyItemRemoved(internal);
            notifyItemRangeChanged(internal, mData.size() - position);
        });
    }

    public void setData(int index, T data) {
        getData().set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** Fine-grained notify, unless the empty view appears or disappears (then the whole list changes). */
    private void notifyChange(boolean emptyBefore, Runnable fineGrained) {
        if (emptyBefore || isEmptyShowing()) notifyDataSetChanged();
        else fineGrained.run();
    }

    // ---- header / footer / empty ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) mHeaderLayout = createFixedLayout(header.getContext(), orientation);
        return addToFixedLayout(mHeaderLayout, header, index);
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) mFooterLayout = createFixedLayout(footer.getContext(), orientation);
        return addToFixedLayout(mFooterLayout, footer, index);
    }

    public void removeFooterView(View footer) {
        if (footer == null || getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private LinearLayout createFixedLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private int addToFixedLayout(LinearLayout layout, View view, int index) {
        int count = layout.getChildCount();
        if (index < 0 || index > count) index = count;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        layout.addView(view, index);
        notifyDataSetChanged();
        return index;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        if (mContext == null) mContext = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams elp = emptyView.getLayoutParams();
            if (elp != null) {
                lp.width = elp.width;
                lp.height = elp.height;
            }
            mEmptyLayout.setLayoutParams(lp);
        }
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The empty view container, or null when no empty view was set. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        notifyDataSetChanged();
    }

    public int getEmptyViewCount() {
        return isEmptyShowing() ? 1 : 0;
    }

    private boolean isEmptyShowing() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && getData().isEmpty();
    }

    // ---- listeners ----

    public final void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public final void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public final void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreEnd = false;
        if (recyclerView != null) mRecyclerView = recyclerView;
    }

    /**
     * Only flips the flag. The library also inserts or removes its load-more row and notifies the
     * RecyclerView.
     */
    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * Clears loading and blocks later requests until setNewData or setOnLoadMoreListener resets
     * the flag. The library also shows an end view in its load-more row. Likewise, loadMoreFail
     * below only clears the flag, while the library shows a retry view there.
     */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void loadMoreFail() {
        mLoading = false;
    }

    /**
     * With no load-more row, the request fires when the last data row is bound. For example, with
     * 10 items, binding data position 9 sets mLoading and posts onLoadMoreRequested once. The
     * library instead fires when its load-more row comes within its preload distance of the end.
     */
    private void autoLoadMore(int dataPosition) {
        if (!mLoadMoreEnable || mRequestLoadMoreListener == null || mLoading || mLoadMoreEnd) return;
        if (dataPosition != getData().size() - 1) return;
        mLoading = true;
        RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) mRecyclerView.post(listener::onLoadMoreRequested);
        else listener.onLoadMoreRequested();
    }

    // ---- expandable rows ----

    public int expand(int position) {
        return expand(position, true);
    }

    /** position is an adapter position (header included). Inserts the visible sub tree after the row. */
    public int expand(int position, boolean animate) {
        int dataPos = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPos);
        if (expandable == null || expandable.isExpanded()) return 0;
        expandable.setExpanded(true);
        List<T> added = new ArrayList<>();
        collectVisible(expandable, added);
        mData.addAll(dataPos + 1, added);
        notifyItemChanged(position);
        if (!added.isEmpty()) notifyItemRangeInserted(position + 1, added.size());
        return added.size();
    }

    public int collapse(int position) {
        return collapse(position, true);
    }

    /** position is an adapter position (header included). Removes the row's visible sub tree. */
    public int collapse(int position, boolean animate) {
        int dataPos = position - getHeaderLayoutCount();
        IExpandable expandable = getExpandableItem(dataPos);
        if (expandable == null || !expandable.isExpanded()) return 0;
        List<T> visible = new ArrayList<>();
        collectVisible(expandable, visible);
        int removed = 0;
        for (T item : visible) {
            if (dataPos + 1 < mData.size() && mData.get(dataPos + 1) == item) {
                mData.remove(dataPos + 1);
                removed++;
            }
        }
        expandable.setExpanded(false);
        notifyItemChanged(position);
        if (removed > 0) notifyItemRangeRemoved(position + 1, removed);
        return removed;
    }

    /** Expands every expandable row, sub rows included. */
    public void expandAll() {
        List<T> data = getData();
        for (int i = 0; i < data.size(); i++) {
            IExpandable expandable = getExpandableItem(i);
            if (expandable == null || expandable.isExpanded()) continue;
            expandable.setExpanded(true);
            List<T> added = new ArrayList<>();
            collectVisible(expandable, added);
            data.addAll(i + 1, added);
        }
        notifyDataSetChanged();
    }

    private IExpandable getExpandableItem(int dataPosition) {
        T item = getItem(dataPosition);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    @SuppressWarnings("unchecked")
    private void collectVisible(IExpandable expandable, List<T> out) {
        List<T> subs = expandable.getSubItems();
        if (subs == null) return;
        for (T sub : subs) {
            out.add(sub);
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) collectVisible((IExpandable) sub, out);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShowing()) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) count++;
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) count++;
            return count;
        }
        return getHeaderLayoutCount() + getData().size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShowing()) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (header && position == 0) return HEADER_VIEW;
            return position == (header ? 1 : 0) ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int dataPos = position - headers;
        if (dataPos < mData.size()) return getDefItemViewType(dataPos);
        return FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(parent.getContext());
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Builds K through its (View) constructor when K is a subclass of BaseViewHolder, else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = null;
        for (Class<?> z = getClass(); holderClass == null && z != null && z != Object.class; z = z.getSuperclass()) {
            Type type = z.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    holderClass = (Class<?>) arg;
                    break;
                }
            }
        }
        // Only a constructor taking a single View is tried. A non-static inner holder class has no
        // such constructor, so it falls back to a plain BaseViewHolder. The library builds such a
        // class with the enclosing adapter as its outer instance.
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception ignored) {
                // fall back to the plain holder
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (isFixedViewType(holder.getItemViewType())) return;
        int dataPos = position - getHeaderLayoutCount();
        if (dataPos < 0 || dataPos >= getData().size()) return;
        if (mOnItemClickListener != null) bindItemClick(holder);
        convert(holder, mData.get(dataPos));
        autoLoadMore(dataPos);
    }

    private void bindItemClick(K holder) {
        holder.itemView.setOnClickListener(v -> {
            OnItemClickListener listener = getOnItemClickListener();
            int position = holder.getAdapterPosition();
            if (listener == null || position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        if (mContext == null) mContext = recyclerView.getContext();
        if (mLayoutInflater == null) mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) return grid.getSpanCount();
                    return old != null ? old.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())
                && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
