/* Stand-in for the platform's content placed in the flow of a tab. */
package ru.weldalix.metainfo.shared.ui;

/**
 * Контент, размещаемый в потоке вкладки.
 */
public abstract class FlowContent extends Content
{
}
