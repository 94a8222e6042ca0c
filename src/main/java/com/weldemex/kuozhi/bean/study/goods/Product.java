package com.weldemex.kuozhi.bean.study.goods;

/**
 * The product a goods item sells. Not read here.
 */
public class Product {
}
