/*
 * Serializable holder for a complaint's target user id, comment and reason.
 */
package com.weldemex.kuozhi.ui.common;

import java.io.Serializable;

public class ComplainData implements Serializable {
    public String targetUserId, comment, reason;
}
