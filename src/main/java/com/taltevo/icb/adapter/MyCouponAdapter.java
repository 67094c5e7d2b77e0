/*
 * Shows coupon rows with the amount, validity dates, name and three bullet lines of usage rules.
 * The rules come as one string split on ";" into descriptionAry, which every row shares. index
 * chooses the styling for the whole list: 1 gives the alternate title and body backgrounds, 2
 * keeps the layout defaults, and any other value dims each row to 40% opacity. setList swaps the
 * entries and the rules string together and redraws.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.data.CouponResult;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    private Context context;
    private List<CouponResult.CouponList.UsableBean> list;
    private int index;
    private String description;
    /**
     * Rebuilt whenever description changes; getView reads its first three elements, so the string
     * needs at least two ";" separators, e.g. "a;b;c" gives three lines while "a;b" makes
     * descriptionAry[2] throw.
     */
    private String[] descriptionAry;

    /**
     * index is fixed for the adapter's whole life; setList updates only the list and the
     * description.
     */
    public MyCouponAdapter(Context context, List<CouponResult.CouponList.UsableBean> list, int index, String description) {
        this.context = context;
        this.list = list;
        this.index = index;
        this.description = description;
        descriptionAry = description.split(";");
    }

    public void setList(List<CouponResult.CouponList.UsableBean> list, String description) {
        this.description = description;
        this.list = list;
        descriptionAry = description.split(";");
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.offer_list_item, null);

        TextView tv_offer_num = (TextView) itemView.findViewById(R.id.tv_offer_num);
        TextView tv_coupon_date = (TextView) itemView.findViewById(R.id.tv_coupon_date);
        TextView tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        TextView tv_coupon_msg1 = (TextView) itemView.findViewById(R.id.tv_coupon_msg1);
        TextView tv_coupon_msg2 = (TextView) itemView.findViewById(R.id.tv_coupon_msg2);
        TextView tv_coupon_msg3 = (TextView) itemView.findViewById(R.id.tv_coupon_msg3);
        RelativeLayout rl_title = (RelativeLayout) itemView.findViewById(R.id.rl_title);
        RelativeLayout rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        LinearLayout offer_item = (LinearLayout) itemView.findViewById(R.id.offer_item);
        // Appending "" turns the amount into a String, so setText gets text rather than a number
        // it would treat as a resource id.
        tv_offer_num.setText(list.get(position).getAmount() + "");
        tv_coupon_date.setText("有效期:" + list.get(position).getStartDate() + "到" + list.get(position).getEndDate());
        tv_coupon_name.setText(list.get(position).getName());
        tv_coupon_msg1.setText("·" + descriptionAry[0]);
        tv_coupon_msg2.setText("·" + descriptionAry[1]);
        tv_coupon_msg3.setText("·" + descriptionAry[2]);
        // Each row is inflated fresh, so the backgrounds and alpha set here never leak into rows
        // built for another index.
        if (index == 1) {
            rl_title.setBackground(context.getResources().getDrawable(R.mipmap.icon_offer2));
            rl_content.setBackground(context.getResources().getDrawable(R.mipmap.icon_offer_bg2));
        } else if (2 != index) {
            offer_item.setAlpha(0.4f);
        }

        return itemView;
    }
}
