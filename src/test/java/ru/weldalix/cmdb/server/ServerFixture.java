/*
 * Builds one Spring context by scanning the ru.weldalix package and registers a small metaclass
 * tree in its MetainfoService, with link attributes between cases. Tests read beans through bean()
 * and create business objects through bo(), which adds them to the prefix object loader so
 * handlers that load by uuid find them. Each fixture creates its own context, so a test that
 * builds a new fixture starts with no objects of earlier ones.
 */
package ru.weldalix.cmdb.server;

import static ru.weldalix.metainfo.shared.Constants.BO_LINKS;
import static ru.weldalix.metainfo.shared.Constants.OBJECT;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.ClassFqn;

/**
 * The module's server components and the platform stand-ins in one Spring context, as the host builds it, with a
 * few metaclasses: class objectBase with cases Hardware (sub-cases switch, server), port, ethChannelF, service, and
 * class employee outside it.
 */
public class ServerFixture
{
    public static final ClassFqn OBJECT_BASE = ClassFqn.parse("objectBase");
    /**
     * Two-part names are class and case. That switch and server sit under Hardware comes only from
     * the parents given to add in the constructor, not from these names.
     */
    public static final ClassFqn HARDWARE = ClassFqn.parse("objectBase", "Hardware");
    public static final ClassFqn SWITCH = ClassFqn.parse("objectBase", "switch");
    public static final ClassFqn SERVER = ClassFqn.parse("objectBase", "server");
    public static final ClassFqn PORT = ClassFqn.parse("objectBase", "port");
    public static final ClassFqn CHANNEL = ClassFqn.parse("objectBase", "ethChannelF");
    public static final ClassFqn SERVICE = ClassFqn.parse("objectBase", "service");
    public static final ClassFqn EMPLOYEE = ClassFqn.parse("employee");

    /**
     * Created with base packages, the context scans and refreshes at once, so the beans exist
     * before the constructor runs.
     */
    public final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("ru.weldalix");

    public ServerFixture()
    {
        MetainfoService metainfo = bean(MetainfoService.class);
        // The root has no parent; each later add names a parent that an earlier call has already
        // added.
        metainfo.add(Constants.AbstractBO.FQN, null, "Бизнес-объект");
        metainfo.add(OBJECT_BASE, Constants.AbstractBO.FQN, "Объект");
        metainfo.add(EMPLOYEE, Constants.AbstractBO.FQN, "Сотрудник");
        metainfo.add(HARDWARE, OBJECT_BASE, "Оборудование");
        metainfo.add(SWITCH, HARDWARE, "Коммутатор");
        // services links to many service objects, responsible to an employee outside objectBase,
        // and ip is a plain string, so only the first two are links.
        metainfo.add(SERVER, HARDWARE, "Сервер")
            .addAttribute("services", "Сервисы", BO_LINKS, SERVICE)
            .addAttribute("responsible", "Ответственный", OBJECT, EMPLOYEE)
            .addAttribute("ip", "IP-адрес", "string");
        // A port points to another port; the network and relation scheme tests draw edges from
        // this attribute.
        metainfo.add(PORT, OBJECT_BASE, "Порт").addAttribute("connectToPort", "Подключён к", OBJECT, PORT);
        // A channel joins two ports, one through each attribute.
        metainfo.add(CHANNEL, OBJECT_BASE, "Канал Ethernet")
            .addAttribute("portA", "Порт A", OBJECT, PORT)
            .addAttribute("portZ", "Порт Z", OBJECT, PORT);
        metainfo.add(SERVICE, OBJECT_BASE, "Сервис");
    }

    public <T> T bean(Class<T> clazz)
    {
        return context.getBean(clazz);
    }

    /** A new object in the object loader */
    public AbstractCasedBO bo(String uuid, ClassFqn fqn, String title)
    {
        // Returns what the loader's add gives back, which tests then chain set calls on.
        return bean(IPrefixObjectLoaderService.class).add(new AbstractCasedBO(uuid, fqn, title));
    }
}
