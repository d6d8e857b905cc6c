/*
 * Robolectric tests drive `MainActivity` through its real views and the bundled database. They tap
 * list rows, click buttons and select spinner entries, then check the list contents, the
 * clipboard, the started intents and the favourite rows. `setUp` resets the static `Utils` fields
 * and builds a new resumed activity, so each test starts from the first category with nothing
 * selected.
 */
package com.fendetro.attitudestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendetro.attitudestatus.classes.AdManager;
import com.fendetro.attitudestatus.classes.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    ListView list;
    CheckBox favourite;
    ClipboardManager clipboard;
    String first = "Born to stand out.";

    @Before
    public void setUp() {
        // Static fields keep their values between tests unless they are reset, and `pacesAds`
        // depends on both fields starting at zero.
        Utils.text = 0;
        Utils.copy = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        favourite = activity.findViewById(R.id.favourite);
        clipboard = activity.getSystemService(ClipboardManager.class);
    }

    void select(int position) {
        // The row view is passed as null because the activity's listener reads only the position.
        list.performItemClick(null, position, 0);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /* The clicks, from 1, after which an ad was shown and AdManager holds the next. */
    List<Integer> adsShown(int clicks, Runnable click) {
        // Before each click the test records the current ad object. A different object afterwards
        // means the old ad was replaced, so that click number is added to the list.
        List<Integer> shown = new ArrayList<Integer>();
        for (int i = 1; i <= clicks; i++) {
            Object ad = AdManager.getInstance().getAd();
            click.run();
            if (AdManager.getInstance().getAd() != ad) {
                shown.add(i);
            }
        }
        return shown;
    }

    @Test
    public void browsesCategories() {
        assertEquals(first, list.getItemAtPosition(0));
        ((Spinner) activity.findViewById(R.id.category)).setSelection(1);
        // The spinner's selection callback is posted to the main looper, so the list is not
        // refilled until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You are my home.", list.getItemAtPosition(0));
    }

    @Test
    public void togglesFavourite() {
        select(0);
        click(R.id.favourite);
        // Tapping a row that is not a favourite unchecks the box. Tapping row 0 again must
        // re-check it from the database, which shows the first favourite click was saved.
        select(1);
        assertFalse(favourite.isChecked());
        select(0);
        assertTrue(favourite.isChecked());
        assertTrue(activity.dataBaseHelper.isFavourite(first));
        click(R.id.favourite);
        assertFalse(activity.dataBaseHelper.isFavourite(first));
    }

    @Test
    public void copiesAndSharesStatus() {
        select(0);
        click(R.id.copy);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText());
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(first, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pacesAds() {
        // The two lists are the exact click numbers this test expects. The copy clicks only do
        // anything because the `select(0)` calls above left a status selected.
        assertEquals(Arrays.asList(3, 8, 10, 15), adsShown(15, () -> select(0)));
        assertEquals(Arrays.asList(2, 5, 6, 9, 10), adsShown(10, () -> click(R.id.copy)));
    }

    @Test
    public void ignoresButtonsWithoutSelection() {
        // No row has been tapped yet, so `status` is null and each button click should be ignored.
        click(R.id.copy);
        click(R.id.share);
        click(R.id.favourite);
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(favourite.isChecked());
        // A count of zero rows in the favourites table shows that the favourite click wrote
        // nothing.
        assertEquals(0, DatabaseUtils.queryNumEntries(activity.dataBaseHelper.getReadableDatabase(), "fevorit_list"));
    }
}
