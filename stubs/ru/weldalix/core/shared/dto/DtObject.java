/* Stand-in for the platform's data transfer object. */
package ru.weldalix.core.shared.dto;

import com.google.common.base.Function;

import ru.weldalix.core.shared.ITitled;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Объект для передачи на клиент: идентификатор, название, метакласс.
 */
public interface DtObject extends IUUIDIdentifiable, ITitled
{
    /** Объект, представляющий метакласс */
    Function<MetaClassLite, DtObject> CREATE_FROM_METACLASSLITE =
            mc -> new SimpleDtObject(mc.getFqn().toString(), mc.getTitle(), mc.getFqn());

    /** Метакласс объекта */
    Function<DtObject, ClassFqn> FQN_EXTRACTOR = DtObject::getMetainfo;

    ClassFqn getMetainfo();
}
