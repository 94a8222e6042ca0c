// Stand-in for the com.lzy.safecheck library (not served by a registry): the result of one check.
package com.lzy.safecheck;

public class TaskEvent {

    private final String tag;
    private final boolean checkPass;

    public TaskEvent(String tag, boolean checkPass) {
        this.tag = tag;
        this.checkPass = checkPass;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheckPass() {
        return checkPass;
    }
}
