/*
 * Shows a centred purchase prompt whose message depends on type and whose main card leads to
 * PayVipActivity. When the user is not logged in, the card opens LoginActivity and leaves the
 * dialog open. A LoginSucceedEvent then arrives through the default EventBus, opens the pay screen
 * and dismisses the dialog. The dialog registers with EventBus in init and on attach and
 * unregisters on detach, so it gets the event only while it is in a window.
 */
package com.lz.lzsj.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.qiuhua.jiejin.R;
import com.sl.sxtvista.activity.PayVipActivity;
import com.sl.sxtvista.activity.LoginActivity;
import com.lz.lzsj.event.LoginSucceedEvent;
import com.sl.sxtnet.CacheUtils;
import com.sl.sxtnet.util.PublicUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoumaiDialog extends BaseDialog implements View.OnClickListener {
    private int type;
    private Context context;

    public GoumaiDialog(Context context, int type) {
        super(context, R.style.dialogTranslation);
        this.context = context;
        this.type = type;
        // Runs in the constructor, so the view and the EventBus registration are ready before
        // show().
        init();
    }

    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_goumai);
        //获取页面
        Window window = this.getWindow();

        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // Screen width minus PublicUtil.dip2Px(context, 40f); lp is non-null only when window
            // is, so window is safe to use here.
            lp.width = ScreenUtils.getScreenWidth() - PublicUtil.dip2Px(context, 40f);
            window.setAttributes(lp);
        }
        TextView tvContent = findViewById(R.id.tvContent);
        // Type 0 gives the first message; any other value gives the second.
        tvContent.setText(type == 0 ? "当前无法操作，请先解锁VIP会员" : "想要继续放大，请解锁VIP会员");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);

    }

    /**
     * Delivered on the main thread so the activity start and dismiss run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSucceedEvent event) {
        context.startActivity(new Intent(context, PayVipActivity.class));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.cardGoVip == vId) {
            if (!CacheUtils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                // Returns without dismissing, so the dialog stays open to receive the login event.
                return;
            }
            context.startActivity(new Intent(context, PayVipActivity.class));
            dismiss();
        } else if (R.id.close == vId) {
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shown again after a detach unregistered it: subscribe again, so a login still continues.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
