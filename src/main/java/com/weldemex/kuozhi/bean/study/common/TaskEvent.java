package com.weldemex.kuozhi.bean.study.common;

import java.io.Serializable;

/**
 * Task state change returned when a task is marked doing or finished.
 */
public class TaskEvent implements Serializable {
}
