/**
 * Makes method parameters in the layouts package non-null by default, unless a parameter is
 * annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.algorithms.layouts;

import javax.annotation.ParametersAreNonnullByDefault;
