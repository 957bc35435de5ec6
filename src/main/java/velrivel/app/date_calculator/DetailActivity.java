/*
 * Shows the date-difference results that another screen writes into the static label strings
 * before starting it. It also offers a one-time rating prompt and loads a banner ad. The rating
 * row is hidden once the stored reated flag is true, and any change on the rating bar sets that
 * flag. A rating of 3.5 or more also opens the app's store page. The action bar's up arrow just
 * closes the screen.
 */
package velrivel.app.date_calculator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DetailActivity extends AppCompatActivity {

    TextView txtDifferrents, txt_Total_Years, txt_Total_Months, txt_Total_Week, txt_Total_Days, txt_Total_Hours, txt_Total_Minut, txt_Total_Secunds;
    /**
     * These shared result strings are read only in onCreate. Until a calculation assigns them,
     * they hold only the unit labels with a leading space, so the screen then shows text such as "
     * Years" with no number.
     */
    static String Differrents = " Differrents", Total_Years = " Years", Total_Months = " Months", Total_Week = " Weeks", Total_Days = " Days", Total_Hours = " Hours", Total_Minut = " Minutes", Total_Secunds = " Seconds";

    private String PACKAGENAME = "velrivel.app.date_calculator";

    /**
     * Opened once per onCreate and kept static; the rating logic below reads and writes through
     * its own separate handle opened by getPackageName().
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        //Home Icon
        try{
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // keeps that from stopping onCreate.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex){ex.printStackTrace();}


        try{
            preferences = this.getSharedPreferences(PACKAGENAME, Context.MODE_PRIVATE);
            preferencesEditor = preferences.edit();
        } catch (Exception ex){
            ex.printStackTrace();
        }


        //Set Element
        txt_Total_Years = (TextView) findViewById(R.id.txt_Total_Years);
        txt_Total_Months = (TextView) findViewById(R.id.txt_Total_Months);
        txt_Total_Week = (TextView) findViewById(R.id.txt_Total_Weeks);
        txt_Total_Days = (TextView) findViewById(R.id.txt_Total_Days);
        txt_Total_Hours = (TextView) findViewById(R.id.txt_Total_Hours);
        txt_Total_Minut = (TextView) findViewById(R.id.txt_Total_Minut);
        txt_Total_Secunds = (TextView) findViewById(R.id.txt_Total_Secunds);

        txtDifferrents = (TextView) findViewById(R.id.txtDifferrents);

        // Relies on the lookups above; a missing id leaves a null view, and the catch then skips
        // every label after it.
        try {
            txtDifferrents.setText(Differrents);
            txt_Total_Years.setText(Total_Years);
            txt_Total_Months.setText(Total_Months);
            txt_Total_Week.setText(Total_Week);
            txt_Total_Days.setText(Total_Days);
            txt_Total_Hours.setText(Total_Hours);
            txt_Total_Minut.setText(Total_Minut);
            txt_Total_Secunds.setText(Total_Secunds);
        } catch (Exception ex){
            ex.printStackTrace();
        }


        // Preferences
        final SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        final SharedPreferences.Editor editor = getSharedPreferences(getPackageName(), MODE_PRIVATE ).edit();

        // Any earlier touch of the rating bar sets this flag, so after one rating the row stays
        // hidden on every later visit.
        Boolean reated = prefs.getBoolean("reated", false);
        if(reated){
            try{
                LinearLayout rate_layout = (LinearLayout) findViewById(R.id.rate_layout);

                ViewGroup.LayoutParams l = rate_layout.getLayoutParams();
                // Zeroing the height stops the row from reserving space, which INVISIBLE alone
                // would still do.
                l.height = 0;

                rate_layout.setVisibility(View.INVISIBLE);
            } catch (Exception ex){ ex.printStackTrace(); }
        }


        /*** Open Ratebox ***/
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stored before the threshold test, so a low rating also hides the row on later
                // visits.
                editor.putBoolean("reated", true);
                editor.apply();
                // A rating of 3.5 or more, for example 4 stars, leads to the store; 3 stars only
                // records the flag.
                if (rating >= 3.5) {

                    open_appstore_for_rate();

                    try{
                        LinearLayout rate_layout = (LinearLayout) findViewById(R.id.rate_layout);

                        ViewGroup.LayoutParams l = rate_layout.getLayoutParams();
                        l.height = 0;

                        rate_layout.setVisibility(View.INVISIBLE);
                    } catch (Exception ex){ ex.printStackTrace(); }

                    Toast.makeText(getBaseContext(), "Please take a moment to" + " rate the app.\n" +
                            "Thanks for your support!", Toast.LENGTH_LONG).show();
                }
            }

        });


        //Initialise AD-Mob
        try{
            // Any failure in the ad setup, such as a missing adView, is swallowed so the results
            // still show.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception ex) {}
        //End Google AD-Mob

    }

    //Home Action
    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to the calling screen instead of building a parent activity.
        finish();
        return true;
    }

    void open_appstore_for_rate() {
        try{
            // Tries the store app's market scheme first. The flags open the page as a separate
            // document task that is not kept in history.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent the_intent = new Intent(Intent.ACTION_VIEW, uri);
            the_intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(the_intent);
            } catch (ActivityNotFoundException e) {
                Intent the_new_intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(the_new_intent);
            }
        } catch (Exception ex){ex.printStackTrace();}
    }


}
