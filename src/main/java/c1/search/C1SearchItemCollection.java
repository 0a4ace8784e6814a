package c1.search;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.help.search.SearchItem;

/**
 * Merges search hits by document and returns them as one sorted array.
 */
public final class C1SearchItemCollection {
    private static boolean DBG = false;
    private static void debug( String str ){
        if( DBG ) System.out.println( "C1SearchItemCollection: "+str );
    }
    
	protected final class C1SearchItemComparator {

		public C1SearchItemComparator(){
		}
	
		/**
		 * Reversed sign: returns 1 when a is smaller, so larger values order first.
		 */
		private int reversedSgn( int a, int b ){
			return( (a<b)?1:( (a>b)?-1:0 ) );
		}
		
	    // compare two C1SearchItems.
	    // the semantics of the comparison are as follows.
	    // lo is said to be 'less than' hi ( lo < hi ) if one of the following conditions is true:
	    //  1. her average confidence is lower
	    //  2. her average confidence is equal, but the total number of hits she has is higher
		//  3. the average confidence and total number of hits are equal, but her title is less according to String.compareTo()
	    // for example, if lo = {averageConfidence=1; TotalHits=5}, hi = {averageConfidence=2; TotalHits=10}, then lo<hi
	    public int compare (Object o1, Object o2){
	    	int retVal;
	    	C1SearchItem lo = (C1SearchItem)o1;
	    	C1SearchItem hi = (C1SearchItem)o2;
	    	
	    	//multiplying by -1 to make confidence ascending
	    	if( 0!=( retVal = -1*reversedSgn ( lo.averageConfidence(), hi.averageConfidence() ) ) )
	    		return retVal;
	    		
	    	// The hit count is not negated, so more hits sort first. The confidence step is
	    	// negated, so for averages 3 and 5 the 3 sorts first.
	    	if( 0!=( retVal = reversedSgn( lo.getHits(), hi.getHits() ) ) )
	    		return retVal;
	    		
	    	// A tie on both numbers falls back to case-sensitive title order.
	    	return lo.getTitle().compareTo( hi.getTitle() );
	    }
	    
	    public boolean equals (Object o){
	    	return super.equals(o);
	    }
	    
	}

	/**
	 * Exchange sort in place, quadratic in length. getArray returns the same array that was passed
	 * in.
	 */
	protected final class ArrSorter {
		Object[] _arr;
		C1SearchItemComparator _comp;
		
		public ArrSorter(Object[] arr, C1SearchItemComparator comp){
			_arr = arr;
			_comp = comp;
		}

		private void swap(int i, int j){
			Object o = _arr[i];
			_arr[i] = _arr[j];
			_arr[j] = o;
		}
		
		public void sort(){
			for(int i=0; i<_arr.length; i++){
				for(int j=i+1; j<_arr.length; j++){
					// A swap happens whenever the earlier element compares greater, so after pass
					// i slot i holds the least remaining element.
					if( _comp.compare( _arr[i], _arr[j] ) > 0 )
						swap( i, j );
				}				
			}
		}
		
		public Object[] getArray(){
			return _arr;
		}
	}
	
    private Hashtable _hashTable = new Hashtable();
    
    public void add( SearchItem si ){
        // The key is the base URL text followed by the file name, lowercased, so hits differing
        // only in case merge. The same key with a different title makes addHits throw to the
        // caller.
        StringBuffer strBuf = new StringBuffer(si.getBase().toString());
        strBuf.append(si.getFilename());
        String key = strBuf.toString().toLowerCase();
        
        if( _hashTable.containsKey( key ) ){
			((C1SearchItem)_hashTable.get(key)).addHits(si);
        }else{
        	C1SearchItem item = new C1SearchItem( si );
        	_hashTable.put( key, item );
        }
    }
    
    public int size(){
        return _hashTable.size();
    }
    
    public void clear(){
        _hashTable.clear();
    }
    
    public Object[] toArray(){
    	debug("begin toArray()");
    	
    	// An empty collection yields an empty array.
    	Object[] retVal = new Object[size()];
    	
    	int index = 0;
    	Enumeration enumeration = _hashTable.elements();
    	
    	while( enumeration.hasMoreElements() ){
    		retVal[index++] = enumeration.nextElement();
    	}
    	
    	ArrSorter sorter = new ArrSorter( retVal, new C1SearchItemComparator() );
    	sorter.sort();
    	
    	debug("end toArray()");
    	return sorter.getArray();
    }
    
}
