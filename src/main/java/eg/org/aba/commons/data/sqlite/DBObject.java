package eg.org.aba.commons.data.sqlite;

/**
 * Marker for objects stored through BasicDBManager. Mapping to and from rows is left to each
 * manager's generateContentValuesFromObject and generateObjectFromCursor.
 */
public interface DBObject {
}
