package com.mb.millionaire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.db.CauHoi;

import java.util.ArrayList;
import java.util.Random;

/**
 * The class used to show the audience's opinion as a percentage column for
 * every answer still shown.
 * 
 */

public class HoiYKienKhanGia extends Dialog {

    private Context mContext;
    private ImageView img1, img2, img3, img4;
    private TextView tv1, tv2, tv3, tv4;
    private int maxHeight;

    public HoiYKienKhanGia(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.y_kien_khan_gia_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setCancelable(false);
        mContext = context;

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        maxHeight = (int) mContext.getResources().getDimension(R.dimen.khan_gia_height_column);
    }

    /**
     * Shows the dialog after 5 seconds on the thread that calls this, which needs a Looper.
     */
    public void showDelay() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                show();
            }
        }, 5000);
    }

    public void generateYkien() {
        // The context must be a MainActivity; removedAnswers holds the answer numbers, as strings
        // "1" to "4", that are hidden and get no column.
        MainActivity mainActivity = (MainActivity) mContext;
        ArrayList<String> list = mainActivity.removedAnswers;
        CauHoi cauhoi = mainActivity.mCauhoi;
        // the correct answer gets a percent from 40 to 79, the shown wrong
        // answers share the rest and the last shown answer takes what is left

        ImageView lastImg = null;
        TextView lastTV = null;
        int temp = 0;
        int havePercent = 0;
        boolean haveGeneralCorrect = false;

        // The correct answer's percent is drawn once up front and counted in havePercent, so wrong
        // answers only share the remaining 21 to 60 points.
        int correctPercent = rand(0, true);
        havePercent += correctPercent;
        if (list.contains("1")) {
            // no show this answer
        } else {
            haveGeneralCorrect = false;
            // if this have correct answer
            if ("1".equals(cauhoi.getCorrectAnswer())) {
                // general correct from 40 to 79
                haveGeneralCorrect = true;
            }
            // A wrong answer draws from 0 up to one less than what is left; nextInt throws if 100
            // - havePercent is zero.
            temp = rand(100 - havePercent, haveGeneralCorrect);
            if (haveGeneralCorrect) {
                // The fresh draw is thrown away so the correct column shows the percent already
                // counted at the start.
                temp = correctPercent;
            }
            havePercent += haveGeneralCorrect ? 0 : temp;
            tv1.setText(temp + "%");
            img1.getLayoutParams().height = convertToHeight(temp);
            img1.requestLayout();
            lastImg = img1;
            lastTV = tv1;
        }
        if (list.contains("2")) {
            // no show this answer
        } else {
            haveGeneralCorrect = false;
            // if this have correct answer
            if ("2".equals(cauhoi.getCorrectAnswer())) {
                // general correct from 40 to 79
                haveGeneralCorrect = true;
            }
            temp = rand(100 - havePercent, haveGeneralCorrect);
            if (haveGeneralCorrect) {
                temp = correctPercent;
            }
            havePercent += haveGeneralCorrect ? 0 : temp;
            tv2.setText(temp + "%");
            img2.getLayoutParams().height = convertToHeight(temp);
            img2.requestLayout();
            lastImg = img2;
            lastTV = tv2;
        }
        if (list.contains("3")) {
            // no show this answer
        } else {
            haveGeneralCorrect = false;
            // if this have correct answer
            if ("3".equals(cauhoi.getCorrectAnswer())) {
                // general correct from 40 to 79
                haveGeneralCorrect = true;
            }
            temp = rand(100 - havePercent, haveGeneralCorrect);
            if (haveGeneralCorrect) {
                temp = correctPercent;
            }
            havePercent += haveGeneralCorrect ? 0 : temp;
            tv3.setText(temp + "%");
            img3.getLayoutParams().height = convertToHeight(temp);
            img3.requestLayout();
            lastImg = img3;
            lastTV = tv3;
        }
        if (list.contains("4")) {
            // no show this answer
        } else {
            haveGeneralCorrect = false;
            // if this have correct answer
            if ("4".equals(cauhoi.getCorrectAnswer())) {
                // general correct from 40 to 79
                haveGeneralCorrect = true;
            }
            temp = rand(100 - havePercent, haveGeneralCorrect);
            if (haveGeneralCorrect) {
                temp = correctPercent;
            }
            havePercent += haveGeneralCorrect ? 0 : temp;
            tv4.setText(temp + "%");
            img4.getLayoutParams().height = convertToHeight(temp);
            img4.requestLayout();
            lastImg = img4;
            lastTV = tv4;
        }

        // The last shown column absorbs the unassigned remainder so shown columns add up to 100;
        // with correct 50 and earlier wrong 20, a last wrong draw of 10 becomes 10 + 30 = 40.
        lastImg.getLayoutParams().height = convertToHeight(temp + (100 - havePercent));
        lastTV.setText((temp + (100 - havePercent)) + "%");
    }

    /**
     * Scales a percent to a column height in pixels; with maxHeight 300, 40 percent gives 120.
     */
    private int convertToHeight(int percent) {
        return (int) ((float) maxHeight / 100 * percent);
    }

    /**
     * For the correct answer max is ignored and the result is 40 to 79; otherwise it is 0 to max -
     * 1.
     */
    private int rand(int max, boolean isGeneral) {
        if (isGeneral) {
            // generate for correct answer
            return new Random().nextInt(40) + 40;
        } else {
            // generate for other answer
            return new Random().nextInt(max);
        }
    }
}
