package com.weldemex.kuozhi.bean.user;

/**
 * Account destroy state: the agreement text, and whether an application is pending.
 */
public class AccountDestroyInfo {

    private String agreement;
    private boolean applied;

    public String getAgreement() {
        return agreement;
    }

    public boolean isApplied() {
        return applied;
    }
}
