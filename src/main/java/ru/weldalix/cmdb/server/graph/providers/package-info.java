/**
 * Treats method parameters throughout this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.providers;

import javax.annotation.ParametersAreNonnullByDefault;
