/* Stand-in for the platform's tab of a card. */
package ru.weldalix.metainfo.shared.ui;

/**
 * Вкладка.
 */
public class Tab extends Content
{
    private Layout layout = new Layout();

    public Layout getLayout()
    {
        return layout;
    }
}
