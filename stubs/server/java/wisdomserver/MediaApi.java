// Part of the replacement server standing in for the app's backend: its media store. Any path not
// under /app or /payment is a media path, served from stubs/server/media (or from the uploads of
// this run); an unknown path gets a plain image in a colour of its own, derived from the path, so
// that the columns and covers the seed names by their own paths tell apart.
package wisdomserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

final class MediaApi {

    private MediaApi() {
    }

    static void serve(HttpExchange ex, String path, Path uploads) throws IOException {
        String rel = path.replaceFirst("^/+", "");
        Path media = WisdomServer.HOME.resolve("media").normalize();
        Path file = media.resolve(rel).normalize();
        if (rel.startsWith("upload/")) file = uploads.resolve(rel).normalize();
        boolean ok = !rel.contains("..") && Files.isRegularFile(file);
        if (!ok) WisdomServer.send(ex, 200, "image/png", placeholder(rel));
        else WisdomServer.send(ex, 200, type(file.getFileName().toString().toLowerCase()), Files.readAllBytes(file));
    }

    /** A plain 90x120 PNG whose colour is derived from the path. */
    private static byte[] placeholder(String rel) throws IOException {
        int h = rel.hashCode() * 0x9E3779B9;
        h ^= h >>> 15;
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((h & 0xff) / 256f, 0.35f + (h >>> 8 & 0x3f) / 256f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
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
