/*
 * Displays the activity_submit_success layout with its title text hidden. The back button, which
 * finishes the activity, is its only action. The generated binder supplies the view field and the
 * click wiring during ButterKnife.bind.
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

public class SubmitSuccessActivity extends BaseActivity {
    @Bind(R.id.text_title)
    TextView text_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // text_title is non-null here only because ButterKnife.bind has already run in onCreate.
        text_title.setVisibility(View.GONE);
    }

    private void initData() {
    }


    @OnClick(R.id.title_back)
    public void backtopre(View view) {
        finish();
    }
}
