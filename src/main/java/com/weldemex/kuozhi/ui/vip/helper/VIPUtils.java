/*
 * Converts a Vip level into a SimpleVip summary.
 */
package com.weldemex.kuozhi.ui.vip.helper;

import com.weldemex.kuozhi.bean.plugin.SimpleVip;
import com.weldemex.kuozhi.bean.plugin.Vip;

public class VIPUtils {

    /**
     * 会员等级转成简要信息，deadline 是 User.setVip 存下的数字
     */
    public static SimpleVip convertSimpleVip(Vip vip) {
        // The deadline string must hold a whole number, or Long.parseLong throws.
        return new SimpleVip(vip.id, vip.name, Long.parseLong(vip.getDeadline()), vip.seq);
    }
}
