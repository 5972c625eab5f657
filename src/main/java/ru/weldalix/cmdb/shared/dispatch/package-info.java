/**
 * Method parameters in this package are treated as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.shared.dispatch;

import javax.annotation.ParametersAreNonnullByDefault;
