/**
 * Method parameters in this package are treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.service;

import javax.annotation.ParametersAreNonnullByDefault;
