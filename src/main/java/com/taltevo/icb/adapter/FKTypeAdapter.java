/*
 * Lists feedback types as selectable text chips, showing each entry's description. setpreid
 * records one id as pressed and redraws. getView then styles the matching row with the pressed
 * background and dark text, and gives the others the plain style. Each row's tag holds the entry
 * id so it can be read back from the view.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.FanKuiTypeResult;

import java.util.HashMap;
import java.util.List;

/**
 * 反馈类型列表适配器
 */
public class FKTypeAdapter extends BaseAdapter {
    private Context context;
    private List<FanKuiTypeResult.DataBean> list;
    /**
     * Keys are ids in string form, so getView converts each entry's id with "" + id before the
     * lookup; a key stored in another form would never match.
     */
    private HashMap<String, Boolean> presstag = new HashMap<>();

    public FKTypeAdapter(Context context, List<FanKuiTypeResult.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Clearing first keeps only one pressed type at a time, and notifyDataSetChanged redraws every
     * row with its new style.
     */
    public void setpreid(String pressid) {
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
        view = LayoutInflater.from(context).inflate(R.layout.item_chongzhilist, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_itemchongzhi_p);
        if (presstag.containsKey("" + list.get(position).getId())) {
            textView.setBackgroundResource(R.drawable.miaobian_bg_pressed);
            textView.setTextColor(context.getResources().getColor(R.color.color_dark));
        } else {
            textView.setBackgroundResource(R.drawable.miaobian_bg_notpressed);
            textView.setTextColor(context.getResources().getColor(R.color.text_main_3));
        }
        textView.setText(list.get(position).getDescription());
        view.setTag(list.get(position).getId());
        return view;
    }

}
