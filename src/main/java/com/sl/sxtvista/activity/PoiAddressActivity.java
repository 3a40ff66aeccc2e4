/*
 * Hosts a PoiAddressFragment in lay_content. The fragment gets the PoiBean and the isSearchWorld
 * flag that startIntent puts into the launching intent.
 */
package com.sl.sxtvista.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.databinding.ActivityPoiAddressBinding;
import com.sl.sxtvista.fragment.PoiAddressFragment;

public class PoiAddressActivity extends BaseActivity<ActivityPoiAddressBinding> {
    private PoiAddressFragment poiAddressFragment;
    private PoiBean mPoi;
    public static final int REQUEST_SETTING_HOME = 124;
    private boolean isSearchWorld;

    /**
     * Starts for a result under REQUEST_SETTING_HOME, so the caller receives the answer with
     * request code 124.
     */
    public static void startIntent(Activity from, PoiBean poiBean, boolean isSearchWorld) {
        Intent intent=new Intent(from,PoiAddressActivity.class);
        intent.putExtra("poiBean",poiBean);
        intent.putExtra("isSearchWorld",isSearchWorld);
        from.startActivityForResult(intent,REQUEST_SETTING_HOME);
    }
    @Override
    protected void initView() {

        // Without these extras, mPoi stays null and isSearchWorld stays false, and the fragment is
        // still created with those values.
        if (getIntent()!=null){
            mPoi=getIntent().getParcelableExtra("poiBean");
            isSearchWorld=getIntent().getBooleanExtra("isSearchWorld",false);
        }
        poiAddressFragment=PoiAddressFragment.newInstance(mPoi,isSearchWorld);
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content,poiAddressFragment).commit();

    }

    /**
     * Returns the launching intent's extras, or null when there is no intent.
     */
    public Bundle getExtras(){

        return getIntent()!=null?getIntent().getExtras():null;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_poi_address;
    }


}
