/*
 * Tests `DataBaseHelper` against a copy of the bundled database in the Robolectric app context.
 * They check category lookups, adding and removing favourites, and that an existing copy survives
 * a second `createDatabase` until `onUpgrade` deletes it.
 */
package com.fendetro.attitudestatus.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own helper.
     */
    Context context = RuntimeEnvironment.getApplication();
    DataBaseHelper helper = new DataBaseHelper(context);
    String status = "Silence is my answer.";

    @Test
    public void copiesBundledDatabaseAndReadsCategories() throws Exception {
        helper.createDatabase();
        helper.openDatabase();
        helper.closeDataBase();
        // `getMsg` must still answer after `closeDataBase`.
        assertEquals(status, helper.getMsg("attitude").get(1));
        assertEquals("My heart chose you.", helper.getMsg("love").get(2));
    }

    @Test
    public void addsAndRemovesFavourite() throws Exception {
        helper.createDatabase();
        assertFalse(helper.isFavourite(status));
        helper.insertToFavourite("attitude", status);
        assertTrue(helper.isFavourite(status));
        helper.removeFromFavourite(status);
        assertFalse(helper.isFavourite(status));
    }

    @Test
    public void keepsDatabaseUntilUpgrade() throws Exception {
        helper.createDatabase();
        helper.insertToFavourite("attitude", status);
        // Calling `createDatabase` again must keep the existing copy, so the favourite added above
        // survives.
        helper.createDatabase();
        assertTrue(helper.isFavourite(status));

        // `onUpgrade` deletes the database file. The next `createDatabase` then copies the bundled
        // one again, so the favourite is gone and "attitude" has 3 statuses.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertFalse(context.getDatabasePath("Attitudestatus.sqlite").exists());
        helper.createDatabase();
        assertFalse(helper.isFavourite(status));
        assertEquals(3, helper.getMsg("attitude").size());
    }
}
