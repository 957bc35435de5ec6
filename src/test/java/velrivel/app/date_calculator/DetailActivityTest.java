/*
 * Drives the results screen's up button and its rating box. A rating is saved under the boolean
 * key "reated" in the package-named shared preferences. A high rating also opens the store page
 * and collapses the box, while a low one leaves the box visible until the screen is opened again.
 */
package velrivel.app.date_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static DetailActivity startDetail() {
        return Robolectric.buildActivity(DetailActivity.class).setup().get();
    }

    /**
     * Reads the flag from the preferences file named after the package, giving false when the key
     * was never written.
     */
    private static boolean reated(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean("reated", false);
    }

    /**
     * Collapsed means both a zero layout height and INVISIBLE, so a box that is only hidden or
     * only shrunk fails.
     */
    private static void assertCollapsed(DetailActivity detail) {
        View box = detail.findViewById(R.id.rate_layout);
        assertEquals(0, box.getLayoutParams().height);
        assertEquals(View.INVISIBLE, box.getVisibility());
    }

    @Test
    public void upClosesTheResults() {
        DetailActivity detail = startDetail();
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void highRatingOpensTheStoreAndHidesTheBox() {
        DetailActivity detail = startDetail();
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4f);
        // The checks follow setRating directly with no looper idle, so the screen is expected to
        // react within that call.
        assertTrue(reated(detail));
        Intent store = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=velrivel.app.date_calculator", store.getDataString());
        assertCollapsed(detail);
        assertEquals("Please take a moment to rate the app.\nThanks for your support!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowRatingIsSavedAndCollapsesTheBoxOnTheNextVisit() {
        DetailActivity detail = startDetail();
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(2f);
        assertTrue(reated(detail));
        // A rating of 2 starts nothing, so the queue of started activities is empty.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rate_layout).getVisibility());

        // A fresh screen reads the flag saved above from the same preferences and is expected to
        // start with the box collapsed.
        assertCollapsed(startDetail());
    }
}
