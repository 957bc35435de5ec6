/*
 * A date-picker dialog shared by both date buttons. Static fields carry the date it opens on and
 * which field of the main screen receives the result, which is written as day/month/year.
 */
package velrivel.app.date_calculator;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class SelectDateFragmentTrans extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    static Boolean startDate = true;

    static int yy = 0;
    // 1-based month
    static int mm = 0;
    static int dd = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // A 0 marks a part not yet set and takes today's value; once set, the values persist for
        // the next opening.
        if(SelectDateFragmentTrans.yy==0){
            SelectDateFragmentTrans.yy = c.get(Calendar.YEAR);
        }
        if(SelectDateFragmentTrans.mm==0){
            SelectDateFragmentTrans.mm = c.get(Calendar.MONTH) + 1;
        }
        if(SelectDateFragmentTrans.dd==0){
            SelectDateFragmentTrans.dd = c.get(Calendar.DAY_OF_MONTH);
        }

        // The picker expects a 0-based month
        return new DatePickerDialog(getActivity(), this, SelectDateFragmentTrans.yy, SelectDateFragmentTrans.mm - 1, SelectDateFragmentTrans.dd);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker reports a 0-based month
        populateSetDate(year, month + 1, day);

    }

    public void populateSetDate(int year, int month, int day) {
        // Writes into the main screen's static EditText fields, so that screen must have run
        // onCreate first.
        if(startDate == true){
            MainActivity.txt_Input_StartDate.setText(day + "/" + month + "/" + year);
        } else {
            MainActivity.txt_Input_EndDate.setText(day + "/" + month + "/" + year);
        }
    }
}
