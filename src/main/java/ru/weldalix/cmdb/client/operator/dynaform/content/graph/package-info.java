/**
 * Treats method parameters in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import javax.annotation.ParametersAreNonnullByDefault;
