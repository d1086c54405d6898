/*
 * Asks the user for a star rating and reports it to AppActivity when OK is pressed. Above three
 * stars it opens the rate flow and marks the app rated; otherwise it only marks the app rated. The
 * rating-bar listener keeps the rounded value in star, and OK does nothing until it is nonzero.
 * Cancel always closes.
 */
package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;

import org.cocos2dx.cpp.AppActivity;

public class StarRatingDialog extends Dialog implements
        View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    public AppActivity mActivity;
    public Dialog mDialog;
    public Button yes, no;
    public RatingBar mRatingBar;
    public int star;

    public StarRatingDialog(AppActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_star);
        yes = (Button) findViewById(R.id.exit_btn_ok);
        no = (Button) findViewById(R.id.exit_btn_cancel);
        mRatingBar = (RatingBar) findViewById(R.id.rating);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        mRatingBar.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_btn_ok:
                // star stays 0 until the bar changes, so OK with no rating returns early and
                // leaves the dialog open.
                if (star == 0) {
                    return;
                } else {
                    checkStar();
                }
                break;

            case R.id.exit_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    private void checkStar() {
        // Example: a bar value of 3.5 rounds to 4 and goes to rateUs; 3.0 stays 3 and only marks
        // the app rated.
        if (star > 3) {
            AppActivity.rateUs();
            AppActivity.AppRated();
        } else {
            AppActivity.AppRated();
            dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        star = Math.round(ratingBar.getRating());
        // Makes the OK button fully opaque once any rating is set.
        yes.setAlpha(1.0f);
    }

}
