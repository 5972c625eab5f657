/* Stand-in for the platform's tab bar of a card. */
package ru.weldalix.metainfo.shared.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Панель вкладок.
 */
public class TabBar extends Content
{
    private ArrayList<Tab> tab = new ArrayList<Tab>();

    public List<Tab> getTab()
    {
        return tab;
    }
}
