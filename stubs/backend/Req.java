// Stand-in for the card maker's backend (part of it): one posted gram as the handlers see it -
// the gram id from the path, the headers ZalbenixClient sets (gramId, bzDvCd, mobUsrUiccNo, celno,
// tccMobDvCd ...) and the body, read as JSON when it is a JSON text and as a form otherwise
// (ZalbenixClient sends 05-0508 form-encoded from one caller and as JSON from another, under the
// same JSON content type).
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {

    public final String gram;
    public final String body;
    /** Header names in lower case, first value. */
    public final Map<String, String> headers;
    /** Form fields, or the members of a JSON object body. */
    public final Map<String, Object> params;
    /** The elements of a JSON array body (99-0130), otherwise empty. */
    public final List<Object> items;

    @SuppressWarnings("unchecked")
    public Req(String gram, Map<String, String> headers, String body) {
        this.gram = gram;
        this.body = body == null ? "" : body;
        this.headers = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            this.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        Map<String, Object> p = new LinkedHashMap<>();
        List<Object> list = new ArrayList<>();
        String trimmed = this.body.trim();
        if (trimmed.startsWith("{")) {
            p.putAll((Map<String, Object>) Json.parse(trimmed));
        } else if (trimmed.startsWith("[")) {
            list.addAll((List<Object>) Json.parse(trimmed));
        } else if (!trimmed.isEmpty()) {
            for (String pair : trimmed.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        this.params = p;
        this.items = list;
    }

    public String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    /** The USIM id the client sends with every gram (it refuses to send without one). */
    public String uicc() {
        return header("mobUsrUiccNo");
    }

    public String celno() {
        return header("celno");
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    /** The field as text; "" when absent. */
    public String s(String key) {
        Object v = params.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** The field as text, or the fallback when absent or empty. */
    public String s(String key, String fallback) {
        String v = s(key);
        return v.isEmpty() ? fallback : v;
    }

    /** A field the handler cannot do without: absent or empty is refused. */
    public String need(String key) {
        String v = s(key).trim();
        if (v.isEmpty()) {
            throw new GramError(GramError.MISSING, "필수 입력값이 누락되었습니다.(" + key + ")");
        }
        return v;
    }

    /** A required whole number of won, zero or more. */
    public int amount(String key) {
        String v = need(key);
        try {
            int n = Integer.parseInt(v);
            if (n < 0) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new GramError(GramError.BAD_AMOUNT, "금액 정보가 올바르지 않습니다.(" + key + "=" + v + ")");
        }
    }

    /** An optional whole number; the fallback when absent or empty. */
    public int amount(String key, int fallback) {
        return s(key).trim().isEmpty() ? fallback : amount(key);
    }

    /** A JSON array field (JSON bodies only); empty when absent. */
    @SuppressWarnings("unchecked")
    public List<Object> list(String key) {
        Object v = params.get(key);
        if (v instanceof List) {
            return (List<Object>) v;
        }
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            return (List<Object>) Json.parse((String) v);
        }
        return new ArrayList<>();
    }
}
