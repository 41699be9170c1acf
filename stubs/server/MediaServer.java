// Stand-in for the wallpaper photo site (burst.shopify.com) and the video search API (api.pexels.com):
// serves pages and JSON built from a local folder of media files.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class MediaServer {
    private static final int TILES = 12;
    private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif"};
    private final File root;
    private final HttpServer http;

    private MediaServer(File root, HttpServer http) {
        this.root = root;
        this.http = http;
    }

    public static MediaServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MediaServer s = new MediaServer(folder.getCanonicalFile(), http);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MediaServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? baseUrl() : "http://" + host;
            int page = number(q.get("page"), 1);
            String query = q.getOrDefault("q", "");
            if (path.equals("/wallpapers")) {
                html(ex, base, "wallpapers", images(root), page);
            } else if (path.startsWith("/categories/") && category(path.substring(12)) != null) {
                html(ex, base, "categories/" + enc(path.substring(12)), images(category(path.substring(12))), page);
            } else if (path.equals("/photos/search")) {
                List<File> all = images(root);
                for (File dir : categories()) all.addAll(images(dir));
                List<File> hits = all.stream().filter(f -> matches(f, query)).collect(Collectors.toList());
                html(ex, base, "photos/search?utf8=%E2%9C%93&q=" + URLEncoder.encode(query, StandardCharsets.UTF_8), hits, page);
            } else if (path.equals("/videos/search")) {
                videos(ex, base, q.getOrDefault("query", "").trim(), page, number(q.get("per_page"), 15));
            } else if (path.startsWith("/files/") && inside(new File(root, path.substring(7))) != null) {
                File f = inside(new File(root, path.substring(7)));
                ex.getResponseHeaders().set("Content-Type", type(f.getName()));
                boolean head = ex.getRequestMethod().equals("HEAD");
                // "Range: bytes=a-b" gets 206 with that slice, as real hosts answer (downloaders ask for it)
                java.util.regex.Matcher r = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)")
                        .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                long from = 0, to = f.length() - 1;
                boolean range = r.matches() && Long.parseLong(r.group(1)) < f.length();
                if (range) {
                    from = Long.parseLong(r.group(1));
                    if (!r.group(2).isEmpty()) to = Math.min(to, Long.parseLong(r.group(2)));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + f.length());
                }
                ex.sendResponseHeaders(range ? 206 : 200, head ? -1 : to - from + 1);
                if (!head) {
                    try (OutputStream out = ex.getResponseBody();
                         java.io.InputStream in = Files.newInputStream(f.toPath())) {
                        in.skip(from);
                        byte[] buf = new byte[8192];
                        for (long left = to - from + 1; left > 0; ) {
                            int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                            if (n < 0) break;
                            out.write(buf, 0, n);
                            left -= n;
                        }
                    }
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (IOException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void html(HttpExchange ex, String base, String self, List<File> files, int page) throws IOException {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Wallpapers</title></head><body>\n<div class=\"scrollable-carousel\">\n");
        for (File dir : categories()) {
            List<File> imgs = images(dir);
            String thumb = imgs.isEmpty() ? "" : fileUrl(base, imgs.get(0));
            sb.append("<div class=\"scrollable-carousel__item\"><a href=\"").append(esc("categories/" + enc(dir.getName())))
                    .append("\"><h4>").append(esc(dir.getName())).append("</h4></a><div style=\"background-image: url(")
                    .append(esc(thumb)).append(")\"></div></div>\n");
        }
        sb.append("</div>\n<div class=\"photo-grid\">\n");
        int from = Math.min((page - 1) * TILES, files.size());
        for (File f : files.subList(from, Math.min(from + TILES, files.size()))) {
            String thumb = fileUrl(base, f) + "?w=400";
            sb.append("<div class=\"photo-tile\"><img src=\"").append(esc(thumb)).append("\" data-srcset=\"").append(esc(thumb))
                    .append(" 400w\"><p class=\"photo-tile__title\">").append(esc(stem(f))).append("</p></div>\n");
        }
        sb.append("</div>\n");
        if (page * TILES < files.size()) {
            String next = self + (self.contains("?") ? "&" : "?") + "page=" + (page + 1);
            sb.append("<span class=\"next\"><a href=\"").append(esc(next)).append("\">Next</a></span>\n");
        }
        send(ex, 200, "text/html; charset=utf-8", sb.append("</body></html>\n").toString());
    }

    private void videos(HttpExchange ex, String base, String query, int page, int perPage) throws IOException {
        List<File> all;
        try (Stream<Path> walk = Files.walk(root.toPath())) {
            all = walk.map(Path::toFile).filter(f -> f.isFile() && ext(f).equals("mp4"))
                    .sorted((a, b) -> rel(a).compareTo(rel(b))).collect(Collectors.toList());
        }
        List<File> hits = all.stream().filter(f -> matches(f, query)).collect(Collectors.toList());
        String self = base + "/videos/search?query=" + URLEncoder.encode(query, StandardCharsets.UTF_8) + "&per_page=" + perPage + "&page=";
        StringBuilder sb = new StringBuilder("{\"total_results\":").append(hits.size()).append(",\"page\":").append(page)
                .append(",\"per_page\":").append(perPage)
                .append(",\"prev_page\":").append(str(page > 1 ? self + (page - 1) : ""))
                .append(",\"next_page\":").append(str(page * perPage < hits.size() ? self + (page + 1) : ""))
                .append(",\"videos\":[");
        int from = Math.min((page - 1) * perPage, hits.size());
        List<File> shown = hits.subList(from, Math.min(from + perPage, hits.size()));
        for (File f : shown) {
            String url = fileUrl(base, f);
            String image = url;
            for (String e : IMAGE_EXT) {
                File pic = new File(f.getParentFile(), stem(f) + "." + e);
                if (pic.isFile()) {
                    image = fileUrl(base, pic);
                    break;
                }
            }
            String user = f.getParentFile().equals(root) ? "local" : f.getParentFile().getName();
            if (f != shown.get(0)) sb.append(',');
            sb.append("{\"url\":").append(str(url)).append(",\"image\":").append(str(image)).append(",\"duration\":0")
                    .append(",\"user\":{\"name\":").append(str(user)).append("},\"id\":").append(all.indexOf(f) + 1)
                    .append(",\"video_files\":[{\"quality\":\"hd\",\"file_type\":\"video/mp4\",\"link\":").append(str(url))
                    .append(",\"width\":\"0\",\"height\":null}],\"video_pictures\":[{\"picture\":").append(str(image)).append("}]}");
        }
        send(ex, 200, "application/json; charset=utf-8", sb.append("]}").toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private File inside(File f) throws IOException {
        File c = f.getCanonicalFile();
        return c.getPath().startsWith(root.getPath() + File.separator) && c.isFile() ? c : null;
    }

    private List<File> categories() {
        File[] dirs = root.listFiles(File::isDirectory);
        List<File> list = new ArrayList<>(Arrays.asList(dirs == null ? new File[0] : dirs));
        list.sort(null);
        return list;
    }

    private File category(String name) {
        for (File dir : categories()) if (dir.getName().equals(name)) return dir;
        return null;
    }

    private static List<File> images(File dir) {
        File[] files = dir.listFiles(f -> f.isFile() && Arrays.asList(IMAGE_EXT).contains(ext(f)));
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }

    private static boolean matches(File f, String query) {
        return stem(f).toLowerCase().contains(query.toLowerCase());
    }

    private static String ext(File f) {
        String n = f.getName();
        return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.') + 1).toLowerCase();
    }

    private static String stem(File f) {
        String n = f.getName();
        return n.lastIndexOf('.') < 0 ? n : n.substring(0, n.lastIndexOf('.'));
    }

    private static String type(String name) {
        String e = ext(new File(name));
        if (e.equals("jpg") || e.equals("jpeg")) return "image/jpeg";
        if (e.equals("png") || e.equals("gif")) return "image/" + e;
        return e.equals("mp4") ? "video/mp4" : "application/octet-stream";
    }

    private String rel(File f) {
        return root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
    }

    private String fileUrl(String base, File f) {
        return base + "/files/" + enc(rel(f));
    }

    private static String enc(String path) {
        StringBuilder sb = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~/".indexOf(c) >= 0) sb.append(c);
            else sb.append('%').append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            map.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int number(String s, int fallback) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
