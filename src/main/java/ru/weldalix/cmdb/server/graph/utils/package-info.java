/**
 * Parameters in this package's types are non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.utils;

import javax.annotation.ParametersAreNonnullByDefault;
