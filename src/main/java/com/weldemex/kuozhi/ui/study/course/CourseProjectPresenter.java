/*
 * Drives the course learning screen through the View interface. subscribe() loads the course and
 * its task tree together and, in parallel, the learner's membership. Each action method then sends
 * one service request and reports the result back as view calls or toasts. The loaded
 * CourseProject is cached for getCourseProject() and for resolving the goods id used by favorites,
 * so both give their full answer only after the first load has emitted. Most requests pass the
 * app-wide token, and every one subscribes through a BaseSubscriber given the subscription set
 * inherited from the base presenter.
 */
package com.weldemex.kuozhi.ui.study.course;

import com.weldemex.kuozhi.bean.Member;
import com.weldemex.kuozhi.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.bean.study.course.CourseNote;
import com.weldemex.kuozhi.bean.study.course.CourseNoteItem;
import com.weldemex.kuozhi.bean.study.course.CourseProject;
import com.weldemex.kuozhi.bean.study.review.Review;
import com.weldemex.kuozhi.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Loads the course project with its task tree and the learner's membership, and runs the
 * screen's course actions (favorite, join, leave, review, notes, questions, play and finish).
 */
public class CourseProjectPresenter extends BaseRecyclePresenter<CourseProjectContract.View>
        implements CourseProjectContract.Presenter {
    /**
     * Both services are created here rather than passed in, so each presenter holds its own
     * instances.
     */
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final CourseProjectContract.View mView;
    private final int mCourseId;
    /**
     * Kept as given; getGoodsId() prefers it over the course's goods id whenever it is above zero.
     */
    private final int mGoodsId;
    /**
     * Null until the zipped load in subscribe() emits; it is set inside the combine function,
     * before the view is told.
     */
    private CourseProject mCourseProject;

    /**
     * goodsId is the goods the course was opened from, 0 when unknown; favorites then use the
     * course's own goods id.
     */
    CourseProjectPresenter(CourseProjectContract.View view, int courseId, int goodsId) {
        mView = view;
        mCourseId = courseId;
        mGoodsId = goodsId;
    }

    @Override
    public void subscribe() {
        // Hidden again by the subscriber's onFinish once the zipped request ends.
        mView.showLoadView(true);
        // zip emits only when both the course and its "tree" item list have arrived. If either
        // fails, the combine function never runs and onError shows a toast and closes the screen,
        // because nothing can be shown without the course.
        Observable.zip(mCourseService.getCourse(mCourseId, WeldemexApp.app.token),
                mTaskService.getCourseItemWithLessons(mCourseId, "tree", WeldemexApp.app.token),
                (project, items) -> {
                    mCourseProject = project;
                    // The task to go on with is picked from the same tree the view receives, so it
                    // is always one of the listed tasks.
                    mView.showCourseProject(project, items, findFirstTask(items));
                    return project;
                })
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("未知错误！");
                        mView.close();
                    }

                    @Override
                    public void onFinish() {
                        mView.showLoadView(false);
                    }
                });
        // A learner who is not a member gets an error here and sees the join bar.
        mCourseService.getMyCourseMember(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onNext(Member member) {
                        // A null member counts as not joined as well.
                        mView.showJoined(member != null);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showJoined(false);
                    }
                });
    }

    /**
     * The first task of the tree, depth first, is where learning goes on.
     */
    private CourseTaskBean findFirstTask(List<CourseItemBean> items) {
        // Null children end the recursion at every leaf item.
        if (items == null) {
            return null;
        }
        // An item's own tasks are checked before its children, in list order. For [A(no tasks,
        // children [B(tasks t1, t2)]), C(tasks t3)] the result is t1, found through A's children
        // before C is reached. An empty tasks list is treated like a null one.
        for (CourseItemBean item : items) {
            if (item.tasks != null && !item.tasks.isEmpty()) {
                return item.tasks.get(0);
            }
            CourseTaskBean task = findFirstTask(item.children);
            if (task != null) {
                return task;
            }
        }
        // No task anywhere in the tree gives null, so the view is told there is nothing to
        // continue.
        return null;
    }

    @Override
    public CourseProject getCourseProject() {
        return mCourseProject;
    }

    private int getGoodsId() {
        // Example: opened with goods id 7 gives 7. Opened with 0 and the course's goodsId "12"
        // gives 12. Opened with 0 before the course has loaded, or with no goods id on the course,
        // gives 0. A negative passed-in id also falls through to the course's id.
        if (mGoodsId > 0 || mCourseProject == null || mCourseProject.goodsId == null) {
            return mGoodsId;
        }
        return Integer.parseInt(mCourseProject.goodsId);
    }

    @Override
    public void favorite(boolean add) {
        // The same goods id is used for adding and removing, resolved at call time, so a tap
        // before the course loads uses the passed-in id.
        Observable<?> request = add
                ? mCourseService.createFavorite("goods", getGoodsId(), WeldemexApp.app.token)
                : mCourseService.deleteFavorite(getGoodsId(), WeldemexApp.app.token);
        request.subscribe(new BaseSubscriber<Object>(mSubscriptions) {
            @Override
            public void onNext(Object o) {
                // The favorite state shown changes only after the server accepts; a failure leaves
                // it as it was and only toasts.
                mView.showFavorite(add);
                mView.showToast(add ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.showToast(add ? "收藏失败" : "取消收藏失败");
            }
        });
    }

    @Override
    public void join() {
        mCourseService.joinFreeOrVipCourse(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onNext(Member member) {
                        mView.showJoined(true);
                        mView.showToast("加入成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Shows the server's message when there is one, else a generic failure
                        // text.
                        mView.showToast(error.message != null ? error.message : "加入失败");
                    }
                });
    }

    @Override
    public void leave() {
        mCourseService.leaveCourse(mCourseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean success) {
                        // The screen closes only on an explicit true; false and errors both keep
                        // the learner here with a failure toast.
                        if (success) {
                            mView.showToast("退出成功");
                            mView.close();
                        } else {
                            mView.showToast("退出失败");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("退出失败");
                    }
                });
    }

    @Override
    public void createReview(int rating, String content) {
        // Rating and content are passed through unchecked; only a toast reports the outcome and
        // nothing is refreshed.
        mCourseService.createReview(mCourseId, WeldemexApp.app.token, rating, content)
                .subscribe(new BaseSubscriber<Review>(mSubscriptions) {
                    @Override
                    public void onNext(Review review) {
                        mView.showToast("评价成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("评价失败");
                    }
                });
    }

    @Override
    public void getQuestionMarkers(CourseTaskBean task) {
        mCourseService.getQuestionMarker(task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> markers) {
                        // Each marker contributes its stem, in server order; an empty reply gives
                        // an empty list.
                        List<String> texts = new ArrayList<>();
                        for (QuestionMarker marker : markers) {
                            texts.add(marker.stem);
                        }
                        mView.showTextList(texts);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // An error is shown the same way as having no questions.
                        mView.showTextList(new ArrayList<>());
                    }
                });
    }

    @Override
    public void getReviews() {
        // Only this single request with arguments 0 and 10 is made; no further pages are loaded,
        // and the panel shows only each review's content.
        mCourseService.getCourseReviews(mCourseId, 0, 10)
                .subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<Review> reviews) {
                        List<String> texts = new ArrayList<>();
                        for (Review review : reviews.data) {
                            texts.add(review.content);
                        }
                        mView.showTextList(texts);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showTextList(new ArrayList<>());
                    }
                });
    }

    @Override
    public void getNote(CourseTaskBean task) {
        // A task without a saved note answers with an error; the editor then starts empty.
        Observable.zip(mCourseService.getSavedNote(mCourseId, task.id).onErrorReturn(e -> new CourseNote()),
                mCourseService.getNoteList(mCourseId),
                (note, items) -> {
                    // Each shared note becomes "nickname：content" with a full-width colon, in list
                    // order.
                    List<String> notes = new ArrayList<>();
                    for (CourseNoteItem item : items) {
                        notes.add(item.getNikename() + "：" + item.getContent());
                    }
                    mView.showNote(note.getContent(), notes);
                    return note;
                })
                .subscribe(new BaseSubscriber<CourseNote>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Because the saved-note error is replaced above, only a failure of the
                        // note list reaches this toast.
                        mView.showToast("获取笔记失败");
                    }
                });
    }

    @Override
    public void saveNote(CourseTaskBean task, String content, boolean share) {
        // A shared note (status 1) shows in the course's note list.
        mCourseService.saveNote(mCourseId, task.id, content, "save", share ? 1 : 0)
                .subscribe(new BaseSubscriber<Object>(mSubscriptions) {
                    @Override
                    public void onNext(Object o) {
                        // Only a toast follows; the note list is not reloaded after saving.
                        mView.showToast("保存成功");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("保存失败");
                    }
                });
    }

    @Override
    public void playTask(CourseTaskBean task) {
        mCourseService.getTaskResource(mCourseId, task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CloudTaskResourceBean>(mSubscriptions) {
                    @Override
                    public void onNext(CloudTaskResourceBean resource) {
                        // The task is handed back with its resource, so the view knows which task
                        // the media belongs to.
                        mView.playMedia(task, resource);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast("获取播放资源失败");
                    }
                });
    }

    @Override
    public void finishTask(CourseTaskBean task) {
        mTaskService.setCourseTaskFinish(mCourseId, task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<TaskEvent>(mSubscriptions) {
                    @Override
                    public void onNext(TaskEvent event) {
                        // The server's TaskEvent goes to the view along with the task it concerns;
                        // nothing is reloaded here.
                        mView.onTaskFinished(task, event);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showToast(error.message);
                    }
                });
    }
}
