package com.mb.millionaire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mb.millionaire.R;

/**
 * The class used to show the ready question dialog with agree and cancel
 * buttons, both handled by the given listener.
 * 
 */
public class SanSangDialog extends Dialog {

    private Button btDongY, btHuyBo;
    private View.OnClickListener mOnClickListener;

    /**
     * The listener gets both buttons' clicks and must tell them apart by view id; the dialog never
     * dismisses itself.
     */
    public SanSangDialog(Context context, View.OnClickListener listener) {
        super(context);
        // remove title of dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.question_dialog);
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mOnClickListener = listener;
        initUI();
    }

    private void initUI() {

        // initial for the first time
        btDongY = (Button) findViewById(R.id.btDongY);
        btDongY.setOnClickListener(mOnClickListener);

        btHuyBo = (Button) findViewById(R.id.btHuyBo);
        btHuyBo.setOnClickListener(mOnClickListener);
    }

    /**
     * Shows after 2 seconds on the calling thread, which needs a Looper.
     */
    public void showDelay() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                show();
            }
        }, 2000);
    }
}
