/*
 * Checks how C1SearchItemCollection folds SearchItem hits into one C1SearchItem per page, and the
 * order in which toArray returns those items; every test builds its hits through hit, so only
 * title, file name and confidence vary.
 */
package c1.search;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Vector;

import javax.help.search.SearchItem;

import org.junit.Test;

public class C1SearchItemCollectionTest {
	/**
	 * All hits share one base URL, a range of 0 to 1 and an empty concept list.
	 */
	private static SearchItem hit(String strTitle, String strFileName, double fConfidence) throws Exception {
		return new SearchItem(new URL("file:/help/"), strTitle, null, strFileName, fConfidence, 0, 1, new Vector());
	}

	@Test
	public void hitsOnOnePageMergeWithTruncatedAverage() throws Exception {
		C1SearchItemCollection col = new C1SearchItemCollection();
		col.add(hit("Page", "page.html", 3.5));
		// The file name differs only in case, yet the hit still merges into the same item.
		col.add(hit("Page", "PAGE.html", 4.0));
		assertEquals(1, col.size());
		C1SearchItem item = (C1SearchItem)col.toArray()[0];
		assertEquals(7.5, item.getConfidence(), 0.0);
		assertEquals(2, item.getHits());
		// 7.5 over 2 hits is 3.75, truncated to 3.
		assertEquals(3, item.averageConfidence());
		col.clear();
		assertEquals(0, col.toArray().length);
	}

	@Test(expected = IllegalStateException.class)
	public void addHitsOnAnotherPageThrows() throws Exception {
		// Same file name but a different title, so the item rejects the hit.
		new C1SearchItem(hit("Page", "page.html", 1.0)).addHits(hit("Other", "page.html", 1.0));
	}

	@Test
	public void toArrayRanksByAverageThenHitsThenTitle() throws Exception {
		C1SearchItemCollection col = new C1SearchItemCollection();
		col.add(hit("Beta", "b.html", 3.0));
		col.add(hit("Alpha", "a.html", 3.0));
		col.add(hit("Many", "m.html", 3.0));
		col.add(hit("Many", "m.html", 3.5));
		col.add(hit("Low", "l.html", 1.0));
		Object[] items = col.toArray();
		String strOrder = "";
		for (Object o : items)
			strOrder += ((C1SearchItem)o).getTitle() + " ";
		// Many sums to 6.5 over 2 hits, which truncates to 3 and ties Alpha and Beta; its extra
		// hit puts it ahead of them, and the titles then order Alpha before Beta, while Low's 1
		// leads because the averages ascend.
		assertEquals("Low Many Alpha Beta ", strOrder);
	}
}
