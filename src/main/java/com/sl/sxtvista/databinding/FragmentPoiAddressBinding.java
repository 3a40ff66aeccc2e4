/*
 * Binds the fragment_poi_address layout: a com.baidu.mapapi MapView, the tvAddress, tvLabel and
 * tvName TextViews, and seven plain views for location, back, map type, ivNavi, zooming in and out
 * and panoramaInclude, each found once under the root.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.qiuhua.jiejin.R;

/** Binding for layout fragment_poi_address. */
public abstract class FragmentPoiAddressBinding extends ViewDataBinding {
    public final View btnLocation;
    public final View ivBack;
    public final View ivMapType;
    public final View ivNavi;
    public final View ivZoomIn;
    public final View ivZoomOut;
    public final MapView mapView;
    /**
     * Kept as a plain View; any views inside this included layout are not exposed as fields here
     * and must be found through it.
     */
    public final View panoramaInclude;
    public final TextView tvAddress;
    public final TextView tvLabel;
    public final TextView tvName;

    protected FragmentPoiAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Same btn_location id as in fragment_main, mapped to the same btnLocation field name.
        this.btnLocation = root.findViewById(R.id.btn_location);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.ivMapType = root.findViewById(R.id.ivMapType);
        this.ivNavi = root.findViewById(R.id.ivNavi);
        this.ivZoomIn = root.findViewById(R.id.ivZoomIn);
        this.ivZoomOut = root.findViewById(R.id.ivZoomOut);
        this.mapView = root.findViewById(R.id.mapView);
        this.panoramaInclude = root.findViewById(R.id.panoramaInclude);
        this.tvAddress = root.findViewById(R.id.tvAddress);
        this.tvLabel = root.findViewById(R.id.tvLabel);
        this.tvName = root.findViewById(R.id.tvName);
    }
}
