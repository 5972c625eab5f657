/* Stand-in for the platform's entry of the map from a content type to its presenter factory. */
package ru.weldalix.dynaform.client.content.factory;

import com.google.gwt.inject.client.AsyncProvider;

import ru.weldalix.core.client.content.Context;
import ru.weldalix.core.client.content.factory.DefaultContentFactory;
import ru.weldalix.metainfo.shared.ui.Content;

/**
 * Даёт фабрику презентеров контента.
 */
public interface IContentPresenterProvider<C extends Content, R extends Context>
{
    AsyncProvider<? extends DefaultContentFactory<C, R>> get();
}
