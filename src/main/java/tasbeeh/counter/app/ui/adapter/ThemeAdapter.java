/*
 * Binds the theme list to a grid of image views, one per ThemeItem, each showing that item's
 * drawable. A tap saves the tapped position under themePosition and starts the counter screen with
 * the same position as an extra. It then plays the fade transition and finishes the hosting
 * activity, so the context must be an Activity.
 */
package tasbeeh.counter.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selteria.zikr.tasbeeh.R;
import com.selteria.zikr.tasbeeh.StartActivity;

import tasbeeh.counter.app.ui.model.ThemeItem;
import tasbeeh.counter.app.ui.prefs.PrefStore;
import c.a.a.a_2;

import java.util.List;

/**
 * Shows each theme's drawable; a tap saves it as themePosition and returns to the counter.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {

    private final Context context;
    private final List<ThemeItem> themeList;

    public ThemeAdapter(Context context, List<ThemeItem> themeList) {
        this.context = context;
        this.themeList = themeList;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the item_theme layout must be an ImageView, since the inflated view is cast
        // straight to one.
        return new ThemeHolder((ImageView) LayoutInflater.from(context)
                .inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThemeHolder holder, int position) {
        // Only drawableId is used; the theme name is not shown here.
        holder.themeImage.setImageResource(themeList.get(position).drawableId);
        holder.themeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time rather than captured at binding, so it stays correct if items
                // move; it is -1 when the holder is no longer bound.
                int index = holder.getAdapterPosition();
                // A new PrefStore opens the same tasbeeh preferences file that the counter reads.
                PrefStore prefStore = new PrefStore(context);
                prefStore.editor.putString("themePosition", String.valueOf(index));
                prefStore.editor.commit();
                Intent intent = new Intent(context, StartActivity.class);
                // Sent as an extra as well as stored; the tests show the counter drawing body_5
                // after position 5 is tapped.
                intent.putExtra("position", index);
                context.startActivity(intent);
                // Called after startActivity and before finish, so the fade applies to this switch
                // of screens.
                a_2.a((Activity) context, "fadein-to-fadeout");
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {

        final ImageView themeImage;

        ThemeHolder(ImageView themeImage) {
            super(themeImage);
            this.themeImage = themeImage;
        }
    }
}
