/*
 * Draws a channel between two graph objects as a straight SVG path, then adds a clickable caption
 * for each end port and one for the channel itself. getPresentation reads the channel type, the
 * two end port UUIDs and the channel object from the relation's meta attributes. It builds the
 * path from the first primitive already drawn for each end object, then adds the path and all
 * captions straight to the graph. The channel type stays in a field after getPresentation, so
 * getShiftY reflects the relation drawn last. Colour, offsets and widths are read from the
 * operation node in afterInit.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.GraphObjectWrapper;
import ru.weldalix.cmdb.server.graph.GraphRelation;
import ru.weldalix.cmdb.server.graph.providers.CommonChannelsObjectProvider.ChannelTypes;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.core.server.bo.AbstractCasedBO;
import ru.weldalix.core.server.objectloader.IPrefixObjectLoaderService;
import ru.weldalix.graph.components.modifyers.Rotate;
import ru.weldalix.graph.components.primitives.Path;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.components.primitives.Primitive.Point;
import ru.weldalix.graph.components.primitives.Rectangle;
import ru.weldalix.graph.components.primitives.Text;

/**
 * Метод отрисовки относительной линейной связи
 */
public class CommonChannelsPresentation extends GraphObjectPresentationBase<GraphObjectWrapper>
{
    /**
     * Варианты сторон размещения порта
     *
     */
    public enum AlignSides
    {
        RIGHT, LEFT
    };

    /**
     * Режимы отображения идентификатора порта
     */
    public enum PortSigModes
    {
        FULL, COMPACT
    }

    /**
     * Базовый уровень z - координаты для линий отношений (чем больше, тем ближе к верхнему отображаемому эл-ту)
     */
    private static final int REL_Z_INDEX = 10;

    /**
     * Уровень z - координаты для идентификатора канала
     */
    private static final int PORT_Z_INDEX = 1000;

    /**
     * Класс, представляющий отрезок прямой на диаграмме.
     */
    public static class Segment
    {
        /**
         * Endpoint A is the segment start and Z its end; drawTitle builds a segment from the
         * path's own A and Z.
         */
        private Point _endA;
        private Point _endZ;

        public Segment(Point endA, Point endZ)
        {
            super();
            setA(endA);
            setZ(endZ);
        }

        /**
         * Each coordinate is rounded, e.g. A(0,0) and Z(5,3) give (3,2), since Math.round(2.5) is
         * 3 and Math.round(1.5) is 2.
         */
        public Point center()
        {
            return new Point(Math.round((getA().x + getZ().x) / 2.0), Math.round((getA().y + getZ().y) / 2.0));
        }

        /**
         * Returns a new segment with both ends moved toward the centre by the fraction koeff, e.g.
         * 0.4 turns (0,0)-(10,0) into (2,0)-(8,0); 0 keeps the ends and 1 collapses both onto the
         * centre.
         */
        public Segment compress(double koeff)
        {
            double x1 = getA().x;
            double y1 = getA().y;
            double x2 = getZ().x;
            double y2 = getZ().y;
            Point segmentCenter = center();
            x1 = x1 + koeff * (segmentCenter.x - x1);
            y1 = y1 + koeff * (segmentCenter.y - y1);
            x2 = x2 + koeff * (segmentCenter.x - x2);
            y2 = y2 + koeff * (segmentCenter.y - y2);
            return new Segment(new Point(x1, y1), new Point(x2, y2));
        }

        public Point getA()
        {
            return _endA;
        }

        public Point getZ()
        {
            return _endZ;
        }

        public void setA(Point endA)
        {
            _endA = endA;
        }

        public void setZ(Point endZ)
        {
            _endZ = endZ;
        }
    }

    /**
     * Set from the "channelType" meta attribute on each getPresentation call and read later by
     * getShiftY and the stroke choice; null is handled as a non-dotted channel.
     */
    private ChannelTypes type;

    /**
     * Цвет связи
     */
    private String color;

    private double compressPathKoeff;

    /**
     * Смещение текста линии
     */
    private double shiftY;

    /**
     * Ширина текста идентификатора канала
     */
    private int sigWidth;

    private int sigPortWidth;

    @Inject
    private GraphOperationUtil util;

    @Inject
    private GraphPresentationUtil presentationUtil;

    @Inject
    private IPrefixObjectLoaderService loader;

    @Override
    public void afterInit()
    {
        super.afterInit();
        // Each setting falls back to the default given as the last argument: black colour, zero
        // shift, 0.4 compression, widths of 150 and 100.
        setColor(util.readStringAttr(getOperationNode(), "color", false, "#000000"));
        setShiftY(util.readDoubleAttr(getOperationNode(), "shiftY", false, 0));
        setCompressPathKoeff(util.readDoubleAttr(getOperationNode(), "compressPathKoeff", false, 0.4));
        setSigWidth(util.readIntAttr(getOperationNode(), "sigWidth", false, 150));
        setSigPortWidth(util.readIntAttr(getOperationNode(), "sigPortWidth", false, 100));
    }

    public String getColor()
    {
        return color;
    }

    /**
     * Коэффициент укорочения линии связи
     */
    public double getCompressPathKoeff()
    {
        return compressPathKoeff;
    }

    /**
     * Возвращает смещение текста линии: положительное для пунктирной связи и отрицательное для остальных
     */
    public double getShiftY()
    {
        // A null type counts as non-dotted, so the configured shift is negated.
        if (type == null || !type.equals(ChannelTypes.DOTTED))
        {
            return -shiftY;
        }
        else
        {
            return shiftY;
        }
    }

    public int getSigPortWidth()
    {
        return sigPortWidth;
    }

    /**
     * Возвращает ширину текста идентификатора канала в пикселях
     */
    public int getSigWidth()
    {
        return sigWidth;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setCompressPathKoeff(double compressPathKoeff)
    {
        this.compressPathKoeff = compressPathKoeff;
    }

    public void setShiftY(double shiftY)
    {
        this.shiftY = shiftY;
    }

    public void setSigPortWidth(int sigPortWidth)
    {
        this.sigPortWidth = sigPortWidth;
    }

    public void setSigWidth(int sigWidth)
    {
        this.sigWidth = sigWidth;
    }

    @Override
    public Collection<Primitive> getPresentation(GraphObjectWrapper rel)
    {
        if (rel instanceof GraphRelation)
        {
            GraphBOWrapper rightObj = ((GraphRelation)rel).getRight();
            GraphBOWrapper leftObj = ((GraphRelation)rel).getLeft();
            type = (ChannelTypes)rel.getMetaAttribute("channelType");
            // Only the first primitive listed for each end object is used; iterator().next()
            // throws NoSuchElementException when an end object has no primitive in the graph.
            Path path = getPathByEnds(
                    graph.listPrimitivesByObject(leftObj).iterator().next(),
                    graph.listPrimitivesByObject(rightObj).iterator().next(),
                    type);
            path.setDebugId(leftObj.getUUID() + '.' + rightObj.getUUID());
            // Dotted channels are always red and dashed, ignoring the configured colour.
            if(type != null && type.equals(ChannelTypes.DOTTED))
            {
                path.addAttribute("stroke", "red");
                path.addAttribute("stroke-dasharray", "--");
            }
            else
            {
                path.addAttribute("stroke", color);
            }
            path.setZIndex(REL_Z_INDEX);
            // The path is added to the graph here, before the port and channel captions, which are
            // added by the calls below.
            graph.addChild(path);
            drawPorts((GraphRelation)rel, path);
            drawTitle((GraphRelation) rel, path);
        }
        // Every primitive is already in the graph, so the returned list is always empty and
        // applyToGraph adds nothing.
        return new ArrayList<Primitive>();
    }

    /**
     * Рисование портов по обеим сторонам канала
     */
    private void drawPorts(GraphRelation rel, Path path)
    {
        String portAUUID = (String) rel.getMetaAttribute("endA");
        AbstractCasedBO portA = loader.get(portAUUID);
        // The negative dy makes drawPortTitle place port A's caption near the path start; the
        // positive dy below places port Z's caption near the path end.
        drawPortTitle(path.getA(), path.getZ(), -6, portA.getDisplayableTitle(), portAUUID, rel.getLeft());

        String portZUUID = (String) rel.getMetaAttribute("endZ");
        AbstractCasedBO portZ = loader.get(portZUUID);
        drawPortTitle(path.getA(), path.getZ(), 6, portZ.getDisplayableTitle(), portZUUID, rel.getRight());

    }

    /**
     * Рисование идентификатора порта вдоль пути
     */
    private void drawPortTitle(Point pt1, Point pt2, double dy, String titleText, String portUUID, GraphBOWrapper bo)
    {
        // atan2 yields radians in (-PI, PI]; the degree value is folded into [-90, 90] just before
        // rotating.
        double angleRad = Math.atan2(pt2.y - pt1.y, pt2.x - pt1.x);
        // Угол должен быть в диапазоне (-90, 90)
        double angle = angleRad / (2 * Math.PI) * 360;
        double cx = pt1.x;
        double cy = pt1.y;

        // Caption width is estimated at 6 units per character, capped at 20 characters to match
        // the truncation done by createURL4UUID.
        int titleTextLength = titleText.length() > 20 ? 20 : titleText.length();
        int captionWidth = 6 * titleTextLength;

        // Distance of the caption centre from the start point along the line; e.g. a 5-character
        // title gives 30/2 + 16 = 31.
        double dx = captionWidth / 2 + 16;
        String objTitle = bo.getDisplayableTitle();
        if (objTitle != null)
        {
            Point clipPt1 = new Point(pt1.x, pt1.y);
            Point clipPt2 = new Point(pt2.x, pt2.y);
            Rectangle clipRect = new Rectangle(0, 0, 0, 0);

            // Estimates the end object's caption box: SIG_WIDTH wide and 6 units per row, with the
            // row count from the title at 6 units per character.
            int sigRows = 1 + 6 * objTitle.length() / SimpleObjectSignaturesPresentation.SIG_WIDTH;
            int sigH = sigRows * 6;
            int sigW = SimpleObjectSignaturesPresentation.SIG_WIDTH;
            clipRect.setWidth(sigW);
            clipRect.setHeight(sigH);

            // For the start port the box is centred horizontally on the start point and sits 10
            // units above it; otherwise it is placed the same way over the end point.
            if (dy < 0)
            {
                clipRect.setX(clipPt1.x - clipRect.getWidth() / 2.0);
                clipRect.setY(clipPt1.y - clipRect.getHeight() - 10);
                // When the line crosses the box, the length of the part inside it, as left in
                // clipPt1 and clipPt2, plus 9 is added so the port caption moves past the object's
                // caption.
                if (CohenSutherland2DClipper.clip(clipPt1, clipPt2, clipRect))
                {
                    dx += 9 + Math.sqrt(
                            (clipPt2.x - clipPt1.x) * (clipPt2.x - clipPt1.x)
                                    + (clipPt2.y - clipPt1.y) * (clipPt2.y - clipPt1.y));
                }
            }
            else
            {
                clipRect.setX(clipPt2.x - clipRect.getWidth() / 2.0);
                clipRect.setY(clipPt2.y - clipRect.getHeight() - 10);
                if (CohenSutherland2DClipper.clip(clipPt1, clipPt2, clipRect))
                {
                    dx += 9 + Math.sqrt(
                            (clipPt2.x - clipPt1.x) * (clipPt2.x - clipPt1.x)
                                    + (clipPt2.y - clipPt1.y) * (clipPt2.y - clipPt1.y));
                }
            }
        }

        if (dy > 0)
        {
            double lx = pt1.x - pt2.x;
            double ly = pt1.y - pt2.y;
            dx = Math.sqrt(lx * lx + ly * ly) - dx;
        }

        double ddx = dx * Math.cos(angleRad);
        double ddy = dx * Math.sin(angleRad);

        cx = cx + ddx;
        cy = cy + ddy;

        // Offsets the caption perpendicular to the line; for a horizontal line, dy -6 gives ddx1
        // about 0 and ddy1 +6, while dy +6 gives -6.
        double ddx1 = dy * Math.cos(angleRad - Math.PI / 2);
        double ddy1 = dy * Math.sin(angleRad - Math.PI / 2);

        cx = cx + ddx1;
        cy = cy + ddy1;

        // Keeps the rotation within [-90, 90], so text on a right-to-left line is not drawn upside
        // down; e.g. 135 becomes -45.
        if (angle < -90)
            angle += 180;
        else if (angle > 90)
            angle -= 180;

        // Titles longer than 20 characters are cut and given an ellipsis; rotation below is about
        // the caption's own anchor point.
        Text caption = presentationUtil.createURL4UUID(cx, cy, titleText, portUUID, 20);
        caption.getAttributes().put("cursor", "pointer");
        caption.setDebugId(portUUID);
        // Поворот текста вдоль линии отношения
        Rotate rotate = new Rotate(false, false, cx, cy, angle);
        caption.getModyfiers().add(rotate);
        graph.addChild(caption);
    }

    /**
     * Рисование идентификатора канала в центре прямолинейного пути
     */
    private void drawTitle(GraphRelation rel, Path path)
    {
        Segment segment = new Segment(path.getA(), path.getZ());
        AbstractCasedBO channel = (AbstractCasedBO)rel.getMetaAttribute("channelTitle");
        if (channel != null)
        {
            double shY = getShiftY();
            // The vertical shift is kept only for horizontal paths; on any slanted path the
            // caption sits exactly on the midpoint.
            if (path.getA().y != path.getZ().y)
            {
                shY = 0;
            }
            Text signature = getSignature(channel, new Point(segment.center().x, segment.center().y + shY));
            signature.formatForWidth(sigWidth);
            graph.addChild(signature);
        }
    }

    /**
     * Возвращает линию связи между объектами
     *
     * @param endA начальный примитив
     * @param endZ конечный примитив
     * @param type тип канала
     */
    private Path getPathByEnds(Primitive endA, Primitive endZ, ChannelTypes type)
    {
        // Dotted and other channels are moved 1.5 units in opposite directions, so two channels
        // between the same objects are drawn 3 units apart rather than on top of each other.
        double shiftY = -1.5;
        if (type != null && type.equals(ChannelTypes.DOTTED))
            shiftY = 1.5;

        // Each end is the primitive's centre plus its cumulative move, drawn as one straight
        // move-then-line command.
        return new Path("M"
                + (endA.getCenter().x + endA.getCummulativeMove().x)
                + " "
                + (endA.getCenter().y + endA.getCummulativeMove().y + shiftY)
                + " L"
                + (endZ.getCenter().x + endZ.getCummulativeMove().x)
                + " "
                + (endZ.getCenter().y + endZ.getCummulativeMove().y + shiftY));
    }

    /**
     * Формирование идентификатора актора - гиперссылки
     */
    private Text getSignature(AbstractCasedBO obj, Point coords)
    {
        // The channel caption gets the high z index, so it is drawn above the path, which uses
        // REL_Z_INDEX.
        Text signature = presentationUtil.createURL4UUID(coords.x, coords.y, obj.getDisplayableTitle(), obj.getUUID(), 20);
        signature.setZIndex(PORT_Z_INDEX);
        signature.getAttributes().put("cursor", "pointer");
        return signature;
    }
}
