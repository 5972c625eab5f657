package ru.weldalix.cmdb.server.graph.presentations;

import org.springframework.stereotype.Component;

import ru.weldalix.graph.components.primitives.Text;

/**
 * Утилитарный класс для операций, отрисовывающих граф
 */
@Component
public class GraphPresentationUtil
{
    /**
     * The UUID fills both placeholders. A Ctrl-click opens a new window, and any other click
     * navigates the current one.
     */
    private static final String OPEN_OBJECT_SCRIPT =
            "if(event && event.ctrlKey) {window.open('#uuid:%s');} else {window.location.href = '#uuid:%s';}";

    private static final String OPEN_URL_SCRIPT = "window.location.href = '%s';";

    public Text createURL(double cx, double cy, String text, String url)
    {
        return (Text)new Text(cx, cy, text).addEventHandler("onclick", String.format(OPEN_URL_SCRIPT, url));
    }

    /**
     * Создание надписи для UUID. При выходе за пределы текст обрезается по заданной длине и
     * добавляется многоточие
     *
     * @param cx - первая координата положения текста
     * @param cy - вторая координата положения текста
     * @param text - текст, который надо отобразить
     * @param uuid - ссылка на объект, куда надо перейти
     * @param titleLength - длина надписи, при выходе за пределы которой, она будет обрезаться
     * @return Надпись
     */
    public Text createURL4UUID(double cx, double cy, String text, String uuid, int titleLength)
    {
        Text result = new Text(cx, cy, getFormatedText(text, titleLength));
        result.addEventHandler("onmouseover", "this.style.cursor = 'pointer';");
        result.addEventHandler("onclick", String.format(OPEN_OBJECT_SCRIPT, uuid, uuid));
        result.addAttribute("weldalix:objectLink", uuid);
        result.addAttribute("cursor", "pointer");
        // The untrimmed text is kept here while the displayed text may be cut.
        result.getData().put("title", text);
        return result;
    }

    /**
     * Обрезание текста
     *
     * @param text - форматируемый текст
     * @param length - длина, больше которой текст обрезается
     * @return Отформатированный текст
     */
    private String getFormatedText(String text, int length)
    {
        // Текст не превышает заданную длину
        if (text.length() <= length)
        {
            // Null text throws NullPointerException. With length 20, a 25-character text becomes
            // its first 20 characters plus "...", 23 in total.
            return text;
        }
        // Обрезаем лишнее
        return text.substring(0, length).concat("...");
    }
}
