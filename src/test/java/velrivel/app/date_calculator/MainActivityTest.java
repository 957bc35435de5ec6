/*
 * Exercises the main screen: the date fields and their two picker dialogs, the Check button that
 * opens the results screen, the dropdown, recreation and the exit dialog. Each test starts a fully
 * set-up MainActivity and drains the splash intent it starts. Helpers then type into fields, open
 * and confirm pickers through the main looper, and press Check, returning the next started intent.
 */
package velrivel.app.date_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can recreate the activity, and after recreate() the instance in main must be
     * read from it again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startMain() {
        // These statics outlive a single test, and the end-picker test expects a picker with no
        // date yet, so they are zeroed before each activity starts.
        SelectDateFragmentTrans.yy = SelectDateFragmentTrans.mm = SelectDateFragmentTrans.dd = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity takes the intent off the queue, so later calls in check() see the
        // results intent rather than the splash.
        main = controller.get();
        // The splash screen that MainActivity opens on top of itself.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private String field(int id) {
        return ((EditText) main.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private DatePickerDialog openPicker(int buttonId) {
        main.findViewById(buttonId).performClick();
        // The click shows a DialogFragment whose transaction runs on the main looper, so it can be
        // found by its "DatePicker" tag only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        return (DatePickerDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("DatePicker")).getDialog();
    }

    /**
     * updateDate only moves the picker. The positive button delivers the date to the fragment's
     * listener, and the idle lets posted work finish before the fields are read.
     */
    private void setPickedDate(DatePickerDialog dialog, int year, int month, int day) {
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares year, zero-based month and day as one list, so a failure shows all three values.
     */
    private void assertPicker(DatePickerDialog dialog, int year, int month, int day) {
        DatePicker picker = dialog.getDatePicker();
        assertEquals(Arrays.asList(year, month, day),
                Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
    }

    /**
     * Returns null when Check starts nothing, which is how the tests detect a refused input.
     */
    private Intent check(String start, String end) {
        type(R.id.txt_Input_StartDate, start);
        type(R.id.txt_Input_EndDate, end);
        main.findViewById(R.id.btn_Check).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsTodayAndTheDropdown() {
        Calendar today = Calendar.getInstance();
        // Built with English names whatever the device locale, from the clock at test time.
        String expected = "Today: " + new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.ENGLISH).format(today.getTime());
        assertEquals(expected, ((TextView) main.findViewById(R.id.txt_Current_Date)).getText().toString());
        // StartApp.dropdown walks the window's views to find the action bar's Spinner and lists
        // its adapter items in order.
        assertEquals(Arrays.asList("Home", "About"), StartApp.dropdown(main));
    }

    @Test
    public void startPickerIsPresetFromItsFieldAndFillsOnlyIt() {
        type(R.id.txt_Input_StartDate, "5/3/2021");
        DatePickerDialog dialog = openPicker(R.id.img_DatePicker);
        // The field is read day first, then month, then year, and Calendar months start at 0,
        // hence Calendar.MARCH for the middle value 3.
        assertPicker(dialog, 2021, Calendar.MARCH, 5);
        setPickedDate(dialog, 2024, Calendar.FEBRUARY, 10);
        // The picked month index 1 is written as 2, giving day/month/year with no zero padding.
        assertEquals("10/2/2024", field(R.id.txt_Input_StartDate));
        // Only the field whose button opened the picker is filled. The later end picker expects
        // the start field's preset rather than the date just picked.
        assertEquals("", field(R.id.txt_Input_EndDate));

        // An empty end field keeps the date the picker last had.
        assertPicker(openPicker(R.id.img_DatePicker2), 2021, Calendar.MARCH, 5);
    }

    @Test
    public void endPickerWithNoDateYetOpensOnTodayAndFillsOnlyTheEndField() {
        Calendar today = Calendar.getInstance();
        // With the shared fields zeroed in setup and an empty end field, the picker is expected to
        // fall back to the current day.
        DatePickerDialog dialog = openPicker(R.id.img_DatePicker2);
        assertPicker(dialog, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setPickedDate(dialog, 2024, Calendar.FEBRUARY, 10);
        assertEquals("10/2/2024", field(R.id.txt_Input_EndDate));
        assertEquals("", field(R.id.txt_Input_StartDate));
    }

    @Test
    public void checkOpensTheResults() {
        Intent intent = check("31/1/2023", "1/3/2023");
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The order of ids matches the order of the expected strings below.
        int[] ids = {R.id.txtDifferrents, R.id.txt_Total_Years, R.id.txt_Total_Months, R.id.txt_Total_Weeks,
                R.id.txt_Total_Days, R.id.txt_Total_Hours, R.id.txt_Total_Minut, R.id.txt_Total_Secunds};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) detail.findViewById(ids[i])).getText().toString();
        }
        // The inputs are 29 days apart, so the totals follow as 29 / 7 = 4 whole weeks, 29 × 24 =
        // 696 hours, 696 × 60 = 41760 minutes and 41760 × 60 = 2505600 seconds.
        assertEquals(Arrays.asList("0 Years, 1 Months, 1 Days", "0 Years", "1 Months", "4 Weeks", "29 Days",
                "696 Hours", "41760 Minutes", "2505600 Seconds"), Arrays.asList(shown));
    }

    @Test
    public void checkWithAnEndBeforeTheStartGivesNegativeTotals() {
        check("1/3/2023", "31/1/2023");
        // Swapping the inputs flips every sign. The static fields on DetailActivity are read right
        // after Check without starting that screen, so they hold values set during the click.
        assertEquals("0 Years, -1 Months, -1 Days", DetailActivity.Differrents);
        assertEquals("-29 Days", DetailActivity.Total_Days);
    }

    @Test
    public void checkRefusesMissingAndBadDates() {
        // Each refusal leaves the started-activity queue empty and shows a toast naming the
        // missing field.
        assertNull(check("", "1/3/2023"));
        assertEquals("To calculate the start date is required", ShadowToast.getTextOfLatestToast());
        assertNull(check("31/1/2023", ""));
        assertEquals("To calculate the end date is required", ShadowToast.getTextOfLatestToast());
        // Both a day past the month's end and text that is not a date are expected to fail. The
        // first case requires strict parsing rather than rolling over into the next month.
        for (String bad : new String[]{"31/4/2020", "abc"}) {
            assertNull(check(bad, "1/3/2023"));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error!"));
        }
    }

    @Test
    public void aboutInTheDropdownOpensAbout() {
        // Index 1 is the second dropdown entry, "About". Selecting it is expected to start
        // AboutActivity, which is then built to check that it sets up.
        main.getSupportActionBar().setSelectedNavigationItem(1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    @Test
    public void dropdownChoiceAndTypedDatesSurviveRecreation() {
        type(R.id.txt_Input_StartDate, "5/3/2021");
        main.getSupportActionBar().setSelectedNavigationItem(1);
        // recreate() runs the save and restore cycle on a new instance, so both the dropdown index
        // and the field text must pass through saved state.
        controller.recreate();
        main = controller.get();
        assertEquals(1, main.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals("5/3/2021", field(R.id.txt_Input_StartDate));
        // The splash shows only when the app starts, not again on recreation.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(SplashActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        // A full down-and-up press of Back. The negative button then dismisses the dialog and the
        // activity stays open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // The second press sends only the down event. The test then takes the newest dialog and
        // confirms it, which is expected to finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
