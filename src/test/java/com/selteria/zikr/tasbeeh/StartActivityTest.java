/*
 * Robolectric tests that drive the counter screen through its real widgets and dialogs. Each test
 * seeds preferences with launch, which writes key and value pairs through PrefStore before
 * building the activity, so the stored values are what the screen restores. Helpers tap the count
 * button, open the settings dialog and return its view, and read committed values back through a
 * fresh PrefStore. Every test first gives the media player shadow default media info, so the
 * screen's sound players can be created.
 */
package com.selteria.zikr.tasbeeh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import tasbeeh.counter.app.ui.prefs.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity activity;

    /**
     * ShadowMediaPlayer needs media info for each data source it is given; this provider returns
     * default info for any source, so the screen's count and reset sounds load without error.
     */
    @Before
    public void giveMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Stores the given key and value pairs, then launches the counter screen as the launcher does. */
    static StartActivity launch(Intent intent, String... stored) {
        // Writes through the application context, which shares the tasbeeh file with the activity
        // built next.
        PrefStore prefStore = new PrefStore(RuntimeEnvironment.getApplication());
        // stored is read in key and value pairs, so an odd number of arguments throws
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < stored.length; i += 2) {
            prefStore.editor.putString(stored[i], stored[i + 1]);
        }
        prefStore.editor.commit();
        // setup runs create, start and resume and makes the window visible, so the screen has
        // already read the preferences when this returns.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /**
     * Gives the resource id the image's drawable was loaded from, so tests can compare themes by
     * id.
     */
    static int shownDrawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private String stored(String key) {
        // Uses a new PrefStore so the check sees what was committed rather than the activity's
        // cached prefValues.
        return new PrefStore(activity).getValues().get(key);
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            activity.countButton.performClick();
        }
    }

    private View openSettings() {
        activity.settingsButton.performClick();
        // The settings dialog is the latest AlertDialog, and its custom view holds the toggles and
        // links, which tests find by id.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private void click(View dialogView, int id) {
        dialogView.findViewById(id).performClick();
    }

    @Test
    public void startRestoresSavedStateFullScreen() {
        // A count of 12 is below the target of 33, hence colorTarget1; themePosition 3 selects
        // body_3; soundStatus Closed must show as zero volume on both players.
        activity = launch(null, "countValue", "12", "targetValue", "33", "themePosition", "3",
                "nightMode", "Open", "soundStatus", "Closed");

        assertEquals("12", activity.countText.getText().toString());
        assertEquals("33", activity.targetText.getText().toString());
        assertEquals(View.VISIBLE, activity.targetText.getVisibility());
        assertEquals(color(R.color.colorTarget1), activity.targetText.getCurrentTextColor());
        assertEquals(R.drawable.body_3, shownDrawable(activity.bodyImage));
        assertEquals(View.VISIBLE, activity.nightModeImage.getVisibility());
        assertEquals(View.VISIBLE, activity.nightModeBackground.getVisibility());
        assertEquals(0f, shadowOf(activity.countSound).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(activity.resetSound).getRightVolume(), 0f);
        // Full screen is checked only after focus arrives, since the screen is expected to set the
        // flag on gaining focus.
        activity.onWindowFocusChanged(true);
        assertTrue((activity.decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // One tap continues from the restored 12 rather than from 0.
        tap(1);
        assertEquals("13", activity.countText.getText().toString());
    }

    @Test
    public void speechGreetsOnlyInASupportedLanguage() {
        activity = launch(null);
        // No language has been made available to the shadow yet, so init must show a toast and
        // speak nothing.
        activity.onInit(TextToSpeech.SUCCESS);
        assertEquals("This language not supprted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.speech).getLastSpokenText());

        // Once US English is available, the same init must speak the greeting.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        activity.onInit(TextToSpeech.SUCCESS);
        assertEquals("Welcome to Tashbeeh", shadowOf(activity.speech).getLastSpokenText());
    }

    @Test
    public void countShowsSavesSpeaksAndMarksTheTarget() {
        // With a target of 2 and both vibration and speech on, the second tap reaches the target.
        activity = launch(null, "targetValue", "2", "vibrate", "Open", "speak", "Open");
        tap(2);

        assertEquals("2", activity.countText.getText().toString());
        assertEquals("2", stored("countValue"));
        assertEquals("2", shadowOf(activity.speech).getLastSpokenText());
        assertTrue(shadowOf(activity.countSound).isReallyPlaying());
        // Reaching the target vibrates for 800 ms and turns the target text colorTarget2.
        assertEquals(800, shadowOf(activity.vibrator).getMilliseconds());
        assertEquals(color(R.color.colorTarget2), activity.targetText.getCurrentTextColor());
        // A third tap, one past the target, must switch to colorTarget3.
        tap(1);
        assertEquals(color(R.color.colorTarget3), activity.targetText.getCurrentTextColor());
    }

    @Test
    public void resetYesZeroesTheCountAndNoKeepsIt() {
        activity = launch(null, "targetValue", "2");
        // Three taps take the count past the target of 2, so the reset must also bring back
        // colorTarget1.
        tap(3);
        activity.resetButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(shadowOf(dialog).getView(), R.id.yesTxt);

        assertFalse(dialog.isShowing());
        assertEquals(0, activity.count);
        assertEquals("0", activity.countText.getText().toString());
        assertEquals("0", stored("countValue"));
        assertTrue(shadowOf(activity.resetSound).isReallyPlaying());
        assertEquals(color(R.color.colorTarget1), activity.targetText.getCurrentTextColor());

        // The count is 2 again, and both No and the exit icon must keep it at 2 while closing the
        // dialog.
        tap(2);
        for (int id : new int[] {R.id.noTxt, R.id.exitBtn}) {
            activity.resetButton.performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            click(shadowOf(dialog).getView(), id);
            assertFalse(dialog.isShowing());
            assertEquals("2", activity.countText.getText().toString());
        }
    }

    @Test
    public void settingsDialogShowsStoredStatesAndExitCloses() {
        activity = launch(null, "soundStatus", "Closed", "nightMode", "Open", "speak", "Open");
        View dialogView = openSettings();

        assertToggle(dialogView, R.id.voiceTxt, "Closed");
        assertToggle(dialogView, R.id.nightModeTxt, "Open");
        // vibrate was not seeded, so its toggle is expected to show Closed by default.
        assertToggle(dialogView, R.id.vibrationTxt, "Closed");
        assertToggle(dialogView, R.id.ttsTxt, "Open");
        click(dialogView, R.id.exitBtn);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Checks the state both by text and by background resource: btn_green for Open, btn_red
     * otherwise.
     */
    private void assertToggle(View dialogView, int id, String state) {
        TextView toggle = dialogView.findViewById(id);
        assertEquals(state, toggle.getText().toString());
        assertEquals(state.equals("Open") ? R.drawable.btn_green : R.drawable.btn_red,
                shadowOf(toggle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void togglesStoreTheirStateAndApplyItAtOnce() {
        activity = launch(null, "targetValue", "2", "soundStatus", "Open");
        // soundStatus Open means full volume 1 before any toggle is used.
        assertEquals(1f, shadowOf(activity.countSound).getLeftVolume(), 0f);
        View dialogView = openSettings();

        // nightMode was not seeded, so the first click turns it Open and shows both night views,
        // and the second click hides them as GONE.
        click(dialogView, R.id.nightModeTxt);
        assertToggle(dialogView, R.id.nightModeTxt, "Open");
        assertEquals("Open", stored("nightMode"));
        assertEquals(View.VISIBLE, activity.nightModeImage.getVisibility());
        assertEquals(View.VISIBLE, activity.nightModeBackground.getVisibility());
        click(dialogView, R.id.nightModeTxt);
        assertEquals(View.GONE, activity.nightModeImage.getVisibility());
        assertEquals(View.GONE, activity.nightModeBackground.getVisibility());

        // Voice starts as Open here, so one click must mute both players at once.
        click(dialogView, R.id.voiceTxt);
        assertToggle(dialogView, R.id.voiceTxt, "Closed");
        assertEquals(0f, shadowOf(activity.countSound).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(activity.resetSound).getLeftVolume(), 0f);

        // speak starts unset, so one click must turn speech on for the very next tap.
        click(dialogView, R.id.ttsTxt);
        tap(1);
        assertEquals("1", shadowOf(activity.speech).getLastSpokenText());
        // The next tap brings the count from 1 to 2, equal to the seeded target, so the 800 ms
        // vibration shows that the toggle took effect.
        click(dialogView, R.id.vibrationTxt);
        assertEquals("Open", stored("vibrate"));
        tap(1);
        assertEquals(800, shadowOf(activity.vibrator).getMilliseconds());
    }

    @Test
    public void targetSettingSavesANumberAndRefusesAnEmptyFieldOrOneTooLarge() {
        activity = launch(null);
        View dialogView = openSettings();
        click(dialogView, R.id.targetSettingsTxt);
        AlertDialog target = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(target).getView()).setText("3");
        pressOk(target);

        // After 3 is saved, three taps reach it, which turns the target text colorTarget2.
        assertEquals("3", stored("targetValue"));
        assertEquals("3", activity.targetText.getText().toString());
        assertEquals(View.VISIBLE, activity.targetText.getVisibility());
        tap(3);
        assertEquals(color(R.color.colorTarget2), activity.targetText.getCurrentTextColor());

        // An empty field and a number past the int range both fail to parse, so each must show the
        // toast and leave the stored 3.
        for (String refused : new String[] {"", "99999999999"}) {
            click(dialogView, R.id.targetSettingsTxt);
            target = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(target).getView()).setText(refused);
            pressOk(target);
            assertEquals("Please enter a target", ShadowToast.getTextOfLatestToast());
            assertEquals("3", stored("targetValue"));
        }
        // A count of 3 plus one tap gives 4, showing that the refused entries never touched the
        // count.
        tap(1);
        assertEquals("4", activity.countText.getText().toString());
    }

    private void pressOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so all work queued by the OK press has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareOurAppsAndSupportStartTheirIntents() {
        activity = launch(null);
        View dialogView = openSettings();
        // Expected to be the store link followed by the application id.
        String ownPage = "https://play.google.com/store/apps/details?id=com.selteria.zikr.tasbeeh";

        click(dialogView, R.id.shareTxt);
        // getNextStartedActivity removes the intent it returns, so each later call sees the next
        // activity started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(ownPage));

        click(dialogView, R.id.ourApplicationsTxt);
        Intent ourApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ourApps.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Selteria", ourApps.getDataString());

        click(dialogView, R.id.supportTxt);
        Intent support = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, support.getAction());
        assertEquals(ownPage, support.getDataString());
    }
}
