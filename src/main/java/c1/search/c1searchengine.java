package c1.search;

import com.sun.java.help.search.DefaultSearchEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.Hashtable;
import java.util.Locale;

import javax.help.search.SearchQuery;

/**
 * Wraps a JavaHelp DefaultSearchEngine over a search database and runs queries that block until
 * finished.
 */
public final class c1searchengine 
{
    private static boolean DBG = false;
    
    private static void debug( String str ){
        if( DBG ) System.out.println( "c1searchengine: "+str );
    }

	private DefaultSearchEngine _search;
    private SearchQuery _query;
	private C1SearchItemCollection _collObtainItems;

	
    /**
     * Leaves the engine uninitialized, so InitEngine must run before executeQuery.
     */
    public c1searchengine() 
    {
    }
    
	/** Create a SearchEngine object encapsulating the help set 
	  */
	public c1searchengine(String sDbDir, URL base) 
    {
		InitEngine(sDbDir, base);
	}
	
	public void InitEngine(String sDbDir, String sURL)
	{
		try {
			InitEngine(sDbDir, new URL(sURL));
		} catch (MalformedURLException e) {
            debug("c1searchengine url error: "+e.toString());
            e.printStackTrace(); 
		}
	}
	
	private void InitEngine(String sDbDir, URL base)
	{
		Hashtable params = new Hashtable();
        params.put("data", sDbDir);
        params.put("engine", "com.sun.java.help.search.DefaultSearchEngine" );
        params.put("type", "javax.help.SearchView"); 
        params.put("label", "Search"); 
        params.put("name",  "Search"); 
        
        debug("constructor");  
        
        try {
	        _search = new DefaultSearchEngine(base, params);
        } catch ( InvalidParameterException e) {
            debug("c1searchengine error: "+e.toString());
            e.printStackTrace(); 
            // _search stays null here. executeQuery then catches the resulting exception and
            // returns an empty array.
            return;
        }

        _query = _search.createQuery();
	}
    
    public synchronized Object[] executeQuery(String strQuery){
        debug("executeQuery begin");

        Locale locale = Locale.getDefault();
        debug("locale - "+locale );
        
        try{
        	// A fresh collection per query keeps earlier results out.
        	_collObtainItems = new C1SearchItemCollection();
        	// A fresh query per call: the last one's thread may still be alive after it reported
        	// finished, and its listener would keep firing.
        	_query = _search.createQuery();
            _query.addSearchListener( new C1SearchItemListener( this, _collObtainItems ));
        
            _query.start( strQuery, locale );
            
            // wait until the listener reports that the search has finished
            synchronized (this){
            	// wait releases this monitor, held by the synchronized method, so the listener can
            	// enter and notify.
            	wait();
            }
            //at this point, search is finished.
            //This means that we have time to prepare the array.
            
        }catch(Exception e){

	        debug("executeQuery exception:"+e.toString());
            
        }
        
        debug("executeQuery end");
        // If start or the wait throws, this returns whatever was collected so far.
        return _collObtainItems.toArray();
    }
    
	public synchronized ArrayWrapper executeQuery2(String strQuery){
		return new ArrayWrapper(executeQuery(strQuery));
	}
	
/**
 * Gives indexed access to results. A null list counts as 0, and an index past the end gives null.
 */
public class ArrayWrapper {

	private Object[] _list = null;

	public ArrayWrapper(Object[] list){
		_list = list;
	}

	public int Count(){
		return ( (_list!=null)? _list.length : 0 );
	}

	public C1SearchItem SearchItem(int i){
		return ( (_list!=null&&_list.length>i)? (C1SearchItem)_list[i] : null );
	}
}

}
