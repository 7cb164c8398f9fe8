// Stand-in for the provisioning panel's API (branding, provisioning, version, registration, reports,
// notifications, favourites backup), mounted at /panel/. The panel's endpoints come with the app's
// panel client; until then every request gets a 404.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;

final class Panel implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("error", "not found");
        StubServer.json(ex, 404, body);
    }
}
