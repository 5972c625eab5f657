/**
 * Marks method parameters in the relation-scheme client package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.operator.dynaform.content.graph.relationscheme;

import javax.annotation.ParametersAreNonnullByDefault;
