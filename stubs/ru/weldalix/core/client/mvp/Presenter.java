/* Stand-in for the platform's MVP presenter. */
package ru.weldalix.core.client.mvp;

import com.google.gwt.user.client.Command;

import java.util.List;

/**
 * Презентер: связывает представление с данными.
 */
public interface Presenter
{
    void addUnbindCommand(Command unbindCommand);

    void bind();

    List<? extends Presenter> getChildPresenters();

    Display getDisplay();

    void hideDisplay();

    boolean isBound();

    boolean isRevealed();

    void onPresenterCommand(String commandName);

    void refreshDisplay();

    void revealDisplay();

    void unbind();
}
