/*
 * Item-bank tab of my study. The base fragment shows an ItemBankAdapter list, and getListData
 * requests the user's item-bank exercises. Tapping a row opens ItemBankExerciseStudyActivity with
 * that exercise's id. The nested adapter reuses the course row layout: it fills the title and
 * cover and hides the row's menu icon.
 */
package com.weldemex.kuozhi.ui.study;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;

import utils.GlideApp;

/**
 * 我的学习-题库
 */
public class StudyItemBankExercisesListFragment extends BaseStudyTypeListFragment<StudyItemBankExercisesListFragment.ItemBankAdapter> {

    /**
     * @param isMine 我的学习页（MineStudyActivity）里打开时为 true
     */
    public StudyItemBankExercisesListFragment(boolean isMine) {
    }

    @Override
    protected ItemBankAdapter createAdapter() {
        return new ItemBankAdapter();
    }

    @Override
    protected void getListData() {
        findMyStudyItemBankExercises();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This uses getActivity rather than mContext, so the fragment must be attached to an
        // activity when a row is tapped.
        ItemBankExerciseStudyActivity.launch(getActivity(), mAdapter.getItem(position).id);
    }

    /**
     * 封面和题库名
     */
    static class ItemBankAdapter extends BaseQuickAdapter<StudyItemBankExercise, BaseViewHolder> implements LoadMoreModule {

        /**
         * Shares the item_study_course layout with the course and classroom adapters.
         */
        ItemBankAdapter() {
            super(R.layout.item_study_course);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, StudyItemBankExercise item) {
            holder.setText(R.id.tv_title, item.title);
            // 题库没有退出或分享菜单（菜单只认课程和班级）
            holder.setGone(R.id.ivMenu, true);
            // When there is no cover, the model is null, and Glide shows whatever fallback the
            // course image options define.
            GlideApp.with(getContext())
                    .load(item.cover != null ? item.cover.middle : null)
                    .apply(Constants.IMAGE_COURSE_OPTION)
                    .into((ImageView) holder.getView(R.id.iv_cover));
        }
    }
}
