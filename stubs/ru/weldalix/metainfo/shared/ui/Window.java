/* Stand-in for the platform's object card. */
package ru.weldalix.metainfo.shared.ui;

/**
 * Карточка объекта.
 */
public class Window extends Content
{
    private TabBar tabBar = new TabBar();

    public TabBar getTabBar()
    {
        return tabBar;
    }
}
