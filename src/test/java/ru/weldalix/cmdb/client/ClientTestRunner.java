package ru.weldalix.cmdb.client;

import com.google.gwtmockito.GwtMockitoTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;

import javassist.ClassPool;
import javassist.Loader;
import javassist.Translator;
import javassist.bytecode.AccessFlag;
import javassist.bytecode.ClassFile;

import org.junit.runners.model.InitializationError;

/**
 * gwtmockito's runner (GWT.create fakes, widgets and native methods stubbed) with two repairs: Guice comes from the
 * standard class loader, and a member class declared protected stays public in its class file. gwtmockito rewrites
 * the modifiers of every class it loads, and a protected member class would come out package-private, out of reach of
 * subclasses in other packages (as ObjectGraphPresenter.SetupForm is for RelationSchemePresenter).
 */
public class ClientTestRunner extends GwtMockitoTestRunner
{
    public ClientTestRunner(Class<?> test) throws InitializationError, ReflectiveOperationException,
            javassist.NotFoundException, javassist.CannotCompileException
    {
        super(test);
        // Private fields are read by name; if a library renames one, construction fails with
        // NoSuchFieldException.
        Loader loader = (Loader)field(GwtMockitoTestRunner.class, "gwtMockitoClassLoader").get(this);
        // gwtmockito's own translator, which the new one runs first.
        Translator gwtMockito = (Translator)field(Loader.class, "translator").get(loader);
        // addTranslator replaces the loader's translator, so gwtmockito's rewrite happens only
        // through the call below.
        loader.addTranslator((ClassPool)field(Loader.class, "source").get(loader), new Translator()
        {
            @Override
            public void onLoad(ClassPool pool, String name) throws javassist.NotFoundException,
                    javassist.CannotCompileException
            {
                // The flag is repaired after gwtmockito has rewritten the class, so its rewrite
                // cannot undo the repair.
                gwtMockito.onLoad(pool, name);
                ClassFile loaded = pool.get(name).getClassFile();
                if ((loaded.getAccessFlags() & AccessFlag.PROTECTED) != 0)
                {
                    // Clears PROTECTED and sets PUBLIC; every other flag is kept.
                    loaded.setAccessFlags(loaded.getAccessFlags() & ~AccessFlag.PROTECTED | AccessFlag.PUBLIC);
                }
            }

            @Override
            public void start(ClassPool pool)
            {
            }
        });
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    protected Collection<String> getPackagesToLoadViaStandardClassloader()
    {
        Collection<String> packages = super.getPackagesToLoadViaStandardClassloader();
        // Added to the collection the superclass returned, so its own packages stay.
        packages.add("com.google.inject");
        return packages;
    }
}
