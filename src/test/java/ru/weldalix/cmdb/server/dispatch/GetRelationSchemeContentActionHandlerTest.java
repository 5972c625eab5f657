/*
 * GetRelationSchemeContentActionHandler keeps one copy per user, object and content id. Given a
 * content, it returns the kept copy if that copy has a later update time; otherwise it returns the
 * given content and keeps it. Trace: template 100 is kept, then copy 200 replaces it, and template
 * 100 then gets 200 back. Template 300 replaces 200, and template 100 then gets 300. assertSame
 * shows that the very instance is returned.
 */
package ru.weldalix.cmdb.server.dispatch;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import ru.weldalix.cmdb.server.ServerFixture;
import ru.weldalix.cmdb.shared.dispatch.GetRelationSchemeContentAction;
import ru.weldalix.metainfo.shared.ui.ObjectGraph;
import ru.weldalix.metainfo.shared.ui.RelationScheme;

/** The user's own copy of a content, kept while it is newer than the template. */
public class GetRelationSchemeContentActionHandlerTest
{
    private final GetRelationSchemeContentActionHandler handler =
        new ServerFixture().bean(GetRelationSchemeContentActionHandler.class);

    @Test
    public void userCopyUntilTheTemplateIsNewer() throws Exception
    {
        RelationScheme template = content(100);
        RelationScheme userCopy = content(200);
        RelationScheme newTemplate = content(300);

        assertSame(template, get(template));
        assertSame(userCopy, get(userCopy));
        assertSame(userCopy, get(template));
        assertSame(newTemplate, get(newTemplate));
        assertSame(newTemplate, get(template));
    }

    private ObjectGraph get(ObjectGraph content) throws Exception
    {
        return handler.execute(new GetRelationSchemeContentAction("user", "object", content), null).get();
    }

    private static RelationScheme content(long updateTime)
    {
        RelationScheme content = new RelationScheme();
        // All three contents share one id, so they compete for the same kept copy.
        content.setId("tabcnt00000000000000000000000001");
        content.setUpdateTime(updateTime);
        return content;
    }
}
