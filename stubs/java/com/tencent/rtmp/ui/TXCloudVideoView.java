/*
 * Stand-in for the TRTC SDK's video view (see com.tencent.trtc.TRTCCloud): it renders no video and
 * shows the id of the user whose video it would show.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TXCloudVideoView extends FrameLayout {
    private final TextView label;
    private String userId;

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUserId(String userId) {
        this.userId = userId;
        label.setText(userId);
    }

    public String getUserId() {
        return userId;
    }
}
