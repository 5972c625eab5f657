package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.ScriptElement;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.SimplePanel;

import javax.inject.Inject;

import ru.weldalix.core.client.actionbar.ActionBarDisplay;
import ru.weldalix.core.client.actionbar.ActionBarDisplayImpl;
import ru.weldalix.core.client.content.AbstractContentDisplay;
import ru.weldalix.core.client.validation.ValidationBox;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.buttons.Button;
import ru.weldalix.core.client.widgets.buttons.SimpleButton;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select.SingleSelectListWidget;
import ru.weldalix.core.client.widgets.select.search.nosearch.NoSearch;
import ru.weldalix.dynaform.client.DynaContext;

/**
 * The graph is drawn by a script appended to the document head. Zoom is kept in currentZoomLevel
 * and passed to the script's schemeInstances entry, whose key is the wrapper id with
 * "schemeWrapper" replaced by "scheme".
 */
public class ObjectGraphDisplayImpl extends AbstractContentDisplay<DynaContext> implements ObjectGraphDisplay
{
    /**
     * The values serve both as item keys and, with "%" added, as item texts. All lie within
     * 25..400, so they pass validation as numbers.
     */
    private static final String[] SCALES = {"400", "300", "200", "100", "66", "50", "33", "25"};

    protected static final double MAX_ZOOM = 4.00;
    protected static final double MIN_ZOOM = 0.25;
    /**
     * This is the tolerance for comparing zoom levels, which come from division and 0.1 steps.
     */
    protected static final double ZOOM_EPSILON = 0.001;

    /**
     * Панель содержащая в себе изображение графика.
     */
    private Panel container;

    /**
     * Текущий масштаб (коэффициент).
     */
    private double currentZoomLevel = 1; // 100%

    /**
     * Локализованные сообщения для окна и контрола.
     */
    private ObjectGraphDynaformMessages messages;

    /**
     * Виджет отображения масштаба в стандартную единицу.
     */
    @Inject
    protected SingleSelectListWidget<NoSearch> scaleListWidget;

    /**
     * Кнопка плюса увеличения масштаба.
     */
     private Button plusButton;

    /**
     * Кнопка минуса уменьшения масштаба.
     */
    private Button minusButton;

    /**
     * Всплывающий бокс с описанием проблемы.
     */
    private ValidationBox scaleValidationBox;

    /**
     * Блок тега, содержащий скрипт.
     */
    private ScriptElement sce;

    @Inject
    public ObjectGraphDisplayImpl(ObjectGraphDynaformMessages messages)
    {
        this.messages = messages;
        bindActionBar(new ActionBarDisplayImpl());
        getActionBar().asWidget().getElement().getStyle().setMarginTop(6, Style.Unit.PX);
        container = new SimplePanel();
        container.setHeight("1013px");
        container.setWidth("830px");

        addChildWidget(container);
    }

    @Override
    public void bind()
    {
        // The scale controls are created here, so plusButton, minusButton and the list handlers
        // exist only after bind().
        initScalesList();
    }

    @Override
    public ActionBarDisplay getActionBar()
    {
        return (ActionBarDisplay) actionBarDisplay;
    }

    @Override
    public Panel getContainer()
    {
        return container;
    }

    @Override
    public Panel getMainPanel()
    {
        return mainPanel;
    }

    @Override
    public void setGraphScript(String source)
    {
        // On a repeat call the previous script is removed and the container emptied first. This
        // keeps a single graph script in the head.
        if(sce != null)
        {
            sce.removeFromParent();
            getContainer().getElement().setInnerHTML(null);
        }
        Element head = Document.get().getElementsByTagName("head").getItem(0);
        sce = Document.get().createScriptElement(source);
        sce.setType("text/javascript");
        head.appendChild(sce);
        scaleListWidget.setValue("100");
        //В скрипте масштаб по умолчанию задается как 100%, так что на стороне браузера
        //текущий масштаб тоже должен быть 1.
        currentZoomLevel = 1;
    }

    /**
     * Получение коэффициента текущего масштабирования.
     *
     * @return текущий коэффициент.
     */
    protected double getZoomLevel()
    {
        return currentZoomLevel;
    }

    /**
     * Установка коэффициента для текущего масштабирования.
     *
     * @param zoomLevel коэффициент масштабирования.
     */
    protected void setZoomLevel(double zoomLevel)
    {
        String schemeId = getSchemeWrapperId(getContainer().getElement().getId());

        // The native call clamps the level to 0.25..4 and returns the scheme's own level. It
        // returns 0 when no scheme is registered under the id or the scheme rejects the level.
        double result = setZoomLevel(schemeId, zoomLevel);

        // On 0 both the stored zoom and the shown text stay as they were.
        if (result > 0)
        {
            currentZoomLevel = result;
            // Устанавливаем масштаб на контрол отображения масштаба.
            final String scaleName = (Math.round(getZoomLevel() * 100)) + "%";
            scaleListWidget.getSelectedItem().setText(scaleName);
        }
    }

    /**
     * Установка коэффициента для текущего масштабирования из строки.
     *
     * @param scaleName название масштаба с процентным обозначением величины.
     */
    protected void setZoomLevel(String scaleName)
    {
        scaleName = scaleName.replace("%", "");
        try
        {
        	double zoomLevel = Double.parseDouble(scaleName) / 100.0;

        	// The native call is skipped when the requested level is within 0.001 of the current
        	// one, for example "100" while already at 1.
        	if (Math.abs(zoomLevel - getZoomLevel()) > ZOOM_EPSILON)
            {
                setZoomLevel(zoomLevel);
            }
        }
        catch (NumberFormatException ex)
        {
            //Место для реализации пользовательских масштабов.
            String schemeId = getSchemeWrapperId(getContainer().getElement().getId());

            // Non-numeric names go to the named path, where only "all" and "fit" are handled and
            // any other name returns 0. The list text is not rewritten in this branch.
            double result = setZoomLevel(schemeId, scaleName);

            if (result > 0)
            {
                currentZoomLevel = result;
            }
        }
    }

    /**
     * Воссоздание строки идентификатора контейнера.
     *
     * @param elementId - старый идентификатор контейнера графика.
     * @return Идентификатор обертки, для искомого контейнера на котором построен график.
     */
    private String getSchemeWrapperId(String elementId)
    {
        // The wrapper id is built from the last four characters of the container id, so "x-1234"
        // gives "schemeWrapper1234". An id shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return "schemeWrapper" + elementId.substring(elementId.length() - 4, elementId.length());
    }

    /**
     * Инициализация виджета, отображающего шкалу масштаба.
     */
    private void initScalesList()
    {
        scaleListWidget.bind();
        scaleListWidget.clear();
        scaleListWidget.getDeleteImage().removeFromParent();
        scaleListWidget.getSelectedItem().addBlurHandler(scaleListOnBlur);
        scaleListWidget.getSelectedItem().addKeyDownHandler(scaleListOnKeyDown);
        // Four characters are enough for the longest listed text, "400%".
        scaleListWidget.getSelectedItem().getElement().setAttribute("maxlength", "4");
        scaleListWidget.getSelectedItem().getElement().getStyle().setHeight(23, Style.Unit.PX);
        scaleListWidget.addValueChangeHandler(scaleListOnValueChange);
        // Typed values that are not in the list are allowed, and validateZoomLevel checks them.
        scaleListWidget.setLimitToList(false);

        // Добавляем значения масштабов.
        scaleListWidget.addItem(messages.fitGraphButtonCaption(), "all", true, 0, null);
        for (final String scale : SCALES)
        {
            scaleListWidget.addItem(scale + "%", scale, true, 0, null);
        }

        scaleListWidget.setValue("100");
        scaleListWidget.setWidth("90px");
        scaleListWidget.getElement().getStyle().setMarginLeft(5, Style.Unit.PX);
        scaleListWidget.getElement().getStyle().setMarginRight(5, Style.Unit.PX);
        scaleListWidget.getElement().getStyle().setFloat(Style.Float.LEFT);
        DebugIdBuilder.ensureDebugId(scaleListWidget, "scale");

        plusButton = new SimpleButton("+");
        plusButton.setWidth("21px");
        plusButton.addClickHandler(plusButtonOnClick);
        DebugIdBuilder.ensureDebugId(plusButton, "plus");
        getActionBar().addCustomElement(plusButton);
        // The scale list is added between the plus and minus buttons.
        getActionBar().addCustomElement(scaleListWidget);

        minusButton = new SimpleButton("-");
        minusButton.setWidth("21px");
        minusButton.addClickHandler(minusButtonOnClick);
        DebugIdBuilder.ensureDebugId(minusButton, "minus");
        getActionBar().addCustomElement(minusButton);
    }

    /**
     * Задает размер графика по значению строки HTML-тега с переданным идентификатором {schemeId}.
     *
     * @param schemeId - идентификатор тега, в котором отображается график.
     * @param zoomLevel - текущее значение на которое необходимо увеличить (или уменьшить) размер графа.
     * @return Значение масштаба. Или 0, если необходимо оставить старый.
     */
    private native double setZoomLevel(String schemeId, double zoomLevel) /*-{
        var schemeElementID = schemeId.replace("schemeWrapper", "scheme");
        var result = 0;

        var scheme = null;

        if (parseFloat(zoomLevel) > @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MAX_ZOOM)
        {
            zoomLevel =  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MAX_ZOOM;
        }

        if (parseFloat(zoomLevel) <  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MIN_ZOOM)
        {
            zoomLevel =  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MIN_ZOOM;
        }

        scheme = schemeInstances[schemeElementID];

        if(scheme != null)
        {
            if(scheme.setZoomLevel(zoomLevel))
            {
                result  = scheme.getZoomLevel();
            }
        }
        return result;

    }-*/;

    /**
     * Задает размер графика по значению масштабируемой величины {scaleName}.
     *
     * @param schemeId - идентификатор тега, в котором отображается график.
     * @param scaleName - значение масштабируемой величины.
     * @return Фактическое значение, или 0 если предыдущее значение необходимо оставить.
     */
    private native double setZoomLevel(String schemeId, String scaleName) /*-{
        var result = 0;
        var zoomLevel = 0.00;
        var scheme = null;
        var schemeElementID = schemeId.replace(/schemeWrapper/, "scheme");

        if (scaleName === "all" || scaleName === "fit")
        {
            scheme = schemeInstances[schemeElementID];

            if(scheme != null)
            {
                zoomLevel = scheme.getScaleToFit(2);

                if (parseFloat(zoomLevel) >  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MAX_ZOOM)
                {
                    zoomLevel =  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MAX_ZOOM;
                }

                if (parseFloat(zoomLevel) <  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MIN_ZOOM)
                {
                    zoomLevel =  @ru.weldalix.cmdb.client.operator.dynaform.content.graph.ObjectGraphDisplayImpl::MIN_ZOOM;
                }

                if(scheme.setZoomLevel(zoomLevel))
                {
                    result  = zoomLevel;
                }
            }
        }

        return result;
    }-*/;

    /**
     * Событие потери фокуса для поля со шкалой масштабов.
     */
    private BlurHandler scaleListOnBlur = new BlurHandler()
    {
        @Override
        public void onBlur(BlurEvent event)
        {
            String scaleName = scaleListWidget.getSelectedItem().getText();

            // If the typed text equals an item's text, such as the fit caption, it is replaced by
            // that item's value ("all") so the named zoom path recognizes it.
            for (int i = 0; i < scaleListWidget.getItemCount(); i++)
            {
                if (scaleName.equals(scaleListWidget.getItemText(i)))
                {
                    // значение по ключу вместо текста
                    scaleName = scaleListWidget.getValue(i);
                    break;
                }
            }

            if (validateZoomLevel(scaleName))
            {
                setZoomLevel(scaleName);
            }
        }
    };

    /**
     * Событие нажатия кнопки в поле со шкалой масштабов.
     */
    private KeyDownHandler scaleListOnKeyDown = new KeyDownHandler()
    {
        @Override
        public void onKeyDown(KeyDownEvent event)
        {
            // Any key press hides a message left by the last failed validation.
            if (scaleValidationBox != null)
            {
                scaleValidationBox.hide();
            }

            // Enter closes the popup and drops focus, and the blur handler then applies the typed
            // value.
            if (event.getNativeKeyCode() == KeyCodes.KEY_ENTER)
            {
                scaleListWidget.getPopup().hide();
                scaleListWidget.getSelectedItem().setFocus(false);
            }
        }
    };

    /**
     * Событие изменения состояния поля со шкалой масштабов.
     */
    private ValueChangeHandler<String> scaleListOnValueChange = new ValueChangeHandler<String>()
    {
        @Override
        public void onValueChange(ValueChangeEvent<String> event)
        {
            String scaleName = event.getValue();

            if (validateZoomLevel(scaleName))
            {
                setZoomLevel(scaleName);
            }
        }
    };

    /**
     * Событие нажатия на кнопку увеличения масштаба.
     */
    private ClickHandler plusButtonOnClick = new ClickHandler()
    {
        @Override
        public void onClick(ClickEvent event)
        {
            plusButton.setFocus(false);

            double zoom = getZoomLevel() + 0.1;

            // From 3.95 a step gives 4.05, so the click does nothing and 400% is not reached by
            // this button.
            if (zoom > MAX_ZOOM)
            {
                return;
            }
            
            // Rounding to whole percent removes floating-point noise, so 1.0 + 0.1 becomes "110".
            String scale = Long.toString(Math.round(zoom * 100));

            if (validateZoomLevel(scale))
            {
                setZoomLevel(scale);
            }
        }
    };

    /**
     * Событие нажатия на кнопку уменьшения масштаба.
     */
    private ClickHandler minusButtonOnClick = new ClickHandler()
    {
        @Override
        public void onClick(ClickEvent event)
        {
            minusButton.setFocus(false);

            double zoom = getZoomLevel() - 0.1;

            // The check compares whole percents because 0.35 - 0.1 is 0.24999999999999997 as a
            // double. A plain comparison would reject it, but rounded it is 25 and passes.
            if (Math.round(zoom  * 100) < Math.round(MIN_ZOOM * 100))
            {
                return;
            }

            String scale = Long.toString(Math.round(zoom * 100));

            if (validateZoomLevel(scale))
            {
                setZoomLevel(scale);
            }
        }
    };

    /**
     * Валидация изменения масштаба.
     *
     * @param scaleName строка со значением масштаба.
     * @return true - если масштаб можно установить, false - в противном случае.
     */
    private boolean validateZoomLevel(String scaleName)
    {
        if (scaleValidationBox != null)
        {
            scaleValidationBox.hide();
        }

        // The error style is cleared before every check and set again only on failure.
        scaleListWidget.getSelectedItem().removeStyleName(WidgetResources.INSTANCE.form().formTextFieldError());
        scaleName = scaleName.replace("%", "");

        boolean isValidScale = false;

        try
        {
            final double zoom = Double.parseDouble(scaleName) / 100.0;

            // Numbers outside 25..400 are sent to the catch block. There they pass only if they
            // equal an item value, which no out-of-range number does, so names like "all" still
            // pass.
            if (zoom < MIN_ZOOM || zoom > MAX_ZOOM)
            {
                throw new NumberFormatException();
            }
            
            isValidScale = true;
        }
        catch (final NumberFormatException ex)
        {
            for (int i = 0; i < scaleListWidget.getItemCount(); i++)
            {
                if (scaleName.equals(scaleListWidget.getValue(i)))
                {
                    isValidScale = true;
                }
            }
            if (!isValidScale)
            {
                // A new box is created on each failure, and the previous one is hidden at the
                // start of the check.
                scaleValidationBox = new ValidationBox(scaleListWidget.getSelectedItem());
                scaleValidationBox
                        .addValidationMessage(messages.zoomFieldMustBeIn(Integer.toString((int) (MIN_ZOOM * 100)), Integer.toString((int) (MAX_ZOOM * 100))));
                scaleValidationBox.show();

                scaleListWidget.getSelectedItem().addStyleName(WidgetResources.INSTANCE.form().formTextFieldError());
            }
        }
        return isValidScale;
    }
}
