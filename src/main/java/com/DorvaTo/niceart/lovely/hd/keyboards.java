/*
 * Shows a full-screen waiting screen with centred white text, then closes itself after a delay and
 * returns RESULT_OK to the activity that started it. The delay comes from the long extra "polski"
 * in the launching intent. A CountDownTimer ends the screen, and nothing on screen can be tapped.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class keyboards extends Activity {
   /**
    * Set once in onCreate and then used as both the timer length and its tick interval.
    */
   long waitMillis;
    Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            waitMillis = 0;
        } else {
            // getLong returns 0 when the key is absent, so a bundle without "polski" acts like no
            // bundle at all.
            waitMillis = extras.getLong("polski");
        }

        // Window features must be requested before setContentView, so this comes before the layout
        // is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        RelativeLayout mainLayout = new  RelativeLayout(this);
        TextView tv = new TextView(this);
        mainLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        tv.setText("Please wait, ad is loading...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mainLayout.addView(tv,lp);

        setContentView(mainLayout);

        // Ad display timer
        new CountDownTimer(waitMillis, waitMillis) {
            // The interval equals the whole wait, so onTick has no work to do and only onFinish
            // matters. A wait of 0 makes the timer finish right after start.
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                //Exit from activity.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result","");
                // The caller receives this through onActivityResult. In ojas that result is handed
                // to sphere.onWaitScreenResult.
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }.start();
    }

    /**
     * Only calls the superclass, and likewise onResume. The timer is not cancelled here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
