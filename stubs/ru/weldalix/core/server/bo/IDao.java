/* Stand-in for the platform's data access object of a class. */
package ru.weldalix.core.server.bo;

import java.util.List;

import ru.weldalix.core.shared.criteria.DtoCriteria;

/**
 * Доступ к объектам класса.
 */
public interface IDao<T>
{
    /** Идентификаторы объектов, подходящих под условия */
    List<String> listUuids(DtoCriteria criteria);
}
