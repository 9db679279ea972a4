/*
 * Shows app entries in a RecyclerView, each row with a name, developer, rating, icon and install
 * button. addItems filters incoming entries and appends them to the shared items list, which
 * getItemCount and onBindViewHolder read by position. onCreateViewHolder inflates a row and wraps
 * it in AppViewHolder, which holds the row's child views. onBindViewHolder fills those views and
 * wires the button to open the package in the store through the listener. It then loads the icon
 * with Universal Image Loader, whose callback hides the row's progress bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.garlevan.textonphotos.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps, in input order, only items flagged installed whose package name differs from this
     * app's own. Duplicates are not checked, so the same item passed twice shows twice. The
     * adapter is notified after each append. A null list, a null installed flag or a null context
     * ends the call with an exception, and items already appended stay in the list.
     */
    public final void addItems(ArrayList<AppItem> items) {

        if (items == null) {
            Preconditions.throwParameterIsNullException("items");
            // If the helper returns instead of throwing, throw null still stops here with a
            // NullPointerException.
            throw null;
        }

        for (AppItem item : items) {
            Preconditions.checkExpressionValueIsNotNull(item, "item");

            Boolean isInstalled = item.isInstalled();
            if (isInstalled == null) {
                Preconditions.throwNpe();
                throw null;
            }

            if (isInstalled) {
                String itemPackageName = item.packageName;
                Context context = this.context;
                if (context == null) {
                    Preconditions.throwNpe();
                    throw null;
                }

                // Skip this app itself
                if (!Preconditions.areEqual((Object) itemPackageName, (Object) context.getPackageName())) {
                    this.items.add(item);
                    notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Finds the six row views once per inflated row, so binding does not search the hierarchy
     * again. The layout must contain each id with a matching view type, or the casts fail. It also
     * applies the ar_font.ttf typeface across the row, which needs itemView to be a ViewGroup.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView icon;
        public TextView nameView;
        public TextView developerView;
        public RatingBar ratingBar;
        public Button installButton;

        public AppViewHolder(View itemView) {
            super(itemView);

            if (itemView == null) {
                Preconditions.throwParameterIsNullException("itemView");
                throw null;
            }

            View progressBarView = itemView.findViewById(R.id.progressBar);
            Preconditions.checkExpressionValueIsNotNull(progressBarView, "itemView.findViewById<Pr\u2026essBar>(R.id.progressBar)");
            progressBar = (ProgressBar) progressBarView;

            View iconView = itemView.findViewById(R.id.ivAppIcon);
            Preconditions.checkExpressionValueIsNotNull(iconView, "itemView.findViewById<ImageView>(R.id.ivAppIcon)");
            icon = (ImageView) iconView;

            View nameTextView = itemView.findViewById(R.id.tvAppName);
            Preconditions.checkExpressionValueIsNotNull(nameTextView, "itemView.findViewById<TextView>(R.id.tvAppName)");
            nameView = (TextView) nameTextView;

            View developerTextView = itemView.findViewById(R.id.tvAppDeveloperName);
            Preconditions.checkExpressionValueIsNotNull(developerTextView, "itemView.findViewById<Te…(R.id.tvAppDeveloperName)");
            developerView = (TextView) developerTextView;

            View ratingBarView = itemView.findViewById(R.id.rbAppReview);
            Preconditions.checkExpressionValueIsNotNull(ratingBarView, "itemView.findViewById<RatingBar>(R.id.rbAppReview)");
            ratingBar = (RatingBar) ratingBarView;

            View installButtonView = itemView.findViewById(R.id.bnAppInstall);
            Preconditions.checkExpressionValueIsNotNull(installButtonView, "itemView.findViewById<Button>(R.id.bnAppInstall)");
            installButton = (Button) installButtonView;

            AppHelper.INSTANCE.applyFont(itemView.getContext(), (ViewGroup) itemView,
                    "ar_font.ttf");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder == null) {
            Preconditions.throwParameterIsNullException("viewHolder");
            throw null;
        }

        // Item and holder are boxed so the click listener and the image callback created below can
        // still reach them after this method returns.
        SerializableBox appItemBox = new SerializableBox<>();

        // position must be below getItemCount, or items.get throws IndexOutOfBoundsException.
        Object pojoModelListRef = items.get(position);
        Preconditions.checkExpressionValueIsNotNull(pojoModelListRef, "pojoModelList[position]");

        appItemBox.value = (AppItem) pojoModelListRef;

        SerializableBox holderBox = new SerializableBox<>();
        holderBox.value = (AppViewHolder) viewHolder;

        ((AppViewHolder) holderBox.value).nameView.setText(((AppItem) appItemBox.value).name);
        ((AppViewHolder) holderBox.
                value).developerView.setText(((AppItem) appItemBox.value).developer);

        RatingBar ratingBar = ((AppViewHolder) holderBox.value).ratingBar;

        // A null rating throws rather than showing an empty bar. The value is narrowed to float,
        // e.g. 4.5 becomes 4.5f.
        Double ratingValue = ((AppItem) appItemBox.value).rating;
        if (ratingValue == null) {
            Preconditions.throwNpe();
            throw null;
        }

        ratingBar.setRating((float) ratingValue.doubleValue());

        Button installButton = ((AppViewHolder) holderBox.value).installButton;
        // Each bind sets a new listener, which replaces the one left on a recycled row. A click
        // does nothing without a package name or while listener is null. Otherwise the listener
        // must be a SourceHolder, because it is cast to reach the context used to open the store
        // page.
        installButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public final void onClick(View view) {
                                                 Object appItemBoxRef = appItemBox.value;
                                                 if (((AppItem) appItemBoxRef).packageName != null) {
                                                     DataSetListener listener = AppListAdapter.this.listener;
                                                     if (listener != null) {
                                                         String packageName = ((AppItem) appItemBoxRef).packageName;
                                                         AppHelper.INSTANCE.openInStore(((SourceHolder) listener).source.ctx, packageName);
                                                     }
                                                 }
                                             }
                                         }

        );


        // init is called with a default configuration built from the row's context on every bind,
        // before the icon is displayed.
        ImageLoader imageLoader = ImageLoader.getInstance();
        View itemView = ((AppViewHolder) holderBox.value).itemView;
        Preconditions.checkExpressionValueIsNotNull(itemView, "holder.itemView");
        ImageLoaderConfiguration config =
                ImageLoaderConfiguration.createDefault(itemView.getContext());
        imageLoader.init(config);

        // Icons are cached in memory and on disk and rotated according to their EXIF data. They
        // are decoded as RGB_565, which takes two bytes per pixel instead of four and has no
        // alpha.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        Bitmap.Config configType = Bitmap.Config.RGB_565;
        if (configType == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        builder.bitmapConfig(configType);
        DisplayImageOptions displayImageOptions = builder.build();

        ImageView appIcon = ((AppViewHolder) holderBox.value).icon;
        String iconUrl = ((AppItem) appItemBox.value).iconUrl;

        ImageLoadingListener listener = new ImageLoadListener(holderBox);


        imageLoader.displayImage(iconUrl, appIcon, displayImageOptions,
                listener);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null) {
            Preconditions.throwParameterIsNullException("viewGroup");
            throw null;
        }
        // attachToRoot is false because RecyclerView attaches the row itself. viewGroup is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vertical_row_ad_items, viewGroup, false);
        Preconditions.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(view…_items, viewGroup, false)");
        return new AppViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * addItems reads this app's package name from the context. If it is null, addItems throws as
     * soon as an installed item arrives.
     */
    public final Context context;
    /**
     * Stays null until assigned from outside, and while null, install clicks are ignored.
     */
    public DataSetListener listener;
    /**
     * Starts empty, and the shown code only appends to it.
     */
    public ArrayList<AppItem> items;

    public AppListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

}
