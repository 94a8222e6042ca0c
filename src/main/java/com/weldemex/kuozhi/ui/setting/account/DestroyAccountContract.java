/*
 * Defines the callbacks the account-destruction screen implements. One shows the loaded
 * destruction info, and the other two report whether applying or cancelling succeeded.
 */
package com.weldemex.kuozhi.ui.setting.account;

import com.weldemex.kuozhi.bean.user.AccountDestroyInfo;
import com.weldemex.kuozhi.ui.base.IBaseView;

/**
 * 注销帐号页与其 presenter 的约定
 */
public interface DestroyAccountContract {

    interface View extends IBaseView {

        void initAccountDestroyView(AccountDestroyInfo info);

        void applyDestroySuccess(boolean success);

        void cancelDestroySuccess(boolean success);
    }
}
