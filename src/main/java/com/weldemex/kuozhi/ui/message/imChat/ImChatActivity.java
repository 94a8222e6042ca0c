/*
 * Shows a private-chat header built from the launching intent. The from_name extra becomes the
 * toolbar title, and head_image_url is loaded with Glide into iv_avatar using the shared avatar
 * options.
 */
package com.weldemex.kuozhi.ui.message.imChat;

import android.widget.ImageView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.base.standard.BaseActivity;

import utils.GlideApp;

/**
 * 私信页：按插件名 ImChatActivity 打开，extras 是对方的 from_name、from_id 和 head_image_url；显示对方的名字和头像
 */
public class ImChatActivity extends BaseActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_im_chat;
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(getIntent().getStringExtra("from_name"));
        GlideApp.with(this)
                .load(getIntent().getStringExtra("head_image_url"))
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into((ImageView) findViewById(R.id.iv_avatar));
    }
}
