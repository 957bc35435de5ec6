/*
 * Shows a splash layout and finishes itself after twelve seconds. It publishes itself through the
 * static activity field so another screen can close it sooner.
 */
package velrivel.app.date_calculator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends Activity {
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        // Each new instance overwrites this field, and nothing here clears it.
        activity = this;

        try{
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 12000L);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
