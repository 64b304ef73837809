/*
 * Creates views during inflation. The create methods return themed versions of standard widgets,
 * and createViewByName loads any other View class by name, caching its Context and AttributeSet
 * constructor. newInstance is called with constructorArgs as it stands, so the caller fills that
 * array with the context and attributes first. Calls on one instance share that array.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Creates themed widget views and instantiates other views by class name.
 */
public class ViewInflater {

    /**
     * The signature every view created by name must have: a public constructor taking a Context
     * and an AttributeSet, found with getConstructor.
     */
    public static final Class<?>[] CONSTRUCTOR_PARAMS =
            new Class<?>[] {Context.class, AttributeSet.class};

    public final Object[] constructorArgs = new Object[2];

    /**
     * Cache of constructors, retrievable via {@link #createViewByName}.
     */
    public static final SimpleMap CONSTRUCTOR_CACHE = new SimpleMap();

    public static final int[] ON_CLICK_ATTRS = new int[] {android.R.attr.onClick};

    public static final int[] HEADING_ATTRS =
            new int[] {android.R.attr.accessibilityHeading};
    public static final int[] PANE_TITLE_ATTRS =
            new int[] {android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS =
            new int[] {android.R.attr.screenReaderFocusable};

    public static final String[] VIEW_PACKAGE_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public ThemedSpinner createSpinner(Context context, AttributeSet attrs) {
        return new ThemedSpinner(context, attrs);
    }

    public ThemedButton createButton(Context context, AttributeSet attrs) {
        return new ThemedButton(context, attrs);
    }

    public ThemedTextView createTextView(Context context, AttributeSet attrs) {
        return new ThemedTextView(context, attrs, 2130903191);
    }

    public ThemedRadioButton createRadioButton(Context context, AttributeSet attrs) {
        return new ThemedRadioButton(context, attrs);
    }

    public ThemedCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new ThemedCheckBox(context, attrs);
    }

    public final View createViewByName(
            Context context, String name, String prefix) {
        // The cache key is the bare name without its prefix, so the first prefix that resolves a
        // name fixes the constructor for it. For example, after Button resolves with
        // android.widget., later calls for Button reuse that constructor whatever prefix they
        // pass.
        Constructor<? extends View> constructor =
                (Constructor<? extends View>) CONSTRUCTOR_CACHE.getOrDefault(name, null);

        // Any failure (a missing class, no matching constructor, or a constructor that throws)
        // ends in the catch and yields null. Failed names are never cached, so each new call tries
        // them again.
        try {
            if (constructor == null) {
                // Passing false for initialize loads the class without running its static
                // initializers. asSubclass throws ClassCastException for a class that is not a
                // View, which the catch turns into null.
                final Class<? extends View> clazz =
                        Class.forName(
                                        prefix != null ? prefix + name : name,
                                        false,
                                        context.getClassLoader())
                                .asSubclass(View.class);

                constructor = clazz.getConstructor(CONSTRUCTOR_PARAMS);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            // Return null so the caller can fall back to the default inflation
            return null;
        }
    }
}
