/*
 * Base class that implements DataSource over one SQLite table through DBHelper. Subclasses supply
 * the table name and the mapping between an object and ContentValues or a cursor row. Each
 * operation calls open() for a writable database, runs one statement and then closes the helper,
 * so no handle stays open between calls. Rows are matched on the _id column.
 */
package eg.org.aba.commons.data.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import eg.org.aba.commons.data.DataSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicDBManager<T extends DBObject> implements DataSource<T> {
    protected DBHelper dbHelper;
    protected SQLiteDatabase database;


    public BasicDBManager(Context context) {
        dbHelper = new DBHelper(context);
        // Getting the readable database opens or creates the file right away, which runs
        // DBHelper.onCreate or onUpgrade when needed.
        database = dbHelper.getReadableDatabase();
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    @Override
    public void save(T object) {
        // A null object is ignored; the row id or -1 returned by insert is discarded.
        if (object != null) {
            open();
            ContentValues values = generateContentValuesFromObject(object);
            database.insert(getTableName(), null, values);
            close();
        }
    }

    public abstract ContentValues generateContentValuesFromObject(T object);

    /**
     * The cursor is already on the row to read; moving it here would make findAll skip rows,
     * because the loop advances it after each call.
     */
    public abstract T generateObjectFromCursor(Cursor cursor);


    @Override
    public void deleteByIdOrKey(String idOrKey) {
        open();
        // Deletes at most the row whose _id equals the text; an id with no row deletes nothing.
        database.delete(getTableName(), "_id = ?", new String[]{idOrKey});
        close();
    }

    @Override
    public List<T> findAll() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them. A handle
        // is opened again, since every call ends with close().
        open();
        Cursor cursor = database.query(getTableName(), null, null, null, null, null, null);
        List<T> entityList = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    T object = generateObjectFromCursor(cursor);
                    entityList.add(object);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        close();
        return entityList;
    }

    public abstract String getTableName();

    @Override
    public T findByIdOrKey(String idOrKey) {
        T object = null;
        open();
        Cursor cursor = database.query(getTableName(), null, "_id = ?", new String[]{idOrKey}, null, null, null);
        if (cursor != null) {
            // Only the first matching row is mapped; with no match the method returns null.
            if (cursor.moveToFirst()) {
                object = generateObjectFromCursor(cursor);
            }
            cursor.close();
        }
        close();
        return object;
    }


}
