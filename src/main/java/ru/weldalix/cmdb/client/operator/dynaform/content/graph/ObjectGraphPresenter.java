/*
 * Presenter for a relation-scheme content on a custom form, which draws a server-built Raphael
 * graph for the form's object and lets the user choose which cases it shows. On bind it loads the
 * graph tools script and requests the user's scheme content for the current object. The reply
 * replaces content, while templateContent keeps the bound one. Readiness of the context then
 * triggers onReady, which loads Raphael and asks for the graph through GetGraphAction. The setup
 * dialog edits the caseList selection; Apply writes it into content, resends the content with
 * GetRelationSchemeContentAction and redraws the graph, while Cancel rebuilds the selection from
 * content.
 */
package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.inject.client.AsyncProvider;
import com.google.inject.name.Named;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import net.customware.gwt.dispatch.client.DispatchAsync;

import ru.weldalix.cmdb.client.operator.GraphToolsJS;
import ru.weldalix.cmdb.shared.dispatch.GetGraphAction;
import ru.weldalix.cmdb.shared.dispatch.GetGraphResponse;
import ru.weldalix.cmdb.shared.dispatch.GetRelationSchemeContentAction;
import ru.weldalix.core.client.SecurityHelper;
import ru.weldalix.core.client.content.AbstractContentPresenter;
import ru.weldalix.core.client.content.ContextualCallback;
import ru.weldalix.core.client.content.RaphaelJS;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.client.validation.NotEmptyCollectionValidator;
import ru.weldalix.core.client.validation.Processor;
import ru.weldalix.core.client.widgets.HasProperties;
import ru.weldalix.core.client.widgets.PropertyDialogBox;
import ru.weldalix.core.client.widgets.WidgetResources;
import ru.weldalix.core.client.widgets.buttons.Button;
import ru.weldalix.core.client.widgets.id.DebugIdBuilder;
import ru.weldalix.core.client.widgets.select2.IStringSelectList;
import ru.weldalix.core.shared.Constants;
import ru.weldalix.core.shared.HasReadyState;
import ru.weldalix.core.shared.dispatch.SimpleResult;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.dynaform.client.DynaContext;
import ru.weldalix.dynaform.client.actioncommand.DefaultAddActionContext;
import ru.weldalix.metainfo.client.MetainfoServiceAsync;
import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.MetainfoUtils;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;

/**
 * Класс {@link ObjectGraphPresenter} используется для заполнения контента
 * схемы реляций на странице настраиваемой формы.
 */
public class ObjectGraphPresenter<C extends ObjectGraph> extends AbstractContentPresenter<ObjectGraphDisplay, C, DynaContext>
        implements HasReadyState.IReadyCallback, ValueChangeHandler<Collection<String>>
{

    /**
     * Used to localize the caption and to sort and filter the class list that feeds the case
     * options.
     */
    @Inject
    protected MetainfoUtils metainfoUtils;

    @Inject
    protected DispatchAsync dispatch;

    @Inject
    protected SecurityHelper securityHelper;

    @Inject
    protected ObjectGraphDynaformMessages messages;

    /**
     * Holds the caseList validator registered in initProperties, so the no-argument validate()
     * checks that at least one case is selected.
     */
    @Inject
    protected Processor validation;

    @Inject
    protected NotEmptyCollectionValidator<Collection<String>> notEmptyCollectionValidator;

    /**
     * Loaded in onBind before the scheme content is requested.
     */
    @Inject
    private AsyncProvider<GraphToolsJS> graphToolsJS;

    /**
     * Loaded before every graph request, both on first display and after Apply.
     */
    @Inject
    private AsyncProvider<RaphaelJS> raphaelJS;

    @Inject
    protected MetainfoServiceAsync metainfoService;

    /**
     * Multi-select of case FQN strings whose value widget is cast to IStringSelectList to rebuild
     * its options; it is moved into each new setup dialog.
     */
    @Named("multiSelectBox")
    @Inject
    protected HasProperties.Property<Collection<String>> caseList;

    /**
     * Assigned only in initContent, to the content as it was bound before the server reply; its
     * display cases limit which cases the dialog offers.
     */
    protected C templateContent;

    @Inject
    public ObjectGraphPresenter(ObjectGraphDisplay display, EventBus eventBus)
    {
        // Default debug prefix for this presenter.
        this(display, eventBus, "NetworkScheme");
    }

    public ObjectGraphPresenter(ObjectGraphDisplay display, EventBus eventBus, String debugPrefix)
    {
        super(display, eventBus, debugPrefix);
    }

    @Override
    public Object getOwner()
    {
        return this;
    }

    @Override
    public void onReady()
    {
        // Runs once the ready state created in onBind reports readiness, since initContent
        // registers this presenter with rs.ready(this).
        loadRaphael();
    }

    /**
     * Selection changes are not acted on here; the selection is read only when Apply is pressed.
     */
    @Override
    public void onValueChange(ValueChangeEvent<Collection<String>> event)
    {
    }

    /**
     * Класс формы для настройки генерации схемы реляций
     */
    protected class SetupForm extends PropertyDialogBox
    {

        /**
         * Создает объект {@link SetupForm}
         */
        public SetupForm()
        {
            // Apply and Cancel are wired when the dialog is built, so each dialog made by
            // initSetupForm calls back into this presenter.
            getApplyButton().addClickHandler(new ClickHandler()
            {
                @Override
                public void onClick(ClickEvent event)
                {
                    applyButtonPress();
                }

            });

            getCancelButton().addClickHandler(new ClickHandler()
            {

                @Override
                public void onClick(ClickEvent event)
                {
                    cancelButtonPress();
                }

            });
        }
    }

    /**
     * Replaced by a fresh dialog on each click of the settings button.
     */
    protected SetupForm form = new SetupForm();

    /**
     * Действие по нажатию кнопки применения формы {@link #form}. Проверяет данные на корректность, пересоздает схему
     * реляций, заполняет контент пользовательскими данными.
     */
    protected void applyButtonPress()
    {
        // With an empty case selection validation fails, nothing is sent and the dialog stays
        // open.
        if (validation.validate())
        {
            raphaelJS.get(new BasicCallback<RaphaelJS>()
            {

                @Override
                public void handleSuccess(RaphaelJS result)
                {
                    // Runs before both requests so each action carries the newly chosen display
                    // cases.
                    fillUserContent();

                    String user = securityHelper.getCurrentUser().getUUID();
                    String uuid = getContext().getObject().getUUID();
                    String schemaName = getContent().getSchemaName();

                    // The two requests are sent without waiting for each other; this reply
                    // replaces content through changeTemplateContent.
                    dispatch.execute(new GetRelationSchemeContentAction(user, uuid, content),
                            new ContextualCallback<SimpleResult<ObjectGraph>>(context, display)
                            {
                                @Override
                                protected void handleSuccess(SimpleResult<ObjectGraph> value)
                                {
                                    changeTemplateContent((C)value.get());
                                }
                            });

                    // content is read when the action is built, so the graph is computed from the
                    // edited content rather than the server reply.
                    dispatch.execute(
                            new GetGraphAction(uuid, schemaName, content),
                            new BasicCallback<GetGraphResponse>()
                            {
                                @Override
                                public void onSuccess(GetGraphResponse result)
                                {
                                    super.onSuccess(result);
                                    getDisplay().getContainer().getElement().setId(content.getId());
                                    getDisplay().getContainer().setSize(result.getWidth(), result.getHeight());
                                    getDisplay().setGraphScript(result.getRaphaelGraph());
                                    // The dialog closes only after a successful graph reply; on
                                    // failure it stays open.
                                    form.removeFromParent();
                                }
                            });
                }
            });
        }
    }

    /**
     * Действие по нажатию кнопки отмены формы {@link #form}. Скрывает форму настроек, восстанавливает начальные
     * значения ее полей.
     */
    protected void cancelButtonPress()
    {
        // The selection is rebuilt from content, which fillUserContent has not changed since the
        // last Apply, so unsaved picks are discarded.
        form.removeFromParent();
        initCaseListContent();
    }

    /**
     * Устанавливает значение полю {@link #content}.
     *
     * @param content новый контент
     */
    protected void changeTemplateContent(C content)
    {
        this.content = content;
    }

    /**
     * Заполняет контент данными, которые ввел пользователь
     */
    protected void fillUserContent()
    {
        // The old list is cleared first, so two selected strings leave exactly two ClassFqn
        // entries rather than adding to earlier ones.
        content.getDisplayCases().clear();
        content.getDisplayCases().addAll(Collections2.transform(caseList.getValue(), ClassFqn.FROM_STRING_CONVERTER));
        // Stamps the edit time in epoch milliseconds.
        content.setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Инициализирует данные из контента
     */
    protected void initProperties()
    {
        caseList.addValueChangeHandler(this);

        caseList.setCaption(messages.showCasesFieldCaption());
        caseList.setValidationMarker(true);
        // Registers the not-empty rule on caseList, which applyButtonPress and initCaseListContent
        // later check.
        validation.validate(caseList, notEmptyCollectionValidator);

        initCaseListContent();

        DebugIdBuilder.ensureDebugId(caseList, "displayCases");
    }

    /**
     * Инициализирует данные формы настройки, пересоздавая форму.
     */
    protected void initSetupForm()
    {
        // Discards the previous dialog and builds a new one; adding caseList moves the same widget
        // into it, so its selection is kept.
        form.removeFromParent();
        form = new SetupForm();
        form.setCaptionText(messages.settingFormCaption());
        form.add(caseList);
    }

    /**
     * Загрузка необходимых библиотек, для дальнейшего построения схемы
     */
    protected void loadRaphael()
    {
        raphaelJS.get(new BasicCallback<RaphaelJS>()
        {
            @Override
            public void handleSuccess(RaphaelJS result)
            {
                String uuid = getContext().getObject().getUUID();
                String schemaName = getContent().getSchemaName();

                // Uses the content current when Raphael finishes loading, which after initContent
                // is the server-returned one.
                dispatch.execute(
                        new GetGraphAction(uuid, schemaName, content),
                        new BasicCallback<GetGraphResponse>(getDisplay())
                        {
                            @Override
                            public void onSuccess(GetGraphResponse result)
                            {
                                super.onSuccess(result);
                                getDisplay().getContainer().getElement().setId(content.getId());
                                getDisplay().getContainer().setSize(result.getWidth(), result.getHeight());
                                getDisplay().setGraphScript(result.getRaphaelGraph());
                            }
                        });

            }
        });
    }

    /** {@inheritDoc} */
    @Override
    protected void onBind()
    {
        getDisplay().bind();
        getDisplay().setCaption(metainfoUtils.getLocalizedValue(getContent().getCaption()));
        // The second argument is false when the form is an add-action form.
        getDisplay().setCaptionVisible(getContent().isShowCaption(), !(getContext() instanceof DefaultAddActionContext));

        graphToolsJS.get(new BasicCallback<GraphToolsJS>()
        {
            @Override
            public void handleSuccess(GraphToolsJS result)
            {
                // A child ready state of the form context, held not-ready while initContent starts
                // the content request.
                ReadyState rs = new ReadyState(this, getContext().getReadyState());

                rs.notReady();
                initContent(rs);
            }
        });
    }

    private void initCaseListContent()
    {
        ((IStringSelectList)caseList.getValueWidget()).clear();
        metainfoService.getDescendantClasses(Constants.AbstractBO.FQN, false, new BasicCallback<List<MetaClassLite>>()
        {

            @Override
            protected void handleSuccess(List<MetaClassLite> casesList)
            {
                List<String> selectedCases = Lists.newArrayList();
                List<ClassFqn> templateDisplayCases = templateContent.getDisplayCases();
                // Sorted first so options are added in sorted order.
                metainfoUtils.sort(casesList);
                for (MetaClassLite clz : metainfoUtils.getPossible(casesList, true))
                {
                    // A class is offered only if it is a case and the template lists it or its
                    // class; a template listing a class thus offers every case of that class.
                    if ((templateDisplayCases.contains(clz.getFqn()) || templateDisplayCases.contains(clz.getFqn().fqnOfClass())) && clz.getFqn().isCase())
                    {
                        String title = clz.getTitle();
                        ((IStringSelectList)caseList.getValueWidget()).addItem(title, clz.getFqn().toString());
                    }

                    // Selection follows the current content, so an option is preselected when
                    // content lists it or its class.
                    if (content.getDisplayCases().contains(clz.getFqn()) || content.getDisplayCases().contains(clz.getFqn().fqnOfClass()))
                    {
                        selectedCases.add(clz.getFqn().toString());
                    }
                }
                caseList.setValue(selectedCases);
                // Revalidates after setting the value so the marker reflects an empty
                // preselection.
                validation.validate();
            }
        });
    }

    private void initContent(ReadyState rs)
    {
        String user = securityHelper.getCurrentUser().getUUID();
        String uuid = getContext().getObject().getUUID();
        // Captured before the request so templateContent keeps the bound content while content is
        // replaced by the reply.
        templateContent = content;
        dispatch.execute(new GetRelationSchemeContentAction(user, uuid, content),
                new ContextualCallback<SimpleResult<ObjectGraph>>(context, display, rs)
                {
                    @Override
                    protected void handleSuccess(SimpleResult<ObjectGraph> value)
                    {
                        // The reply is stored in content before the setup button and case list are
                        // initialized, because initProperties reads both content and
                        // templateContent.
                        changeTemplateContent(content);
                        content = (C)value.get();
                        initSetupButton();
                        initProperties();
                    }
                });
        // These run right after the request is sent, not in its callback.
        rs.ready(this);
        rs.ready();
    }

    private void initSetupButton()
    {

        // One settings button is added to the action bar for each successful content reply.
        final Button button = new Button(messages.settingFormCaption());
        DebugIdBuilder.ensureDebugId(button, "settings");
        button.addStyleName(WidgetResources.INSTANCE.buttons().gButtonFirst());
        button.addStyleName(WidgetResources.INSTANCE.buttons().gButtonLast());
        button.setEnabled(true);
        button.getElement().getStyle().setMarginLeft(20, Style.Unit.PX);
        button.getElement().getStyle().setFloat(Style.Float.LEFT);
        button.addClickHandler(new ClickHandler()
        {

            @Override
            public void onClick(ClickEvent event)
            {
                // A new dialog is built on every click before it is shown.
                initSetupForm();
                showSetupForm();
            }
        });

        getDisplay().getActionBar().addCustomElement(button);
    }

    /**
     * Отображает форму настройки схемы реляций для конкретного представления.
     */
    private void showSetupForm()
    {
        // The dialog is attached to the main panel and centered in the window.
        getDisplay().getMainPanel().add(form);
        form.center();
    }

}
