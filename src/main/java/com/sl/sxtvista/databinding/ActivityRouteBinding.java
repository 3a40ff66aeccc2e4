/*
 * Binds the activity_route layout: a com.amap.api.maps MapView, five plain views for clear,
 * locate, map type and zooming in and out, and four TextViews for distance, location, map centre
 * and notice, each found once under the root.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.qiuhua.jiejin.R;

/** Binding for layout activity_route. */
public abstract class ActivityRouteBinding extends ViewDataBinding {
    public final View btnClear;
    public final View btnLocate;
    public final View btnMapType;
    public final View btnZoomIn;
    public final View btnZoomOut;
    /**
     * Same com.amap.api.maps MapView type as the planimetering binding, not the com.baidu.mapapi
     * one used by the fragments.
     */
    public final MapView mapView;
    public final TextView tvDistance;
    public final TextView tvLocation;
    public final TextView tvMapCenter;
    public final TextView tvNotice;

    protected ActivityRouteBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.btnClear = root.findViewById(R.id.btnClear);
        this.btnLocate = root.findViewById(R.id.btnLocate);
        this.btnMapType = root.findViewById(R.id.btnMapType);
        this.btnZoomIn = root.findViewById(R.id.btnZoomIn);
        this.btnZoomOut = root.findViewById(R.id.btnZoomOut);
        // The assignment casts the found view, so another view class under mapView fails with
        // ClassCastException during construction.
        this.mapView = root.findViewById(R.id.mapView);
        this.tvDistance = root.findViewById(R.id.tvDistance);
        this.tvLocation = root.findViewById(R.id.tvLocation);
        this.tvMapCenter = root.findViewById(R.id.tvMapCenter);
        this.tvNotice = root.findViewById(R.id.tvNotice);
    }
}
