/*
 * Maps layout ids to their ViewDataBinding classes, and tag strings back to layout ids.
 * getDataBinder turns a layout id into a local code through INTERNAL_LAYOUT_ID_LOOKUP, switches on
 * that code, checks that the view's tag is the string expected for that layout, and builds the
 * matching binding. getLayoutId runs the reverse path, from a tag string to a layout id, through
 * InnerLayoutIdLookup. Both tables are static, are filled once when their class initializes, and
 * are only read afterwards. Layout ids missing from the table yield null, unknown tags yield 0,
 * and collectDependencies supplies one further mapper from the data binding base adapters library.
 */
package com.sl.sxtvista;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.databinding.ActivityAboutMeBindingImpl;
import com.sl.sxtvista.databinding.ActivityJiejingBindingImpl;
import com.sl.sxtvista.databinding.ActivityLoginBindingImpl;
import com.sl.sxtvista.databinding.ActivityMainBindingImpl;
import com.sl.sxtvista.databinding.ActivityMeBindingImpl;
import com.sl.sxtvista.databinding.ActivityPayVipBindingImpl;
import com.sl.sxtvista.databinding.ActivityPlanimeteringBindingImpl;
import com.sl.sxtvista.databinding.ActivityPoiAddressBindingImpl;
import com.sl.sxtvista.databinding.ActivityRegisterBindingImpl;
import com.sl.sxtvista.databinding.ActivityRouteBindingImpl;
import com.sl.sxtvista.databinding.ActivitySearchAddressBindingImpl;
import com.sl.sxtvista.databinding.ActivityShareAppBindingImpl;
import com.sl.sxtvista.databinding.ActivityVistaAllBindingImpl;
import com.sl.sxtvista.databinding.ActivityWelcomeBindingImpl;
import com.sl.sxtvista.databinding.ActivityXieyiBindingImpl;
import com.sl.sxtvista.databinding.ActivityYijianfankuiBindingImpl;
import com.sl.sxtvista.databinding.FragmentJiejingBindingImpl;
import com.sl.sxtvista.databinding.FragmentMainBindingImpl;
import com.sl.sxtvista.databinding.FragmentMeBindingImpl;
import com.sl.sxtvista.databinding.FragmentPoiAddressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 20 number the switch cases in getDataBinder. Each must be positive and
   * distinct, because a lookup miss returns 0 and the > 0 check treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYJIEJING = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYME = 5;

  private static final int LAYOUT_ACTIVITYPAYVIP = 6;

  private static final int LAYOUT_ACTIVITYPLANIMETERING = 7;

  private static final int LAYOUT_ACTIVITYPOIADDRESS = 8;

  private static final int LAYOUT_ACTIVITYREGISTER = 9;

  private static final int LAYOUT_ACTIVITYROUTE = 10;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 11;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 12;

  private static final int LAYOUT_ACTIVITYVISTAALL = 13;

  private static final int LAYOUT_ACTIVITYWELCOME = 14;

  private static final int LAYOUT_ACTIVITYXIEYI = 15;

  private static final int LAYOUT_ACTIVITYYIJIANFANKUI = 16;

  private static final int LAYOUT_FRAGMENTJIEJING = 17;

  private static final int LAYOUT_FRAGMENTMAIN = 18;

  private static final int LAYOUT_FRAGMENTME = 19;

  private static final int LAYOUT_FRAGMENTPOIADDRESS = 20;

  /**
   * Keys are layout ids and values are the local codes above. SparseIntArray.get returns 0 for an
   * absent key, which is how unknown layouts are detected. The initial capacity of 20 matches the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout takes four steps: a constant, a put here, a case in the single-view
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. Without the put, the lookup gives 0
    // and getDataBinder returns null for that layout even though a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jiejing, LAYOUT_ACTIVITYJIEJING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me, LAYOUT_ACTIVITYME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_vip, LAYOUT_ACTIVITYPAYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_planimetering, LAYOUT_ACTIVITYPLANIMETERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_address, LAYOUT_ACTIVITYPOIADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route, LAYOUT_ACTIVITYROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vista_all, LAYOUT_ACTIVITYVISTAALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xieyi, LAYOUT_ACTIVITYXIEYI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yijianfankui, LAYOUT_ACTIVITYYIJIANFANKUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jiejing, LAYOUT_FRAGMENTJIEJING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_address, LAYOUT_FRAGMENTPOIADDRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login yields 3, which selects the LAYOUT_ACTIVITYLOGIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids not in the table give 0, skip every tag check and fall through to the null
    // return.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch, because each case accepts the view only when this
      // tag matches. A view with no tag is rejected with an exception rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTME: {
          // The string literal is the receiver, so a tag of any object type can be compared.
          // Anything other than an equal String, such as another layout's tag, fails the test and
          // reaches the throw.
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // A known layout id paired with a view whose tag names something else is treated as an
          // error, not a null result. The message includes the tag that was actually found.
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIEJING: {
          if ("layout/activity_jiejing_0".equals(tag)) {
            return new ActivityJiejingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jiejing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYME: {
          if ("layout/activity_me_0".equals(tag)) {
            return new ActivityMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIP: {
          if ("layout/activity_pay_vip_0".equals(tag)) {
            return new ActivityPayVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANIMETERING: {
          if ("layout/activity_planimetering_0".equals(tag)) {
            return new ActivityPlanimeteringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_planimetering is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIADDRESS: {
          if ("layout/activity_poi_address_0".equals(tag)) {
            return new ActivityPoiAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROUTE: {
          if ("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if ("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISTAALL: {
          if ("layout/activity_vista_all_0".equals(tag)) {
            return new ActivityVistaAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vista_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXIEYI: {
          if ("layout/activity_xieyi_0".equals(tag)) {
            return new ActivityXieyiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xieyi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYIJIANFANKUI: {
          if ("layout/activity_yijianfankui_0".equals(tag)) {
            return new ActivityYijianfankuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yijianfankui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJIEJING: {
          if ("layout/fragment_jiejing_0".equals(tag)) {
            return new FragmentJiejingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jiejing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIADDRESS: {
          if ("layout/fragment_poi_address_0".equals(tag)) {
            return new FragmentPoiAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_address is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no local code. A known id always either returns a
    // binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A known layout id with an untagged first view
      // throws, and every other path ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from a view array, so this overload returns null for every input
    // that does not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers see a single not-found
    // value.
    if (tag == null) {
      return 0;
    }
    // The first lookup initializes InnerLayoutIdLookup. For example, "layout/fragment_me_0"
    // returns R.layout.fragment_me, and a tag absent from the map gives null. The ternary below
    // unboxes only the non-null branch and turns null into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not stored, and the only stored id is 0, so every other
    // id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below. Each call builds a fresh list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Delegates to the mapper of the androidx data binding base adapters library. It is fully
    // qualified because it shares this class's simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. As a nested static class, it is
   * initialized only when that method first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its layout id, the reverse of the tag checks in getDataBinder. As a
   * nested static class, it is filled the first time getLayoutId looks up a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 20 gives a 32-slot table with a resize threshold of 24 at the default
     * load factor, so the 20 entries go in without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must equal the string that its layout's case compares against in getDataBinder.
      // Otherwise a tag could not round-trip through getLayoutId and then getDataBinder.
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
      sKeys.put("layout/activity_jiejing_0", R.layout.activity_jiejing);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_me_0", R.layout.activity_me);
      sKeys.put("layout/activity_pay_vip_0", R.layout.activity_pay_vip);
      sKeys.put("layout/activity_planimetering_0", R.layout.activity_planimetering);
      sKeys.put("layout/activity_poi_address_0", R.layout.activity_poi_address);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_route_0", R.layout.activity_route);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_share_app_0", R.layout.activity_share_app);
      sKeys.put("layout/activity_vista_all_0", R.layout.activity_vista_all);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_xieyi_0", R.layout.activity_xieyi);
      sKeys.put("layout/activity_yijianfankui_0", R.layout.activity_yijianfankui);
      sKeys.put("layout/fragment_jiejing_0", R.layout.fragment_jiejing);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      // Every value here must also be a key in INTERNAL_LAYOUT_ID_LOOKUP, so that an id returned
      // by getLayoutId selects a case in getDataBinder instead of producing null.
      sKeys.put("layout/fragment_poi_address_0", R.layout.fragment_poi_address);
    }
  }
}
