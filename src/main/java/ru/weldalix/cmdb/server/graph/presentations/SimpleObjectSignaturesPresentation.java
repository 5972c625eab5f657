/*
 * Adds a text label for each business object beside the image already drawn for it. The label goes
 * straight into the graph, and an empty list is returned. afterInit extends the base setup with a
 * visible title length and a vertical shift read from the operation node. The first primitive
 * listed for the object must exist and be an Image, since both getPresentation and shift cast it.
 */
package ru.weldalix.cmdb.server.graph.presentations;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Inject;

import ru.weldalix.cmdb.server.graph.GraphBOWrapper;
import ru.weldalix.cmdb.server.graph.utils.GraphOperationUtil;
import ru.weldalix.graph.components.primitives.Image;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.components.primitives.Primitive.Point;
import ru.weldalix.graph.components.primitives.Text;

/**
 * Метод отрисовки надписей простых объектов.
 */
public class SimpleObjectSignaturesPresentation extends GraphObjectPresentationBase<GraphBOWrapper>
{
    private static final double SIG_Y_SHIFT_KOEFF =  0.5;

    /**
     * Базовый уровень z - координаты для идентификаторов (чем больше, тем ближе к верхнему отображаемому эл-ту)
     */
    private static final int SIG_Z_INDEX = 110;

    static final int SIG_WIDTH = 150;

    private double shiftY;

    /**
     * Допустимое количество символов для видимой части надписи.
     */
    private int titleLength;

    @Inject
    private GraphOperationUtil util;

    @Inject
    private GraphPresentationUtil presentationUtil;

    @Override
    public void afterInit()
    {
        super.afterInit();
        // Defaults to Integer.MAX_VALUE, so no length limit applies unless the node sets one.
        titleLength = util.readIntAttr(getOperationNode(), "titleLength", false, Integer.MAX_VALUE);
        shiftY = util.readDoubleAttr(getOperationNode(), "shiftY", false, SIG_Y_SHIFT_KOEFF);
    }

    @Override
    public Collection<Primitive> getPresentation(GraphBOWrapper bo)
    {
        // The label is positioned from the first primitive of the object, found via its cumulative
        // move.
        Primitive prim = graph.listPrimitivesByObject(bo).iterator().next();
        Point primPosition = prim.getCummulativeMove();

        Point signatureShift = shift(prim);
        Text signature =  presentationUtil.createURL4UUID
                (primPosition.x + signatureShift.x, primPosition.y + signatureShift.y, bo.getDisplayableTitle(), bo.getUUID(), titleLength);
        
        // anchor-y is the image y plus half its height, for example y 100 and height 24 give 112,
        // stored as the string "112.0".
        double anchorY = primPosition.y + (((Image)prim).getHeight() / 2.0);
        
        signature.addAttribute("anchor-y",  Double.valueOf(anchorY).toString());
        signature.setZIndex(SIG_Z_INDEX);
        signature.setDebugId(bo.getUUID());
        // Перемещаем идентификатор вверх либо вниз в зависимости от числа строк, занимаемых текстом.
        int rows = signature.formatForWidth(SIG_WIDTH);
        // Each row beyond the first lifts the label by 6 units, so a title wrapped into 3 rows
        // rises by 12.
        signature.setCy(signature.getCy() - (rows - 1) * 6);
        graph.addChild(signature);

        // Empty because the label was already added through addChild.
        return Arrays.asList();
    }

    /**
     * Возвращает смещение идентификатора относительно иконки
     */
    private Point shift(Primitive prim)
    {

        // Half the width right and a quarter of the height plus shiftY up, for example a 24x24
        // image with shiftY 0.5 gives (12, -6.5).
        return new Point(((Image)prim).getWidth() / 2.0, -((Image)prim).getHeight() / 2.0 * SIG_Y_SHIFT_KOEFF
                - shiftY);
    }
}
