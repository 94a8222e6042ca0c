package com.weldemex.kuozhi.bean.setting;

/**
 * Payment settings, stored as JSON as received.
 */
public class PaymentSetting {
}
