/*
 * Binds the fragment_me layout: the ivHead ImageView, the tvUserName and vip TextViews, and ten
 * plain views, seven ll views (about, delete account, exit, feedback, privacy, share, user
 * agreement) plus mapVipText, notLogin and tvLoginTip, each found under the root once.
 */
package com.sl.sxtvista.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qiuhua.jiejin.R;

/** Binding for layout fragment_me. */
public abstract class FragmentMeBinding extends ViewDataBinding {
    public final ImageView ivHead;
    public final View llAbout;
    public final View llDeleteAccount;
    public final View llExit;
    public final View llFeedback;
    public final View llPrivacy;
    public final View llShare;
    public final View llUserAgreement;
    public final View mapVipText;
    public final View notLogin;
    /**
     * Declared as a plain View even though its name starts with tv, so setting its text needs a
     * cast to TextView.
     */
    public final View tvLoginTip;
    public final TextView tvUserName;
    /**
     * A TextView, unlike mapVipText, which is kept only as a plain View.
     */
    public final TextView vip;

    protected FragmentMeBinding(DataBindingComponent component, View root) {
        super(component, root);
        this.ivHead = root.findViewById(R.id.ivHead);
        this.llAbout = root.findViewById(R.id.llAbout);
        this.llDeleteAccount = root.findViewById(R.id.llDeleteAccount);
        this.llExit = root.findViewById(R.id.llExit);
        this.llFeedback = root.findViewById(R.id.llFeedback);
        this.llPrivacy = root.findViewById(R.id.llPrivacy);
        this.llShare = root.findViewById(R.id.llShare);
        this.llUserAgreement = root.findViewById(R.id.llUserAgreement);
        this.mapVipText = root.findViewById(R.id.mapVipText);
        this.notLogin = root.findViewById(R.id.notLogin);
        this.tvLoginTip = root.findViewById(R.id.tvLoginTip);
        this.tvUserName = root.findViewById(R.id.tvUserName);
        this.vip = root.findViewById(R.id.vip);
    }
}
