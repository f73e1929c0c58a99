/*
 * Lets the user pick one of two packages and creates a pay order for it. The mealType field holds
 * the choice: "1" at start and after a tap on the 180 card, "2" after a tap on the 300 card. Each
 * tap also restyles both cards and rewrites the description and buy button. Tapping buy posts the
 * user name and mealType to the server. A successful reply opens PackageOrderActivity with the
 * returned PayOrderBean.
 */
package com.galladex.product.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.PayOrderBean;
import com.galladex.product.home.bean.PayOrderMsgBean;
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class PurchasePackageActivity extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.rel_180_package)
    RelativeLayout rel_180_package;
    @Bind(R.id.text_120_minutes)
    TextView text_120_minutes;
    @Bind(R.id.text_60_minutes)
    TextView text_60_minutes;
    @Bind(R.id.text_180_¥)
    TextView text_180_¥;
    @Bind(R.id.text_180_money)
    TextView text_180_money;
    @Bind(R.id.image_180_package)
    ImageView image_180_package;
    @Bind(R.id.rel_300_package)
    RelativeLayout rel_300_package;
    @Bind(R.id.text_240_minutes)
    TextView text_240_minutes;
    @Bind(R.id.text_300_¥)
    TextView text_300_¥;
    @Bind(R.id.text_300_money)
    TextView text_300_money;
    @Bind(R.id.image_300_package)
    ImageView image_300_package;
    @Bind(R.id.text_explain_one)
    TextView text_explain_one;
    @Bind(R.id.text_explain_two)
    TextView text_explain_two;
    @Bind(R.id.text_explain_three)
    TextView text_explain_three;
    @Bind(R.id.text_now_buy)
    TextView text_now_buy;
    /**
     * Starts as "1", so buying without tapping either card orders the 180 package. Until a card is
     * tapped, the screen shows only what the layout defines.
     */
    private String mealType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_package);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        text_title.setText("套餐购买");
        text_60_minutes.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
    }

    @OnClick(R.id.rel_180_package)
    public void rel_180_package() {
        mealType = "1";
        rel_180_package.setBackground(getResources().getDrawable(R.drawable.package_180_selected_bg));
        rel_300_package.setBackground(getResources().getDrawable(R.drawable.package_unselected_bg));
        image_180_package.setVisibility(View.VISIBLE);
        image_300_package.setVisibility(View.GONE);
        text_120_minutes.setTextColor(getResources().getColor(R.color.color_AB622E));
        text_180_¥.setTextColor(getResources().getColor(R.color.color_E34F57));
        text_180_money.setTextColor(getResources().getColor(R.color.color_E34F57));

        text_240_minutes.setTextColor(getResources().getColor(R.color.color_666666));
        text_300_¥.setTextColor(getResources().getColor(R.color.color_AB622E));
        text_300_money.setTextColor(getResources().getColor(R.color.color_AB622E));

        text_explain_one.setText("120分钟在线手语翻译服务");
        text_explain_two.setText("可以享受1次2小时以内线下手语翻译服务");
        text_explain_three.setText("VIP客户优先接听特权，指定1名专属手语师");
        text_now_buy.setText("立即以180元开通");
        text_now_buy.setBackground(getResources().getDrawable(R.drawable.package_180_buy_icon));
    }

    @OnClick(R.id.rel_300_package)
    public void rel_300_package() {
        mealType = "2";
        rel_180_package.setBackground(getResources().getDrawable(R.drawable.package_unselected_bg));
        rel_300_package.setBackground(getResources().getDrawable(R.drawable.package_300_selected_bg));
        image_180_package.setVisibility(View.GONE);
        image_300_package.setVisibility(View.VISIBLE);
        text_120_minutes.setTextColor(getResources().getColor(R.color.color_666666));
        text_180_¥.setTextColor(getResources().getColor(R.color.color_AB622E));
        text_180_money.setTextColor(getResources().getColor(R.color.color_AB622E));

        text_240_minutes.setTextColor(getResources().getColor(R.color.color_AB622E));
        text_300_¥.setTextColor(getResources().getColor(R.color.color_E34F57));
        text_300_money.setTextColor(getResources().getColor(R.color.color_E34F57));
        text_explain_one.setText("240分钟在线手语翻译服务");
        text_explain_two.setText("可以享受1次4小时以内线下手语翻译服务");
        text_explain_three.setText("VIP客户优先接听特权，指定2名专属手语师");
        text_now_buy.setText("立即以300元开通");
        text_now_buy.setBackground(getResources().getDrawable(R.drawable.package_300_buy_icon));
    }

    @OnClick(R.id.text_now_buy)
    public void buy(){
        getOrder();
    }

    @OnClick(R.id.rel_back)
    public void back(){
       // Only this activity closes. The order screen started from getOrder sits above it in the
       // stack, so going back from there returns here.
       finish();
    }

    /**
     * Sends the request and handles all three outcomes in the callback. A non-null reply with code
     * >= 0 opens the order screen. Any other code shows the server's msg as a toast, and a null
     * reply shows a generic server-error toast. For example, tapping the 300 card and then buy
     * posts mealType=2. The next screen then shows the 300元/240分钟 texts.
     */
    private void getOrder (){
        Map<String, String> params = new HashMap<>();
        // Reads the current user at the moment of the tap, so a change of user between opening the
        // screen and buying is picked up.
        params.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        params.put("mealType",mealType);
        String url = Contants.BASE_URL + "api/advance/createPayOrder";
        mHttpHelper.post(url, params, new SpotsCallBack<PayOrderMsgBean>(this) {
            @Override
            public void onSuccess(Response response, PayOrderMsgBean payOrderMsgBean) {
                if (payOrderMsgBean != null) {
                        // Zero counts as success here; only negative codes take the error branch.
                        if (payOrderMsgBean.getCode() >= 0) {
                            PayOrderBean payOrderBean = payOrderMsgBean.getData();
                            Intent intent = new Intent(PurchasePackageActivity.this, PackageOrderActivity.class);
                            // The key must equal the one PackageOrderActivity reads with
                            // getSerializableExtra, or that screen receives null and shows only
                            // its layout defaults.
                            intent.putExtra("payOrderBean", payOrderBean);
                            startActivity(intent);
                        }  else {
                            String msg = payOrderMsgBean.getMsg();
                            ToastUtils.show(PurchasePackageActivity.this, msg);
                        }
                } else {
                    ToastUtils.show(PurchasePackageActivity.this, "服务器异常，请稍后重试");
                }
            }
        });
    }

    private void initData(){

    }
}
