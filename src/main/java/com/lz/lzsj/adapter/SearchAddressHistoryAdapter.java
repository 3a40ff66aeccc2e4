/*
 * Lists saved search strings, one per row, each with a close button that reports that string to an
 * optional delete listener. The adapter itself removes nothing; that is left to the listener.
 */
package com.lz.lzsj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiuhua.jiejin.R;

import java.util.List;

public class SearchAddressHistoryAdapter extends BaseListAdapter<String> {

    private OnSearchHistoryDeleteListener onSearchHistoryDeleteListener;

    public void setOnSearchHistoryDeleteListener(OnSearchHistoryDeleteListener onSearchHistoryDeleteListener) {
        this.onSearchHistoryDeleteListener = onSearchHistoryDeleteListener;
    }

    public SearchAddressHistoryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_address_history, parent, false);
        }

        TextView txAddress = ViewHolder.get(convertView, R.id.text_start);
        ImageView btnClose = ViewHolder.get(convertView, R.id.btn_close);
        txAddress.setText(getList().get(position));
        // The string is read from the list when the button is clicked, not when the row is bound,
        // so it is whatever sits at this position then. Each bind replaces the previous click
        // listener.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchHistoryDeleteListener != null) {
                    onSearchHistoryDeleteListener.onSearchHistoryDelete(getList().get(position));
                }
            }
        });
        return convertView;
    }

    public interface OnSearchHistoryDeleteListener {
        void onSearchHistoryDelete(String search);
    }
}
