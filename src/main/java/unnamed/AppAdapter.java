/*
 * Restyles AdAppAdapter rows for MainActivity. After the base binding fills a row, it sets the
 * title and badge text colors, gives the badge an oval background with an accent ring, and
 * configures the avatar's arched border. Colors come from the activity's resources, and the ring
 * width comes from a dip conversion against its display metrics.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.ui.activity.MainActivity;

import xyz.schwaab.avvylib.AvatarView;

public final class AppAdapter extends AdAppAdapter {
    public final MainActivity activity;

    public AppAdapter(final MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // A null holder goes to Preconditions.checkNotNull, and the following throw null raises a
        // NullPointerException, so binding never continues without a holder.
        if (viewHolder == null) {
            Preconditions.checkNotNull("viewHolder");
            throw null;
        } else {
            super.onBindViewHolder(viewHolder, i);
            // The cast requires every holder bound here to be an AdViewHolder; any other type
            // fails with ClassCastException.
            AdAppAdapter.AdViewHolder holder = (AdAppAdapter.AdViewHolder) viewHolder;
            holder.title.setTextColor(activity.getResources().getColor(R.color.white));
            holder.badge.setTextColor(activity.getResources().getColor(R.color.black50));
            TextView badge = holder.badge;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Each inset is 2dp converted to pixels and truncated by the int cast. For example, at
            // density 2.625 the value 5.25 becomes 5 px.
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);
            int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);
            int fillColor = activity.getResources().getColor(R.color.white);
            int startColor = activity.getResources().getColor(R.color.colorAccentPrimary);
            int endColor = activity.getResources().getColor(R.color.colorAccentPrimary);
            // Both gradient stops use the same accent color, so the outer oval shows as one solid
            // accent.
            int[] colors = new int[2];
            colors[0] = startColor;
            colors[1] = endColor;
            GradientDrawable ring = new GradientDrawable();
            ring.setColors(colors);
            ring.setShape(GradientDrawable.OVAL);
            ring.setGradientRadius(12.0F);
            ring.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(fillColor);
            fill.setShape(GradientDrawable.OVAL);
            fill.setGradientRadius(12.0F);
            ring.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            Drawable[] drawables = new Drawable[]{ring, fill};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            // The accent oval covers the whole badge while the white oval is inset by the 2dp
            // value on every side, leaving an accent ring of that width around a white center.
            layerDrawable.setLayerInset(0, 0, 0, 0, 0);
            layerDrawable.setLayerInset(1, top, left, right, bottom);
            badge.setBackgroundDrawable(layerDrawable);
            AvatarView avatarView = holder.avatar;
            // The avatar border is static, not animating: thickness 5, accent color at both
            // highlight ends, distance 6 from the border, and five arches over a total area of 90
            // degrees.
            avatarView.setAnimating(false);
            avatarView.setBorderThickness(5);
            avatarView.setHighlightBorderColor(avatarView.getResources().getColor(R.color.colorAccentPrimary));
            avatarView.setHighlightBorderColorEnd(avatarView.getResources().getColor(R.color.colorAccentPrimary));
            avatarView.setDistanceToBorder(6);
            avatarView.setNumberOfArches(5);
            avatarView.setTotalArchesDegreeArea(90.0F);
        }
    }

}
