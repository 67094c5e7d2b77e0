/*
 * Shows trip history rows with the car picture, model, plate number, total amount, end time and
 * usage status of each entry. Picasso loads the car picture, and the other fields are set as text.
 * Tapping a row starts XingChengDetailNewActivity with the whole entry as the "data" extra, so the
 * entry type must be one an Intent can carry, Serializable or Parcelable. setList replaces the
 * list and redraws.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.travel.XingChengDetailNewActivity;
import com.taltevo.icb.data.XingchengListResult;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyXingChengAdapter extends BaseAdapter {
    private Context context;
    private List<XingchengListResult.DataBean.UsagesBean> alllist;

    public MyXingChengAdapter(List<XingchengListResult.DataBean.UsagesBean> alllist, Context context) {
        this.alllist = alllist;
        this.context = context;
    }

    /**
     * The new list is held by reference, so edits the caller makes to it afterwards show on the
     * next redraw.
     */
    public void setList(List<XingchengListResult.DataBean.UsagesBean> list) {
        this.alllist = list;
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_myjourney, null);

        ImageView iv_pic = (ImageView) itemView.findViewById(R.id.iv_myjitem_pic);
        // Exceptions from the image load are caught and dropped, so a missing picture leaves the
        // image empty while the rest of the row still fills.
        try {
            Picasso.with(context).load(alllist.get(position).getCarPicture()).into(iv_pic);
        } catch (Exception e) {

        }

        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_myjitem_name);
        tv_name.setText(alllist.get(position).getCarModel());

        TextView tv_carnum = (TextView) itemView.findViewById(R.id.tv_myjitem_carnum);
        tv_carnum.setText(alllist.get(position).getPlateNumber());

        TextView tv_start = (TextView) itemView.findViewById(R.id.tv_myjitem_start);

        TextView tv_end = (TextView) itemView.findViewById(R.id.tv_myjitem_end);

        TextView tv_money = (TextView) itemView.findViewById(R.id.tv_myjitem_money);
        tv_money.setText(alllist.get(position).getTotalAmount());

        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_myjitem_time);
        tv_time.setText(alllist.get(position).getEndTime());

        TextView tv_type = (TextView) itemView.findViewById(R.id.tv_myjitem_type);
        tv_type.setText(alllist.get(position).getUsageStatus());

        // The listener captures the final position and reads the entry from alllist when tapped,
        // so it uses whichever list is current at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XingChengDetailNewActivity.class);

                // The entry goes into the Intent as one extra, so the detail screen receives all
                // of its fields under the key "data".
                intent.putExtra("data", alllist.get(position));
                context.startActivity(intent);
            }
        });
        return itemView;
    }

}
