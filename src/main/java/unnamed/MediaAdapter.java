/*
 * Shows SavedItem pictures through Glide and tracks selection as a set of adapter positions. The
 * owner changes selection through setItemState or clearStates, and each change asks RecyclerView
 * to rebind so the check overlay follows the set; every click and long click is passed to
 * ItemListener with the row's current position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlevan.textonphotos.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The saved pictures as a grid of thumbnails. In select mode a row in state 0 is selected and
 * shows a check over its picture.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    public static final int STATE_SELECTED = 0;
    public static final int STATE_NORMAL = 1;

    public interface ItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public final List<SavedItem> items;
    public final ItemListener listener;
    /**
     * Holds positions, not items, so it refers to whatever item sits at that index.
     */
    public final Set<Integer> selected = new HashSet<>();

    public MediaAdapter(List<SavedItem> items, ItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItemState(int position, int state) {
        // Any state other than STATE_SELECTED deselects; e.g. setItemState(3, STATE_SELECTED) adds
        // 3 and rebinds only row 3.
        if (state == STATE_SELECTED) {
            selected.add(position);
        } else {
            // Set.remove takes an Object, so position is boxed and removed by value.
            selected.remove(position);
        }
        notifyItemChanged(position);
    }

    public void clearStates() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MediaHolder holder, int position) {
        // Glide.with(itemView) ties the load to the view, and into cancels an earlier load into
        // this recycled ImageView.
        Glide.with(holder.itemView).load(items.get(position).path).into(holder.image);
        // Set both ways on every bind because a recycled holder keeps the previous row's check.
        holder.check.setVisibility(selected.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than the bound one, so a row moved since
                // binding reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(holder.getAdapterPosition());
                // Returning true consumes the long click, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView check;

        public MediaHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            check = itemView.findViewById(R.id.check_toggle);
        }
    }
}
