/*
 * Shows the signed-in user's msg-type messages in a list that does not scroll itself, with an
 * empty-state panel until data arrives. createView inflates the layout and binds the views, and
 * init then configures the list, adapter and listener and fires the request. A successful reply
 * writes its list into the adapter's public field. onItemClick reads that field by position and
 * uses the message's urlType to open a detail screen, a web page or an activity named in the
 * message.
 */
package com.galladex.product.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.mine.activtiy.MessageDetailActivity;
import com.galladex.product.mine.adapter.NotifyMessageAdapter;
import com.galladex.product.mine.bean.NotifyMessageBean;
import com.galladex.product.mine.bean.NotifyMessageMsgBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class NotifyFragment extends BaseFragment  implements  NotifyMessageAdapter.OnItemClickLitener {
    @Bind(R.id.rel_no_message)
    RelativeLayout rel_no_message;
    @Bind(R.id.message_recycleview)
    RecyclerView message_recycleview;
    /**
     * Created in init and shared by the request callback and onItemClick; the adapter's public
     * list field is the single store of loaded messages.
     */
    private NotifyMessageAdapter notifyMessageAdapter;
    @Override

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        // canScrollVertically returns false, and nested scrolling is disabled as well, so this
        // list never scrolls its rows itself.
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        message_recycleview.setNestedScrollingEnabled(false);
        message_recycleview.setLayoutManager(manager);
        notifyMessageAdapter = new NotifyMessageAdapter(getActivity());
        message_recycleview.setAdapter(notifyMessageAdapter);
        // The empty panel shows first; a failed, null or empty reply never swaps it for the list.
        rel_no_message.setVisibility(View.VISIBLE);
        message_recycleview.setVisibility(View.GONE);
        // Registered after the views are set up but before data loads, so clicks have effect only
        // once onSuccess has filled the list.
        notifyMessageAdapter.setOnItemClickLitener(this);
        initData();

    }

    /**
     * Requires getCurrentUser() to be non-null when init runs, since its user name is read directly.
     * The "msg" msgType is what separates this list from NoticeFragment, which posts "notice" to
     * the same endpoint.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        map.put("msgType", "msg");
        getList(map);
    }

    private void getList(Map<String, Object> map) {
        // Sends the user name and msgType as a POST to getMsg; with only onSuccess overridden,
        // failures get no handling in this class.
        httpHelper.post(Contants.BASE_URL + "sign_technology/getMsg", map, new SpotsCallBack<NotifyMessageMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, NotifyMessageMsgBean notifyMessageMsgBean) {
                if (notifyMessageMsgBean != null) {
                    List<NotifyMessageBean> notifyMessageBeanList = notifyMessageMsgBean.getData();
                    // A null or empty list leaves the current views and rows as they are,
                    // including rows from an earlier successful call.
                    if (notifyMessageBeanList != null && notifyMessageBeanList.size() > 0) {
                        rel_no_message.setVisibility(View.GONE);
                        message_recycleview.setVisibility(View.VISIBLE);
                        // The list reference is handed to the adapter directly, and
                        // notifyDataSetChanged redraws all rows from it.
                        notifyMessageAdapter.notifyMessageBeanList = notifyMessageBeanList;
                        notifyMessageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is the row's index in this same list, as the adapter drew it, so it is used
        // without a range check.
        if (notifyMessageAdapter.notifyMessageBeanList != null && notifyMessageAdapter.notifyMessageBeanList.size() > 0) {
            NotifyMessageBean notifyMessageBean = notifyMessageAdapter.notifyMessageBeanList.get(position);
            if (notifyMessageBean != null) {
                // 0 opens MessageDetailActivity with title and content, 1 opens getLinkUrl in
                // ActivitiesWebActivity with the literal "2", and 2 starts a class named by
                // androidKey. Other values do nothing.
                int urlType = notifyMessageBean.getUrlType();
                if (urlType == 0) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("msgTitle", notifyMessageBean.getMsgTitle());
                    intent.putExtra("msgContent", notifyMessageBean.getMsgContent());
                    getActivity().startActivity(intent);
                } else if (1 == urlType) {
                    ActivitiesWebActivity.startActivity(getActivity(), notifyMessageBean.getLinkUrl(), notifyMessageBean.getMsgTitle(), "2");
                } else if (2 == urlType) {
                    jumpToActivity(notifyMessageBean);
                }
            }

        }
    }
    /**
     * androidKey is appended with no separator, so it must begin with its own dot; for example
     * ".a.B" gives "com.galladex.product.a.B". A null or empty key starts nothing.
     */
    private void jumpToActivity(NotifyMessageBean notifyMessageBean) {
        String androidKey = notifyMessageBean.getAndroidKey();
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(androidKey)) {
            // The package part of the component comes from the activity's context; only the class
            // name is built from the message.
            intent.setClassName(getActivity(), "com.galladex.product" + androidKey);
            startActivity(intent);
        }
    }
}
