/*
 * Runs the membership purchase screen: it loads three priced plans, lets the user pick a plan and
 * a payment method, pays through Alipay or WeChat, then records the membership on the server. init
 * selects the first plan and Alipay, then starts loadVipPrices, whose reply fills vipList and the
 * price labels. vipBtnClick reads vipType and useWechatPay to start a payment, and a successful
 * payment leads to updateVipOrder. That call's reply goes to UpdateVipCallback or
 * UpdateVipErrorCallback, which reach this activity through the public static methods and share
 * retryCount before ending in onVipOpenSuccess.
 */
package com.zentanix.resume.master.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentanix.resume.master.App;
import com.zentanix.resume.master.R;
import com.zentanix.resume.master.ResourceIds;
import com.zentanix.resume.master.activity.PrivacyActivity;
import com.zentanix.resume.master.ads.AdConfig;
import com.zentanix.resume.master.loginAndVip.model.ApiModel;
import com.zentanix.resume.master.loginAndVip.model.User;
import com.zentanix.resume.master.loginAndVip.model.VipConfigModel;
import com.zentanix.resume.master.loginAndVip.model.VipGoodsModel;
import com.zentanix.resume.master.loginAndVip.wechatpay.WechatModel;
import com.zentanix.resume.master.loginAndVip.wechatpay.WechatPayTools;
import com.zentanix.resume.master.picker.BaseActivity;
import com.zentanix.resume.master.util.MembershipLabels;
import com.zentanix.resume.master.util.UserManager;
import com.zentanix.resume.master.util.pay.AliPayListener;
import com.zentanix.resume.master.util.pay.PayParamSigner;
import com.zentanix.resume.master.util.pay.alipay.AliPayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 会员购买界面
 */
public final class VipActivity extends BaseActivity {


    /**
     * Plans from the server. Prices, labels and the buy button are resolved by matching each
     * product name against vipType.
     */
    private final ArrayList<VipGoodsModel> vipList = new ArrayList<>();
    /**
     * Label of the selected plan. It must equal a server product name for getCurrentPrice to find
     * a price, and updateVipOrder maps it to a membership code.
     */
    private String vipType;
    /**
     * Retries left for the update request. payByWechat resets it to 3, and both update callbacks
     * lower it by one per retry.
     */
    private int retryCount = 3;
    /**
     * Payment method used by the buy button. init sets it to false, so Alipay is used unless a
     * WeChat click switches it.
     */
    private boolean useWechatPay = true;

    // 供回调类访问的静态入口
    public static final String getVipType(VipActivity activity) {
        return activity.vipType;
    }

    public static final int getRetryCount(VipActivity activity) {
        return activity.retryCount;
    }

    /**
     * Dismisses the persistent loading dialog opened by loadVipPrices or by either payment path.
     */
    public static final void hideLoading(VipActivity activity) {
        activity.dismissPersistentDialog();
    }

    /**
     * Lets callbacks and delayed retry tasks re-run the private update call with the order number
     * they hold.
     */
    public static final void updateVipOrder(VipActivity activity, String orderNo) {
        activity.updateVipOrder(orderNo);
    }

    public static final void setRetryCount(VipActivity activity, int retryCount) {
        activity.retryCount = retryCount;
    }

    public static final void showTipOnBar(VipActivity activity, View view, String text) {
        activity.showErrorTip(view, text);
    }

    /**
     * Used both after a confirmed update and after the retry-exhausted fallback, so either way the
     * user is saved and the screen closes.
     */
    public static final void onVipOpened(VipActivity activity, User user) {
        activity.onVipOpenSuccess(user);
    }

    /**
     * Prepares the screen: a transparent top bar with a back button that finishes, the first plan
     * group selected, Alipay chosen with the WeChat image hidden and both payment images disabled,
     * and original prices struck through. The price request runs last.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void init() {
        ((QMUITopBarLayout)findViewCache(ResourceIds.topBar)).setBackgroundAlpha(0);
        ((QMUITopBarLayout)findViewCache(ResourceIds.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VipActivity.this.finish();
            }
        });

        // This default label belongs to vipLayout1, which is marked selected just below, so a
        // purchase without any plan click uses that group's price.
        vipType = "\u6c38\u4e45\u4f1a\u5458";
        LinearLayout vipLayout1 = (LinearLayout) this.findViewCache(ResourceIds.vipLayout1);
        vipLayout1.setSelected(true);

        // Together with the hidden WeChat image and the disabled payment images, this keeps Alipay
        // as the payment method on this screen.
        this.useWechatPay = false;

        ((ImageView)this.findViewCache(ResourceIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_sel); //支付宝:选中图
        ((ImageView)this.findViewCache(ResourceIds.payAli)).setVisibility(View.VISIBLE); //支付宝显示
        ((ImageView) this.findViewCache(ResourceIds.payWechat)).setVisibility(View.GONE); //微信隐藏


        ((TextView) findViewCache(ResourceIds.originalPrice1)).setPaintFlags(((TextView) findViewCache(ResourceIds.originalPrice1)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //第一组原价区域添加删除线
        ((TextView) findViewCache(ResourceIds.originalPrice2)).setPaintFlags(((TextView) findViewCache(ResourceIds.originalPrice2)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //第二组原价区域添加删除线
        ((TextView) findViewCache(ResourceIds.originalPrice3)).setPaintFlags(((TextView) findViewCache(ResourceIds.originalPrice3)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //第三组原价区域添加删除线
        ((ImageView) findViewCache(ResourceIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_nor); //微信设为未选中


        ((ImageView) findViewCache(ResourceIds.payWechat)).setEnabled(false); //不可点
        ((ImageView) findViewCache(ResourceIds.payAli)).setEnabled(false); //不可点


        // The plan labels and buy button text are filled only if this request succeeds with
        // exactly three plans.
        loadVipPrices();
    }

    /**
     * Single click handler for the screen. It compares the clicked view with each cached view, by
     * identity or equals, and runs the first branch that matches. Plan branches set vipType, copy
     * that plan's price label into the buy button and swap the selected backgrounds. The buy
     * branch starts a payment, and the last two open the privacy or feedback screen. A view
     * matching none of them does nothing.
     */
    @SuppressLint("SetTextI18n")
    public final void vipBtnClick(View view) {

        if(view == (ImageView)findViewCache(ResourceIds.payWechat) || (view != null && view.equals((ImageView)findViewCache(ResourceIds.payWechat)))) { //微信点击事件
            this.useWechatPay = true;


            ((ImageView)findViewCache(ResourceIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_sel); //微信:选中图
            ((ImageView)this.findViewCache(ResourceIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_nor); //支付宝:未选中图

        } else if(view == (ImageView)findViewCache(ResourceIds.payAli) || (view != null && view.equals((ImageView)findViewCache(ResourceIds.payAli)))) {  //支付宝点击事件
            this.useWechatPay = false;

            ((ImageView)findViewCache(ResourceIds.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_nor); //微信:未选中图
            ((ImageView)this.findViewCache(ResourceIds.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_sel); //支付宝:选中图

        } else if(view == (LinearLayout)findViewCache(ResourceIds.vipLayout1) || (view != null && view.equals((LinearLayout)findViewCache(ResourceIds.vipLayout1)))) {

            // Changing vipType also changes the plan used by an update that is still retrying,
            // since updateVipOrder reads the field on each call.
            this.vipType = "\u6c38\u4e45\u4f1a\u5458";

            //[开通VIP xx元]按钮更新
            TextView openVip = (TextView)findViewCache(ResourceIds.openVip);
            StringBuilder builder = new StringBuilder();
            TextView price1 = (TextView)findViewCache(ResourceIds.price1);
            openVip.setText(builder.append(price1.getText()).append("  \u5f00\u901aVIP").toString());  //\u5f00\u901aVIP  "开通VIP"

            //[VIP会员类型组] 背景更新
            ((LinearLayout)findViewCache(ResourceIds.vipLayout1)).setSelected(true);
            ((LinearLayout)findViewCache(ResourceIds.vipLayout2)).setSelected(false);
            ((LinearLayout)findViewCache(ResourceIds.vipLayout3)).setSelected(false);
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_check1);    //[vipLayout1]设置背景[选中图]永久会员点击背景
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal); //[vipLayout2]恢复[非选中图]年度会员点击背景
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal); //[vipLayout3]恢复[非选中图]月度会员点击背景
        } else if(view == (LinearLayout)findViewCache(ResourceIds.vipLayout2) || (view != null && view.equals((LinearLayout)findViewCache(ResourceIds.vipLayout2)))) { //2.修改"开通vip"按钮内容以及背景图

            this.vipType = "\u5e74\u5ea6\u4f1a\u5458";

            //[开通VIP xx元]按钮更新
            TextView openVip = (TextView)this.findViewCache(ResourceIds.openVip);
            StringBuilder builder = new StringBuilder();
            TextView price2 = (TextView)this.findViewCache(ResourceIds.price2);
            openVip.setText(builder.append(price2.getText()).append("  \u5f00\u901aVIP").toString()); //开通VIP

            //[VIP会员类型组] 背景更新
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout1)).setSelected(false);
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout2)).setSelected(true);
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout3)).setSelected(false);
            ((LinearLayout)findViewCache(ResourceIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1); //[vipLayout1]恢复[非选中图]永久会员点击背景
            ((LinearLayout)findViewCache(ResourceIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_check); //[vipLayout2]设置背景[选中图]年度会员点击背景
            ((LinearLayout)findViewCache(ResourceIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal); //[vipLayout3]恢复[非选中图]月度会员点击背景
        } else if(view == (LinearLayout)findViewCache(ResourceIds.vipLayout3) || (view != null && view.equals((LinearLayout)findViewCache(ResourceIds.vipLayout3)))) { //3.修改"开通vip"按钮内容以及背景图

            this.vipType = "\u6708\u5ea6\u4f1a\u5458";

            //[开通VIP xx元]按钮更新
            TextView openVip = (TextView)this.findViewCache(ResourceIds.openVip);
            StringBuilder builder = new StringBuilder();
            TextView price3 = (TextView)this.findViewCache(ResourceIds.price3);
            openVip.setText(builder.append(price3.getText()).append("  \u5f00\u901aVIP").toString()); //开通VIP

            //[VIP会员类型组] 背景更新
            ((LinearLayout)findViewCache(ResourceIds.vipLayout1)).setSelected(false);
            ((LinearLayout)findViewCache(ResourceIds.vipLayout2)).setSelected(false);
            ((LinearLayout)findViewCache(ResourceIds.vipLayout3)).setSelected(true);
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1); //恢复[非选中图]永久会员点击背景
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal); //恢复[非选中图]年度会员点击背景
            ((LinearLayout)this.findViewCache(ResourceIds.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_check); //[vipLayout3]设置背景[选中图]月度会员点击背景
        } else if(view == (TextView)findViewCache(ResourceIds.openVip) || (view != null && view.equals((TextView)findViewCache(ResourceIds.openVip)))) { //4.开始购买(判断支付方法)
            // Users who are already VIP get a tip on the top bar and no order is created.
            if (UserManager.getInstance().isVip())
            {
                showErrorTip(((QMUITopBarLayout)findViewCache(ResourceIds.topBar)), "您已经是会员了");
                return;
            }
            // getCurrentPrice returns "0" when no plan name matches, so this check only catches an
            // empty price string coming from the server data.
            String price = this.getCurrentPrice();
            boolean priceMissing = false;
            if(TextUtils.isEmpty(price)) { //会员信息检查
                priceMissing = true;
            }

            if(priceMissing) {
                //会员信息检查
                showErrorTip((QMUITopBarLayout)findViewCache(ResourceIds.topBar), "\u4f1a\u5458\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
                return;
            }

            boolean useWechatPay = this.useWechatPay;
            // The price must be a whole-number string, because parseInt throws on text such as
            // "9.9". Alipay receives the amount as given, while WeChat receives it multiplied by
            // 100; for example, "68" becomes 68 for Alipay and 6800 for WeChat.
            int amount = Integer.parseInt(price);
            if(useWechatPay) {//调用微信
                this.payByWechat(amount * 100);
            } else { //调用支付宝
                this.payByAli(amount);
            }
        } else if(view == (TextView)findViewCache(ResourceIds.privacyLink) || (view != null && view.equals((TextView)findViewCache(ResourceIds.privacyLink)))) {  //隐私协议
            PrivacyActivity.launch(this, 2);
        } else if(view == (ImageView)findViewCache(ResourceIds.feedback) || (view != null && view.equals((ImageView)findViewCache(ResourceIds.feedback)))) { //点击会员反馈界面
            AnkoInternals.internalStartActivity(this, VipFeedbackActivity.class, new Pair[0]);  //跳转到 VipFeedbackActivity.class
        }

    }

    /**
     * Reads the package name from the application's own PackageInfo. Any failure is printed and
     * gives null, which payByWechat passes to WechatModel unchanged.
     */
    private String getAppPackageName() {
        String packageName;
        try {
            PackageInfo packageInfo = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            packageName = null;
        }

        return packageName;
    }

    /**
     * Scans vipList in order and returns the price of the first plan whose product name equals
     * vipType, comparing null-safely. With no match, including before prices load, it returns "0"
     * rather than null.
     */
    private String getCurrentPrice() {
        for (int i = 0; i < vipList.size(); ++i) {
            VipGoodsModel model = vipList.get(i);
            if (this.vipType == null ? model.getProductName() == null : this.vipType.equals(model.getProductName())) {
                return model.getProductPrice();
            }
        }

        return "0";
    }

    /**
     * Writes each plan's name, price and original price into the label group chosen by its product
     * name, prefixing both prices with the currency sign. It then sets the buy button from the
     * selected plan's price label.
     */
    @SuppressLint("SetTextI18n")
    private void refreshPriceLabels() {

        for (int i = 0; i < vipList.size(); ++i) {

            VipGoodsModel model = vipList.get(i);

            String productName = model.getProductName();
            if (productName != null)
            {
                // The switch on hashCode is confirmed with equals, so a product name outside the
                // three known labels updates no views.
                switch(productName.hashCode()) {
                    case 744280752:
                        if (productName.equals("\u5e74\u5ea6\u4f1a\u5458")) {
                            //[p2]更新: 名称/价格/原价
                            TextView name2 = (TextView)this.findViewCache(ResourceIds.name2);
                            name2.setText(model.getProductName());
                            TextView price2 = (TextView)this.findViewCache(ResourceIds.price2);
                            price2.setText("\u00a5" + model.getProductPrice());
                            TextView originalPrice2 = (TextView)this.findViewCache(ResourceIds.originalPrice2);
                            originalPrice2.setText("\u00a5" + model.getProductOriginalPrice());
                        }
                        break;
                    case 809701788:
                        if (productName.equals("\u6708\u5ea6\u4f1a\u5458"))  {
                            //[p3]更新: 名称/价格/原价
                            TextView name3 = (TextView)this.findViewCache(ResourceIds.name3);
                            name3.setText(model.getProductName());
                            TextView price3 = (TextView)this.findViewCache(ResourceIds.price3);

                            price3.setText("\u00a5" + model.getProductPrice());
                            TextView originalPrice3 = (TextView)this.findViewCache(ResourceIds.originalPrice3);
                            StringBuilder builder = new StringBuilder();

                            originalPrice3.setText(builder.append("\u00a5").append(model.getProductOriginalPrice()).toString());
                        }
                        break;
                    case 845234763:
                        if (productName.equals("\u6c38\u4e45\u4f1a\u5458"))  {
                            //[p1]更新: 名称/价格/原价
                            TextView name1 = (TextView)this.findViewCache(ResourceIds.name1);
                            name1.setText(model.getProductName());
                            TextView price1 = (TextView)this.findViewCache(ResourceIds.price1);
                            price1.setText("\u00a5" + model.getProductPrice());
                            TextView originalPrice1 = (TextView)this.findViewCache(ResourceIds.originalPrice1);
                            StringBuilder builder = new StringBuilder();
                            originalPrice1.setText(builder.append('\u00a5').append(model.getProductOriginalPrice()).toString());

                        }
                }
            }
        }


        // vipType is set in init, so hashCode here is never called on null. The cases have no
        // break, but each body re-checks equals, so only the selected plan's branch sets the buy
        // button text, e.g. price label "¥68" followed by the fixed VIP text.
        String selectedType = this.vipType;
        switch(selectedType.hashCode())
        {
            case 744280752:
                if (selectedType.equals("\u5e74\u5ea6\u4f1a\u5458")) {
                    TextView openVip = (TextView)this.findViewCache(ResourceIds.openVip);
                    StringBuilder builder = new StringBuilder();
                    TextView price2 = (TextView)this.findViewCache(ResourceIds.price2);
                    openVip.setText(builder.append(price2.getText()).append("  \u5f00\u901aVIP").toString());
                }
            case 809701788:
                if (selectedType.equals("\u6708\u5ea6\u4f1a\u5458")) {
                    TextView openVip = (TextView)this.findViewCache(ResourceIds.openVip);
                    StringBuilder builder = new StringBuilder();
                    TextView price3 = (TextView)this.findViewCache(ResourceIds.price3);
                    openVip.setText(builder.append(price3.getText()).append("  \u5f00\u901aVIP").toString());
                }
            case 845234763:
                if (selectedType.equals("\u6c38\u4e45\u4f1a\u5458"))  {
                    TextView openVip = (TextView)this.findViewCache(ResourceIds.openVip);
                    StringBuilder builder = new StringBuilder();
                    TextView price1 = (TextView)this.findViewCache(ResourceIds.price1);
                    openVip.setText(builder.append(price1.getText()).append("  \u5f00\u901aVIP").toString());
                }
        }

    }

    /**
     * Shows a blocking dialog and posts the app key to the price endpoint. The VipConfigModel
     * reply is handled on the main thread and bound to this activity's lifecycle through RxLife. A
     * reply with code 200 and a non-empty list is appended to vipList, and the labels refresh only
     * if vipList then holds exactly three plans, one per layout group. Every other outcome,
     * including a request error, shows the load-failure dialog.
     */
    private void loadVipPrices() {

        this.showPersistentDialog("请稍后...");
        RxHttpFormParam request = RxHttp.postForm("api/queryVipPriceByKey");
        request.add("key", "YOUR_APP_ID");
        ((com.rxjava.rxlife.ObservableLife)request.asClass(VipConfigModel.class).to(RxLife.toMain(this))).subscribe(new Consumer<VipConfigModel>() {
            @Override
            public final void accept(VipConfigModel vipApiModel) {
                if (vipApiModel.getCode() == 200) {
                    Collection tmpList = vipApiModel.getObj();
                    if (!tmpList.isEmpty()) {
                        // addAll appends, so the size check counts everything accumulated in
                        // vipList, not only this reply.
                        vipList.addAll(tmpList);
                        if (vipList.size() == 3) {
                            VipActivity.this.refreshPriceLabels();
                        } else {
                            VipActivity.this.showLoadFailDialog();
                        }
                    } else {
                        VipActivity.this.showLoadFailDialog();
                    }
                } else {
                    VipActivity.this.showLoadFailDialog();
                }

                // Dismissed after the outcome is handled, in the success callback as well as the
                // error callback.
                VipActivity.this.dismissPersistentDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                VipActivity.this.dismissPersistentDialog();
                VipActivity.this.showLoadFailDialog();
            }
        });
    }

    /**
     * A non-cancelable dialog with two choices: exit dismisses it and finishes the activity, and
     * retry dismisses it and calls loadVipPrices again.
     */
    private void showLoadFailDialog() {
        QMUIDialog.MessageDialogBuilder loadFailDialog = new QMUIDialog.MessageDialogBuilder(this);
        loadFailDialog.setTitle("提示");
        loadFailDialog.setMessage("会员数据加载失败");
        loadFailDialog.setCancelable(false);
        loadFailDialog.addAction("退出", new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index)
            {
                dialog.dismiss();
                VipActivity.this.finish();
            }
        });
        loadFailDialog.addAction(0, "重试", 0, new QMUIDialogAction.ActionListener() {
            @Override
            public final void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                VipActivity.this.loadVipPrices();
            }
        });
        loadFailDialog.create(R.style.QMUI_Dialog).show();
    }

    //支付宝会员购买入口
    private void payByAli(int price) {
        //生成唯一订单号
        final String orderNo = createOrderNo();


        // An empty order number closes the screen with a re-login toast instead of paying.
        if (TextUtils.isEmpty(orderNo)) {
            this.finish();
            Toast.makeText(this, "\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
        } else {
            //订单名称
            String subject;
            // The subject starts as the app name and gains "-" plus the selected plan's name
            // label, giving "<app name>-<plan name>". If vipType matches no case, it stays the
            // bare app name.
            String appName = this.getString(R.string.app_name);
            subject = appName;

            StringBuilder builder;
            TextView nameView;
            String selectedType = this.vipType;  //获取用户选择类型
            switch(selectedType.hashCode()) {

                case 744280752:
                    if (selectedType.equals("\u5e74\u5ea6\u4f1a\u5458"))  {
                        builder = new StringBuilder();
                        nameView = (TextView)this.findViewCache(ResourceIds.name2);
                        subject = builder.append(subject).append("-").append(nameView.getText().toString()).toString();
                    }
                    break;
                case 809701788:
                    if (selectedType.equals("\u6708\u5ea6\u4f1a\u5458")) {
                        builder = new StringBuilder();
                        nameView = (TextView)this.findViewCache(ResourceIds.name3);
                        subject = builder.append(subject).append("-").append(nameView.getText().toString()).toString();
                    }
                    break;
                case 845234763:
                    if (selectedType.equals("\u6c38\u4e45\u4f1a\u5458")) {
                        builder = new StringBuilder();
                        nameView = (TextView)this.findViewCache(ResourceIds.name1);
                        subject = builder.append(subject).append("-").append(nameView.getText().toString()).toString();
                    }
            }

            // Alipay gets the unscaled price, so 68 becomes "68".
            String priceText = String.valueOf(price);

            Application context = App.getContext();
                // The parameters carry the Alipay app id, package name, amount, subject and order
                // number. The order string is the query string of these parameters, then "&", then
                // the signature computed over the same map with the key argument.
                Map params = PayParamSigner.buildParams("YOUR_ALIPAY_APP_ID", true,
                    context.getPackageName(),
                        priceText, subject, orderNo);


            String orderInfo = PayParamSigner.toQueryString(params) + "&" + PayParamSigner.sign(params, "YOUR_RSA_PRIVATE_KEY", true);

            // This dialog stays up through payment. Cancel and failure results dismiss it below,
            // while success leaves it to the update callbacks.
            this.showPersistentDialog("\u6b63\u5728\u652f\u4ed8\uff0c\u8bf7\u7a0d\u540e...");
            AliPayHelper aliPayHelper = new AliPayHelper(this);
            aliPayHelper.setOrderInfo(orderInfo); //设置订单信息,包含订单名,价格

            //监听支付结果,成功则调用开通会员接口,失败则提示
            aliPayHelper.setListener(new AliPayListener() {
                //resultCode 只有9000(成功)才开通会员,其他给出提示
                @Override
                public void onResult(String resultCode, String resultStatus, String memo)
                {
                    if("9000".equals(resultCode)) { //调用开通vip接口
                        // The same orderNo that was sent to Alipay is passed to the update call,
                        // so the server record refers to the paid order.
                        VipActivity.this.updateVipOrder(orderNo);
                    } else if("6001".equals(resultCode)) { //取消支付
                        VipActivity.this.dismissPersistentDialog();
                        VipActivity.this.showErrorTip((QMUITopBarLayout)VipActivity.this.findViewCache(ResourceIds.topBar), "\u652f\u4ed8\u53d6\u6d88");
                    } else { //支付失败
                        VipActivity.this.dismissPersistentDialog();
                        VipActivity.this.showErrorTip((QMUITopBarLayout)VipActivity.this.findViewCache(ResourceIds.topBar), "\u652f\u4ed8\u5931\u8d25");
                    }

                }
            });
            // Dialog display and the payment itself are delegated to AliPayHelper, and its result
            // arrives through the listener set above.
            aliPayHelper.setShowLoading(true);
            aliPayHelper.pay();
        }
    }

    //微信支付会员购买入口
    private void payByWechat(final int price) {
        //生成唯一订单号
        final String orderNo = createOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            Toast toast = Toast.makeText(this, "\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT);
            toast.show();
            this.finish();
        } else {
            WechatModel wechatModel = null;



            String vipType = this.vipType;
            // Builds the WeChat order with the amount in cents, a name "<plan name>-<app name>"
            // (the reverse of the Alipay subject), the package name and a fixed URL. A vipType
            // matching none of the three labels leaves wechatModel null.
            switch(vipType.hashCode()) {
                case 744280752:
                    if (vipType.equals("\u5e74\u5ea6\u4f1a\u5458")) {

                        String priceText = String.valueOf(price);

                        StringBuilder builder = new StringBuilder(); //拼接商品名:会员名-APP名
                        TextView nameView = (TextView)this.findViewCache(ResourceIds.name2);

                        String packageName = this.getAppPackageName();

                        wechatModel = new WechatModel(orderNo, priceText, builder.append(nameView.getText()).append('-').append(this.getString(R.string.app_name)).toString(), packageName, "https://www.baidu.com/");
                    }
                    break;
                case 809701788:
                    if (vipType.equals("\u6708\u5ea6\u4f1a\u5458")) {

                        String priceText = String.valueOf(price);

                        StringBuilder builder = new StringBuilder(); //拼接商品名:会员名-APP名

                        TextView nameView = (TextView)this.findViewCache(ResourceIds.name3);

                        String packageName = this.getAppPackageName();

                        wechatModel = new WechatModel(orderNo, priceText, builder.append(nameView.getText()).append('-').append(this.getString(R.string.app_name)).toString(), packageName, "https://www.baidu.com/");
                    }
                    break;
                case 845234763:
                    if (vipType.equals("\u6c38\u4e45\u4f1a\u5458")) {
                        String priceText = String.valueOf(price); //金额(分)

                        StringBuilder builder = new StringBuilder();  //拼接商品名:会员名-APP名
                        TextView name1 = (TextView)this.findViewCache(ResourceIds.name1);

                        String packageName = this.getAppPackageName();  //获取APP包名

                        wechatModel = new WechatModel(orderNo, priceText, builder.append(name1.getText()).append('-').append(this.getString(R.string.app_name)).toString(), packageName, "https://www.baidu.com/");
                    }
            }


            // A null model means no plan label matched, so the screen shows a toast and closes
            // without paying.
            if (wechatModel == null) { //会员信息检查
                Toast toast = Toast.makeText(this, "\u4f1a\u5458\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT);
                toast.show();
                this.finish();
            }else {


                this.showPersistentDialog("\u6b63\u5728\u652f\u4ed8\uff0c\u8bf7\u7a0d\u540e...");
                // The full retry budget is restored before each WeChat order, so its update
                // callbacks start from three retries.
                this.retryCount = 3;
                // The three text arguments are passed as empty strings. The result comes back
                // through WechatPayCallback, which carries this order number to the update step.
                WechatPayTools.wechatPayUnifyOrder(this, "", "", "", wechatModel, new WechatPayCallback(this, orderNo));
            }
        }
    }

    //订单号: 时间戳_4位随机数_渠道
    private String createOrderNo() {
        // Math.random() lies in [0,1), so random lies in [1,10) and suffix in 1000..9999, always
        // four digits. For example, 3.4567 gives 3456, and the order number reads
        // "<millis>_3456_<channel>".
        double random = Math.random() * (double)9 + (double)1;
        int suffix = (int)(random * (double)1000);
        return System.currentTimeMillis() + "_" + suffix + "_"+this.getString(R.string.channel);
    }

    //更新会员状态
    private void updateVipOrder(String orderNo)  {
        // Posts the app id, the stored user's username and password, the membership code mapped
        // from vipType, and the order number. The reply is handled on the main thread, tied to
        // this activity's lifecycle, by UpdateVipCallback, or by UpdateVipErrorCallback on a
        // request error. Either callback may call this method again while retryCount lasts.
        RxHttpFormParam request = RxHttp.postForm("api/updateVip");
        request.add("appid", "YOUR_APP_ID");  //应用id
        UserManager userMgr = UserManager.getInstance();
        User user = userMgr.getUser();
        request.add("username", user.getUsername());  //用户名

        UserManager userMgr2 = UserManager.getInstance();
        User user2 = userMgr2.getUser();
        request.add("psw", user2.getPassword()); //密码
        String vipType = this.vipType;
        // vipType is read at the time of each call, so every retry sends the plan selected at that
        // moment.
        request.add("vipType", MembershipLabels.toMembershipCode(vipType)); //会员类型
        request.add("orderNo", orderNo); //订单号
        ((com.rxjava.rxlife.ObservableLife) request.asClass(ApiModel.class).to(RxLife.toMain(this)))
                .subscribe(new UpdateVipCallback(this, orderNo),
                        new UpdateVipErrorCallback(this,
                                orderNo));
    }

    /**
     * Shows a toast, saves the given user as the current one, and turns off ads through the global
     * AdConfig flag. It then sets result -1 (Activity.RESULT_OK) for the calling screen and
     * finishes. This runs both after a confirmed update and after the failure fallback.
     */
    private void onVipOpenSuccess(User user) {
        Toast toast = Toast.makeText(this, "\u4f1a\u5458\u5f00\u901a\u6210\u529f", Toast.LENGTH_SHORT);
        toast.show();
        UserManager.getInstance().saveUser(user);
        AdConfig.adEnabled = false;
        this.setResult(-1);
        this.finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.login_activity_vip;
    }

    /**
     * Lazily created map from view id to the View found for that id, shared by every findViewCache
     * lookup.
     */
    private HashMap viewCache;
    /**
     * Returns the cached view for an id and calls findViewById only on a miss. A null result is
     * stored but reads back as null, so that id is looked up again on the next call.
     */
    public View findViewCache(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cacheView = (View)this.viewCache.get(id);
        View targetView;
        if (cacheView != null) {
            targetView = cacheView;
        } else {
            targetView = this.findViewById(id);
            this.viewCache.put(id, targetView);
        }

        return targetView;
    }
}
