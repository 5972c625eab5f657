/**
 * Makes non-null the default for method parameters throughout this package.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.renderer;

import javax.annotation.ParametersAreNonnullByDefault;
