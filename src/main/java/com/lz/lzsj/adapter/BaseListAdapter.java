/*
 * Supplies a generic BaseAdapter that serves rows from a held list and leaves row building to
 * subclasses. Count and item lookups treat a null list as empty. Row views cache their child views
 * through the nested holder, which keeps a lookup table in each row's tag. The setters either
 * replace the held reference or refill it in place.
 */
package com.lz.lzsj.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    private List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);


    protected static class ViewHolder {

        /**
         * Looks a child up by id only once, then serves it from a SparseArray stored as the row's
         * tag, so that tag must not be used for anything else or the cast fails.
         */
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * When a list is already held, it is cleared and refilled in place. The held object stays the
     * same, so a list passed in earlier is emptied too, and null input just leaves it empty.
     */
    public void setList(List<T> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
        }
    }

    /**
     * True stores the given reference as is; false copies the items through setList.
     */
    public void setList(List<T> list, boolean isNeedSetList) {
        if (isNeedSetList) {
            this.list = list;
        } else {
            setList(list);
        }
    }

    public void addList(List<T> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
    }
}
