// Stand-in for the school safety app's web server: one group of endpoints (see StubServer).
package server;

public interface Api {
    /** Registers the group's paths with s.route(...) / s.publicRoute(...). */
    void register(StubServer s);
}
