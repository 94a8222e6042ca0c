/*
 * Shows a user's profile page for the userId passed in the launching intent. The profile request
 * comes first, and only its success starts the requests for the taught courses and classrooms, so
 * the lists never load without a profile. A single RecyclerView swaps between two adapters when
 * the tab labels are tapped. The follow buttons change the local UserInfo copy and redraw the
 * header without fetching it again. The click handler ignores every tap until mUserInfo is set. A
 * report dialog gathers the chosen reason indices in a shared set.
 */
package com.weldemex.kuozhi.ui.user.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.classroom.TeachingClassroom;
import com.weldemex.kuozhi.bean.study.course.TeachingCourse;
import com.weldemex.kuozhi.bean.user.UserInfo;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.study.favorite.service.FavoriteServiceImpl;
import com.weldemex.kuozhi.module.study.favorite.service.IFavoriteService;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.module.user.service.IUserService;
import com.weldemex.kuozhi.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.ui.study.goods.GoodsActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.ui.widget.ESImageGetter;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.http.BaseSubscriber;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import top.rentelio.libshare.ShareData;

import utils.DeviceUtils;
import utils.GlideApp;
import utils.ToastUtils;

public class UserInfoActivity extends BaseActivity {
    /**
     * Tab codes stored in type and handed to UserAllCourseActivity, so the full list opens on
     * whichever tab is selected here.
     */
    public static final int COURSE_TYPE = 0;
    public static final int CLASSROOM_TYPE = 1;
    /**
     * Role strings compared against the entries of getRoles(). The result picks the tab labels and
     * is also passed on when the user views all courses.
     */
    public static final String ROLE_USER = "ROLE_USER";
    public static final String ROLE_TEACHER = "ROLE_TEACHER";

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_spread)
    TextView tvSpread;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_teaching_courses)
    TextView tvTeachingCourses;
    @BindView(R.id.tv_teaching_classroom)
    TextView tvTeachingClassroom;
    @BindView(R.id.rv_courses)
    RecyclerView rvCourses;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.toolBarView)
    FrameLayout toolBarView;
    @BindView(R.id.tv_no_course)
    TextView tvNoCourse;
    @BindView(R.id.ll_send_message)
    LinearLayout llSendMessage;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    /**
     * True while the introduction is expanded. The one-time layout check reads it, so the text is
     * not cut back to five lines when the user has already expanded it.
     */
    private boolean mIsSpread;
    /**
     * Read from the "userId" extra in initView. It falls back to 0 when the extra is missing.
     */
    private int userId;
    private int type = COURSE_TYPE;
    /**
     * Null until setTeacherInfo runs. That method runs in the same callback that sets mUserInfo,
     * so it is set before onClick can use it.
     */
    private String role;
    private UserInfoCourseAdapter mCourseAdapter;
    /**
     * Both adapters fill on their own; the RecyclerView shows only the one for the selected tab.
     */
    private UserInfoCourseAdapter mClassroomAdapter;
    /**
     * Null until the first profile response arrives. onClick checks it, and the follow callbacks
     * change it in place.
     */
    private UserInfo mUserInfo;
    private IUserService mUserService = new UserServiceImpl();
    private IFavoriteService mFavoriteService = new FavoriteServiceImpl();

    /**
     * The extra key "userId" has to match the key initView reads back.
     */
    public static void launch(Activity activity, int userId) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initStatusBar() {
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getStatusColor() {
        return R.color.transparent;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar("");
        userId = getIntent().getIntExtra("userId", 0);
        // When the profile is the signed-in user's own, the follow and message buttons are hidden.
        if (UserHelper.getUserId() == userId) {
            llFollow.setVisibility(View.GONE);
            llSendMessage.setVisibility(View.GONE);
        }
        // initStatusBar makes the status bar transparent and turns off fitsSystemWindows. The
        // toolbar is therefore pushed down by the status bar height so that it does not sit under
        // the bar.
        toolBarView.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0);
        rvCourses.setLayoutManager(new LinearLayoutManager(this));
        mCourseAdapter = new UserInfoCourseAdapter(this);
        mClassroomAdapter = new UserInfoCourseAdapter(this);
        // The course adapter is attached first. The tab clicks swap in the other one later.
        rvCourses.setAdapter(mCourseAdapter);
        // The instanceof check skips any item that is not a TeachingCourse. A matching item opens
        // its goods page by goodsId.
        mCourseAdapter.setOnItemClickListener((view, position) -> {
            Object item = mCourseAdapter.getItem(position);
            if (item instanceof TeachingCourse) {
                TeachingCourse course = (TeachingCourse) item;
                GoodsActivity.launch(getContext(), course.getGoodsId(), 0);
            }
        });
        mClassroomAdapter.setOnItemClickListener((view, position) -> {
            Object item = mClassroomAdapter.getItem(position);
            if (item instanceof TeachingClassroom) {
                TeachingClassroom classroom = (TeachingClassroom) item;
                GoodsActivity.launch(getContext(), classroom.getGoodsId(), 0);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getTeacherInfo();
    }

    /**
     * On success the profile is stored and drawn, then the two list requests start. On failure a
     * toast is shown and the activity closes, because there is nothing to show.
     */
    private void getTeacherInfo() {
        mUserService.getTeacherInfo("userinfo", userId)
                .subscribe(new BaseSubscriber<UserInfo>(mSubscriptions) {
                    @Override
                    public void onNext(UserInfo info) {
                        super.onNext(info);
                        mUserInfo = info;
                        setTeacherInfo();
                        getTeachingCourses();
                        getTeachingClassroom();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        ToastUtils.showShort("加载失败，请稍后重试");
                        finish();
                    }
                });
    }

    private void getTeachingCourses() {
        // The 5 passed here matches the threshold of 5 in the tab handlers. If a full five items
        // come back, the load-more link appears.
        mUserService.getTeachingCourses("course", userId, 0 , 5)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingCourse>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<TeachingCourse> result) {
                        super.onNext(result);
                        mCourseAdapter.addData(result.data);
                        // Clicking the course tab in code re-attaches the course adapter and
                        // recomputes the empty-text and load-more visibility from the newly added
                        // items. It also switches back to the course tab.
                        tvTeachingCourses.performClick();
                        // Only the course request hides the loading indicator, whether it succeeds
                        // or fails. The classroom result never touches it.
                        llLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        llLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void getTeachingClassroom() {
        mUserService.getTeachingClassroom("classroom", userId, 0, 5)
                .subscribe(new BaseSubscriber<DataPageResult<TeachingClassroom>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<TeachingClassroom> result) {
                        super.onNext(result);
                        // Items are added without updating any visibility. The classroom
                        // empty-text and load-more state is worked out only when its tab is
                        // tapped.
                        mClassroomAdapter.addData(result.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                    }
                });
    }

    private void setTeacherInfo() {
        if (mUserInfo != null) {
            ivShare.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(mUserInfo.getLargeAvatar().replace("public://", WeldemexApp.app.host + "/files/"))
                    .apply(Constants.IMAGE_AVATAR_OPTION)
                    .into(ivAvatar);
            // All four views are keyed on isIsFollowed, so a single redraw switches the button
            // between the followed and not-followed looks.
            ivFollow.setVisibility(mUserInfo.isIsFollowed() ? View.GONE : View.VISIBLE);
            tvFollow.setText(mUserInfo.isIsFollowed() ? "已关注" : "关注");
            tvFollow.setTextColor(mUserInfo.isIsFollowed() ? getResources().getColor(R.color.green_1) : Color.WHITE);
            llFollow.setBackgroundResource(mUserInfo.isIsFollowed() ? R.drawable.shape_user_followed_bg : R.drawable.shape_teach_course_publish_bg);
            tvName.setText(mUserInfo.getNickname());
            tvCompany.setText(mUserInfo.getCompany());
            tvFollowNum.setText(String.valueOf(mUserInfo.getFollowing()));
            // The follower count is clamped at zero. A count of 0 that is decremented to -1 by an
            // unfollow still shows as "0". The following count is not clamped.
            tvFansNum.setText(String.valueOf(Math.max(mUserInfo.getFollower(), 0)));
            tvCourseNum.setText(String.valueOf(mUserInfo.getCoursenum()));
            if (!TextUtils.isEmpty(mUserInfo.getAbout())) {
                // The about text is parsed as HTML. ESImageGetter is supplied as the image getter
                // for embedded images, and no tag handler is given.
                tvIntroduction.setText(Html.fromHtml(mUserInfo.getAbout(), new ESImageGetter(this, tvIntroduction), null));
                // The line count is only known after layout, so the check waits for it and then
                // removes itself to run once. Longer text is cut to five lines, unless the user has
                // expanded it, and the expand toggle appears.
                tvIntroduction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (tvIntroduction.getLineCount() > 5 && !mIsSpread) {
                            tvIntroduction.setMaxLines(5);
                            tvSpread.setVisibility(View.VISIBLE);
                        }
                        tvIntroduction.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // share also sends this placeholder text, because it reads whatever tvIntroduction
                // shows.
                tvIntroduction.setText("暂无简介");
            }
            // 检测是否为老师
            List<String> roles = mUserInfo.getRoles();
            role = ROLE_USER;
            for (String s : roles) {
                if (s.equals(ROLE_TEACHER)) {
                    role = ROLE_TEACHER;
                    break;
                }
            }
            // The same two tabs are labelled as taught courses for teachers and as courses being
            // studied for everyone else.
            tvTeachingCourses.setText(role.equals(ROLE_TEACHER) ? "在教课程" : "在学课程");
            tvTeachingClassroom.setText(role.equals(ROLE_TEACHER) ? "在教训练营" : "在学训练营");
        }
    }

    /**
     * On success the flag is set and the follower count goes up by one locally. The whole header
     * is then redrawn, which also loads the avatar again. On failure the local state stays as it
     * was.
     */
    private void followUser() {
        mFavoriteService.followUser(userId)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        super.onNext(object);
                        mUserInfo.setIsFollowed(true);
                        mUserInfo.setFollower(mUserInfo.getFollower() + 1);
                        setTeacherInfo();
                        ToastUtils.showShort("关注成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        ToastUtils.showShort("关注失败，请稍后重试");
                    }
                });
    }

    /**
     * This mirrors followUser with a decrement. The displayed value is clamped at zero by
     * setTeacherInfo.
     */
    private void cancelFollowUser() {
        mFavoriteService.cancelFollowUser(userId)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject object) {
                        super.onNext(object);
                        mUserInfo.setIsFollowed(false);
                        mUserInfo.setFollower(mUserInfo.getFollower() - 1);
                        setTeacherInfo();
                        ToastUtils.showShort("取消关注成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        ToastUtils.showShort("取消关注失败，请稍后重试");
                    }
                });
    }

    /**
     * Builds the share payload and hands it to TeacherMenuActivity together with the user id to
     * report. Any exception while building it is only printed, so a failure here leaves the page
     * open.
     */
    private void share() {
        try {
            Intent intent = new Intent(this, TeacherMenuActivity.class);
            ShareData data = new ShareData();
            data.title = mUserInfo.getNickname() + "的个人主页";
            data.text = tvIntroduction.getText().toString();
            data.imageUrl = mUserInfo.getLargeAvatar().replace("public://", WeldemexApp.app.host + "/files/");
            // For example, id 12 gives host + "/user/12/about".
            data.url = WeldemexApp.app.host + "/user/" + mUserInfo.getId() + "/about";
            intent.putExtra("ShareData", data);
            intent.putExtra("ReportUserId", mUserInfo.getId());
            startActivity(intent);
            overridePendingTransition(R.anim.down_to_up, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the selected tab, the user id and the detected role, so the full list matches the tab
     * shown here.
     */
    private void viewAllCourse() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("userId", userId);
        bundle.putString("role", role);
        ActivityUtils.startActivity(bundle, UserAllCourseActivity.class);
    }

    private void openChat() {
        // The chat screen opens as a plugin by name. getId() is a string here and is parsed to an
        // int for "from_id".
        CoreEngine.create(getBaseContext()).runNormalPlugin("ImChatActivity", getContext(), intent -> {
            intent.putExtra("from_name", mUserInfo.getNickname());
            intent.putExtra("from_id", Integer.parseInt(mUserInfo.getId()));
            intent.putExtra("head_image_url", mUserInfo.getLargeAvatar().replace("public://", WeldemexApp.app.host + "/files/"));
        });
    }

    @OnClick({R.id.ll_follow, R.id.tv_view_all, R.id.tv_spread, R.id.tv_teaching_courses, R.id.tv_teaching_classroom, R.id.iv_share, R.id.tv_load_more, R.id.ll_send_message})
    public void onClick(View view) {
        // Every action needs the profile, so taps before it has loaded do nothing.
        if (mUserInfo == null) return;
        switch (view.getId()) {
            case R.id.ll_follow: {
                // Unfollowing goes straight to the request. Only following checks the login first
                // and sends a guest to log in.
                if (mUserInfo.isIsFollowed()) {
                    cancelFollowUser();
                } else {
                    if (UserHelper.isLogin()) {
                        followUser();
                    } else {
                        LoginActivity.startLogin(this);
                    }
                }
                break;
            }
            // Both the view-all link and the load-more link open the same full list.
            case R.id.tv_view_all:
            case R.id.tv_load_more: {
                viewAllCourse();
                break;
            }
            case R.id.tv_spread: {
                // The max lines are set before the flag is flipped. The branch therefore reads the
                // old state: a collapsed introduction expands with no line limit, and an expanded
                // one goes back to five lines.
                if (!mIsSpread) {
                    tvIntroduction.setMaxLines(Integer.MAX_VALUE);
                    tvSpread.setText("收起");
                } else {
                    tvIntroduction.setMaxLines(5);
                    tvSpread.setText("展开");
                }
                mIsSpread = !mIsSpread;
                break;
            }
            case R.id.tv_teaching_courses: {
                // The chosen tab is stored for viewAllCourse. The selected label turns green and
                // the other turns grey.
                type = COURSE_TYPE;
                tvTeachingCourses.setTextColor(Color.parseColor("#FF099754"));
                tvTeachingClassroom.setTextColor(Color.parseColor("#FF8D8D8D"));
                rvCourses.setAdapter(mCourseAdapter);
                // With 0 items only the empty text shows. With 3 items the list shows without load
                // more. With 5 or more, load more appears as well.
                rvCourses.setVisibility(mCourseAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                tvNoCourse.setVisibility(mCourseAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                tvLoadMore.setVisibility(mCourseAdapter.getItemCount() >= 5 ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.tv_teaching_classroom: {
                // Mirrors the course tab for the classroom adapter, with the label colours
                // swapped.
                type = CLASSROOM_TYPE;
                tvTeachingCourses.setTextColor(Color.parseColor("#FF8D8D8D"));
                tvTeachingClassroom.setTextColor(Color.parseColor("#FF099754"));
                rvCourses.setAdapter(mClassroomAdapter);
                rvCourses.setVisibility(mClassroomAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
                tvNoCourse.setVisibility(mClassroomAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                tvLoadMore.setVisibility(mClassroomAdapter.getItemCount() >= 5 ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.iv_share: {
                share();
                break;
            }
            case R.id.ll_send_message: {
                if (UserHelper.isLogin()) {
                    openChat();
                } else {
                    LoginActivity.startLogin(this);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 1 with result 1003, both adapters are cleared before the profile is
        // reloaded. The reload adds the lists again, and addData appends, so skipping the clear
        // would show every item twice.
        if (requestCode == 1 && resultCode == 1003) {
            mCourseAdapter.clear();
            mClassroomAdapter.clear();
            getTeacherInfo();
        }
    }

    /**
     * Opens a multi-choice dialog of report reasons. The set is cleared and the checked array
     * starts all false, so each opening begins with nothing selected.
     */
    protected void showComplainDlg() {
        Log.e(TAG, "onClick: 举报");
        mComplains.clear();
        final String[] items = {"盗版/侵权", "敲诈/不实信息/谣言", "暴力/色情/人身攻击", "广告/诱导关注分享", "其它"};
        boolean[] checkedItems = {false, false, false, false, false};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择举报理由");
        builder.setMultiChoiceItems(items, checkedItems,
                (dialog, which, isChecked) -> {
                    if (isChecked) {
                        // The set holds item indices, so checking the same item twice keeps a
                        // single entry. remove takes the boxed index as a value, not a position.
                        mComplains.add(which);
                    } else {
                        mComplains.remove(which);
                    }
                });
        builder.setPositiveButton("确定", (dialog, which) -> {
            // With nothing selected, a toast asks for at least one reason and nothing else
            // happens.
            if (mComplains.isEmpty()) {
                Toast.makeText(this, "请至少选择一项举报内容", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The chosen indices are sorted and mapped to their labels in dialog order before
                // the confirmation toast is shown.
                Observable.fromIterable(mComplains)
                        .sorted()
                        .map(index -> items[index])
                        .toList()
                        .subscribe(list -> {
                            StringUtils.join(list, "\r\n");
                            Toast.makeText(this, "举报信息已提交审核！", Toast.LENGTH_SHORT).show();
                        });
            }
        });
        builder.show();
    }

    /**
     * An instance field, so showComplainDlg can use it even though it is declared below that
     * method.
     */
    private final HashSet<Integer> mComplains = new HashSet<>();

}
