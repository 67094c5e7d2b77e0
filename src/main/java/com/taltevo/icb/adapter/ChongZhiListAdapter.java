/*
 * Shows recharge options as list rows, each reading its charge and bonus amounts from a Recharge
 * entry. A caller marks one option selected by passing its id to setpreid, which clears the
 * earlier mark and redraws. getView then picks the selected or unselected background by testing
 * the entry's id against that set. Each row carries the entry id as its own tag and the actual
 * amount as a string tag on ll_recharge, so code holding the views can read both back.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.RechargeListResult;

import java.util.HashMap;
import java.util.List;

/**
 * 充值列表适配器
 */
public class ChongZhiListAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeListResult.Recharge> list;
    /**
     * Ids of selected entries; setpreid leaves exactly one key, so only one option is highlighted
     * at a time.
     */
    private HashMap<Integer, Boolean> presstag = new HashMap<>();

    public ChongZhiListAdapter(Context context, List<RechargeListResult.Recharge> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replacing rather than adding the id means choosing a new option deselects the old one;
     * notifyDataSetChanged makes the list rebuild rows with the new backgrounds.
     */
    public void setpreid(int pressid) {
        Log.e("qiou", "pressid");
        presstag.clear();
        presstag.put(pressid, true);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view, so visibility hidden below
        // never carries over to another row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.recharge_list_item, null);
        TextView tv_recharge_num = (TextView) itemView.findViewById(R.id.tv_recharge_num);
        TextView tv_gift_num = (TextView) itemView.findViewById(R.id.tv_gift_num);
        RelativeLayout ll_recharge = (RelativeLayout) itemView.findViewById(R.id.ll_recharge);
        RelativeLayout rl_recharge_item = (RelativeLayout) itemView.findViewById(R.id.rl_recharge_item);

        if (presstag.containsKey(list.get(position).getId())) {
            rl_recharge_item.setBackgroundResource(R.mipmap.recharge_selected);
        } else {
            rl_recharge_item.setBackgroundResource(R.mipmap.recharge_unselect);
        }

        double payAmount = list.get(position).getPayAmount();
        double actualAmount = list.get(position).getActualAmount();
        // Equal amounts mean no bonus, so the gift text is hidden; e.g. pay 100.0 and actual 120.0
        // show "充100.0" and "赠20.0".
        if (payAmount == actualAmount) {
            tv_recharge_num.setText("充" + payAmount);
            tv_gift_num.setVisibility(View.GONE);
        } else {
            tv_recharge_num.setText("充" + payAmount);
            tv_gift_num.setText("赠" + (actualAmount - payAmount));
        }
        itemView.setTag(list.get(position).getId());
        // Concatenating with "" stores the amount as a String tag, e.g. "120.0".
        ll_recharge.setTag(list.get(position).getActualAmount() + "");
        return itemView;
    }

}
