/*
 * Renders search-result rows for PoiBean items. Each row shows the name, a strip of route chips or
 * a grey name label, an optional distance from the shared current location, and a go-here button.
 * Tapping that button hands the item to the registered listener as an end point. Bus and subway
 * line results never show the distance or the button, and for other results the button's
 * visibility depends on the flag given at construction.
 */
package com.lz.lzsj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.Application;
import com.sl.sxtvista.bean.PoiBean;
import com.lz.lzsj.bean.TypePoi;
import com.lz.lzsj.view.WarpLinearLayout;
import com.sl.sxtnet.util.PublicUtil;

import java.util.List;

public class SearchAdapter extends BaseListAdapter<PoiBean> {

    /**
     * Fixed at construction; when false, the go-here button stays hidden for every type.
     */
    private boolean mIsShowOption;
    private OnSelectPoiListener onSelectPoiListener;

    public void setOnSelectPoiListener(OnSelectPoiListener onSelectPoiListener) {
        this.onSelectPoiListener = onSelectPoiListener;
    }

    public interface OnSelectPoiListener {
        void setPoiStart(PoiBean poi);

        void setPoiEnd(PoiBean poi);
    }

    public SearchAdapter(Context context, List<PoiBean> list, boolean isShowOption) {
        super(context, list);
        this.mIsShowOption = isShowOption;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search, parent, false);
        }
        WarpLinearLayout lineRouteContainer = ViewHolder.get(convertView, R.id.oneLineContainer);
        TextView txPoint = ViewHolder.get(convertView, R.id.text_name);
        TextView txDistance = ViewHolder.get(convertView, R.id.text_info);
        LinearLayout btnGoHere = ViewHolder.get(convertView, R.id.btnGoHere);
        PoiBean poiBean = getList().get(position);
        txPoint.setText(poiBean.getName());
        addRouteView(context, lineRouteContainer, poiBean);
        // A stored latitude of exactly 0 skips the distance entirely, as do bus and subway line
        // results.
        if (Application.myLocation.getLatitude() != 0 && (poiBean.getTypePoi() != TypePoi.BUS_LINE && poiBean.getTypePoi() != TypePoi.SUBWAY_LINE)) {
            int distance = (int) DistanceUtil.getDistance(new LatLng(Application.myLocation.getLatitude(), Application.myLocation.getLongitude()),
                    new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            // The distance is truncated to whole metres. Values from 1 to 999 show metres; 1000
            // and up show kilometres by integer division, so 2500 m reads as 2 km; 0 hides the
            // label.
            if (1000 > distance && distance > 0) {
                txDistance.setText(distance + "米");
                txDistance.setVisibility(View.VISIBLE);
            } else if (1000 <= distance) {
                txDistance.setText((distance / 1000) + "公里");
                txDistance.setVisibility(View.VISIBLE);
            } else {
                txDistance.setVisibility(View.GONE);
            }
        } else {
            txDistance.setVisibility(View.GONE);
        }
        if (poiBean.getTypePoi() == TypePoi.BUS_LINE || poiBean.getTypePoi() == TypePoi.SUBWAY_LINE) {
            //公交和地铁不展示
            btnGoHere.setVisibility(View.GONE);
        } else {
            // The click listener is rebound on every bind, so a recycled row reports its current
            // item. The listener is read at click time, so one set after binding still works.
            btnGoHere.setOnClickListener(v -> {
                if (onSelectPoiListener != null)
                    onSelectPoiListener.setPoiEnd(poiBean);
            });
            if (mIsShowOption) {
                btnGoHere.setVisibility(View.VISIBLE);
            } else {
                btnGoHere.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Rebuilds the chip strip, removing old children first because recycled rows still hold the
     * previous item's chips. Station results split the address on semicolons into one white chip
     * per part, so "1;5" gives two chips. Other types show only the name, in grey.
     */
    private void addRouteView(Context context, ViewGroup view, PoiBean poiBean) {
        if (poiBean == null) {
            return;
        }
        TypePoi type = poiBean.getTypePoi();
        view.removeAllViews();
        if (type == TypePoi.BUS_STATION || type == TypePoi.SUBWAY_STATION) {
            String[] lines = poiBean.getAddress().split(";");
            for (int i = 0; i < lines.length; i++) {
                TextView textView = new TextView(context);
                textView.setText(lines[i]);
                textView.setTextSize(PublicUtil.dip2Px(context, 4f));
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.oval_theme_selector));
                view.addView(textView);

            }
        } else {
            // 没有含有公交线路时直接显示 、地址
            TextView textView = new TextView(context);
            textView.setText(poiBean.getName());
            textView.setTextSize(PublicUtil.dip2Px(context, 4f));
            textView.setTextColor(Color.parseColor("#808080"));
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            view.addView(textView);
        }
    }
}
