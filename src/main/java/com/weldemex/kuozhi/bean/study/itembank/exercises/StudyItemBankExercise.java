package com.weldemex.kuozhi.bean.study.itembank.exercises;

import com.weldemex.kuozhi.bean.Cover;

/**
 * Item bank exercise the user is studying.
 */
public class StudyItemBankExercise {
    public int id;
    public String title;
    public Cover cover;
}
