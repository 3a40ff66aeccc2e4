/*
 * Binds VIP products to rows with name, price and a check mark, and tracks one selected product. A
 * tap clears the checked flag on the previous selection, checks the tapped product, rebinds every
 * row and then tells the listener. The checked state lives on the ProductVO objects, while
 * selectedProduct only points at one of them; setSelectedProduct changes no checked flag, so the
 * caller must keep the two in step.
 */
package com.sl.sxtvista.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qiuhua.jiejin.R;
import com.sl.sxtnet.common.vo.ProductVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP products, one of them selected (checked).
 */
public class PayVipAdapter extends RecyclerView.Adapter<PayVipAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts empty so counting and binding work before setList; setList keeps the caller's list
     * itself rather than a copy.
     */
    private List<ProductVO> list = new ArrayList<>();
    /**
     * The product whose flag is cleared on the next tap; null until a tap or setSelectedProduct
     * sets it.
     */
    private ProductVO selectedProduct;
    private OnProductSelectedListener onProductSelectedListener;

    public PayVipAdapter(Context context) {
        this.context = context;
    }

    public void setOnProductSelectedListener(OnProductSelectedListener onProductSelectedListener) {
        this.onProductSelectedListener = onProductSelectedListener;
    }

    public void setSelectedProduct(ProductVO selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public ProductVO getSelectedProduct() {
        return selectedProduct;
    }

    public void setList(List<ProductVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductVO product = list.get(position);
        holder.tvName.setText(product.getName());
        // A null price shows as empty text; toPlainString prints the number without exponent
        // notation.
        holder.tvPrice.setText(product.getPrice() == null ? "" : "¥" + product.getPrice().toPlainString());
        holder.ivCheck.setImageResource(product.isChecked() ? R.drawable.ic_check_on_pay : R.drawable.ic_check_off_pay);
        // The row background follows the product's own checked flag, not selectedProduct.
        holder.itemView.setBackgroundColor(product.isChecked() ? Color.parseColor("#FFF3D6") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // Clearing the old choice first keeps at most one tapped product checked; a product
            // checked by other means stays checked.
            if (selectedProduct != null) {
                selectedProduct.setChecked(false);
            }
            product.setChecked(true);
            selectedProduct = product;
            // Every row is rebound because both the old row and the new row changed, and the old
            // row's position is not tracked.
            notifyDataSetChanged();
            if (onProductSelectedListener != null) {
                onProductSelectedListener.onProductSelected(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list set to null shows no rows, so onBindViewHolder is never reached with it.
        return list == null ? 0 : list.size();
    }

    public interface OnProductSelectedListener {
        void onProductSelected(ProductVO productVO);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPrice;
        final ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }
}
