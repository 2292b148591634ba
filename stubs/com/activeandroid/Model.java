// Stand-in for ActiveAndroid's Model: a row of the subclass's @Table, saved (insert, or update by Id) and deleted through SQLiteDatabase.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mId = null;

    public final Long getId() {
        return mId;
    }

    final void setId(long id) {
        mId = id;
    }

    /**
     * Inserts a new row (a unique column with REPLACE replaces the row holding the same value) or
     * updates this model's row; returns the row id, -1 when the insert failed.
     */
    public final Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        if (mId == null) {
            mId = db.insert("\"" + table.getTableName() + "\"", null, table.toValues(this));
        } else {
            db.update("\"" + table.getTableName() + "\"", table.toValues(this), "Id=?",
                    new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(table).delete("\"" + table.getTableName() + "\"", "Id=?",
                new String[]{mId.toString()});
    }
}
