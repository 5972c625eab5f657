/**
 * Treats every parameter in this package as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.presentations;

import javax.annotation.ParametersAreNonnullByDefault;
