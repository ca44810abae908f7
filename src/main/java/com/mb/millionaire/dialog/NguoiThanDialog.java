/*
 * Shows a titleless, non-cancelable dialog offering four helpers; tapping any of them hides the
 * other rows, reads the current question from the hosting MainActivity and shows its correct
 * answer as a letter, and OK dismisses it. The four rows share one listener, so the helper chosen
 * only decides which row stays visible.
 */
package com.mb.millionaire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.db.CauHoi;

/**
 * The class used to show the call-a-friend help dialog; choosing any helper
 * shows the correct answer.
 * 
 */
public class NguoiThanDialog extends Dialog {
    private Context mContext;

    private Button btnOk;

    private LinearLayout llHelp, llNgoBaoChau, llAnhxtanh, llBillgate, llKhongminh;
    private TextView tvHelp;

    public NguoiThanDialog(Context context) {
        super(context);
        // remove title of dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tro_giup_nguoi_than_layout);
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mContext = context;
        initUI();
    }

    private void initUI() {

        // initial for the first time
        llNgoBaoChau = (LinearLayout) findViewById(R.id.llNgoBaoChau);
        llAnhxtanh = (LinearLayout) findViewById(R.id.llAnhxtanh);
        llBillgate = (LinearLayout) findViewById(R.id.llBillgate);
        llKhongminh = (LinearLayout) findViewById(R.id.llKhongminh);

        llNgoBaoChau.setOnClickListener(mClickListener);
        llAnhxtanh.setOnClickListener(mClickListener);
        llBillgate.setOnClickListener(mClickListener);
        llKhongminh.setOnClickListener(mClickListener);

        // shown with the answer once a helper is chosen
        llHelp = (LinearLayout) findViewById(R.id.llHelp);
        tvHelp = (TextView) findViewById(R.id.tvHelp);

        btnOk = (Button) findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // if user click button ok, we should dismis dialog
                dismiss();
            }
        });
    }

    /**
     * Being a field initializer, this runs before the constructor body, so it is already set when
     * initUI attaches it to the four rows.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // All four rows are hidden first and the tapped one is shown again at the end, leaving
            // only the chosen helper next to the answer.
            llNgoBaoChau.setVisibility(View.GONE);
            llAnhxtanh.setVisibility(View.GONE);
            llBillgate.setVisibility(View.GONE);
            llKhongminh.setVisibility(View.GONE);

            // The context given to the constructor must be a MainActivity, or this cast throws.
            CauHoi cauHoi = ((MainActivity)mContext).mCauhoi;
            String correctAnswer = cauHoi.getCorrectAnswer();
            // Maps answer numbers to letters, so a stored correct answer of "3" is shown as "C".
            correctAnswer = correctAnswer.replace("1", "A");
            correctAnswer = correctAnswer.replace("2", "B");
            correctAnswer = correctAnswer.replace("3", "C");
            correctAnswer = correctAnswer.replace("4", "D");
            tvHelp.setText("I'm sure the " + "\n" + " answer " + correctAnswer);
            llHelp.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The no-argument Handler binds to the calling thread's looper, so call this from the UI
     * thread; the dialog appears two seconds later.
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
