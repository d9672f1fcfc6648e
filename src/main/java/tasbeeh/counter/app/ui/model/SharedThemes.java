/*
 * A single mutable holder: themes starts as null and stays null until a caller assigns it.
 */
package tasbeeh.counter.app.ui.model;

import java.util.List;

/**
 * Holds the theme list that both screens share; {@code INSTANCE} is the one instance.
 */
public class SharedThemes {

    public static final SharedThemes INSTANCE = new SharedThemes();

    public List<ThemeItem> themes;
}
