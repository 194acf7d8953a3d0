/*
 * Generic contract for saving, listing, finding and deleting objects by a string id or key.
 */
package eg.org.aba.commons.data;

import java.util.List;

public interface DataSource<T> {
    void save(T object);

    void deleteByIdOrKey(String idOrKey);

    List<T> findAll();

    T findByIdOrKey(String idOrKey);
}
