// Part of the replacement server standing in for the app's backend: its media store. Any path not
// under /app or /payment is a media path, served from stubs/server/media (or from the uploads of
// this run); an unknown path gets a placeholder image.
package wisdomserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

final class MediaApi {

    private MediaApi() {
    }

    static void serve(HttpExchange ex, String path, Path uploads) throws IOException {
        String rel = path.replaceFirst("^/+", "");
        Path media = WisdomServer.HOME.resolve("media").normalize();
        Path file = media.resolve(rel).normalize();
        if (rel.startsWith("upload/")) file = uploads.resolve(rel).normalize();
        boolean ok = !rel.contains("..") && Files.isRegularFile(file);
        if (!ok) file = media.resolve("img/default.png");
        WisdomServer.send(ex, 200, type(file.getFileName().toString().toLowerCase()), Files.readAllBytes(file));
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".lrc") || name.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    /** A plain HTML page. */
    static WisdomServer.Html page(String title, String body) {
        return new WisdomServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }
}
