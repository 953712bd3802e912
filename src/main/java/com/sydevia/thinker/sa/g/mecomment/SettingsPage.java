/*
 * Settings popup. createView checks the font-size radio button whose tag matches the stored web
 * font size and sets the follow-push switch from the session flag. It then attaches
 * FontSizeChangeListener and FollowPushChangeListener, which handle any later change.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sydevia.thinker.sa.R;
import com.sydevia.thinker.sa.db.PrefsStore;
import com.sydevia.thinker.sa.session.AppSession;
import com.sydevia.thinker.sa.ui.SharePopupBase;
import com.sydevia.thinker.sa.util.DisplayUtil;

/**
 * 设置: the article font size (sent to each article opened after) and the follow push switch.
 */
public class SettingsPage extends SharePopupBase {

    @Override
    protected View createView() {
        View root = DisplayUtil.inflate(getContext(), R.layout.page_settings);
        // Each size button's tag is its font size value.
        RadioGroup fontGroup = (RadioGroup) root.findViewById(R.id.settings_font_size);
        RadioButton current = (RadioButton) fontGroup.findViewWithTag(String.valueOf(PrefsStore.instance.getWebFontSize()));
        // A stored size with no matching tag leaves no button checked.
        if (current != null) {
            current.setChecked(true);
        }
        // The listener is attached after the initial check, so restoring the saved state does not
        // fire it.
        fontGroup.setOnCheckedChangeListener(new FontSizeChangeListener());
        CompoundButton followPush = (CompoundButton) root.findViewById(R.id.settings_follow_push);
        // Only flag value 1 turns the switch on; any other value shows it off.
        followPush.setChecked(AppSession.instance.followNotifyFlag == 1);
        followPush.setOnCheckedChangeListener(new FollowPushChangeListener());
        return root;
    }

    @Override
    protected int getTitleResId() {
        return R.string.me_settings_title;
    }
}
