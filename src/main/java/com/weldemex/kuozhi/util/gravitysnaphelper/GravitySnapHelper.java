/*
 * Adds two things to LinearSnapHelper's snapping: a scroll listener that reports the first visible
 * item whenever the list comes to rest, and a scroll method that reports its target at once.
 */
package com.weldemex.kuozhi.util.gravitysnaphelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表停下时对齐到一项，并回调停在的那一项；滚到指定项时也回调该项
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final SnapListener mListener;
    private RecyclerView mRecyclerView;

    /**
     * 这里的列表都从起始端对齐，gravity 与 snapLastItem 只为调用方保留
     */
    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        mListener = listener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // super installs LinearSnapHelper's fling and snap handling, and the scroll listener is
        // added on every attach, so attaching twice reports each stop twice.
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Only a LinearLayoutManager can report its first visible position, so other
                // managers get no callback, and NO_POSITION appears when the list is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && view.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.onSnap(position);
                    }
                }
            }
        });
    }

    /**
     * Needs attachToRecyclerView to have run first. onSnap fires right away with the target, and
     * the idle listener reports again when the scroll stops.
     */
    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
        mListener.onSnap(position);
    }

    public interface SnapListener {
        void onSnap(int position);
    }
}
