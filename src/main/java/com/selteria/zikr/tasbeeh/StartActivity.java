/*
 * Main counter screen: each tap on the count button increments a counter, saves it through
 * PrefStore's editor and plays a click sound. Depending on the saved settings, a tap may also
 * speak the number aloud and, at a saved target, vibrate and recolour the target label. Settings
 * in the prefValues map are strings, and the toggles compare them with "Open" or "Closed". The
 * settings and reset buttons open custom dialogs whose controls are handed to listener classes
 * that receive this activity. A 25-entry theme list is published through SharedThemes so the saved
 * background can be looked up by position. The system bars are kept hidden by reapplying immersive
 * flags on focus and whenever they reappear.
 */
package com.selteria.zikr.tasbeeh;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import tasbeeh.counter.app.ui.VibrateToggleListener;
import tasbeeh.counter.app.ui.TtsToggleListener;
import tasbeeh.counter.app.ui.OurAppsListener;
import tasbeeh.counter.app.ui.SupportListener;
import tasbeeh.counter.app.ui.ShareListener;
import tasbeeh.counter.app.ui.TargetSettingsListener;
import tasbeeh.counter.app.ui.ResetYesListener;
import tasbeeh.counter.app.ui.ResetNoListener;
import tasbeeh.counter.app.ui.ResetExitListener;
import tasbeeh.counter.app.ui.NightModeToggleListener;
import tasbeeh.counter.app.ui.SettingsExitListener;
import tasbeeh.counter.app.ui.VoiceToggleListener;
import tasbeeh.counter.app.ui.model.SharedThemes;
import tasbeeh.counter.app.ui.model.ThemeItem;
import tasbeeh.counter.app.ui.prefs.PrefStore;
import c.a.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnInitListener so the TextToSpeech built in onCreate reports back to onInit on this
 * same activity.
 */
public class StartActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    /**
     * Bound in onCreate; nightModeImage and nightModeBackground are always shown or hidden
     * together as a pair.
     */
    public ImageView countButton, resetButton, themeButton, settingsButton,
            nightModeImage, nightModeBackground;
    public ImageView bodyImage;
    public TextView countText, targetText, voiceText;
    /**
     * Snapshot of saved settings keyed by name; onCreate, updateNightMode, applySoundVolume and
     * applyVibration each replace it, and the click listeners read whichever map was assigned
     * last.
     */
    public HashMap<String, String> prefValues;
    public PrefStore prefStore;
    public Vibrator vibrator;
    /**
     * Filled only by the count click when a saved target exists; once set, it keeps that value for
     * later taps.
     */
    public String targetValue ;
    /**
     * Each StartActivity creates both players in onCreate and releases them in onDestroy.
     */
    public MediaPlayer countSound, resetSound;
    public TextToSpeech speech;
    public View decorView;
    public List<ThemeItem> themeList;
    /**
     * count mirrors the number shown in countText; startPosition is the "position" extra, 0 when
     * absent.
     */
    public int count = 0, startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        //hide status ber
        decorView = getWindow().getDecorView();
        // Paired with onWindowFocusChanged so the bars are hidden both on focus and after the user
        // swipes them back.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // No hiding flags are set, so the bars have come back; hide them again
                        // straight away.
                        if (visibility==View.SYSTEM_UI_FLAG_VISIBLE){
                            decorView.setSystemUiVisibility(hideSystemBars());
                        }
                    }
                });

        //initialize text to speech object
        speech = new TextToSpeech(this, this);

        // The store is created again inside the helper methods below, each time reloading the
        // values map.
        prefStore = new PrefStore(this);
        prefValues = prefStore.getValues();

        // Both players are created before applySoundVolume runs further down, which sets their
        // volume.
        countSound = MediaPlayer.create(this, R.raw.count);
        resetSound = MediaPlayer.create(this, R.raw.reset);

        countButton = findViewById(R.id.countBtn);
        resetButton = findViewById(R.id.resetBtn);
        themeButton = findViewById(R.id.themeBtn);
        settingsButton = findViewById(R.id.settingsBtn);
        nightModeImage = findViewById(R.id.nightModeImage);
        nightModeBackground = findViewById(R.id.nightModeBg);
        bodyImage = findViewById(R.id.bodyImageView);
        countText = findViewById(R.id.countTxt);
        targetText = findViewById(R.id.targetTxt);

        //get from previous activity
        Intent intent = getIntent();
        // A value of 0 is treated below as "no start theme", so the layout's default body image
        // stays.
        startPosition = intent.getIntExtra("position", 0);

        //get system service to use vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // List order defines theme positions: index N holds body_N, for example index 5 is body_5.
        themeList = new ArrayList<>();

        //add themes to the theme array
        themeList.add(new ThemeItem("1", R.drawable.body_0));
        // Every entry uses the same theme string "1", so entries differ only by drawable.
        addTheme("1", R.drawable.body_1, themeList);
        addTheme("1", R.drawable.body_2, themeList);
        addTheme("1", R.drawable.body_3, themeList);
        addTheme("1", R.drawable.body_4, themeList);
        addTheme("1", R.drawable.body_5, themeList);
        addTheme("1", R.drawable.body_6, themeList);
        addTheme("1", R.drawable.body_7, themeList);
        addTheme("1", R.drawable.body_8, themeList);
        addTheme("1", R.drawable.body_9, themeList);
        addTheme("1", R.drawable.body_10, themeList);
        addTheme("1", R.drawable.body_11, themeList);
        addTheme("1", R.drawable.body_12, themeList);
        addTheme("1", R.drawable.body_13, themeList);
        addTheme("1", R.drawable.body_14, themeList);
        addTheme("1", R.drawable.body_15, themeList);
        addTheme("1", R.drawable.body_16, themeList);
        addTheme("1", R.drawable.body_17, themeList);
        addTheme("1", R.drawable.body_18, themeList);
        addTheme("1", R.drawable.body_19, themeList);
        addTheme("1", R.drawable.body_20, themeList);
        addTheme("1", R.drawable.body_21, themeList);
        addTheme("1", R.drawable.body_22, themeList);
        addTheme("1", R.drawable.body_23, themeList);
        addTheme("1", R.drawable.body_24, themeList);

        // Must be assigned before the lookups below, which read the theme from SharedThemes rather
        // than from themeList.
        SharedThemes.INSTANCE.themes = themeList;

        //Load previous theme image
        if (prefValues.get("themePosition") != null && !prefValues.get("themePosition").isEmpty()
                && !prefValues.get("themePosition").equals("null")) {
            // The saved string is parsed as an index, e.g. "3" selects body_3; Integer.parseInt
            // throws on non-numeric text and get throws past index 24.
            bodyImage.setImageResource(SharedThemes.INSTANCE.themes.get(Integer.parseInt(prefValues.get("themePosition"))).drawableId);
        }
        else if (startPosition>0) {
            // Reached only when no theme was saved, so a saved theme always wins over the intent
            // extra.
            bodyImage.setImageResource(SharedThemes.INSTANCE.themes.get(startPosition).drawableId);
        }

        // Runs after the players and views exist; each call reloads prefValues from a new
        // PrefStore.
        applySoundVolume();
        updateNightMode();
        applyVibration();

        //use previous count value in shared pref
        if (prefValues.get("countValue") != null && !prefValues.get("countValue").isEmpty()
                && !prefValues.get("countValue").equals("null")) {
            // Restoring count matters for the next tap: saved "42" shows 42 now and 43 after one
            // tap.
            countText.setText(String.valueOf(prefValues.get("countValue")));
            count = Integer.parseInt(prefValues.get("countValue"));
        }
        //apply previous target value saved in shared pref
        if (prefValues.get("targetValue") != null && !prefValues.get("targetValue").isEmpty()
                && !prefValues.get("targetValue").equals("null")) {
            // The label colour depends on count, so count must be restored first; with count 40
            // and target 33 it gets colorTarget3.
            targetText.setText(String.valueOf(prefValues.get("targetValue")));
            targetText.setVisibility(View.VISIBLE);
            targetText.setTextColor(targetColor(Integer.parseInt(prefValues.get("targetValue"))));
        }
        //click the screen to do count
        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented without any upper bound, so the count keeps rising past the target.
                count++;
                countText.setText(String.valueOf(count));
                // commit writes synchronously on every tap, so the latest count survives the
                // activity being destroyed.
                prefStore.editor.putString("countValue", String.valueOf(count));
                prefStore.editor.commit();
                // The same player is restarted on each tap; volume 0 from applySoundVolume makes
                // it silent rather than skipped.
                countSound.start();
                if (prefValues.get("targetValue") != null && !prefValues.get("targetValue").isEmpty()
                        && !prefValues.get("targetValue").equals("null")) {
                    // Copies the target into the field so the comparison below can use it.
                    targetValue = prefValues.get("targetValue");
                }

                //speak the count value
                if (prefValues.get("speak") != null && !prefValues.get("speak").isEmpty()
                        && !prefValues.get("speak").equals("null")) {
                    // QUEUE_FLUSH drops any utterance still queued, so quick taps speak only the
                    // newest number.
                    if (prefValues.get("speak").equals("Open"))
                        speech.speak(String.valueOf(count), TextToSpeech.QUEUE_FLUSH, null);
                       // if the option closed do nothing
                    else  if (prefValues.get("speak").equals("Closed")) {}
                }

                // The length check repeats the isEmpty check; either one alone rejects "".
                if (targetValue != null && !targetValue.isEmpty()
                        && !targetValue.equals("null") && targetValue.length() > 0){
                    // Equality triggers only on the tap that reaches the target: with target 33,
                    // tap 33 vibrates and taps 34 onward only recolour.
                    if (Integer.parseInt(targetValue)==count){

                        if (prefValues.get("vibrate") != null && !prefValues.get("vibrate").isEmpty()
                                && !prefValues.get("vibrate").equals("null")) {
                            // The duration is in milliseconds, so "Open" vibrates for 0.8 s;
                            // "Closed" cancels any vibration in progress.
                            if (prefValues.get("vibrate").equals("Open"))
                                vibrator.vibrate(800);
                            else if (prefValues.get("vibrate").equals("Closed"))
                                vibrator.cancel();
                        }
                        // colorTarget2 matches what targetColor returns when count equals the
                        // target.
                        targetText.setTextColor(getResources().getColor(R.color.colorTarget2));

                    } else if (count>Integer.parseInt(targetValue))
                        targetText.setTextColor(getResources().getColor(R.color.colorTarget3));
                }
            }
        });

        //navigate to themes page to select theme
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() ends this screen, so onDestroy releases the players and speech engine;
                // ThemeActivity later starts a new StartActivity.
                startActivity(new Intent(StartActivity.this, ThemeActivity.class));
                a_2.a(StartActivity.this,"fadein-to-fadeout");
                finish();
            }
        });

        //show settings dialog
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content view is passed only for layout parameters; attachToRoot is false
                // because the builder attaches the view itself.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                final View dialogView = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_settings,
                        viewGroup, false);
                builder.setCancelable(true);
                builder.setView(dialogView);

                //dialog items
                TextView nightModeText = dialogView.findViewById(R.id.nightModeTxt);
                TextView vibrationText = dialogView.findViewById(R.id.vibrationTxt);
                TextView ttsText = dialogView.findViewById(R.id.ttsTxt);
                TextView shareText = dialogView.findViewById(R.id.shareTxt);
                TextView ourAppsText = dialogView.findViewById(R.id.ourApplicationsTxt);
                TextView supportText = dialogView.findViewById(R.id.supportTxt);
                // voiceText is stored in a field while the other toggles get their TextView passed
                // directly; VoiceToggleListener is given only the activity.
                voiceText = dialogView.findViewById(R.id.voiceTxt);
                TextView targetSettingsText = dialogView.findViewById(R.id.targetSettingsTxt);
                ImageView exitButton = dialogView.findViewById(R.id.exitBtn);
                // The dialog is created before styling because getWindow is used on the built
                // dialog; the transparent background lets the custom layout's shape show.
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(Color.TRANSPARENT));

                // Each block paints a toggle green for "Open" or red for "Closed" and shows that
                // word; any other value leaves the layout's default look.
                if (prefValues.get("soundStatus") != null && !prefValues.get("soundStatus")
                        .isEmpty() && !prefValues.get("soundStatus").equals("null")) {
                    if (prefValues.get("soundStatus").equals("Open")) {
                        voiceText.setBackgroundResource(R.drawable.btn_green);
                        voiceText.setText(String.valueOf(prefValues.get("soundStatus")));
                    } else if (prefValues.get("soundStatus").equals("Closed")) {
                        voiceText.setBackgroundResource(R.drawable.btn_red);
                        voiceText.setText(String.valueOf(prefValues.get("soundStatus")));
                    }
                }

                // Besides the dialog button, this block also sets the night overlays on the main
                // screen to match the saved value.
                if (prefValues.get("nightMode") != null && !prefValues.get("nightMode")
                        .isEmpty() && !prefValues.get("nightMode").equals("null")) {
                    if (prefValues.get("nightMode").equals("Open")) {
                        nightModeText.setBackgroundResource(R.drawable.btn_green);
                        nightModeText.setText(String.valueOf(prefValues.get("nightMode")));
                        nightModeImage.setVisibility(View.VISIBLE);
                        nightModeBackground.setVisibility(View.VISIBLE);
                    } else if (prefValues.get("nightMode").equals("Closed")) {
                        nightModeText.setBackgroundResource(R.drawable.btn_red);
                        nightModeText.setText(String.valueOf(prefValues.get("nightMode")));
                        nightModeImage.setVisibility(View.GONE);
                        nightModeBackground.setVisibility(View.GONE);
                    }
                }

                if (prefValues.get("vibrate") != null && !prefValues.get("vibrate")
                        .isEmpty() && !prefValues.get("vibrate").equals("null")) {
                    if (prefValues.get("vibrate").equals("Open")) {
                        vibrationText.setBackgroundResource(R.drawable.btn_green);
                        vibrationText.setText(String.valueOf(prefValues.get("vibrate")));
                    } else if (prefValues.get("vibrate").equals("Closed")) {
                        vibrationText.setBackgroundResource(R.drawable.btn_red);
                        vibrationText.setText(String.valueOf(prefValues.get("vibrate")));
                    }
                }

                if (prefValues.get("speak") != null && !prefValues.get("speak")
                        .isEmpty() && !prefValues.get("speak").equals("null")) {
                    if (prefValues.get("speak").equals("Open")) {
                        ttsText.setBackgroundResource(R.drawable.btn_green);
                        ttsText.setText(String.valueOf(prefValues.get("speak")));
                    } else if (prefValues.get("speak").equals("Closed")) {
                        ttsText.setBackgroundResource(R.drawable.btn_red);
                        ttsText.setText(String.valueOf(prefValues.get("speak")));
                    }
                }

                // Each listener receives the activity and, where given, the TextView it should
                // update.
                nightModeText.setOnClickListener(new NightModeToggleListener(StartActivity.this, nightModeText));
                exitButton.setOnClickListener(new SettingsExitListener(StartActivity.this, alertDialog));
                voiceText.setOnClickListener(new VoiceToggleListener(StartActivity.this));
                vibrationText.setOnClickListener(new VibrateToggleListener(StartActivity.this, vibrationText));
                ttsText.setOnClickListener(new TtsToggleListener(StartActivity.this, ttsText));
                ourAppsText.setOnClickListener(new OurAppsListener(StartActivity.this));
                supportText.setOnClickListener(new SupportListener(StartActivity.this));
                shareText.setOnClickListener(new ShareListener(StartActivity.this));
                targetSettingsText.setOnClickListener(new TargetSettingsListener(StartActivity.this));
                // Shown only after all listeners are attached.
                alertDialog.show();
            }
        });

        //reset counter to zero
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built the same way as the settings dialog, with the reset layout.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                final View dialogView = LayoutInflater.from(StartActivity.this).inflate(R.layout.dialog_reset,
                        viewGroup, false);
                builder.setCancelable(true);
                builder.setView(dialogView);

                //dialog items
                TextView yesText = dialogView.findViewById(R.id.yesTxt);
                TextView noText = dialogView.findViewById(R.id.noTxt);
                ImageView exitButton = dialogView.findViewById(R.id.exitBtn);

                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(Color.TRANSPARENT));

                // Each of the three dialog controls gets the dialog, so its listener can dismiss
                // it.
                yesText.setOnClickListener(new ResetYesListener(StartActivity.this, alertDialog));
                noText.setOnClickListener(new ResetNoListener(StartActivity.this, alertDialog));
                exitButton.setOnClickListener(new ResetExitListener(StartActivity.this, alertDialog));
                alertDialog.show();
            }
        });
    }

    @Override
    public void onInit(int status) {
        // Called asynchronously after the engine binds; speak calls made before this point can
        // have no voice set.
        if (status == TextToSpeech.SUCCESS) {

            // setting the voice language
            int result = speech.setLanguage(Locale.US);

            // show error if language not supported
            if (result == TextToSpeech.LANG_MISSING_DATA || result
                    == TextToSpeech.LANG_NOT_SUPPORTED) {
                // The language is checked before the greeting, so a missing or unsupported US
                // English voice shows a toast instead.
                Toast.makeText(this, "This language not supprted",
                        Toast.LENGTH_SHORT).show();
            } else {
                // Spoken each time the activity is created and the engine starts successfully.
                speech.speak("Welcome to Tashbeeh", TextToSpeech.QUEUE_FLUSH, null);
            }
        } else {
            // Any non-success init status ends up here.
            Toast.makeText(this, "no", Toast.LENGTH_SHORT).show();
        }
    }

    //apply night mode image and background from the saved settings
    public void updateNightMode() {
        // Reloads settings and replaces the shared prefValues field before reading "nightMode".
        prefStore = new PrefStore(this);
        prefValues = prefStore.getValues();
        if (prefValues.get("nightMode") != null && !prefValues.get("nightMode").isEmpty()
                && !prefValues.get("nightMode").equals("null")) {
            // Unknown or missing values leave both overlays as they are.
            if (prefValues.get("nightMode").equals("Open")) {
                nightModeImage.setVisibility(View.VISIBLE);
                nightModeBackground.setVisibility(View.VISIBLE);
            } else if (prefValues.get("nightMode").equals("Closed")) {
                nightModeImage.setVisibility(View.GONE);
                nightModeBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * colorTarget1 marks a target not yet reached, colorTarget2 the target and colorTarget3 a
     * count beyond it.
     */
    public int targetColor(int target) {
        // With target 33: count 10 gives colorTarget1, 33 gives colorTarget2, and 40 gives
        // colorTarget3.
        return getResources().getColor(count < target ? R.color.colorTarget1
                : count == target ? R.color.colorTarget2 : R.color.colorTarget3);
    }

    /**
     * Appends one entry with the given theme string and drawable, keeping insertion order as the
     * index.
     */
    private void addTheme(String theme, int drawableId,  List<ThemeItem> themeList) {
        themeList.add(new ThemeItem(theme, drawableId));
    }

    //for App's mute
    public final void applySoundVolume(){
            // Needs countSound and resetSound to exist, so it must run after both players are
            // created.
            prefStore = new PrefStore(this);
            // Reloads settings, replacing the shared prefValues field before reading
            // "soundStatus".
            prefValues = prefStore.getValues();
            if (prefValues.get("soundStatus") != null && !prefValues.get("soundStatus")
                    .isEmpty() && !prefValues.get("soundStatus").equals("null")) {
                // Volume 1,1 is full level for left and right, and 0,0 mutes; both players always
                // get the same level.
                if (prefValues.get("soundStatus").equals("Open")){
                    countSound.setVolume(1,1);
                    resetSound.setVolume(1,1);
                }  else if (prefValues.get("soundStatus").equals("Closed")){
                    countSound.setVolume(0,0);
                    resetSound.setVolume(0,0);
                }

            }
    }

    /**
     * Reloads settings into the shared fields, then reads "vibrate".
     */
    public void applyVibration(){
        prefStore = new PrefStore(this);
        prefValues = prefStore.getValues();
        if (prefValues.get("vibrate") != null && !prefValues.get("vibrate")
                .isEmpty() && !prefValues.get("vibrate").equals("null")) {
            // "Open" cancels any current vibration; "Closed" takes no action here.
            if (prefValues.get("vibrate").equals("Open")) {
                vibrator.cancel();
            } else if (prefValues.get("vibrate").equals("Closed")) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops any speech and releases the engine and both players before the activity is torn
        // down.
        if (speech != null) {
            // Stop comes before shutdown so the utterance in progress ends before the engine is
            // released.
            speech.stop();
            speech.shutdown();
        }
        // After release the players cannot be started again, which is fine because no further taps
        // reach this activity.
        countSound.release();
        resetSound.release();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied each time focus returns, for example after a dialog closes.
            decorView.setSystemUiVisibility(hideSystemBars());
        }
    }

    // Hide status and navigation bars
    private int hideSystemBars() {
        // Sticky immersive mode lets bars appear briefly on swipe and then hide, while the layout
        // flags keep content sized as if the bars were absent.
        return View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
