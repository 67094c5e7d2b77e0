/*
 * Feeds a list view with the guide entries given to the constructor, one row per entry built from
 * item_zhinan and showing only the entry's title. The list is held by reference and is never
 * replaced, so the view draws whatever the list holds when it calls getCount and getView.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.SYZNResult;

import java.util.List;

/**
 * 使用指南列表适配器: one row per guide entry, showing its title.
 */
public class ZhinanAdapter extends BaseAdapter {
    private Context context;
    private List<SYZNResult.DataBean> list;

    public ZhinanAdapter(Context context, List<SYZNResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the view tells rows apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // With a null parent, the inflater does not apply the layout params of the row's root
        // view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_zhinan, null);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_itemzn_title);
        tv_title.setText(list.get(position).getTitle());
        return itemView;
    }
}
