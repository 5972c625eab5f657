/**
 * Treats every parameter in this controllers package as non-null by default.
 */
@ParametersAreNonnullByDefault
package ru.weldalix.cmdb.server.graph.controllers;

import javax.annotation.ParametersAreNonnullByDefault;
