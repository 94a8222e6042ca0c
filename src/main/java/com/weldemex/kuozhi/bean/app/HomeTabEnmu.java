package com.weldemex.kuozhi.bean.app;

/**
 * Tabs of the home screen. The constant name is posted as the body of a tab switch event.
 */
public enum HomeTabEnmu {
    discover,
}
