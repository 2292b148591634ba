// Stand-in for ActiveAndroid's table metadata: reads @Table/@Column of a Model class and maps its fields to and from SQLite rows.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final List<Field> mFields = new ArrayList<>();
    private final List<String> mColumns = new ArrayList<>();
    private final String mCreateSql;

    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        mType = type;
        Table table = type.getAnnotation(Table.class);
        mTableName = table != null ? table.name() : type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(mTableName)
                .append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    continue;
                }
                field.setAccessible(true);
                String name = column.name().isEmpty() ? field.getName() : column.name();
                mFields.add(field);
                mColumns.add(name);
                sql.append(", \"").append(name).append("\" ").append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
        }
        mCreateSql = sql.append(')').toString();
    }

    public String getTableName() {
        return mTableName;
    }

    String getCreateSql() {
        return mCreateSql;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        // Any other field type fails here in this stub, including enums, dates and other models.
        // ActiveAndroid maps those types: model references are stored as row ids, and the others
        // go through its type serializers.
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < mFields.size(); i++) {
                Field field = mFields.get(i);
                String name = mColumns.get(i);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, (byte[]) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new model of this table filled from the cursor's current row. */
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            @SuppressWarnings("unchecked")
            T model = (T) newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (int i = 0; i < mFields.size(); i++) {
                int index = cursor.getColumnIndex(mColumns.get(i));
                if (index >= 0) {
                    setField(model, mFields.get(i), cursor, index);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + mType.getName(), e);
        }
    }

    private Model newInstance() throws ReflectiveOperationException {
        java.lang.reflect.Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void setField(Model model, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else {
            field.set(model, cursor.getBlob(index));
        }
    }
}
