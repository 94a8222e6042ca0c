package com.weldemex.kuozhi.ui.study.review;

/**
 * 评价页的 Intent 参数名：启动 CreateReviewActivity 时用它们带上评价对象的 id 和类型（ReviewType 的值）
 */
public class ReviewActivity {
    public static final String EXTRA_TARGET_ID = "target_id";
    public static final String EXTRA_TARGET_TYPE = "target_type";
}
