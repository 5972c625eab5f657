/**
 * Marks every parameter in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.common;

import javax.annotation.ParametersAreNonnullByDefault;
