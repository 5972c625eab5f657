/**
 * Parameters throughout the package are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph;

import javax.annotation.ParametersAreNonnullByDefault;
