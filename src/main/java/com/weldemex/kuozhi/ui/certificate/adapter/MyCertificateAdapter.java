/*
 * Flattens certificates into one list in which a title row comes before each run of certificates
 * sharing a target title. Both kinds of row are bound to one text item. Two lookups map row
 * positions to group indexes and back.
 */
package com.weldemex.kuozhi.ui.certificate.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.bean.certificate.MyCertificate;
import com.weldemex.kuozhi.ui.widget.EmptyViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 我的证书按所属课程/班级分组：组头是课程/班级名（粗体），其下是各证书名
 */
public class MyCertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * 组头是 String，其余行是 MyCertificate
     */
    private final List<Object> mRows = new ArrayList<>();

    public MyCertificateAdapter(Context context) {
        mContext = context;
    }

    /**
     * 相邻且 targetTitle 相同的证书归为一组
     */
    public void setData(List<MyCertificate> certificates) {
        mRows.clear();
        String title = null;
        for (MyCertificate certificate : certificates) {
            // Only the previous certificate is compared, so a title that reappears later starts a
            // new group. Example: titles A, A, B, A give rows A, c1, c2, B, c3, A, c4.
            if (mRows.isEmpty() || !Objects.equals(title, certificate.getTargetTitle())) {
                title = certificate.getTargetTitle();
                // String.valueOf turns a null title into the text "null", so every header row is
                // still a String.
                mRows.add(String.valueOf(title));
            }
            mRows.add(certificate);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts header rows at or before position, which gives the index of the group holding that
     * row. It returns -1 before any header, and positions past the end count all headers. Example:
     * for rows A, c1, B, c2, position 3 gives 1.
     */
    public int getGroupPositionForPosition(int position) {
        int group = -1;
        for (int i = 0; i <= position && i < mRows.size(); i++) {
            if (mRows.get(i) instanceof String) {
                group++;
            }
        }
        return group;
    }

    /**
     * Returns the row index of the header whose group index equals groupPosition, or -1 when there
     * are fewer groups.
     */
    public int getPositionForGroupHeader(int groupPosition) {
        int group = -1;
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i) instanceof String && ++group == groupPosition) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        Object row = mRows.get(position);
        boolean header = row instanceof String;
        textView.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        textView.setText(header ? (String) row : ((MyCertificate) row).getName());
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }
}
