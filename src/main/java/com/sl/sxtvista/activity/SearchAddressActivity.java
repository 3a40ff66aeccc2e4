/*
 * Runs place searches and shows either their results or the keyword history. search() moves the
 * keyword to the front of the history, saves it as JSON through SPUtils and asks SearchAddressApi
 * for the first page, passing a domestic or overseas event object. The event class decides which
 * of the two EventBus subscribers receives the result, and both hand it to showResult. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so results only
 * arrive while it exists.
 */
package com.sl.sxtvista.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lz.lzsj.adapter.SearchAdapter;
import com.lz.lzsj.adapter.SearchAddressHistoryAdapter;
import com.lz.lzsj.api.SearchAddressApi;
import com.lz.lzsj.event.BaseMessageEvent;
import com.lz.lzsj.event.StreetMessageEvent;
import com.lz.wllz.util.GsonUtil;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.bean.CacheConfig;
import com.sl.sxtvista.bean.PoiBean;
import com.sl.sxtvista.databinding.ActivitySearchAddressBinding;
import com.sl.sxtvista.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searches places at home (in the city of the last fix) or abroad; the keywords searched are kept,
 * newest first, and a tap on one searches it again. A result opens the POI screen.
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding> {
    /**
     * Preference key of the JSON string array holding past keywords, newest first.
     */
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    /**
     * Results asked for per search; search() always requests page 0 with this size.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Shared with the history adapter, so any change to it must be followed by
     * notifyDataSetChanged, which saveHistory does.
     */
    private final List<String> history = new ArrayList<>();
    private final List<PoiBean> results = new ArrayList<>();
    private SearchAddressHistoryAdapter historyAdapter;
    private SearchAdapter resultAdapter;
    /**
     * Scope of the last search, kept so a tapped result opens in the scope it was found in, even
     * if the radio button changed since.
     */
    private boolean isSearchWorld;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // "[]" is the default, so a first run parses to an empty array and starts with no history.
        String[] saved = GsonUtil.fromJson(SPUtils.getInstance().getString(SEARCH_HISTORY, "[]"), String[].class);
        history.addAll(Arrays.asList(saved));
        historyAdapter = new SearchAddressHistoryAdapter(this, history);
        historyAdapter.setOnSearchHistoryDeleteListener(search -> {
            // Removes the first equal entry; search() keeps keywords unique, so this removes the
            // only one.
            history.remove(search);
            saveHistory();
        });
        viewBinding.lvHistory.setAdapter(historyAdapter);
        viewBinding.lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            // The keyword goes back into the field because search() reads the text there, not the
            // tapped list item.
            viewBinding.etKeyword.setText(history.get(position));
            search();
        });
        resultAdapter = new SearchAdapter(this, results, false);
        viewBinding.lvResult.setAdapter(resultAdapter);
        viewBinding.lvResult.setOnItemClickListener((parent, view, position, id) ->
                PoiAddressActivity.startIntent(this, results.get(position), isSearchWorld));
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.tvSearch.setOnClickListener(v -> search());
        viewBinding.etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String key = viewBinding.etKeyword.getText().toString().trim();
        if (key.isEmpty()) {
            ToastUtil.show("请输入要搜索的地点");
            return;
        }
        // Remove, then insert at 0: this keeps each keyword once and moves a repeat to the top,
        // e.g. [a, b, c] searched for c becomes [c, a, b].
        history.remove(key);
        history.add(0, key);
        saveHistory();
        isSearchWorld = viewBinding.rbOverseas.isChecked();
        BaseMessageEvent event = isSearchWorld ? new StreetMessageEvent.SearchOverseasListMessageEvent()
                : new StreetMessageEvent.SearchDomesticListMessageEvent();
        showProgress();
        // The city is that of the last location fix and is null until CacheConfig.setCity has been
        // called.
        SearchAddressApi.search(isSearchWorld, key, CacheConfig.getCity(), 0, PAGE_SIZE, event);
    }

    private void saveHistory() {
        // The whole list is written on every change, so the stored order always matches what the
        // adapter shows.
        SPUtils.getInstance().put(SEARCH_HISTORY, new Gson().toJson(history));
        historyAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDomesticResult(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        showResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOverseasResult(StreetMessageEvent.SearchOverseasListMessageEvent event) {
        showResult(event);
    }

    @SuppressWarnings("unchecked")
    private void showResult(BaseMessageEvent event) {
        hideProgress();
        results.clear();
        // A failed search or a missing response leaves results empty, which the lines below treat
        // as nothing found.
        if (event.success && event.response != null) {
            // The response data is cast to a list of PoiBean without a type check.
            results.addAll((List<PoiBean>) event.response.getData());
        }
        resultAdapter.notifyDataSetChanged();
        boolean found = !results.isEmpty();
        // The results list replaces the history only when something was found; otherwise the
        // history shows again and a toast says nothing matched.
        viewBinding.lvHistory.setVisibility(found ? View.GONE : View.VISIBLE);
        viewBinding.lvResult.setVisibility(found ? View.VISIBLE : View.GONE);
        if (!found) {
            ToastUtil.show("没有搜索到相关地点");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; a result posted after this point is no longer
        // delivered to this screen.
        EventBus.getDefault().unregister(this);
    }
}
