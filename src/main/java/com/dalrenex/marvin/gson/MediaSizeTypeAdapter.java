/*
 * Converts Android print MediaSize values to and from a JSON object holding id, label, widthMils
 * and heightMils. The Context is used only to resolve the label when writing.
 */
package com.dalrenex.marvin.gson;

import android.content.Context;
import android.print.PrintAttributes;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class MediaSizeTypeAdapter implements JsonSerializer<PrintAttributes.MediaSize>, JsonDeserializer<PrintAttributes.MediaSize> {
    private final Context mContext;

    public MediaSizeTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public JsonElement serialize(PrintAttributes.MediaSize mediaSize, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject proxyObj = new JsonObject();
        proxyObj.addProperty("id", mediaSize.getId());
        // getLabel resolves the label through the package manager, so the stored label is the
        // resolved text, and reading back rebuilds the size with that text.
        proxyObj.addProperty("label", mediaSize.getLabel(mContext.getPackageManager()));
        proxyObj.addProperty("widthMils", mediaSize.getWidthMils());
        proxyObj.addProperty("heightMils", mediaSize.getHeightMils());
        return proxyObj;
    }

    @Override
    public PrintAttributes.MediaSize deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Nothing here catches errors. A non-object element throws, and a missing key makes get
        // return null so the following call throws, which aborts the whole Gson read.
        final JsonObject proxyObj = json.getAsJsonObject();
        // Mils are thousandths of an inch, so a sheet 210 mm wide is stored as a width of about
        // 8268.
        return new PrintAttributes.MediaSize(
                proxyObj.get("id").getAsString(),
                proxyObj.get("label").getAsString(),
                proxyObj.get("widthMils").getAsInt(),
                proxyObj.get("heightMils").getAsInt());
    }
}
