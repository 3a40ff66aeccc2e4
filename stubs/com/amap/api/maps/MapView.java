// Stand-in for the AMap 3D SDK's map view (a native renderer): a plain ViewGroup keeping the map state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        map.resumed = true;
        map.updateLocating();
    }

    public void onPause() {
        map.resumed = false;
        map.updateLocating();
    }

    public void onDestroy() {
        onPause();
        removeAllViews();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    // A tap (down, then up) on the view is a tap on the map.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map != null) {
            map.tap(event.getX(), event.getY());
        }
        return true;
    }
}
