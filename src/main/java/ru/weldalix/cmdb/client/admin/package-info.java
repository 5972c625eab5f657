/**
 * Parameters in this package count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.admin;

import javax.annotation.ParametersAreNonnullByDefault;
