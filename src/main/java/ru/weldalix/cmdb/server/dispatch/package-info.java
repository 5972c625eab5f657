/**
 * Makes non-null the default for method parameters in the server dispatch package.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.dispatch;

import javax.annotation.ParametersAreNonnullByDefault;
