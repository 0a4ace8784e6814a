/*
 * Collects search results into a shared C1SearchItemCollection and wakes the thread waiting on the
 * owning engine once the search ends. itemsFound may fire several times per search, and each batch
 * goes into the same collection.
 */
package c1.search;

import java.util.Enumeration;

import javax.help.search.SearchEvent;
import javax.help.search.SearchItem;
import javax.help.search.SearchListener;

final class C1SearchItemListener implements SearchListener {
    private static boolean DBG = false;
    private static void debug( String str ){
        if( DBG ) System.out.println( "C1SearchItemListener: "+str );
    }

    
    protected C1SearchItemCollection _colObtainedItems;
    protected c1searchengine _owner;
    
    public C1SearchItemListener( c1searchengine owner, C1SearchItemCollection col )
    {
        _colObtainedItems = col;
        _owner = owner;
    }
    
    //implements javax.help.search.SearchListener
    public void itemsFound(SearchEvent e) {
        debug("itemsFound begin: "+e.getParams());
        Enumeration items = e.getSearchItems();
        
        while( items.hasMoreElements() ){
            SearchItem si = (SearchItem)items.nextElement();
            // A repeat of an already collected document merges into its entry rather than adding a
            // new one.
            _colObtainedItems.add( si );
        }
        debug("itemsFound end: "+e.getParams());
    }
    
    //implements javax.help.search.SearchListener
    public void searchFinished(SearchEvent e) {
        debug("searchFinished"+e.getParams());
        
        // notify must run while holding the owner's monitor, or it throws
        // IllegalMonitorStateException; it wakes at most one waiting thread.
        synchronized( _owner ){
            _owner.notify();
        }
    }
    
    //implements javax.help.search.SearchListener
    public void searchStarted(SearchEvent e) {
        debug("searchStarted"+e.getParams());
    }
}
