package com.weldemex.itemcard.bean;

/**
 * Answer report returned after a question marker response is saved. The app only passes it on.
 */
public class ItemReport {
}
