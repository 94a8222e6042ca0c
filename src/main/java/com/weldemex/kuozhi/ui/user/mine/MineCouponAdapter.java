/*
 * Renders a list of coupons whose look depends on the tab type fixed at construction: the type
 * picks the card background and whether a used or expired stamp shows, while each coupon's own
 * fields give the amount, the target category label and the validity range. The list is shared
 * with the fragment that fills it, so the fragment's notifyDataSetChanged is what refreshes the
 * rows.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.user.MineCoupon;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MineCoupon> mCouponList;
    /**
     * -1 matches none of the tab constants; the constructor always overwrites it.
     */
    private int mType = -1;

    public MineCouponAdapter(Context context, List<MineCoupon> couponList, int type) {
        mContext = context;
        mCouponList = couponList;
        mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_coupon, parent, false);
        // EmptyViewHolder only carries the item view, so the child views are looked up again on
        // every bind.
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        FrameLayout flContainer = itemView.findViewById(R.id.fl_container);
        TextView tvSymbol = itemView.findViewById(R.id.tv_symbol);
        TextView tvPrice = itemView.findViewById(R.id.tv_price);
        TextView tvType = itemView.findViewById(R.id.tv_type);
        TextView tvDate = itemView.findViewById(R.id.tv_date);
        ImageView ivState = itemView.findViewById(R.id.iv_state);

        MineCoupon coupon = mCouponList.get(position);

        // Each branch sets the stamp's visibility and the background together, since a recycled
        // row keeps whatever an earlier bind left.
        switch (mType) {
            case MineCouponFragment.TYPE_USEABLE:
                ivState.setVisibility(View.GONE);
                flContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ic_coupon_useable_bg));
                break;
            case MineCouponFragment.TYPE_USED:
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ic_coupon_used);
                flContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ic_coupon_used_bg));
                break;
            case MineCouponFragment.TYPE_OUTDATE:
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ic_coupon_outdate);
                flContainer.setBackground(mContext.getResources().getDrawable(R.drawable.ic_coupon_used_bg));
                break;
        }

        // Always one decimal place: a rate of 8 prints as 8.0 and 8.5 as 8.5.
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");

        // Discount coupons hide the currency symbol and append a unit suffix to the rate; every
        // other type shows the symbol before the bare amount.
        if (coupon.getType().equals("discount")) {
            tvSymbol.setVisibility(View.GONE);
            tvPrice.setText(decimalFormat.format(coupon.getRate()) + " 折");
        } else {
            tvSymbol.setVisibility(View.VISIBLE);
            tvPrice.setText(decimalFormat.format(coupon.getRate()));
        }

        switch (coupon.getTargetType()) {
            case "all":
                tvType.setText("通用券");
                break;
            case "classroom":
                tvType.setText("训练营券");
                break;
            case "vip":
                tvType.setText("会员券");
                break;
            case "course":
                tvType.setText("课程券");
                break;
            // Unknown target types clear the label, so a recycled row does not keep a stale one.
            default:
                tvType.setText("");
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        // Both timestamps are in seconds and are scaled to milliseconds for Date, e.g. 86,400
        // becomes 86,400,000; the range runs from creation time to deadline, each as yyyy.MM.dd.
        tvDate.setText("使用期限：" + sdf.format(new Date(coupon.getCreatedTime() * 1000L)) + "-" + sdf.format(new Date(coupon.getDeadline() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return mCouponList.size();
    }

}
