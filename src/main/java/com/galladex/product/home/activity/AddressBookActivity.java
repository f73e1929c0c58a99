/*
 * Shows the phone's contacts as a letter-sorted list that can be filtered by typing and jumped
 * through with a side letter bar, and returns the tapped contact to the calling activity. On
 * creation initData reads the contacts and copies them, each tagged with its first letter, into
 * newphoneDtoList, which initView then hands to the adapter. Typing rebuilds searchResultList and
 * swaps it into the adapter, and both the side bar and item taps read adapter.phoneDtoList, so
 * they act on whichever list is currently shown.
 */
package com.galladex.product.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.home.adapter.AddressBookAdapter;
import com.galladex.product.utils.FirstLetterUtil;
import com.galladex.product.utils.LetterComparator;
import com.galladex.product.utils.PhoneUtil;
import com.galladex.product.utils.Trans2PinYinUtil;
import com.galladex.product.viewutils.PhoneDto;
import com.galladex.product.viewutils.WaveSideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookActivity extends BaseActivity implements TextWatcher, AddressBookAdapter.OnItemClickLitener, WaveSideBarView.OnSelectIndexItemListener {
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_right)
    TextView text_right;
    @Bind(R.id.rel_back)
    RelativeLayout rel_back;
    @Bind(R.id.edit_search)
    EditText edit_search;
    @Bind(R.id.adress_book_recycler)
    RecyclerView adress_book_recycler;
    @Bind(R.id.adress_book_side_bar)
    WaveSideBarView side_bar;
    LinearLayoutManager layoutManager;
    private List<PhoneDto> phoneDtoList;
    private List<PhoneDto> newphoneDtoList = new ArrayList<PhoneDto>();
    AddressBookAdapter adapter;
    List<PhoneDto> searchResultList = new ArrayList<PhoneDto>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adress_book);
        ButterKnife.bind(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Data is loaded first so the list is already filled and sorted when initView creates the
        // adapter; initView makes no refresh call afterwards.
        initData();
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        text_title.setText("通讯录");
        // Kept in a field because onSelectIndexItem scrolls through it.
        layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        adress_book_recycler.setNestedScrollingEnabled(false);
        adress_book_recycler.setLayoutManager(layoutManager);
        adapter = new AddressBookAdapter(AddressBookActivity.this, newphoneDtoList);
        adress_book_recycler.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
        side_bar.setOnSelectIndexItemListener(this);
        //添加搜索栏监听
        edit_search.addTextChangedListener(AddressBookActivity.this);
    }

    /**
     * 加载数据
     */
    private void initData() {
        // 获取手机通讯录
        phoneDtoList = new PhoneUtil(AddressBookActivity.this).getPhone();
        for (PhoneDto phoneDto : phoneDtoList) {
            PhoneDto newPhoneDto = new PhoneDto();
            // This letter is the index the side bar matches against in onSelectIndexItem.
            String first = FirstLetterUtil.getFirstLetter(phoneDto.getName());
            newPhoneDto.setName(phoneDto.getName());
            newPhoneDto.setIndex(first);
            newPhoneDto.setPhoneNum(phoneDto.getPhoneNum());
            newphoneDtoList.add(newPhoneDto);
        }
        Collections.sort(newphoneDtoList,new LetterComparator());
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.rel_back)
    public void backtopre(View view) {
        this.finish();
    }

    /**
     * 点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position refers to adapter.phoneDtoList, which after a search is searchResultList, so
        // the returned contact is the one the user saw at that row.
        PhoneDto dto = adapter.phoneDtoList.get(position);
        Intent intent = new Intent();
        // Putting the object in an extra needs PhoneDto to be Serializable or Parcelable; the
        // caller reads it under the key phoneDto with RESULT_OK.
        intent.putExtra("phoneDto", dto);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 右边索引点击
     *
     * @param index
     */
    @Override
    public void onSelectIndexItem(String index) {
        // Scrolls to the first contact shown (after a search, of its results) whose index equals
        // the letter. With no match, the list stays where it is.
        for (int i = 0; i < adapter.phoneDtoList.size(); i++) {
            if (adapter.phoneDtoList.get(i).getIndex().equals(index)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //更新数据
        searchResultList.clear();
        for (PhoneDto phoneDto : newphoneDtoList) {
            String target = Trans2PinYinUtil.trans2PinYin(phoneDto.getName());
            // A contact matches when the typed text occurs in its name's pinyin or in the name
            // itself; an empty box matches every contact because every string contains the empty
            // string, which restores the full sorted list.
            if (target.contains(s.toString()) || phoneDto.getName().contains(s.toString())) {
                searchResultList.add(phoneDto);
            }
        }
        adapter.phoneDtoList = searchResultList;
        adapter.notifyDataSetChanged();
    }
}
