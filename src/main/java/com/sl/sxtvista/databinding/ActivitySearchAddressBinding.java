/*
 * Binds the activity_search_address layout: the keyword EditText, the back and search controls,
 * two ListViews for history and results, and the rbDomestic and rbOverseas radio buttons, all
 * looked up under the root in the constructor.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout activity_search_address. */
public abstract class ActivitySearchAddressBinding extends ViewDataBinding {
    public final EditText etKeyword;
    public final View ivBack;
    /**
     * Typed ListView so adapters can be attached directly; lvHistory and lvResult are separate
     * lists in the same layout.
     */
    public final ListView lvHistory;
    public final ListView lvResult;
    /**
     * The two radio buttons are exposed one by one; any grouping between them comes from the
     * layout, not from this class.
     */
    public final RadioButton rbDomestic;
    public final RadioButton rbOverseas;
    public final View tvSearch;

    protected ActivitySearchAddressBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.etKeyword = root.findViewById(R.id.etKeyword);
        this.ivBack = root.findViewById(R.id.ivBack);
        this.lvHistory = root.findViewById(R.id.lvHistory);
        this.lvResult = root.findViewById(R.id.lvResult);
        this.rbDomestic = root.findViewById(R.id.rbDomestic);
        this.rbOverseas = root.findViewById(R.id.rbOverseas);
        this.tvSearch = root.findViewById(R.id.tvSearch);
    }
}
