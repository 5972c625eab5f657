/**
 * Makes parameters non-null by default for this package only, so subpackages like layouts declare
 * it again.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.algorithms;

import javax.annotation.ParametersAreNonnullByDefault;
