package com.galdara.itsg.netconfig;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

/**
 * Unwraps the answer {code, msg, data} and returns data as T. A non-zero code, or a missing data,
 * becomes a ParseException carrying the code and msg.
 */
public class ResponseParser<T> extends AbstractParser<T> {

    private static final Gson GSON = new Gson();

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(String body) throws IOException {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        int code = json.has("code") ? json.get("code").getAsInt() : -1;
        JsonElement msg = json.get("msg");
        String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        if (code != 0) {
            throw new ParseException(String.valueOf(code), message);
        }
        JsonElement data = json.get("data");
        T t = data == null || data.isJsonNull() ? null : GSON.<T>fromJson(data, mType);
        if (t == null) {
            throw new ParseException(String.valueOf(code), message);
        }
        return t;
    }
}
