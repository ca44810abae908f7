package com.mb.millionaire.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mb.millionaire.R;
import com.mb.millionaire.activity.MainActivity;
import com.mb.millionaire.activity.YouWinActivity;
import com.mb.millionaire.adapter.CauHoiApdater;

/**
 * The class used to show the won game's prize; its button opens the end
 * screen and closes the game screen.
 * 
 */
public class WinDialog extends Dialog {

    public WinDialog(final Context context) {
        super(context);
        // remove title of dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.win_dialog);
        // Back cannot close it, so btnOk is the only way on to the end screen.
        setCancelable(false);

        // A transparent window background lets the win_dialog layout show without the dialog's
        // default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The context must be the MainActivity whose mQuestionIndex has passed 15.
        TextView tvWin = (TextView) findViewById(R.id.tvWin);
        tvWin.setText(CauHoiApdater.getDollar(((MainActivity) context).mQuestionIndex));

        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss before finishing the activity, so the dialog's window is not left
                // attached to a finished activity.
                dismiss();
                // Starting the end screen before finish keeps it on top, and Back from it does not
                // return to the game.
                context.startActivity(new Intent(context, YouWinActivity.class));
                ((Activity) context).finish();
            }
        });
    }
}
