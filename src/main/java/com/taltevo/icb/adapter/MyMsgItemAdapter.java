/*
 * Shows message rows by reusing the invoice row layout item_fapiao. The title shows the entry's
 * description and the time field its creation time, while the money, time label and status views
 * are hidden. setlist swaps the backing list by reference and redraws.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.MyMsgListResult;

import java.util.List;

/**
 * 我的消息适配器
 */
public class MyMsgItemAdapter extends BaseAdapter {
    private Context context;
    private List<MyMsgListResult.DataBean> alllist;

    public MyMsgItemAdapter(List<MyMsgListResult.DataBean> alllist, Context context) {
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

    public void setlist(List<MyMsgListResult.DataBean> alllist) {
        this.alllist = alllist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row on every call means the recycled view parameter is never used and each row
        // starts from the layout defaults.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fapiao, null);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_itemfp_title);
        TextView tv_timetitle = (TextView) itemView.findViewById(R.id.tv_itemfp_timetitle);
        TextView tv_money = (TextView) itemView.findViewById(R.id.tv_itemfp_money);
        TextView tv_tiem = (TextView) itemView.findViewById(R.id.tv_itemfp_time);
        TextView tv_state = (TextView) itemView.findViewById(R.id.tv_itemfp_state);

        // Hiding these leaves only the title and time visible, since the shared layout also has
        // invoice fields that this list has no data for.
        tv_money.setVisibility(View.GONE);
        tv_title.setText(alllist.get(position).getDescription());
        tv_tiem.setText(alllist.get(position).getCreateTime());
        tv_timetitle.setVisibility(View.GONE);
        tv_state.setVisibility(View.GONE);
        return itemView;
    }

}
