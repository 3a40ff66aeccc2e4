/*
 * Lets a logged-in user pick a VIP product, pay through Alipay or WeChat Pay, and then confirms
 * the purchase by polling the order on the server. initView registers with EventBus, sets up the
 * pay-type choice, the product grid and the WeChat API, and asks PayInterface for the product
 * list, whose result comes back as an event on the main thread. Pressing pay hands the selected
 * product and pay type to PayInterface through PayDao. A PayEvent then starts polling, and the
 * outcome comes back as a PayResultEvent. The isAlipay flag and the adapter's selected product are
 * the state read at pay time, and the EventBus registration lasts from initView until onDestroy.
 */
package com.sl.sxtvista.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.qiuhua.jiejin.R;
import com.sl.sxtnet.BaseDto;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.DataResponse;
import com.sl.sxtnet.HttpUtils;
import com.sl.sxtnet.InterfaceManager.LoginInterface;
import com.sl.sxtnet.InterfaceManager.PayInterface;
import com.sl.sxtnet.Linq;
import com.sl.sxtnet.PayDao;
import com.sl.sxtnet.common.CommonApiService;
import com.sl.sxtnet.common.dto.OrderStatusDto;
import com.sl.sxtnet.common.vo.LoginVO;
import com.sl.sxtnet.common.vo.OrderVO;
import com.sl.sxtnet.common.vo.ProductVO;
import com.sl.sxtnet.common.vo.UserFeatureVO;
import com.sl.sxtnet.constants.FeatureEnum;
import com.sl.sxtnet.constants.PayTypeEnum;
import com.sl.sxtnet.event.AutoLoginEvent;
import com.sl.sxtnet.event.PayEvent;
import com.sl.sxtnet.event.PayResultEvent;
import com.sl.sxtvista.adapter.PayVipAdapter;
import com.sl.sxtvista.dialog.ConfirmDialog;
import com.sl.sxtvista.dialog.TipDialog;
import com.sl.sxtvista.base.BaseActivity;
import com.sl.sxtvista.databinding.ActivityPayVipBinding;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity<ActivityPayVipBinding> implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * WeChat API built in initWechatPay with the configured wxappId; payVip hands it to PayDao
     * before every payment.
     */
    private IWXAPI api;
    private PayVipAdapter payVipAdapter;
    /**
     * Read by payVip: true pays with ALIPAY_APP, false with WXPAY_APP. Written by setCheckPayType
     * and by the two direct-pay buttons.
     */
    private boolean isAlipay;
    /**
     * Loop condition of the polling thread. getOrderStatus sets it, and terminal answers and
     * onDestroy clear it. It is atomic because both the main thread and the background thread
     * write it.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Empty on purpose here: the purchase outcome is taken from the server's order status in
     * getOrderStatus, not from this callback.
     */
    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void initView() {
        // Registering before getRootVipList lets the product list event posted in reply reach
        // productsEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        viewBinding.ivBack.setOnClickListener(this);
        // The back arrow and the direct-pay and merge buttons get listeners but stay hidden, so in
        // this layout payment goes through the alipay/wxpay rows and the pay button.
        viewBinding.ivBack.setVisibility(View.GONE);

        viewBinding.btMergeFeature.setOnClickListener(this);

        viewBinding.btMergeFeature.setVisibility(View.GONE);

        viewBinding.btWechatPay.setOnClickListener(this);
        viewBinding.btAliyPay.setOnClickListener(this);
        viewBinding.btWechatPay.setVisibility(View.GONE);
        viewBinding.btAliyPay.setVisibility(View.GONE);

        viewBinding.alipay.setOnClickListener(this);
        viewBinding.wxpay.setOnClickListener(this);
        viewBinding.pay.setOnClickListener(this);

        viewBinding.tvUserName.setText("用户名：" + CacheUtils.getUserPassword().getUserName());

        // Order matters: initRecyclerView must create payVipAdapter before getRootVipList, because
        // productsEvent and payVip use the adapter.
        initWechatPay();
        initCheckState();
        initRecyclerView();

        getRootVipList();

        // Owning the MAP_VR feature is taken as already being VIP, so the user sees a warning
        // before buying again.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            new TipDialog.Builder(context, "温馨提示", "当前已是VIP，请谨慎购买。", "我知道了").show(false);
        }
    }

    private void initCheckState() {
        // Both settings come from the cached login config; a missing wxappId defaults to the empty
        // string.
        boolean wxappIdEmpty = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);

        viewBinding.alipay.setVisibility(View.GONE);
        viewBinding.wxpay.setVisibility(View.GONE);

        boolean aliPayEnable = !disableAlipay;
        // WeChat is offered only when an app id is configured and WeChat is installed. Alipay is
        // offered unless the config disables it, without checking whether Alipay is installed.
        boolean wxPayEnable = (!wxappIdEmpty && isWxInstall());

        viewBinding.wxpay.setVisibility(wxPayEnable ? View.VISIBLE : View.GONE);
        viewBinding.alipay.setVisibility(!aliPayEnable ? View.GONE : View.VISIBLE);
        // Preselects Alipay when it is enabled, otherwise WeChat.
        setCheckPayType(aliPayEnable);
    }

    private void initRecyclerView() {
        payVipAdapter = new PayVipAdapter(this);
        payVipAdapter.setOnProductSelectedListener(this::onProductSelected);

        viewBinding.recyclerView.setAdapter(payVipAdapter);
        // Products are laid out three per row.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initWechatPay() {
        // handleIntent passes the launching intent so any WeChat callback it carries reaches
        // onReq/onResp; the same app id is then registered.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void productsEvent(ArrayList<ProductVO> productsFilter) {
        // Preselects the middle product: 5 products pick index 2, 4 products also pick index 2,
        // and 1 product picks index 0. Its per-day price is shown before the list is handed to the
        // adapter.
        if (productsFilter != null && productsFilter.size() > 0) {
            payVipAdapter.setSelectedProduct(productsFilter.get(productsFilter.size() / 2));
            ProductVO p = payVipAdapter.getSelectedProduct();

            p.setChecked(true);
            processPriceAverage(p);
            setData(productsFilter);
        } else {
            // A failure dialog on an activity that is already closing is skipped.
            if (!isFinishing()) {
                showGetDataFail();
            }
        }

        // Hides the progress shown by getRootVipList in both the success and the failure branch.
        hideProgress();
    }

    /**
     * The dialog arguments are ignored; this reloads the list and shows progress again.
     */
    private void retryLoadProducts(DialogInterface di, int i) {
        getRootVipList();
    }

    /**
     * 支付宝是否安装
     */
    public boolean isAlipayInstall() {
        // Alipay counts as installed when some activity resolves its alipays URI.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * 微信是否安装
     */
    public boolean isWxInstall() {
        // Builds a fresh API instance for each check instead of reusing api.
        return WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", "")).isWXAppInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent autoLoginEvent) {
        hideProgress();

        // A missing or failed auto-login closes the screen. On success the product list is
        // requested again, and the result arrives in productsEvent.
        if (autoLoginEvent == null || !autoLoginEvent.isSuccess()) {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            PayInterface.getProductList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.alipay:
                setCheckPayType(true);
                break;
            case R.id.wxpay:
                setCheckPayType(false);
                break;
            case R.id.btAliyPay:
                isAlipay = true;
                payVip();
                break;
            case R.id.btMergeFeature:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setOnConfirmListener(this::restoreVip);
                confirmDialog.show();
                break;
            case R.id.btWechatPay:
                isAlipay = false;
                payVip();
                break;
            case R.id.pay:
                // Pays with whichever type was last chosen through the alipay or wxpay rows.
                payVip();
                break;
        }
    }

    private void restoreVip() {
        Toast.makeText(this, "恢复会员成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // A successful PayEvent carries the order number used to start polling. A failure only
        // toasts its message, and the "" + turns a null message into the text "null".
        if (payEvent.isSucceed()) {
            String orderNo = payEvent.getOrderNo();
            getOrderStatus(orderNo);
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payResultEvent) {
        // Hides the progress shown when polling started.
        hideProgress();

        if (payResultEvent != null) {
            if (payResultEvent.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + payResultEvent.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Polls the order on a background thread because the service calls return their response
     * directly. A PENDING order is polled again every 3 seconds. PAID, REFUNDED, CLOSED and a failed
     * answer clear shouldLoading and post one PayResultEvent, which payResultEvent receives on the
     * main thread and which hides the progress shown here. onDestroy clears it too.
     */
    private void getOrderStatus(String orderNo) {
        showProgress();
        shouldLoading.set(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService commonService = HttpUtils.getInstance().getService(CommonApiService.class);

                while (shouldLoading.get()) {
                    DataResponse<OrderVO> orderVoResp = commonService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVo = orderVoResp.getData();

                    if (orderVoResp.success()) {
                        // A PENDING order waits 3 seconds before the next request. An interrupt is
                        // only logged, and the loop goes on while shouldLoading is set.
                        switch (orderVo.getPayStatus()) {
                            case PENDING:
                                try {
                                    Thread.sleep(3 * 1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;

                            // After payment, the user's features are fetched again and stored in
                            // the cached login data so that CacheUtils.canUse sees the purchase.
                            // Success is reported only if that refresh works.
                            case PAID:
                                shouldLoading.set(false);

                                DataResponse<List<UserFeatureVO>> userFeaturesResp = commonService.userFeatures(new BaseDto());

                                if (userFeaturesResp.success()) {
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(userFeaturesResp.getData());
                                    CacheUtils.setLoginData(loginData);

                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));

                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;

                            case REFUNDED:
                                shouldLoading.set(false);

                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;

                            case CLOSED:
                                shouldLoading.set(false);

                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    } else {
                        // A failed order request also ends polling and passes the server's message
                        // on.
                        shouldLoading.set(false);

                        EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult(orderVoResp.getMessage()));
                    }
                }
            }
        }).start();
    }

    private void getRootVipList() {
        showProgress();
        PayInterface.getProductList();
    }

    @Override
    public void onDestroy() {
        // Drops the activity reference that payVip gave PayDao.
        PayDao.getInstance().setActivity(null);
        // Ends the order polling thread.
        shouldLoading.set(false);

        super.onDestroy();

        // Unregisters after super.onDestroy, so events stop reaching this instance from here on.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换商品时，更新显示文本
     *
     * @param productVO 商品
     */
    private void onProductSelected(ProductVO productVO) {
        // Products without a price leave the per-day text unchanged.
        if (productVO.getPrice() == null) {
            return;
        }

        processPriceAverage(productVO);
    }

    private void processPriceAverage(ProductVO productVO) {
        if (productVO == null || productVO.getPrice() == null) {
            return;
        }

        // Only the first feature of the product decides the per-day price. For an amount-limited
        // feature with amount 2 and price 60, the result is 60 / (2 * 30) = "1.00".
        String averagePrice = Linq.of(productVO.getProductFeatures())
                .map(feature -> {
                    if (feature.isLimitAmount()) {
                        return new DecimalFormat("0.00")
                                .format(productVO.getPrice().doubleValue() / (feature.getAmount() * 30));

                    } else if (feature.isLimitExpireTime()) {

                        // Converts the expiry to days, with a year counted as 365 days and a month
                        // as 30 days. For example, 1 YEAR at price 73 gives 73 / 365 = "0.20".
                        int days = 0;

                        switch (feature.getExpireUnit()) {
                            case YEAR:
                                days = feature.getExpireLength() * 365;
                                break;
                            case MONTH:
                                days = feature.getExpireLength() * 30;
                                break;
                            case DAY:
                                days = feature.getExpireLength();
                                break;
                        }

                        return new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / days);

                    } else if (feature.isLimitAmount() || feature.isLimitExpireTime()) {
                        return "0.01";
                    } else {
                        // A feature with neither limit divides by 7300 days, so a price of 146
                        // gives "0.02".
                        return new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / 7300);
                    }
                }).first();

        // Shows the result as a maximum price per day in yuan.
        viewBinding.tvPriceAverage.setText("*平均每天最多" + averagePrice + "元/天");
    }

    private void setCheckPayType(boolean isAliPay) {
        isAlipay = isAliPay;
        // Both icons are set together, so exactly one option appears checked.
        viewBinding.ivAlipayCheck.setImageResource(isAliPay ? R.drawable.ic_check_on_pay : R.drawable.ic_check_off_pay);
        viewBinding.ivWxpayCheck.setImageResource(isAliPay ? R.drawable.ic_check_off_pay : R.drawable.ic_check_on_pay);
    }

    /**
     * 支付
     */
    private void payVip() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        PayTypeEnum payType = isAlipay ? PayTypeEnum.ALIPAY_APP : PayTypeEnum.WXPAY_APP;

        // PayDao must hold this activity and the WeChat API before PayInterface.pay starts the
        // payment; onDestroy clears the activity again.
        PayDao.getInstance()
                .setActivity(this)
                .setApi(api);

        ProductVO productVO = payVipAdapter.getSelectedProduct();

        if (payVipAdapter == null || productVO == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }

        // The last two arguments are passed as empty strings.
        PayInterface.pay(this, productVO, payType, "", "");
    }

    private void setData(List<ProductVO> list) {
        if (payVipAdapter != null) {
            // Replaces the adapter's whole list.
            payVipAdapter.setList(list);
        }
    }

    private void showGetDataFail() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("初始化数据失败，请重试！")
                .setCancelable(true)
                .setPositiveButton("重试", (di, i) -> retryLoadProducts(di, i))
                .create();

        // The back key can still dismiss the dialog, but a touch outside it cannot.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showPaySuccessDialog() {
        // The dialog is not cancelable, so the user must press OK, which leads to
        // exitAfterPaySuccess.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("支付成功")
                .setCancelable(false)
                .setPositiveButton("确定", (di, i) -> exitAfterPaySuccess(di, i))
                .show();
    }

    private void exitAfterPaySuccess(DialogInterface di, int i) {
        // Resets the login data, then returns RESULT_OK to the caller and closes the screen.
        LoginInterface.resetLoginData();

        setResult(RESULT_OK);
        finish();
    }
}
