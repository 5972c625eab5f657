package ru.weldalix.cmdb.client.operator.dynaform.content.graph;

/**
 * The settings buttons of a scheme, pressed as a user would (clicks don't reach widgets in the JVM).
 */
public class SettingsButtons
{
    /**
     * Callers answer the dispatch after each press, because both presses start server requests.
     */
    public static void apply(ObjectGraphPresenter<?> presenter)
    {
        presenter.applyButtonPress();
    }

    public static void open(ObjectGraphPresenter<?> presenter)
    {
        presenter.initSetupForm();
    }
}
