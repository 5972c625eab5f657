/* Stand-in for the platform's display of a content. */
package ru.weldalix.core.client.content;

import ru.weldalix.core.client.mvp.Display;

/**
 * Представление контента.
 */
public interface ContentDisplay extends Display
{
    void setCaption(String caption);

    /**
     * @param showCaption показывать ли название по настройке контента
     * @param formShowsCaptions показывает ли форма названия контентов
     */
    void setCaptionVisible(boolean showCaption, boolean formShowsCaptions);
}
