package com.weldemex.kuozhi.bean.study.itembank.exercises;

/**
 * Item bank exercise shown in a discover module.
 */
public class ItemBankExercisesProject {
    public String title;
}
