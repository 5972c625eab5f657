/* Stand-in for the platform's graph content: schema name, display cases, update time. */
package ru.weldalix.metainfo.shared.ui;

import java.util.ArrayList;
import java.util.List;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Контент "граф объектов".
 */
public class ObjectGraph extends FlowContent
{
    private String schemaName;
    private ArrayList<ClassFqn> displayCases = new ArrayList<ClassFqn>();
    private long updateTime;

    /** Отображаемые типы */
    public List<ClassFqn> getDisplayCases()
    {
        return displayCases;
    }

    /** Имя схемы (файл *.graph.xml) */
    public String getSchemaName()
    {
        return schemaName;
    }

    /** Время изменения, мс */
    public long getUpdateTime()
    {
        return updateTime;
    }

    public void setSchemaName(String schemaName)
    {
        this.schemaName = schemaName;
    }

    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }
}
