/*
 * Builds a network-scheme graph of hardware devices and the channels between them, shown only for
 * device classes listed in the scheme. getObjects picks one of two starting points. If the
 * published object is itself hardware, the walk starts from it. Otherwise the channels among its
 * children start the walk. Both paths fill the shared channels, ports and hangingDevices fields
 * and follow port-to-port links recursively. getAllBOWrappers then turns those fields into one
 * vertex per device and one relation per channel.
 */
package ru.weldalix.cmdb.server.graph.providers;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphObjectWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.cmdb.server.graph.service.GraphBOWrapperService;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.cmdb.shared.Constants;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.core.shared.IUUIDIdentifiable;
import ru.weldalix.graph.components.IGraphBObject;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.ui.NetworkScheme;

/**
 * Провайдер данных, находящий все aссоциированные объекты устройства в указанном классе вершины. Строит
 * графическое представление на основе всех каналов из указанного пользовательского класса.
 *
 */
public class CommonChannelsObjectProvider extends SidGraphObjectProviderBase
{
    /**
     * Атрибут для хранения объекта, который является началом канала
     */
    public static final String REL_ENDA_ATTR_NAME = "endA";
    /**
     * Атрибут для хранения объекта, который является окончанием канала
     */
    public static final String REL_ENDZ_ATTR_NAME = "endZ";
	public static final String CHANNEL_ATTR_NAME = "channelTitle";
	public static final String CHANNELTYPE_ATTR_NAME = "channelType";
	public static final String PORT_SIG_MODE_ATTR_NAME = "portSigMode";



    /**
     * Тип каналов, связи с которыми отображаются на схеме
     */
    private String channelTypeId;

    /**
     * Device classes the scheme displays, taken from the scheme's display cases in afterInit; a
     * device of any other class stops a walk and never becomes a vertex.
     */
    private Set<ClassFqn> devices;

    /**
     * Enum типов ссылок для отображения графа.
     */
    public enum ChannelTypes
    {
        STRICT,
        DOTTED
    }

    /**
     * Maps each channel key to its two port UUIDs in insertion order, so the first value is end A
     * and the second is end Z.
     */
    private ListMultimap<String, String> channels = ArrayListMultimap.create();
    /**
     * Maps each port UUID already handled to the UUID of the device that owns it; it also serves
     * as the visited set for the recursive walk.
     */
    private Map<String, String> ports = new HashMap<>();
    /**
     * Devices shown without a relation because the other end of their channel is not a displayed
     * class.
     */
    private List<String> hangingDevices = new ArrayList<>();

    @Inject
    private GraphOperationUtil util;

    @Inject
    private AccessorHelper accessorHelper;

    @Inject
    private GraphBOWrapperService wrapperService;

    @Inject
    private IPrefixObjectLoaderService loader;

    /**
     * Sets devices and channelTypeId, which getObjects and the methods it calls read.
     */
    @Override
    public void afterInit()
    {
        NetworkScheme content = (NetworkScheme) environment.get("Content");

        devices = new HashSet<>(content.getDisplayCases());
        // The channel type both selects which children count as channels and becomes the type id
        // of every relation created.
        channelTypeId = util.readStringAttr(node, "channelTypeId", true, "");
    }

    @Override
    protected Collection<IGraphBObject> getObjects(IGraphBObject object)
    {
        AbstractCasedBO bo = (AbstractCasedBO) environment.get("PublishedObject");

        // This local set of all hardware descendants hides the devices field. It only decides
        // which branch runs, while the field still limits which neighbours are included.
        Set<ClassFqn> devices = util.getDescendantsDFS(Constants.HARDWARE);

        if (devices.contains(bo.getMetaClass()))
        {
            findConnectionToDevice(bo);
        }
        else
        {
            initChannelsAndPorts();
        }

        return getAllBOWrappers();
    }

    /**
     * Формирует вершины графа по переданному uuid.
     *
     * @param result - список формируемых гр. объектов
     * @param objUUID - uuid объекта, по которому требуется сформировать вершину
     */
    private void addBOWrapperByUUID(Map<String, IGraphBObject> result, String objUUID)
    {
        // One vertex per device UUID, even when a device ends several channels.
        if (!result.containsKey(objUUID))
        {
            result.put(objUUID, wrapperService.wrap(objUUID));
        }
    }

    private GraphRelation addChannelByEnds(IGraphBObject endA, IGraphBObject endZ)
    {
        GraphRelation channel = new GraphRelation(endA, endZ);
        channel.setTypeId(channelTypeId);
        graph.addObject(channel);
        return channel;
    }

    /*
     * Находит связь с заданным устройством, заполняет хэш-карты.
     */
    private void findConnectionToDevice(AbstractCasedBO device)
    {
        // Only children of the port case are examined, and their physical connectToPort links are
        // followed.
        String[] uuids = util.getChildren(device.getUUID());

        List<String> allPorts = util.getFilteredBOUUIDSByCaseCodes(uuids,
            new ClassFqn[] { ClassFqn.parse("objectBase", "port") });
        for (String portUUID : allPorts)
        {
            // Both ends are recorded before recursing, so a link is taken once. If port p1 of D1
            // joins p2 of D2, p1→D1 and p2→D2 are stored and the walk enters D2. There p2 is
            // skipped, so the walk does not come back to D1 and the recursion ends.
            if (!ports.containsKey(portUUID))
            {
                IUUIDIdentifiable port = loader.get(portUUID);
                // Read without a permission check, so every link is seen whatever the user's
                // rights.
                AbstractCasedBO connectedPort = (AbstractCasedBO) accessorHelper
                    .getAttributeValueWithoutPermission(port, "connectToPort");

                if (connectedPort != null)
                {
                    AbstractCasedBO bo = (AbstractCasedBO) util
                        .findParentByClass(connectedPort.getUUID(), "Hardware");

                    // A neighbour of a class the scheme does not display is dropped, and the walk
                    // does not go past it.
                    if (bo != null && devices.contains(bo.getMetaClass()))
                    {
                        // Cable links have no channel object, so a key is built from the time. The
                        // local port is stored first, which makes the current device end A.
                        String channelKey = String.valueOf(System.nanoTime());

                        channels.put(channelKey, portUUID);
                        channels.put(channelKey, connectedPort.getUUID());

                        ports.put(portUUID, device.getUUID());
                        ports.put(connectedPort.getUUID(), bo.getUUID());

                        findConnectionToDevice(bo);
                    }
                }
            }
        }
    }

    /*
     * Собирает список всех гр. обёрток для объектов
     */
    private Collection<IGraphBObject> getAllBOWrappers()
    {
        Map<String, IGraphBObject> result = new HashMap<>();

        for (Map.Entry<String, Collection<String>> entry : channels.asMap().entrySet())
        {
            Iterator<String> iterator = entry.getValue().iterator();
            // Relies on every key holding at least two values; a key with fewer would make next()
            // throw NoSuchElementException.
            String portAUUID = iterator.next();
            String portZUUID = iterator.next();

            String deviceAUUID = ports.get(portAUUID);
            addBOWrapperByUUID(result, deviceAUUID);

            String deviceZUUID = ports.get(portZUUID);
            addBOWrapperByUUID(result, deviceZUUID);

            // The relation is also added to the graph here, besides being returned.
            GraphRelation channel = addChannelByEnds(result.get(deviceAUUID), result.get(deviceZUUID));

            channel.setMetaAttribute(REL_ENDA_ATTR_NAME, portAUUID);
            channel.setMetaAttribute(REL_ENDZ_ATTR_NAME, portZUUID);

            ((GraphBOWrapper) result.get(deviceAUUID)).addRelatedObject((GraphObjectWrapper) result.get(deviceZUUID));
            ((GraphBOWrapper) result.get(deviceZUUID)).addRelatedObject((GraphObjectWrapper) result.get(deviceAUUID));
        }

        // Repeated hanging devices are harmless because addBOWrapperByUUID skips UUIDs already
        // wrapped.
        for (String deviceUUID : hangingDevices)
        {
            addBOWrapperByUUID(result, deviceUUID);
        }

        return result.values();
    }

    /*
     * Получить все каналы связи из текущего контекста
     */
    private List<String> getChannelsFromEnv()
    {
        String boId = ((IUUIDIdentifiable) environment.get("PublishedObject")).getUUID();
        // Channels are the published object's children whose case matches channelTypeId.
        return util.getFilteredBOUUIDSByCaseCodes(util.getChildren(boId),
            new ClassFqn[] { ClassFqn.parse(channelTypeId) });
    }

    private void initChannelsAndPorts()
	{
		List<String> currChannels = getChannelsFromEnv();

        for (String channelUUID : currChannels)
        {
            List<String> portAUUIDs = util.getRightBOIdsByIdAndLeftBOId("portA", channelUUID);
            List<String> portZUUIDs = util.getRightBOIdsByIdAndLeftBOId("portZ", channelUUID);

            // A channel missing either end is skipped entirely.
            if (!portAUUIDs.isEmpty() && !portZUUIDs.isEmpty())
            {
                // Only the first port on each side is used when a relation lists several.
                AbstractCasedBO deviceA = (AbstractCasedBO) util
                    .findParentByClass(portAUUIDs.get(0), "Hardware");

                AbstractCasedBO deviceZ = (AbstractCasedBO) util
                    .findParentByClass(portZUUIDs.get(0), "Hardware");

				if (deviceA == null || deviceZ == null)
				{
					continue;
				}

                // A channel whose two ends are both displayed is keyed by its own UUID. The walk
                // then goes on from both devices through physical port links.
                if (devices.contains(deviceA.getMetaClass()) && devices.contains(deviceZ.getMetaClass()))
                {
                    channels.put(channelUUID, portAUUIDs.get(0));
                    channels.put(channelUUID, portZUUIDs.get(0));

                    ports.put(portAUUIDs.get(0), deviceA.getUUID());
                    ports.put(portZUUIDs.get(0), deviceZ.getUUID());

                    findConnectionToDevice(deviceA);
                    findConnectionToDevice(deviceZ);
                }
                else
                {
                    // When only one end is displayed, that device is shown alone and walked from.
                    // When neither end is displayed, the channel is dropped.
                    if (devices.contains(deviceA.getMetaClass()))
                    {
                        hangingDevices.add(deviceA.getUUID());
                        findConnectionToDevice(deviceA);
                    }
                    else if (devices.contains(deviceZ.getMetaClass()))
                    {
                        hangingDevices.add(deviceZ.getUUID());
                        findConnectionToDevice(deviceZ);
                    }
                }
            }
        }
    }
}
