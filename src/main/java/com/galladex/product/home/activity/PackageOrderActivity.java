/*
 * Shows a pay order that another screen created and passes in through the Intent. onCreate sets
 * the layout, binds the views and sets the title. It then fills the order number, bank details and
 * package text from the PayOrderBean stored under the extra "payOrderBean". The back view only
 * closes the screen.
 */
package com.galladex.product.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.home.bean.PayOrderBean;

public class PackageOrderActivity extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_package_name)
    TextView text_package_name;
    @Bind(R.id.text_order_number)
    TextView text_order_number;
    @Bind(R.id.text_card_num)
    TextView text_card_num;
    @Bind(R.id.text_bank_name)
    TextView text_bank_name;
    @Bind(R.id.text_account_name)
    TextView text_account_name;
    @Bind(R.id.text_attention_note)
    TextView text_attention_note;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_order);
        // Must come after setContentView and before initView and initData, or every bound field is
        // still null when they call setText.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView (){
        text_title.setText("订单生成");
    }

    private void initData (){
       // When the extra is missing this is null and the whole block is skipped, so every field
       // keeps the text from the layout.
       PayOrderBean payOrderBean = (PayOrderBean) getIntent().getSerializableExtra("payOrderBean");
        if (payOrderBean != null){
            text_order_number.setText(payOrderBean.getPayId());
            // The constant comes first so that a null meal type simply matches neither branch. "1"
            // gives the 180/120-minute texts and "2" the 300/240 ones, matching the values
            // PurchasePackageActivity sends. Any other value leaves the package name and note
            // unchanged.
            if ("1".equals(payOrderBean.getMealType())){
                text_package_name.setText("180元/120分钟");
                text_attention_note.setText("请您在48小时内，通过银行汇款的形式支付金额180元，请务必在汇款附言中填入" +
                        "您的订单号，以便我们的工作人员进行核实，感谢您对伴你无碍的支持。");
            } else if ("2".equals(payOrderBean.getMealType())){
                text_package_name.setText("300元/240分钟");
                text_attention_note.setText("请您在48小时内，通过银行汇款的形式支付金额300元，请务必在汇款附言中填入" +
                        "您的订单号，以便我们的工作人员进行核实，感谢您对伴你无碍的支持。");
            }
            // These three run for every non-null bean, whatever its meal type.
            text_card_num.setText(payOrderBean.getCardNum());
            text_account_name.setText(payOrderBean.getAccountName());
            text_bank_name.setText(payOrderBean.getBankName());
        }
    }

    @OnClick(R.id.rel_back)
    public void back(){
       finish();
    }
}
