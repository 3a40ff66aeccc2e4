/*
 * Binds the activity_pay_vip layout: twelve views, among them the alipay and wxpay views with
 * their check images, the price and user-name TextViews and a RecyclerView, are found under the
 * root in the constructor and held in final fields.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_pay_vip. */
public abstract class ActivityPayVipBinding extends ViewDataBinding {
    public final View alipay;
    public final View btAliyPay;
    public final View btMergeFeature;
    public final View btWechatPay;
    /**
     * Typed ImageView rather than View so callers can change the image without a cast; the same
     * holds for ivWxpayCheck.
     */
    public final ImageView ivAlipayCheck;
    public final View ivBack;
    public final ImageView ivWxpayCheck;
    public final View pay;
    /**
     * Typed RecyclerView so an adapter and layout manager can be set on it directly.
     */
    public final RecyclerView recyclerView;
    public final TextView tvPriceAverage;
    public final TextView tvUserName;
    public final View wxpay;

    protected ActivityPayVipBinding(DataBindingComponent component, View root) {
        // The lookups only read root and do not depend on each other, so their order carries no
        // meaning.
        super(component, root);
        this.alipay = root.findViewById(R.id.alipay);
        this.btAliyPay = root.findViewById(R.id.btAliyPay);
        this.btMergeFeature = root.findViewById(R.id.btMergeFeature);
        this.btWechatPay = root.findViewById(R.id.btWechatPay);
        this.ivAlipayCheck = root.findViewById(R.id.ivAlipayCheck);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.ivWxpayCheck = root.findViewById(R.id.ivWxpayCheck);
        this.pay = root.findViewById(R.id.pay);
        // Null if the layout has no recyclerView id, in which case a caller setting an adapter
        // would hit a NullPointerException.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.tvPriceAverage = root.findViewById(R.id.tvPriceAverage);
        this.tvUserName = root.findViewById(R.id.tvUserName);
        this.wxpay = root.findViewById(R.id.wxpay);
    }
}
