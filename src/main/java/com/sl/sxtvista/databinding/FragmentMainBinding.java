/*
 * Binds the fragment_main layout: sixteen views, namely a com.baidu.mapapi MapView, the tvTip
 * TextView and fourteen plain views for location, zoom, map type, ranging, area, full screen, the
 * menu, search and tool layouts and the global, setting, vista and vr entries, all found under the
 * root once.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;
import com.qiuhua.jiejin.R;

/** Binding for layout fragment_main. */
public abstract class FragmentMainBinding extends ViewDataBinding {
    public final View btnLocation;
    public final View global;
    public final View ivArea;
    public final View ivFullScreen;
    public final View ivMapType;
    public final View ivRanging;
    public final View ivZoomIn;
    public final View ivZoomOut;
    /**
     * The com.baidu.mapapi MapView, unlike the com.amap.api.maps one in the activity bindings, so
     * code written against one map library's API will not compile against this field.
     */
    public final MapView mapView;
    public final View menuLayout;
    public final View searchLayout;
    public final View setting;
    public final View toolLayout;
    public final TextView tvTip;
    public final View vista;
    public final View vr;

    protected FragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The layout id btn_location is snake_case while the field is camelCase; renaming either
        // side must keep R.id.btn_location in step.
        this.btnLocation = root.findViewById(R.id.btn_location);
        this.global = root.findViewById(R.id.global);
        this.ivArea = root.findViewById(R.id.ivArea);
        this.ivFullScreen = root.findViewById(R.id.ivFullScreen);
        this.ivMapType = root.findViewById(R.id.ivMapType);
        this.ivRanging = root.findViewById(R.id.ivRanging);
        this.ivZoomIn = root.findViewById(R.id.ivZoomIn);
        this.ivZoomOut = root.findViewById(R.id.ivZoomOut);
        this.mapView = root.findViewById(R.id.mapView);
        this.menuLayout = root.findViewById(R.id.menuLayout);
        this.searchLayout = root.findViewById(R.id.searchLayout);
        this.setting = root.findViewById(R.id.setting);
        this.toolLayout = root.findViewById(R.id.toolLayout);
        this.tvTip = root.findViewById(R.id.tvTip);
        this.vista = root.findViewById(R.id.vista);
        this.vr = root.findViewById(R.id.vr);
    }
}
