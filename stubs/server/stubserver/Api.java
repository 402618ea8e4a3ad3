// The backend stand-in's areas: each one registers its endpoints (see StubServer.AREAS).
package stubserver;

import java.util.List;

interface Api {

    /** Computes the answer to a request: a Reply, or anything Gson writes as the JSON body. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    void register(Routes routes);

    /** Called after the seed data is loaded (at start and on reset), for state made from it. */
    default void seeded() {
    }
}

/** Where an area adds its endpoints; paths are without the API family prefix (/v5/mobile ...). */
final class Routes {
    private final List<StubServer.Route> routes;

    Routes(List<StubServer.Route> routes) {
        this.routes = routes;
    }

    Routes get(String path, Api.Handler h) {
        return add("GET", path, h);
    }

    Routes post(String path, Api.Handler h) {
        return add("POST", path, h);
    }

    Routes put(String path, Api.Handler h) {
        return add("PUT", path, h);
    }

    Routes delete(String path, Api.Handler h) {
        return add("DELETE", path, h);
    }

    private Routes add(String method, String path, Api.Handler h) {
        routes.add(new StubServer.Route(method, path, h));
        return this;
    }
}
