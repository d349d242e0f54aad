// Backend replacement (stand-in for the app's own server): one endpoint's work
package backend;

public interface Handler { Object handle(Req r) throws Exception; }
