/*
 * Looks up Android system properties by running getprop and keeps each answer in a static map, so
 * repeat lookups skip the process.
 */
package app.scale;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SystemProperties {
    public static Map<String, String> cache;
    
    static {
        SystemProperties.cache = new HashMap<String, String>();
    }
    
    // Reads a system property through the getprop binary and caches the result
    public static String getProperty(final String s) throws Exception {
        // Checking containsKey instead of testing for null means a null answer is cached too.
        if (SystemProperties.cache.containsKey(s)) {
            return SystemProperties.cache.get(s);
        }
        final Process exec = Runtime.getRuntime().exec("/system/bin/getprop " + s);
        exec.waitFor();
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
        // Only the first output line is kept; readLine returns null when there is no output.
        final String line = bufferedReader.readLine();
        bufferedReader.close();
        exec.destroy();
        SystemProperties.cache.put(s, line);
        return line;
    }
}
