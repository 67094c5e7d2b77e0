/*
 * Feeds a RecyclerView of image thumbnails that Glide loads from string URIs, each with a close
 * button. One placeholder entry, the add-picture asset, is shown without the close button. Clicks
 * go to a MyItemClickListener set by the caller: tapping the image calls OnPicClick and tapping
 * the close button calls onItemClick, each with the holder's current position. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.taltevo.icb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltevo.icb.R;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private static final String TAG = "myAdapter";
    /**
     * Snapshot of the list size taken in the constructor; getItemCount reads result.size()
     * instead, so the two differ once the list changes.
     */
    private int len;

    private LayoutInflater mLayoutInflater;
    private Context context;

    private List<String> result;

    // 为了处理RecyclerView的点击事件，所以需要创建两个接口回调
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);

        public void OnPicClick(View view, int postion);
    }

    // 为了处理RecyclerView的点击事件，所以需要在RecyclerView的监听时间中加入如下监听
    private MyItemClickListener mListener;

    // 写一个set方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Until this is called the listener stays null, and both click handlers then do nothing.
        this.mListener = listener;
    }


    // 构造函数，传入一个为String的list集合
    public MyAdapter(Context context, List<String> result) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.result = result;
        len = result.size();
    }




    // 创建ViewHolder，返回每一项的布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters of the XML root are not
        // resolved against the RecyclerView.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.image, null));
    }

    // 将数据和控件绑定
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(result.get(position)).centerCrop().into(holder.image);
        // Visibility is reset to visible first because holders are reused; a holder that last
        // showed the placeholder would otherwise keep its close button hidden.
        holder.image_close.setVisibility(View.VISIBLE);
        // 添加图片的占位项不显示删除按钮
        if (result.get(position).equals("file:///android_asset/icon_addpic_unfocused.png")) {
            holder.image_close.setVisibility(View.GONE);
        }
    }



    // 返回Item的总条数
    @Override
    public int getItemCount() {
        return result.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView image_close;

        // 在ViewHolder中获取到Item的每一个控件的实例
        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            image_close = (ImageView) itemView.findViewById(R.id.image_close);

            // 为ItemView设置监听器
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getPosition reads the holder's position at tap time, not the one it had
                        // when onBindViewHolder ran.
                        mListener.OnPicClick(v, getPosition());
                    }
                }
            });

            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }

}
