/*
 * Schema constants for the person table: column names, DDL built from them, and fixed column
 * positions. The positions follow the column order in CREATE_STATEMENT, from _id at 0 to address
 * at 5, so a cursor from a query that selects all columns can be read by index. Adding or
 * reordering columns means changing both the statement and the indexes.
 */
package eg.org.aba.commons.data.sqlite;

import android.provider.BaseColumns;

public class DBContract {

    public static abstract class PersonTable implements BaseColumns {
        public static final String TABLE_NAME = "person";
        public static final String AGE_COLUMN = "age";
        public static final String NAME_COLUMN = "name";
        public static final String GENDER_COLUMN = "gender";

        public static final String EMAIL_COLUMN = "email";
        public static final String ADDRESS_COLUMN = "address";

        /**
         * _ID comes from BaseColumns and autoincrements; age and gender are stored as numeric, the
         * rest as text.
         */
        public static final String CREATE_STATEMENT =
                "CREATE TABLE " + TABLE_NAME + " ( "
                        + _ID + " INTEGER PRIMARY KEY autoincrement"
                        + " ," + AGE_COLUMN + " numeric"
                        + " ," + NAME_COLUMN + " text"
                        + " ," + GENDER_COLUMN + " numeric"
                        + "," + EMAIL_COLUMN + " text"
                        + "," + ADDRESS_COLUMN + " text"
                        + ")";

        public static final String DROP_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME;

        /**
         * These positions only hold for queries with a null projection, such as BasicDBManager's.
         */
        public static final int ID_COLUMN_INDEX = 0;
        public static final int AGE_COLUMN_INDEX = 1;
        public static final int NAME_COLUMN_INDEX = 2;
        public static final int GENDER_COLUMN_INDEX = 3;
        public static final int EMAIL_COLUMN_INDEX = 4;
        public static final int ADDRESS_COLUMN_INDEX = 5;
    }


}
