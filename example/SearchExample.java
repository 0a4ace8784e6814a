import c1.search.C1SearchItem;
import c1.search.c1searchengine;

import com.sun.java.help.search.Indexer;

import java.io.File;
import java.nio.file.Files;

/**
 * Run from the project root. Indexes the pages beside this file with JavaHelp's indexer, opens the database with
 * c1searchengine and prints the results of each query given on the command line.
 */
public class SearchExample {
	public static void main(String[] args) throws Exception {
		File dir = Files.createTempDirectory("c1search").toFile();
		String strDb = new File(dir, "db").getPath();
		new Indexer().compile(new String[]{"-db", strDb, "example/pages"});

		c1searchengine engine = new c1searchengine("db", dir.toURI().toURL());
		for (String strQuery : args) {
			System.out.println("query: " + strQuery);
			for (Object o : engine.executeQuery(strQuery)) {
				C1SearchItem item = (C1SearchItem)o;
				System.out.println("  " + item.getTitle() + "  " + item.getFileName() + "  hits=" + item.getHits() + "  averageConfidence=" + item.averageConfidence());
			}
			System.out.println("  executeQuery2 Count(): " + engine.executeQuery2(strQuery).Count());
		}
	}
}
