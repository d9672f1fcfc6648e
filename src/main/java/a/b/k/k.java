package a.b.k;

import tasbeeh.counter.app.ui.model.ThemeItem;

import java.util.List;

/**
 * Holds the theme list that both screens share; {@code i} is the one instance.
 */
public class k {

    public static final k i = new k();

    public List<ThemeItem> u;
}
