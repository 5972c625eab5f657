/*
 * Turns a graph's primitive tree into a JavaScript program that draws it with Raphael. The base
 * class walks the tree bottom-up, and each handle method appends JavaScript to the current
 * description's creator. fillGraphContainer then sorts the descriptions by z-index and emits their
 * creators in batches, chained by timeouts. raphaelId is set during the walk and read by every
 * handler and by fillGraphContainer, so the walk must run first, as render does. eventsCount lives
 * on the instance and keeps growing across render calls.
 */
package ru.weldalix.cmdb.server.graph.renderer;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.lang.StringEscapeUtils;

import ru.weldalix.graph.components.BOGraph;
import ru.weldalix.graph.components.modifyers.ModifyerBase;
import ru.weldalix.graph.components.modifyers.Move;
import ru.weldalix.graph.components.modifyers.Rotate;
import ru.weldalix.graph.components.modifyers.Scale;
import ru.weldalix.graph.components.primitives.Circle;
import ru.weldalix.graph.components.primitives.Group;
import ru.weldalix.graph.components.primitives.Image;
import ru.weldalix.graph.components.primitives.Path;
import ru.weldalix.graph.components.primitives.Primitive;
import ru.weldalix.graph.components.primitives.Rectangle;
import ru.weldalix.graph.components.primitives.Text;

/**
 * Отображение графа на Raphael.
 *
 *
 */
public class HTMLRaphaelGraphRenderer
extends
GraphRenderBase<RaphaelObjectDescription>
{
    /**
     * Counts every event handled by this instance; nothing here resets it, so the hover limit in
     * handleEvents applies across all graphs rendered by the same instance.
     */
    int eventsCount = 0;
    /**
     * JavaScript variable name of the Raphael paper: "r" plus four characters taken from the graph
     * id by trimId.
     */
    private String raphaelId;

    @Override
    protected List<RaphaelObjectDescription> drawPrimitivesRecursevly(Primitive p, Stack<Primitive> parents,
            String graphDivId)
    {
        // Reassigned on every recursive call, but always from the same graphDivId, so all handlers
        // in one walk see the same name.
        raphaelId = "r" + trimId(graphDivId);
        return super.drawPrimitivesRecursevly(p, parents, graphDivId);
    }

    @Override
    protected String fillGraphContainer(BOGraph graph, String id, List<RaphaelObjectDescription> rds)
    throws IOException
    {
        double width = graph.getWidth();
        double height = graph.getHeight();
        StringBuilder sb = new StringBuilder();

        if (isUseAjaxObserver())
        {
            sb.append("if (window.MessageFactory && window.AjaxObserver)\n");
            sb.append("\tMessageFactory.dispatchMSG({key: AjaxObserver.MESSAGES.beforeRequest, rootMessages:null});\n");
        }

        // The graph's width and height become the paper size, and the paper is attached to the
        // element whose id is the graph id.
        sb.append("var " + raphaelId + " = Raphael('" + id + "', " + width + ", " + height + ");\n");

        // Orders objects by ascending z-index so higher ones are created later and drawn on top;
        // the sort is stable, so equal z-indexes keep the walk's order, with children before their
        // parent.
        Collections.sort(rds, new Comparator<RaphaelObjectDescription>()
        {
            @Override
            public int compare(RaphaelObjectDescription o1, RaphaelObjectDescription o2)
            {
                return o1.getZIndex() - o2.getZIndex();
            }
        });

        // The whole program is wrapped in a function named after the paper, and that function is
        // called at the end of the output.
        sb.append("function drawScheme" + raphaelId + "()\n");
        sb.append("{\n");
        sb.append("var zoomGroup = " + raphaelId + ".set();\n");
        sb.append("var zoomTextGroup = " + raphaelId + ".set();\n");
        sb.append("var zoomImageGroup = " + raphaelId + ".set();\n");
        sb.append("var allObjects = [];\n");

        // Name of a window-level object that exposes the paper, the zoom sets, every object and
        // the accessor-to-object map to other scripts; graphDone sets its done flag to true.
        String w = "schemeWrapper" + trimId(id);

        sb.append("window." + w + " = {"
                // rapahel instance
                + "'raphael':" + raphaelId + ", "
                // layout div
                + "'div':document.getElementById('" + id + "'),"
                // Zoom group
                + "'zg':zoomGroup,"
                // Text Zoom group
                + "'tg':zoomTextGroup,"
                // Image Zoom group
                + "'ig':zoomImageGroup,"
                // All objects
                + "'allObjects': allObjects,"
                // Acc2obj map access from accessor to raphael object
                + "'acc2obj': {},"
                // Layout id
                + "'id':'" + id + "', "

                // Not ready state flag
                + "'done':false" + "};\n");

        // Creators are split into functions of 100 objects each, and each function schedules the
        // next one after 50 ms so the browser is not blocked. For example, 250 objects give
        // drawGraph[0] for 0–99, [1] for 100–199 and [2] for 200–249, and [2] chains to
        // drawGraph[3], the closing function.
        sb.append("var drawGraph = new Array();\n");
        int drawThread = 0;
        for (int i = 0; i < rds.size(); i++)
        {
            RaphaelObjectDescription rd = rds.get(i);

            if (i % 100 == 0)
            {
                drawThread = (i / 100);
                sb.append("drawGraph[" + drawThread + "] = function(){\n");
            }

            sb.append(rd.getCreator());
            sb.append(w).append(".acc2obj['").append(rd.getAccessor()).append("'] = ").append(rd.getAccessor())
                    .append(";\n");

            // Text and images go into their own sets, and everything else, groups included, goes
            // into zoomGroup.
            if (Text.class.isAssignableFrom(rd.getPrimitiveClass()))
            {
                sb.append("zoomTextGroup.push(" + rd.getAccessor() + ");\n");
            }
            else if (Image.class.isAssignableFrom(rd.getPrimitiveClass()))
                sb.append("zoomImageGroup.push(" + rd.getAccessor() + ");\n");
            else
                sb.append("zoomGroup.push(" + rd.getAccessor() + ");\n");

            sb.append("allObjects.push(" + rd.getAccessor() + ");\n");

            // Closes a batch after every 100th object or after the last one, so the final batch
            // may be shorter.
            if ((i + 1) % 100 == 0 || i == rds.size() - 1)
            {
                sb.append("\nsetTimeout(drawGraph[" + (drawThread + 1) + "], 50);\n");
                sb.append("};\n\n");
            }
        }

        // With no objects, no batch is emitted, and the closing function becomes drawGraph[0],
        // which the timeout below starts directly.
        if (rds.isEmpty())
            drawThread = -1;

        // The closing function gives every object a reference to the wrapper as scheme, then marks
        // drawing as done.
        sb.append("drawGraph[").append(drawThread + 1).append("] = function(){\n");
        sb.append("for(var i=0; i<allObjects.length; i++)\n allObjects[i].scheme = " + w + ";\n");
        sb.append("graphDone();\n");
        sb.append("};\n");

        if (isUseAjaxObserver())
        {
            sb.append("if (window.MessageFactory && window.AjaxObserver)\n");
            sb.append("\tMessageFactory.dispatchMSG({key: AjaxObserver.MESSAGES.afterRequest, rootMessages:null});\n");
        }

        // Starts the chain; nothing is drawn until drawScheme runs and this timeout fires.
        sb.append("setTimeout(drawGraph[0], 50);\n");

        // done flag function
        sb.append("function graphDone() {\n");
        sb.append(w).append(".done=true;\n");

        int zoom = 100;
        if (zoom != 100)
        {
            double z = zoom / 100.0;
            sb.append("  setNearestZoom(" + w + ", " + z + ");\n");
        }
        sb.append("}\n");

        sb.append("}\n");

        sb.append("drawScheme" + raphaelId + "()\n");

        return sb.toString();
    }

    @Override
    protected RaphaelObjectDescription getNewRenderMetaObject(String id, int zIndex)
    {
        return new RaphaelObjectDescription(id, zIndex);
    }

    @Override
    protected void handleCircle(Circle circle, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {
        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".circle(" + circle.getCx() + ", "
                + circle.getCy() + ", " + circle.getR() + ");\n");
    }

    @Override
    protected void handleEvents(RaphaelObjectDescription rd, Map.Entry<String, String> event, String graphDivId)
    {
        eventsCount++;

        // eventsCount is incremented first, so from the 201st event on, onmouseover and onmouseout
        // handlers are dropped while other events are still attached.
        if (eventsCount > 200 && ("onmouseout".equals(event.getKey()) || "onmouseover".equals(event.getKey())))
        {
            return;
        }
        // The event name becomes a DOM property (for example "onclick" gives node.onclick), and
        // placeholders in the handler body are replaced with the graph div id and the object's
        // accessor.
        rd.appendCreator(rd.getAccessor() + ".node." + event.getKey() + " = function(event){"
                + event.getValue().replace("{raphael-div-id}", graphDivId).replace("{this-elemen}", rd.getAccessor())
                + "};\n");
    }

    @Override
    protected void handleGroup(Group group, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {
        // rds is the flattened list of render objects from the group's whole subtree, so members
        // of nested groups are pushed here too, while the nested group sets themselves are
        // skipped.
        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".set();\n");

        for (RaphaelObjectDescription crd : rds)
        {
            if (!Group.class.isAssignableFrom(crd.getPrimitiveClass()))
                rd.appendCreator(rd.getAccessor() + ".push(" + crd.getAccessor() + ");\n");
        }

        if (group.getX() != 0 || group.getY() != 0)
            rd.appendCreator(rd.getAccessor() + ".translate(" + group.getX() + ", " + group.getY() + ");\n");
    }

    @Override
    protected void handleImage(Image img, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {
        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".image('"
                + StringEscapeUtils.escapeJavaScript(img.getUrl()) + "', " + img.getX() + ", " + img.getY() + ", "
                + img.getWidth() + ", " + img.getHeight() + ");\n");
        rd.appendCreator(rd.getAccessor() + ".node.id = '" + StringEscapeUtils.escapeJavaScript(img.getDebugId())
                + "';\n");
    }

    /**
     * Two passes over the modifiers: every rotation is emitted before any move or scale, whatever
     * their order in the list. A rotation without both centre coordinates turns an as-object
     * primitive about the centre of its bounding box, and otherwise rotates with no centre
     * argument.
     */
    @Override
    protected void handleModify(List<ModifyerBase> modifyers, RaphaelObjectDescription rd,
            List<RaphaelObjectDescription> rds, Primitive primitive)
    {
        for (ModifyerBase m : modifyers)
        {
            String modObjId = rd.getAccessor();
            if (m instanceof Rotate)
            {
                Rotate rotate = (Rotate)m;
                String cx = rotate.getCx() != null && rotate.getCy() != null ? ", " + rotate.getCx() : "";
                String cy = rotate.getCx() != null && rotate.getCy() != null ? ", " + rotate.getCy() : "";

                if (rotate.getCx() == null || rotate.getCy() == null)
                {
                    if (m.isAsObject())
                    {
                        rd.appendCreator("\nvar " + modObjId + "BBox = " + modObjId + ".getBBox();\n");
                        rd.appendCreator(modObjId + ".rotate(" + rotate.getDegree() + ", " + modObjId + "BBox.x + "
                                + modObjId + "BBox.width/2, " + modObjId + "BBox.y + " + modObjId
                                + "BBox.height/2);\n");
                        continue;
                    }
                }

                rd.appendCreator("\n" + modObjId + ".rotate(" + rotate.getDegree() + cx + cy + ");");
            }
        }

        for (ModifyerBase m : modifyers)
        {
            String modObjId = rd.getAccessor();
            // Moving or scaling an as-object primitive that is not a group uses a new set under a
            // random name. The set holds the subtree's non-group objects plus this object, so they
            // transform together. rd itself is pushed explicitly because the base class adds it to
            // the list only after this method. Groups are already sets and are transformed
            // directly.
            if (m.isAsObject() && !Group.class.isAssignableFrom(rd.getPrimitiveClass()))
            {
                modObjId = generateId();
                rd.appendCreator("var " + modObjId + " = " + raphaelId + ".set();\n");
                for (RaphaelObjectDescription crd : rds)
                    if (!Group.class.isAssignableFrom(crd.getPrimitiveClass()))
                        rd.appendCreator(modObjId + ".push(" + crd.getAccessor() + ");\n");

                rd.appendCreator(modObjId + ".push(" + rd.getAccessor() + ");\n");
            }

            if (m instanceof Move)
            {
                Move move = (Move)m;
                rd.appendCreator("\n" + modObjId + ".translate(" + move.getDx() + ", " + move.getDy() + ");");
            }

            if (m instanceof Scale)
            {
                Scale scale = (Scale)m;
                String cx = scale.getCx() != null && scale.getCy() != null ? ", " + scale.getCx() : "";
                String cy = scale.getCx() != null && scale.getCy() != null ? ", " + scale.getCy() : "";

                // Same centre rule as for rotation: without both cx and cy, an as-object primitive
                // scales about its bounding-box centre, and continue skips the plain scale call.
                if (scale.getCx() == null || scale.getCy() == null)
                {
                    if (m.isAsObject())
                    {
                        rd.appendCreator("\nvar " + modObjId + "BBox = " + modObjId + ".getBBox();\n");
                        rd.appendCreator(modObjId + ".scale(" + scale.getNx() + ", " + scale.getNy() + ", " + modObjId
                                + "BBox.x + " + modObjId + "BBox.width/2, " + modObjId + "BBox.y + " + modObjId
                                + "BBox.height/2);");
                        continue;
                    }
                }

                rd.appendCreator("\n" + modObjId + ".scale(" + scale.getNx() + ", " + scale.getNy() + cx + cy + ");");
            }
        }
    }

    @Override
    protected void handlePath(Path path, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {
        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".path('"
                + StringEscapeUtils.escapeJavaScript(path.getPath()) + "');\n");
        rd.appendCreator(rd.getAccessor() + ".node.id='" + StringEscapeUtils.escapeJavaScript(path.getDebugId())
                + "';\n");
    }

    @Override
    protected void handleRectangle(Rectangle rect, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {
        // The corner radius is an optional fifth argument; when it is null, the rectangle has
        // square corners.
        String cr = (rect.getCornerRadius() == null ? "" : ", " + rect.getCornerRadius());
        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".rect(" + rect.getX() + ", " + rect.getY()
                + ", " + rect.getWidth() + ", " + rect.getHeight() + cr + ");\n");
    }

    @Override
    protected void handleText(Text text, RaphaelObjectDescription rd, List<RaphaelObjectDescription> rds)
    {

        String stripToEmptyText = text.getText() == null ? "" : text.getText().trim();
        String jsText = StringEscapeUtils.escapeJavaScript(stripToEmptyText);
        // escapeJavaScript doubles a backslash, so text holding a literal backslash-n would come
        // out as an escaped backslash; this replacement turns it back into \n, which JavaScript
        // reads as a line break.
        jsText = jsText.replace("\\\\n", "\\n");

        String title = "";
        // A tooltip title is taken from the primitive's data only when the "title" value is a
        // String; otherwise addQTip receives an empty title.
        if (text.getData() != null && text.getData().get("title") instanceof String)
        {
            title = StringEscapeUtils.escapeJavaScript((String)text.getData().get("title"));
        }

        rd.appendCreator("var " + rd.getAccessor() + " = " + raphaelId + ".text(" + text.getCx() + ", " + text.getCy()
                + ", '" + jsText + "');\n");
        rd.appendCreator(rd.getAccessor() + ".node.id = '" + StringEscapeUtils.escapeJavaScript(text.getDebugId())
                + "';\n");
        rd.appendCreator("addQTip(" + rd.getAccessor() + ".node, '" + title + "');\n");

        // The anchor-y attribute value is written without quotes or escaping, so it is inserted
        // into the output as a JavaScript expression.
        if (text.getAttributes().containsKey("anchor-y"))
            rd.appendCreator(rd.getAccessor() + ".anchorY = " + text.getAttributes().get("anchor-y") + ";\n");

        // Sets every rotation's centre to the text anchor. The base class calls handleModify after
        // this method, so the text then rotates about its own point rather than its bounding box.
        for (ModifyerBase m : text.getModyfiers())
        {
            if (m instanceof Rotate)
            {
                ((Rotate)m).setCx(text.getCx());
                ((Rotate)m).setCy(text.getCy());
            }
        }
    }

    @Override
    protected void saveData(RaphaelObjectDescription rd, Map<String, Object> data)
    {
        // data is always initialised, replaced by the Gson JSON of the map when the map is not
        // empty, and then its id is set to the accessor.
        rd.appendCreator(rd.getAccessor() + ".data = {};\n");
        if (!data.isEmpty())
        {
            rd.appendCreator(rd.getAccessor() + ".data = " + new Gson().toJson(data) + ";\n");
        }
        rd.appendCreator(rd.getAccessor() + ".data.id = '" + rd.getAccessor() + "';\n");
    }

    @Override
    protected void setAttributes(RaphaelObjectDescription rd, Map<String, String> attributes)
    {
        // Each attribute is emitted as a separate attr call, with key and value escaped and passed
        // as JavaScript strings.
        for (Map.Entry<String, String> attribute : attributes.entrySet())
            rd.appendCreator(rd.getAccessor() + ".attr('" + StringEscapeUtils.escapeJavaScript(attribute.getKey())
                    + "', '" + StringEscapeUtils.escapeJavaScript(attribute.getValue()) + "');\n");
    }

    private boolean isUseAjaxObserver()
    {
        return false;
    }

    private String trimId(String id)
    {
        // Precondition: the id contains "tabcnt" followed by at least 26 more characters;
        // otherwise substring throws StringIndexOutOfBoundsException. The 32-character window
        // starts at "tabcnt", so the result is characters 22–25 after that marker.
        int i = id.indexOf("tabcnt");
        String tabContentUUID = id.substring(i, i + 32);
        return tabContentUUID.substring(28); // последние четыре
                                             // символа
                                             // UUID'а
    }

}
