/* Stand-in for the platform's context of the card editor: the edited metaclass and form. */
package ru.weldalix.metainfoadmin.client.dynadmin;

import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.shared.utils.ReadyState;
import ru.weldalix.metainfo.shared.elements.MetaClassLite;

/**
 * Контекст редактора карточки.
 */
public class UIContext implements Context
{
    /** Сведения о форме, на которой лежит контент */
    public static class RootContentInfo
    {
        private final String formId;

        RootContentInfo(String formId)
        {
            this.formId = formId;
        }

        /** Код формы ("newEntryForm" - форма добавления) */
        public String getFormId()
        {
            return formId;
        }
    }

    private final String code;
    private final MetaClassLite metainfo;
    private final RootContentInfo rootContentInfo;
    private final ReadyState readyState;

    /**
     * @param code код редактируемого места ("__window__" - карточка)
     * @param metainfo метакласс карточки
     * @param formId код формы
     */
    public UIContext(String code, MetaClassLite metainfo, String formId, ReadyState readyState)
    {
        this.code = code;
        this.metainfo = metainfo;
        this.rootContentInfo = new RootContentInfo(formId);
        this.readyState = readyState;
    }

    public String getCode()
    {
        return code;
    }

    public MetaClassLite getMetainfo()
    {
        return metainfo;
    }

    @Override
    public ReadyState getReadyState()
    {
        return readyState;
    }

    public RootContentInfo getRootContentInfo()
    {
        return rootContentInfo;
    }
}
