/*
 * Builds one index into a temporary folder for the whole class, then checks several things about a
 * c1searchengine opened from that folder's URL: that it groups query hits per page and ranks them,
 * that it gives the same answers when one engine is reused, that it returns empty arrays when it
 * is not set up with a readable database, and that executeQuery2 wraps the same results.
 */
package c1.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.java.help.search.Indexer;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the engine on a database that JavaHelp's own indexer builds from the example's pages.
 */
public class c1searchengineTest {
	/**
	 * A class-level rule, so the folder outlives every test and keeps the database that index
	 * writes.
	 */
	@ClassRule
	public static TemporaryFolder _tmp = new TemporaryFolder();
	private static URL _urlBase;

	@BeforeClass
	public static void index() throws Exception {
		// The pages path is relative, so the tests must run from the project root; engines later
		// find the database by the name db under _urlBase.
		new Indexer().compile(new String[]{"-db", new File(_tmp.getRoot(), "db").getPath(), "example/pages"});
		_urlBase = _tmp.getRoot().toURI().toURL();
	}

	/**
	 * Flattens each item to its title, file name and hit count so that result lists compare with
	 * assertEquals.
	 */
	private static List<String> describe(Object[] items) {
		List<String> list = new ArrayList<String>();
		for (Object o : items) {
			C1SearchItem item = (C1SearchItem)o;
			list.add(item.getTitle() + " " + item.getFileName() + " " + item.getHits());
		}
		return list;
	}

	@Test
	public void queryMergesHitsPerPageAndRanksThem() {
		c1searchengine engine = new c1searchengine("db", _urlBase);
		List<String> list = describe(engine.executeQuery("router"));
		assertEquals(2, list.size());
		// The network page collects three hits and ranks ahead of the kernel page with one.
		assertEquals("Networking example/pages/network.html 3", list.get(0));
		assertEquals("The Kernel example/pages/kernel.html 1", list.get(1));
		assertEquals(0, engine.executeQuery("zebra").length);
	}

	@Test
	public void queriesInARowOnOneEngineEachReturnTheirOwnResults() {
		String[] queries = {"router", "processes", "kernel", "shell"};
		List<List<String>> expected = new ArrayList<List<String>>();
		for (String strQuery : queries)
			expected.add(describe(new c1searchengine("db", _urlBase).executeQuery(strQuery)));
		c1searchengine engine = new c1searchengine("db", _urlBase);
		for (int nRound = 0; nRound < 10; nRound++)
			for (int i = 0; i < queries.length; i++)
				assertEquals(queries[i], expected.get(i), describe(engine.executeQuery(queries[i])));
	}

	@Test
	public void unreadyEngineReturnsEmptyArray() {
		c1searchengine malformed = new c1searchengine();
		// A string that is not a URL, a database name absent under the base URL, and an engine
		// never initialised each give an empty array rather than an exception.
		malformed.InitEngine("db", "no url");
		assertEquals(0, malformed.executeQuery("router").length);
		assertEquals(0, new c1searchengine("missing", _urlBase).executeQuery("router").length);
		assertEquals(0, new c1searchengine().executeQuery("router").length);
	}

	@Test
	public void executeQuery2WrapsTheResults() {
		c1searchengine.ArrayWrapper wrapper = new c1searchengine("db", _urlBase).executeQuery2("router");
		assertEquals(2, wrapper.Count());
		assertEquals("Networking", wrapper.SearchItem(0).getTitle());
		assertEquals("The Kernel", wrapper.SearchItem(1).getTitle());
		// An index past the end yields null.
		assertNull(wrapper.SearchItem(2));
	}
}
