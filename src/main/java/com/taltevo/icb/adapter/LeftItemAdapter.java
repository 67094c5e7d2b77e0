/*
 * Builds the side drawer menu from a fixed list of icon-and-label entries defined in this class,
 * so the menu has eight rows whatever the context. getView inflates one row per position and fills
 * in its icon and name. getItemId returns the position, so each row's id equals its index.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.LvMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 左侧滑出布局的列表适配器
 */
public class LeftItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Order here fixes the row positions, e.g. position 0 is "我的行程" and 7 is "更多"; reordering
     * changes what getItem and getItemId give for a position.
     */
    private List<LvMenuItem> mItems = new ArrayList<>(Arrays.asList(
            new LvMenuItem(R.mipmap.xingcheng_left, "我的行程"),
            new LvMenuItem(R.mipmap.qianbao_left, "我的钱包"),
            new LvMenuItem(R.mipmap.icon_youhui, "我的优惠"),
            new LvMenuItem(R.mipmap.yaoqing_left, "邀请好友"),
            new LvMenuItem(R.mipmap.yezz_left, "余额转赠"),
            new LvMenuItem(R.mipmap.paiming_left, "活动"),
            new LvMenuItem(R.mipmap.icon_message, "消息"),
            new LvMenuItem(R.mipmap.icon_more, "更多")));

    public LeftItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters here, the id is the position itself, e.g. the third row has id
        // 2.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(mContext).inflate(R.layout.adapter_left_item, null);
        TextView tv_state = (TextView) view.findViewById(R.id.tv_left_state);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_left_img);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_left_name);

        // getIcon supplies an R.mipmap resource id, which is used directly as the image resource.
        iv_pic.setImageResource(mItems.get(position).getIcon());
        tv_name.setText(mItems.get(position).getName());

        return view;
    }
}
