/*
 * A no-connection message built on the shared dlg_message layout. onCreate sets the title text,
 * relabels the OK button and wires it to this dialog, and hides the cancel button, so the only way
 * out by tapping is OK, which dismisses.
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
 * Tells the player that there is no internet connection; its one button closes it.
 */
public class InternetDialog extends Dialog implements View.OnClickListener {

    public Button ok;

    public InternetDialog(AppActivity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_message);
        ((TextView) findViewById(R.id.dlg_message_titleTv)).setText(R.string.dlg_title_internet);
        ok = (Button) findViewById(R.id.dlg_message_btn_ok);
        ok.setText(R.string.ok);
        ok.setOnClickListener(this);
        // The layout also serves two-button dialogs, so cancel is hidden with GONE, which also
        // gives up its space.
        findViewById(R.id.dlg_message_btn_cancel).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
