/* Stand-in for the platform's static access to the Spring application context. */
package ru.weldalix.core.server;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Доступ к контексту Spring.
 */
@Component
public class SpringContext implements ApplicationContextAware
{
    private static SpringContext instance;

    private ApplicationContext context;

    /** Последний созданный контекст */
    public static SpringContext getInstance()
    {
        return instance;
    }

    /** Новый объект класса с внедрёнными зависимостями */
    public <T> T createBean(Class<T> clazz)
    {
        return context.getAutowireCapableBeanFactory().createBean(clazz);
    }

    public <T> T getBean(Class<T> clazz)
    {
        return context.getBean(clazz);
    }

    @Override
    public void setApplicationContext(ApplicationContext context)
    {
        this.context = context;
        instance = this;
    }
}
