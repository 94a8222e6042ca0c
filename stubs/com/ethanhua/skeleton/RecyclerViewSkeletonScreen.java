// Stand-in for the Skeleton library (com.ethanhua:skeleton is not served by Maven Central).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * show puts count placeholder rows of the given layout on the list; hide puts the real adapter back.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final Builder mBuilder;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mBuilder = builder;
    }

    @Override
    public void show() {
        // Placeholder rows here are plain inflated views with nothing bound and no animation,
        // whereas the Skeleton library by default wraps each row in a shimmer effect.
        mBuilder.mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mBuilder.mLayout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return mBuilder.mCount;
            }
        });
    }

    @Override
    public void hide() {
        mBuilder.mRecyclerView.setAdapter(mBuilder.mAdapter);
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mAdapter;
        private int mCount = 10;
        private int mLayout;

        Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder count(int count) {
            mCount = count;
            return this;
        }

        public Builder load(int layout) {
            mLayout = layout;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
