/*
 * Plain data: theme holds the name, and drawableId the resource that ThemeAdapter shows.
 */
package tasbeeh.counter.app.ui.model;

/**
 * One background theme: its name and the drawable it shows.
 */
public class ThemeItem {

    public String theme;
    public int drawableId;

    public ThemeItem(String theme, int drawableId) {
        this.theme = theme;
        this.drawableId = drawableId;
    }
}
