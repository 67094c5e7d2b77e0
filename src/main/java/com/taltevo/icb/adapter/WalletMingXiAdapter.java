/*
 * Lists wallet transaction rows with a type label, a creation time and a signed amount. getView
 * splits entries by type code into income and spending, changing the sign prefix and the text
 * color. setlist swaps the backing list by reference and redraws.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.MyWalletMXResult;

import java.util.List;

/**
 * 钱包明细适配器
 */
public class WalletMingXiAdapter extends BaseAdapter {
    private Context context;
    private List<MyWalletMXResult.MingXiBean> alllist;

    public WalletMingXiAdapter(List<MyWalletMXResult.MingXiBean> alllist, Context context) {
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
     * Replaces the reference rather than copying, so the caller's list is what the rows read from.
     */
    public void setlist(List<MyWalletMXResult.MingXiBean> alllist) {
        this.alllist = alllist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallert_mx, null);
        TextView tv_typeString = (TextView) itemView.findViewById(R.id.tv_typeString);
        TextView tv_createTime = (TextView) itemView.findViewById(R.id.tv_createTime);
        TextView tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);


        tv_typeString.setText(alllist.get(position).getTypeString());
        tv_createTime.setText(alllist.get(position).getCreateTime());
        // 类型小于20为收入，否则为支出
        if (alllist.get(position).getType() < 20) {
            // For example, an entry with type 10 and amount 5 shows "￥ 5" in the invoice money
            // color, while type 20 with the same amount shows "-￥ 5" in green, since 20 itself
            // falls on the spending side.
            tv_amount.setText("￥ " + alllist.get(position).getAmount());
            tv_amount.setTextColor(context.getResources().getColor(R.color.clor_money_invoice));
        } else {
            tv_amount.setText("-￥ " + alllist.get(position).getAmount());
            tv_amount.setTextColor(context.getResources().getColor(R.color.text_main_green));
        }

        return itemView;
    }

}
