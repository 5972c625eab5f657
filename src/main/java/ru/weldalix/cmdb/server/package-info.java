/**
 * Declares method parameters in the server package non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server;

import javax.annotation.ParametersAreNonnullByDefault;
