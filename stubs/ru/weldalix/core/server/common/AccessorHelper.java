/* Stand-in for the platform's attribute accessor. */
package ru.weldalix.core.server.common;

import org.springframework.stereotype.Component;

import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.shared.IUUIDIdentifiable;

/**
 * Чтение значений атрибутов объектов. Прав здесь нет, оба способа читают значение.
 */
@Component
public class AccessorHelper
{
    public Object getAttributeValue(IUUIDIdentifiable bo, String code)
    {
        return getAttributeValueWithoutPermission(bo, code);
    }

    public Object getAttributeValueWithoutPermission(IUUIDIdentifiable bo, String code)
    {
        return ((AbstractBO)bo).get(code);
    }
}
