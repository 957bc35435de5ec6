package velrivel.app.date_calculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app's launcher activity in Robolectric, its host here, as Android would,
 * and prints what the main screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Dropdown: " + dropdown(main));
        System.out.println(((TextView) main.findViewById(R.id.txt_Current_Date)).getText());
        for (int id : new int[]{R.id.img_DatePicker, R.id.img_DatePicker2, R.id.btn_Check}) {
            System.out.println("[" + ((Button) main.findViewById(id)).getText() + "]");
        }
    }

    /** The entries of the action bar's dropdown, read from its Spinner in the window. */
    static List<String> dropdown(Activity activity) {
        List<String> entries = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.push(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof Spinner) {
                for (int i = 0; i < ((Spinner) view).getAdapter().getCount(); i++) {
                    entries.add(String.valueOf(((Spinner) view).getAdapter().getItem(i)));
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.push(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return entries;
    }
}
