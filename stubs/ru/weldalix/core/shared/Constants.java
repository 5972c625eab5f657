/* Stand-in for the platform's core constants. */
package ru.weldalix.core.shared;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Константы ядра.
 */
public class Constants
{
    /** Корень иерархии классов бизнес-объектов */
    public static class AbstractBO
    {
        public static final ClassFqn FQN = ClassFqn.parse("abstractBO");
    }

    /** Класс "Компания" (корневой объект) */
    public static class Root
    {
        public static final ClassFqn FQN = ClassFqn.parse("root");
    }
}
