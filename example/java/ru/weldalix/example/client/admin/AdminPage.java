/*
 * onModuleLoad starts the shared flow with the cmdb admin module. When the card contents arrive,
 * showCard loads the metaclass of the sample object's class and builds one UIContext from it and
 * the page's ready state. showEditor then renders each content through the factory for its type,
 * followed by one creator section for each scheme type. In a creator section, each click on the
 * add button that yields content appends a placeholder and its own edit button.
 */
package ru.weldalix.example.client.admin;

import com.google.common.collect.Lists;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import ru.weldalix.core.client.content.ContentPresenter;
import ru.weldalix.core.client.mvp.BasicCallback;
import ru.weldalix.core.shared.dto.SimpleDtObject;
import ru.weldalix.example.client.ExamplePage;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;
import ru.weldalix.metainfoadmin.client.dynadmin.UIContext;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.SimpleContentCreatorBase;
import ru.weldalix.metainfoadmin.client.dynadmin.content.creator.predicates.UIContextPredicate;
import ru.weldalix.metainfoadmin.client.dynadmin.content.forms.SimpleEditContentPresenter;

/**
 * The admin page: the card editor of the sample object's class. The card's contents through the registered
 * factories, then both creators: whether they apply (the licence says), and, behind the check, their forms, the
 * created content's placeholder and its edit form.
 */
public class AdminPage extends ExamplePage
{
    private final AdminGinjector injector = GWT.create(AdminGinjector.class);

    @Override
    public void onModuleLoad()
    {
        start(injector.sharedSettings(), injector.cmdbAdminModule());
    }

    @Override
    protected void showCard(SimpleDtObject object, final ArrayList<ObjectGraph> contents)
    {
        // The request names a single class, so the first entry of the reply is taken as its
        // metaclass; an empty reply would make get(0) throw.
        injector.metainfoService().getMetaClasses(Lists.newArrayList(object.getMetainfo()),
                new BasicCallback<List<MetaClassLite>>()
                {
                    @Override
                    protected void handleSuccess(List<MetaClassLite> classes)
                    {
                        // This one context instance is shared by every factory-made presenter and
                        // by both creator sections.
                        showEditor(new UIContext("__window__", classes.get(0), "card", readyState), contents);
                    }
                });
    }

    /**
     * Generic over the content type, so one method serves both schemes. Placeholders and editors
     * come as suppliers, so the injector is asked again for each created content and for each edit
     * click.
     */
    private <T extends ObjectGraph> void showCreator(String title, UIContext context, UIContextPredicate predicate,
            final SimpleContentCreatorBase<T> creator, Supplier<ContentPresenter<T, UIContext>> placeholders,
            Supplier<SimpleEditContentPresenter<T>> editors)
    {
        final FlowPanel panel = section("Создание контента " + title);
        final Label applicable = new Label();
        panel.add(applicable);
        // The reply only sets the label. The creator and the add button are shown whatever it
        // says, and the label stays empty until the reply arrives.
        predicate.isApplicable(context, new BasicCallback<Boolean>()
        {
            @Override
            protected void handleSuccess(Boolean value)
            {
                applicable.setText("Создание доступно (лицензия): " + (value ? "да" : "нет"));
            }
        });
        // The creator gets the context before its widget is added to the panel.
        creator.init(context);
        panel.add(creator);
        Button create = new Button("Добавить");
        // With debug ids enabled, GWT prefixes this, so for the network section the element id
        // becomes gwt-debug-networkScheme-create.
        create.ensureDebugId(title + "-create");
        panel.add(create);
        create.addClickHandler(event ->
        {
            T content = creator.getContent();
            // With null content the click does nothing. Each non-null click appends another edit
            // button and placeholder, so repeated clicks stack up in the section.
            if (content != null)
            {
                ContentPresenter<T, UIContext> placeholder = placeholders.get();
                placeholder.init(content, context);
                Button edit = new Button("Изменить");
                edit.ensureDebugId(title + "-edit");
                edit.addClickHandler(click ->
                {
                    SimpleEditContentPresenter<T> editor = editors.get();
                    // The editor gets the same content object as the placeholder, plus the
                    // placeholder's refreshDisplay as its callback; that link is how edits reach
                    // the shown placeholder.
                    editor.init(content, placeholder::refreshDisplay);
                    editor.bind();
                });
                panel.add(edit);
                // The placeholder's display lands after its edit button and is bound there.
                show(panel, placeholder);
            }
        });
    }

    private void showEditor(UIContext context, ArrayList<ObjectGraph> contents)
    {
        FlowPanel card = section("Редактор карточки класса «" + context.getMetainfo().getTitle()
                + "»: контенты через фабрику модуля");
        for (ObjectGraph content : contents)
        {
            // Only RelationScheme contents go to the relation factory. Every other content goes to
            // the network-scheme factory, with the shared context.
            showFromFactory(card, content.getCaption(), content instanceof RelationScheme
                    ? injector.relationSchemeFactory().create(content, context)
                    : injector.networkSchemeFactory().create(content, context));
        }
        showCreator("networkScheme", context, injector.networkSchemePredicate(), injector.networkSchemeCreator(),
                injector::networkSchemePlaceholder, injector::networkSchemeEditor);
        showCreator("relationScheme", context, injector.relationSchemePredicate(), injector.relationSchemeCreator(),
                injector::relationSchemePlaceholder, injector::relationSchemeEditor);
    }
}
