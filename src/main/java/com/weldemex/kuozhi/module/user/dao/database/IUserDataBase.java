/*
 * Contract for keeping users in a local database, where they are removed by id.
 */
package com.weldemex.kuozhi.module.user.dao.database;

import com.weldemex.kuozhi.bean.user.User;

/**
 * 数据库里保存的用户
 */
public interface IUserDataBase {

    void clearUser(int id);

    void saveUser(User user);
}
