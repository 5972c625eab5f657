/**
 * Treats every parameter in this formatters package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.formatters;

import javax.annotation.ParametersAreNonnullByDefault;
