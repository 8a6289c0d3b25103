package com.xw.h2bridge.Vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Stand-in base of the host bridge's value objects: setJsonData fills each public String field
 * from the game's JSON key of the same name; a missing key leaves it null.
 */
public class JsonVo {

    public void setJsonData(String json) {
        try {
            JSONObject data = new JSONObject(json);
            for (Field field : getClass().getFields()) {
                field.set(this, data.isNull(field.getName()) ? null : data.get(field.getName()).toString());
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("bad game data: " + json, e);
        }
    }
}
