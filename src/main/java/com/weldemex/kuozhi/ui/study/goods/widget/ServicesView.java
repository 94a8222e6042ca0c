/*
 * Treats a missing selected spec or a null service list as no services.
 */
package com.weldemex.kuozhi.ui.study.goods.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldemex.kuozhi.bean.study.goods.Goods;
import com.weldemex.kuozhi.bean.study.goods.Specs;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of the selected spec; hidden when it has none.
 */
public class ServicesView extends TextView {

    public ServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Goods goods) {
        List<String> names = new ArrayList<>();
        if (goods.getSelectedSpecs() != null && goods.getSelectedSpecs().getServices() != null) {
            for (Specs.Service service : goods.getSelectedSpecs().getServices()) {
                names.add(service.shortName);
            }
        }
        // The text is set even while the view is hidden. For example, services with short names A
        // and B give "服务  A · B", and no services give just the label.
        setVisibility(names.isEmpty() ? GONE : VISIBLE);
        setText("服务  " + TextUtils.join(" · ", names));
    }
}
