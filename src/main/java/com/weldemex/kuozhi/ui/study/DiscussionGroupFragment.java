/*
 * Fragment that shows the discussion group layout and adds no behaviour beyond the base fragment's
 * view setup.
 */
package com.weldemex.kuozhi.ui.study;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;

public class DiscussionGroupFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_discussion_group;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
