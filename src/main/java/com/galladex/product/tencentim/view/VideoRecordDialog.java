/*
 * Shows a bottom-anchored dialog listing a saved record of words for one session. The constructor
 * inflates the layout, wires the dismiss button, loads the records, then sizes the window.
 * initData reads a JSON file named after the name argument from external storage, parses it into
 * RecordWordBean objects and hands them to a VideoRecordAdapter in a vertical list. setView
 * attaches the inflated view and sizes the window as either a screen-width block or a right-side
 * panel, and a touch listener on the root view closes the dialog when a touch ends above or left
 * of the record area.
 */
package com.galladex.product.tencentim.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.tencentim.bean.RecordWordBean;
import com.galladex.product.utils.FastJsonTools;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class VideoRecordDialog extends Dialog {
    private Context context;
    private View view;
    private RecyclerView recycle_video_record;
    private Button btn_dismiss;

    public VideoRecordDialog(@NonNull Context context, @StyleRes int themeResId, boolean fullScreen, String name) {
        super(context, themeResId);
        this.view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_video_record, null);
        this.context = context;
        this.recycle_video_record = view.findViewById(R.id.recycle_video_record);
        this.btn_dismiss = view.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The list is filled before setView sets the view as content, so the dialog already has
        // its rows when it first appears.
        initData(name);
        setView(fullScreen);
    }

    private void initData(String name) {
        BufferedReader reader = null;
        String content = "";
        try {
            String stringPath = Environment.getExternalStorageDirectory().getPath();//获取最外层的存储卡的路径
            // Example: a name of "abc" reads the file banni/record/abc.json under the external
            // storage root.
            stringPath = stringPath + "/banni/record/" + name + ".json";
            FileInputStream in = new FileInputStream(stringPath);//将构造函数参数内的文件作为输入流赋值给流in
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            // Lines are concatenated without newline characters before parsing.
            while ((line = reader.readLine()) != null) {
                content += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();  // the file is let go in either case
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //解析json
        List<RecordWordBean> list_RecordWord = FastJsonTools.createJsonToListBean(content, RecordWordBean.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        recycle_video_record.setLayoutManager(linearLayoutManager);
        VideoRecordAdapter adapter = new VideoRecordAdapter(context , list_RecordWord);
        recycle_video_record.setAdapter(adapter);
    }

    /**
     * 设置view
     *
     * @param fullScreen
     */
    private void setView(boolean fullScreen) {
        view.setAlpha(1);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // In full-screen mode both width and height are taken from the screen width, giving a
        // square window at the bottom.
        if (fullScreen) {
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            // Otherwise the panel is 312/667 of the screen width and the full height, pinned
            // right; for a 1334-pixel-wide screen, 1334*312/667 = 624 pixels. Multiplying before
            // dividing keeps integer division from losing the fraction early.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 312 / 667;
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
            lp.gravity = Gravity.RIGHT;
        }
        dialogWindow.setAttributes(lp);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The record area's edges are read again on every touch, so a relayout is
                // reflected.
                int rel_record_top = VideoRecordDialog.this.view.findViewById(R.id.rel_record).getTop();
                int y = (int) motionEvent.getY();
                int rel_record_left = VideoRecordDialog.this.view.findViewById(R.id.rel_record).getLeft();
                int x = (int) motionEvent.getX();
                // Only a release counts: with the area's top at 300, lifting the finger at y=120
                // closes the dialog, as does lifting left of its left edge.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < rel_record_top) {
                        dismiss();
                    }
                    if (x < rel_record_left) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including touches that do
                // not dismiss.
                return true;
            }
        });
    }
}
