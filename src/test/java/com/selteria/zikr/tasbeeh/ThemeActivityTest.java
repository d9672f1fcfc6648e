/*
 * Robolectric tests of the theme picker and its hand-offs with the counter screen. They reuse
 * StartActivityTest.launch and shownDrawable, and check each step by the component of the next
 * started activity: from the counter to the themes, from a tapped theme back to the counter with
 * its position, and from the back icon back to the counter.
 */
package com.selteria.zikr.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import tasbeeh.counter.app.ui.prefs.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * Uses the same media info provider as StartActivityTest, since launching the counter creates
     * its sound players.
     */
    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void themeButtonOpensThemesAndFinishesTheCounter() {
        StartActivity start = StartActivityTest.launch(null);
        start.themeButton.performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        // The counter is expected to finish itself when it opens the theme picker.
        assertTrue(start.isFinishing());
    }

    @Test
    public void tappingAThemeSavesItAndTheCounterShowsIt() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView grid = themes.themeRecycler;
        // The picker lists 25 themes in a grid two columns wide.
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.getChildAt(0);
        // Matching tops for children 0 and 1, and a lower top for child 2, show two items per row
        // as actually laid out, not only as configured.
        assertEquals(first.getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > first.getTop());

        // Position 5 must already be laid out, or findViewHolderForAdapterPosition returns null
        // and this line throws.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("5", new PrefStore(themes).getValues().get("themePosition"));
        assertTrue(themes.isFinishing());
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("position", 0));

        // The intent from the picker is passed straight into launch, and themePosition 5 is
        // already stored, so the counter must draw body_5.
        StartActivity start = StartActivityTest.launch(next);
        assertEquals(R.drawable.body_5, StartActivityTest.shownDrawable(start.bodyImage));
    }

    @Test
    public void backIconStartsTheCounter() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        themes.backIcon.performClick();

        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
