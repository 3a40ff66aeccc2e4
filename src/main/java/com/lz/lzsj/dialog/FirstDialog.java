/*
 * Shows a non-cancelable first-run consent dialog whose body text is built from fixed strings and
 * the app name in one SpannableStringBuilder, with two tappable bracketed titles and blue and
 * black colour spans placed by summed string lengths. Each title's ClickableSpan opens
 * XieyiActivity with its own number. Tapping either bottom button dismisses the dialog and reports
 * the choice through ProtocolClickListener, so setListener must be called before the dialog can be
 * answered.
 */
package com.lz.lzsj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.qiuhua.jiejin.R;
import com.sl.sxtvista.activity.XieyiActivity;
import com.sl.sxtnet.util.PublicUtil;

public class FirstDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for display metrics and the app name, which init reads once the dialog is created.
     */
    private Context mContext;
    private ProtocolClickListener listener;

    public FirstDialog(Context context) {
        super(context, R.style.dialogTranslation);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first creation, so the layout, spans and button handlers exist before the dialog
        // is drawn.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_first);
        // Back presses cannot close it, so the dialog closes only through one of the two buttons.
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 88% of the screen width in pixels, truncated: 1080 px gives 950.
            params.width = (int) (getScreenWidth(mContext) * 0.88);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);

        TextPaint textPaint = tvTitle.getPaint();
        textPaint.setFakeBoldText(true);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String name = PublicUtil.getAppName(mContext);
        String strFront = "欢迎您使用";
        String strEnd = "，请您充分阅读并理解\n";
        String strXy = "《用户协议》";
        String and = "和";
        String strYs = "《隐私政策》";
        String strAgree = "，点击同意按钮表示您同意以上协议\n";

        String strLocation = "1、位置权限：地图功能中需获取位置信息，用于显示您当前的位置和经纬度；\n";
        String strStorage = "2、存储权限：读取本地存储的地图等数据，禁用后无法显示地图；\n";

        // Covers the first bracketed title and passes 1; the span below covers the second and
        // passes 2.
        ClickableSpan clickXy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.startIntent(getContext(), 1);
            }
        };

        ClickableSpan clickYs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                XieyiActivity.startIntent(getContext(), 2);
            }
        };

        builder.append(strFront);
        builder.append(name);
        builder.append(strEnd);
        builder.append(strXy);
        builder.append(and);
        builder.append(strYs);
        builder.append(strAgree);

        builder.append(strLocation);
        builder.append(strStorage);

        // Start is the length of everything before the first title. With a 4-character name: 5 + 4
        // + 11 = 20, so the span covers 20 to 26 (the title is 6 characters).
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        builder.setSpan(clickXy, strFront.length() + name.length() + strEnd.length(), strFront.length() + name.length() + strEnd.length() + strXy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Skips the one-character joiner after the first title, so with the same 4-character name
        // the span runs from 27 to 33.
        builder.setSpan(clickYs, strFront.length() + name.length() + strEnd.length() + strXy.length() + and.length(), strFront.length() + name.length() + strEnd.length() + strXy.length() + and.length() + strYs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(builder);

        // Black covers the intro paragraph up to, but not including, its trailing line break
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, strFront.length() + name.length() + strEnd.length() + strXy.length() + and.length() + strYs.length() + strAgree.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the first clickable span, so that title is drawn blue.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), strFront.length() + name.length() + strEnd.length(), strFront.length() + name.length() + strEnd.length() + strXy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0273FF")), strFront.length() + name.length() + strEnd.length() + strXy.length() + and.length(), strFront.length() + name.length() + strEnd.length() + strXy.length() + and.length() + strYs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The builder is set again so the view gets the colour spans added after the first
        // setText.
        tvContent.setText(builder);

        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * Width in pixels from the application context's display metrics, not dp.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 16 dp at density 2.75 is 44.0,
     * plus 0.5 gives 44.5, so the result is 44.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public FirstDialog setListener(ProtocolClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, for either button.
        dismiss();
        int vId = v.getId();
        if (R.id.tvPrimary == vId) {
            // Uses listener without a null check, so setListener must have run before this tap.
            listener.onConsent();
        } else if (R.id.tvSecondary == vId) {
            listener.onReject();
        }
    }

    public interface ProtocolClickListener {
        //同意按钮
        void onConsent();

        //不同意按钮
        void onReject();
    }
}
