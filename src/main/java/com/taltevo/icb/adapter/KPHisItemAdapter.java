/*
 * Shows invoice-request history rows with the amount, apply time and status taken straight from
 * each entry. The caller builds the adapter with a list and can swap it with setlist, which
 * redraws. Each call to getView inflates a new item_fapiao row and ignores the recycled view.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.KPHisResult;

import java.util.List;

/**
 * 开票记录列表适配器
 */
public class KPHisItemAdapter extends BaseAdapter {
    private Context context;
    private List<KPHisResult.DataBean> alllist;

    public KPHisItemAdapter(List<KPHisResult.DataBean> alllist, Context context) {
        this.alllist = alllist;
        this.context = context;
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
        return 0;
    }

    /**
     * Holds the caller's list by reference, so later changes to that list show only after a redraw
     * is triggered.
     */
    public void setlist(List<KPHisResult.DataBean> alllist) {
        this.alllist = alllist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fapiao, null);
        TextView tv_money = (TextView) itemView.findViewById(R.id.tv_itemfp_money);
        TextView tv_tiem = (TextView) itemView.findViewById(R.id.tv_itemfp_time);
        TextView tv_state = (TextView) itemView.findViewById(R.id.tv_itemfp_state);

        // Values are set without formatting, so the row shows them exactly as the entry returns
        // them.
        tv_money.setText(alllist.get(position).getAmount());
        tv_tiem.setText(alllist.get(position).getApplyTime());
        tv_state.setText(alllist.get(position).getInvoiceStatus());
        return itemView;
    }

}
