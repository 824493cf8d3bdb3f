/*
 * Plain holder of a name, URL and version, null or zero until assigned.
 */
package app.model.remote;

public class RemoteAsset {
    public String name;
    public String url;
    public int version;
}
