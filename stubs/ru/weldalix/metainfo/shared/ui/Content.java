/* Stand-in for the platform's content of a card: id, caption and whether the caption shows. */
package ru.weldalix.metainfo.shared.ui;

import java.io.Serializable;

/**
 * Контент карточки.
 */
public abstract class Content implements Serializable
{
    private String id;
    private String caption;
    private boolean showCaption = true;

    /** Название (одной строкой; см. MetainfoUtils.getLocalizedValue) */
    public String getCaption()
    {
        return caption;
    }

    public String getId()
    {
        return id;
    }

    public boolean isShowCaption()
    {
        return showCaption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setShowCaption(boolean showCaption)
    {
        this.showCaption = showCaption;
    }
}
