/*
 * Recognizes, adds and strips the prefixes that mark where a path points: a file, app assets, a
 * drawable, or no prefix at all.
 */
package app.uri;

import java.util.Locale;

public enum UriScheme
{
    FILE("file://"), 
    ASSETS("file:///android_asset/"), 
    DRAWABLE("drawable://"), 
    UNKNOWN("");
    
    public String prefix;
    
    private UriScheme(final String prefix) {
        this.prefix = prefix;
    }
    
    public String addPrefix(final String s) {
        return this.prefix + s;
    }
    
    public boolean matches(final String s) {
        // Lowercases with Locale.US before comparing, so case is ignored. An assets URI also
        // matches FILE, and UNKNOWN's empty prefix matches any string.
        return s.toLowerCase(Locale.US).startsWith(this.prefix);
    }
    
    public String stripPrefix(final String s) {
        if (!this.matches(s)) {
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected path [%2$s]", s, this.prefix));
        }
        // Cuts by prefix length from the original string, so the remainder keeps its case.
        return s.substring(this.prefix.length());
    }
}
