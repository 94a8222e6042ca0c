package com.weldemex.kuozhi.bean.app;

/**
 * H5 module version info. Passed through without reading its fields.
 */
public class AppH5MetaBean {
}
