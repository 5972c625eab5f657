/**
 * Parameters in this package count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph;

import javax.annotation.ParametersAreNonnullByDefault;
