/**
 * Treats every parameter in this package as non-null unless it is annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.client.admin.metainfoadmin.content.graph.relationscheme;

import javax.annotation.ParametersAreNonnullByDefault;
