/*
 * Covers screens and helpers outside the date flow: the settings layout, the offer list adapter's
 * rows and links, the numbered placeholder fragment and the md5 helper. A bare Activity is the
 * host wherever only a context or a fragment container is needed.
 */
package velrivel.app.date_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherFeaturesTest {

    @Test
    public void settingsScreenOpensWithItsLayout() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView.
        View root = ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof LinearLayout);
    }

    @Test
    public void offerRowsShowEachItemAndOpenItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // Four parallel arrays with one entry per row: title, subtitle, link and image address.
        MyAdapter adapter = new MyAdapter(activity, new String[]{"One", "Two"}, new String[]{"First", "Second"},
                new String[]{"https://example.com/a", "https://example.com/b"},
                new String[]{"https://example.com/a.png", "https://example.com/b.png"});
        list.setAdapter(adapter);

        // A null convertView makes getView inflate a fresh row for position 1, whose values come
        // from index 1 of each array.
        View row = adapter.getView(1, null, list);
        assertEquals("Two", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Second", ((TextView) row.findViewById(R.id.txtSub)).getText().toString());
        TextView link = row.findViewById(R.id.txt_Url);
        assertEquals("https://example.com/b", link.getText().toString());
        // The image is shown as HTML in a WebView, so the check looks for its address in a src
        // attribute of the loaded data.
        assertTrue(shadowOf((WebView) row.findViewById(R.id.img_Products)).getLastLoadDataWithBaseURL().data
                .contains("src=\"https://example.com/b.png\""));

        Spanned text = (Spanned) link.getText();
        // The link text carries a ClickableSpan. Clicking it is expected to start, through the
        // host activity, an ACTION_VIEW intent for that row's address.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/b", opened.getDataString());
    }

    @Test
    public void placeholderSectionCarriesItsNumberAndInflatesItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // newInstance stores the number in the fragment's arguments under "section_number".
        MainActivity.PlaceholderFragment fragment = MainActivity.PlaceholderFragment.newInstance(3);
        assertEquals(3, fragment.getArguments().getInt("section_number"));
        // commitNow attaches the fragment at once, so onCreateView has run and getView returns the
        // inflated view on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.getView() instanceof LinearLayout);
    }

    @Test
    public void md5IsLowerCaseHex() {
        // Pins the output for empty input to a fixed 32-character lowercase hex string, so an
        // upper-case result fails.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MainActivity.md5(""));
    }
}
