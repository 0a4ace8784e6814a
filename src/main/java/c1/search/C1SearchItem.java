/*
 * Holds one search result, identified by title, file name and base URL, and sums confidence and
 * hit count across repeated results for the same document. The SearchItem constructor starts at
 * one hit, addHits merges further matches, and averageConfidence divides the summed confidence by
 * the hit count.
 */
package c1.search;

import java.net.URL;

import javax.help.search.SearchItem;

public final class C1SearchItem {
    private String _strTitle;
    private String _strFileName;
    private URL _urlBase;
    private double _fConfidence;
    private int _nHits;
    
    public C1SearchItem(String strTitle,String strFileName, URL urlBase, double fConfidence, int nHits ) {
        _strTitle = strTitle;
        _strFileName = strFileName;
        _urlBase = urlBase;
        _fConfidence = fConfidence;
        _nHits = nHits;
    }
    
    public C1SearchItem(SearchItem si){
    	_strTitle = si.getTitle();
    	_strFileName = si.getFilename();
    	_urlBase = si.getBase();
    	_fConfidence = si.getConfidence();
    	_nHits = 1;
    }
    
    /**
     * Rejects an item whose title or file name differ ignoring case, or whose base URL differs,
     * before any total changes.
     */
    public void addHits(SearchItem si) throws IllegalStateException {
    	if(!( _strTitle.equalsIgnoreCase(si.getTitle()) &&
    		_strFileName.equalsIgnoreCase(si.getFilename()) &&
    		_urlBase.equals(si.getBase()) ))
    		throw new IllegalStateException();
    	
    	_fConfidence += si.getConfidence();
    	_nHits++;
    }
    
    
    ////////////////////Accessors
    
    public String getTitle(){
        return _strTitle;
    }
    
    public String getFileName(){
        return _strFileName;
    }
    
    public URL getBase(){
        return _urlBase;
    }
    
    public double getConfidence(){
        return _fConfidence;
    }
    
    public int getHits(){
        return _nHits;
    }
    
    public int averageConfidence(){
    	// Truncates toward zero, e.g. confidence 7.5 over 2 hits gives 3.
    	return (int)(_fConfidence/_nHits);
    }
}
