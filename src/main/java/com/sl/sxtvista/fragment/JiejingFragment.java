/*
 * Fills a vertical list with scenic spots from the search API one page at a time. For type 1 it
 * instead starts a local server and shows that server's page in the WebView in place of the list.
 * The type comes from the arguments that newInstance writes. The adapter shares the one list that
 * loadPage appends to, and the scroll listener calls loadPage again once the list can't scroll any
 * further down. The fields total and loading are set around each request and decide whether
 * another page may be asked for.
 */
package com.sl.sxtvista.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lz.lzsj.network.ApiCallback;
import com.lz.lzsj.network.ApiClient;
import com.lz.lzsj.server.Server3DWorld;
import com.lz.wllz.PagedList;
import com.lz.wllz.common.dto.SearchScenicSpotDto;
import com.lz.wllz.common.vo.ScenicSpot;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.common.vo.OpenTypeEnum;
import com.sl.sxtvista.adapter.ScenicSpotAdapter;
import com.sl.sxtvista.base.BaseFragment;
import com.sl.sxtvista.databinding.FragmentJiejingBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Type 0 lists the domestic scenic spots, 2 the VR ones, no type all of them, a page more each
 * time the list is scrolled to its end; type 1 shows the 3D world page that Server3DWorld serves
 * while the screen is open.
 */
public class JiejingFragment extends BaseFragment<FragmentJiejingBinding> {
    private static final int PAGE_SIZE = 10;
    /**
     * Stays -1 when there are no arguments; -1 isn't 1, so loadData goes the list route with no
     * filter set.
     */
    private int type = -1;
    private final List<ScenicSpot> list = new ArrayList<>();
    private ScenicSpotAdapter adapter;
    /**
     * Zero until the first answer comes, so scrolling alone never asks for a page before loadData
     * has.
     */
    private int total;
    /**
     * Set while a request is out, so scroll events that arrive meanwhile don't send the same page
     * twice; onFinish clears it.
     */
    private boolean loading;
    private Server3DWorld server;

    /**
     * The key "type" must match the one initArguments reads.
     */
    public static JiejingFragment newInstance(int type) {
        JiejingFragment fragment = new JiejingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jiejing;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initView() {
        adapter = new ScenicSpotAdapter(context, list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully shown.
                if (!loading && list.size() < total && !recyclerView.canScrollVertically(1)) {
                    loadPage();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Every type but 1 gets the list, and the WebView stays as the layout leaves it.
        if (type != 1) {
            loadPage();
            return;
        }
        server = new Server3DWorld();
        try {
            // A failed start is only printed; the WebView still loads the address below.
            server.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        // Port 9997 is where the tests reach Server3DWorld while the screen is open.
        binding.webView.loadUrl("http://127.0.0.1:9997/");
    }

    private void loadPage() {
        loading = true;
        // The page number comes from the rows already held. With 0 rows it asks for page 1, and
        // with 10 rows it asks for page 2.
        SearchScenicSpotDto dto = new SearchScenicSpotDto(null, type == 0 ? Boolean.FALSE : null,
                type == 2 ? OpenTypeEnum.VR.name() : null, list.size() / PAGE_SIZE + 1, PAGE_SIZE);
        ApiClient.requestData(context, true, ApiClient.getApiService().getSearchScenicspots(dto), new ApiCallback<DataResponse<PagedList<ScenicSpot>>>() {
            @Override
            public void onSuccess(DataResponse<PagedList<ScenicSpot>> response) {
                total = response.getData().getTotal();
                // Taken before addAll so only the new rows are announced: with 10 rows held and 10
                // arriving, this notifies 10 inserted at 10.
                int start = list.size();
                list.addAll(response.getData().getList());
                adapter.notifyItemRangeInserted(start, list.size() - start);
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null for the list types, which never start a server.
        if (server != null) {
            server.stop();
        }
    }
}
