/*
 * Shows a single message: onCreate binds the views, and initView copies the msgTitle and
 * msgContent extras into the title and body text.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;

public class MessageDetailActivity extends BaseActivity{

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.text_content)
    TextView text_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Both extras are read without defaults, so a missing one gives null.
        String msgTitle = getIntent().getStringExtra("msgTitle");
        String msgContent = getIntent().getStringExtra("msgContent");
        text_title.setText(msgTitle);
        text_content.setText(msgContent);
    }

    /**
     * Closes this screen and returns to the one that opened it.
     */
    @OnClick(2131689873)
    public void backtopre(View view) {
        finish();
    }

    private void initData() {

    }
}
