/*
 * Each method opens the database through open(), which also creates the table if it is missing,
 * runs one statement and closes the database again, so no connection is kept between calls.
 */
package com.weldemex.kuozhi.module.user.dao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import utils.GsonUtils;

/**
 * Users are rows of the table "user" in the database "weldemex_user": the id and the user as JSON.
 */
public class UserDataBaseImpl implements IUserDataBase {

    @Override
    public void clearUser(int id) {
        SQLiteDatabase db = open();
        // Deleting an id that has no row is not an error; nothing changes.
        db.execSQL("DELETE FROM user WHERE id = ?", new Object[]{id});
        db.close();
    }

    @Override
    public void saveUser(User user) {
        SQLiteDatabase db = open();
        // REPLACE INTO overwrites the row that has the same id, so saving a user twice leaves one
        // row.
        db.execSQL("REPLACE INTO user (id, data) VALUES (?, ?)", new Object[]{user.id, GsonUtils.parseString(user)});
        db.close();
    }

    private SQLiteDatabase open() {
        SQLiteDatabase db = WeldemexApp.app.openOrCreateDatabase("weldemex_user", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY, data TEXT)");
        return db;
    }
}
