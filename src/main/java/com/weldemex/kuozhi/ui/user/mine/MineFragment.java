/*
 * Builds the "Mine" tab from the stored login state every time it resumes. Without a user it shows
 * the login entry and the default avatar. With one it first shows the saved profile, then
 * refreshes the profile, the counts and the recent study list through three separate requests,
 * each updating only its own views, so they may finish in any order. onClick handles entries open
 * to everyone first, then checks login through UserHelper.isLoginOrTarget before opening the
 * remaining screens through start, which may add a type extra.
 */
package com.weldemex.kuozhi.ui.user.mine;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.user.MineRecentStudyBean;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.ui.certificate.MyCertificateActivity;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.study.courseset.favorite.MyCollectActivity;
import com.weldemex.kuozhi.ui.study.review.MineReviewActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.user.mine.order.MyOrderActivity;
import com.weldemex.kuozhi.util.RouterHelper;
import com.weldemex.kuozhi.util.ShareHelper;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

/**
 * 首页"我的"页签：未登录时显示登录入口；登录后显示头像、昵称、会员、关注/收藏/动态数和最近学习，
 * 教师另有我的教学。各项点击打开对应页面，视图由 MineFragment_ViewBinding 绑定
 */
public class MineFragment extends BaseFragment {

    RoundedImageView ivAvatar;
    TextView tvUsername;
    ImageView ivVipIcon;
    TextView tvVipInfo;
    LinearLayout llVipInfo;
    LinearLayout llUserInfo;
    TextView tvNotLogin;
    FrameLayout flHeader;
    LinearLayout llMyTeach;
    TextView tvFollowNum;
    TextView tvCollectionNum;
    TextView tvDynamicNum;
    RecyclerView rvRecentStudyList;
    LinearLayout llRecentStudy;
    ImageView ivDynamicUnread;

    private final IUserService mUserService = new UserServiceImpl();
    private final IFavoriteService mFavoriteService = new FavoriteServiceImpl();
    /**
     * The backing list handed to the adapter in initView; onResume refills this same instance and
     * then notifies, so replacing it with a new list would leave the adapter showing the old one.
     */
    private final List<MineRecentStudyBean> mRecentStudyList = new ArrayList<>();
    private MineRecentStudyAdapter mAdapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The recent study list scrolls horizontally.
        rvRecentStudyList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvRecentStudyList.setAdapter(mAdapter = new MineRecentStudyAdapter(mContext, mRecentStudyList));
    }

    /**
     * 每次回到本页（如从登录页、资料页返回）按当前登录用户刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // user is null whenever UserHelper reports no login, and that null drives every visibility
        // choice below.
        User user = UserHelper.isLogin() ? ApiTokenUtils.getUserInfo() : null;
        tvNotLogin.setVisibility(user == null ? View.VISIBLE : View.GONE);
        llUserInfo.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // My Teaching appears only for a logged-in teacher.
        llMyTeach.setVisibility(user != null && user.isTeacher() ? View.VISIBLE : View.GONE);
        // The recent study section stays hidden until its request returns a non-empty list.
        llRecentStudy.setVisibility(View.GONE);
        // Counts are reset to 0 through an empty object, so numbers from an earlier resume or user
        // do not linger while the count request runs.
        showNum(new JsonObject());
        if (user == null) {
            ivAvatar.setImageResource(R.drawable.ic_default_head);
            // When logged out, none of the three requests are sent.
            return;
        }
        // The stored profile is shown at once, before the network refresh below arrives.
        showUser(user);
        // 资料页改过的昵称、头像在学校那边，取回后存下再显示
        mUserService.getLoginUser(WeldemexApp.app.token).subscribe(new BaseSubscriber<User>(mSubscriptions) {
            @Override
            public void onNext(User me) {
                // The fresh profile is stored before display, so later screens and resumes read
                // the updated copy.
                mUserService.saveUserInfo(me);
                showUser(me);
            }
        });
        // 数量接口 Friend?type=num 返回 {"follow":关注数,"favorite":收藏数,"dynamic":动态数}
        mFavoriteService.getFavoriteNum("num").subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
            @Override
            public void onNext(JsonObject num) {
                // The server object replaces the zeros shown earlier; any key it lacks stays at 0.
                showNum(num);
            }
        });
        mUserService.getRecentStudy(0, 10, "task").subscribe(new BaseSubscriber<DataPageResult<MineRecentStudyBean>>(mSubscriptions) {
            @Override
            public void onNext(DataPageResult<MineRecentStudyBean> result) {
                // Clearing before adding means repeated resumes replace the list instead of
                // appending duplicates.
                mRecentStudyList.clear();
                mRecentStudyList.addAll(result.data);
                mAdapter.notifyDataSetChanged();
                // An empty result hides the whole section.
                llRecentStudy.setVisibility(mRecentStudyList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showUser(User user) {
        // The avatar loads through Glide with the shared avatar options.
        GlideApp.with(this).load(user.getAvatar()).apply(Constants.IMAGE_AVATAR_OPTION).into(ivAvatar);
        tvUsername.setText(user.nickname);
        ivVipIcon.setVisibility(user.isVIP() ? View.VISIBLE : View.GONE);
        // A VIP user sees their VIP level's name; others see the prompt to open a membership.
        tvVipInfo.setText(user.isVIP() ? user.vip.name : "开通会员");
    }

    private void showNum(JsonObject num) {
        // Each label is the number, a line break and the caption: {"follow":3} gives "3\n关注",
        // while a missing key gives "0\n关注".
        tvFollowNum.setText(count(num, "follow") + "\n关注");
        tvCollectionNum.setText(count(num, "favorite") + "\n收藏");
        tvDynamicNum.setText(count(num, "dynamic") + "\n动态");
    }

    private static String count(JsonObject num, String key) {
        // getAsString also turns a numeric value into text, so 3 and "3" display the same.
        return num.has(key) ? num.get(key).getAsString() : "0";
    }

    void onClick(View v) {
        // The first switch covers entries that need no login and returns for each of them; every
        // other id falls through to the login check.
        switch (v.getId()) {
            case R.id.tv_not_login:
                LoginActivity.startLogin(getActivity());
                return;
            case R.id.ll_vip_info:
            case R.id.ll_vip_item:
                // 未登录时由 RouterHelper 先去登录
                RouterHelper.getInstance().toVipPage(getActivity(), 0);
                return;
            case R.id.ll_setting_item:
                SettingActivity.launch(mContext);
                return;
            case R.id.ll_share_item:
                // Shares the app's name as title and text, with the school host as the link.
                ShareHelper.builder().init(getActivity())
                        .setTitle(getString(R.string.app_name))
                        .setText(getString(R.string.app_name))
                        .setUrl(WeldemexApp.app.host)
                        .build()
                        .share();
                return;
            case R.id.ll_wallet_item:
            case R.id.ll_question_item:
            case R.id.ll_honor_people_item:
            case R.id.iv_right_robot:
                // 应用里没有这几项的页面
                return;
            default:
                break;
        }
        // 以下各项需要登录，未登录时先去登录
        if (!UserHelper.isLoginOrTarget(getActivity())) {
            // No screen opens here; what happens when logged out is left to UserHelper.
            return;
        }
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_username:
                // -1 opens the screen without a type extra.
                start(MyInfoActivity.class, -1);
                break;
            case R.id.ll_news:
                start(MineNewsActivity.class, -1);
                break;
            case R.id.ll_collection:
                start(MyCollectActivity.class, -1);
                break;
            case R.id.ll_follow:
                start(MineFollowListActivity.class, -1);
                break;
            case R.id.ll_order_item:
                start(MyOrderActivity.class, -1);
                break;
            case R.id.ll_certificate_item:
                start(MyCertificateActivity.class, -1);
                break;
            case R.id.ll_coupon_item:
                start(MineCouponActivity.class, -1);
                break;
            case R.id.ll_course_teach_item:
                // The same teaching screen opens for courses or training camps, depending on the
                // type passed.
                start(MineTeachActivity.class, MineTeachActivity.COURSE_TYPE);
                break;
            case R.id.ll_training_camp_teach_item:
                start(MineTeachActivity.class, MineTeachActivity.CLASSROOM_TYPE);
                break;
            case R.id.ll_note_item:
                start(MineNoteActivity.class, -1);
                break;
            case R.id.ll_course_study_item:
                // The course study, training camp study and question bank entries all open
                // MineStudyActivity, and only the type extra differs.
                start(MineStudyActivity.class, MineStudyActivity.COURSE_TYPE);
                break;
            case R.id.ll_training_camp_study_item:
                start(MineStudyActivity.class, MineStudyActivity.CLASSROOM_TYPE);
                break;
            case R.id.ll_question_bank_item:
                start(MineStudyActivity.class, MineStudyActivity.STUDY_ITEM_BANK_TYPE);
                break;
            case R.id.ll_evaluation_item:
                start(MineReviewActivity.class, -1);
                break;
            default:
                break;
        }
    }

    /**
     * type 不小于 0 时作为 extras 里的 "type" 交给页面
     */
    private void start(Class<?> screen, int type) {
        Intent intent = new Intent(mContext, screen);
        // For example, start(MineStudyActivity.class, MineStudyActivity.COURSE_TYPE) puts that
        // constant under "type", while start(MyOrderActivity.class, -1) adds no extra.
        if (type >= 0) {
            intent.putExtra("type", type);
        }
        startActivity(intent);
    }
}
