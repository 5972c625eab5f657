/* Stand-in for the platform's layout of a tab: its contents. */
package ru.weldalix.metainfo.shared.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Разметка вкладки.
 */
public class Layout extends Content
{
    private ArrayList<Content> content = new ArrayList<Content>();

    public List<Content> getContent()
    {
        return content;
    }
}
