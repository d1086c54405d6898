/*
 * A yes/no offer on the same dlg_message layout as the no-connection dialog. onCreate labels both
 * buttons and registers this one listener for them, and onClick tells them apart by view id.
 */
package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;

import org.cocos2dx.cpp.AppActivity;

/**
 * Rewarded-video offer. Yes shows the rewarded video through AppActivity.displayVideoAds; both
 * buttons close the dialog.
 */
public class RewardedVideoDialog extends Dialog implements View.OnClickListener {

    public Button yes, no;

    public RewardedVideoDialog(AppActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_message);
        ((TextView) findViewById(R.id.dlg_message_titleTv)).setText(R.string.dlg_title_rewarded);
        yes = (Button) findViewById(R.id.dlg_message_btn_ok);
        no = (Button) findViewById(R.id.dlg_message_btn_cancel);
        yes.setText(R.string.yes);
        no.setText(R.string.no);

        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button's id starts the video; the only other registered button is No, which
        // just falls through to dismiss.
        if (v.getId() == R.id.dlg_message_btn_ok) {
            AppActivity.displayVideoAds();
        }
        dismiss();
    }

}
