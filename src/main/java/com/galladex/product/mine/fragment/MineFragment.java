/*
 * Shows the user's profile page. init sizes the banner and, when a user is logged in, posts to
 * getMine. That reply fills the avatar, name, counters, unread badge and banner, then posts to
 * confirmStepBefore, whose reply sets the certificate row and stores confirmStepBean. The two
 * requests share one loading dialog, which stays open across both when profile info arrives, and
 * each reply sets the red point in NormalMainActivity. Click handlers bound by ButterKnife open
 * the other screens, and lin_certificates reads the stored confirmStepBean to choose a screen by
 * verification step and role.
 */
package com.galladex.product.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.NormalMainActivity;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.home.adapter.BannerAdapter;
import com.galladex.product.home.bean.ActivitiesBean;
import com.galladex.product.mine.activtiy.AboutActivity;
import com.galladex.product.mine.activtiy.ApplyReasonActivity;
import com.galladex.product.mine.activtiy.BindTelPhoneActivity;
import com.galladex.product.mine.activtiy.CheckStatusActivity;
import com.galladex.product.mine.activtiy.HomeAddressActivity;
import com.galladex.product.mine.activtiy.MessageActivity;
import com.galladex.product.mine.activtiy.PackageOrderListActivity;
import com.galladex.product.mine.activtiy.PersonInfoActivity;
import com.galladex.product.mine.activtiy.SettingActivity;
import com.galladex.product.mine.activtiy.UploadCertificationActivity;
import com.galladex.product.mine.activtiy.UploadIdCardActivity;
import com.galladex.product.mine.activtiy.UrgentContactActivity;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.mine.bean.ConfirmStepMsgBean;
import com.galladex.product.mine.bean.MineBean;
import com.galladex.product.mine.bean.MineInfoBean;
import com.galladex.product.mine.bean.MineMsgBean;
import com.galladex.product.utils.ShareUtils;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.CircleImageView;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The fields marked with Bind are filled by ButterKnife.bind in createView and must not be
 * private. They are null before that call and after unbinding.
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.fake_status_bar)
    View fake_status_bar;
    @Bind(R.id.image_head)
    CircleImageView image_head;
    //姓名
    @Bind(R.id.text_name)
    TextView text_name;
    //副标题信息
    @Bind(R.id.text_call_number)
    TextView text_call_number;
    @Bind(R.id.text_connect_number)
    TextView text_connect_number;
    @Bind(R.id.text_translation_number)
    TextView text_translation_number;
    //消息未读提示
    @Bind(R.id.text_message_num)
    TextView text_message_num;
    //证书
    @Bind(R.id.certificates_image_left)
    ImageView certificates_image_left;
    @Bind(R.id.certificates_image_right)
    ImageView certificates_image_right;
    @Bind(R.id.text_certificates)
    TextView text_certificates;

    /**
     * Holds the profile data from the last successful getMine reply. It is null until that reply
     * arrives, so rel_person_info then opens the profile screen without a nickname.
     */
    private MineInfoBean mineInfoBean;
    /**
     * The logged-in user, read again on each refData. getConfirmStep reads its user name and saves
     * the fresh profile back into it.
     */
    private User user;

    @Bind(R.id.mine_banner)
    RollPagerView mine_banner;
    @Bind(R.id.rel_banner)
    RelativeLayout rel_banner;

    /**
     * Holds the result of confirmStepBefore. lin_certificates does nothing while this is null.
     */
    private ConfirmStepBean confirmStepBean;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        // Fills the Bind fields and the click handlers from this view. Every method below that
        // touches a view field depends on this having run.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void init() {
        int screen_width = Utils.getScreenWidth(getActivity());
        // Only the width and height are taken from the current params. The height is then replaced
        // below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mine_banner.getLayoutParams());
        // The banner height is a fixed fraction of the screen width. For example, a screen 1080 px
        // wide gives (int)(1080 × 0.20289855) = 219 px.
        params.height = (int)(screen_width * 0.20289855f);
        mine_banner.setLayoutParams(params);
        refData();
    }

    /**
     * Reloads the page by showing the loading dialog and posting the user name to getMine. When no
     * user is logged in, no request is made and the views keep what they showed before.
     */
    public void refData() {
        fake_status_bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.navigation_bar_bg));
        user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            if (dialogUtil != null) {
                dialogUtil.showLoadingDialog(getActivity(), "");
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userName", user.getUserName());
            getMineInfo(map);
        }
    }

    /**
     * The adapter is set even for an empty or null list. rel_banner is only ever made visible here
     * and never hidden, so an empty list leaves it as the layout or an earlier call left it.
     */
    private void initBanner(final List<ActivitiesBean> activitiesBeans){
        if(mine_banner!=null) {
            mine_banner.setAnimationDurtion(500);
            mine_banner.setPlayDelay(5000);//动画间隔
            mine_banner.setAdapter(new BannerAdapter(mine_banner,activitiesBeans,getActivity()));
            if(activitiesBeans!=null && activitiesBeans.size()>0){
                rel_banner.setVisibility(View.VISIBLE);
            }

            // Indicator dots are shown only for two or more items. With one item or none, the hint
            // view is removed.
            if(activitiesBeans!=null && activitiesBeans.size()>1) {
                mine_banner.setHintView(new ColorPointHintView(BaseApplication.getInstance(), getActivity().getResources().getColor(R.color.color_ffc626),getActivity().getResources().getColor(R.color.gray_bg)));
            }else{
                mine_banner.setHintView(null);
            }
            mine_banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // pos indexes the same list that was given to the adapter, which the listener
                    // captured when it was set.
                    ActivitiesBean activitiesBean = activitiesBeans.get(pos);
                    if(activitiesBean != null){
                        String imgUrlType = activitiesBean.getImgUrlType();
                        // imgUrlType picks what a tap does. "0" opens the screen named by
                        // androidKey, and "1" opens linkUrl with the item's title in the web
                        // screen. Any other value, including "2" and null, does nothing.
                        if("0".equals(imgUrlType)){//直接跳转Activity
                            jumpToActivity(activitiesBean);

                        }else if("1".equals(imgUrlType)){//跳转H5
                            ActivitiesWebActivity.startActivity(getActivity(),
                                    activitiesBean.getLinkUrl(),activitiesBean.getTitle(),"1");
                        }else if("2".equals(imgUrlType)){//跳转Native

                        }
                    }
                }
            });
        }
    }

    /**
     * 直接跳转页面
     * @param activitiesBean
     */
    private void jumpToActivity(ActivitiesBean activitiesBean){
        // An empty or null androidKey starts nothing.
        String androidKey = activitiesBean.getAndroidKey();
        Intent it = new Intent();
        if(!TextUtils.isEmpty(androidKey)){
            // androidKey is appended to the package with no separator, so it must begin with a
            // dot. For example, ".mine.activtiy.AboutActivity" yields
            // "com.galladex.product.mine.activtiy.AboutActivity". The result must name an activity
            // declared in this app, or startActivity throws ActivityNotFoundException.
            String className = "com.galladex.product"+androidKey;
            it.setClassName(getActivity(),className);
            startActivity(it);
        }
    }

    /**
     * 跳转到个人信息页面
     */
    @OnClick(R.id.rel_person_info)
    public void rel_person_info(){
        // nickName is added only after getMine has filled mineInfoBean.
        Intent it = new Intent(getActivity(), PersonInfoActivity.class);
        if(mineInfoBean != null){
            it.putExtra("nickName",mineInfoBean.getNickName());
        }
        startActivity(it);
    }
    @OnClick(R.id.lin_certificates)
    public void lin_certificates(){
        // The screen is chosen from the last confirmStepBefore result. A real-name flag of "1" or
        // step 5 opens the status screen. Otherwise a non-empty exam other than "3" also opens the
        // status screen. Only an empty exam or "3" walks the step list by role.
        if(confirmStepBean != null){
            if("1".equals(confirmStepBean.getRealAthenNameSign()) || 5 == confirmStepBean.getStep()){
                // This path opens the status screen through its static start method. The path
                // below builds the same target by hand, with the bean under the extra
                // "confirmStepBean".
                CheckStatusActivity.start(getActivity(),confirmStepBean);
            }else {
                Intent it = null;
                if(!TextUtils.isEmpty(confirmStepBean.getExam()) && !"3".equals(confirmStepBean.getExam())){
                    it = new Intent();
                    it.setClass(getActivity(),CheckStatusActivity.class);
                    it.putExtra("confirmStepBean",confirmStepBean);
                }else{
                    it = new Intent();
                    // For example, exam "3", step 2 and roleDes "0" go to ApplyReasonActivity,
                    // while roleDes "1" at step 2 goes to HomeAddressActivity. Steps outside 0 to
                    // 3 leave the intent without a component.
                    switch (confirmStepBean.getStep()){
                        case 0:
                            if("1".equals(confirmStepBean.getRoleDes())){
                                it.setClass(getActivity(), BindTelPhoneActivity.class);
                            }else{
                                it.setClass(getActivity(), UploadIdCardActivity.class);
                            }
                            break;
                        case 1:
                            if("1".equals(confirmStepBean.getRoleDes())){
                                it.setClass(getActivity(),UploadCertificationActivity.class);
                            }
                            break;
                        case 2:
                            if("1".equals(confirmStepBean.getRoleDes())){
                                it.setClass(getActivity(),HomeAddressActivity.class);
                            }else{
                                it.setClass(getActivity(),ApplyReasonActivity.class);
                            }
                            break;
                        case 3:
                            if("1".equals(confirmStepBean.getRoleDes())){
                                it.setClass(getActivity(),UrgentContactActivity.class);
                            }
                            break;
                    }
                }
                // A step that has no screen for the role (e.g. step 1 of a volunteer) starts nothing.
                if(it.getComponent() != null){
                    getActivity().startActivity(it);
                }
            }
        }
    }
    @OnClick(R.id.rel_my_order)
    public void myOrder(){
        startActivity(new Intent(getActivity(), PackageOrderListActivity.class));
    }
    @OnClick(R.id.rel_message_notify)
    public void message_notify(){
        startActivity(new Intent(getActivity(), MessageActivity.class));
    }

    @OnClick(R.id.rel_share)
    public void share(){
        // Shares a fixed link with a fixed title and description through ShareUtils.
        ShareUtils.shareUrlToWX(getActivity(),"https://a.app.qq.com/o/simple.jsp?pkgname=com.galladex.product","推荐给你！这是我使用非常方便的免费视频手语翻译app！","聋人免费手语翻译服务，让聋人更好的生活。","",false);
    }
    @OnClick(R.id.rel_common_question)
    public void common_question(){
        // The last argument is "2" here and "1" for banner links. ActivitiesWebActivity decides
        // what each value means.
        ActivitiesWebActivity.startActivity(getActivity(),Contants.COMMON_QUESTION,"常见问题","2");
    }
    @OnClick(R.id.rel_about_app)
    public void about(){
        Intent it = new Intent(getActivity(),AboutActivity.class);
        // AboutActivity is given the page address in the "url" extra.
        it.putExtra("url",Contants.ABOUT_ME);
        startActivity(it);
    }
    @OnClick(R.id.rel_setting)
    public void rel_setting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Posts to getMine and fills the header from the reply. Every path that does not reach
     * getConfirmStep dismisses the loading dialog here. When profile info is present the dialog
     * stays open, and getConfirmStep's callbacks dismiss it, so one spinner covers both requests.
     */
    private void getMineInfo(Map<String, Object> map) {
        String url = Contants.BASE_URL + "sign_technology/getMine";
        getHttp().post(url, map, new SpotsCallBack<MineMsgBean>(getActivity(),"msg") {
            @Override
            public void onSuccess(Response response, MineMsgBean mineMsgBean) {
                if (mineMsgBean != null) {
                    // A code of zero or more counts as success. A negative code shows the server's
                    // msg instead.
                    if (mineMsgBean.getCode()>=0) {
                        MineBean mineBean = mineMsgBean.getData();
                        if(mineBean != null){
                            mineInfoBean = mineBean.getInfos();
                            // The badge shows the unread count, so a count of 3 shows "3", and
                            // zero or less hides it. getConfirmStep's reply later reads this
                            // visibility.
                            if(mineBean.getMsgCount() > 0){
                                text_message_num.setVisibility(View.VISIBLE);
                                text_message_num.setText(""+mineBean.getMsgCount());
                            }else{
                                text_message_num.setVisibility(View.GONE);
                            }
                            // The banner is set up before mineInfoBean is checked, so it still
                            // appears when the reply carries no profile info.
                            initBanner(mineBean.getMyBanner());
                            if(mineInfoBean != null){
                                // This only starts the second request. Its reply sets the
                                // certificate row and may override the red point set further down.
                                getConfirmStep();
                                String avatar = mineInfoBean.getAvatar();
                                RequestOptions options = new RequestOptions().placeholder(R.drawable.image_head_man);
                                // An avatar containing "http" is loaded as it is. Anything else is
                                // treated as a path and prefixed with BASE_IMAGE, so "a/b.png"
                                // becomes BASE_IMAGE + "a/b.png". The placeholder shows until the
                                // image loads.
                                if(!TextUtils.isEmpty(avatar) && avatar.contains("http")){
                                    Glide.with(BaseApplication.getInstance()).
                                            load(avatar)
                                            .apply(options)
                                            .into(image_head);
                                }else{
                                    Glide.with(BaseApplication.getInstance()).
                                            load(Contants.BASE_IMAGE + avatar)
                                            .apply(options)
                                            .into(image_head);
                                }
                                text_name.setText(mineInfoBean.getNickName());
                                //设置副标题
                                if(!TextUtils.isEmpty(mineInfoBean.getCallNum())){
                                    text_call_number.setText(mineInfoBean.getCallNum());
                                }
                                if(!TextUtils.isEmpty(mineInfoBean.getSuccNum())){
                                    text_connect_number.setText(mineInfoBean.getSuccNum());
                                }
                                if(!TextUtils.isEmpty(mineInfoBean.getTransNum())){
                                    text_translation_number.setText(mineInfoBean.getTransNum());
                                }
                                // The red point is on when there are unread messages or the
                                // real-name flag is anything other than "1".
                                if(mineBean.getMsgCount() > 0 || !("1".equals(mineInfoBean.getRealAthenNameSign()))){
                                    NormalMainActivity.showRedPoint(true);
                                }else{
                                    NormalMainActivity.showRedPoint(false);
                                }
                                // Copies the fresh name, avatar and real-name flag into the
                                // current user and passes it to putUser together with its session
                                // token.
                                if(user != null){
                                    user.setNickName(mineInfoBean.getNickName());
                                    user.setAvatar(mineInfoBean.getAvatar());
                                    user.setCertificationRelSign(mineInfoBean.getRealAthenNameSign());
                                    BaseApplication.getInstance().putUser(user,user.getSessionToken());
                                }
                            }else{
                                dialogUtil.dialogLoading.dismiss();
                            }
                        }else{
                            dialogUtil.dialogLoading.dismiss();
                        }
                    }else {
                        showToast(mineMsgBean.getMsg());
                        dialogUtil.dialogLoading.dismiss();
                    }
                }else {
                    dialogUtil.dialogLoading.dismiss();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Each failure callback lets SpotsCallBack handle the failure first, then closes
                // the loading dialog.
                super.onFailure(request, e);
                dialogUtil.dialogLoading.dismiss();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                dialogUtil.dialogLoading.dismiss();
            }

            @Override
            public void onServerError(Response response, int errorCode, String msg) {
                super.onServerError(response, errorCode, msg);
                dialogUtil.dialogLoading.dismiss();
            }
        });
    }
    /**
     * Reads user.getUserName() without a null check. Its only caller runs from the getMine reply
     * that refData started after it found a user.
     */
    private void getConfirmStep(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userName", user.getUserName());
        getHttp().post(Contants.BASE_URL + "sign_technology/v2/confirmStepBefore", map, new SpotsCallBack<ConfirmStepMsgBean>(getActivity(),"msg") {
            @Override
            public void onSuccess(Response response, ConfirmStepMsgBean confirmStepMsgBean) {
                // Dismisses before checking the reply, so the dialog closes even when the reply is
                // null or its code is negative.
                dialogUtil.dialogLoading.dismiss();
                if (confirmStepMsgBean != null) {

                    if (confirmStepMsgBean.getCode()>=0) {
                        confirmStepBean = confirmStepMsgBean.getData();
                        if(confirmStepBean != null){
                            // Data counts as incomplete unless the flag is "1" or the step is 5,
                            // the same test lin_certificates uses to pick the status screen.
                            // Incomplete data shows the orange prompt and turns the red point on.
                            if(!"1".equals(confirmStepBean.getRealAthenNameSign()) && 5 != confirmStepBean.getStep()){
                                text_certificates.setText("未完善资料");
                                text_certificates.setTextColor(getResources().getColor(R.color.color_ff6826));
                                certificates_image_left.setImageDrawable(getResources().getDrawable(R.drawable.mine_certification_normal));
                                certificates_image_right.setImageDrawable(getResources().getDrawable(R.drawable.mine_icon_into1));
                                NormalMainActivity.showRedPoint(true);
                            }else{
                                text_certificates.setText("已完善资料");
                                text_certificates.setTextColor(getResources().getColor(R.color.color_808080));
                                certificates_image_left.setImageDrawable(getResources().getDrawable(R.drawable.mine_certification_checked));
                                certificates_image_right.setImageDrawable(getResources().getDrawable(R.drawable.mine_icon_into));
                                // When the data is complete, the red point follows only the
                                // message badge that the getMine reply set.
                                NormalMainActivity.showRedPoint(text_message_num.getVisibility() == View.VISIBLE);  // unread messages
                            }
                        }
                    }else {
                        // A negative code shows the server message, and the certificate row keeps
                        // its previous look.
                        ToastUtils.show(getActivity(), confirmStepMsgBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                dialogUtil.dialogLoading.dismiss();

            }

            @Override
            public void onError(Response response,int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                dialogUtil.dialogLoading.dismiss();
            }

            @Override
            public void onServerError(Response response, int errorCode, String msg) {
                super.onServerError(response, errorCode, msg);
                dialogUtil.dialogLoading.dismiss();
            }
        });
    }
}
