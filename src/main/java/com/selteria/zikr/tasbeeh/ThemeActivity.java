/*
 * Theme picker screen: builds the same 25-entry theme list as StartActivity, publishes it through
 * SharedThemes and shows it in a two-column grid through ThemeAdapter. The back icon starts a new
 * StartActivity and finishes this screen.
 */
package com.selteria.zikr.tasbeeh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasbeeh.counter.app.ui.adapter.ThemeAdapter;
import tasbeeh.counter.app.ui.model.SharedThemes;
import tasbeeh.counter.app.ui.model.ThemeItem;
import c.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends AppCompatActivity {

    public ImageView backIcon;
    public RecyclerView themeRecycler;
    public List<ThemeItem> themeList;
    public ThemeAdapter themeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        themeRecycler = findViewById(R.id.recyclerView);
        backIcon = findViewById(R.id.backIcon);

        // Two columns per row; the fixed-size hint holds because the list is built once here and
        // not changed afterwards.
        themeRecycler.setLayoutManager(new GridLayoutManager(ThemeActivity.this, 2));
        themeRecycler.setHasFixedSize(true);
        themeList = new ArrayList<>();

        //Theme assets
        themeList.add(new ThemeItem("1", R.drawable.body_0));
        // Order must match StartActivity's list so that index N names the same drawable, body_N,
        // in both screens.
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

        // Replaces what StartActivity stored in SharedThemes with this list of identical entries.
        SharedThemes.INSTANCE.themes = themeList;
        // The adapter receives this activity and the same list instance stored in SharedThemes.
        themeAdapter = new ThemeAdapter(this, themeList);
        themeRecycler.setAdapter(themeAdapter);

        //navigate back to StartAcitvity
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh StartActivity and finishes this one, so screens do not pile up.
                Intent intent = new Intent(ThemeActivity.this, StartActivity.class);
                startActivity(intent);
                a_2.a(ThemeActivity.this,"fadein-to-fadeout");
                finish();
            }
        });
    }

    /**
     * Appends one entry with the given theme string and drawable.
     */
    private void addTheme(String theme, int drawableId,  List<ThemeItem> themeList) {
        themeList.add(new ThemeItem(theme, drawableId));
    }
}
