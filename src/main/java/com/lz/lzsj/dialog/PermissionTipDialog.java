/*
 * Shows a title and body text passed by the caller in a dialog pinned to the top of the screen at
 * 90% of its width. Everything is built in the constructor, and touches outside the dialog do not
 * close it.
 */
package com.lz.lzsj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.qiuhua.jiejin.R;

public class PermissionTipDialog extends Dialog {
    private Context context;
    private String title;
    private String content;

    public PermissionTipDialog(Context context, String title, String content) {
        super(context, R.style.dialogTranslation);
        this.context = context;
        this.title = title;
        this.content = content;
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_permission_tip);
        //获取页面
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.TOP);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // Truncated to whole pixels: a 1080 px screen gives 972.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            window.setAttributes(lp);
        }

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);

        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
