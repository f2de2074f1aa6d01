/*
 * Displays groups of duplicate files as one flat RecyclerView list, where each Integer in the
 * shared items list becomes a group header and each other entry is bound as a DuplicateFileItem
 * row. getItemViewType picks the layout, onCreateViewHolder inflates it, and ViewHolder.bind fills
 * it in, loads a Glide thumbnail and attaches the click and checkbox callbacks. Checkbox changes
 * are written back into the item and reported to the FileClickListener, while row and details taps
 * pass the file plus the adapter's media type, colour and placeholder to that listener.
 * onViewRecycled clears each row so that a reused view carries nothing over from its earlier item.
 */
package app.filelist;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.text.TextUtilsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractFileItemBinding;
import app.databinding.AbstractGroupHeaderBinding;
import app.listener.FileClickListener;
import app.model.DuplicateFileItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalratra.duplicatefilesremover.R;

import java.util.ArrayList;
import java.util.Locale;


public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    private final String TAG = FileListAdapter.class.getSimpleName();
    private FileClickListener listener;
    /**
     * Compared against "images", "videos" and "cache" to decide whether to show the play icon and
     * whether to clear the thumbnail padding.
     */
    private String mediaType;
    private int color;
    private int typePlaceHolder;
    /**
     * The list is kept by reference, so the caller's later changes show up here once the adapter
     * is notified; the order of entries is the display order.
     */
    private ArrayList<Object> items;
    private RequestOptions glideOptions;
    /**
     * Set once in the constructor from the default locale, so a locale change only takes effect in
     * a newly built adapter.
     */
    private int layoutDirection;
    private int arrowResId;

    public FileListAdapter(String mediaType, int color, int typePlaceHolder, ArrayList<Object> items, FileClickListener listener) {
        this.mediaType = mediaType;
        layoutDirection = View.LAYOUT_DIRECTION_LTR;
        this.listener = listener;
        this.color = color;
        this.items = items;
        this.typePlaceHolder = typePlaceHolder;
        // Options are built once and reused for every thumbnail request, with the type's placeholder.
        this.glideOptions = new RequestOptions().centerCrop().error(this.typePlaceHolder).placeholder(this.typePlaceHolder);
        arrowResId = R.drawable.ic_arrow_right;
        // In right-to-left locales the arrow points left, and bind moves it to the left side of
        // the details text.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            layoutDirection = View.LAYOUT_DIRECTION_RTL;
            arrowResId = R.drawable.ic_arrow_left;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(holder, items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        ViewDataBinding binding;

        // Type 1 is a group header and any other type is a file row, matching the two values
        // getItemViewType returns.
        if (viewType == 1) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_group, parent, false);
            holder = new ViewHolder(binding);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_duplicate_file, parent, false);
            holder = new ViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // Clearing the listener before unchecking keeps the reset from changing the selection
        // stored in the earlier item.
        if (holder.getItemViewType() == 1) {
            ((AbstractGroupHeaderBinding) holder.binding).groupText.setText(null);
        } else if (holder.getItemViewType() == 2) {
            AbstractFileItemBinding binding = (AbstractFileItemBinding) holder.binding;
            binding.nameText.setText(null);
            binding.sizeText.setText(null);
            binding.pathText.setText(null);
            binding.photoImage.setImageDrawable(null);
            binding.playIcon.setVisibility(View.GONE);
            binding.selectedCheckBox.setOnCheckedChangeListener(null);
            binding.selectedCheckBox.setChecked(false);
            binding.detailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [1, fileA, fileB, 2, fileC] gives the types 1, 2, 2, 1, 2; any entry that
        // is not an Integer must be a DuplicateFileItem, or the cast in bind fails.
        return items.get(position) instanceof Integer ? 1 : 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * When no listener is set, the item's selection is not updated either, so the checkbox and
         * the model can disagree.
         */
        private void onCheckedChanged(DuplicateFileItem item, CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                item.setSelected(isChecked);
                listener.onSelectionChanged();
            }
        }

        private void onIconClicked(DuplicateFileItem item, View view) {
            if (listener != null) {
                // Only the file is passed along, together with the adapter's display settings and
                // not the item's selection state.
                listener.onFileClicked(mediaType, color, typePlaceHolder, item.getFile());
            }
        }

        private void onRowClicked(DuplicateFileItem item, View view) {
            if (listener != null) {
                listener.onFileClicked(mediaType, color, typePlaceHolder, item.getFile());
            }
        }

        void bind(ViewHolder holder, Object object) {
            if (holder.getItemViewType() == 1) {  // For header
                AbstractGroupHeaderBinding groupBinding = (AbstractGroupHeaderBinding) binding;
                groupBinding.setGroupNumber((Integer) object);
                groupBinding.executePendingBindings();
            } else {    // For item
                AbstractFileItemBinding binding = (AbstractFileItemBinding) this.binding;
                DuplicateFileItem item = (DuplicateFileItem) object;
                // executePendingBindings applies the layout's bound values right away, before the
                // direct view changes below.
                binding.setFile(item.getFile());
                binding.executePendingBindings();
                // The arrow goes after the text in either direction: on the right in LTR and on
                // the left in RTL.
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    binding.detailsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowResId, 0);
                } else {
                    binding.detailsText.setCompoundDrawablesWithIntrinsicBounds(arrowResId, 0, 0, 0);
                }
                binding.photoImage.setBackgroundColor(color);
                // The stored state is applied before the listener is attached at the end of bind,
                // so this call does not report a selection change.
                binding.selectedCheckBox.setChecked(item.isSelected());
                binding.sizeText.setText(Formatter.formatFileSize(binding.getRoot().getContext(), item.getFile().length()));

                // Only videos turn the play icon on; onViewRecycled hides it again for reused rows.
                if (mediaType.equals("videos")) {
                    binding.playIcon.setVisibility(View.VISIBLE);
                }
                // The shared options give a centre-cropped image and show the type placeholder
                // while loading and on failure; the cross-fade animates the swap.
                Glide.with(binding.getRoot()).applyDefaultRequestOptions(glideOptions).load(item.getFile()).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Padding is removed only once a real thumbnail has loaded for these three
                        // types, so other types keep their padding around the loaded image.
                        if (mediaType.equals("images") || mediaType.equals("videos") || mediaType.equals("cache")) {
                            binding.photoImage.setPadding(0, 0, 0, 0);
                        }
                        // Returning false leaves Glide to put the loaded drawable into photoImage.
                        return false;
                    }
                }).into(binding.photoImage);
                // Each lambda captures this row's item, so rebinding the holder replaces all three
                // callbacks with ones for the new item.
                binding.selectedCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(item, buttonView, isChecked));
                binding.detailsText.setOnClickListener(view -> onIconClicked(item, view));
                holder.itemView.setOnClickListener(view -> onRowClicked(item, view));
            }
        }
    }
}
