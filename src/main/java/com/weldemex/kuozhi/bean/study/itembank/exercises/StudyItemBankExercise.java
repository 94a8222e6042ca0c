package com.weldemex.kuozhi.bean.study.itembank.exercises;

/**
 * Item bank exercise the user is studying.
 */
public class StudyItemBankExercise {
}
