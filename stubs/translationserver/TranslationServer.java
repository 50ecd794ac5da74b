/*
 * Stand-in for the translation server behind Constant.LINK (that server can't be had here). It
 * answers Constant.LINK's path on a loopback port with {"details": ...} in the shape that
 * TranslateFragment.makeJsonObjReq takes apart, translating the request's word from its sl to its
 * tl word by word with the small glossary below; a word the glossary lacks comes back unchanged.
 */
package translationserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslationServer {

    public static final String PATH = "/translate_me/index.php/HomeController/translate_direct";

    /** Hindi word, then its translation for each target language code. */
    private static final String[][] GLOSSARY = {
            // hi, en, af, gu, bn, fr
            {"नमस्ते", "hello", "hallo", "નમસ્તે", "নমস্কার", "bonjour"},
            {"पानी", "water", "water", "પાણી", "জল", "eau"},
            {"घर", "house", "huis", "ઘર", "বাড়ি", "maison"},
            {"किताब", "book", "boek", "પુસ્તક", "বই", "livre"},
            {"दोस्त", "friend", "vriend", "મિત્ર", "বন্ধু", "ami"},
            {"सूरज", "sun", "son", "સૂરજ", "সূর্য", "soleil"},
            {"अच्छा", "good", "goed", "સારું", "ভালো", "bon"},
            {"दिन", "day", "dag", "દિવસ", "দিন", "jour"},
    };
    private static final List<String> LANGUAGES = Arrays.asList("hi", "en", "af", "gu", "bn", "fr");

    private final HttpServer server;

    public TranslationServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String word = query.containsKey("word") ? query.get("word") : "";
                String details = new JSONArray()
                        .put(new JSONArray().put(new JSONArray().put(translate(query.get("sl"), query.get("tl"), word))
                                .put(word).put(JSONObject.NULL).put(JSONObject.NULL).put(1)))
                        .put(JSONObject.NULL).put(query.get("sl")).toString();
                byte[] body;
                try {
                    body = new JSONObject().put("details", details).toString().getBytes("UTF-8");
                } catch (org.json.JSONException e) {
                    throw new IOException(e);
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream os = exchange.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
    }

    /** The value for Constant.LINK: this server's path, ready for the query to follow. */
    public String link() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH + "?";
    }

    public void stop() {
        server.stop(0);
    }

    static String translate(String sl, String tl, String text) {
        int from = LANGUAGES.indexOf(sl), to = LANGUAGES.indexOf(tl);
        StringBuilder out = new StringBuilder();
        for (String word : text.split(" ")) {
            String translated = word;
            for (String[] entry : GLOSSARY) {
                if (from >= 0 && to >= 0 && entry[from].equals(word)) {
                    translated = entry[to];
                }
            }
            out.append(out.length() > 0 ? " " : "").append(translated);
        }
        return out.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
