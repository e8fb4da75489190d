/*
 * Shows play-history records as swipeable rows, each with a hidden delete button, plus an edit
 * mode in which checkboxes collect record ids. Three adapter fields hold the shared state:
 * menuView is the one row whose sliding menu is open, editMode controls checkbox visibility, and
 * selectedIds holds the ids of checked records. Both deletion paths go through showDeleteDialog: a
 * single row via deleteItem and the checked set via confirmDelete. On confirm, deleteSelected
 * removes the records through HistoryUtils, reloads and reverses the list, and clears the
 * selection. ItemEventListener receives clicks, selection counts and whether any history remains,
 * and it must be set before rows are tapped or selected.
 */
package com.cmcc.migutvtwo.ui.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.dao.History;
import com.cmcc.migutvtwo.ui.ItemEventListener;
import com.cmcc.migutvtwo.ui.base.BaseRecyclerAdapter;
import com.cmcc.migutvtwo.util.HistoryUtils;
import com.cmcc.migutvtwo.util.NetworkUtils;
import com.cmcc.migutvtwo.util.PlayDetailLauncher;
import com.cmcc.migutvtwo.util.ScreenUtils2;
import com.cmcc.migutvtwo.util.SlidingButtonView;
import com.cmcc.migutvtwo.util.StringUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryListAdapter extends BaseRecyclerAdapter<History> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SlidingButtonView.SlidingButtonListener {

    private ItemEventListener listener;

    public HistoryListAdapter(Context context) {
        super(context);
    }

    public class SoftViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_delete)
        TextView btn_Delete;
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.checkbox)
        CheckBox delete_check;
        @Bind(R.id.layout_)
        LinearLayout history_layout;

        /**
         * Every row layout must be a SlidingButtonView, because the cast registers this adapter to
         * hear when a row's menu opens or another row starts sliding.
         */
        public SoftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((SlidingButtonView) itemView).setSlidingButtonListener(HistoryListAdapter.this);
        }
    }

    /**
     * The row whose menu is currently open. It is set in onMenuOpened and cleared in closeMenu,
     * and isMenuOpen depends on it.
     */
    private SlidingButtonView menuView = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_local, parent, false);
        SoftViewHolder holder = new SoftViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, int position) {

        final SoftViewHolder holder = (SoftViewHolder) mHolder;
        if (holder.history_layout != null) {
            holder.history_layout.getLayoutParams().width = ScreenUtils2.getScreenWidth(context);
        }
        History program = items.get(position);

        // An empty or missing picture URL still gets an empty Uri, so a recycled row does not keep
        // showing the previous record's image.
        if (holder.image != null) {
            if (!TextUtils.isEmpty(program.getContentPic())) {
                holder.image.setImageURI(Uri.parse(program.getContentPic()));
            } else {
                holder.image.setImageURI(Uri.parse(""));
            }
        }
        if (holder.title != null) {
            String temp = StringUtils2.blankIfInvalid(items.get(position).getLiveName());
            if (temp.length() != 0) {
                Log.i("LIVE", " 足迹 temp =" + items.get(position).getLiveName());
                holder.title.setText(items.get(position).getLiveName());
            } else {
                holder.title.setText("");
            }
        }

        if (holder.show_time != null) {
            String temp = StringUtils2.blankIfInvalid(items.get(position).getContentName());
            if (temp.length() != 0) {
                Log.i("LIVE", " 足迹 temp =" + items.get(position).getContentName());
                holder.show_time.setText(items.get(position).getContentName());
            } else {
                holder.show_time.setText("");
            }
        }
        // The click listener and the position tag set here are read by onClick below. The
        // anonymous listener attached further down to the same layout replaces this listener.
        if (holder.history_layout != null) {
            holder.history_layout.setOnClickListener(this);
            holder.history_layout.setTag(position);
        }
        if (holder.delete_check != null) {
            holder.delete_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.delete_check.setOnCheckedChangeListener(this);
            // The tag has to be set before setChecked. The checked-change listener is already
            // attached, so setChecked calls onCheckedChanged, which reads the tag. Because the
            // check state matches selectedIds, the list stays the same, but the listener still
            // receives the current count.
            holder.delete_check.setTag(program.getId());
            if (selectedIds.contains(program.getId())) {
                holder.delete_check.setChecked(true);
            } else {
                holder.delete_check.setChecked(false);
            }
        }
        if (holder.history_layout != null) {
            // When some row's menu is open, a tap only closes that menu. Otherwise the position is
            // read at click time with getAdapterPosition, so it stays correct even if items moved
            // after this bind.
            holder.history_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMenuOpen()) {
                        closeMenu();
                    } else {
                        int n = holder.getAdapterPosition();
                        listener.onItemClick(view, n);
                    }
                }
            });
        }

        // The delete button passes the row's current position to the listener's long-click
        // callback. The listener decides what follows, for example calling deleteItem.
        if (holder.btn_Delete != null) {
            holder.btn_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int n = holder.getAdapterPosition();
                    listener.onItemLongClick(view, n);
                }
            });
        }
    }

    @Override
    public void onMenuOpened(View view) {
        menuView = (SlidingButtonView) view;
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a row starts to slide. If a different row's menu is open, that menu is closed,
     * so at most one row shows its delete button.
     */
    @Override
    public void closeOtherMenu(SlidingButtonView otherView) {
        boolean menuOpen = isMenuOpen();
        if (menuOpen && menuView != otherView) {
            closeMenu();
        }
    }

    private boolean editMode;

    private List<String> selectedIds = new ArrayList<>();

    /**
     * Leaving edit mode clears every checked id. The full rebind then shows or hides the
     * checkboxes.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode)
            selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds each item's id once and skips empty ids. For example, with three items where one id is
     * empty and one is already checked, the selection ends with 2 ids and the listener receives 2.
     * Deselecting reports 0 before clearing.
     */
    public void selectAll(boolean all) {
        if (all) {
            for (int i = 0; i < items.size(); i++) {
                String playId = getItem(i).getId();

                if (!TextUtils.isEmpty(playId) && !selectedIds.contains(playId)) {
                    selectedIds.add(playId);
                }
            }
            listener.onPositionChanged(selectedIds.size());
        } else {
            listener.onPositionChanged(0);
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when the selection list is null or empty, and its size otherwise.
     */
    public int getSelectedCount() {

        if (selectedIds == null || selectedIds.size() <= 0)
            return 0;
        else
            return selectedIds.size();


    }

    /**
     * Opens the multi-delete dialog only when at least one id is checked. With nothing checked it
     * shows a toast instead.
     */
    public void confirmDelete() {
        if (selectedIds != null && selectedIds.size() > 0) {
            showDeleteDialog(2);
        } else {
            NetworkUtils.showToast(context, "您还没有勾选要删除的节目！");
        }
    }

    /**
     * Keeps the last dialog built so the button handlers can dismiss it.
     */
    Dialog dialog;
    private void showDeleteDialog(final int removeType) {//removeType 1删除一条，2删除多条
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_newdialog, null);
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before setContentView, because an AlertDialog sets up its own
        // content when it is first shown. Calling setContentView afterwards replaces that with the
        // custom prompt layout.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        TextView Tv_content = (TextView) view.findViewById(R.id.Tv_content);
        TextView Tv_title = (TextView) view.findViewById(R.id.Tv_title);
        Tv_title.setVisibility(View.VISIBLE);
        Tv_content.setVisibility(View.VISIBLE);
        Tv_content.setText("将删除所选的播放记录，是否删除？");

        Button Rl_cancel = (Button) view.findViewById(R.id.Rl_cancel);
        Button Rl_confirm = (Button) view.findViewById(R.id.Rl_confirm);
        Rl_confirm.setText("确定");
        Rl_cancel.setText("取消");

        // Cancel clears the selection only for a single-row delete, so the one id added by
        // deleteItem does not stay in edit-mode selection. Cancelling a multi-delete keeps the
        // checked ids.
        Rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (removeType == 1) {
                    selectedIds.clear();
                }
            }
        });
        Rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteSelected();
            }
        });

    }

    //    删除多条
    private void deleteSelected() {
        // Removes each selected id, then reads the stored history again and reverses it before
        // display. The listener is told whether any records are left, and the selection count is
        // reset to 0.
        for (int i = 0; i < selectedIds.size(); i++) {
            HistoryUtils.removeHistory(context, selectedIds.get(i));
        }
        List<History> list = HistoryUtils.getHistories(context);
        Collections.reverse(list);
        listener.onToggle(list != null && list.size() > 0);
        setItems(list);

        selectedIds.clear();
        listener.onPositionChanged(0);
        notifyDataSetChanged();
    }


    public void closeMenu() {
        menuView.closeMenu();
        menuView = null;
    }

    /**
     * Replaces any current selection with just this row's id, opens the single-delete dialog and
     * closes the open sliding menu. If the user confirms, deleteSelected deletes only that record.
     */
    public void deleteItem(int position) {
        if (selectedIds != null) {
            selectedIds.clear();
            selectedIds.add(items.get(position).getId());
        }
        showDeleteDialog(1);
        if (isMenuOpen()) {
            closeMenu();
        }
    }

    /**
     * True only while a row's menu is recorded as open, that is, after onMenuOpened and before
     * closeMenu.
     */
    public Boolean isMenuOpen() {
        Boolean flag = false;
        if (menuView != null) {
            flag = true;
        } else {
            Log.i("asd", "mMenu为null");
        }
        return flag;
    }

    /**
     * The checkbox tag holds the record id set during binding. Checking adds the id if it is
     * absent and unchecking removes it, so the list never holds duplicates. Both branches report
     * the resulting selection count to the listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            if (!selectedIds.contains(compoundButton.getTag())) {
                selectedIds.add((String) compoundButton.getTag());
            }
        } else {
            if (selectedIds.contains(compoundButton.getTag())) {
                selectedIds.remove(compoundButton.getTag());
            }
        }
        if (selectedIds.size() == items.size()) {
            listener.onPositionChanged(items.size());
        } else {
            listener.onPositionChanged(selectedIds.size());
        }
    }


    /**
     * Outside edit mode, reads the position stored in the tag during binding and opens the
     * play-detail screen. This needs both an id and a type on the record; otherwise it shows a
     * toast.
     */
    @Override
    public void onClick(View view) {
        if (!editMode) {
            int position = (int) view.getTag();
            History program = items.get(position);
            if (!TextUtils.isEmpty(program.getId()) && !TextUtils.isEmpty(program.getType())) {
                PlayDetailLauncher.openPlayDetail(context, program.getId(), program.getType(), "", "", program.getContentName(), program.getLiveName(), program.getContentPic(), "", program.getContentName());
            } else {
                NetworkUtils.showToast(context, "该节目异常看看别的节目吧");
            }
        }

    }
}
