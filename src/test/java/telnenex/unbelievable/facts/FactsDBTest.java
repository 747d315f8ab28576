/*
 * Checks FactsDB: inserts return increasing row ids, a null fact gives -1, and fetchFacts returns
 * the rows in insertion order.
 */
package telnenex.unbelievable.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FactsDBTest {

	@Test
	public void storesFactsInOrderAndRejectsNull() {
		FactsDB db = new FactsDB(RuntimeEnvironment.getApplication());
		long first = db.createFactsEntry("Bees can see ultraviolet light.");
		long second = db.createFactsEntry("Sloths move slowly.");
		assertTrue(first > 0 && second > first);
		assertEquals(-1, db.createFactsEntry(null));

		Cursor facts = db.fetchFacts();
		assertEquals(2, facts.getCount());
		// Read without moving first, so fetchFacts must return the cursor already on the first
		// row.
		assertEquals("Bees can see ultraviolet light.", facts.getString(0));
		assertTrue(facts.moveToNext());
		assertEquals("Sloths move slowly.", facts.getString(0));

		// The cursor stays usable after fetchFacts returns: its database is still open.
		db.createFactsEntry("Octopuses have three hearts.");
		assertTrue(facts.requery());
		assertEquals(3, facts.getCount());
		facts.close();
		db.close();
	}
}
