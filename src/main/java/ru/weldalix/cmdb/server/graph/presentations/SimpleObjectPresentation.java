/*
 * Draws each business object as one 24x24 image whose URL points at the stored file of the
 * object's system_icon catalog item. If that lookup throws, it falls back to a default picture.
 * The image navigates to the object's uuid anchor on click and shows a pointer cursor on hover. It
 * is returned as a singleton collection with z-index 100 and the uuid as debug id. The objects
 * drawn come from the inherited type filter.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.core.server.catalog.SystemIconCatalogItem;
import ru.weldalix.core.server.common.AccessorHelper;
import ru.weldalix.core.server.filestorage.File;
import ru.weldalix.core.server.filestorage.FileDao;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.graph.components.primitives.Image;
import ru.weldalix.graph.components.primitives.Primitive;

/**
 * Операция отображения простого объекта.
 */
public class SimpleObjectPresentation extends GraphObjectPresentationBase<GraphBOWrapper>
{
    /**
     * Filled with a file uuid, for example "f1" gives "download?uuid=f1".
     */
    private static final String URL = "download?uuid=%s";
    public static final String ONCLICK = "onclick";
    public static final String ONCLICK_EVENT = "window.location.href='#uuid:%s';";
    public static final String ONMOUSEOVER = "onmouseover";
    public static final String ONMOUSEOVER_EVENT = "this.style.cursor = 'pointer';";
    public static final double IMAGE_WIDTH = 24.0;
    public static final double IMAGE_HEIGHT = 24.0;
    public static final int Z_INDEX = 100;

    @Inject
    private FileDao fileDao;

    @Inject
    private AccessorHelper accessor;

    @Inject
    private IPrefixObjectLoaderService objectLoaderService;

    @Override
    public Collection<Primitive> getPresentation(GraphBOWrapper bo)
    {
        Image image = new Image();
        image.setObject(bo);
        try
        {
            image.setUrl(getImageUrl(bo));
        }
        catch (Exception e)
        {
            image.setUrl("../default-object.png");
        }
        image.setWidth(IMAGE_WIDTH);
        image.setHeight(IMAGE_HEIGHT);
        // For uuid "abc" the handler becomes "window.location.href='#uuid:abc';".
        image.addEventHandler(ONCLICK, String.format(ONCLICK_EVENT, bo.getUUID()));
        image.addEventHandler(ONMOUSEOVER, ONMOUSEOVER_EVENT);
        image.setZIndex(Z_INDEX);
        image.setDebugId(bo.getUUID());
        return Collections.singleton((Primitive)image);
    }

    /**
     * взять ссылку на логотип из атрибута Логотип из объекта
     */
    private String getImageUrl(GraphBOWrapper bo) throws Exception
    {
        SystemIconCatalogItem icon = (SystemIconCatalogItem)accessor.getAttributeValue(
                objectLoaderService.get(bo.getUUID()), "system_icon");
        // Only the first file stored for the icon is used.
        File file = fileDao.get(icon.getUUID()).iterator().next();
        return String.format(URL, file.getUUID());
    }
}
