package ru.weldalix.cmdb.shared;

import javax.xml.bind.annotation.XmlTransient;

import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * Класс содержит константы, в нем будут находится константы, используемые во многих местах cmdb.
 */
@XmlTransient
public class Constants
{
    /** Код пакета классов cmdb */
    public static final String OBJECT_BASE = "objectBase";
    /** Код класса Hardware */
    public static final String HARDWARE_CASE_CODE = "Hardware";
    /** Hardware */
    public static final ClassFqn HARDWARE = ClassFqn.parse(OBJECT_BASE, HARDWARE_CASE_CODE);
    /** ethChannelF */
    public static final String ETH_CHNL_STORAGE = "ethChannelF";

}
