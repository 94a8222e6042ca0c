// Stand-in for the com.lzy.safecheck library (not served by a registry): the checks to run, in order.
package com.lzy.safecheck;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

    final List<ISafeCheck> tasks = new ArrayList<>();

    public void addTask(ISafeCheck task) {
        tasks.add(task);
    }
}
