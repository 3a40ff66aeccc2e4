/*
 * A VIP product as the product list returns it: its id, used to create an order, its name, its
 * price and the features it grants.
 */
package com.sl.sxtnet.common.vo;

import java.math.BigDecimal;
import java.util.List;

/**
 * A VIP product; checked marks the one selected on the purchase page.
 */
public class ProductVO {
    private long id;
    private String name;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /**
     * Local selection state, false unless set.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
