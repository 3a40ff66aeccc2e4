/*
 * Binds the activity_planimetering layout: a com.amap.api.maps MapView, the tvPlaninetrArea,
 * tvPlaninetrDistance and tvPlateLicense TextViews, and six plain views for clearing, map type,
 * leftImage, locating and zooming in and out, each found once under the root.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.qiuhua.jiejin.R;

/** Binding for layout activity_planimetering. */
public abstract class ActivityPlanimeteringBinding extends ViewDataBinding {
    public final View clearButton;
    public final View ivMapTypeChange;
    public final View leftImage;
    /**
     * This MapView comes from com.amap.api.maps, not the com.baidu.mapapi type used by the
     * fragment bindings, so the two are not interchangeable.
     */
    public final MapView mapView;
    public final View moveToMyLocation;
    public final TextView tvPlaninetrArea;
    public final TextView tvPlaninetrDistance;
    public final TextView tvPlateLicense;
    public final View zoomInButton;
    public final View zoomOutButton;

    protected ActivityPlanimeteringBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.clearButton = root.findViewById(R.id.clearButton);
        this.ivMapTypeChange = root.findViewById(R.id.ivMapTypeChange);
        this.leftImage = root.findViewById(R.id.leftImage);
        // The generic findViewById result is cast on assignment, so a different view class under
        // this id fails with ClassCastException right here.
        this.mapView = root.findViewById(R.id.mapView);
        this.moveToMyLocation = root.findViewById(R.id.moveToMyLocation);
        this.tvPlaninetrArea = root.findViewById(R.id.tvPlaninetrArea);
        this.tvPlaninetrDistance = root.findViewById(R.id.tvPlaninetrDistance);
        this.tvPlateLicense = root.findViewById(R.id.tvPlateLicense);
        this.zoomInButton = root.findViewById(R.id.zoomInButton);
        this.zoomOutButton = root.findViewById(R.id.zoomOutButton);
    }
}
