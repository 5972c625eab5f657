/**
 * Parameters in this package are treated as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.placers;

import javax.annotation.ParametersAreNonnullByDefault;
