/*
 * Places a tree of bicomponents radially: the root bicomponent is laid out on a circle, and each
 * subtree hanging from one of its vertices is placed outward inside an angular sector centred on
 * that vertex. execute lays out the root and assigns sectors and radial distances to the root's
 * children. executeRecursive then places each child with a directional circular layout, assigns
 * sectors and distances to that child's own children and descends. Sectors and distances live in
 * the inherited radialSectors and radialDistances maps, and each bicomponent must have both
 * entries before executeRecursive reaches it. Sector widths are split in proportion to subtree
 * weights, and topLeft and bottomRight collect placement offsets so the finished layout can be
 * shifted to the origin.
 */
package ru.weldalix.cmdb.server.graph.algorithms.layouts;

import com.google.common.collect.Lists;

import edu.uci.ics.jung.algorithms.layout.PolarPoint;
import edu.uci.ics.jung.graph.Tree;
import edu.uci.ics.jung.graph.util.Pair;

import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.weldalix.graph.algorithms.app.GraphUtils;
import ru.weldalix.graph.algorithms.datastruct.EdgeWrapper;
import ru.weldalix.graph.algorithms.datastruct.GraphBicomponent;
import ru.weldalix.graph.algorithms.datastruct.VertexType;
import ru.weldalix.graph.algorithms.layouts.CircularBicomponentLayout;
import ru.weldalix.graph.algorithms.layouts.DirectiveCircularBicomponentLayout;
import ru.weldalix.graph.algorithms.layouts.LayoutModifiers;
import ru.weldalix.graph.algorithms.layouts.RadialBicomponentTreeLayout;

/**
 * Radial tree layout whose spacing between blocks scales with the total vertex count and whose
 * subtree sectors are capped in width.
 */
public class SDRadialBicomponentTreeLayout<V extends Comparable<? super V>, E> 
                      extends RadialBicomponentTreeLayout<V, E> {
    /**
     * Upper bound on the angular sector given to the subtrees of one root vertex, so a small root
     * does not spread its subtrees over a huge arc.
     */
    private static final double MAX_SUBTREE_SECTOR_ANGLE_SIZE = Math.PI / 2;
    
    /**
     * vertexCount only selects the spacing through getMinDist; tree, elementSize and the
     * comparator go to the superclass.
     */
    public SDRadialBicomponentTreeLayout(Tree<GraphBicomponent<V, E>,
            EdgeWrapper<V>> tree, double elementSize,
            Comparator<V> vertexComparator, int vertexCount) {
        super(tree, elementSize, vertexComparator);
        minDistance = getMinDist(elementSize, vertexCount);
    }
    
    /**
     * Возвращает минимальное расстояние между дочерними блоками. 
     * Величина расстояния зависит от размеров эл-тов и от кол-ва вершин:
     * чем меньше вершин, тем больше расстояние относительно размера эл-та.
     */
    private double getMinDist(double elementSize, int vertexCount) {
        // Thresholds are checked from the smallest upward, so the first match wins. For example,
        // vertexCount 5 fails the first test and passes the second, giving 6 * elementSize.
        if (4 > vertexCount) {
            return 10 * elementSize;
        }
        
        if (8 > vertexCount) {
            return 6 * elementSize;
        }
        
        if (16 > vertexCount) {
            return 4 * elementSize;
        }
        
        return 3 * elementSize;
    }

    @Override
    protected void execute() {
        // The root bicomponent is laid out first, because its bounding box and vertex angles drive
        // every later placement.
        rootLayout = new CircularBicomponentLayout<V, E>(
                tree.getRoot(), elementSize);
        rootLayout.proceed();
        // Both offsets use the width, which puts the root circle's centre at (w/2, w/2).
        // executeRecursive adds the same offset to every child position.
        coordinates.putAll(rootLayout.modifyAll(
                LayoutModifiers.shiftLayoutModifier(
                        rootLayout.getBBoxSize().getWidth() / 2, 
                        rootLayout.getBBoxSize().getWidth() / 2)));
        bottomRight.setLocation(rootLayout.getBBoxSize().getWidth(),
                rootLayout.getBBoxSize().getHeight());
        // One sector per root vertex, capped at MAX_SUBTREE_SECTOR_ANGLE_SIZE. A root with 3
        // vertices gets 2π/3 ≈ 2.09, which is capped to π/2. A root with 6 vertices keeps π/3.
        double subtreeRadialSectorSize = (2 * Math.PI)
                / tree.getRoot().getVerticesCount();
        
        if (subtreeRadialSectorSize >= MAX_SUBTREE_SECTOR_ANGLE_SIZE) {
            subtreeRadialSectorSize = MAX_SUBTREE_SECTOR_ANGLE_SIZE;
        }
        
        List<V> orderedRootVertices = rootLayout.getOrderedVertices();
        
        for (int i = 0; i < orderedRootVertices.size(); i++) {
            V current = orderedRootVertices.get(i);
            
            // Only vertices marked DESCENDANT have subtrees attached, so other root vertices are
            // skipped.
            if (tree.getRoot().getVertexType(current).equals(
                    VertexType.DESCENDANT)) {
                List<GraphBicomponent<V, E>> vertexChildren = 
                        getChildrenByRootVertex(current);
                // The sector is centred on the vertex's polar angle in the root layout, so
                // subtrees grow outward from the vertex they hang on.
                setRadialSectors(vertexChildren,
                        matchSizeAndDirection(subtreeRadialSectorSize, 
                                rootLayout.getPolar(current).getTheta()));
                // Children of the root start from radial distance 0, because distances are
                // measured from the root's centre.
                setRadialDistances(vertexChildren, 0,
                        rootLayout.getBBoxSize().getWidth() / 2);
                
                // Sectors and distances for this group must be set before recursing, since
                // executeRecursive reads both maps for its argument.
                for (GraphBicomponent<V, E> subtree : vertexChildren) {
                    executeRecursive(subtree);
                }
            }
        }
        
        // Shifts everything so the smallest recorded placement offset becomes the origin. The
        // bounding box is then the span between the two corners.
        modifyAll(LayoutModifiers.shiftLayoutModifier(-topLeft.getX(),
                -topLeft.getY()));
        
        expandBBoxSize(new Dimension((int) (bottomRight.getX() - 
                topLeft.getX()), (int) (bottomRight.getY() - topLeft.getY())));
    }
    
    private void executeRecursive(GraphBicomponent<V, E> root) {
        // The direction angle is the middle of this bicomponent's sector. It serves both as the
        // polar angle of its centre and as the orientation passed to the directional layout.
        double directionAngle = getDirectionAngle(root);
        Point2D coords = 
                PolarPoint.polarToCartesian(directionAngle,
                        radialDistances.get(root));
        // The polar point is relative to the root centre, so the same (w/2, w/2) offset used for
        // the root is added here.
        coords.setLocation(coords.getX() + rootLayout.getBBoxSize()
                .getWidth() / 2,
                coords.getY() + rootLayout.getBBoxSize()
                .getWidth() / 2);
        CircularBicomponentLayout<V, E> layout =
                new DirectiveCircularBicomponentLayout<V, E>(root,
                        elementSize, directionAngle);
        layout.proceed();
        coordinates.putAll(layout.modifyAll(
                LayoutModifiers.shiftLayoutModifier(coords.getX(),
                        coords.getY())));
        // Only the shift offsets of each placed layout are folded into the corners, not the extent
        // of its vertices.
        topLeft.setLocation(Math.min(coords.getX(), topLeft.getX()),
                Math.min(coords.getY(), topLeft.getY()));
        bottomRight.setLocation(Math.max(coords.getX(), bottomRight.getX()),
                Math.max(coords.getY(), bottomRight.getY()));
        // Distances are set for all children at once from this block's distance and half-width.
        // Sectors are then split from this block's own sector, and both happen before the children
        // are visited.
        List<GraphBicomponent<V, E>> children = getOrderedChildren(layout);
        setRadialDistances(children, radialDistances.get(root),
                layout.getBBoxSize().getWidth() / 2);
        setRadialSectors(root, children);
        
        for (GraphBicomponent<V, E> child : children) {
            executeRecursive(child);
        }
    }
    
    /**
     * Возвращает направление, куда повернуть начало коорд. системы, 
     * чтобы она указывала в направлении дочерних блоков.
     * @param root - корень поддерева.
     */
    private double getDirectionAngle(GraphBicomponent<V, E> root) {
        // Midpoint of the sector written as second − (second − first)/2. For the sector (0.2, 1.0)
        // this gives 1.0 − 0.4 = 0.6.
        return radialSectors.get(root).getSecond() -
                (radialSectors.get(root).getSecond() -
                        radialSectors.get(root).getFirst()) / 2;
    }
    
    /**
     * Возвращает список дочерних бикомпонент, упорядоченный по вершинам 
     * корневой бикомпоненты и по первой вершине дочерних бикомпонент.
     */
    private List<GraphBicomponent<V, E>> getOrderedChildren(
            CircularBicomponentLayout<V, E> rootLayout) {
        List<GraphBicomponent<V, E>> result = new ArrayList<>();
    
        // Walking the layout's vertex order keeps children grouped by the vertex they hang on, in
        // the order those vertices appear around the circle.
        for (V v : rootLayout.getOrderedVertices()) {
            List<GraphBicomponent<V, E>> temp = new ArrayList<>();
            
            for (EdgeWrapper<V> e :
                tree.getOutEdges(rootLayout.getBicomponent())) {
            	
                // An edge belongs to vertex v when its wrapped object equals v. Each vertex
                // rescans all out-edges of the bicomponent.
                if (e.getWrappedObject().equals(v)) {
                    temp.add(tree.getOpposite(rootLayout.getBicomponent(), e));
                }
            }
            
            // Within one vertex the ties are broken by each child's first vertex, using
            // vertexComparator.
            Collections.sort(temp, new
                    GraphUtils.BicomponentByFirstVertexComparator<V, E>(vertexComparator));
            result.addAll(temp);
        }
        
        return result;
    }
    
    /**
     * Возвращает радиальный сектор заданного размера с центром 
     * в направлении theta.
     * @param subtreeRadialSectorSize - размер радиального сектора поддерева.
     * @param theta - угол, указывающий на центр поддерева
     */
    private Pair<Double> matchSizeAndDirection(double subtreeRadialSectorSize,
            double theta) {
        // For theta = π and size π/2 this gives (3π/4, 5π/4).
        return new Pair<Double>(theta - subtreeRadialSectorSize / 2,
                theta + subtreeRadialSectorSize / 2);
    }
    
    /**
     * Сопоставляет дочерним бикомпонентам радиальные сектора, размер которых 
     * зависит от размеров поддеревьев. На основе данной радиальной 
     * структуры строится радиально-деревовидная структура графа.
     */
    private void setRadialSectors(GraphBicomponent<V, E> root,
            List<GraphBicomponent<V, E>> childs) {
        Pair<Double> rootRadialSector = radialSectors.get(root);
        double sectorRate = 1;
        
        // The narrowing applies only when every sector assigned so far equals this one and there
        // are at least two children. It scales the sector by weight/(1.5 * depth), so weight 3 at
        // depth 4 gives 0.5. The result is never above 1.
        if (isAllSectorsEquals(rootRadialSector) && childs.size() > 1) {
            int depth = tree.getDepth(root);
            sectorRate = Math.min(1, getWeight(root) / (1.5 * depth));
        }
        
        Map<GraphBicomponent<V, E>, Double> sizeRelations = 
                calcSizeRelations(childs);
        double rootSectorSize = (rootRadialSector.getSecond() -
                rootRadialSector.getFirst()) * sectorRate;
        // The possibly narrowed span is re-centred on the parent's direction angle, so narrowing
        // trims both edges equally.
        double currentAngle = getDirectionAngle(root) - rootSectorSize / 2;
        
        for (GraphBicomponent<V, E> child : childs) {
            // Java evaluates the arguments left to right, so the pair gets the old angle as start
            // and the incremented angle as end, and the next child begins where this one ended.
            // With the span (0, 1.0) and relations 0.25 and 0.75, the sectors are (0, 0.25) and
            // (0.25, 1.0).
            radialSectors.put(child, new Pair<Double>(currentAngle,
                    currentAngle +=
                    sizeRelations.get(child) * rootSectorSize));
        }
    }
    
    /**
     * Возвращает, равны ли все уже назначенные радиальные сектора данному
     */
    private boolean isAllSectorsEquals(Pair<Double> rootRadialSector) {
        // Every stored sector is compared, including the one for the given bicomponent. With an
        // empty map the method returns true.
        for (Pair<Double> sector : radialSectors.values()) {
            if (!rootRadialSector.equals(sector)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Подбирает угловые размеры радиальных секторов для дочерних бикомпонент
     * таким образом, чтобы угловой размер пропорционально зависел от размеров
     * поддеревьев, соответствующих этим бикомпонентам.
     * @param childs - список бикомпонент-потомков корневой бикомпоненты.
     * @param rootRadialSector - радиальный сектор, соответсвующий 
     * корневой бикомпоненте.
     */
    private void setRadialSectors(List<GraphBicomponent<V, E>> childs,
            Pair<Double> rootRadialSector) {
        Map<GraphBicomponent<V, E>, Double> sizeRelations = 
                calcSizeRelations(childs);
        double rootSectorSize = rootRadialSector.getSecond() -
                rootRadialSector.getFirst();
        // Unlike the overload above, no narrowing is applied: the whole given sector is divided,
        // starting at its lower bound.
        double currentAngle = rootRadialSector.getFirst();
        
        for (GraphBicomponent<V, E> child : childs) {
            radialSectors.put(child, new Pair<Double>(currentAngle,
                    currentAngle += 
                    sizeRelations.get(child) * rootSectorSize));
        }
    }
    
    /**
     * Устанавливает для бикомпонент одинаковое радиальное удаление с учетом
     * удаления и радиуса корневой бикомпоненты и наибольшего радиуса среди 
     * бикомпонент.
     * @param bicomponents - множество бикомпонент.
     * @param rootRadialDistance - радиальное удаление корневой бикомпоненты 
     * @param rootRadius - радиус корневой бикомпоненты
     */
    private void setRadialDistances(List<GraphBicomponent<V, E>> bicomponents,
            double rootRadialDistance, double rootRadius) {
        // The largest child radius is used for all children, so siblings sit on one circle and the
        // biggest one still clears the parent.
        double maxRadius = calcMaxRadius(bicomponents);
        
        for (GraphBicomponent<V, E> bcmp : bicomponents) {
            // The distance is the same for every bicomponent in the list. For parent distance 0,
            // minDistance 30, parent radius 20 and max radius 15, each child sits at 65.
            double dist = rootRadialDistance + minDistance + 
                    rootRadius + maxRadius;
            radialDistances.put(bcmp, dist);
        }
    }
    
    /**
     * Возвращает список дочерних для корня дерева бикомпонент, исходящих из 
     *  заданной вершины
     */
    private List<GraphBicomponent<V, E>> getChildrenByRootVertex(V rootVertex) {
        List<GraphBicomponent<V, E>> result = new ArrayList<>();
        
        for (EdgeWrapper<V> edge : 
            tree.getOutEdges(tree.getRoot())) {
            // Collects the root's children attached through rootVertex and sorts them by first
            // vertex, as in getOrderedChildren.
            if (edge.getWrappedObject().equals(rootVertex)) {
                result.add(tree.getOpposite(tree.getRoot(), edge));
            }
        }
        
        Collections.sort(result, new
                GraphUtils.BicomponentByFirstVertexComparator<V, E>(vertexComparator));
        
        return result;
    }

    /**
     * Определяет соотношения размеров бикомпонент 
     * к совокупному размеру бикомпонент.
     * @param bicomponents - множество бикомпонент.
     */
    @Override
    protected Map<GraphBicomponent<V, E>, Double> 
        calcSizeRelations(
            Collection<GraphBicomponent<V, E>> bicomponents) {
        Map<GraphBicomponent<V, E>, Double> result = new HashMap<>();
        
        // A single bicomponent takes the whole sector without computing weights. An empty
        // collection yields an empty map.
        if (bicomponents.size() == 1) {
            result.put(bicomponents.iterator().next(), 1.0);
        } else {
            double overallSize = getWeight(bicomponents);
            
            for (GraphBicomponent<V, E> bcmp : bicomponents) {
                // The relations sum to 1 when the total weight is positive. For weights 2 and 6
                // they are 0.25 and 0.75.
                result.put(bcmp, getWeight(bcmp) / overallSize);
            }
        }
        
        return result;
    }
    
    /**
     * Возвращает "вес" поддерева: количество вершин корневой бикомпоненты 
     * плюс вес ее потомков.
     */
    private double getWeight(GraphBicomponent<V, E> bicomponent) {
        return getWeight(Lists.newArrayList(bicomponent));
    }
    
    /**
     * Возвращает "вес" множества поддеревьев
     */
    private double getWeight(Collection<GraphBicomponent<V, E>> bicomponents) {
        double weight = 0;
        
        for (GraphBicomponent<V, E> bcmp : bicomponents) {
            // A subtree's weight is its branching term from getTreeWeight plus its own vertex
            // count. A block with 4 vertices and branching term 2 weighs 6.
            weight += getTreeWeight(bcmp) + bcmp.getVerticesCount();
        }
        
        return weight;
    }
    
    /**
     * Возвращает "вес" потомков бикомпоненты bcmp: сумму весов дочерних 
     * бикомпонент плюс (число дочерних - 1), деленное на 2 в степени depth.
     */
    protected double getTreeWeight(GraphBicomponent<V, E> bcmp, int depth) {
        double weight = 0;
        List<GraphBicomponent<V, E>> childs = getChilds(bcmp);
        
        for (GraphBicomponent<V, E> c : childs) {
            weight += getTreeWeight(c, depth + 1);
        }
        
        // Each node with k children adds (k − 1)/2^depth, so branching near the top counts more
        // than branching deep down. A block with three leaf children at depth 0 gets 0 + 2/1 = 2.
        return weight + (Math.max(childs.size() - 1, 0) / Math.pow(2, depth));
    }
    
    /**
     * Starts the recursion at depth 0, relative to the given bicomponent rather than to the tree
     * root.
     */
    protected double getTreeWeight(GraphBicomponent<V, E> bcmp) {
        return getTreeWeight(bcmp, 0);
    }
    
    /**
     * Возвращает список дочерних бикомпонент, упорядоченный по вершинам 
     * бикомпоненты bcmp, из которых они исходят.
     */
    private List<GraphBicomponent<V, E>> getChilds(GraphBicomponent<V, E> bcmp) {
        List<GraphBicomponent<V, E>> result = new ArrayList<>();
        
        // Children come out grouped by the order of bcmp.getVertices(), and are not sorted within
        // a vertex.
        for (V v : bcmp.getVertices()) {
            for (EdgeWrapper<V> e : tree.getOutEdges(bcmp)) {
                if (e.getWrappedObject().equals(v)) {
                    result.add(tree.getOpposite(bcmp, e));
                }
            }
        }
        
        return result;
    }
    
    private double calcMaxRadius(Collection<GraphBicomponent<V, E>> bicomponents) {
        double maxRadius = 0;
        
        for (GraphBicomponent<V, E> bcmp : bicomponents) {
            // The radius is estimated as radKoeff times the vertex count, without laying the block
            // out. An empty collection gives 0.
            double radius = radKoeff * bcmp.getVerticesCount();
            
            if (radius > maxRadius) {
                maxRadius = radius;
            }
        }
        
        return maxRadius;
    }
}
