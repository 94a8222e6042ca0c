package com.weldemex.kuozhi.bean.study.goods;

/**
 * Extra components of a goods item. Attached to GoodsPreview but not read here.
 */
public class GoodsComponent {
}
