package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import com.google.gwt.i18n.client.LocalizableResource;
import com.google.gwt.i18n.client.Messages;

import ru.weldalix.cmdb.shared.ObjectGraphMessages;

@LocalizableResource.DefaultLocale("ru")
public interface ObjectGraphDynaformMessages extends ObjectGraphMessages, Messages
{
    /**
     * Заголовок для кнопки для вписывания графика в экран.
     *
     * @return заголовок кнопки.
     */
    String fitGraphButtonCaption();
    
    /**
     * Текст информации об ошибке при вводе неправильного масштаба.
     *
     * @param minZoom минимальный масштаб.
     * @param maxZoom максимальный масштаб.
     * @return текст сообщения.
     */
    String zoomFieldMustBeIn(String minZoom, String maxZoom);

}
