/*
 * Shows SampleReelsEntity items in a grid three per row, with an optional multi-select mode. The
 * constructor works out a fixed cell height from the screen width. onBindViewHolder fills each
 * cell's cover, live or info block, title, padding, size, listeners and check button. Selection is
 * kept in a SparseBooleanArray keyed by adapter position. setSelectionMode, selectAll,
 * toggleSelection and refreshSelectedItems change that array and then call notifyItemChanged, so
 * onBindViewHolder redraws the affected check buttons. Both click listeners are shared by all
 * rows, and each row's root view carries its position as a tag.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.bean.SampleReelsEntity;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.ScreenUtil;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CreationsAdapter extends BaseRecyclerAdapter<SampleReelsEntity> {
    /**
     * Set on every row's root view, so one instance serves all items. The tag set in
     * onBindViewHolder identifies the row.
     */
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private int itemHeight;
    private int itemSpacing = 0;
    private int screenWidth = 0;
    private boolean selectionMode;
    /**
     * Keys are adapter positions and only true values are ever stored, because toggleSelection
     * deletes a key instead of storing false. size() is therefore the number of selected rows.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public CreationsAdapter(Context context, View.OnClickListener clickListener,
                            View.OnLongClickListener longClickListener) {
        super(context);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        // Spacing of 2dp converted to pixels; it is used both for the height calculation and for
        // the middle column's side padding.
        this.itemSpacing = NetworkUtils.dpToPx(context, 2.0F);
        // Feeds the height formula below, for example width 1080 and spacing 6 gives (1080 - 12) /
        // 3 = 356 pixels, with integer division dropping any remainder.
        this.screenWidth = ScreenUtil.getScreenWidth(this.context);
        // three items per row, separated by two spacings
        this.itemHeight = (this.screenWidth - this.itemSpacing * 2) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        return new CreationsHolder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreationsHolder viewHolder = (CreationsHolder) holder;
        SampleReelsEntity entity = getItem(position);

        // When the holder or item is null, nothing is rebound and a recycled holder keeps the
        // content of its previous item.
        if (viewHolder != null && entity != null) {
            String coverUrl = entity.getScreenshot();
            // An empty screenshot still becomes an empty Uri, so the cover view gets a new Uri on
            // every bind instead of keeping a recycled image.
            if (TextUtils.isEmpty(coverUrl)) {
                coverUrl = "";
            }
            Uri uri = Uri.parse(coverUrl);
            viewHolder.mCoverView.setImageURI(uri);

            // Guards Integer.parseInt and SimpleDateFormat.parse; a bad count or time string lands
            // in the catch below.
            try {
                // Status "0" shows only the living label; any other value, including null, shows
                // the info block with count and time.
                if ("0".equals(entity.getStatus())) {
                    viewHolder.mInfoLayout.setVisibility(View.GONE);
                    viewHolder.mLivingText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mInfoLayout.setVisibility(View.VISIBLE);
                    viewHolder.mLivingText.setVisibility(View.GONE);

                    String viewCount = entity.getTotalizePeople();
                    if (!TextUtils.isEmpty(viewCount)) {
                        // Throws NumberFormatException for non-numeric text or values beyond int
                        // range such as "3000000000".
                        int count = Integer.parseInt(viewCount);
                        String countText = context.getString(R.string.user_view_count,
                                ScreenUtils2.formatCount(count));
                        viewHolder.mViewCountText.setText(countText);
                        viewHolder.mViewCountText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mViewCountText.setVisibility(View.GONE);
                    }

                    String timeString = entity.getVideoDate();
                    if (!TextUtils.isEmpty(timeString)) {
                        // The string must start with this exact pattern, parsed in the default
                        // time zone, otherwise parse throws and the catch hides the info block.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Long time = sdf.parse(timeString).getTime();
                        viewHolder.mTimeText.setText(TimeUtils.formatFriendlyTime(time));
                        viewHolder.mTimeText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.mTimeText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure both the info block and the living label are hidden. Count or time
                // visibility set before the exception stays as it was set.
                viewHolder.mInfoLayout.setVisibility(View.GONE);
                viewHolder.mLivingText.setVisibility(View.GONE);
            }

            String title = entity.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            viewHolder.mTitleText.setText(title);

            // the middle column gets spacing on both sides
            if (position % 3 == 1) {
                // Example: positions 1, 4 and 7 give remainder 1 and get padding on both sides;
                // positions 0, 2, 3 and 5 are reset to zero, so recycled holders lose old padding.
                viewHolder.rootView.setPadding(itemSpacing, 0, itemSpacing, 0);
            } else {
                viewHolder.rootView.setPadding(0, 0, 0, 0);
            }

            // Only the height is forced, to the precomputed itemHeight; the width comes from the
            // layout.
            ViewGroup.LayoutParams params = viewHolder.mCreationLayout.getLayoutParams();
            params.height = itemHeight;
            viewHolder.mCreationLayout.setLayoutParams(params);

            // The position at bind time is stored on the root view, which is the view handed to
            // both shared listeners.
            viewHolder.rootView.setTag(position);
            viewHolder.rootView.setOnClickListener(clickListener);
            viewHolder.rootView.setOnLongClickListener(longClickListener);

            // The check button is visible only in selection mode; its checked state comes from
            // selectedItems for this position.
            if (selectionMode) {
                viewHolder.mSelectButton.setVisibility(View.VISIBLE);
                boolean selected = isSelected(position);
                viewHolder.mSelectButton.setChecked(selected);
            } else {
                viewHolder.mSelectButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entering or leaving selection mode clears the selection. Every row is then notified so its
     * check button is shown or hidden.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedItems.clear();
        for (int i = 0; i < getItemCount(); i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * The old positions are copied before clear(), because clearing empties the array that would
     * otherwise tell which rows to redraw. Only those rows are notified.
     */
    public void refreshSelectedItems() {
        List<Integer> oldSelectedPositions = getSelectedPositions();
        selectedItems.clear();
        for (Integer position: oldSelectedPositions) {
            notifyItemChanged(position);
        }
    }

    /**
     * Clears any previous selection, then marks every position from 0 to getItemCount() - 1 and
     * notifies each one. Rows that were already selected are notified twice.
     */
    public void selectAll() {
        refreshSelectedItems();
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i, true);
            notifyItemChanged(i);
        }
    }

    /**
     * Equals the number of selected rows because unselected positions are deleted rather than
     * stored as false.
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Builds the full position list on every call, so each check costs time linear in the number
     * of selected rows. This runs on every bind in selection mode.
     */
    public boolean isSelected(int position) {
        List<Integer> positions = getSelectedPositions();
        return positions.contains(position);
    }

    /**
     * SparseBooleanArray keeps keys sorted, so the list is in ascending position order, for
     * example [0, 3, 7].
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> itemPositions = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            itemPositions.add(selectedItems.keyAt(i));
        }
        return itemPositions;
    }

    /**
     * A selected position is removed outright, keeping size() equal to the selected count. Only
     * that one row is notified to redraw its check button.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    class CreationsHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated item view itself; onBindViewHolder sets its padding, tag and listeners.
         */
        View rootView;
        @Bind(R.id.rl_creation)
        RelativeLayout mCreationLayout;
        @Bind(R.id.rl_creation_info)
        RelativeLayout mInfoLayout;
        @Bind(R.id.sdv_creation_cover)
        SimpleDraweeView mCoverView;
        @Bind(R.id.tv_creation_view_count)
        TextView mViewCountText;
        @Bind(R.id.tv_creation_time)
        TextView mTimeText;
        @Bind(R.id.tv_creation_title)
        TextView mTitleText;
        @Bind(R.id.tv_creation_living)
        TextView mLivingText;
        @Bind(R.id.rb_select)
        RadioButton mSelectButton;

        public CreationsHolder(View view) {
            super(view);
            // Fills the @Bind fields from the inflated view; a missing id fails here.
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }
}
