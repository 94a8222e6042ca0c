/*
 * Shows a bottom-sheet menu that lists text entries in a RecyclerView, with an optional title and
 * cancel row. Callers add entries with addTextMenuItem and register an OnItemMenuClickListener.
 * The inner MenuAdapter reads the shared mMenuList. A tap on an entry reports its position and
 * TextMenu id to the listener, then closes the dialog. Each added entry also makes the list taller
 * by one row plus one divider.
 */
package com.weldemex.kuozhi.ui.study.course.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;
import com.weldemex.kuozhi.ui.widget.LinearSpacingDivider;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import utils.ConvertUtils;

public class BottomMenuDialog extends BottomSheetDialog
{
    /**
     * Row height in dp; addTextMenuItem adds to the list height by the same amount that
     * onCreateViewHolder gives each row, so the two must stay equal.
     */
    private static final int ITEM_MENU_HEIGHT = 40;
    /**
     * Gap in dp that the divider decoration puts between rows; addTextMenuItem also counts it once
     * per entry.
     */
    private static final int DIVIDER_HEIGHT = 10;

    private TextView mTvTitle;
    private TextView mTvCancel;
    private RecyclerView mRvMenu;
    private List<TextMenu> mMenuList = new ArrayList<>();
    private MenuAdapter mAdapter;

    private OnItemMenuClickListener mOnItemMenuClickListener;

    public BottomMenuDialog(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        setContentView(R.layout.dialog_bottom_menu_1);
        // The layout's own background is what shows, because the bottom-sheet container is made
        // transparent.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        Window window = getWindow();
        mTvTitle = window.findViewById(R.id.tv_title);
        mTvCancel = window.findViewById(R.id.tv_cancel);
        mRvMenu = window.findViewById(R.id.rv_menu);
        mRvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMenu.addItemDecoration(new LinearSpacingDivider(getContext(), LinearLayout.VERTICAL, ConvertUtils.dp2px(DIVIDER_HEIGHT), 0));
        mAdapter = new MenuAdapter();
        mRvMenu.setAdapter(mAdapter);

        // Cancel only closes the dialog; no item listener is called.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Overrides the Dialog title to fill the layout's own title view, which is hidden when the
        // title is null or empty.
        mTvTitle.setText(title);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setCancelText(CharSequence cancelText)
    {
        mTvCancel.setText(cancelText);
        mTvCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends the entry, refreshes the adapter and makes the RecyclerView taller by 40dp plus
     * 10dp; for example, three entries add 150dp worth of pixels to the starting height.
     */
    public void addTextMenuItem(TextMenu menu)
    {
        mMenuList.add(menu);
        if (mAdapter != null)
        {
            mAdapter.notifyDataSetChanged();
        }

        // The cast needs the RecyclerView's parent in dialog_bottom_menu_1 to be a LinearLayout;
        // any other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRvMenu.getLayoutParams();
        params.height += ConvertUtils.dp2px(ITEM_MENU_HEIGHT);
        params.height += ConvertUtils.dp2px(DIVIDER_HEIGHT);
        mRvMenu.setLayoutParams(params);
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener onItemMenuClickListener)
    {
        mOnItemMenuClickListener = onItemMenuClickListener;
    }

    public interface OnItemMenuClickListener
    {
        void onItemClick(int position, int id, View view);
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflating against the parent without attaching gives RecyclerView.LayoutParams, so
            // the cast below holds.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_menu, parent, false);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = ConvertUtils.dp2px(ITEM_MENU_HEIGHT);
            itemView.setLayoutParams(params);
            itemView.setBackgroundResource(R.drawable.shape_bottom_dialog_menu_bg);
            return new EmptyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            View itemView = holder.itemView;
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            // The position and menu are captured at bind time and used by the click handler below.
            TextMenu menu = mMenuList.get(position);
            tvContent.setText(menu.content);
            itemView.setOnClickListener(v -> {
                if (mOnItemMenuClickListener != null)
                {
                    mOnItemMenuClickListener.onItemClick(position, menu.id, v);
                }

                // The dialog closes after every item tap, whether or not a listener is set.
                dismiss();
            });
        }

        @Override
        public int getItemCount()
        {
            return mMenuList.size();
        }
    }

    public static class TextMenu
    {
        /**
         * Passed back unchanged as the id argument of onItemClick, so callers can tell entries
         * apart without relying on their position.
         */
        public int id;
        public String content;

        public TextMenu(int id, String content)
        {
            this.id = id;
            this.content = content;
        }
    }
}
