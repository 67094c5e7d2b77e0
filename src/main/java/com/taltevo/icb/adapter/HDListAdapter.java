/*
 * Shows activity banners as image rows and opens a detail screen on tap. Picasso loads each
 * entry's picture into its row. The row's click listener starts ActivitiesDetailActivity with the
 * entry's link as "url" and its picture as "pic". setlist swaps the whole backing list and
 * redraws.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltevo.icb.R;
import com.taltevo.icb.activity.activities.ActivitiesDetailActivity;
import com.taltevo.icb.data.HDListResult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表适配器
 */
public class HDListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor and setlist replace this reference with the caller's list, which the adapter
     * reads in place.
     */
    private List<HDListResult.DataBean> alllist = new ArrayList<>();

    public HDListAdapter(List<HDListResult.DataBean> alllist, Context context) {
        this.alllist = alllist;
        this.context = context;
    }

    public void setlist(List<HDListResult.DataBean> alllist) {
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
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hd, null);
        ImageView iv_show = (ImageView) itemView.findViewById(R.id.iv_itemhd_pic);
        // Any exception from the image load is swallowed, so a bad picture value leaves the image
        // empty while the row still shows and stays clickable.
        try {
            Picasso.with(context).load(alllist.get(position).getPicture()).into(iv_show);
        } catch (Exception e) {
        }
        itemView.setTag(alllist.get(position).getLink());
        // position is final so the listener can capture it; the entry is read from alllist at
        // click time, so a list swapped in by setlist is read at the same index.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivitiesDetailActivity.class);
                intent.putExtra("url", alllist.get(position).getLink());
                intent.putExtra("pic", alllist.get(position).getPicture());
                context.startActivity(intent);
            }
        });
        return itemView;
    }

}
