/**
 * Marks every parameter in this package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.operator;

import javax.annotation.ParametersAreNonnullByDefault;
