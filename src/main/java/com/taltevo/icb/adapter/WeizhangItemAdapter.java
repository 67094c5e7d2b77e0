/*
 * Feeds a list with one row per traffic violation from the list it holds. setlist swaps that list
 * and asks the view to redraw, and getView builds each row from the entry at its position. The six
 * texts come straight from the entry, with only the fine and the points given labels and units.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.WeiZhangListResult;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 违章记录列表适配器: one row per violation with its time, place, offence, fine, points and state.
 */
public class WeizhangItemAdapter extends BaseAdapter {
    private Context context;
    /** Shows a fine of 200.0 as "200" and 50.5 as "50.5". */
    private DecimalFormat moneyFormat = new DecimalFormat("0.##");
    /**
     * Kept as given, not copied, and read directly by getCount, getItem and getView, so it must
     * not be null.
     */
    private List<WeiZhangListResult.DataBean> alllist;

    public WeizhangItemAdapter(List<WeiZhangListResult.DataBean> alllist, Context context) {
        this.alllist = alllist;
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes the view ask again for the count and for every visible row.
     */
    public void setlist(List<WeiZhangListResult.DataBean> alllist) {
        this.alllist = alllist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alllist.size();
    }

    @Override
    public Object getItem(int i) {
        return alllist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored; with a null
        // parent, the row's root layout parameters are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weizhang, null);
        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_itemwz_time);
        TextView tv_state = (TextView) itemView.findViewById(R.id.tv_itemwz_state);
        TextView tv_address = (TextView) itemView.findViewById(R.id.tv_itemwz_address);
        TextView tv_reason = (TextView) itemView.findViewById(R.id.tv_itemwz_reason);
        TextView tv_fine = (TextView) itemView.findViewById(R.id.tv_itemwz_fine);
        TextView tv_points = (TextView) itemView.findViewById(R.id.tv_itemwz_points);

        WeiZhangListResult.DataBean item = alllist.get(position);
        // Time, place, offence and state are shown as returned; fine and points get their units.
        tv_time.setText(item.getIllegalTime());
        tv_state.setText(item.getHandleStatus());
        tv_address.setText(item.getIllegalAddress());
        tv_reason.setText(item.getIllegalReason());
        tv_fine.setText("罚款：" + moneyFormat.format(item.getFine()) + "元");
        // For example, 3 points show as "扣分：3分".
        tv_points.setText("扣分：" + item.getPoints() + "分");
        return itemView;
    }

}
