/*
 * Collects a start date and an end date as day/month/year text, usually filled in by a date-picker
 * dialog. It computes the gap between them with Joda-Time, hands the results to the details screen
 * through that screen's static strings and then starts it. The action bar dropdown opens the about
 * screen at position 1. On a fresh start it opens the splash screen and arms two paths, the
 * interstitial's first load and a ten-second timer, which share the static Splash_Ads flag so that
 * closing the splash and the automatic ad show happen at most once per process. The back key shows
 * any loaded interstitial and then asks before finishing.
 */
package velrivel.app.date_calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;

public class MainActivity extends AppCompatActivity implements ActionBar.OnNavigationListener {

    Button btn_Check;
    Activity activity;
    AdView mAdView;
    /**
     * Static so the picker dialog can write the chosen date straight into these fields; they refer
     * to the views of the latest onCreate.
     */
    static EditText txt_Input_StartDate, txt_Input_EndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // List navigation mode turns the action bar into a dropdown with Home at position 0 and
        // About at 1, which onNavigationItemSelected handles.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Set up the dropdown list navigation in the action bar.
        actionBar.setListNavigationCallbacks(
                // Specify a SpinnerAdapter to populate the dropdown list.
                new ArrayAdapter<String>(
                        actionBar.getThemedContext(),
                        android.R.layout.simple_list_item_1,
                        android.R.id.text1,
                        new String[]{
                                getString(R.string.title_section1), // Home
                                getString(R.string.title_section2), // About
                        }),
                this);


        //Set ID
        txt_Input_StartDate = (EditText) findViewById(R.id.txt_Input_StartDate);
        txt_Input_EndDate = (EditText) findViewById(R.id.txt_Input_EndDate);

        try{
            Calendar calendar = Calendar.getInstance();
            // The month name is forced to English while the weekday uses the default locale, so on
            // a non-English device the two names can come out in different languages.
            String month_name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
            SimpleDateFormat format = new SimpleDateFormat("EEEE");
            String day_name = format.format(calendar.getTime());

            TextView txtDate = (TextView) findViewById(R.id.txt_Current_Date);
            txtDate.setText("Today: " + day_name + ", " + month_name + " " + calendar.get(Calendar.DAY_OF_MONTH) + ", " + calendar.get(Calendar.YEAR));
        } catch (Exception ex){}

        //AddeventLisener
        Button img_DatePicker = (Button) findViewById(R.id.img_DatePicker);
        img_DatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the dialog which field to fill when a date is chosen.
                SelectDateFragmentTrans.startDate = true;
                try{
                    // Pre-loads the dialog with the date already typed, split into day, month and
                    // year. If the text is empty or malformed, the parse throws. Any parts already
                    // assigned stay set, the rest keep their previous values, and parts still at 0
                    // become today's.
                    String startDate = txt_Input_StartDate.getText().toString();
                    String[] separated_startDate = startDate.split("/");

                    SelectDateFragmentTrans.dd = Integer.parseInt(separated_startDate[0]);
                    SelectDateFragmentTrans.mm = Integer.parseInt(separated_startDate[1]);
                    SelectDateFragmentTrans.yy = Integer.parseInt(separated_startDate[2]);
                } catch (Exception ex){}

                SelectDateFragmentTrans newFragment = new SelectDateFragmentTrans();
                newFragment.show(getFragmentManager(), "DatePicker");
            }
        });


        //AddeventLisener
        Button img_DatePicker2 = (Button) findViewById(R.id.img_DatePicker2);
        img_DatePicker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the start button but targets the end field.
                SelectDateFragmentTrans.startDate = false;
                try{
                    String endDate = txt_Input_EndDate.getText().toString();
                    String[] separated_endDate = endDate.split("/");
                    SelectDateFragmentTrans.dd = Integer.parseInt(separated_endDate[0]);
                    SelectDateFragmentTrans.mm = Integer.parseInt(separated_endDate[1]);
                    SelectDateFragmentTrans.yy = Integer.parseInt(separated_endDate[2]);
                } catch (Exception ex){}

                SelectDateFragmentTrans newFragment = new SelectDateFragmentTrans();
                newFragment.show(getFragmentManager(), "DatePicker");
            }
        });



        //Calculate the difference between the two dates
        activity=this;
        btn_Check = (Button) findViewById(R.id.btn_Check);
        btn_Check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks run, so each empty field gets its own toast before the calculation
                // is skipped.
                Boolean error=false;

                //Check Start Date
                if(TextUtils.isEmpty(txt_Input_StartDate.getText().toString()))
                {
                    Toast.makeText(getBaseContext(), "To calculate the start date is required", Toast.LENGTH_SHORT).show();
                    error=true;
                }


                if(TextUtils.isEmpty(txt_Input_EndDate.getText().toString()))
                {
                    Toast.makeText(getBaseContext(), "To calculate the end date is required", Toast.LENGTH_SHORT).show();
                    error=true;
                }

                if(!error)
                {

                    try{

                        String startDate = txt_Input_StartDate.getText().toString();
                        String endDate = txt_Input_EndDate.getText().toString();
                        // The text is expected as day/month/year, as the picker writes it. A
                        // missing part throws ArrayIndexOutOfBoundsException and non-digits throw
                        // NumberFormatException; both end in the error toast below.
                        String[] separated_startDate = startDate.split("/");
                        String[] separated_endDate = endDate.split("/");

                        String YEAR_SD = separated_startDate[2];
                        String DAYS_SD = separated_startDate[0];
                        String MONTH_SD = separated_startDate[1];

                        String YEAR_ED = separated_endDate[2];
                        String DAYS_ED = separated_endDate[0];
                        String MONTH_ED = separated_endDate[1];

                        int StartYear = Integer.parseInt(YEAR_SD);
                        int StartMonth = Integer.parseInt(MONTH_SD);
                        int StartDays = Integer.parseInt(DAYS_SD);

                        int EndYear = Integer.parseInt(YEAR_ED);
                        int EndMonth = Integer.parseInt(MONTH_ED);
                        int EndDays = Integer.parseInt(DAYS_ED);

                        // Both dates are midnight in the device's default time zone. An impossible
                        // day, such as 31 in month 2, makes Joda-Time throw, which reaches the
                        // same toast.
                        DateTime startDate1 = new DateTime(StartYear, StartMonth, StartDays, 0, 0, 0, 0);
                        DateTime endDate1 = new DateTime(EndYear, EndMonth, EndDays, 0, 0, 0, 0);

                        // Splits the gap into years, then months, then days. For example, an end
                        // date 1 year, 2 months and 5 days after the start gives 1, 2 and 5. The
                        // totals below instead count each unit over the whole gap, here 1 year and
                        // 14 months.
                        Period period = new Period(startDate1, endDate1, PeriodType.yearMonthDayTime());

                        // When the end date precedes the start, every total and every period part
                        // comes out negative.
                        Days d = Days.daysBetween(startDate1, endDate1);
                        Months m = Months.monthsBetween(startDate1, endDate1);
                        Years y = Years.yearsBetween(startDate1, endDate1);
                        Weeks w = Weeks.weeksBetween(startDate1, endDate1);
                        // Hours, minutes and seconds measure elapsed time, so a daylight saving
                        // change inside the range makes them differ by an hour from days times 24.
                        Hours h = Hours.hoursBetween(startDate1, endDate1);
                        Minutes minut = Minutes.minutesBetween(startDate1, endDate1);
                        Seconds secunds = Seconds.secondsBetween(startDate1, endDate1);

                        // Must be assigned before the screen starts, because it copies these
                        // strings into its views only once, in onCreate.
                        DetailActivity.Differrents = period.getYears() + " Years, " + period.getMonths() + " Months, " + period.getDays() + " Days";
                        DetailActivity.Total_Years = y.getYears() + " Years";
                        DetailActivity.Total_Months = m.getMonths() + " Months";
                        DetailActivity.Total_Week = w.getWeeks() + " Weeks";
                        DetailActivity.Total_Days = d.getDays() + " Days";
                        DetailActivity.Total_Hours = h.getHours() + " Hours";
                        DetailActivity.Total_Minut = minut.getMinutes() + " Minutes";
                        DetailActivity.Total_Secunds = secunds.getSeconds() + " Seconds";


                        Intent myIntent = new Intent(getBaseContext(), DetailActivity.class);
                        startActivity(myIntent);

                    } catch (Exception ex) {
                        // The message carries the parser's or Joda-Time's reason, for example the
                        // rejected field value.
                        Toast.makeText(getBaseContext(), "Error!" + "\n" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });






        //Initialise AD-Mob
        try{
            // Any failure here is swallowed and can leave mInterstitialAd null; Show_Ads absorbs
            // that through its own catch.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // onAdLoaded also fires for the reloads requested in onAdClosed, so the Splash_Ads
            // check limits the splash close and automatic show to whichever path gets there first.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    if (!Splash_Ads) {
                        Splash_Ads = true;
                        try{
                            // The splash may not exist yet or may be gone; a null reference throws
                            // into the empty catch.
                            SplashActivity.activity.finish();
                        } catch (Exception ex){}
                        Show_Ads();
                    }
                }
                @Override
                public void onAdClosed() {
                    // Requests the next interstitial, so a later Show_Ads from the back key has
                    // one ready.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception ex) {}
        //End Google AD-Mob

        try{
            // The splash opens on top of this screen, but not when it is recreated. It closes
            // through the ad callback, through the 10-second fallback, or through its own
            // 12-second timer.
            if (savedInstanceState == null) {
                Intent i = new Intent(this.getBaseContext(), SplashActivity.class);
                this.startActivity(i);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

        try{
            // Whichever of this timer and onAdLoaded runs first sets Splash_Ads, and the other
            // then does nothing. The flag is static and never reset, so the timer of a recreated
            // screen finds it already set.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (!Splash_Ads) {
                        Splash_Ads = true;
                        try{ SplashActivity.activity.finish(); } catch (Exception ex){}
                        Show_Ads();
                    }
                }
            }, 10000L);
        } catch (Exception ex){ ex.printStackTrace(); }

    }






    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows any loaded interstitial first, then the confirmation dialog on top.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try{
                Show_Ads();
                new AlertDialog.Builder(this)
                        .setTitle("Exit")
                        .setMessage("Are yo sure you want to exit?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only Yes finishes the screen; No just dismisses the dialog.
                                MainActivity.this.finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }catch (Exception ex){ex.printStackTrace();}
        }
        // Passing the event on does not close the screen, because onBackPressed below is empty;
        // leaving goes through the dialog's Yes button.
        return super.onKeyDown(keyCode, event);
    }



    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the dropdown position written by onSaveInstanceState.
        if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
            getSupportActionBar().setSelectedNavigationItem(
                    savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialize the current dropdown position.
        outState.putInt(STATE_SELECTED_NAVIGATION_ITEM,
                getSupportActionBar().getSelectedNavigationIndex());
    }

    @Override
    public boolean onNavigationItemSelected(int position, long id) {

        //Show ActionBar Items Click; 0=Home, 1=About
        if(position==1){
            Intent myIntent = new Intent(this.getBaseContext(), AboutActivity.class);
            startActivity(myIntent);
        }
        return true;
    }



    /*** Show Ads ***/
    static InterstitialAd mInterstitialAd;
    static RelativeLayout Banner_RelativeLayout;
    /**
     * Stays false until the first ad load or the ten-second timer, and nothing here resets it.
     */
    static boolean Splash_Ads;

    static void Show_Ads(){
        try{
            // Shows the ad only once it has fully loaded. A null mInterstitialAd throws into the
            // empty catch, so callers need no checks.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }catch (Exception ex){
        }
    }




    /*** MD5 hex digest of a string ***/
    public final static String md5(final String s) {
        try {
            // If MD5 is unavailable, the method returns an empty string.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255; for example, byte -1
                // gives ff. The loop pads single digits, so 0x0A becomes 0a, and the 16-byte
                // digest always yields 32 hex characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }



    /*** Back Pressed: Disable ***/
    @Override
    public void onBackPressed(){

    }





    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // Stores the section number as a fragment argument, so it survives recreation through
            // the framework's no-argument constructor.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PlaceholderFragment() {
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            return inflater.inflate(R.layout.fragment_main, container, false);
        }

    }



}
