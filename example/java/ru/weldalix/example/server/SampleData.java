/*
 * All the work runs in the constructor. It registers the metaclass tree, with each class added
 * after its parent, then creates business objects through the object loader and links them through
 * attributes. It gives some objects generated icons and finally saves one card window for the
 * server class. The helpers share the loader field, so it is set first. bo registers every object,
 * port and channel build on bo with a parent link, and graph fills a content's common fields. The
 * server object srv-app is kept in sample for the RPC service.
 */
package ru.weldalix.example.server;

import static ru.weldalix.metainfo.shared.Constants.BO_LINKS;
import static ru.weldalix.metainfo.shared.Constants.OBJECT;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.springframework.context.ApplicationContext;

import ru.weldalix.core.server.bo.AbstractBO;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.catalog.SystemIconCatalogItem;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.metastorage.impl.metainfo.MetaStorageService;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.metainfo.server.MetainfoService;
import ru.weldalix.metainfo.shared.AttrReference;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfo.shared.ui.Tab;
import ru.weldalix.metainfo.shared.ui.UIContainer;
import ru.weldalix.metainfo.shared.ui.Window;

/**
 * The sample data, made through the platform's services: the metaclasses, a small office network (devices with
 * ports joined by channels, held by the network object), servers, services and employees joined by link
 * attributes, and the card of the server class holding a network scheme and a relation scheme.
 */
public class SampleData
{
    private static final ClassFqn OBJECT_BASE = ClassFqn.parse("objectBase");
    private static final ClassFqn HARDWARE = ClassFqn.parse("objectBase", "Hardware");
    private static final ClassFqn SWITCH = ClassFqn.parse("objectBase", "switch");
    private static final ClassFqn SERVER = ClassFqn.parse("objectBase", "server");
    private static final ClassFqn PORT = ClassFqn.parse("objectBase", "port");
    private static final ClassFqn CHANNEL = ClassFqn.parse("objectBase", "ethChannelF");
    private static final ClassFqn SERVICE = ClassFqn.parse("objectBase", "service");
    private static final ClassFqn NETWORK = ClassFqn.parse("objectBase", "network");
    private static final ClassFqn EMPLOYEE = ClassFqn.parse("employee");
    private static final ClassFqn ENGINEER = ClassFqn.parse("employee", "engineer");

    /** The object whose card the pages show */
    public final AbstractCasedBO sample;

    private final IPrefixObjectLoaderService loader;

    public SampleData(ApplicationContext context) throws IOException
    {
        // Set before anything else, because bo, port and icon all register through it.
        loader = context.getBean(IPrefixObjectLoaderService.class);
        MetainfoService metainfo = context.getBean(MetainfoService.class);
        metainfo.add(Constants.AbstractBO.FQN, null, "Бизнес-объект");
        metainfo.add(OBJECT_BASE, Constants.AbstractBO.FQN, "Объект");
        metainfo.add(EMPLOYEE, Constants.AbstractBO.FQN, "Сотрудник");
        metainfo.add(ENGINEER, EMPLOYEE, "Инженер");
        metainfo.add(HARDWARE, OBJECT_BASE, "Оборудование");
        metainfo.add(SWITCH, HARDWARE, "Коммутатор");
        // The server class gets a list link to services and a single link to an engineer; the
        // relation scheme below names these attributes.
        metainfo.add(SERVER, HARDWARE, "Сервер")
            .addAttribute("services", "Сервисы", BO_LINKS, SERVICE)
            .addAttribute("responsible", "Ответственный", OBJECT, ENGINEER);
        // Ports link to ports; channel sets this link in both directions.
        metainfo.add(PORT, OBJECT_BASE, "Порт").addAttribute("connectToPort", "Подключён к", OBJECT, PORT);
        metainfo.add(CHANNEL, OBJECT_BASE, "Канал Ethernet")
            .addAttribute("portA", "Порт A", OBJECT, PORT)
            .addAttribute("portZ", "Порт Z", OBJECT, PORT);
        metainfo.add(SERVICE, OBJECT_BASE, "Сервис").addAttribute("dependsOn", "Зависит от", BO_LINKS, SERVICE);
        metainfo.add(NETWORK, OBJECT_BASE, "Сеть");

        AbstractBO core = bo("sw-core", SWITCH, "Коммутатор ядра");
        AbstractBO floor = bo("sw-floor", SWITCH, "Коммутатор 2 этажа");
        sample = bo("srv-app", SERVER, "Сервер приложений");
        AbstractBO db = bo("srv-db", SERVER, "Сервер БД");
        AbstractBO lan = bo("lan", NETWORK, "ЛВС офиса");
        // Each channel joins two ports created inline. For example, ch-1 joins sw-core-Gi0-1 with
        // srv-app-eth0 and has the lan network as its parent.
        channel(lan, "ch-1", port(core, "Gi0/1"), port(sample, "eth0"));
        channel(lan, "ch-2", port(core, "Gi0/2"), port(db, "eth0"));
        channel(lan, "ch-3", port(core, "Gi0/24"), port(floor, "Gi0/24"));
        // A second floor-switch port with no channel, so it stays unconnected.
        port(floor, "Gi0/1");
        // Icons go to three devices and, below, the three services; the floor switch, the network,
        // the ports, the channels and the employees get none.
        icon(core, new Color(0x2E7D32));
        icon(sample, new Color(0x1565C0));
        icon(db, new Color(0x6A1B9A));

        AbstractBO mail = bo("svc-mail", SERVICE, "Почта");
        AbstractBO crm = bo("svc-crm", SERVICE, "CRM");
        AbstractBO dbms = bo("svc-dbms", SERVICE, "СУБД");
        icon(mail, new Color(0xEF6C00));
        icon(crm, new Color(0xC62828));
        icon(dbms, new Color(0x00838F));
        // List attributes take lists of objects, while single object attributes such as
        // responsible take the object itself.
        crm.set("dependsOn", Arrays.asList(dbms));
        sample.set("services", Arrays.asList(mail, crm));
        sample.set("responsible", bo("emp-ivanov", ENGINEER, "Иванов И. И."));
        db.set("services", Arrays.asList(dbms));
        db.set("responsible", bo("emp-petrov", ENGINEER, "Петров П. П."));

        // One window with one tab. Its layout holds the network scheme, shown for switches and
        // servers, and the relation scheme, shown for object base and employees.
        Window window = new Window();
        Tab tab = new Tab();
        window.getTabBar().getTab().add(tab);
        tab.getLayout().getContent().add(graph(new NetworkScheme(), 1, "Схема сети", "EthernetScheme.graph.xml",
            SWITCH, SERVER));
        RelationScheme relations = graph(new RelationScheme(), 2, "Схема связей", "RelationScheme.graph.xml",
            OBJECT_BASE, EMPLOYEE);
        relations.setHops(1);
        // Each string pairs a class with one of the link attributes declared above, for example
        // services of the server class, and is turned into an AttrReference.
        for (String attr : new String[] { "objectBase$server@services", "objectBase$server@responsible",
            "objectBase$service@dependsOn" })
        {
            relations.getRelations().add(AttrReference.STR_TO_ATTR_TRASFORMER.apply(attr));
        }
        tab.getLayout().getContent().add(relations);
        // Saved under the same "metaWindow" key that ExampleServiceImpl reads, with the server
        // class as the container's class. getCardContents for the server class therefore returns
        // both schemes.
        context.getBean(MetaStorageService.class).save("metaWindow", new UIContainer(SERVER, window));
    }

    /**
     * Returns the same instance with its own type, so the caller can keep a typed reference, as it
     * does for relations.
     */
    private static <T extends ObjectGraph> T graph(T content, int number, String caption, String schema,
        ClassFqn... cases)
    {
        // The number is zero-padded to 26 digits, so 2 gives "tabcnt", 25 zeros and then 2, which
        // is 32 characters.
        content.setId(String.format("tabcnt%026d", number));
        content.setCaption(caption);
        content.setSchemaName(schema);
        content.getDisplayCases().addAll(Arrays.asList(cases));
        return content;
    }

    /**
     * Every business object is registered with the loader, and callers keep what loader.add
     * returns.
     */
    private AbstractCasedBO bo(String uuid, ClassFqn fqn, String title)
    {
        return loader.add(new AbstractCasedBO(uuid, fqn, title));
    }

    /** A channel held by the object, between two ports joined to each other */
    private void channel(AbstractBO holder, String uuid, AbstractBO portA, AbstractBO portZ)
    {
        portA.set("connectToPort", portZ);
        portZ.set("connectToPort", portA);
        // The title is built from the port titles, for example "Gi0/1 - eth0". The PARENT link
        // puts the channel under the holder.
        bo(uuid, CHANNEL, "Канал " + portA.getDisplayableTitle() + " - " + portZ.getDisplayableTitle())
            .set(AbstractBO.PARENT, holder).set("portA", portA).set("portZ", portZ);
    }

    /** A 24x24 PNG of the colour: the object's icon from the catalog */
    private void icon(AbstractBO bo, Color color) throws IOException
    {
        // A 24x24 ARGB image: a rounded rectangle inset 1 pixel horizontally and 3 vertically,
        // with white bars at y 7, 11 and 15 (the loop stops before 19).
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRoundRect(1, 3, 22, 18, 6, 6);
        graphics.setColor(Color.WHITE);
        for (int y = 7; y < 19; y += 4)
        {
            graphics.fillRect(5, y, 14, 2);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // For srv-app the item id is srv-app-icon. The file is created with srv-app-icon-png,
        // srv-app-icon.png and that item id, which ties the bytes to the catalog item that
        // system_icon points to.
        String item = bo.getUUID() + "-icon";
        bo.set("system_icon", loader.add(new SystemIconCatalogItem(item, bo.getDisplayableTitle())));
        loader.add(new File(item + "-png", item + ".png", item, png.toByteArray()));
    }

    private AbstractBO port(AbstractBO device, String title)
    {
        // The uuid joins the device uuid and the title with slashes turned into dashes, so Gi0/24
        // on sw-floor gives sw-floor-Gi0-24. The two eth0 ports therefore get different uuids.
        return bo(device.getUUID() + "-" + title.replace('/', '-'), PORT, title).set(AbstractBO.PARENT, device);
    }
}
